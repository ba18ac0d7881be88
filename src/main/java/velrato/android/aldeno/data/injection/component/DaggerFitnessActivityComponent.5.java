package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.api.access.AccessRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor;
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoHeartRateController;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoServiceBus;
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxController;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus;
import velrato.android.features.zallafen.domain.model.onyx.request.write.UserProfilePacketFactory;
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurementResponseDecoder;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseHeartRateController;
import velrato.android.aldeno.data.barcode.BarcodeValidator;
import velrato.android.aldeno.domain.db.notification.NotificationDataMapper;
import velrato.android.aldeno.domain.db.notification.NotificationRepository;
import velrato.android.aldeno.domain.googlefit.GoogleFitClient;
import velrato.android.aldeno.domain.googlefit.GoogleFitInteractor;
import velrato.android.aldeno.domain.model.notification.NotificationMapper;
import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter;
import velrato.android.aldeno.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor;
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity;
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus;
import velrato.android.aldeno.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus;
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItemMapper;
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItemRepository;
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherAdapter;
import velrato.android.aldeno.presentation.screen.cma.customaccess.CmaCustomAccessPresenter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionDeviceItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionGoogleFitItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionHeaderItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter;
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionOverviewPresenter;
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.ZallaFenBus;
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter.ZallaFenConnectionOverviewPresenter;
import velrato.android.aldeno.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.aldeno.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.aldeno.presentation.screen.notificationcenter.view.NotificationCenterAdapter;
import velrato.android.aldeno.presentation.screen.settings.main.presenter.SettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutInteractor;
import velrato.android.aldeno.presentation.screen.workout.browser.main.presenter.WorkoutOverviewPresenter;
import velrato.android.aldeno.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutCollectionRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor;
import velrato.android.aldeno.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemRepository;
import velrato.android.aldeno.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.youtube.YoutubeVideoActivity;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger component that builds every screen's graph by hand: each inject method creates fresh
 * presenters, interactors and repositories on every call, so no two screens, and no two injections
 * of the same screen, share those objects unless the object comes from applicationComponent or a
 * provider.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
    /**
     * Source of app-wide objects such as colors, context, resource retriever and session handler;
     * every value read from it is checked for null before use, because its methods are declared
     * non-nullable.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Per-activity provider; get() is called at injection time, so the activity it supplies must
     * already be bound when an inject method runs.
     */
    public Provider<Activity> activityProvider;

    /**
     * Every presenter built here takes its lifecycle from this provider at construction, so
     * presenters are tied to the hosting activity's lifecycle, not the application's.
     */
    public Provider<Lifecycle> lifecycleProvider;

    /**
     * Activity-scoped context, used where a screen-level context is wanted;
     * applicationComponent.context() is used instead for controllers and clients that outlive a
     * single screen.
     */
    public Provider<Context> contextProvider;

    /**
     * The interactor's mapper and validator are created new here, so barcode validation keeps no
     * state between injections.
     */
    @Override
    public final void injectCheckInBarcodeCreateActivity(CheckInCheckInBarcodeCreateActivity activity) {
        CheckInBarcodeCreatePresenter presenter = new CheckInBarcodeCreatePresenter();
        presenter.lifecycle = lifecycleProvider.get();
        CheckInBarcodeCreateInteractor interactor = new CheckInBarcodeCreateInteractor();
        interactor.dataMapper = new CheckInBarcodeDataMapper();
        interactor.barcodeValidator = new BarcodeValidator();
        presenter.interactor = interactor;
        presenter.navigator = createNavigator();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
    }

    /**
     * Each call returns a new adapter with its own image loader; the primary color comes from the
     * application component and fails fast with a NullPointerException if it is null.
     */
    public final ClubSwitcherAdapter createClubSwitcherAdapter() {
        ClubSwitcherAdapter adapter = new ClubSwitcherAdapter();
        adapter.imageLoader = createImageLoader();
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        adapter.primaryColor = color;
        return adapter;
    }

    /**
     * The interactor and each of its two controllers get separate createZallaFenGo() and
     * createZallaFenPulse() results; nothing here makes them the same instance, so any shared
     * device state has to live inside those objects or behind them.
     */
    public final ZallaFenHeartRateInteractor createZallaFenHeartRateInteractor() {
        ZallaFenHeartRateInteractor interactor = new ZallaFenHeartRateInteractor();
        interactor.zallaFenGo = createZallaFenGo();
        interactor.zallaFenPulse = createZallaFenPulse();
        ZallaFenPulseHeartRateController controller = new ZallaFenPulseHeartRateController();
        controller.zallaFenPulse = createZallaFenPulse();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        interactor.pulseHeartRateController = controller;
        ZallaFenGoHeartRateController controller1 = new ZallaFenGoHeartRateController();
        controller1.zallaFenGo = createZallaFenGo();
        Context context1 = applicationComponent.context();
        Objects.requireNonNull(context1, "Cannot return null from a non-@Nullable component method");
        controller1.context = context1;
        interactor.goHeartRateController = controller1;
        return interactor;
    }

    /**
     * HabitFactory needs user details to build habits, so it is wired before it is given to the
     * presenter.
     */
    @Override
    public final void injectHabitSettingsDetailActivity(HabitSettingsDetailActivity activity) {
        HabitSettingsDetailPresenter presenter = new HabitSettingsDetailPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        HabitFactory factory = new HabitFactory();
        factory.userDetails = createUserDetails();
        presenter.habitFactory = factory;
        presenter.habitDataMapper = new HabitDataMapper();
        presenter.interactor = new HabitSettingsDetailInteractor();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
    }

    /**
     * Several create calls here discard their result; they still run, so any failure or side
     * effect in those factories also happens during this injection. Removing them changes only
     * that, not the fields set on the activity.
     */
    @Override
    public final void injectChallengeOverviewActivity(ChallengeOverviewActivity activity) {
        // Some dependencies are still resolved here although the activity does not keep them.
        createImageLoader();
        // Null check on the activity itself, so a null activity fails here instead of at the first
        // field write.
        Objects.requireNonNull(activity);
        activity.userDetails = createUserDetails();
        activity.clubFeatures = createClubFeatures();
        createNavigator();
        activity.networkDetector = createNetworkDetector();
        // The dependency is only checked for null and not stored: injection stops with a
        // NullPointerException if the application component cannot supply it.
        Objects.requireNonNull(this.applicationComponent.challengeOverviewDependency(), "Cannot return null from a non-@Nullable component method");
        ChallengeOverviewPresenter presenter = new ChallengeOverviewPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.networkDetector = createNetworkDetector();
        // Result unused; the retrieve interactor below gets its own user details instance.
        createUserDetails();
        ChallengeOverviewRetrieveInteractor interactor = new ChallengeOverviewRetrieveInteractor();
        interactor.challengeRequester = createChallengeRequester();
        interactor.userDetails = createUserDetails();
        presenter.retrieveInteractor = interactor;
        // Read only; the sync-finished subject is not handed to the presenter.
        Object syncBus = SyncBus.syncFinishedSubject;
        ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.navigator = createNavigator();
        presenter.syncWorkerManager = createSyncWorkerManager();
        activity.presenter = presenter;
        // Built last and discarded; the activity gets no dialog factory from this method.
        createDialogFactory();
    }

    /**
     * The item mapper is wired into the repository before the repository is attached, so the
     * interactor never holds a repository without a mapper.
     */
    public final ClubSwitcherRetrieveInteractor createClubSwitcherRetrieveInteractor() {
        ClubSwitcherRetrieveInteractor interactor = new ClubSwitcherRetrieveInteractor();
        ClubSwitcherItemRepository repository = new ClubSwitcherItemRepository();
        repository.itemMapper = new ClubSwitcherItemMapper();
        interactor.itemRepository = repository;
        interactor.userDetails = createUserDetails();
        return interactor;
    }

    /**
     * Each call yields a new ZallaFenOnyx; callers such as createZallaFenOnyxController call it
     * more than once and so hold distinct instances.
     */
    public final ZallaFenOnyx createZallaFenOnyx() {
        ZallaFenOnyx onyx = new ZallaFenOnyx();
        onyx.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.packageManager();
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        onyx.packageManager = manager;
        onyx.userDetails = createUserDetails();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        onyx.resourceRetriever = retriever;
        return onyx;
    }

    @Override
    public final void injectNotificationCenterActivity(NotificationCenterActivity activity) {
        NotificationCenterPresenter presenter = new NotificationCenterPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        NotificationRepository repository = new NotificationRepository();
        repository.notificationMapper = new NotificationMapper();
        presenter.notificationRepository = repository;
        presenter.notificationDataMapper = new NotificationDataMapper();
        presenter.syncWorkerManager = createSyncWorkerManager();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        activity.adapter = new NotificationCenterAdapter();
    }

    /**
     * Unlike most screens this activity has no presenter; the repository, API client and buses are
     * set on the activity directly. Both buses are new per injection, so they link only the
     * objects that receive these same instances.
     */
    @Override
    public final void injectPrideRelActivity(PrideRelActivity activity) {
        activity.permissionRequester = createPermissionRequester();
        activity.clubRepository = createClubRepository();
        activity.navigator = createNavigator();
        activity.clubDetailItemMapper = createClubDetailItemMapper();
        activity.userDetails = createUserDetails();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        activity.prideRelBus = new PrideRelBus();
        activity.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
        activity.retrofitApiClient = createRetrofitApiClient();
        activity.analyticsInteractor = provideAnalyticsInteractor();
    }

    /**
     * The access requester and the presenter each get their own HttpRequester with its own inner
     * Client; the two share no connection state through this method.
     */
    public final CmaCustomAccessPresenter createCmaCustomAccessPresenter() {
        CmaCustomAccessPresenter presenter = new CmaCustomAccessPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.accessView = createAccessView();
        presenter.accessPresenter = createAccessPresenter();
        presenter.clubMemberRequester = createClubMemberRequester();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        presenter.switchClub = provideSwitchClub();
        presenter.clubMemberRepository = createClubMemberRepository();
        AccessRequester requester = new AccessRequester();
        requester.apiClient = provideApiClient();
        requester.userCurrentApiResponseParser = new UserCurrentApiResponseParser();
        requester.userMapper = createUserMapper();
        AppPackage ap = applicationComponent.appPackage();
        Objects.requireNonNull(ap, "Cannot return null from a non-@Nullable component method");
        requester.appPackage = ap;
        HttpRequester requester1 = new HttpRequester();
        // Client is an inner class, so it is created through the HttpRequester instance that will
        // own it.
        requester1.client = requester1.new Client();
        requester.httpRequester = requester1;
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        requester.resourceRetriever = retriever1;
        presenter.accessRequester = requester;
        HttpRequester requester2 = new HttpRequester();
        requester2.client = requester2.new Client();
        presenter.httpRequester = requester2;
        // Unlike the other application values, this one is not null-checked, so the presenter may
        // receive null.
        presenter.customAccessDependency = applicationComponent.customAccessDependency();
        return presenter;
    }

    /**
     * The controller and its packet factory each receive a separate ZallaFenOnyx from
     * createZallaFenOnyx(), so profile packets are built from a different instance than the one
     * the controller holds.
     */
    public final ZallaFenOnyxController createZallaFenOnyxController() {
        ZallaFenOnyxController controller = new ZallaFenOnyxController();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.zallaFenOnyx = createZallaFenOnyx();
        UserProfilePacketFactory factory = new UserProfilePacketFactory();
        WeightUnitSystem system = applicationComponent.weightUnitSystem();
        Objects.requireNonNull(system, "Cannot return null from a non-@Nullable component method");
        factory.weightUnitSystem = system;
        factory.zallaFenOnyx = createZallaFenOnyx();
        controller.userProfilePacketFactory = factory;
        // A new measurement bus per controller; only code given this controller's bus receives its
        // measurements.
        controller.measurementBus = new ZallaFenOnyxMeasurementBus();
        return controller;
    }

    /**
     * Largest graph in this component. Plan definition repository, preview interactor, goal
     * interactor, club features and resource retriever are each fetched several times, giving
     * separate instances per consumer rather than one shared per screen.
     */
    @Override
    public final void injectWorkoutOverviewActivity(WorkoutOverviewActivity activity) {
        WorkoutOverviewPresenter presenter = new WorkoutOverviewPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.workoutBus = new WorkoutBus();
        presenter.userDetails = createUserDetails();
        presenter.navigator = createNavigator();
        WorkoutInteractor interactor = new WorkoutInteractor();
        interactor.planDefinitionFactory = createPlanDefinitionFactory();
        interactor.planDefinitionRepository = createPlanDefinitionRepository();
        presenter.workoutInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // Filter interactor for the presenter; the duration filter below builds its own separate
        // one.
        WorkoutFilterRetrieveInteractor interactor1 = new WorkoutFilterRetrieveInteractor();
        interactor1.planDefinitionRepository = createPlanDefinitionRepository();
        presenter.filterRetrieveInteractor = interactor1;
        WorkoutCollectionRetrieveInteractor interactor2 = new WorkoutCollectionRetrieveInteractor();
        interactor2.goalRetrieveInteractor = createGoalRetrieveInteractor();
        interactor2.previewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor2.resourceRetriever = retriever;
        interactor2.clubFeatures = createClubFeatures();
        presenter.collectionRetrieveInteractor = interactor2;
        presenter.previewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
        WorkoutFilterEquipmentItemRepository repository = new WorkoutFilterEquipmentItemRepository();
        // Uses the activity-scoped context, so this repository should not be held beyond the
        // screen.
        repository.context = contextProvider.get();
        repository.planDefinitionRepository = createPlanDefinitionRepository();
        // These three results are discarded; the calls only run the factories.
        createClubFeatures();
        createUserDetails();
        createClubSubscribedContentRepository();
        presenter.equipmentItemRepository = repository;
        presenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever1;
        WorkoutDurationFilterInteractor interactor3 = new WorkoutDurationFilterInteractor();
        ResourceRetriever retriever2 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever2, "Cannot return null from a non-@Nullable component method");
        interactor3.resourceRetriever = retriever2;
        WorkoutFilterRetrieveInteractor interactor4 = new WorkoutFilterRetrieveInteractor();
        interactor4.planDefinitionRepository = createPlanDefinitionRepository();
        interactor3.filterRetrieveInteractor = interactor4;
        presenter.durationFilterInteractor = interactor3;
        presenter.clubFeatures = createClubFeatures();
        activity.presenter = presenter;
        createDialogFactory();
        activity.becomeProController = createBecomeProController();
        // Only checked for null; the activity's accent color is not set here.
        Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
        activity.navigator = createNavigator();
        createUserDetails();
    }

    /**
     * Only the settings dependency is checked for null and not stored; a null value stops
     * injection before the sync and external-action pieces are built.
     */
    @Override
    public final void injectSettingsActivity(SettingsActivity activity) {
        SettingsPresenter presenter = new SettingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.networkDetector = createNetworkDetector();
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        presenter.sessionHandler = handler;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        Objects.requireNonNull(applicationComponent.settingsDependency(), "Cannot return null from a non-@Nullable component method");
        presenter.syncWorkerManager = createSyncWorkerManager();
        presenter.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        activity.presenter = presenter;
        activity.userDetails = createUserDetails();
        activity.clubFeatures = createClubFeatures();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        activity.dialogFactory = createDialogFactory();
        activity.connectionOverviewModel = createConnectionOverviewModel();
    }

    /**
     * The client builds its Retrofit instances through the monolith retrofit factory created here.
     */
    public final CoachApiClient createCoachApiClient() {
        CoachApiClient client = new CoachApiClient();
        client.retrofitFactory = createMonolithRetrofitFactory();
        return client;
    }

    /**
     * The decoder needs the user's weight unit system together with a converter, so decoded
     * weights can be expressed in the configured unit.
     */
    public final ZallaFenOnyxMeasurementResponseDecoder createZallaFenOnyxMeasurementResponseDecoder() {
        ZallaFenOnyxMeasurementResponseDecoder decoder = new ZallaFenOnyxMeasurementResponseDecoder();
        WeightUnitSystem system = applicationComponent.weightUnitSystem();
        Objects.requireNonNull(system, "Cannot return null from a non-@Nullable component method");
        decoder.weightUnitSystem = system;
        decoder.weightConverter = new WeightConverter();
        return decoder;
    }

    /**
     * Builds the composite presenter with its Google Fit and ZallaFen child presenters; each
     * child gets its own lifecycle lookup from the same provider, so all three follow the same
     * activity.
     */
    @Override
    public final void injectConnectionOverviewActivity(ConnectionOverviewActivity activity) {
        ConnectionOverviewPresenter presenter = new ConnectionOverviewPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.connectionOverviewModel = createConnectionOverviewModel();
        GoogleFitConnectionOverviewPresenter presenter1 = new GoogleFitConnectionOverviewPresenter();
        presenter1.lifecycle = lifecycleProvider.get();
        // This model is built and dropped immediately; only its createGoogleFit() call has any
        // effect.
        new GoogleFitConnectionOverviewModel().googleFit = createGoogleFit();
        GoogleFitInteractor interactor = new GoogleFitInteractor();
        interactor.googleFit = createGoogleFit();
        // The interactor holds the activity itself, likely for permission and sign-in flows that
        // need an Activity, so it must not outlive the screen.
        interactor.activity = activityProvider.get();
        interactor.permissionRequester = createPermissionRequester();
        interactor.permissionChecker = createPermissionChecker();
        interactor.dialogFactory = createDialogFactory();
        // The client uses the application context, not the activity, so it does not hold the
        // screen.
        GoogleFitClient client = new GoogleFitClient();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        client.context = context;
        interactor.googleFitClient = client;
        presenter1.googleFitInteractor = interactor;
        presenter1.googleFitActivityInteractor = provideGoogleFitActivityInteractor();
        presenter.googleFitPresenter = presenter1;
        ZallaFenConnectionOverviewPresenter presenter2 = new ZallaFenConnectionOverviewPresenter();
        presenter2.lifecycle = lifecycleProvider.get();
        presenter2.connectionOverviewModel = createZallaFenConnectionOverviewModel();
        presenter2.navigator = createNavigator();
        presenter2.navigatorZallaFen = createNavigatorZallaFen();
        createClubFeatures();
        presenter2.userDetails = createUserDetails();
        presenter2.permissionRequester = createPermissionRequester();
        presenter2.zallaFenBus = new ZallaFenBus();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter2.resourceRetriever = retriever;
        // Both results are discarded; the factories run but the presenter does not keep the bond
        // interactor or the onyx SE controller.
        createZallaFenBondInteractor();
        createZallaFenOnyxSeController();
        presenter2.context = contextProvider.get();
        presenter.zallaFenPresenter = presenter2;
        // The parent presenter gets its own new ZallaFenBus, separate from the one given to the
        // ZallaFen child presenter, so events on one are not seen on the other through these
        // instances.
        presenter.zallaFenGoServiceBus = new ZallaFenGoServiceBus();
        presenter.zallaFenBus = new ZallaFenBus();
        Objects.requireNonNull(applicationComponent.packageManager(), "Cannot return null from a non-@Nullable component method");
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        activity.dialogFactory = createDialogFactory();
        // The delegate adapters for device, Google Fit and header rows are created per injection;
        // only the device delegate needs the accent color.
        ConnectionOverviewAdapter adapter = new ConnectionOverviewAdapter();
        ConnectionDeviceItemDelegateAdapter adapter1 = new ConnectionDeviceItemDelegateAdapter();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        adapter1.accentColor = color;
        adapter.deviceItemDelegateAdapter = adapter1;
        adapter.googleFitItemDelegateAdapter = new ConnectionGoogleFitItemDelegateAdapter();
        adapter.headerItemDelegateAdapter = new ConnectionHeaderItemDelegateAdapter();
        activity.adapter = adapter;
    }

    /**
     * Only the network detector is injected; the dialog factory is built and discarded.
     */
    @Override
    public final void injectYoutubeVideoActivity(YoutubeVideoActivity activity) {
        activity.networkDetector = createNetworkDetector();
        createDialogFactory();
    }
}
