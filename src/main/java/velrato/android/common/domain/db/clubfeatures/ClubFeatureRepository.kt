/*
 * Answers whether a feature option is enabled, either in any club or in one club. Each method
 * builds a select on club_feature with SqlQueryBuilder, runs it, maps the cursor rows with the
 * injected clubFeatureMapper, and returns true when at least one row came back.
 */
package velrato.android.common.domain.db.clubfeatures

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.extensions.mapCursorWith

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Contains queries for club features
 */
class ClubFeatureRepository @Inject constructor() {
    /**
     * Must be injected before either query runs; reading an uninitialised lateinit property
     * throws.
     */
    @Inject
    lateinit var clubFeatureMapper: ClubFeatureMapper

    /**
     * Matches on name and enabled = 1 only; unlike featureIsEnabledInClub it does not switch to
     * Dispatchers.IO, so it runs on the caller's dispatcher.
     */
    suspend fun featureIsEnabledInAnyClub(clubFeatureOption: ClubFeatureOption) :
            Boolean {
        val builder = SqlQueryBuilder().selectAll()
        builder.from(ClubFeatureDataMapper.TABLE_NAME)
        builder.where(ClubFeatureDataMapper.FEATURE_NAME)
        builder.equalTo(clubFeatureOption.name)
        builder.and(ClubFeatureDataMapper.FEATURE_ENABLED)
        builder.equalTo(1)
        val query = builder.build()
        val cursor = SelectDatabaseOperation(query).execute()
        val clubFeatures = cursor.mapCursorWith(clubFeatureMapper)

        return clubFeatures.isNotEmpty()
    }

    /**
     * Adds a club_id condition, so it is true only when that club has a row for the option with
     * enabled = 1; runs on Dispatchers.IO.
     */
    suspend fun featureIsEnabledInClub(
        clubId: Long,
        clubFeatureOption: ClubFeatureOption
    ) : Boolean = withContext(Dispatchers.IO) {
        val builder = SqlQueryBuilder().selectAll()
        builder.from(ClubFeatureDataMapper.TABLE_NAME)
        builder.where(ClubFeatureDataMapper.FEATURE_NAME)
        builder.equalTo(clubFeatureOption.name)
        builder.and(ClubFeatureDataMapper.CLUB_ID)
        builder.equalTo(clubId)
        builder.and(ClubFeatureDataMapper.FEATURE_ENABLED)
        builder.equalTo(1)
        val query = builder.build()
        val cursor = SelectDatabaseOperation(query).execute()
        val clubFeatures = cursor.mapCursorWith(clubFeatureMapper)

        clubFeatures.isNotEmpty()
    }
}
