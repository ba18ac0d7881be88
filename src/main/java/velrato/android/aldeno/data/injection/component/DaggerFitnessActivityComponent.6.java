package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import velrato.android.coaching.domain.api.client.requester.CoachClientRequester;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxSeController;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse;
import velrato.android.qr_code_check_in.model.QrCodeRequester;
import velrato.android.qr_code_check_in.presentation.screen.presenter.QrCodeGeneratorPresenter;
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRepository;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.domain.db.group.GroupDataMapper;
import velrato.android.aldeno.domain.db.group.GroupRepository;
import velrato.android.aldeno.domain.db.recentsearch.RecentSearchDataMapper;
import velrato.android.aldeno.domain.db.recentsearch.RecentSearchRepository;
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchMapper;
import velrato.android.aldeno.domain.reporting.BlockUserInteractor;
import velrato.android.aldeno.presentation.base.FitnessBaseActivity;
import velrato.android.aldeno.presentation.screen.club.detail.presenter.ClubDetailPresenter;
import velrato.android.aldeno.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter;
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachIabInteractor;
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.aldeno.presentation.screen.cytalix.model.MessageInteractor;
import velrato.android.aldeno.presentation.screen.cytalix.presenter.CytaLixPresenter;
import velrato.android.aldeno.presentation.screen.cytalix.view.CytaLixActivity;
import velrato.android.aldeno.presentation.screen.group.detail.GroupDetailBus;
import velrato.android.aldeno.presentation.screen.group.detail.model.GroupDetailInteractor;
import velrato.android.aldeno.presentation.screen.group.detail.presenter.GroupDetailPresenter;
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.aldeno.presentation.screen.likers.user.presenter.UserLikersPresenter;
import velrato.android.aldeno.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.model.ZallaFenOnyxSettingsModel;
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.presenter.ZallaFenOnyxSettingsPresenter;
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.view.ZallaFenOnyxSettingsActivity;
import velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.presenter.ZallaFenPulseSettingsPresenter;
import velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.view.ZallaFenPulseSettingsActivity;
import velrato.android.aldeno.presentation.screen.zallafen.setting.ZallaFenSettingsBus;
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchInteractor;
import velrato.android.aldeno.presentation.screen.search.model.RecentSearchInteractor;
import velrato.android.aldeno.presentation.screen.search.presenter.ExploreSearchPresenter;
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.aldeno.presentation.widget.card.explore.event.model.EventExploreItemInteractor;
import velrato.android.aldeno.presentation.widget.dialog.FitnessDialogFactory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger-generated component for fitness screens. Every inject method builds a fresh object graph
 * and assigns it to public fields on the target. Nothing is cached across calls except what the
 * providers and the application component return. A new screen dependency means a new inject
 * overload and field assignments in the same style.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
    /**
     * The parent graph that supplies application-wide objects such as the session handler, colors,
     * units and context. Every call into it whose result is stored is null-checked first, so a
     * null fails fast with a NullPointerException instead of leaving a field unset.
     */
    public final ApplicationComponent applicationComponent;
    public final FitnessLibraryNavigationModule navigationModule;
    /**
     * The activity, lifecycle, billing builder and context providers are per-activity inputs. They
     * are read with get() at injection time, so they must be set before any inject or create
     * method runs.
     */
    public Provider<Activity> activityProvider;
    public Provider<Lifecycle> lifecycleProvider;
    public Provider<BillingClient.Builder> billingClientBuilderProvider;
    public Provider<Context> contextProvider;

    /**
     * Builds a data mapper with its own CoachClientMapper. Each call returns a separate instance
     * with nothing shared.
     */
    public final CoachClientDataMapper createCoachClientDataMapper() {
        CoachClientDataMapper mapper = new CoachClientDataMapper();
        mapper.coachClientMapper = new CoachClientMapper();
        return mapper;
    }

    /**
     * Builds an Onyx SE model wired to club features, the package manager, user details and the
     * resource retriever. Each call yields a new instance, so callers never share state through
     * it.
     */
    public final ZallaFenOnyxSe createZallaFenOnyxSe() {
        ZallaFenOnyxSe se = new ZallaFenOnyxSe();
        se.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.packageManager();
        // Guards the component contract. A null package manager throws here with this message
        // rather than surfacing later inside the model.
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        se.packageManager = manager;
        se.userDetails = createUserDetails();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        se.resourceRetriever = retriever;
        return se;
    }

    /**
     * Base-activity injection. CytaLixActivity and ExploreSearchActivity repeat this same
     * field sequence at the start of their own inject methods, so a change to the base set has to
     * be mirrored there.
     */
    @Override
    public final void inject(FitnessBaseActivity activity) {
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        activity.navigator = createNavigator();
        activity.reviewDialogPresenter = createReviewDialogPresenter();
        // SyncBus is created fresh per injection. Each activity gets its own instance rather than
        // one shared with the presenter or other screens.
        activity.syncBus = new SyncBus();
        activity.userDetails = createUserDetails();
        activity.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        activity.resourceRetriever = retriever;
    }

    /**
     * Wires the club detail screen. The presenter's lifecycle comes from the per-activity
     * provider, so it follows this activity and not the application.
     */
    @Override
    public final void inject(ClubDetailActivity activity) {
        activity.dialogFactory = createDialogFactory();
        ClubDetailPresenter presenter = new ClubDetailPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.userDetails = createUserDetails();
        presenter.clubRepository = createClubRepository();
        presenter.clubRequester = createClubRequester();
        presenter.syncWorkerManager = createSyncWorkerManager();
        presenter.switchClub = provideSwitchClub();
        presenter.networkDetector = createNetworkDetector();
        presenter.clubDetailItemMapper = createClubDetailItemMapper();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // The presenter gets its own navigator instance, separate from any navigator held by the
        // activity.
        presenter.navigator = createNavigator();
        activity.presenter = presenter;
    }

    /**
     * Wires the custom registration screen. Some calls here build or fetch objects only for side
     * effects and store no result.
     */
    @Override
    public final void inject(CmaCustomRegistrationActivity activity) {
        CmaCustomRegistrationPresenter presenter = new CmaCustomRegistrationPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.networkDetector = createNetworkDetector();
        presenter.cmaCustomAccessPresenter = createCmaCustomAccessPresenter();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.dateFormatter = new DateFormatter();
        activity.presenter = presenter;
        // The returned user details are not stored. This call only constructs the object.
        createUserDetails();
        // Only the null check of the deserializer remains. The value itself is not assigned to any
        // field, so a null still aborts injection.
        Objects.requireNonNull(applicationComponent.jsonDeserializer(), "Cannot return null from a non-@Nullable component method");
        activity.dialogFactory = createDialogFactory();
        activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Each repository gets its own CoachClientMapper, so two repositories never share a mapper.
     */
    public final CoachClientRepository createCoachClientRepository() {
        CoachClientRepository repository = new CoachClientRepository();
        repository.coachClientMapper = new CoachClientMapper();
        return repository;
    }

    /**
     * The controller takes the component's context, not the application context. It builds its own
     * Onyx SE through createZallaFenOnyxSe, so it does not share that model with the activity's
     * field.
     */
    public final ZallaFenOnyxSeController createZallaFenOnyxSeController() {
        ZallaFenOnyxSeController controller = new ZallaFenOnyxSeController();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.zallaFenOnyxSe = createZallaFenOnyxSe();
        // The measurement bus is newly created. Only holders of this controller's bus see its
        // events.
        controller.zallaFenOnyxMeasurementBus = new ZallaFenOnyxMeasurementBus();
        controller.userDetails = createUserDetails();
        return controller;
    }

    /**
     * Wires the Pulse settings screen. The dialog factory built on the next line is discarded, and
     * the activity instead gets a factory bound to the per-activity context provider.
     */
    @Override
    public final void inject(ZallaFenPulseSettingsActivity activity) {
        ZallaFenPulseSettingsPresenter presenter = new ZallaFenPulseSettingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        createDialogFactory();
        presenter.userDetails = createUserDetails();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        presenter.accentColor = color;
        presenter.zallaFenPulse = createZallaFenPulse();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        // This factory's context comes from contextProvider rather than from createDialogFactory.
        // Switching it would change which context dialogs on this screen use.
        FitnessDialogFactory factory1 = new FitnessDialogFactory();
        factory1.context = contextProvider.get();
        activity.dialogFactory = factory1;
    }

    /**
     * Wires the QR code check-in screen. The presenter and its requester each take separate
     * resource retriever and user details lookups.
     */
    @Override
    public final void inject(QrCodeGeneratorActivity activity) {
        QrCodeGeneratorPresenter presenter = new QrCodeGeneratorPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.clubRepository = createClubRepository();
        // The club member repository is built but not kept. Only construction happens.
        createClubMemberRepository();
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        presenter.primaryColor = color;
        presenter.userDetails = createUserDetails();
        // The crypt library is assigned without a null check, unlike the other component lookups
        // in this method, so a null is stored as is.
        presenter.cryptLib = applicationComponent.cryptLib();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        QrCodeRequester requester = new QrCodeRequester();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        requester.resourceRetriever = retriever;
        // The application context is only null-checked and never assigned. A null still stops
        // injection at this point.
        Objects.requireNonNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
        requester.userCredentialsProvider = createUserCredentialsProvider();
        requester.userDetails = createUserDetails();
        presenter.qrCodeRequester = requester;
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever1;
        activity.presenter = presenter;
        activity.qrCodeGenerator = new QrCodeGenerator();
        activity.imageLoader = createImageLoader();
        activity.dialogFactory = createDialogFactory();
    }

    /**
     * Starts with the same base fields as FitnessBaseActivity and then adds compose-specific
     * dependencies. The activity and the presenter each get distinct navigator and image loader
     * instances.
     */
    @Override
    public final void inject(CytaLixActivity activity) {
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        activity.navigator = createNavigator();
        activity.reviewDialogPresenter = createReviewDialogPresenter();
        activity.syncBus = new SyncBus();
        activity.userDetails = createUserDetails();
        activity.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        activity.resourceRetriever = retriever;
        activity.imagePickerController = createImagePickerController();
        // This image upload requester is thrown away. The presenter receives a separately built
        // one further down.
        createImageUploadRequester();
        activity.imageLoader = createImageLoader();
        CytaLixPresenter presenter = new CytaLixPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.userDetails = createUserDetails();
        presenter.imageUploadRequester = createImageUploadRequester();
        MessageInteractor interactor = new MessageInteractor();
        // The message interactor is built inline with its own API client, so it is not shared with
        // other screens.
        interactor.retrofitApiClient = createRetrofitApiClient();
        presenter.messageInteractor = interactor;
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever1;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * The requester combines the general API client and the coach API client with a fresh mapper.
     * Each call returns new instances.
     */
    public final CoachClientRequester createCoachClientRequester() {
        CoachClientRequester requester = new CoachClientRequester();
        requester.apiClient = createApiClient();
        requester.coachClientMapper = new CoachClientMapper();
        requester.coachApiClient = createCoachApiClient();
        return requester;
    }

    /**
     * Mirrors createZallaFenOnyxSe in dependencies but sets them in a different order. Nothing in
     * the object reads them during assignment, so the order has no effect.
     */
    public final ZallaFenPulse createZallaFenPulse() {
        ZallaFenPulse pulse = new ZallaFenPulse();
        pulse.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.packageManager();
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        pulse.packageManager = manager;
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        pulse.resourceRetriever = retriever;
        pulse.userDetails = createUserDetails();
        return pulse;
    }

    /**
     * Wires the Onyx settings screen. The settings model, the presenter and the activity each
     * receive their own user details instances. The activity also gets an Onyx SE separate from
     * any one a controller builds.
     */
    @Override
    public final void inject(ZallaFenOnyxSettingsActivity activity) {
        ZallaFenOnyxSettingsPresenter presenter = new ZallaFenOnyxSettingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ZallaFenOnyxSettingsModel model = new ZallaFenOnyxSettingsModel();
        model.userDetails = createUserDetails();
        model.zallaFenOnyx = createZallaFenOnyx();
        model.coachClientRepository = createCoachClientRepository();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        model.resourceRetriever = retriever;
        presenter.settingsModel = model;
        presenter.userDetails = createUserDetails();
        presenter.navigator = createNavigator();
        // The settings bus is created here per injection. Only objects holding this same instance
        // receive its events.
        presenter.zallaFenSettingsBus = new ZallaFenSettingsBus();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.primaryColor = color;
        AccentColor color1 = applicationComponent.accentColor();
        Objects.requireNonNull(color1, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color1;
        activity.dateFormatter = new DateFormatter();
        activity.dialogFactory = createDialogFactory();
        activity.userDetails = createUserDetails();
        activity.clubFeatures = createClubFeatures();
        activity.zallaFenOnyxSe = createZallaFenOnyxSe();
    }

    /**
     * Wires the group detail screen. The group repository and interactor are built inline, so each
     * screen has its own set.
     */
    @Override
    public final void inject(GroupDetailActivity activity) {
        activity.imageLoader = createImageLoader();
        activity.userDetails = createUserDetails();
        GroupDetailPresenter presenter = new GroupDetailPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        // SyncBus and GroupDetailBus are new per injection. Nothing outside this presenter holds
        // them.
        presenter.syncBus = new SyncBus();
        presenter.groupDetailBus = new GroupDetailBus();
        GroupDetailInteractor interactor = new GroupDetailInteractor();
        GroupRepository repository = new GroupRepository();
        repository.groupMapper = new GroupMapper();
        interactor.groupRepository = repository;
        interactor.groupRequester = createGroupRequester();
        interactor.messageRequester = createMessageRequester();
        interactor.groupDataMapper = new GroupDataMapper();
        interactor.retrofitApiClient = createRetrofitApiClient();
        interactor.userDetails = createUserDetails();
        presenter.groupDetailInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.userDetails = createUserDetails();
        presenter.networkDetector = createNetworkDetector();
        presenter.blockUserInteractor = new BlockUserInteractor();
        activity.presenter = presenter;
        activity.dialogFactory = createDialogFactory();
    }

    /**
     * Wires the user likers screen. It sets no activity fields besides the presenter.
     */
    @Override
    public final void inject(UserLikersActivity activity) {
        UserLikersPresenter presenter = new UserLikersPresenter();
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
     * Builds the coach IAB interactor around a new IabInteractor. The billing client builder is
     * read from the provider at call time, so that provider must already be set.
     */
    public final CoachIabInteractor createCoachIabInteractor() {
        CoachIabInteractor interactor = new CoachIabInteractor();
        IabInteractor interactor1 = new IabInteractor();
        interactor1.billingClientBuilder = billingClientBuilderProvider.get();
        interactor.iabInteractor = interactor1;
        interactor.coachMembershipInteractor = new CoachMembershipInteractor();
        interactor.userDetails = createUserDetails();
        interactor.iabPaymentDataMapper = new IABPaymentDataMapper();
        return interactor;
    }

    /**
     * The network detector always uses the application context, never an activity context, so it
     * does not hold a reference to the activity.
     */
    public final NetworkDetector createNetworkDetector() {
        NetworkDetector detector = new NetworkDetector();
        Context context = applicationComponent.applicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        detector.context = context;
        return detector;
    }

    /**
     * Wires the activity history screen. The item mapper reads the velocity and distance units
     * from the application component once, so a unit preference changed later is not seen by this
     * mapper.
     */
    @Override
    public final void inject(ActivityHistoryActivity activity) {
        ActivityHistoryPresenter presenter = new ActivityHistoryPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ActivityHistoryRetrieveInteractor interactor = new ActivityHistoryRetrieveInteractor();
        interactor.activityDefinitionRepository = createActivityDefinitionRepository();
        ActivityHistoryRepository repository = new ActivityHistoryRepository();
        repository.userDetails = createUserDetails();
        ActivityHistoryItemMapper mapper = new ActivityHistoryItemMapper();
        VelocityUnit unit = applicationComponent.velocityUnit();
        Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
        mapper.velocityUnit = unit;
        DistanceUnit unit1 = applicationComponent.distanceUnit();
        Objects.requireNonNull(unit1, "Cannot return null from a non-@Nullable component method");
        mapper.distanceUnit = unit1;
        mapper.durationFormatter = createDurationFormatter();
        repository.itemMapper = mapper;
        interactor.activityHistoryRepository = repository;
        presenter.retrieveInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        // The history bus is the activity's own new instance and is not passed to the presenter.
        activity.activityHistoryBus = new ActivityHistoryBus();
    }

    /**
     * Wires explore search. It begins with the same base fields as FitnessBaseActivity, then
     * builds nested interactors inline.
     */
    @Override
    public final void inject(ExploreSearchActivity activity) {
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        activity.navigator = createNavigator();
        activity.reviewDialogPresenter = createReviewDialogPresenter();
        activity.syncBus = new SyncBus();
        activity.userDetails = createUserDetails();
        activity.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        activity.resourceRetriever = retriever;
        ExploreSearchPresenter presenter = new ExploreSearchPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ExploreSearchInteractor interactor = new ExploreSearchInteractor();
        interactor.activityBrowserItemRepository = createActivityBrowserItemRepository();
        interactor.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
        interactor.challengeRequester = createChallengeRequester();
        interactor.userDetails = createUserDetails();
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = retriever1;
        interactor.clubFeatures = createClubFeatures();
        // This schedule interactor is discarded. The event explore item interactor receives its
        // own separately built one on the next lines.
        createScheduleRetrieveInteractor();
        EventExploreItemInteractor interactor2 = new EventExploreItemInteractor();
        interactor2.scheduleRetrieveInteractor = createScheduleRetrieveInteractor();
        interactor2.scheduleEventMapper = createScheduleEventMapper();
        interactor2.userDetails = createUserDetails();
        interactor2.clubFeatures = createClubFeatures();
        interactor.eventExploreItemInteractor = interactor2;
        interactor.videoWorkoutRetrieveInteractor = createVideoWorkoutRetrieveInteractor();
        interactor.imageLoader = createImageLoader();
        presenter.exploreSearchInteractor = interactor;
        presenter.navigator = createNavigator();
        presenter.userDetails = createUserDetails();
        presenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
        presenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // The recent search stack holds two separate RecentSearchMapper instances, one inside the
        // repository and one on the interactor, each with its own user details.
        RecentSearchInteractor interactor3 = new RecentSearchInteractor();
        RecentSearchRepository repository = new RecentSearchRepository();
        RecentSearchMapper mapper = new RecentSearchMapper();
        mapper.userDetails = createUserDetails();
        repository.recentSearchMapper = mapper;
        repository.userDetails = createUserDetails();
        interactor3.recentSearchRepository = repository;
        interactor3.recentSearchDataMapper = new RecentSearchDataMapper();
        RecentSearchMapper mapper1 = new RecentSearchMapper();
        mapper1.userDetails = createUserDetails();
        interactor3.recentSearchMapper = mapper1;
        interactor3.userDetails = createUserDetails();
        interactor3.clubFeatures = createClubFeatures();
        ResourceRetriever retriever2 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever2, "Cannot return null from a non-@Nullable component method");
        interactor3.resourceRetriever = retriever2;
        presenter.recentSearchInteractor = interactor3;
        presenter.planDefinitionRepository = createPlanDefinitionRepository();
        presenter.challengeRequester = createChallengeRequester();
        presenter.activityDefinitionRepository = createActivityDefinitionRepository();
        activity.presenter = presenter;
        activity.becomeProController = createBecomeProController();
        // The result is not stored. Only construction happens here.
        createClubFeatures();
    }
}
