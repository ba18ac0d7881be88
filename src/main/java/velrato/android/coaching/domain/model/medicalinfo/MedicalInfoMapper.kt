/*
 * Moves MedicalInfo between four forms: server JSON, SQLite rows (ContentValues out, Cursor in),
 * and the request body sent to the server. fromJsonModel builds records that are not yet stored
 * locally and not dirty. toContentValues and fromCursor use the same column names, so the two must
 * be changed together. Timestamps are kept as epoch millis in the columns and the request body.
 * Turning zero or negative ids and zero timestamps into null is left to the MedicalInfo
 * constructor.
 */
package velrato.android.coaching.domain.model.medicalinfo

import android.content.ContentValues
import android.database.Cursor
import velrato.android.coaching.domain.api.medicalinfo.jsonmodel.MedicalInfoJsonModel
import velrato.android.coaching.domain.api.medicalinfo.requestbody.MedicalInfoRequestBody
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

class MedicalInfoMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<MedicalInfoJsonModel, MedicalInfo>, Mapper.ContentValuesMapper<MedicalInfo>, Mapper.JsonRequestBodyMapper<MedicalInfoRequestBody, MedicalInfo>, Mapper.CursorMapper<MedicalInfo> {

    override fun toContentValues(medicalInfo: MedicalInfo): ContentValues {
        val values = ContentValues()
        // _id is written only when the record already has a local id, so a new record's row
        // carries no _id column.
        if (null != medicalInfo.id) {
            values.put("_id", medicalInfo.id)
        }
        values.put("guid", medicalInfo.guid)
        // Null ids and timestamps are put as SQL NULL and not as 0.
        values.put("local_member_id", medicalInfo.localMemberId)
        values.put("member_id", medicalInfo.memberId)
        values.put("club_id", medicalInfo.clubId)
        values.put("type", medicalInfo.type)
        values.put("value", medicalInfo.value)
        values.put("timestamp_created", medicalInfo.createdTimestamp?.toMillis())
        values.put("timestamp_edit", medicalInfo.editTimestamp?.toMillis())
        values.put("timestamp_end_date", medicalInfo.endDateTimestamp?.toMillis())
        values.put("deleted", medicalInfo.deleted)
        values.put("dirty", medicalInfo.dirty)

        return values
    }

    override fun fromJsonModels(jsonModels: List<MedicalInfoJsonModel>): List<MedicalInfo> {
        return jsonModels.map { jsonModel ->
            fromJsonModel(jsonModel)
        }
    }

    /**
     * club_id, type, value and the three timestamp columns are read with !!, so a NULL in any of
     * them throws here. A stored 0 timestamp or id still becomes null inside MedicalInfo.
     */
    override fun fromCursor(cursor: Cursor): MedicalInfo {
        val id = CursorHelper.getLong(cursor, "_id")
        val guid = CursorHelper.getString(cursor, "guid")
        val localMemberId = CursorHelper.getLong(cursor, "local_member_id")
        val memberId = CursorHelper.getLong(cursor, "member_id")
        val clubId = CursorHelper.getLong(cursor, "club_id")!!
        val type = CursorHelper.getString(cursor, "type")!!
        val value = CursorHelper.getString(cursor, "value")!!
        val createdTimestamp = Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "timestamp_created")!!)
        val editTimestamp = Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "timestamp_edit")!!)
        val endDateTimestamp = Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "timestamp_end_date")!!)
        val deleted = CursorHelper.getBoolean(cursor, "deleted")
        val dirty = CursorHelper.getBoolean(cursor, "dirty")

        return MedicalInfo(id, guid, localMemberId, memberId, clubId, type, value, createdTimestamp, editTimestamp,
                endDateTimestamp, deleted, dirty);
    }

    /**
     * A server record has no local _id or local member id and no edit time, and it starts not
     * dirty because it matches the server. The JSON timestamps are read as millis after toLong.
     */
    override fun fromJsonModel(jsonModel: MedicalInfoJsonModel): MedicalInfo {
        return MedicalInfo(
                null,
                jsonModel.guid,
                null,
                jsonModel.member_id,
                jsonModel.club_id,
                jsonModel.type,
                jsonModel.value,
                jsonModel.timestamp_created?.let { Timestamp.Factory.fromMillis(it.toLong()) },
                null,
                jsonModel.timestamp_end_date?.let { Timestamp.Factory.fromMillis(it.toLong()) },
                jsonModel.deleted,
                false)
    }

    /**
     * memberId is the server id, and !! throws if the member has not been synced yet. The body
     * sends only member, type, value and the created and edit millis; guid, club, end date and
     * deleted are not sent.
     */
    fun toRequestBody(medicalInfo: MedicalInfo): MedicalInfoRequestBody {
        return MedicalInfoRequestBody(
                medicalInfo.memberId!!,
                medicalInfo.type,
                medicalInfo.value,
                medicalInfo.createdTimestamp?.toMillis(),
                medicalInfo.editTimestamp?.toMillis())
    }


}
