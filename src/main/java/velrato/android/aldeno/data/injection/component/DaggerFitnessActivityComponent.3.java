package velrato.android.aldeno.data.injection.component;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.message.requester.MessageRequester;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.domain.model.message.MessageMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity;
import velrato.android.ui.activity.presentation.screen.activity.instructions.presenter.ActivityInstructionsPresenter;
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor;
import velrato.android.ui.activity.presentation.screen.training.summary.presenter.TrainingSummaryPresenter;
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester;
import velrato.android.aldeno.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.aldeno.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.aldeno.domain.model.challenge.ChallengeMapper;
import velrato.android.aldeno.domain.prefs.TabTipPrefsInteractor;
import velrato.android.aldeno.domain.reporting.BlockUserInteractor;
import velrato.android.aldeno.domain.reporting.ReportPresenter;
import velrato.android.aldeno.presentation.screen.activity.instructions.view.ActivityInstructionsActivity;
import velrato.android.aldeno.presentation.screen.club.detail.model.ClubDetailItemMapper;
import velrato.android.aldeno.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter;
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.aldeno.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;
import velrato.android.aldeno.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.aldeno.presentation.screen.coach.membership.view.CoachMembershipActivity_MembersInjector;
import velrato.android.aldeno.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter;
import velrato.android.aldeno.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementItemMapper;
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementMapper;
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementModel;
import velrato.android.aldeno.presentation.screen.measurement.result.presenter.ZallaFenOnyxMeasurementPresenter;
import velrato.android.aldeno.presentation.screen.measurement.result.view.ZallaFenOnyxMeasurementActivity;
import velrato.android.aldeno.presentation.screen.profile.UserProfileBus;
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.profile.presenter.UserProfilePresenter;
import velrato.android.aldeno.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.aldeno.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter;
import velrato.android.aldeno.presentation.screen.schedule.detail.view.CovidConfirmationActivity;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterInteractor;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterPrefsInteractor;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleInteractor;
import velrato.android.aldeno.presentation.screen.schedule.overview.presenter.SchedulePresenter;
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.aldeno.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import velrato.android.aldeno.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorItemMapper;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorItemRepository;
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController;

import java.util.Objects;

import javax.inject.Provider;

