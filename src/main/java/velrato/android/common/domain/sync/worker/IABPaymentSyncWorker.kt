/*
 * Runs the IAB payment sync task, then the user sync task, then the club sync task, as one RxJava
 * Single. prepareSync builds every dependency of the three tasks by hand, creating repositories,
 * mappers and requesters from a Dagger SyncComponent built on top of the application component. It
 * also sets networkDetector, syncBus and apiClient, which this class inherits rather than
 * declares. createSyncSingle reads the three task fields, so prepareSync has to run before it.
 * getWorkerType returns the IAB_PAYMENT_SYNC worker type, which is resolved once and cached.
 */
package velrato.android.common.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MicroservicesNetworkingFactory
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.domain.api.banner.requester.BannerRequester
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.db.payment.iab.IABPaymentRepository
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.model.banner.BannerMapper
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.domain.model.payment.IABPaymentMapper
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.club.DownloadClubEntities
import velrato.android.common.domain.sync.task.club.DownloadClubs
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerSyncComponent
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import javax.inject.Inject
import rx.Single

/**
 * Takes the Context and WorkerParameters that WorkManager supplies when it creates a worker and
 * passes both unchanged to SyncWorker.
 */
class IABPaymentSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    /**
     * prepareSync assigns this field directly, replacing any injected value; reading a lateinit
     * field before any assignment throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userSyncTask: UserSyncTask

    /**
     * Assigned in prepareSync like the other tasks; its sync() is the first step of the chain in
     * createSyncSingle and is called as soon as that method runs.
     */
    @Inject
    lateinit var iabPaymentSyncTask: IABPaymentSyncTask

    /**
     * Last step of the chain; the Number its sync() emits is the only value the worker's Single
     * delivers.
     */
    @Inject
    lateinit var clubSyncTask: ClubSyncTask

    /**
     * Computed on the first getWorkerType call and then cached; Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still evaluate it only once.
     */
    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        CommonSyncWorkerType.IAB_PAYMENT_SYNC.type
    }

    /**
     * Every call builds a complete new object graph, so running it twice replaces all three tasks
     * and the inherited fields with fresh instances rather than reusing earlier ones.
     */
    override fun prepareSync() {
        val applicationComponent = CommonInjector.getApplicationComponent()
        // The sync component depends on the application component: the application component
        // supplies context, platform URL, requesters, cleaner and prefs mapper, while the sync
        // component creates user details, credentials providers, club repositories, the API client
        // and analytics.
        val component = DaggerSyncComponent.builder()
            .applicationComponent(applicationComponent)
            .build()

        networkDetector = NetworkDetector().apply { context = applicationComponent.context() }
        syncBus = SyncBus()
        // Each factory gets its own new CertificateTransparencyProvider and
        // AppInformationProvider; the requesters built further down are given
        // component.createApiClient(), not this field.
        apiClient = RetrofitApiClient().apply {
            microServicesNetworkingFactory = MicroservicesNetworkingFactory().apply {
                userDetails = component.createUserDetails()
                context = applicationComponent.context()
                userCredentialsProvider = component.createUserCredentialsProvider()
                certificateTransparencyProvider = CertificateTransparencyProvider()
                appInformationProvider = AppInformationProvider()
            }
            // Unlike the microservices factory, this one also needs the platform URL and an
            // ActAsOtherAccountProvider.
            monolithRetrofitFactory = MonolithRetrofitFactory().apply {
                platformUrl = applicationComponent.platformUrl()
                userCredentialsProvider = component.createUserCredentialsProvider()
                actAsOtherAccountProvider = ActAsOtherAccountProvider().apply {
                    resourceRetriever = applicationComponent.resourceRetriever()
                    devSettingsModel = DevSettingsModel()
                }
                certificateTransparencyProvider = CertificateTransparencyProvider()
                appInformationProvider = AppInformationProvider()
                context = applicationComponent.context()
            }
        }

        // Builds the user task's dependencies; its SwitchClub gets two separately constructed
        // ClubMemberRepository objects, one set directly and one inside ClubMemberInteractor, each
        // with its own mapper.
        userSyncTask = UserSyncTask().apply {
            userRequester = applicationComponent.userRequester()
            userRepository = UserRepository().apply {
                mapper = UserMapper().apply {
                    userDetails = component.createUserDetails()
                }
            }
            userDataMapper = UserDataMapper()
            cleaner = applicationComponent.cleaner()
            clubRepository = component.createClubRepository()
            clubDataMapper = component.createClubDataMapper()
            switchClub = SwitchClub().apply {
                clubFeatureRepository = ClubFeatureRepository().apply {
                    clubFeatureMapper = ClubFeatureMapper()
                }
                clubRepository = component.createClubRepository()
                customHomeScreenSettingsRepository = CustomHomeScreenSettingsRepository().apply {
                    mapper = CustomHomeScreenSettingsMapper()
                }
                clubPrefsDataMapper = applicationComponent.clubPrefsDataMapper()
                clubMemberRepository = ClubMemberRepository().apply {
                    userDetails = component.createUserDetails()
                    mapper = ClubMemberMapper()
                }
                analyticsInteractor = component.createAnalyticsInteractor()
                clubMemberInteractor = ClubMemberInteractor().apply {
                    clubMemberDataMapper = ClubMemberDataMapper()
                    clubMemberRepository = ClubMemberRepository().apply {
                        userDetails = component.createUserDetails()
                        mapper = ClubMemberMapper()
                    }
                }
                userDetails = component.createUserDetails()
            }
            userDetails = component.createUserDetails()
            analyticsInteractor = component.createAnalyticsInteractor()
            firebaseRemoteConfigInteractor = FirebaseRemoteConfigInteractor()
        }
        // Only the requester here has dependencies, an API client from the sync component and an
        // IABPaymentMapper; the repository and data mapper are created bare.
        iabPaymentSyncTask = IABPaymentSyncTask().apply {
            iabPaymentRepository = IABPaymentRepository()
            iabPaymentRequester = IABPaymentRequester().apply {
                apiClient = component.createApiClient()
                mapper = IABPaymentMapper()
            }
            iabPaymentDataMapper = IABPaymentDataMapper()
        }

        // The club task combines DownloadClubs with DownloadClubEntities, which in turn holds the
        // banner, app-settings and goal sub-tasks plus club features from the sync component.
        clubSyncTask = ClubSyncTask().apply {
            downloadClubs = DownloadClubs().apply {
                clubRequester = applicationComponent.clubRequester()
                clubDataMapper = component.createClubDataMapper()
                clubFeatureDataMapper = ClubFeatureDataMapper()
                clubSubscribedContentDataMapper = ClubSubscribedContentDataMapper()
                userDetails = component.createUserDetails()
            }
            downloadClubEntities = DownloadClubEntities().apply {
                clubBannerSyncTask = ClubBannerSyncTask().apply {
                    requester = BannerRequester().apply {
                        apiClient = component.createApiClient()
                        apiResponseParser = BannerApiResponseParser()
                        mapper = BannerMapper()
                    }
                    bannerDataMapper = BannerDataMapper()
                }
                clubAppSettingsSyncTask = ClubAppSettingsSyncTask().apply {
                    clubRepository = component.createClubRepository()
                    requester = component.createClubAppSettingsRequester()
                    replaceClubAppSettings = ReplaceClubAppSettings().apply {
                        // the requester is created here but not kept
                        component.createClubAppSettingsRequester()
                        customHomeScreenSettingsDataMapper = CustomHomeScreenSettingsDataMapper()
                        navigationItemDataMapper = NavigationItemDataMapper()
                        clubPrefsDataMapper = ClubPrefsDataMapper()
                    }
                }
                // userDetails is set at three levels, on the goal mapper, the requester and the
                // task, each from a separate createUserDetails call.
                clubGoalSyncTask = ClubGoalSyncTask().apply {
                    dataMapper = ClubGoalDataMapper()
                    requester = ClubGoalRequester().apply {
                        apiClient = component.createApiClient()
                        apiResponseParser = ClubGoalApiResponseParser()
                        mapper = ClubGoalMapper().apply {
                            userDetails = component.createUserDetails()
                        }
                        userDetails = component.createUserDetails()
                    }
                    userDetails = component.createUserDetails()
                }
                clubFeatures = component.createClubFeatures()
                userDetails = component.createUserDetails()
            }
            clubRepository = component.createClubRepository()
            // This SyncBus is a distinct object from the one assigned to the inherited syncBus
            // field at the top of prepareSync.
            syncBus = SyncBus()
            userDetails = component.createUserDetails()
        }
    }

    /**
     * flatMap runs the steps strictly in order: userSyncTask.sync() and clubSyncTask.sync() are
     * not called until the previous Single succeeds, and each previous value is discarded. If the
     * payment step fails, neither later task is called, and its error is what the returned Single
     * emits. Only the club task's Number reaches subscribers; for example, a payment step emitting
     * 3 and a user step emitting 1 leave no trace in the result.
     */
    override fun createSyncSingle(): Single<Number> {
        return iabPaymentSyncTask.sync()
            .flatMap { userSyncTask.sync() }
            .flatMap { clubSyncTask.sync() }
    }

    /**
     * Returns the cached IAB_PAYMENT_SYNC type from syncType without recomputing it.
     */
    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType {
        return syncType
    }
}
