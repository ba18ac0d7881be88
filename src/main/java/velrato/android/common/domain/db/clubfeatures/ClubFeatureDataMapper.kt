/*
 * Builds a SQL aggregate column over club_feature that counts rows whose name equals a given
 * feature option and whose enabled flag is 1, aliased by the option's name.
 */
package velrato.android.common.domain.db.clubfeatures

import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureOption

import javax.inject.Inject

/**
 * Builds SQL column expressions for club features
 */
class ClubFeatureDataMapper @Inject constructor() : DataMapper() {
    companion object {
        // The table name
        const val TABLE_NAME = "club_feature"

        // The columns
        const val FEATURE_NAME = "name"
        const val CLUB_ID = "club_id"
        const val FEATURE_ENABLED = "enabled"
    }

    fun buildEnabledCountColumn(clubFeatureOption: ClubFeatureOption): String {
        var column =
            ""
        // Rows failing the condition yield null, which count() skips, so only enabled rows for the
        // option are counted; for option X the result is "count(case when club_feature.name = 'X'
        // AND club_feature.enabled = 1 then 1 else null end) as X".
        column += "count(case when ${TABLE_NAME}.${ClubFeatureDataMapper.FEATURE_NAME} " +
                "= '${clubFeatureOption.name}' AND " +
                "${TABLE_NAME}.${ClubFeatureDataMapper.FEATURE_ENABLED} = 1" +
                " then 1 else null end)"
        column += " as ${clubFeatureOption.name}"
        return column
    }
}
