/*
 * Converts banner JSON models from the API into Banner domain objects, and Banner objects into
 * ContentValues rows for the local database. fromJsonModel and fromJsonModels both delegate to
 * toBanner, which reads every JSON time as seconds. toContentValues writes the validity bounds
 * through their millis values.
 */
package velrato.android.common.domain.model.banner

import android.content.ContentValues
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class BannerMapper @Inject constructor() : Mapper(), Mapper.ContentValuesMapper<Banner>, Mapper.JsonModelMapper<BannerJsonModel, Banner> {

    override fun fromJsonModels(jsonModels: List<BannerJsonModel>): List<Banner> {
        return jsonModels.map { toBanner(it) }
    }

    fun toBanner(jsonModel: BannerJsonModel): Banner {
        // Every JSON time field is read in seconds through this unit, so a validTill of 90 means
        // 90 seconds, not milliseconds.
        val bannerSecondsEpoch = TimeUnit.SECONDS

        val id = jsonModel.id
        val title = jsonModel.title
        val image = jsonModel.image
        val link = jsonModel.link
        val appLink = jsonModel.appLink
        val appLinkData = jsonModel.appLinkData
        // Missing validity bounds stay null instead of becoming a zero Timestamp.
        val validFrom = jsonModel.validFrom?.let { Timestamp(it, bannerSecondsEpoch) }
        val validTill = jsonModel.validTill?.let { Timestamp(it, bannerSecondsEpoch) }
        val clubId = jsonModel.clubId
        val target = jsonModel.target
        // Only the value 1 marks a banner deleted, and any other value maps to false.
        val isDeleted = jsonModel.deleted == 1
        val created = Timestamp(jsonModel.timestampCreated, bannerSecondsEpoch)
        val modified = Timestamp(jsonModel.timestampEdit, bannerSecondsEpoch)

        return Banner(id, title, image, link, appLink, appLinkData, validFrom, validTill, clubId, target, isDeleted, created, modified)
    }

    override fun toContentValues(banner: Banner): ContentValues {
        val values = ContentValues()
        values.put("id", banner.id)
        values.put("title", banner.title)
        values.put("image", banner.image)
        values.put("link", banner.link)
        values.put("app_link", banner.appLink)
        values.put("app_link_data", banner.appLinkData)
        // Null bounds are put as null, which leaves these columns empty.
        values.put("valid_from", banner.validFrom?.millis)
        values.put("valid_till", banner.validTill?.millis)
        values.put("club_id", banner.clubId)
        values.put("target", banner.target)

        values.put("created", banner.created.toLong())
        values.put("modified", banner.modified.toLong())
        // deleted is stored as 1 or 0, matching the == 1 check that toBanner applies to the JSON
        // flag.
        values.put("deleted", if (banner.deleted) 1 else 0)

        return values
    }

    override fun fromJsonModel(jsonModel: BannerJsonModel): Banner = toBanner(jsonModel)
}
