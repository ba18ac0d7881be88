package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester;
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponseParser;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.socialupdate.SocialUpdateRepository;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.navigation.ITrainingNavigator;
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.features.zallafen.presentation.heartratebox.HeartRateSessionStateHelper;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper;
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoWorkoutDetailPresenter;
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutClubFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutSaveInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoWorkoutOverviewPresenter;
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.ActivityFilterEquipmentItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory;
import velrato.android.aldeno.domain.api.FitnessApiClient;
import velrato.android.aldeno.domain.api.clubevent.requester.ClubEventRequester;
import velrato.android.aldeno.domain.db.clubevent.ClubEventDataMapper;
import velrato.android.aldeno.domain.db.socialupdate.SocialUpdateDataMapper;
import velrato.android.aldeno.domain.model.clubevent.ClubEventMapper;
import velrato.android.aldeno.domain.reporting.BlockUserInteractor;
import velrato.android.aldeno.domain.sync.task.clubevent.ClubEventSyncTask;
import velrato.android.aldeno.domain.sync.task.clubevent.DownloadClubEvents;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.access.cma.presenter.CmaAccessPresenter;
import velrato.android.aldeno.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.aldeno.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileImageInteractor;
import velrato.android.aldeno.presentation.screen.schedule.detail.model.ScheduleEventHeartRateSessionRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.schedule.detail.model.ScheduleEventRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;
import velrato.android.aldeno.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.aldeno.presentation.screen.streamitem.detail.StreamItemDetailBus;
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.CommentItemLikeInteractor;
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.SendCommentInteractor;
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.StreamItemDetailRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.streamitem.detail.presenter.StreamItemDetailPresenter;
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger component that wires the screens of this module by direct field assignment. Each
 * create... and provide... helper builds a new instance on every call, so two fields filled by the
 * same helper hold different objects. This holds unless a helper itself returns a shared value
 * from the application component.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
  /**
   * Source of app-wide values. Every value it returns is passed through requireNonNull, so a null
   * from it fails injection with a NullPointerException at the call site, not later in the screen.
   */
  public final ApplicationComponent applicationComponent;

  public final FitnessLibraryNavigationModule fitnessLibraryNavigationModule;

  /**
   * Resolved each time get() is called. The screen-scoped objects below that take the activity
   * read it at inject time, so the activity must already be bound when an inject method runs.
   */
  public Provider<Activity> activityProvider;

  public Provider<Lifecycle> lifecycleProvider;

  /**
   * Field injection for the activity editor. The presenter is fully built before it is assigned,
   * so the activity never holds a half-built presenter.
   */
  @Override
  public final void injectActivityEditorActivity(final ActivityEditorActivity activity) {
    ActivityEditorPresenter presenter = new ActivityEditorPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.userDetails = createUserDetails();
    presenter.activityCalorieCalculator = createActivityCalorieCalculator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
    activity.imageLoader = createImageLoader();
    // The null check keeps the non-null contract of the component method even where only the side
    // effect matters.
    activity.softKeyboardController = Objects.requireNonNull(applicationComponent.softKeyboardController(), "Cannot return null from a non-@Nullable component method");
    activity.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
    // The accent color is fetched only for its null check and is not stored. Removing this line
    // would drop the failure on a null accent color for this screen.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Wires the video workout detail screen. Several helpers are called once without keeping their
   * result, and those calls only build and discard an instance. Removing them changes no field.
   */
  @Override
  public final void injectVideoWorkoutDetailActivity(VideoWorkoutDetailActivity videoWorkoutDetailActivity) {
    VideoWorkoutDetailPresenter presenter = new VideoWorkoutDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.videoWorkoutRetrieveInteractor = createVideoWorkoutRetrieveInteractor();
    VideoWorkoutSaveInteractor videoWorkoutSaveInteractor = new VideoWorkoutSaveInteractor();
    videoWorkoutSaveInteractor.activityFactory = createActivityFactory();
    // Result discarded. The repository the presenter uses is built again further down as a
    // separate instance.
    createActivityRepository();
    videoWorkoutSaveInteractor.activityDataMapper = createActivityDataMapper();
    presenter.videoWorkoutSaveInteractor = videoWorkoutSaveInteractor;
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.clubFeatures = createClubFeatures();
    presenter.userDetails = createUserDetails();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.proNavigator = getProNavigator();
    presenter.trainingNavigator = createTrainingNavigator();
    createBecomeProController();
    // The module factory is called only for its check and return. The presenter keeps the
    // navigator built here directly, so coachNavigator is the same object that was passed to the
    // module.
    FitnessLibraryNavigationModule module = fitnessLibraryNavigationModule;
    Navigator navigator = createNavigator();
    FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory.provideCoachNavigator(module, navigator);
    presenter.coachNavigator = navigator;
    presenter.activityRepository = createActivityRepository();
    presenter.activityDataMapper = createActivityDataMapper();
    presenter.copyActivitiesInteractor = createCopyActivitiesInteractor();
    presenter.zallaFenHeartRateInteractor = createZallaFenHeartRateInteractor();
    // The activity is read from the provider at this point. The presenter and the heart rate
    // helper built below each get it through their own get() call.
    presenter.activity = activityProvider.get();
    presenter.zallaFenNavigator = createNavigatorZallaFen();
    presenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
    presenter.gpsCardioSessionInteractor = provideGpsCardioSessionInteractor();
    presenter.heartRateSessionStateHelper = createHeartRateSessionStateHelper();
    presenter.durationFormatter = createDurationFormatter();
    presenter.permissionChecker = createPermissionChecker();
    // The presenter is assigned before the remaining activity fields. Nothing in this method reads
    // those fields back, so only the final state matters.
    videoWorkoutDetailActivity.presenter = presenter;
    // Checked for null only; the dependency is not stored on the activity.
    Objects.requireNonNull(applicationComponent.videoWorkoutDetailDependency(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutDetailActivity.networkDetector = createNetworkDetector();
    videoWorkoutDetailActivity.imageLoader = createImageLoader();
    videoWorkoutDetailActivity.accentColor = Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutDetailActivity.userDetails = createUserDetails();
    videoWorkoutDetailActivity.dateFormatter = new DateFormatter();
    videoWorkoutDetailActivity.permissionRequester = createPermissionRequester();
  }

  /**
   * Wires the CMA access screen. The image loader, user details and deeplink handler are built and
   * discarded here. The activity read below is likewise unused, though get() still runs.
   */
  @Override
  public final void injectCmaAccessActivity(CmaAccessActivity cmaAccessActivity) {
    CmaAccessPresenter presenter = new CmaAccessPresenter();
    presenter.navigator = createNavigator();
    presenter.accessView = createAccessView();
    presenter.accessPresenter = createAccessPresenter();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    cmaAccessActivity.presenter = presenter;
    createImageLoader();
    createUserDetails();
    cmaAccessActivity.softKeyboardController = Objects.requireNonNull(applicationComponent.softKeyboardController(), "Cannot return null from a non-@Nullable component method");
    createDeeplinkHandler();
    // Calling get() here still requires an activity binding, even though the local is never read.
    Activity activity = activityProvider.get();
    cmaAccessActivity.dialogFactory = createDialogFactory();
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    cmaAccessActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
  }

  /**
   * Wires the stream item detail screen. Each requester helper call builds its own comment
   * requester, so the retrieve, send and like interactors do not share one instance.
   */
  @Override
  public final void injectStreamItemDetailActivity(StreamItemDetailActivity streamItemDetailActivity) {
    StreamItemDetailPresenter presenter = new StreamItemDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    StreamItemDetailRetrieveInteractor streamItemDetailRetrieveInteractor = new StreamItemDetailRetrieveInteractor();
    // The social update repository is built inline with a fresh mapper, not through a helper, so
    // it is private to this retrieve interactor.
    SocialUpdateRepository socialUpdateRepository = new SocialUpdateRepository();
    socialUpdateRepository.mapper = new SocialUpdateMapper();
    streamItemDetailRetrieveInteractor.socialUpdateRepository = socialUpdateRepository;
    streamItemDetailRetrieveInteractor.socialUpdateDataMapper = new SocialUpdateDataMapper();
    streamItemDetailRetrieveInteractor.socialUpdateRequester = provideSocialUpdateRequester();
    streamItemDetailRetrieveInteractor.messageRequester = createMessageRequester();
    streamItemDetailRetrieveInteractor.commentRequester = createCommentRequester();
    // The retrieve interactor and the presenter each get their own BlockUserInteractor. Any state
    // kept in one is not seen by the other.
    streamItemDetailRetrieveInteractor.blockUserInteractor = new BlockUserInteractor();
    presenter.retrieveInteractor = streamItemDetailRetrieveInteractor;
    presenter.bus = new StreamItemDetailBus();
    presenter.navigator = createNavigator();
    SendCommentInteractor sendCommentInteractor = new SendCommentInteractor();
    sendCommentInteractor.commentRequester = createCommentRequester();
    presenter.sendCommentInteractor = sendCommentInteractor;
    CommentItemLikeInteractor commentItemLikeInteractor = new CommentItemLikeInteractor();
    commentItemLikeInteractor.commentRequester = createCommentRequester();
    presenter.commentItemLikeInteractor = commentItemLikeInteractor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.blockUserInteractor = new BlockUserInteractor();
    // The API client built here is discarded; no field receives it.
    createRetrofitApiClient();
    streamItemDetailActivity.presenter = presenter;
    streamItemDetailActivity.softKeyboardController = Objects.requireNonNull(applicationComponent.softKeyboardController(), "Cannot return null from a non-@Nullable component method");
    streamItemDetailActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
  }

  /**
   * Wires the web page screen. It is the only inject method here that uses neither the lifecycle
   * nor the activity provider.
   */
  @Override
  public final void injectWebPageActivity(WebPageActivity webPageActivity) {
    webPageActivity.presenter = createWebPagePresenter();
    webPageActivity.externalActionHandler = createExternalActionHandler();
    webPageActivity.permissionRequester = createPermissionRequester();
    webPageActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
  }

  /**
   * Wires the video workout overview. The vod filter interactor on the presenter is a different
   * instance from the one inside the retrieve interactor, because
   * createVideoWorkoutRetrieveInteractor builds its own.
   */
  @Override
  public final void injectVideoWorkoutOverviewActivity(VideoWorkoutOverviewActivity videoWorkoutOverviewActivity) {
    VideoWorkoutOverviewPresenter presenter = new VideoWorkoutOverviewPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.retrieveInteractor = createVideoWorkoutRetrieveInteractor();
    VideoWorkoutVodFilterInteractor videoWorkoutVodFilterInteractor = new VideoWorkoutVodFilterInteractor();
    videoWorkoutVodFilterInteractor.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.vodFilterInteractor = videoWorkoutVodFilterInteractor;
    VideoWorkoutClubFilterInteractor videoWorkoutClubFilterInteractor = new VideoWorkoutClubFilterInteractor();
    ActivityFilterEquipmentItemRepository activityFilterEquipmentItemRepository = new ActivityFilterEquipmentItemRepository();
    // The equipment repository takes the application component's context, not the activity.
    activityFilterEquipmentItemRepository.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutClubFilterInteractor.equipmentItemRepository = activityFilterEquipmentItemRepository;
    // Result discarded; the presenter keeps the retrieve interactor built earlier in this method.
    createVideoWorkoutRetrieveInteractor();
    videoWorkoutClubFilterInteractor.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.clubFilterInteractor = videoWorkoutClubFilterInteractor;
    presenter.proNavigator = getProNavigator();
    // The workout navigator is bound to the current activity at inject time. Re-injecting after
    // the activity changes is needed for it to point at the new one.
    NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
    navigatorVideoWorkout.activity = activityProvider.get();
    presenter.workoutNavigator = navigatorVideoWorkout;
    createBecomeProController();
    presenter.userDetails = createUserDetails();
    presenter.clubFeatures = createClubFeatures();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    videoWorkoutOverviewActivity.presenter = presenter;
  }

  /**
   * Wires the schedule event detail screen. The activity fields set first do not depend on the
   * presenter, so their order against the presenter build is free.
   */
  @Override
  public final void injectScheduleEventDetailActivity(ScheduleEventDetailActivity scheduleEventDetailActivity) {
    scheduleEventDetailActivity.imageLoader = createImageLoader();
    scheduleEventDetailActivity.userDetails = createUserDetails();
    ScheduleEventDetailPresenter presenter = new ScheduleEventDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ScheduleEventRetrieveInteractor scheduleEventRetrieveInteractor = new ScheduleEventRetrieveInteractor();
    scheduleEventRetrieveInteractor.scheduleRequester = createScheduleRequester();
    scheduleEventRetrieveInteractor.scheduleEventMapper = createScheduleEventMapper();
    presenter.scheduleEventRetrieveInteractor = scheduleEventRetrieveInteractor;
    presenter.userDetails = createUserDetails();
    presenter.clubFeatures = createClubFeatures();
    presenter.clubFeatureRepository = createClubFeatureRepository();
    // Builds the club event sync chain inline: the API client, then the requester, the download
    // step and the sync task. A fresh FitnessApiClient is built only for this chain.
    ClubEventSyncTask clubEventSyncTask = new ClubEventSyncTask();
    DownloadClubEvents downloadClubEvents = new DownloadClubEvents();
    ClubEventRequester clubEventRequester = new ClubEventRequester();
    clubEventRequester.clubEventMapper = new ClubEventMapper();
    FitnessApiClient fitnessApiClient = new FitnessApiClient();
    fitnessApiClient.monolithRetrofitFactory = createMonolithRetrofitFactory();
    clubEventRequester.apiClient = fitnessApiClient;
    downloadClubEvents.clubEventRequester = clubEventRequester;
    downloadClubEvents.clubEventDataMapper = new ClubEventDataMapper();
    downloadClubEvents.userDetails = createUserDetails();
    downloadClubEvents.notificationController = createReminderNotificationController();
    clubEventSyncTask.downloadClubEvents = downloadClubEvents;
    // The permission interactor gets its own user details and club features instances, separate
    // from the presenter's.
    SyncPermissionInteractor syncPermissionInteractor = new SyncPermissionInteractor();
    syncPermissionInteractor.userDetails = createUserDetails();
    syncPermissionInteractor.clubFeatures = createClubFeatures();
    clubEventSyncTask.syncPermissionInteractor = syncPermissionInteractor;
    presenter.clubEventSyncTask = clubEventSyncTask;
    presenter.syncWorkerManager = createSyncWorkerManager();
    presenter.clubRepository = createClubRepository();
    presenter.clubRequester = createClubRequester();
    presenter.activityCalorieCalculator = createActivityCalorieCalculator();
    presenter.navigator = createNavigator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.networkDetector = createNetworkDetector();
    presenter.externalActionHandler = createExternalActionHandler();
    presenter.zallaFenHeartRateInteractor = createZallaFenHeartRateInteractor();
    presenter.heartRateSessionStateHelper = createHeartRateSessionStateHelper();
    presenter.activity = activityProvider.get();
    presenter.zallaFenNavigator = createNavigatorZallaFen();
    presenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
    presenter.gpsCardioSessionInteractor = provideGpsCardioSessionInteractor();
    presenter.activityRepository = createActivityRepository();
    // Result discarded; no field receives this image loader.
    createImageLoader();
    presenter.activityDataMapper = createActivityDataMapper();
    ScheduleEventHeartRateSessionRetrieveInteractor scheduleEventHeartRateSessionRetrieveInteractor = new ScheduleEventHeartRateSessionRetrieveInteractor();
    // The heart rate retrieve interactor reads the activity through its own get() call, separate
    // from presenter.activity.
    scheduleEventHeartRateSessionRetrieveInteractor.activity = activityProvider.get();
    presenter.heartRateSessionRetrieveInteractor = scheduleEventHeartRateSessionRetrieveInteractor;
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.durationFormatter = createDurationFormatter();
    presenter.permissionChecker = createPermissionChecker();
    scheduleEventDetailActivity.presenter = presenter;
    scheduleEventDetailActivity.dialogFactory = createDialogFactory();
    // Checked for null only; the dependency is not stored.
    Objects.requireNonNull(applicationComponent.scheduleEventDetailDependency(), "Cannot return null from a non-@Nullable component method");
    scheduleEventDetailActivity.accentColor = Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    scheduleEventDetailActivity.dateFormatter = new DateFormatter();
    scheduleEventDetailActivity.permissionRequester = createPermissionRequester();
    scheduleEventDetailActivity.trainingNavigator = createTrainingNavigator();
  }

  /**
   * The module is only null-checked; the navigator returned is the one built here. A null
   * fitnessLibraryNavigationModule makes every caller throw.
   */
  public final ITrainingNavigator createTrainingNavigator() {
    FitnessLibraryNavigationModule module = fitnessLibraryNavigationModule;
    Navigator navigator = createNavigator();
    Objects.requireNonNull(module);
    return navigator;
  }

  /**
   * Builds a retrieve interactor with new filter and mapper instances on each call. Callers that
   * invoke it twice get two independent graphs.
   */
  public final VideoWorkoutRetrieveInteractor createVideoWorkoutRetrieveInteractor() {
    VideoWorkoutRetrieveInteractor videoWorkoutRetrieveInteractor = new VideoWorkoutRetrieveInteractor();
    VideoWorkoutVodFilterInteractor vodFilterInteractor = new VideoWorkoutVodFilterInteractor();
    vodFilterInteractor.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutRetrieveInteractor.vodFilterInteractor = vodFilterInteractor;
    VideoWorkoutVodItemMapper vodItemMapper = new VideoWorkoutVodItemMapper();
    vodItemMapper.clubFeatures = createClubFeatures();
    vodItemMapper.userDetails = createUserDetails();
    // The vod mapper and club mapper each fetch the resource retriever again. Whether they share
    // an instance depends on what the application component returns.
    vodItemMapper.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutRetrieveInteractor.vodItemMapper = vodItemMapper;
    VideoWorkoutClubItemMapper clubItemMapper = new VideoWorkoutClubItemMapper();
    clubItemMapper.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    clubItemMapper.userDetails = createUserDetails();
    clubItemMapper.durationFormatter = createDurationFormatter();
    clubItemMapper.imageLoader = createImageLoader();
    clubItemMapper.calorieCalculator = createActivityCalorieCalculator();
    videoWorkoutRetrieveInteractor.clubItemMapper = clubItemMapper;
    return videoWorkoutRetrieveInteractor;
  }

  /**
   * The converter and the factory below each get their own definition repository and user details.
   */
  public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter = new BodyMetricUnitSystemConverter();
    bodyMetricUnitSystemConverter.weightConverter = new WeightConverter();
    bodyMetricUnitSystemConverter.distanceConverter = createDistanceConverter();
    bodyMetricUnitSystemConverter.repository = createBodyMetricDefinitionRepository();
    bodyMetricUnitSystemConverter.userDetails = createUserDetails();
    return bodyMetricUnitSystemConverter;
  }

  /**
   * Each mapper gets its own unit system converter. createBodyMetricRepository therefore builds a
   * full converter chain per call.
   */
  public final BodyMetricMapper createBodyMetricMapper() {
    BodyMetricMapper bodyMetricMapper = new BodyMetricMapper();
    bodyMetricMapper.unitSystemConverter = createBodyMetricUnitSystemConverter();
    return bodyMetricMapper;
  }

  public final BodyMetricFactory createBodyMetricFactory() {
    BodyMetricFactory bodyMetricFactory = new BodyMetricFactory();
    bodyMetricFactory.unitSystemConverter = createBodyMetricUnitSystemConverter();
    bodyMetricFactory.userDetails = createUserDetails();
    bodyMetricFactory.repository = createBodyMetricDefinitionRepository();
    return bodyMetricFactory;
  }

  /**
   * The image loader takes the application context, not the activity, so holding it does not tie
   * it to a screen. A null platform URL fails here, before the loader is returned.
   */
  public final ImageLoader createImageLoader() {
    ImageLoader imageLoader = new ImageLoader(Objects.requireNonNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    imageLoader.platformUrl = Objects.requireNonNull(applicationComponent.platformUrl(), "Cannot return null from a non-@Nullable component method");
    return imageLoader;
  }

  /**
   * The user repository is built inline with its own mapper. The profile image interactor
   * therefore does not share it with other users of UserRepository.
   */
  public final UserProfileImageInteractor createUserProfileImageInteractor() {
    UserProfileImageInteractor userProfileImageInteractor = new UserProfileImageInteractor();
    UserRepository userRepository = new UserRepository();
    userRepository.mapper = createUserMapper();
    userProfileImageInteractor.userRepository = userRepository;
    userProfileImageInteractor.userDataMapper = new UserDataMapper();
    ImageUploaderInteractor imageUploaderInteractor = new ImageUploaderInteractor();
    imageUploaderInteractor.imageUploadRequester = createImageUploadRequester();
    userProfileImageInteractor.imageUploaderInteractor = imageUploaderInteractor;
    userProfileImageInteractor.syncWorkerManager = createSyncWorkerManager();
    return userProfileImageInteractor;
  }

  public final UserRequester createUserRequester() {
    UserRequester userRequester = new UserRequester();
    userRequester.apiClient = provideApiClient();
    userRequester.responseParser = new UserCurrentApiResponseParser();
    userRequester.userMapper = createUserMapper();
    // The package comes from the application component and must be non-null, or building the
    // requester throws.
    userRequester.appPackage = Objects.requireNonNull(applicationComponent.appPackage(), "Cannot return null from a non-@Nullable component method");
    return userRequester;
  }

  public final BodyMetricRepository createBodyMetricRepository() {
    BodyMetricRepository bodyMetricRepository = new BodyMetricRepository();
    bodyMetricRepository.mapper = createBodyMetricMapper();
    return bodyMetricRepository;
  }

  /**
   * The user profile mapper and the requester each receive a separate user details instance.
   */
  public final UserProfileRequester createUserProfileRequester() {
    UserProfileRequester userProfileRequester = new UserProfileRequester();
    userProfileRequester.apiClient = provideApiClient();
    userProfileRequester.userProfileApiResponseParser = new UserProfileApiResponseParser();
    UserProfileMapper userProfileMapper = new UserProfileMapper();
    userProfileMapper.userDetails = createUserDetails();
    userProfileRequester.userProfileMapper = userProfileMapper;
    userProfileRequester.userCompactApiResponseParser = new UserCompactApiResponseParser();
    userProfileRequester.userCompactMapper = new UserCompactMapper();
    userProfileRequester.userDetails = createUserDetails();
    return userProfileRequester;
  }

  /**
   * Holds the activity read at build time. A helper kept past the activity's life still refers to
   * that activity.
   */
  public final HeartRateSessionStateHelper createHeartRateSessionStateHelper() {
    HeartRateSessionStateHelper heartRateSessionStateHelper = new HeartRateSessionStateHelper();
    heartRateSessionStateHelper.activity = activityProvider.get();
    return heartRateSessionStateHelper;
  }
}
