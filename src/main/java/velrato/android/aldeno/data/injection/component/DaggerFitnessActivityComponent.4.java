package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper;
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.usersettings.UserSettingsMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.features.zallafen.domain.model.ZallaFenBondInteractor;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoCommandFactory;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoController;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseController;
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.ActivityFilterEquipmentItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter;
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory;
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.access.aldeno.view.AccessActivity;
import velrato.android.aldeno.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.model.IntakeModel;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.aldeno.presentation.screen.coach.client.goal.CoachClientGoalInteractor;
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.model.WelriNexRemoteInteractor;
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.presenter.ProfessionalProfileEditorPresenter;
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity;
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model.ZallaFenConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.group.overview.GroupOverviewBus;
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItemMapper;
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItemRepository;
import velrato.android.aldeno.presentation.screen.group.overview.presenter.GroupOverviewPresenter;
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationFabInteractor;
import velrato.android.aldeno.presentation.screen.onboarding.habit.presenter.HabitIntakePresenter;
import velrato.android.aldeno.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.android.aldeno.presentation.screen.progress.log.FitnessProgressLoggingActivity;
import velrato.android.aldeno.presentation.screen.progress.overview.presenter.ProgressOverviewPresenter;
import velrato.android.aldeno.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.aldeno.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.aldeno.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.training.view.TrainingSettingsActivity;
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus;
import velrato.android.aldeno.presentation.screen.ixretix._page.group.SearchGroupsBus;
import velrato.android.aldeno.presentation.screen.ixretix.presenter.IxreTixPresenter;
import velrato.android.aldeno.presentation.screen.ixretix.view.IxreTixActivity;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.video.StreamingVideoActivity;
import velrato.android.aldeno.presentation.widget.headerimageview.HeaderImageViewActivity;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
  public final ApplicationComponent applicationComponent;

  public final FitnessLibraryNavigationModule navigationModule;

  /**
   * Its get() supplies the Activity that the navigators built here hold on to. Because navigators
   * keep this reference, they must not outlive the component that made them.
   */
  public Provider<Activity> activityProvider;

  /**
   * Its get() supplies the Lifecycle handed to every presenter. It is read once for each
   * injection, when the presenter is built.
   */
  public Provider<Lifecycle> lifecycleProvider;

  /**
   * Wires the activity browser screen. Because the presenter is assigned to the activity only
   * after it is fully built, the activity never sees a half-filled presenter.
   */
  @Override
  public final void injectActivityBrowser(ActivityBrowserActivity activity) {
    activity.userDetails = createUserDetails();
    ActivityBrowserPresenter presenter = new ActivityBrowserPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ActivityBrowserModel model = new ActivityBrowserModel();
    model.repository = createActivityBrowserItemRepository();
    presenter.model = model;
    // Null-checked here, so a null resourceRetriever makes injection throw before the presenter is
    // attached to the activity.
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    // The result is thrown away and only the null check remains. Removing this line means a null
    // primaryColor would no longer fail injection of this screen.
    Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    // This navigator is built and then dropped, so nothing keeps a reference to it; only the
    // activityProvider.get() call has an effect.
    new NavigatorActivityUI().activity = activityProvider.get();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    ActivityFilterEquipmentItemRepository activityFilterEquipmentItemRepository = new ActivityFilterEquipmentItemRepository();
    activityFilterEquipmentItemRepository.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    presenter.activityFilterEquipmentItemRepository = activityFilterEquipmentItemRepository;
    activity.presenter = presenter;
    new NavigatorActivityUI().activity = activityProvider.get();
    activity.trainingNavigator = createTrainingNavigator();
    // The module is read into a local so it can be passed to the factory proxy together with the
    // navigator built below.
    FitnessLibraryNavigationModule navigationModule = this.navigationModule;
    Navigator navigator = createNavigator();
    // The value the proxy returns is not used. The activity gets the Navigator instance built just
    // above, so it is that object, not the proxy result, that ends up in coachNavigator.
    FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory.proxyProvideCoachNavigator(navigationModule, navigator);
    activity.coachNavigator = navigator;
    createDialogFactory();
    // This is a second primaryColor null check with the result discarded, the same as the one
    // above.
    Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    activity.dateFormatter = new DateFormatter();
  }

  /**
   * Builds a ClubMapper with a fresh feature mapper and a fresh subscribed-content mapper. The
   * createUserDetails() result is thrown away and is not put on either mapper.
   */
  public final ClubMapper createClubMapper() {
    ClubMapper result = new ClubMapper();
    result.clubFeatureMapper = new ClubFeatureMapper();
    ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
    createUserDetails();
    result.clubSubscribedContentMapper = clubSubscribedContentMapper;
    return result;
  }

  /**
   * The ZallaFen Go and Pulse objects and the context lookup are created for their side effects
   * only. The returned interactor gets just userDetails and clubFeatures.
   */
  public final NavigationFabInteractor createNavigationFabInteractor() {
    NavigationFabInteractor result = new NavigationFabInteractor();
    result.userDetails = createUserDetails();
    result.clubFeatures = createClubFeatures();
    createZallaFenGo();
    createZallaFenPulse();
    Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Wires the coach profile editor. The presenter and the remote interactor each get their own
   * UserDetails instance from separate createUserDetails() calls.
   */
  @Override
  public final void injectProfessionalProfileEditor(ProfessionalProfileEditorActivity activity) {
    ProfessionalProfileEditorPresenter presenter = new ProfessionalProfileEditorPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.networkDetector = createNetworkDetector();
    presenter.userDetails = createUserDetails();
    // This image loader is thrown away. The activity gets a separate one from createImageLoader()
    // further down.
    createImageLoader();
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.imagePickerController = createImagePickerController();
    presenter.bitmapResizer = new BitmapResizer();
    presenter.userProfileImageInteractor = createUserProfileImageInteractor();
    WelriNexRemoteInteractor welriNexRemoteInteractor = new WelriNexRemoteInteractor();
    welriNexRemoteInteractor.welriNexRequester = createWelriNexRequester();
    welriNexRemoteInteractor.welriNexMapper = createWelriNexMapper();
    welriNexRemoteInteractor.userDetails = createUserDetails();
    presenter.welriNexRemoteInteractor = welriNexRemoteInteractor;
    presenter.navigator = createNavigator();
    // Only null-checked; the densityInteractor is not stored on the presenter.
    Objects.requireNonNull(applicationComponent.densityInteractor(), "Cannot return null from a non-@Nullable component method");
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
    activity.imageLoader = createImageLoader();
    activity.dialogFactory = createDialogFactory();
    activity.accentColor = Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    // A new keyboard helper is made for each injection, so activities never share one.
    AdjustResizeKeyboardHelper adjustResizeKeyboardHelper = new AdjustResizeKeyboardHelper();
    activity.keyboardHelper = adjustResizeKeyboardHelper;
  }

  /**
   * Wires the activity detail screen. The three interactors built here each get their own
   * ActivityRepository, so they do not share any state held inside the repository.
   */
  @Override
  public final void injectActivityDetail(ActivityDetailActivity activity) {
    ActivityDetailPresenter presenter = new ActivityDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    // Its result is unused. The detail interactor gets a separate repository from the next call.
    createActivityRepository();
    ActivityDetailInteractor activityDetailInteractor = new ActivityDetailInteractor();
    activityDetailInteractor.activityRepository = createActivityRepository();
    activityDetailInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
    activityDetailInteractor.activityInstructionRepository = new ActivityInstructionRepository();
    activityDetailInteractor.activityEquipmentMapper = new ActivityEquipmentMapper();
    activityDetailInteractor.activityFactory = createActivityFactory();
    presenter.activityDetailInteractor = activityDetailInteractor;
    ActivityHistoryInteractor activityHistoryInteractor = new ActivityHistoryInteractor();
    activityHistoryInteractor.activityRepository = createActivityRepository();
    activityHistoryInteractor.userDetails = createUserDetails();
    presenter.activityHistoryInteractor = activityHistoryInteractor;
    presenter.userDetails = createUserDetails();
    presenter.proNavigator = getProNavigator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
    activity.userDetails = createUserDetails();
    ActivityDetailEquipmentAdapter activityDetailEquipmentAdapter = new ActivityDetailEquipmentAdapter();
    activityDetailEquipmentAdapter.imageLoader = createImageLoader();
    // Null check only; the adapter does not receive the densityInteractor.
    Objects.requireNonNull(applicationComponent.densityInteractor(), "Cannot return null from a non-@Nullable component method");
    activity.equipmentAdapter = activityDetailEquipmentAdapter;
    activity.navigator = createNavigator();
    activity.dialogFactory = createDialogFactory();
    activity.becomeProController = createBecomeProController();
    activity.dateFormatter = new DateFormatter();
  }

  /**
   * Builds a credit requester using a fresh API client and fresh mappers for each call.
   */
  public final ClubMemberCreditApiRequester createClubMemberCreditApiRequester() {
    ClubMemberCreditApiRequester result = new ClubMemberCreditApiRequester();
    result.clubMemberCreditMapper = new ClubMemberCreditMapper();
    result.clubMemberCreditHistoryItemMapper = new ClubMemberCreditHistoryItemMapper();
    result.coachApiClient = createCoachApiClient();
    return result;
  }

  /**
   * Builds the main Navigator bound to the current Activity. Because each call makes a new
   * Navigator, screens that inject several navigators hold separate instances.
   */
  public final Navigator createNavigator() {
    Navigator navigator = new Navigator();
    navigator.activity = activityProvider.get();
    navigator.userDetails = createUserDetails();
    navigator.externalActionHandler = createExternalActionHandler();
    // Null check only; primaryColor is not stored on the navigator.
    Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    navigator.displayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
    NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
    navigatorVideoWorkout.activity = activityProvider.get();
    navigator.videoWorkoutNavigator = navigatorVideoWorkout;
    // The remote config interactor and club features made here are thrown away. The navigator only
    // receives the autologin URL generator.
    new FirebaseRemoteConfigInteractor();
    createClubFeatures();
    navigator.autologinUrlGenerator = createAutologinUrlGenerator();
    return navigator;
  }

  /**
   * Wires habit onboarding. The result of createHabitWeekInteractor() is discarded and only the
   * habit interactor goes to the presenter.
   */
  @Override
  public final void injectHabitIntake(HabitIntakeActivity activity) {
    HabitIntakePresenter presenter = new HabitIntakePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    createHabitWeekInteractor();
    presenter.habitInteractor = createHabitInteractor();
    presenter.navigator = createNavigator();
    presenter.userDetails = createUserDetails();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * The presenter and the activity each get their own AudioPreferences from separate
   * provideAudioPreferences() calls.
   */
  @Override
  public final void injectTrainingSettings(TrainingSettingsActivity activity) {
    TrainingSettingsPresenter presenter = new TrainingSettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.audioPreferences = provideAudioPreferences();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.displayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
    activity.presenter = presenter;
    activity.audioPreferences = provideAudioPreferences();
  }

  /**
   * Builds a member repository with its own UserDetails and a fresh mapper.
   */
  public final ClubMemberRepository createClubMemberRepository() {
    ClubMemberRepository result = new ClubMemberRepository();
    result.userDetails = createUserDetails();
    result.mapper = new ClubMemberMapper();
    return result;
  }

  /**
   * The ZallaFen navigator gets club features and an external action handler but, unlike
   * Navigator, no Activity.
   */
  public final NavigatorZallaFen createNavigatorZallaFen() {
    NavigatorZallaFen navigatorZallaFen = new NavigatorZallaFen();
    navigatorZallaFen.clubFeatures = createClubFeatures();
    navigatorZallaFen.externalActionHandler = createExternalActionHandler();
    return navigatorZallaFen;
  }

  /**
   * Wires the intake editor. The data mapper and the factory each get their own
   * CoachClientRepository, and the goal interactor uses a separate MedicalInfoRepository from the
   * model's.
   */
  @Override
  public final void injectEditIntake(EditIntakeActivity activity) {
    IntakePresenter presenter = new IntakePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    IntakeModel intakeModel = new IntakeModel();
    intakeModel.medicalInfoRepository = createMedicalInfoRepository();
    MedicalInfoDataMapper medicalInfoDataMapper = new MedicalInfoDataMapper();
    medicalInfoDataMapper.coachClientRepository = createCoachClientRepository();
    medicalInfoDataMapper.mapper = new MedicalInfoMapper();
    intakeModel.dataMapper = medicalInfoDataMapper;
    // The result is discarded and is not stored on the model.
    createUserDetails();
    presenter.model = intakeModel;
    presenter.navigator = createNavigator();
    MedicalInfoFactory medicalInfoFactory = new MedicalInfoFactory();
    medicalInfoFactory.coachClientRepository = createCoachClientRepository();
    presenter.factory = medicalInfoFactory;
    presenter.clubFeatures = createClubFeatures();
    presenter.goalInteractor = createGoalRetrieveInteractor();
    CoachClientGoalInteractor coachClientGoalInteractor = new CoachClientGoalInteractor();
    coachClientGoalInteractor.medicalInfoRepository = createMedicalInfoRepository();
    coachClientGoalInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
    presenter.clientGoalInteractor = coachClientGoalInteractor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * This screen only needs primaryColor, which is null-checked so a null value fails injection.
   */
  @Override
  public final void injectStreamingVideo(StreamingVideoActivity activity) {
    activity.primaryColor = Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
  }

  public final ClubMemberRequester createClubMemberRequester() {
    ClubMemberRequester result = new ClubMemberRequester();
    result.apiClient = provideApiClient();
    return result;
  }

  /**
   * Aggregates the four ZallaFen device controllers. The Pulse controller is made with no
   * dependencies, while the others come from create* calls.
   */
  public final ZallaFenBondInteractor createZallaFenBondInteractor() {
    ZallaFenBondInteractor result = new ZallaFenBondInteractor();
    result.zallaFenOnyxController = createZallaFenOnyxController();
    result.zallaFenOnyxSeController = createZallaFenOnyxSeController();
    result.zallaFenGoController = createZallaFenGoController();
    ZallaFenPulseController zallaFenPulseController = new ZallaFenPulseController();
    result.zallaFenPulseController = zallaFenPulseController;
    result.analyticsInteractor = provideAnalyticsInteractor();
    // This uses applicationContext(), not context(), so the interactor does not keep the value
    // that other builders here get from context().
    result.context = Objects.requireNonNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * The accentColor check only guards against null; the value is not injected into the activity.
   */
  @Override
  public final void injectAccess(AccessActivity activity) {
    activity.presenter = createAccessPresenter();
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    activity.view = createAccessView();
  }

  /**
   * Wires the group overview. Its GroupOverviewBus is made here, so it is not shared with any
   * other screen.
   */
  @Override
  public final void injectGroupOverview(GroupOverviewActivity activity) {
    GroupOverviewPresenter presenter = new GroupOverviewPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    GroupOverviewItemRepository groupOverviewItemRepository = new GroupOverviewItemRepository();
    groupOverviewItemRepository.mapper = new GroupOverviewItemMapper();
    presenter.itemRepository = groupOverviewItemRepository;
    GroupOverviewBus groupOverviewBus = new GroupOverviewBus();
    presenter.groupOverviewBus = groupOverviewBus;
    presenter.navigator = createNavigator();
    presenter.groupRequester = createGroupRequester();
    presenter.syncWorkerManager = createSyncWorkerManager();
    // Only reads the static SyncBus field, and the local is never used afterwards.
    Object syncFinishedSubject = SyncBus.syncFinishedSubject;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * Each repository gets its own ClubMapper graph.
   */
  public final ClubRepository createClubRepository() {
    ClubRepository result = new ClubRepository();
    result.clubMapper = createClubMapper();
    return result;
  }

  /**
   * Collects all ZallaFen device models. Each device and the bond interactor are separate new
   * instances, so none share state with objects built for other screens.
   */
  public final ZallaFenConnectionOverviewModel createZallaFenConnectionOverviewModel() {
    ZallaFenConnectionOverviewModel result = new ZallaFenConnectionOverviewModel();
    result.userDetails = createUserDetails();
    result.zallaFenOnyx = createZallaFenOnyx();
    result.zallaFenOnyxSe = createZallaFenOnyxSe();
    result.zallaFenGo = createZallaFenGo();
    result.zallaFenPulse = createZallaFenPulse();
    result.clubFeatures = createClubFeatures();
    result.zallaFenBondInteractor = createZallaFenBondInteractor();
    return result;
  }

  /**
   * Wires progress logging, where the activity itself holds the ZallaFen devices and navigator.
   */
  @Override
  public final void injectFitnessProgressLogging(FitnessProgressLoggingActivity activity) {
    activity.presenter = createProgressLoggingPresenter();
    activity.dateFormatter = new DateFormatter();
    activity.dialogFactory = createDialogFactory();
    activity.navigatorZallaFen = createNavigatorZallaFen();
    activity.zallaFenOnyx = createZallaFenOnyx();
    activity.zallaFenOnyxSe = createZallaFenOnyxSe();
    activity.userDetails = createUserDetails();
    activity.clubFeatures = createClubFeatures();
  }

  @Override
  public final void injectHeaderImageView(HeaderImageViewActivity activity) {
    activity.imageLoader = createImageLoader();
    activity.userDetails = createUserDetails();
  }

  public final ClubRequester createClubRequester() {
    ClubRequester result = new ClubRequester();
    result.apiClient = provideApiClient();
    result.responseParser = new ClubV0ApiResponseParser();
    result.singleResponseParser = new ClubV0SingleApiResponseParser();
    result.clubMapper = createClubMapper();
    result.userDetails = createUserDetails();
    return result;
  }

  /**
   * Builds a ZallaFen Go model. The packageManager and resourceRetriever are null-checked, so a
   * null value fails the build.
   */
  public final ZallaFenGo createZallaFenGo() {
    ZallaFenGo result = new ZallaFenGo();
    result.clubFeatures = createClubFeatures();
    result.packageManager = Objects.requireNonNull(applicationComponent.packageManager(), "Cannot return null from a non-@Nullable component method");
    result.userDetails = createUserDetails();
    result.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Wires notification settings. The model and the presenter each get a separate
   * ReminderNotificationController.
   */
  @Override
  public final void injectNotificationSettings(NotificationSettingsActivity activity) {
    NotificationSettingsPresenter presenter = new NotificationSettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    NotificationSettingsModel notificationSettingsModel = new NotificationSettingsModel();
    UserSettingsRequester userSettingsRequester = new UserSettingsRequester();
    userSettingsRequester.apiClient = provideApiClient();
    UserSettingsMapper userSettingsMapper = new UserSettingsMapper();
    // The mapper and the requester get separate UserDetails instances.
    userSettingsMapper.userDetails = createUserDetails();
    userSettingsRequester.userSettingsMapper = userSettingsMapper;
    userSettingsRequester.userDetails = createUserDetails();
    notificationSettingsModel.userSettingsRequester = userSettingsRequester;
    notificationSettingsModel.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
    notificationSettingsModel.reminderNotificationController = createReminderNotificationController();
    presenter.model = notificationSettingsModel;
    presenter.networkDetector = createNetworkDetector();
    presenter.clubFeatures = createClubFeatures();
    presenter.reminderNotificationController = createReminderNotificationController();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.externalActionHandler = createExternalActionHandler();
    presenter.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    activity.presenter = presenter;
    // Its result is discarded; the presenter already holds its own ClubFeatures.
    createClubFeatures();
    activity.dialogFactory = createDialogFactory();
  }

  /**
   * Each of the three buses is new for every injection, so they are only shared inside this
   * screen's presenter.
   */
  @Override
  public final void injectIxreTix(IxreTixActivity activity) {
    IxreTixPresenter presenter = new IxreTixPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.ixreTixBus = new IxreTixBus();
    presenter.searchGroupsBus = new SearchGroupsBus();
    presenter.userListBus = new UserListBus();
    presenter.navigator = createNavigator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * The first createUserDetails() result is discarded. The repository gets the instance from the
   * second call.
   */
  public final ClubSubscribedContentRepository createClubSubscribedContentRepository() {
    ClubSubscribedContentRepository result = new ClubSubscribedContentRepository();
    ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
    createUserDetails();
    result.mapper = clubSubscribedContentMapper;
    result.userDetails = createUserDetails();
    return result;
  }

  /**
   * The command factory receives context(), not applicationContext().
   */
  public final ZallaFenGoController createZallaFenGoController() {
    ZallaFenGoController result = new ZallaFenGoController();
    ZallaFenGoCommandFactory zallaFenGoCommandFactory = new ZallaFenGoCommandFactory();
    zallaFenGoCommandFactory.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    result.commandFactory = zallaFenGoCommandFactory;
    return result;
  }

  /**
   * Wires the progress overview with a Navigator of its own that is bound to the current Activity.
   */
  @Override
  public final void injectProgressOverview(ProgressOverviewActivity activity) {
    ProgressOverviewPresenter presenter = new ProgressOverviewPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.navigator = createNavigator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }
}