/**
 * This class holds a collection of code that can be injected into other functional components.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
    /**
     * Parent component from which colors, context, session handler, resource retriever, platform
     * URL and app package are read; each such read is checked for null before it is stored.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Provides the lifecycle that every presenter built here receives before any other field is
     * set; get() is called afresh for each presenter and for the report presenter.
     */
    public Provider<Lifecycle> lifecycleProvider;
    public Provider<Context> contextProvider;
    /**
     * Read only by createImagePickerController, so every picker built here is tied to the activity
     * this provider returns.
     */
    public Provider<FragmentActivity> fragmentActivityProvider;

    /**
     * Builds the profile presenter together with its retrieve interactor and a nested report
     * presenter. The profile screen, the presenter and the interactor each receive a separate
     * createUserDetails() call.
     */
    @Override
    public final void inject(UserProfileActivity activity) {
        activity.imageLoader = createImageLoader();
        activity.userDetails = createUserDetails();
        UserProfilePresenter presenter = new UserProfilePresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        // The accent color is only checked for null and then discarded; removing this line would
        // drop the null check, and injection would no longer fail here when the color is missing.
        Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
        presenter.userProfileBus = new UserProfileBus();
        presenter.userDetails = createUserDetails();
        presenter.imageInteractor = createUserProfileImageInteractor();
        // The result is discarded. The picker that the activity keeps comes from the last line of
        // this method, so this first call only repeats the construction work, including a fresh
        // fragmentActivityProvider.get().
        createImagePickerController();
        presenter.bitmapResizer = new BitmapResizer();
        UserProfileRetrieveInteractor interactor = new UserProfileRetrieveInteractor();
        interactor.userProfileRequester = createUserProfileRequester();
        interactor.userDetails = createUserDetails();
        interactor.socialUpdateRequester = provideSocialUpdateRequester();
        presenter.retrieveInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // A new BlockUserInteractor is created for each injection, so no block state is shared
        // between screens through this object.
        presenter.blockUserInteractor = new BlockUserInteractor();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        // The report presenter gets its own lifecycle, context, dialog factory and API client. It
        // shares nothing with the outer presenter except the lifecycle provider.
        ReportPresenter reportPresenter = new ReportPresenter();
        reportPresenter.lifecycle = lifecycleProvider.get();
        reportPresenter.context = contextProvider.get();
        reportPresenter.dialogFactory = createDialogFactory();
        reportPresenter.apiClient = createRetrofitApiClient();
        presenter.reportPresenter = reportPresenter;
        activity.presenter = presenter;
        // This dialog factory is a separate instance from the one given to the report presenter.
        activity.dialogFactory = createDialogFactory();
        activity.imagePickerController = createImagePickerController();
    }

    /**
     * Injection fails before the presenter is created when the accent color is missing.
     */
    @Override
    public final void inject(CovidConfirmationActivity activity) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        CovidConfirmationPresenter presenter = new CovidConfirmationPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        activity.presenter = presenter;
    }

    /**
     * Returns a fresh requester on each call. Its mapper and both response parsers are new
     * instances that are not shared with other requesters.
     */
    public final ChallengeRequester createChallengeRequester() {
        ChallengeRequester requester = new ChallengeRequester();
        requester.apiClient = provideApiClient();
        requester.challengeMapper = new ChallengeMapper();
        requester.challengeApiResponseParser = new ChallengeApiResponseParser();
        requester.challengesApiResponseParser = new ChallengesApiResponseParser();
        return requester;
    }

    /**
     * The context comes from the parent component, while the fragment activity comes from this
     * component's provider. The picker therefore needs both sources available.
     */
    public final ImagePickerController createImagePickerController() {
        ImagePickerController controller = new ImagePickerController();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.fragmentActivity = fragmentActivityProvider.get();
        controller.permissionRequester = createPermissionRequester();
        return controller;
    }

    public final WebPagePresenter createWebPagePresenter() {
        WebPagePresenter presenter = new WebPagePresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.externalActionHandler = createExternalActionHandler();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.userDetails = createUserDetails();
        return presenter;
    }

    @Override
    public final void inject(ClubSwitcherActivity activity) {
        ClubSwitcherPresenter presenter = new ClubSwitcherPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.retrieveInteractor = createClubSwitcherRetrieveInteractor();
        presenter.clubFeatures = createClubFeatures();
        presenter.navigator = createNavigator();
        presenter.switchClub = provideSwitchClub();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.syncWorkerManager = createSyncWorkerManager();
        activity.presenter = presenter;
        activity.adapter = createClubSwitcherAdapter();
    }

    /**
     * The dimension converter and the activity argument are only checked for null. Neither value
     * is stored by this checking step, but the method still throws if either one is null.
     */
    @Override
    public final void inject(ScheduleWebviewActivity activity) {
        Objects.requireNonNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(activity);
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        activity.analyticsInteractor = provideAnalyticsInteractor();
    }

    /**
     * The mapper needs its navigation-item mapper and home-screen settings mapper set before it is
     * handed to the requester.
     */
    public final ClubAppSettingsRequester createClubAppSettingsRequester() {
        ClubAppSettingsRequester requester = new ClubAppSettingsRequester();
        requester.apiClient = provideApiClient();
        ClubAppSettingsMapper mapper = new ClubAppSettingsMapper();
        mapper.navigationItemMapper = new NavigationItemMapper();
        mapper.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
        requester.clubAppSettingsMapper = mapper;
        requester.apiResponseParser = new ClubAppSettingsApiResponseParser();
        return requester;
    }

    public final ImageUploadRequester createImageUploadRequester() {
        ImageUploadRequester requester = new ImageUploadRequester();
        requester.apiClient = provideApiClient();
        return requester;
    }

    /**
     * Builds the mapper completely, including resources, user details, duration formatter and
     * activity mapper, before attaching it to the repository.
     */
    public final WorkoutEditorItemRepository createWorkoutEditorItemRepository() {
        WorkoutEditorItemRepository repository = new WorkoutEditorItemRepository();
        WorkoutEditorItemMapper mapper = new WorkoutEditorItemMapper();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        mapper.userDetails = createUserDetails();
        mapper.durationFormatter = createDurationFormatter();
        mapper.activityMapper = createActivityMapper();
        repository.mapper = mapper;
        return repository;
    }

    /**
     * The model is assembled bottom-up: measurement mapper, then item mapper with its formatter
     * and definition repository, then the device and data mapper.
     */
    @Override
    public final void inject(ZallaFenOnyxMeasurementActivity activity) {
        ZallaFenOnyxMeasurementPresenter presenter = new ZallaFenOnyxMeasurementPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ZallaFenOnyxMeasurementModel model = new ZallaFenOnyxMeasurementModel();
        ZallaFenOnyxMeasurementMapper mapper = new ZallaFenOnyxMeasurementMapper();
        mapper.bodyMetricFactory = createBodyMetricFactory();
        model.measurementMapper = mapper;
        ZallaFenOnyxMeasurementItemMapper itemMapper = new ZallaFenOnyxMeasurementItemMapper();
        BodyMetricValueUnitFormatter formatter = new BodyMetricValueUnitFormatter();
        formatter.durationFormatter = createDurationFormatter();
        formatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
        itemMapper.valueUnitFormatter = formatter;
        itemMapper.repository = createBodyMetricDefinitionRepository();
        model.measurementItemMapper = itemMapper;
        model.zallaFenOnyx = createZallaFenOnyx();
        model.bodyMetricDataMapper = createBodyMetricDataMapper();
        // The model and the presenter each receive their own result from
        // provideAnalyticsInteractor().
        model.analyticsInteractor = provideAnalyticsInteractor();
        presenter.model = model;
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        presenter.accentColor = color;
        presenter.navigator = createNavigator();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        activity.userDetails = createUserDetails();
    }

    /**
     * The dialog factory and unit converter below are built and then discarded, so this screen
     * keeps neither of them.
     */
    @Override
    public final void inject(ProgressTrackerDetailActivity activity) {
        activity.presenter = createProgressTrackerDetailPresenter();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        createDialogFactory();
        createBodyMetricUnitSystemConverter();
        activity.becomeProController = createBecomeProController();
    }

    public final ClubDetailItemMapper createClubDetailItemMapper() {
        ClubDetailItemMapper mapper = new ClubDetailItemMapper();
        PlatformUrl url = applicationComponent.platformUrl();
        Objects.requireNonNull(url, "Cannot return null from a non-@Nullable component method");
        mapper.platformUrl = url;
        mapper.clubFeatures = createClubFeatures();
        mapper.imageLoader = createImageLoader();
        mapper.userMapper = createUserMapper();
        mapper.userDetails = createUserDetails();
        return mapper;
    }

    /**
     * Every call creates a new repository with a new mapper and a new coach-client repository.
     */
    public final MedicalInfoRepository createMedicalInfoRepository() {
        MedicalInfoRepository repository = new MedicalInfoRepository();
        repository.mapper = new MedicalInfoMapper();
        repository.coachClientRepository = createCoachClientRepository();
        return repository;
    }

    public final WorkoutPreviewRetrieveInteractor createWorkoutPreviewRetrieveInteractor() {
        WorkoutPreviewRetrieveInteractor interactor = new WorkoutPreviewRetrieveInteractor();
        interactor.planDefinitionRepository = createPlanDefinitionRepository();
        WorkoutPreviewListItemMapper mapper = new WorkoutPreviewListItemMapper();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        interactor.workoutPreviewListItemMapper = mapper;
        interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
        return interactor;
    }

    /**
     * Injects the activity first, then builds the presenter and its schedule interactor. The
     * accent color is checked and assigned last.
     */
    @Override
    public final void inject(ScheduleActivity activity) {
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
        SchedulePresenter presenter = new SchedulePresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.userDetails = createUserDetails();
        ScheduleInteractor interactor = new ScheduleInteractor();
        // The result is discarded; the interactor takes no user details.
        createUserDetails();
        ResourceRetriever interactorRetriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(interactorRetriever, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = interactorRetriever;
        interactor.dateFormatter = new DateFormatter();
        // The filter interactor gets its own user details, API client, definition repository and
        // prefs interactor, none of them shared with the presenter.
        ScheduleFilterInteractor filterInteractor = new ScheduleFilterInteractor();
        filterInteractor.userDetails = createUserDetails();
        filterInteractor.apiClient = createRetrofitApiClient();
        filterInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
        filterInteractor.scheduleFilterPrefsInteractor = new ScheduleFilterPrefsInteractor();
        interactor.filterInteractor = filterInteractor;
        interactor.scheduleRetrieveInteractor = createScheduleRetrieveInteractor();
        interactor.scheduleEventMapper = createScheduleEventMapper();
        presenter.interactor = interactor;
        presenter.networkDetector = createNetworkDetector();
        presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.clubFeatures = createClubFeatures();
        activity.presenter = presenter;
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        // The result is discarded; this activity receives no dialog factory from this method.
        createDialogFactory();
    }

    /**
     * The presenter and the options interactor each get a new ActivityDurationCalculator, so no
     * calculator state is shared between them.
     */
    @Override
    public final void inject(TrainingSummaryActivity activity) {
        TrainingSummaryPresenter presenter = new TrainingSummaryPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.activityInfoRepository = createActivityInfoRepository();
        presenter.activityDurationCalculator = new ActivityDurationCalculator();
        TrainingSummaryOptionsInteractor interactor = new TrainingSummaryOptionsInteractor();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = retriever;
        interactor.activityDurationCalculator = new ActivityDurationCalculator();
        interactor.durationFormatter = createDurationFormatter();
        interactor.userDetails = createUserDetails();
        presenter.optionsInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.userDetails = createUserDetails();
        activity.presenter = presenter;
        activity.imageLoader = createImageLoader();
        activity.imagePickerController = createImagePickerController();
        activity.dialogFactory = createDialogFactory();
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.primaryColor = color;
        AccentColor accentColor = applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = accentColor;
        DimensionConverter converter = applicationComponent.dimensionConverter();
        Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
        activity.dimensionConverter = converter;
        // The result is discarded. Only the presenter keeps an analytics interactor from this
        // method.
        provideAnalyticsInteractor();
        activity.activityAudioPlayer = createActivityAudioPlayer();
        activity.userDetails = createUserDetails();
        activity.editCoachClientInteractor = createEditCoachClientInteractor();
    }

    public final ClubFeatureRepository createClubFeatureRepository() {
        ClubFeatureRepository repository = new ClubFeatureRepository();
        repository.clubFeatureMapper = new ClubFeatureMapper();
        return repository;
    }

    public final MessageRequester createMessageRequester() {
        MessageRequester requester = new MessageRequester();
        requester.apiClient = provideApiClient();
        requester.messageMapper = new MessageMapper();
        requester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        requester.userCompactMapper = new UserCompactMapper();
        requester.userDetails = createUserDetails();
        requester.retrofitApiClient = createRetrofitApiClient();
        return requester;
    }

    @Override
    public final void inject(StreamItemLikersActivity activity) {
        StreamItemLikersPresenter presenter = new StreamItemLikersPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.userListBus = new UserListBus();
        presenter.networkDetector = createNetworkDetector();
        presenter.socialUpdateRequester = provideSocialUpdateRequester();
        presenter.messageRequester = createMessageRequester();
        presenter.userListItemMapper = new UserListItemMapper();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
    }

    /**
     * The user details and the application context are requested and checked but never stored. A
     * null application context still stops the injection here.
     */
    @Override
    public final void inject(ActivityInstructionsActivity activity) {
        ActivityInstructionsPresenter presenter = new ActivityInstructionsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        createUserDetails();
        Objects.requireNonNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Builds a new ClubFeatures on every call. Its context is read from the parent component and
     * must not be null.
     */
    public final ClubFeatures createClubFeatures() {
        ClubFeatures features = new ClubFeatures();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        features.context = context;
        features.userDetails = createUserDetails();
        return features;
    }

    /**
     * Builds the factory for the monolith API, setting the platform URL, credentials,
     * act-as-other-account provider, certificate transparency and app information. It uses the
     * application context, while ClubFeatures uses context().
     */
    public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
        MonolithRetrofitFactory factory = new MonolithRetrofitFactory();
        PlatformUrl url = applicationComponent.platformUrl();
        Objects.requireNonNull(url, "Cannot return null from a non-@Nullable component method");
        factory.platformUrl = url;
        factory.userCredentialsProvider = createUserCredentialsProvider();
        ActAsOtherAccountProvider provider = new ActAsOtherAccountProvider();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        provider.resourceRetriever = retriever;
        // A fresh DevSettingsModel is created here, so this provider does not share that model
        // with any other object built in this class.
        provider.devSettingsModel = new DevSettingsModel();
        factory.actAsOtherAccountProvider = provider;
        factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
        factory.appInformationProvider = new AppInformationProvider();
        Context context = applicationComponent.applicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        factory.context = context;
        return factory;
    }

    /**
     * Unlike the other injectors, this one writes to the activity through the generated members
     * injector instead of assigning fields directly.
     */
    @Override
    public final void inject(CoachMembershipActivity activity) {
        CoachMembershipPresenter presenter = new CoachMembershipPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.coachIabInteractor = createCoachIabInteractor();
        presenter.coachMembershipInteractor = new CoachMembershipInteractor();
        presenter.syncWorkerManager = createSyncWorkerManager();
        // The navigator is created and then discarded, so the membership presenter gets no
        // navigator from here.
        createNavigator();
        presenter.userDetails = createUserDetails();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.networkDetector = createNetworkDetector();
        AppPackage appPackage = applicationComponent.appPackage();
        Objects.requireNonNull(appPackage, "Cannot return null from a non-@Nullable component method");
        presenter.appPackage = appPackage;
        CoachMembershipActivity_MembersInjector.injectPresenter(activity, presenter);
        CoachMembershipActivity_MembersInjector.injectDialogFactory(activity, createDialogFactory());
    }
}
