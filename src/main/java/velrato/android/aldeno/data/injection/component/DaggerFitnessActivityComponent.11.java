package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.preloader.ActivityDefinitionPreloader;
import velrato.android.activity_core.domain.preloader.PlanDefinitionPreloader;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.api.userprivacy.requester.UserPrivacyRequester;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogInteractor;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogPresenter;
import velrato.android.features.progress.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.preloader.BodyMetricDefinitionPreloader;
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkout;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor;
import velrato.android.aldeno.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleApiResponseParser;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventApiResponseParser;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.aldeno.domain.api.user.requester.FitnessUserRequester;
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit;
import velrato.android.aldeno.domain.model.schedule.ScheduleEventMapper;
import velrato.android.aldeno.domain.preload.FitnessPreloader;
import velrato.android.aldeno.presentation.navigation.FoodAppNavigator;
import velrato.android.aldeno.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.edit.presenter.EditClientBankPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientBankActivity;
import velrato.android.aldeno.presentation.screen.coach.client.pro.model.CoachClientUpdateProInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.aldeno.presentation.screen.coach.home.view.CoachHomeNavigationPresenter;
import velrato.android.aldeno.presentation.screen.coach.home.view.CoachHomeScreenTabsInteractor;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.aldeno.presentation.screen.onboarding.pro.presenter.ProIntakePresenter;
import velrato.android.aldeno.presentation.screen.onboarding.pro.view.ProIntakeActivity;
import velrato.android.aldeno.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.aldeno.presentation.screen.scanner.presenter.QrCapturePresenter;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacyRemoteInteractor;
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacySettingsModel;
import velrato.android.aldeno.presentation.screen.settings.privacy.presenter.UserPrivacySettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus;
import velrato.android.aldeno.presentation.screen.ixretix._page.user.view.SearchUsersActivity;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter;
import velrato.android.aldeno.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger component scoped to one activity. Every create/provide call builds a fresh object graph,
 * so two fields filled from the same factory never share an instance. Dependencies that come from
 * applicationComponent are shared across the whole application.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
  /**
   * This is the source of application-wide singletons such as the session handler, colours, units
   * and resource retriever. Each value read from it is checked against null before it is stored.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * This supplies the lifecycle that every presenter is given. It has to be set before any inject
   * method runs, or get() fails on a null provider.
   */
  public Provider<Lifecycle> lifecycleProvider;

  public Provider<Activity> activityProvider;

  public Provider<Context> contextProvider;

  @Override
  public final void injectQrCaptureActivity(QrCaptureActivity qrCaptureActivity) {
    SessionHandler sessionHandler = applicationComponent.sessionHandler();
    // A component method that is not marked @Nullable must not return null. The check fails fast
    // here instead of leaving a null field that breaks later, far from its cause.
    Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
    qrCaptureActivity.sessionHandler = sessionHandler;
    // Each activity gets its own new navigator. Navigators are never shared between the activity
    // and its presenters.
    qrCaptureActivity.navigator = createNavigator();
    qrCaptureActivity.reviewDialogPresenter = createReviewDialogPresenter();
    // This creates a new SyncBus for every injection, so this activity does not share a bus
    // instance with other screens.
    qrCaptureActivity.syncBus = new SyncBus();
    qrCaptureActivity.userDetails = createUserDetails();
    qrCaptureActivity.externalActionHandler = createExternalActionHandler();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    qrCaptureActivity.resourceRetriever = resourceRetriever;
    qrCaptureActivity.analyticsInteractor = provideAnalyticsInteractor();
    // The result is thrown away and no field receives it. Any side effects of building a navigator
    // still happen, so removing this call changes behaviour only if that construction has effects.
    createNavigator();
    QrCapturePresenter presenter = new QrCapturePresenter();
    // The presenter is built by hand and filled field by field. The finished presenter is assigned
    // to the activity only at the end, so the activity never sees one that is half wired.
    presenter.lifecycle = lifecycleProvider.get();
    presenter.activityDefinitionRepository = createActivityDefinitionRepository();
    presenter.planDefinitionRepository = createPlanDefinitionRepository();
    presenter.retrofitApiClient = createRetrofitApiClient();
    qrCaptureActivity.presenter = presenter;
    qrCaptureActivity.dialogFactory = createDialogFactory();
  }

  /**
   * The link interactor and its nested order interactor each get their own repository and data
   * mapper. They do not share one instance.
   */
  public final ActivityListItemLinkInteractor createActivityListItemLinkInteractor() {
    ActivityListItemLinkInteractor linkInteractor = new ActivityListItemLinkInteractor();
    linkInteractor.activityRepository = createActivityRepository();
    linkInteractor.activityDataMapper = createActivityDataMapper();
    ActivityListItemOrderInteractor orderInteractor = new ActivityListItemOrderInteractor();
    orderInteractor.activityRepository = createActivityRepository();
    orderInteractor.activityDataMapper = createActivityDataMapper();
    linkInteractor.activityListItemOrderInteractor = orderInteractor;
    return linkInteractor;
  }

  public final FitnessPreloader createFitnessPreloader() {
    FitnessPreloader fitnessPreloader = new FitnessPreloader();
    // Each of the three preloaders reads the context and checks it separately. All three receive
    // the application context, not the activity context from contextProvider.
    Context activityDefinitionContext = applicationComponent.context();
    Objects.requireNonNull(activityDefinitionContext, "Cannot return null from a non-@Nullable component method");
    ActivityDefinitionPreloader activityDefinitionPreloader = new ActivityDefinitionPreloader(activityDefinitionContext);
    activityDefinitionPreloader.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
    // The mapper built here is attached to nothing. Only the side effect of building user details
    // remains, and the activity-definition preloader gets no mapper from this line.
    new ActivityDefinitionMapper().userDetails = createUserDetails();
    fitnessPreloader.activityDefinitionPreloader = activityDefinitionPreloader;
    Context bodyMetricDefinitionContext = applicationComponent.context();
    Objects.requireNonNull(bodyMetricDefinitionContext, "Cannot return null from a non-@Nullable component method");
    BodyMetricDefinitionPreloader bodyMetricDefinitionPreloader = new BodyMetricDefinitionPreloader(bodyMetricDefinitionContext);
    bodyMetricDefinitionPreloader.bodyMetricDefinitionDataMapper = new BodyMetricDefinitionDataMapper();
    bodyMetricDefinitionPreloader.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
    fitnessPreloader.bodyMetricDefinitionPreloader = bodyMetricDefinitionPreloader;
    Context planDefinitionContext = applicationComponent.context();
    Objects.requireNonNull(planDefinitionContext, "Cannot return null from a non-@Nullable component method");
    PlanDefinitionPreloader planDefinitionPreloader = new PlanDefinitionPreloader(planDefinitionContext);
    planDefinitionPreloader.planDefinitionDataMapper = createPlanDefinitionDataMapper();
    planDefinitionPreloader.planDefinitionMapper = createPlanDefinitionMapper();
    fitnessPreloader.planDefinitionPreloader = planDefinitionPreloader;
    return fitnessPreloader;
  }

  /**
   * The review dialog presenter uses the activity context from contextProvider. It also gets the
   * lifecycle from this component, so it is tied to this activity's lifetime.
   */
  public final ReviewDialogPresenter createReviewDialogPresenter() {
    ReviewDialogPresenter presenter = new ReviewDialogPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.context = contextProvider.get();
    presenter.reviewDialogInteractor = new ReviewDialogInteractor();
    presenter.userDetails = createUserDetails();
    return presenter;
  }

  @Override
  public final void injectCoachHomeActivity(CoachHomeActivity coachHomeActivity) {
    SessionHandler sessionHandler = applicationComponent.sessionHandler();
    Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
    coachHomeActivity.sessionHandler = sessionHandler;
    coachHomeActivity.navigator = createNavigator();
    coachHomeActivity.reviewDialogPresenter = createReviewDialogPresenter();
    coachHomeActivity.syncBus = new SyncBus();
    coachHomeActivity.userDetails = createUserDetails();
    coachHomeActivity.externalActionHandler = createExternalActionHandler();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    coachHomeActivity.resourceRetriever = resourceRetriever;
    // The home navigation presenter depends on the accent colour being non-null. That value is
    // only checked here and is never stored.
    CoachHomeNavigationPresenter presenter = new CoachHomeNavigationPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    // This enforces the non-null contract on accentColor without using the value. Removing it
    // drops the fail-fast check, not any wiring.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    CoachHomeScreenTabsInteractor tabsInteractor = new CoachHomeScreenTabsInteractor();
    // The tabs interactor keeps a direct reference to the current activity. It must not outlive
    // this activity.
    tabsInteractor.activity = activityProvider.get();
    tabsInteractor.clubFeatures = createClubFeatures();
    presenter.tabsInteractor = tabsInteractor;
    presenter.coachIabInteractor = createCoachIabInteractor();
    coachHomeActivity.presenter = presenter;
    // A second ClubFeatures is built and then discarded. The tabs interactor keeps the instance
    // made above.
    createClubFeatures();
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    coachHomeActivity.primaryColor = primaryColor;
    coachHomeActivity.syncWorkerManager = createSyncWorkerManager();
  }

  @Override
  public final void injectClubMemberProDetailActivity(
      ClubMemberProDetailActivity clubMemberProDetailActivity) {
    SessionHandler sessionHandler = applicationComponent.sessionHandler();
    Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.sessionHandler = sessionHandler;
    clubMemberProDetailActivity.navigator = createNavigator();
    clubMemberProDetailActivity.reviewDialogPresenter = createReviewDialogPresenter();
    clubMemberProDetailActivity.syncBus = new SyncBus();
    clubMemberProDetailActivity.userDetails = createUserDetails();
    clubMemberProDetailActivity.externalActionHandler = createExternalActionHandler();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.resourceRetriever = resourceRetriever;
    ClubMemberProDetailPresenter presenter = new ClubMemberProDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    // The repository, requester and data mappers below are all created new for this presenter.
    // Changes made through one are seen only through its own instances, not through shared caches
    // held by this component.
    presenter.coachClientRepository = createCoachClientRepository();
    CoachClientUpdateProInteractor updateProInteractor = new CoachClientUpdateProInteractor();
    updateProInteractor.clubMemberRequester = createClubMemberRequester();
    updateProInteractor.coachClientMapper = new CoachClientMapper();
    updateProInteractor.coachClientDataMapper = createCoachClientDataMapper();
    presenter.updateProInteractor = updateProInteractor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    clubMemberProDetailActivity.presenter = presenter;
    clubMemberProDetailActivity.dialogFactory = createDialogFactory();
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.accentColor = accentColor;
    clubMemberProDetailActivity.imageLoader = createImageLoader();
  }

  /**
   * Unit settings come from the application, so every mapped activity uses the user's current
   * velocity, distance and weight units. A null unit fails here rather than during mapping.
   */
  public final ActivityMapper createActivityMapper() {
    ActivityMapper mapper = new ActivityMapper();
    VelocityUnit velocityUnit = applicationComponent.velocityUnit();
    Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    mapper.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.distanceUnit();
    Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    mapper.distanceUnit = distanceUnit;
    WeightUnit weightUnit = applicationComponent.weightUnit();
    Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
    mapper.weightUnit = weightUnit;
    return mapper;
  }

  public final FitnessUserRequester createFitnessUserRequester() {
    FitnessUserRequester requester = new FitnessUserRequester();
    requester.apiClient = provideApiClient();
    requester.responseParser = new UserCurrentApiResponseParser();
    requester.userMapper = createUserMapper();
    // The requester needs both the app package and the resource retriever. A null from either one
    // stops construction with a clear message.
    AppPackage appPackage = applicationComponent.appPackage();
    Objects.requireNonNull(appPackage, "Cannot return null from a non-@Nullable component method");
    requester.appPackage = appPackage;
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    requester.resourceRetriever = resourceRetriever;
    return requester;
  }

  public final ScheduleEventMapper createScheduleEventMapper() {
    ScheduleEventMapper mapper = new ScheduleEventMapper();
    mapper.activityDefinitionRepository = createActivityDefinitionRepository();
    return mapper;
  }

  /**
   * This activity gets only its presenter. Base-activity fields such as the session handler or
   * navigator are not injected by this method.
   */
  @Override
  public final void injectEditClientBankActivity(EditClientBankActivity editClientBankActivity) {
    EditClientBankPresenter presenter = new EditClientBankPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.editCoachClientInteractor = createEditCoachClientInteractor();
    // The activity is fetched but never stored. This only forces the provider to resolve while the
    // graph is built.
    activityProvider.get();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    editClientBankActivity.presenter = presenter;
  }

  @Override
  public final void injectCoachDetailActivity(CoachDetailActivity coachDetailActivity) {
    CoachDetailPresenter presenter = new CoachDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.userDetails = createUserDetails();
    presenter.networkDetector = createNetworkDetector();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = resourceRetriever;
    presenter.navigator = createNavigator();
    presenter.coachDetailsBus = new CoachDetailsBus();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.welriNexRequester = createWelriNexRequester();
    presenter.welriNexMapper = createWelriNexMapper();
    coachDetailActivity.presenter = presenter;
    // A dialog factory is built and discarded. Neither the activity nor the presenter receives one
    // here.
    createDialogFactory();
    coachDetailActivity.userDetails = createUserDetails();
    coachDetailActivity.navigator = createNavigator();
  }

  public final ActivityMultipleSaveInteractor createActivityMultipleSaveInteractor() {
    ActivityMultipleSaveInteractor interactor = new ActivityMultipleSaveInteractor();
    interactor.activityFactory = createActivityFactory();
    interactor.activityDataMapper = createActivityDataMapper();
    interactor.userDetails = createUserDetails();
    return interactor;
  }

  public final FoodAppNavigator createFoodAppNavigator() {
    FoodAppNavigator navigator = new FoodAppNavigator();
    navigator.externalActionHandler = createExternalActionHandler();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    navigator.resourceRetriever = resourceRetriever;
    // The dialog factory result is not used. The navigator gets no dialog factory from this
    // method.
    createDialogFactory();
    navigator.navigator = createNavigator();
    // The food app navigator holds a reference to the current activity, so it shares the
    // activity's lifetime.
    navigator.activity = activityProvider.get();
    navigator.becomeProController = createBecomeProController();
    navigator.userDetails = createUserDetails();
    return navigator;
  }

  public final ScheduleRequester createScheduleRequester() {
    ScheduleRequester requester = new ScheduleRequester();
    requester.apiClient = provideApiClient();
    // These two parsers are built and dropped. The requester gets only the event-detail parser and
    // uses it to parse responses.
    new ScheduleApiResponseParser();
    new ScheduleEventApiResponseParser();
    requester.eventDetailResponseParser = new ScheduleEventDetailApiResponseParser();
    requester.dateFormatter = new DateFormatter();
    requester.retrofitApiClient = createRetrofitApiClient();
    return requester;
  }

  @Override
  public final void injectUserPrivacySettingsActivity(
      UserPrivacySettingsActivity userPrivacySettingsActivity) {
    UserPrivacySettingsPresenter presenter = new UserPrivacySettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.networkDetector = createNetworkDetector();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = resourceRetriever;
    // The activity is resolved but not stored anywhere.
    activityProvider.get();
    UserPrivacySettingsModel model = new UserPrivacySettingsModel();
    model.userDetails = createUserDetails();
    presenter.model = model;
    UserPrivacyRemoteInteractor remoteInteractor = new UserPrivacyRemoteInteractor();
    // The privacy requester is built inline and is used only by this remote interactor. It calls
    // the API client from provideApiClient().
    UserPrivacyRequester requester = new UserPrivacyRequester();
    requester.apiClient = provideApiClient();
    remoteInteractor.userPrivacyRequester = requester;
    presenter.remoteInteractor = remoteInteractor;
    // This user-details instance is discarded. The model above keeps its own separate instance.
    createUserDetails();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    userPrivacySettingsActivity.presenter = presenter;
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    userPrivacySettingsActivity.accentColor = accentColor;
    userPrivacySettingsActivity.dialogFactory = createDialogFactory();
  }

  @Override
  public final void injectGpsTrackerActivity(GpsTrackerActivity gpsTrackerActivity) {
    gpsTrackerActivity.activityBrowserItemRepository = createActivityBrowserItemRepository();
    gpsTrackerActivity.activityDefinitionRepository = createActivityDefinitionRepository();
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    gpsTrackerActivity.accentColor = accentColor;
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    gpsTrackerActivity.primaryColor = primaryColor;
    gpsTrackerActivity.durationFormatter = createDurationFormatter();
    gpsTrackerActivity.imageLoader = createImageLoader();
    gpsTrackerActivity.zallaFenHeartRateInteractor = createZallaFenHeartRateInteractor();
    gpsTrackerActivity.navigatorZallaFen = createNavigatorZallaFen();
    gpsTrackerActivity.permissionRequester = createPermissionRequester();
    gpsTrackerActivity.permissionChecker = createPermissionChecker();
    gpsTrackerActivity.trainingNavigator = createTrainingNavigator();
    gpsTrackerActivity.calorieCalculator = createActivityCalorieCalculator();
    gpsTrackerActivity.userDetails = createUserDetails();
    gpsTrackerActivity.clubFeatures = createClubFeatures();
    gpsTrackerActivity.distanceConverter = createDistanceConverter();
    // The tracking interactor gets its own repository, data mapper, factory and user details,
    // separate from the ones injected into the activity.
    GpsTrackingInteractor gpsTrackingInteractor = new GpsTrackingInteractor();
    gpsTrackingInteractor.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
    // This is the only dependency here obtained through a provide method instead of a create
    // method.
    gpsTrackingInteractor.gpsCardioSessionInteractor = provideGpsCardioSessionInteractor();
    gpsTrackingInteractor.activityFactory = createActivityFactory();
    gpsTrackingInteractor.activityRepository = createActivityRepository();
    gpsTrackingInteractor.activityDataMapper = createActivityDataMapper();
    gpsTrackingInteractor.userDetails = createUserDetails();
    gpsTrackerActivity.gpsTrackingInteractor = gpsTrackingInteractor;
    gpsTrackerActivity.analyticsInteractor = provideAnalyticsInteractor();
    gpsTrackerActivity.externalActionHandler = createExternalActionHandler();
  }

  public final ActivityRepository createActivityRepository() {
    ActivityRepository repository = new ActivityRepository();
    repository.activityMapper = createActivityMapper();
    return repository;
  }

  /**
   * The club goal mapper and repository each get their own user-details instance. Both must
   * reflect the same signed-in user for the goals to match.
   */
  public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
    GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    interactor.resourceRetriever = resourceRetriever;
    ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
    ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
    clubGoalMapper.userDetails = createUserDetails();
    clubGoalRepository.clubGoalMapper = clubGoalMapper;
    clubGoalRepository.userDetails = createUserDetails();
    interactor.clubGoalRepository = clubGoalRepository;
    interactor.clubFeatures = createClubFeatures();
    return interactor;
  }

  public final ScheduleRetrieveInteractor createScheduleRetrieveInteractor() {
    ScheduleRetrieveInteractor interactor = new ScheduleRetrieveInteractor();
    interactor.scheduleRequester = createScheduleRequester();
    return interactor;
  }

  @Override
  public final void injectSearchUsersActivity(SearchUsersActivity searchUsersActivity) {
    // This only checks that the search dependency is available. The value itself is not used by
    // this activity.
    Objects.requireNonNull(applicationComponent.searchUsersDependency(), "Cannot return null from a non-@Nullable component method");
    // Fails at once if the activity passed in is null. Otherwise the null would surface at the
    // first field assignment.
    Objects.requireNonNull(searchUsersActivity);
    SessionHandler sessionHandler = applicationComponent.sessionHandler();
    Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
    searchUsersActivity.sessionHandler = sessionHandler;
    searchUsersActivity.ixreTixBus = new IxreTixBus();
    searchUsersActivity.userListBus = new UserListBus();
    searchUsersActivity.navigator = createNavigator();
  }

  @Override
  public final void injectProIntakeActivity(ProIntakeActivity proIntakeActivity) {
    ProIntakePresenter presenter = new ProIntakePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.proIabInteractor = createProIabInteractor();
    presenter.becomeProInteractor = createBecomeProInteractor();
    presenter.userDetails = createUserDetails();
    proIntakeActivity.presenter = presenter;
    proIntakeActivity.navigator = createNavigator();
    proIntakeActivity.goalRetrieveInteractor = createGoalRetrieveInteractor();
  }

  /**
   * The add-client interactor needs both a member requester and a coaches requester. The coaches
   * requester talks to its own coach API client.
   */
  public final AddCoachClientRemoteInteractor createAddCoachClientRemoteInteractor() {
    AddCoachClientRemoteInteractor interactor = new AddCoachClientRemoteInteractor();
    interactor.clubMemberRequester = createClubMemberRequester();
    ClubMemberCoachesRequester coachesRequester = new ClubMemberCoachesRequester();
    coachesRequester.coachApiClient = createCoachApiClient();
    interactor.clubMemberCoachesRequester = coachesRequester;
    interactor.coachClientMapper = new CoachClientMapper();
    interactor.coachClientDataMapper = createCoachClientDataMapper();
    return interactor;
  }

  public final GoogleFit createGoogleFit() {
    GoogleFit googleFit = new GoogleFit();
    googleFit.clubFeatures = createClubFeatures();
    googleFit.userDetails = createUserDetails();
    return googleFit;
  }

  public final ScheduleWorkout createScheduleWorkout() {
    ScheduleWorkout scheduleWorkout = new ScheduleWorkout();
    scheduleWorkout.activityDataMapper = createActivityDataMapper();
    scheduleWorkout.activityFactory = createActivityFactory();
    scheduleWorkout.planInstanceDataMapper = new PlanInstanceDataMapper();
    scheduleWorkout.planDefinitionRepository = createPlanDefinitionRepository();
    return scheduleWorkout;
  }

  @Override
  public final void injectScheduleWorkoutActivity(ScheduleWorkoutActivity scheduleWorkoutActivity) {
    scheduleWorkoutActivity.imageLoader = createImageLoader();
    ScheduleWorkoutPresenter presenter = new ScheduleWorkoutPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    // The navigator built here is discarded. The presenter is not given one by this method.
    createNavigator();
    presenter.userDetails = createUserDetails();
    // ScheduleWorkout and the presenter each build their own plan definition repository. They do
    // not share one.
    presenter.scheduleWorkout = createScheduleWorkout();
    presenter.planDefinitionRepository = createPlanDefinitionRepository();
    presenter.planInstanceRepository = createPlanInstanceRepository();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    scheduleWorkoutActivity.presenter = presenter;
    scheduleWorkoutActivity.dialogFactory = createDialogFactory();
    // The accent colour must be non-null, but this activity does not store it.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    scheduleWorkoutActivity.userDetails = createUserDetails();
  }
}
