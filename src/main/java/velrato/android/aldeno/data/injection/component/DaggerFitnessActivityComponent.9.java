package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor;
import velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter;
import velrato.android.ui.activity.domain.repository.ActivityInfoInteractor;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter.StrengthActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.ActivityNotesPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.CopyWorkout;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemRepository;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor;
import velrato.android.aldeno.data.location.LocationSettingsBus;
import velrato.android.aldeno.data.location.LocationSettingsController;
import velrato.android.aldeno.data.wifi.WifiConnectInteractor;
import velrato.android.aldeno.domain.db.notification.NotificationRepository;
import velrato.android.aldeno.domain.model.notification.NotificationMapper;
import velrato.android.aldeno.domain.sync.task.googlefit.GoogleFitSyncTask;
import velrato.android.aldeno.domain.wifi.meraki.MerakiWifiInteractor;
import velrato.android.aldeno.presentation.navigation.DeeplinkBus;
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.model.ComposeNoteSaveInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter;
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.aldeno.presentation.screen.followers.presenter.UserFollowersPresenter;
import velrato.android.aldeno.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.aldeno.presentation.screen.home.overview.model.HomePromotionInteractor;
import velrato.android.aldeno.presentation.screen.home.overview.model.HomeScreenTabsInteractor;
import velrato.android.aldeno.presentation.screen.home.overview.presenter.HomeNavigationPresenter;
import velrato.android.aldeno.presentation.screen.home.overview.presenter.HomePresenter;
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.aldeno.presentation.screen.settings.profile.presenter.AccountSettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutInteractor;
import velrato.android.aldeno.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter;
import velrato.android.aldeno.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.aldeno.presentation.widget.dialog.userprofile.FitnessEditNameDialog;
import velrato.android.aldeno.presentation.widget.dialog.userprofile.FitnessEditUserEmailDialog;
import velrato.android.aldeno.presentation.widget.dialog.userprofile.FitnessEditUsernameDialog;
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryBus;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger component scoped to one screen. Every inject method builds a fresh object graph on each
 * call, so no presenter, interactor or mapper is shared between two screens or between two
 * injections of the same screen. Bindings that must be shared come from applicationComponent, or
 * from the three Provider fields, which all supply values for the current activity.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
  /**
   * Parent graph that supplies app-wide objects through single-letter accessors. Each accessor
   * result is null-checked at the point of use, because these bindings are declared non-nullable.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Supplies the host Activity. It is read more than once within a single injection (see
   * injectHomeActivity), so any instance sharing depends on how this provider is bound, not on
   * this class.
   */
  public Provider<Activity> activityProvider;

  /**
   * Every presenter's lifecycle field is taken from this provider right after the presenter is
   * built, so the presenter can tie its work to the screen's lifecycle.
   */
  public Provider<Lifecycle> lifecycleProvider;

  /**
   * A builder rather than a built client. Each IabInteractor gets its own builder from the
   * provider in createProIabInteractor.
   */
  public Provider<BillingClient.Builder> billingClientBuilderProvider;

  /**
   * Fills the editor screen and its presenter. The presenter is fully wired before it is set on
   * the activity, so the activity never holds a half-built presenter.
   */
  @Override
  public final void injectStrengthActivityEditorActivity(StrengthActivityEditorActivity activity) {
    StrengthActivityEditorPresenter presenter = new StrengthActivityEditorPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ResourceRetriever retriever = applicationComponent.P();
    // Fails fast with NullPointerException during injection rather than later on first use.
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = retriever;
    WeightUnit unit = applicationComponent.s();
    Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
    presenter.weightUnit = unit;
    presenter.activityCalorieCalculator = activityCalorieCalculator();
    activity.presenter = presenter;
    // Asks the parent for the unit a second time instead of reusing the presenter's value. The two
    // fields hold the same object only if the parent scopes this binding.
    WeightUnit activityWeightUnit = applicationComponent.s();
    Objects.requireNonNull(activityWeightUnit, "Cannot return null from a non-@Nullable component method");
    activity.weightUnit = activityWeightUnit;
    SoftKeyboardController controller = applicationComponent.G();
    Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable component method");
    activity.softKeyboardController = controller;
    // Built fresh on each injection, so keyboard-resize state stays with this one activity.
    activity.adjustResizeKeyboardHelper = new AdjustResizeKeyboardHelper();
  }

  @Override
  public final void injectActivityNotesActivity(ActivityNotesActivity activity) {
    ActivityNotesPresenter presenter = new ActivityNotesPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ActivityInfoInteractor interactor = new ActivityInfoInteractor();
    interactor.activityDataMapper = createActivityDataMapper();
    presenter.activityInfoInteractor = interactor;
    activity.presenter = presenter;
  }

  /**
   * Builds a new calculator on every call. The strength editor and the workout detail item mapper
   * each get their own instance.
   */
  public final ActivityCalorieCalculator activityCalorieCalculator() {
    ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
    calculator.userDetails = createUserDetails();
    calculator.weightConverter = new WeightConverter();
    calculator.durationCalculator = new ActivityDurationCalculator();
    return calculator;
  }

  /**
   * Builds the interactor that injectHomeActivity's diary path uses through
   * createDiaryItemInteractor.
   */
  public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
    DiaryEventItemInteractor interactor = new DiaryEventItemInteractor();
    interactor.eventItemMapper = new DiaryEventItemMapper();
    interactor.userDetails = createUserDetails();
    // Result discarded. The call stays only for the work done inside the factory; the interactor
    // receives no repository from it.
    createActivityRepository();
    interactor.activityDataMapper = createActivityDataMapper();
    return interactor;
  }

  public final PlanInstanceRepository planInstanceRepository() {
    PlanInstanceRepository repository = new PlanInstanceRepository();
    repository.planInstanceMapper = new PlanInstanceMapper();
    return repository;
  }

  /**
   * Wires the followers list. The presenter gets its own UserListBus and UserListItemMapper, so
   * list events from this screen do not reach other screens through these instances.
   */
  @Override
  public final void injectUserFollowersActivity(UserFollowersActivity activity) {
    UserFollowersPresenter presenter = new UserFollowersPresenter();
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
   * Each of the three profile dialogs gets separate requester, mapper and dialog-factory
   * instances. Only the username and email dialogs receive a network detector argument. The
   * activity, its presenter and the dialogs each hold their own userDetails object.
   */
  @Override
  public final void injectAccountSettingsActivity(AccountSettingsActivity activity) {
    AccentColor color = applicationComponent.t();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    activity.accentColor = color;
    activity.userDetails = createUserDetails();
    activity.navigator = createNavigator();
    FitnessEditNameDialog dialog = new FitnessEditNameDialog();
    dialog.userRequester = createUserRequester();
    dialog.userMapper = createUserMapper();
    dialog.dialogFactory = createDialogFactory();
    dialog.userDetails = createUserDetails();
    dialog.fitnessUserRequester = createFitnessUserRequester();
    activity.editNameDialog = dialog;
    FitnessEditUsernameDialog usernameDialog = new FitnessEditUsernameDialog();
    // Result discarded. FitnessEditUsernameDialog is given no networkDetector here, unlike the
    // email dialog below.
    createNetworkDetector();
    usernameDialog.userRequester = createUserRequester();
    usernameDialog.userMapper = createUserMapper();
    usernameDialog.dialogFactory = createDialogFactory();
    usernameDialog.userDetails = createUserDetails();
    usernameDialog.fitnessUserRequester = createFitnessUserRequester();
    activity.editUsernameDialog = usernameDialog;
    FitnessEditUserEmailDialog emailDialog = new FitnessEditUserEmailDialog();
    emailDialog.networkDetector = createNetworkDetector();
    emailDialog.userRequester = createUserRequester();
    emailDialog.userMapper = createUserMapper();
    emailDialog.dialogFactory = createDialogFactory();
    emailDialog.fitnessUserRequester = createFitnessUserRequester();
    activity.editUserEmailDialog = emailDialog;
    activity.googleSmartLockPresenter = provideGoogleSmartLockPresenter();
    AccountSettingsPresenter presenter = new AccountSettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.userDetails = createUserDetails();
    presenter.clubFeatures = createClubFeatures();
    presenter.networkDetector = createNetworkDetector();
    presenter.weightConverter = new WeightConverter();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.syncWorkerManager = createSyncWorkerManager();
    activity.presenter = presenter;
    activity.dialogFactory = createDialogFactory();
    activity.clubFeatures = createClubFeatures();
    activity.dateFormatter = new DateFormatter();
  }

  /**
   * Shared factory for activity data mappers, used by notes, diary events and workout copy. Every
   * caller receives a new mapper.
   */
  public final ActivityDataMapper createActivityDataMapper() {
    ActivityDataMapper mapper = new ActivityDataMapper();
    mapper.activityMapper = createActivityMapper();
    return mapper;
  }

  /**
   * Assembles the diary's item interactor from video-workout, day-activity, event and habit parts.
   * Each part gets its own userDetails instance.
   */
  public final DiaryItemInteractor createDiaryItemInteractor() {
    DiaryItemInteractor interactor = new DiaryItemInteractor();
    // Result discarded, so no field is set by this call.
    createUserDetails();
    DiaryVideoWorkoutItemInteractor videoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
    videoWorkoutItemInteractor.userDetails = createUserDetails();
    videoWorkoutItemInteractor.imageLoader = createImageLoader();
    interactor.diaryVideoWorkoutItemInteractor = videoWorkoutItemInteractor;
    DiaryActivityItemRepository repository = new DiaryActivityItemRepository();
    DiaryDayInfoMapper mapper = new DiaryDayInfoMapper();
    // Checked against null each time it is fetched from the parent, in the same way as every other
    // parent accessor in this class.
    ResourceRetriever retriever = applicationComponent.P();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    mapper.resourceRetriever = retriever;
    mapper.userDetails = createUserDetails();
    repository.diaryDayInfoMapper = mapper;
    repository.userDetails = createUserDetails();
    interactor.diaryActivityItemRepository = repository;
    interactor.diaryEventItemInteractor = createDiaryEventItemInteractor();
    HabitRepository habitRepository = new HabitRepository();
    habitRepository.userDetails = createUserDetails();
    interactor.habitRepository = habitRepository;
    interactor.clubFeatures = createClubFeatures();
    return interactor;
  }

  /**
   * Each call creates a new IabInteractor around a newly provided billing builder, so two callers
   * never share billing state through this method.
   */
  public final ProIabInteractor createProIabInteractor() {
    ProIabInteractor interactor = new ProIabInteractor();
    IabInteractor iabInteractor = new IabInteractor();
    iabInteractor.billingClientBuilder = billingClientBuilderProvider.get();
    interactor.iabInteractor = iabInteractor;
    interactor.userDetails = createUserDetails();
    interactor.becomeProInteractor = createBecomeProInteractor();
    return interactor;
  }

  /**
   * The save interactor and the note repository each get their own MemberNoteMapper and
   * coach-client repository. Nothing written through one is seen by the other through a shared
   * mapper instance.
   */
  @Override
  public final void injectComposeNoteActivity(ComposeNoteActivity activity) {
    ComposeNotePresenter presenter = new ComposeNotePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ComposeNoteSaveInteractor interactor = new ComposeNoteSaveInteractor();
    MemberNoteDataMapper mapper = new MemberNoteDataMapper();
    mapper.memberNoteMapper = new MemberNoteMapper();
    interactor.memberNoteDataMapper = mapper;
    interactor.coachClientRepository = createCoachClientRepository();
    interactor.userDetails = createUserDetails();
    presenter.composeNoteSaveInteractor = interactor;
    presenter.userDetails = createUserDetails();
    MemberNoteRepository repository = new MemberNoteRepository();
    repository.memberNoteMapper = new MemberNoteMapper();
    repository.coachClientRepository = createCoachClientRepository();
    presenter.memberNoteRepository = repository;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.syncWorkerManager = createSyncWorkerManager();
    activity.presenter = presenter;
    activity.imageLoader = createImageLoader();
  }

  /**
   * Largest graph in this component. It wires the home activity, its main presenter (with Wi-Fi,
   * Google Fit sync and billing parts) and a separate navigation presenter. Several buses
   * (SyncBus, LocationSettingsBus, DeeplinkBus) are created new for each holder, so the activity,
   * presenter, sync task and navigation presenter each get a distinct bus instance.
   */
  @Override
  public final void injectHomeActivity(HomeActivity activity) {
    SessionHandler handler = applicationComponent.L();
    Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
    activity.sessionHandler = handler;
    activity.navigator = createNavigator();
    activity.reviewDialogPresenter = createReviewDialogPresenter();
    activity.syncBus = new SyncBus();
    activity.userDetails = createUserDetails();
    activity.externalActionHandler = createExternalActionHandler();
    ResourceRetriever retriever = applicationComponent.P();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    activity.resourceRetriever = retriever;
    HomePresenter presenter = new HomePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.zallaFenGo = createZallaFenGo();
    // Result discarded; the presenter keeps no reference to it.
    createZallaFenPulse();
    presenter.zallaFenGoController = createZallaFenGoController();
    presenter.qrScannerResultHandler = createQrScannerResultHandler();
    presenter.deeplinkBus = new DeeplinkBus();
    ResourceRetriever presenterRetriever = applicationComponent.P();
    Objects.requireNonNull(presenterRetriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = presenterRetriever;
    presenter.locationSettingsBus = new LocationSettingsBus();
    presenter.userDetails = createUserDetails();
    presenter.syncBus = new SyncBus();
    presenter.navigationFabInteractor = createNavigationFabInteractor();
    presenter.navigator = createNavigator();
    presenter.foodAppNavigator = createFoodAppNavigator();
    // Builds the chain Meraki interactor -> WifiConnectInteractor -> LocationSettingsController.
    // The controller needs the current activity and a permission requester.
    MerakiWifiInteractor interactor = new MerakiWifiInteractor();
    interactor.userDetails = createUserDetails();
    ResourceRetriever merakiRetriever = applicationComponent.P();
    Objects.requireNonNull(merakiRetriever, "Cannot return null from a non-@Nullable component method");
    interactor.resourceRetriever = merakiRetriever;
    WifiConnectInteractor wifiConnectInteractor = new WifiConnectInteractor();
    Context context = applicationComponent.u();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    wifiConnectInteractor.context = context;
    LocationSettingsController controller = new LocationSettingsController();
    controller.activity = activityProvider.get();
    controller.permissionRequester = createPermissionRequester();
    // This bus is a different instance from presenter.locationSettingsBus above.
    controller.locationSettingsBus = new LocationSettingsBus();
    wifiConnectInteractor.locationSettingsController = controller;
    // Value fetched but never assigned to any field.
    Activity currentActivity = activityProvider.get();
    ResourceRetriever wifiRetriever = applicationComponent.P();
    Objects.requireNonNull(wifiRetriever, "Cannot return null from a non-@Nullable component method");
    wifiConnectInteractor.resourceRetriever = wifiRetriever;
    // Result discarded; WifiConnectInteractor gets no network detector here.
    createNetworkDetector();
    // The Wi-Fi and connectivity system managers come from the parent graph, so they are resolved
    // there rather than being built in this component.
    WifiManager manager = applicationComponent.n();
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
    wifiConnectInteractor.wifiManager = manager;
    ConnectivityManager connectivityManager = applicationComponent.I();
    Objects.requireNonNull(connectivityManager, "Cannot return null from a non-@Nullable component method");
    wifiConnectInteractor.connectivityManager = connectivityManager;
    interactor.wifiConnectInteractor = wifiConnectInteractor;
    presenter.merakiWifiInteractor = interactor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
    presenter.syncWorkerManager = createSyncWorkerManager();
    presenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
    presenter.proIabInteractor = createProIabInteractor();
    presenter.weekDiaryBus = new WeekDiaryBus();
    GoogleFitSyncTask task = new GoogleFitSyncTask();
    task.googleFitActivityInteractor = provideGoogleFitActivityInteractor();
    task.syncBus = new SyncBus();
    presenter.googleFitSyncTask = task;
    presenter.clubFeatures = createClubFeatures();
    presenter.homePromotionInteractor = new HomePromotionInteractor();
    Context presenterContext = applicationComponent.u();
    Objects.requireNonNull(presenterContext, "Cannot return null from a non-@Nullable component method");
    presenter.context = presenterContext;
    activity.presenter = presenter;
    HomeNavigationPresenter navigationPresenter = new HomeNavigationPresenter();
    navigationPresenter.lifecycle = lifecycleProvider.get();
    // Only checks that the parent's accent color is non-null. The value itself is not used
    // anywhere in this method.
    Objects.requireNonNull(applicationComponent.t(), "Cannot return null from a non-@Nullable component method");
    HomeScreenTabsInteractor tabsInteractor = new HomeScreenTabsInteractor();
    tabsInteractor.activity = activityProvider.get();
    tabsInteractor.clubFeatures = createClubFeatures();
    tabsInteractor.userDetails = createUserDetails();
    // Instance created and dropped; the tabs interactor is not given it.
    new FirebaseRemoteConfigInteractor();
    navigationPresenter.homeScreenTabsInteractor = tabsInteractor;
    NotificationRepository repository = new NotificationRepository();
    repository.notificationMapper = new NotificationMapper();
    navigationPresenter.notificationRepository = repository;
    navigationPresenter.syncBus = new SyncBus();
    activity.navigationPresenter = navigationPresenter;
    activity.deeplinkHandler = createDeeplinkHandler();
    PrimaryColor color = applicationComponent.a();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    activity.primaryColor = color;
    activity.dialogFactory = createDialogFactory();
  }

  /**
   * Each call gives the definition mapper its own userDetails.
   */
  public final ActivityDefinitionRepository activityDefinitionRepository() {
    ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
    ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
    mapper.userDetails = createUserDetails();
    repository.activityDefinitionMapper = mapper;
    return repository;
  }

  public final DistanceConverter distanceConverter() {
    DistanceConverter converter = new DistanceConverter();
    converter.userDetails = createUserDetails();
    return converter;
  }

  /**
   * Not an inject method: returns a new progress-logging presenter already tied to this screen's
   * lifecycle.
   */
  public final ProgressLoggingPresenter progressLoggingPresenter() {
    ProgressLoggingPresenter presenter = new ProgressLoggingPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ProgressLoggingInteractor interactor = new ProgressLoggingInteractor();
    interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
    interactor.bodyMetricRepository = createBodyMetricRepository();
    interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
    interactor.userDetails = createUserDetails();
    interactor.bodyMetricFactory = createBodyMetricFactory();
    presenter.progressLoggingInteractor = interactor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    presenter.userDetails = createUserDetails();
    return presenter;
  }

  /**
   * Wires the workout detail screen. Its header and activity-item mappers share no instances. The
   * plan definition repository is created three separate times: for the retrieve interactor, for
   * the presenter and for WorkoutInteractor.
   */
  @Override
  public final void injectWorkoutDetailActivity(WorkoutDetailActivity activity) {
    activity.imageLoader = createImageLoader();
    activity.userDetails = createUserDetails();
    WorkoutDetailPresenter presenter = new WorkoutDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.navigator = createNavigator();
    presenter.syncBus = new SyncBus();
    WorkoutDetailRetrieveInteractor interactor = new WorkoutDetailRetrieveInteractor();
    interactor.planDefinitionRepository = createPlanDefinitionRepository();
    WorkoutDetailHeaderItemMapper mapper = new WorkoutDetailHeaderItemMapper();
    ResourceRetriever retriever = applicationComponent.P();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    mapper.resourceRetriever = retriever;
    mapper.durationFormatter = createDurationFormatter();
    interactor.headerItemMapper = mapper;
    WorkoutDetailActivityItemRepository repository = new WorkoutDetailActivityItemRepository();
    WorkoutDetailActivityItemMapper activityItemMapper = new WorkoutDetailActivityItemMapper();
    ResourceRetriever itemRetriever = applicationComponent.P();
    Objects.requireNonNull(itemRetriever, "Cannot return null from a non-@Nullable component method");
    activityItemMapper.resourceRetriever = itemRetriever;
    activityItemMapper.userDetails = createUserDetails();
    activityItemMapper.durationFormatter = createDurationFormatter();
    activityItemMapper.activityMapper = createActivityMapper();
    activityItemMapper.activityCalorieCalculator = activityCalorieCalculator();
    repository.activityItemMapper = activityItemMapper;
    interactor.activityItemRepository = repository;
    interactor.linkedActivitiesListItemGrouper = new LinkedActivitiesListItemGrouper();
    interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
    presenter.workoutDetailRetrieveInteractor = interactor;
    presenter.planDefinitionDataMapper = createPlanDefinitionDataMapper();
    CopyWorkout workout = new CopyWorkout();
    workout.planDefinitionFactory = createPlanDefinitionFactory();
    workout.activityRepository = createActivityRepository();
    workout.activityFactory = createActivityFactory();
    workout.activityDataMapper = createActivityDataMapper();
    presenter.copyWorkout = workout;
    presenter.userDetails = createUserDetails();
    presenter.scheduleWorkout = createScheduleWorkout();
    presenter.planDefinitionRepository = createPlanDefinitionRepository();
    // Result discarded; the presenter gets no plan instance repository.
    planInstanceRepository();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    WorkoutInteractor workoutInteractor = new WorkoutInteractor();
    workoutInteractor.planDefinitionFactory = createPlanDefinitionFactory();
    workoutInteractor.planDefinitionRepository = createPlanDefinitionRepository();
    presenter.workoutInteractor = workoutInteractor;
    activity.presenter = presenter;
    activity.dialogFactory = createDialogFactory();
    // Result discarded; the activity gets no navigator here, unlike the presenter above.
    createNavigator();
    activity.becomeProController = createBecomeProController();
    activity.dateFormatter = new DateFormatter();
  }
}
