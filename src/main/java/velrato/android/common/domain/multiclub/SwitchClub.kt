/*
 * Loads a club together with its features, its custom home screen settings and its membership
 * record, combining four Singles. When all four results are in, ZipSwitchClubAction attaches the
 * results to the club and saves it through savePrimaryClub. It then replaces the "member." prefs
 * and refreshes the analytics user properties. The finished club is delivered on the main thread.
 */
package velrato.android.common.domain.multiclub

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.feature.ClubFeature
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func4
import rx.schedulers.Schedulers
import javax.inject.Inject

class SwitchClub @Inject constructor() {

    @Inject lateinit var clubFeatureRepository: ClubFeatureRepository
    @Inject lateinit var clubRepository: ClubRepository
    @Inject lateinit var customHomeScreenSettingsRepository: CustomHomeScreenSettingsRepository
    @Inject lateinit var clubPrefsDataMapper: IClubPrefsDataMapper
    @Inject lateinit var clubMemberRepository: ClubMemberRepository
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var clubMemberInteractor: ClubMemberInteractor
    @Inject lateinit var userDetails: UserDetails

    /**
     * If any of the four sources fails, zip fails the returned Single and ZipSwitchClubAction is
     * not called, so the prefs stay as they were.
     */
    fun loadClub(clubId: Long): Single<Club> {

        val clubObservable = clubRepository.getClubById(clubId)

                /** This is the way to load club features */
        val featureQuery = SqlQueryBuilder().selectAll()
        // Selects every club_feature row whose club_id equals clubId. The repository's feature
        // mapper then turns the cursor into a list.
        featureQuery.from("club_feature")
        featureQuery.where("club_id")
        featureQuery.isEqualTo(clubId)
        val featureObservable = SelectDatabaseOperation(featureQuery.build()).asSingle()
                .map(MapCursorToEntitiesFunction(clubFeatureRepository.clubFeatureMapper))

                /** This is the way to load custom home screen settings */
        val customHomeScreenSettingsObservable =
                if (!userDetails.isFoodTrackerApp
                                && !userDetails.hasCoachingFeatures()
                                && !userDetails.isTouchApp) {
                    // Settings are read only when the app is not a food tracker, does not have
                    // coaching features and is not a touch app; each of those cases gets null
                    // instead.
                    val settingsQuery = SqlQueryBuilder().selectAll()
                    settingsQuery.from("custom_home_screen_settings")
                    settingsQuery.where("club_id")
                    settingsQuery.isEqualTo(clubId)
                    SelectDatabaseOperation(settingsQuery.build()).asSingle()
                            .map(MapCursorToEntitiesFunction(customHomeScreenSettingsRepository.mapper))
                            .map(ActivityQueryMapper.FIRST_HOME_SCREEN_SETTINGS)
                } else {
                    // A null value still gives zip four sources, and the club's
                    // customHomeScreenSettings ends up null.
                    Single.just(null)
                }

        // observeOn comes after zip, so the combining action, including its prefs writes, runs
        // before the thread switch, and only the finished club reaches the main thread.
        return Single.zip(
                clubObservable,
                featureObservable,
                customHomeScreenSettingsObservable,
                clubMemberRepository.getByClubId(clubId),
                ZipSwitchClubAction()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The class is inner so it can reach SwitchClub's injected fields. Features and settings are
     * attached before savePrimaryClub so the saved club carries them, and analytics runs only
     * after the member prefs are rewritten.
     */
    inner class ZipSwitchClubAction : Func4<Club?, List<ClubFeature>, CustomHomeScreenSettings?, ClubMember?, Club> {
        override fun call(club: Club?,
                          clubFeatures: List<ClubFeature>,
                          customHomeScreenSettings: CustomHomeScreenSettings?,
                          clubMember: ClubMember?): Club {
            // A null club throws here, before any prefs change, and fails the Single. The features
            // list is copied into a new mutable list.
            club!!.features = clubFeatures.toMutableList()
            club.customHomeScreenSettings = customHomeScreenSettings
            clubPrefsDataMapper.savePrimaryClub(club)

            // Clears the previous club's "member." prefs before the new member's are written below.
            VelratoAppBase.prefs.removeWithPrefix("member.")

            // With no membership record the member prefs stay cleared.
            if (clubMember != null) {
                clubMemberInteractor.updatePrefs(clubMember)
            }

            analyticsInteractor.setUserProperties()

            // Returns the same club instance that was changed and saved above.
            return club
        }
    }
}
