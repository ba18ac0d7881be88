package velrato.android.aldeno.data.injection.component;
import android.content.Context;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;

import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor;
import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester;
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.domain.api.banner.requester.BannerRequester;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.db.banner.BannerDataMapper;
import velrato.android.common.domain.db.club.ClubDataMapper;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper;
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper;
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper;
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository;
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper;
import velrato.android.common.domain.model.banner.BannerMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask;
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask;
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask;
import velrato.android.common.domain.sync.task.club.ClubSyncTask;
import velrato.android.common.domain.sync.task.club.DownloadClubEntities;
import velrato.android.common.domain.sync.task.club.DownloadClubs;
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppActivityModule;
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.navigation.IProNavigator;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideProNavigatorFactory;
import velrato.android.aldeno.domain.coach.SwitchClubCoach;
import velrato.android.aldeno.domain.googlefit.GoogleFitActivityInteractor;
import velrato.android.aldeno.domain.googlefit.GoogleFitClient;
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFitActivityMapper;
import velrato.android.aldeno.domain.sync.task.coach.CoachClientSyncTask;
import velrato.android.aldeno.domain.sync.task.coach.DownloadCaltaDor;
import velrato.android.aldeno.domain.sync.task.coach.SendUnsyncedCaltaDor;
import velrato.android.aldeno.domain.sync.task.coach.SendUpdatedCaltaDor;
import velrato.android.aldeno.domain.sync.task.coach.permissions.MemberPermissionsSyncTask;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.coach.access.presenter.CoachingAccessPresenter;
import velrato.android.aldeno.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.aldeno.presentation.screen.coach.client.edit.presenter.EditClientAddressPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientAddressActivity;
import velrato.android.aldeno.presentation.screen.coach.client.select.model.CoachClientSelectInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.select.view.SelectCoachClientActivity;
import velrato.android.aldeno.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.aldeno.presentation.screen.following.presenter.UserFollowingsPresenter;
import velrato.android.aldeno.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.aldeno.presentation.screen.pro.club.BecomeProPlatformActivity;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger component for the fitness screens. Each inject and provide method builds its object graph
 * by hand at call time, with no scoping. Two calls to a provide method give two separate
 * instances, and every create helper called twice in one method gives two objects.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {

    /**
     * Parent graph for app-wide objects such as context, unit settings, session handler and club
     * prefs. Every value read from it is checked against null, so a null return fails fast with a
     * NullPointerException, not later inside a screen.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Only read by getProNavigator, where it is passed to the pro-navigator factory.
     */
    public final FitnessLibraryNavigationModule navigationModule;

    /**
     * Read once for each presenter built below. A presenter only gets whatever this provider
     * returns at inject time, so it must already be set before any inject method runs.
     */
    public Provider<Lifecycle> lifecycleProvider;

    /**
     * Builds the select-client presenter and its list model, then hands the presenter to the
     * activity. Both the model and the presenter get their own user-details object from separate
     * createUserDetails calls.
     */
    @Override
    public final void injectSelectCoachClientActivity(SelectCoachClientActivity activity) {
        SelectCoachClientPresenter presenter = new SelectCoachClientPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        CoachClientListModel model = new CoachClientListModel();
        model.coachClientRepository = createCoachClientRepository();
        model.coachClientDataMapper = createCoachClientDataMapper();
        model.userDetails = createUserDetails();
        // The list model is fully filled in before it is attached, so the presenter never sees a
        // half-built model.
        presenter.clientListModel = model;
        presenter.selectInteractor = new CoachClientSelectInteractor();
        presenter.userDetails = createUserDetails();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // The activity field is set last, so the activity only ever sees a fully wired presenter.
        activity.presenter = presenter;
    }

    /**
     * A new analytics interactor on every call. Almost every inject method and several providers
     * call this, so each screen and each SwitchClub has its own instance instead of a shared one.
     */
    public final AnalyticsInteractor provideAnalyticsInteractor() {
        Context context = applicationComponent.context();
        // The constructor needs the context, so the null check has to happen before construction,
        // not after.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        AnalyticsInteractor interactor = new AnalyticsInteractor(context);
        interactor.userDetails = createUserDetails();
        interactor.clubFeatures = createClubFeatures();
        interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
        return interactor;
    }

    /**
     * Wires the Google Fit interactor together with a client and a mapper. The mapper needs the
     * length unit system and the velocity and distance units from the parent graph. If any of
     * these is missing, the check fails before the interactor is returned.
     */
    public final GoogleFitActivityInteractor provideGoogleFitActivityInteractor() {
        GoogleFitActivityInteractor interactor = new GoogleFitActivityInteractor();
        GoogleFitClient client = new GoogleFitClient();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        // The client takes the application context from the parent graph, not the activity, so it
        // is not tied to one screen's lifetime.
        client.context = context;
        interactor.googleFitClient = client;
        interactor.googleFit = createGoogleFit();
        GoogleFitActivityMapper mapper = new GoogleFitActivityMapper();
        mapper.distanceConverter = createDistanceConverter();
        LengthUnitSystem system = applicationComponent.lengthUnitSystem();
        Objects.requireNonNull(system, "Cannot return null from a non-@Nullable component method");
        mapper.lengthUnitSystem = system;
        VelocityUnit unit = applicationComponent.velocityUnit();
        Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
        mapper.velocityUnit = unit;
        DistanceUnit unit1 = applicationComponent.distanceUnit();
        Objects.requireNonNull(unit1, "Cannot return null from a non-@Nullable component method");
        mapper.distanceUnit = unit1;
        mapper.userDetails = createUserDetails();
        interactor.googleFitActivityMapper = mapper;
        interactor.permissionChecker = createPermissionChecker();
        interactor.activityDataMapper = createActivityDataMapper();
        // The mapper and the interactor each get their own user-details object.
        interactor.userDetails = createUserDetails();
        interactor.activityRepository = createActivityRepository();
        return interactor;
    }

    /**
     * The requester gets a new ApiClient and new parsers and mappers on each call. It keeps no
     * state shared with other requesters.
     */
    public final SocialUpdateRequester provideSocialUpdateRequester() {
        SocialUpdateRequester requester = new SocialUpdateRequester();
        requester.apiClient = provideApiClient();
        requester.socialUpdateApiResponseParser = new SocialUpdateApiResponseParser();
        requester.socialUpdateDetailApiResponseParser = new SocialUpdateDetailApiResponseParser();
        requester.socialUpdateMapper = new SocialUpdateMapper();
        requester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        requester.userCompactMapper = new UserCompactMapper();
        return requester;
    }

    /**
     * Field injection into the activity. No lifecycle is read here, so this one does not depend on
     * lifecycleProvider.
     */
    @Override
    public final void injectBecomeProPlatformActivity(BecomeProPlatformActivity activity) {
        activity.webPagePresenter = createWebPagePresenter();
        activity.externalActionHandler = createExternalActionHandler();
        activity.permissionRequester = createPermissionRequester();
        activity.keyboardHelper = new AdjustResizeKeyboardHelper();
        activity.navigator = createNavigator();
        activity.userDetails = createUserDetails();
        // The platform URL comes from the parent graph and must not be null, or injection fails at
        // this point.
        PlatformUrl url = applicationComponent.platformUrl();
        Objects.requireNonNull(url, "Cannot return null from a non-@Nullable component method");
        activity.platformUrl = url;
        activity.analyticsInteractor = provideAnalyticsInteractor();
        activity.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * Builds the coaching-access presenter. The activity's navigator and the presenter's navigator
     * come from two separate createNavigator calls.
     */
    @Override
    public final void injectCoachingAccessActivity(CoachingAccessActivity activity) {
        activity.navigator = createNavigator();
        CoachingAccessPresenter presenter = new CoachingAccessPresenter();
        // The lifecycle is read from the provider at inject time. See the note on
        // lifecycleProvider.
        presenter.lifecycle = lifecycleProvider.get();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        presenter.accentColor = color;
        presenter.preloader = createFitnessPreloader();
        presenter.emailRequester = createEmailAccessRequester();
        // A new SyncBus is created here. Whether separate instances share any state is not visible
        // in this file.
        presenter.syncBus = new SyncBus();
        presenter.userDetails = createUserDetails();
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        presenter.sessionHandler = handler;
        presenter.googleSmartLockPresenter = provideGoogleSmartLockPresenter();
        presenter.syncWorkerManager = createSyncWorkerManager();
        presenter.navigator = createNavigator();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // Builds a definition clean task with its own data mapper just for this presenter.
        ActivityDefinitionCleanTask task = new ActivityDefinitionCleanTask();
        task.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
        presenter.activityDefinitionCleanTask = task;
        // The presenter is attached only after all of its fields are set. The dialog factory and
        // user details are added to the activity afterwards.
        activity.presenter = presenter;
        activity.dialogFactory = createDialogFactory();
        activity.userDetails = createUserDetails();
    }

    /**
     * A new ApiClient with its own error handler on every call. The banner, goal and social-update
     * requesters each build one separately.
     */
    public final ApiClient provideApiClient() {
        ApiClient client = new ApiClient();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        client.resourceRetriever = retriever;
        client.apiErrorHandler = new ApiErrorHandler();
        return client;
    }

    /**
     * A new presenter each call, bound to the current value of lifecycleProvider.
     */
    public final GoogleSmartLockPresenter provideGoogleSmartLockPresenter() {
        GoogleSmartLockPresenter presenter = new GoogleSmartLockPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        return presenter;
    }

    /**
     * Puts together club switching. Its club-member repository and its member interactor get
     * separate repository instances from two createClubMemberRepository calls.
     */
    public final SwitchClub provideSwitchClub() {
        SwitchClub club = new SwitchClub();
        club.clubFeatureRepository = createClubFeatureRepository();
        club.clubRepository = createClubRepository();
        CustomHomeScreenSettingsRepository repository = new CustomHomeScreenSettingsRepository();
        repository.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
        club.customHomeScreenSettingsRepository = repository;
        // The club prefs mapper is taken from the parent graph as an interface type, not built
        // here, while ReplaceClubAppSettings further down builds a ClubPrefsDataMapper directly.
        IClubPrefsDataMapper mapper = applicationComponent.clubPrefsDataMapper();
        Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable component method");
        club.clubPrefsDataMapper = mapper;
        club.clubMemberRepository = createClubMemberRepository();
        club.analyticsInteractor = provideAnalyticsInteractor();
        ClubMemberInteractor interactor = new ClubMemberInteractor();
        interactor.clubMemberDataMapper = new ClubMemberDataMapper();
        interactor.clubMemberRepository = createClubMemberRepository();
        club.clubMemberInteractor = interactor;
        club.userDetails = createUserDetails();
        return club;
    }

    /**
     * Builds the followings presenter. The user-list bus and item mapper are new for each
     * injection.
     */
    @Override
    public final void injectUserFollowingsActivity(UserFollowingsActivity activity) {
        UserFollowingsPresenter presenter = new UserFollowingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.userListBus = new UserListBus();
        presenter.networkDetector = createNetworkDetector();
        presenter.userProfileRequester = createUserProfileRequester();
        presenter.userListItemMapper = new UserListItemMapper();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
    }

    /**
     * Builds the address-edit presenter around a newly created edit interactor.
     */
    @Override
    public final void injectEditClientAddressActivity(EditClientAddressActivity activity) {
        EditClientAddressPresenter presenter = new EditClientAddressPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.interactor = createEditCoachClientInteractor();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
    }

    /**
     * Audio preferences only need the resource retriever from the parent graph.
     */
    public final AudioPreferences provideAudioPreferences() {
        AudioPreferences preferences = new AudioPreferences();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        preferences.resourceRetriever = retriever;
        return preferences;
    }

    /**
     * The GPS cardio interactor is built entirely from local create helpers and reads nothing from
     * the parent graph.
     */
    public final GpsCardioSessionInteractor provideGpsCardioSessionInteractor() {
        GpsCardioSessionInteractor interactor = new GpsCardioSessionInteractor();
        interactor.activityDataMapper = createActivityDataMapper();
        interactor.activityCalorieCalculator = createActivityCalorieCalculator();
        interactor.activityDefinitionRepository = createActivityDefinitionRepository();
        return interactor;
    }

    /**
     * Builds the coach club-switch graph: a coach-client sync, a member-permission sync and a club
     * sync, plus a separate SwitchClub from provideSwitchClub. Each sub-step gets its own
     * repositories and user-details objects, not shared ones.
     */
    public final SwitchClubCoach provideSwitchClubCoach() {
        SwitchClubCoach coach = new SwitchClubCoach();
        coach.userDetails = createUserDetails();
        coach.switchClub = provideSwitchClub();
        coach.syncBus = new SyncBus();
        // The coach-client sync is made of three sub-steps: send unsynced clients, send updated
        // clients, and download clients. Each has its own repository instance.
        CoachClientSyncTask task = new CoachClientSyncTask();
        task.userDetails = createUserDetails();
        SendUnsyncedCaltaDor clients = new SendUnsyncedCaltaDor();
        clients.coachClientRepository = createCoachClientRepository();
        clients.coachClientRequester = createCoachClientRequester();
        clients.userDetails = createUserDetails();
        clients.addCoachClientRemoteInteractor = createAddCoachClientRemoteInteractor();
        task.sendUnsyncedCaltaDor = clients;
        SendUpdatedCaltaDor clients1 = new SendUpdatedCaltaDor();
        clients1.coachClientRepository = createCoachClientRepository();
        clients1.clubMemberRequester = createClubMemberRequester();
        clients1.coachClientMapper = new CoachClientMapper();
        clients1.coachClientDataMapper = createCoachClientDataMapper();
        clients1.userDetails = createUserDetails();
        task.sendUpdatedCaltaDor = clients1;
        DownloadCaltaDor clients2 = new DownloadCaltaDor();
        clients2.coachClientRequester = createCoachClientRequester();
        clients2.coachClientDataMapper = createCoachClientDataMapper();
        clients2.coachClientRepository = createCoachClientRepository();
        clients2.userDetails = createUserDetails();
        task.downloadCaltaDor = clients2;
        coach.coachClientSyncTask = task;
        MemberPermissionsSyncTask task1 = new MemberPermissionsSyncTask();
        MemberPermissionsRequester requester = new MemberPermissionsRequester();
        requester.memberPermissionsMapper = new MemberPermissionsMapper();
        requester.coachApiClient = createCoachApiClient();
        task1.memberPermissionsRequester = requester;
        task1.memberPermissionsDataMapper = new MemberPermissionPrefsDataMapper();
        coach.memberPermissionsSyncTask = task1;
        // The club sync has a download-clubs step and a download-club-entities step (banners, app
        // settings, goals). They are attached to the task as the download-clubs step and the
        // download-club-entities step.
        ClubSyncTask task2 = new ClubSyncTask();
        DownloadClubs clubs = new DownloadClubs();
        IClubRequester requester1 = applicationComponent.clubRequester();
        Objects.requireNonNull(requester1, "Cannot return null from a non-@Nullable component method");
        clubs.clubRequester = requester1;
        ClubDataMapper mapper = new ClubDataMapper();
        IClubPrefsDataMapper mapper1 = applicationComponent.clubPrefsDataMapper();
        Objects.requireNonNull(mapper1, "Cannot return null from a non-@Nullable component method");
        mapper.clubPrefsDataMapper = mapper1;
        // This only enforces that the platform URL is not null. The value is not stored. If this
        // line is removed, a null URL would no longer stop this method.
        Objects.requireNonNull(applicationComponent.platformUrl(), "Cannot return null from a non-@Nullable component method");
        // The returned image loader is not kept. Only the side effects of createImageLoader, if
        // any, remain.
        createImageLoader();
        clubs.clubDataMapper = mapper;
        clubs.clubFeatureDataMapper = new ClubFeatureDataMapper();
        clubs.clubSubscribedContentDataMapper = new ClubSubscribedContentDataMapper();
        clubs.userDetails = createUserDetails();
        task2.downloadClubs = clubs;
        DownloadClubEntities entities = new DownloadClubEntities();
        ClubBannerSyncTask task3 = new ClubBannerSyncTask();
        BannerRequester requester2 = new BannerRequester();
        requester2.apiClient = provideApiClient();
        requester2.bannerApiResponseParser = new BannerApiResponseParser();
        requester2.bannerMapper = new BannerMapper();
        task3.bannerRequester = requester2;
        task3.bannerDataMapper = new BannerDataMapper();
        entities.bannerSyncTask = task3;
        ClubAppSettingsSyncTask task4 = new ClubAppSettingsSyncTask();
        task4.clubRepository = createClubRepository();
        task4.appSettingsRequester = createClubAppSettingsRequester();
        ReplaceClubAppSettings settings = new ReplaceClubAppSettings();
        // This result is also discarded. The requester actually used is the one created for task4
        // two lines above.
        createClubAppSettingsRequester();
        settings.customHomeScreenSettingsDataMapper = new CustomHomeScreenSettingsDataMapper();
        settings.navigationItemDataMapper = new NavigationItemDataMapper();
        settings.clubPrefsDataMapper = new ClubPrefsDataMapper();
        task4.replaceAppSettingsTask = settings;
        entities.appSettingsSyncTask = task4;
        ClubGoalSyncTask task5 = new ClubGoalSyncTask();
        task5.dataMapper = new ClubGoalDataMapper();
        ClubGoalRequester requester4 = new ClubGoalRequester();
        requester4.apiClient = provideApiClient();
        requester4.responseParser = new ClubGoalApiResponseParser();
        ClubGoalMapper mapper2 = new ClubGoalMapper();
        mapper2.userDetails = createUserDetails();
        requester4.mapper = mapper2;
        requester4.userDetails = createUserDetails();
        task5.requester = requester4;
        task5.userDetails = createUserDetails();
        entities.goalSyncTask = task5;
        entities.clubFeatures = createClubFeatures();
        entities.userDetails = createUserDetails();
        task2.downloadClubEntities = entities;
        task2.clubRepository = createClubRepository();
        task2.syncBus = new SyncBus();
        task2.userDetails = createUserDetails();
        coach.clubSyncTask = task2;
        coach.syncWorkerManager = createSyncWorkerManager();
        return coach;
    }

    /**
     * Passes the navigation module and a new Navigator to the factory, then returns that same
     * Navigator as the IProNavigator. Whatever the factory returns is not used.
     */
    public final IProNavigator getProNavigator() {
        FitnessLibraryNavigationModule navigationModuleLoneModule = this.navigationModule;
        Navigator navigator = createNavigator();
        FitnessLibraryNavigationModule_ProvideProNavigatorFactory.provideProNavigator(navigationModuleLoneModule, navigator);
        return navigator;
    }

    /**
     * Holds the modules and the parent component for building this component. No build or
     * validation logic is shown here, so these fields are only plain holders.
     */
    public static final class Builder {
        public AppActivityModule appActivityModule;

        public FitnessLibraryNavigationModule fitnessLibraryNavigationModule;

        public ApplicationComponent applicationComponent;
    }
}
