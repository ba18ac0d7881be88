/*
 * Rx task that downloads club app settings only when a stored club has the custom home screen
 * feature enabled. It queries such clubs with a SQL join, then flatMaps the result into SyncIfAny,
 * which either emits 0 or requests, parses, maps and replaces the settings. Success goes to a
 * listener built with the CLUB_APP_SETTINGS timestamp option, and errors go to OnSyncError.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.clubsettings.request.ClubAppSettingsApiRequestGet
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class ClubAppSettingsSyncTask @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var replaceClubAppSettings: ReplaceClubAppSettings

    @Inject lateinit var clubRepository: ClubRepository

    @Inject lateinit var requester: ClubAppSettingsRequester

    /**
     * The injected fields must be set before the task is subscribed.
     */
    override fun call(subscriber: SingleSubscriber<in Any>) {
        val syncFinishedListener = CommonOnSuccessUpdateSyncTimestamp(
                subscriber,
                "club app settings downloaded : sync task finished",
                CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)

        // Builds the join condition "club.id = club_feature.club_id".
        val on = String.format("%s.%s = %s.%s",
                "club", "id", "club_feature", "club_id")

        // Keeps only club columns, for rows whose feature is CUSTOM_HOME_SCREEN with enabled = 1;
        // a club matching more than once adds duplicate rows, but only emptiness is checked.
        val queryBuilder = SqlQueryBuilder()
                .selectColumns("club" + ".*")
                .from("club")
                .appendClause("INNER JOIN", "club_feature")
                .on(on)
                .where("club_feature" + ".name")
                .equalTo(ClubFeatureOption.CUSTOM_HOME_SCREEN)
                .and("club_feature" + ".enabled")
                .equalTo(1)

        clubRepository.queryClubs(queryBuilder.build())
                .flatMap(SyncIfAny())
                .subscribe(syncFinishedListener, OnSyncError(subscriber))
    }

    /**
     * Inner so it can use the outer task's requester and replaceClubAppSettings.
     */
    inner class SyncIfAny : Func1<List<Any>, Single<out Any>> {
        override fun call(clubs: List<Any>) = when {
            // No matching club means no request; emitting 0 still reaches the success listener.
            clubs.isEmpty() -> Single.just(0)
            else -> requester
                    .executeApiRequest(ClubAppSettingsApiRequestGet())
                    .map(ParseApiResponseToJsonModels(requester.apiResponseParser))
                    .map(MapJsonModelsToEntities(requester.mapper))
                    .flatMap(replaceClubAppSettings)
        }
    }
}
