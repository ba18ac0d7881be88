/*
 * Converts ClubFeature to and from database rows, storing the option by its enum constant name
 * along with the club id and an enabled flag. fromCursor looks the stored name up among
 * ClubFeatureOption's constants and, after logging, turns an unmatched name into
 * InvalidCursorException. ClubFeatureList is an inner helper that builds features for one club.
 */
package velrato.android.common.domain.model.club.feature

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.logging.Logger
import javax.inject.Inject

class ClubFeatureMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<ClubFeature>, Mapper.ContentValuesMapper<ClubFeature> {

    override fun fromCursor(cursor: Cursor): ClubFeature {
        try {
            val name = CursorHelper.getString(cursor, "name")!!
            // Matches the constant name, not the key, so a stored CHALLENGES maps to CHALLENGES
            // while enable_challenges falls through to the throw.
            for (feature in ClubFeatureOption.values()) {
                if (feature.name == name) {
                    val featureOption = feature
                    val clubId = CursorHelper.getLong(cursor, "club_id")
                    val isEnabled = CursorHelper.getBoolean(cursor, "enabled")
                    return ClubFeature(featureOption, clubId, isEnabled)
                }
            }
            throw ClubFeatureOption.UnknownClubFeatureOption()
        } catch (exception: ClubFeatureOption.UnknownClubFeatureOption) {
            Logger.recordException(exception)
            throw InvalidCursorException(exception)
        }
    }

    /**
     * Stores the option under its constant name, the form fromCursor reads back.
     */
    override fun toContentValues(entity: ClubFeature): ContentValues {
        val values = ContentValues()
        values.put("name", entity.option.name)
        values.put("club_id", entity.clubId)
        values.put("enabled", if (entity.isEnabled) 1 else 0)
        return values
    }

    /**
     * Widens the Int club id to Long for each feature it adds; addFeature returns ArrayList.add's
     * result, which is always true.
     */
    inner class ClubFeatureList(val clubId: Int) : ArrayList<ClubFeature>() {
        fun addFeature(option: ClubFeatureOption, isEnabled: Boolean): Boolean {
            val clubFeature = ClubFeature(option, clubId.toLong(), isEnabled)
            return add(clubFeature)
        }
    }
}
