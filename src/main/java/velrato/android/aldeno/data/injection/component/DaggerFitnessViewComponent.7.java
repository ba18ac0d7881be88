package velrato.android.aldeno.data.injection.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.UnusedPlanDefinitionRepository;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.domain.api.message.requester.MessageRequester;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.model.message.MessageMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.widget.card.base.DoubleButtonActionCard;
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.features.achievements.presentation.widget.AchievementDialog;
import velrato.android.features.heartrate.presentation.widget.HeartRateZoneInfoBottomSheetContent;
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper;
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.features.vod.presentation.widget.videocollection.presenter.VideoWorkoutCollectionPresenter;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataPresenter;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus;
import velrato.android.aldeno.presentation.adapter.clientlist.view.CoachClientListAdapter;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayExternalActivitiesDelegateAdapter;
import velrato.android.aldeno.presentation.screen.onboarding.level.view.StepSlider;
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchHeaderItemViewHolder;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryModel;
import velrato.android.aldeno.presentation.widget.activity.explore.model.ActivitiesExploreItemInteractor;
import velrato.android.aldeno.presentation.widget.activity.explore.presenter.ActivitiesExploreCardPresenter;
import velrato.android.aldeno.presentation.widget.activity.explore.view.ActivitiesExploreCard;
import velrato.android.aldeno.presentation.widget.card.achievement.AchievementCardBus;
import velrato.android.aldeno.presentation.widget.card.achievement.view.AchievementCardItemView;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateClientBus;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateCoachClientCardPresenter;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanModel;
import velrato.android.aldeno.presentation.widget.card.explore.mindvibe.MindvibeCard;
import velrato.android.aldeno.presentation.widget.dialog.EditMaxHeartRateDialog;
import velrato.android.aldeno.presentation.widget.discoverworkouts.model.DiscoverWorkoutsInteractor;
import velrato.android.aldeno.presentation.widget.discoverworkouts.presenter.WorkoutsCardPresenter;
import velrato.android.aldeno.presentation.widget.discoverworkouts.view.WorkoutsCard;
import velrato.android.aldeno.presentation.widget.explore.vod.model.VideoWorkoutExploreInteractor;
import velrato.android.aldeno.presentation.widget.explore.vod.presenter.VideoWorkoutExplorePresenter;
import velrato.android.aldeno.presentation.widget.explore.vod.view.VideoWorkoutExploreWidget;
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryBus;
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryInteractor;
import velrato.android.aldeno.presentation.widget.weekschedule.presenter.WeekScheduleWidgetPresenter;
import velrato.android.aldeno.presentation.widget.weekschedule.view.WeekDiaryWidget;

/**
 * Dagger component for view-level injection. Every inject method builds a fresh graph for its
 * target: each create/get call makes new objects, and nothing is cached between calls in this
 * class.
 */
@DaggerGenerated
public final class DaggerFitnessViewComponent implements FitnessViewComponent {
  public final ApplicationComponent applicationComponent;

  public final ViewModule viewModule;

  @Override
  public final void injectInstructionsDialog(ActivityInstructionsDialog instructionsDialog) {
    // Every value taken from applicationComponent goes through Preconditions.checkNotNull. A null
    // from the parent component throws NullPointerException right there, with this message, and
    // not later when the view first uses the field. The same rule applies to every checkNotNull in
    // this file.
    instructionsDialog.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    instructionsDialog.dimensionConverter = Preconditions.checkNotNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
    instructionsDialog.primaryColor = Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void injectCardioData(ActivityCardioDataView activityCardioDataView) {
    ActivityCardioDataPresenter activityCardioDataPresenter = new ActivityCardioDataPresenter();
    activityCardioDataPresenter.dialogFactory = createDialogFactory();
    activityCardioDataPresenter.velocityUnit = Preconditions.checkNotNull(applicationComponent.velocityUnit(), "Cannot return null from a non-@Nullable component method");
    activityCardioDataPresenter.distanceUnit = Preconditions.checkNotNull(applicationComponent.distanceUnit(), "Cannot return null from a non-@Nullable component method");
    activityCardioDataPresenter.activityCalorieCalculator = createActivityCalorieCalculator();
    activityCardioDataPresenter.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    activityCardioDataPresenter.bus = new ActivityCardioDataBus();
    // The bus singleton is read but never assigned to anything. Keep the read only if touching
    // ActivityPlayerBus.INSTANCE has to trigger class loading.
    Object activityPlayerBus = ActivityPlayerBus.INSTANCE;
    activityCardioDataPresenter.activityPlayerViewBus = new ActivityPlayerViewBus();
    // Provisions whose results are not injected anywhere.
    this.createZallaFenGo();
    this.createZallaFenPulse();
    this.getUserDetails();
    // The view fields are assigned last. If any earlier provision throws, the view keeps none of
    // these fields and never holds a half-built presenter.
    activityCardioDataView.presenter = activityCardioDataPresenter;
    activityCardioDataView.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    activityCardioDataView.navigator = this.getNavigatorActivityUI();
  }

  @Override
  public final void injectStepSlider(StepSlider stepSlider) {
    stepSlider.primaryColor = Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
  }

  public final ImageLoader createImageLoader() {
    ImageLoader imageLoader = new ImageLoader(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
    imageLoader.platformUrl = Preconditions.checkNotNull(applicationComponent.platformUrl(), "Cannot return null from a non-@Nullable component method");
    return imageLoader;
  }

  @Override
  public final void injectVideoWorkoutExploreWidget(VideoWorkoutExploreWidget videoWorkoutExploreWidget) {
    videoWorkoutExploreWidget.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    VideoWorkoutCollectionPresenter videoWorkoutCollectionPresenter = new VideoWorkoutCollectionPresenter();
    videoWorkoutCollectionPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    // This result is thrown away. The call to getUserDetails() still runs once more, so any side
    // effect or failure in it happens before the widget is touched.
    getUserDetails();
    videoWorkoutExploreWidget.collectionPresenter = videoWorkoutCollectionPresenter;
    // The widget, both mappers and the presenter each get their own getUserDetails() call. They
    // share one instance only if getUserDetails() itself returns a shared one.
    videoWorkoutExploreWidget.userDetails = getUserDetails();
    // createClubFeatures() is called separately for the widget and for the vod mapper, so the two
    // may hold different ClubFeatures instances.
    videoWorkoutExploreWidget.clubFeatures = createClubFeatures();
    VideoWorkoutExplorePresenter videoWorkoutExplorePresenter = new VideoWorkoutExplorePresenter();
    videoWorkoutExplorePresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    VideoWorkoutExploreInteractor videoWorkoutExploreInteractor = new VideoWorkoutExploreInteractor();
    VideoWorkoutVodItemMapper videoWorkoutVodItemMapper = new VideoWorkoutVodItemMapper();
    videoWorkoutVodItemMapper.clubFeatures = createClubFeatures();
    videoWorkoutVodItemMapper.userDetails = getUserDetails();
    videoWorkoutVodItemMapper.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutExploreInteractor.vodItemMapper = videoWorkoutVodItemMapper;
    VideoWorkoutClubItemMapper videoWorkoutClubItemMapper = new VideoWorkoutClubItemMapper();
    videoWorkoutClubItemMapper.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutClubItemMapper.userDetails = getUserDetails();
    videoWorkoutClubItemMapper.durationFormatter = provideDurationFormatter();
    // Each mapper gets a new ImageLoader from createImageLoader(), built from the parent
    // component's context and platformUrl.
    videoWorkoutClubItemMapper.imageLoader = createImageLoader();
    videoWorkoutClubItemMapper.activityCalorieCalculator = createActivityCalorieCalculator();
    videoWorkoutExploreInteractor.clubItemMapper = videoWorkoutClubItemMapper;
    videoWorkoutExplorePresenter.interactor = videoWorkoutExploreInteractor;
    videoWorkoutExplorePresenter.analyticsInteractor = createAnalyticsInteractor();
    // createNavigator() builds a whole Navigator graph on every call, including its own
    // AutologinUrlGenerator and NavigatorVideoWorkout.
    videoWorkoutExplorePresenter.navigator = createNavigator();
    videoWorkoutExplorePresenter.userDetails = getUserDetails();
    videoWorkoutExploreWidget.explorePresenter = videoWorkoutExplorePresenter;
  }

  @Override
  public final void injectMindvibeCard(MindvibeCard mindvibeCard) {
    mindvibeCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    mindvibeCard.navigator = createNavigator();
    mindvibeCard.userDetails = getUserDetails();
    mindvibeCard.clubFeatures = createClubFeatures();
    mindvibeCard.deeplinkHandler = createDeeplinkHandler();
    mindvibeCard.analyticsInteractor = createAnalyticsInteractor();
    mindvibeCard.becomeProController = createBecomeProController();
  }

  @Override
  public final void injectDoubleButtonActionCard(DoubleButtonActionCard doubleButtonActionCard) {
    doubleButtonActionCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void injectDialog(AchievementDialog achievementDialog) {
    achievementDialog.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    achievementDialog.dimensionConverter = Preconditions.checkNotNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
    // The ImageLoader is built and discarded. This still requires context() and platformUrl() to
    // be non-null, or dialog injection fails after both fields above are already set.
    createImageLoader();
  }

  public final MedicalInfoRepository createMedicalInfoRepository() {
    MedicalInfoRepository medicalInfoRepository = new MedicalInfoRepository();
    medicalInfoRepository.medicalInfoMapper = new MedicalInfoMapper();
    medicalInfoRepository.coachClientRepository = createCoachClientRepository();
    return medicalInfoRepository;
  }

  @Override
  public final void injectExploreSearchHeaderItemViewHolder(
      ExploreSearchHeaderItemViewHolder exploreSearchHeaderItemViewHolder) {
    // Nothing is injected into the view holder. The call only builds and drops an ImageLoader,
    // which still fails if context() or platformUrl() returns null.
    createImageLoader();
  }

  @Override
  public final void injectZoneInfoBottomSheetContent(HeartRateZoneInfoBottomSheetContent heartRateZoneInfoBottomSheetContent) {
    heartRateZoneInfoBottomSheetContent.userDetails = getUserDetails();
  }

  @Override
  public final void injectCoachClientListViewHolder(
      CoachClientListAdapter.ViewHolder viewHolder) {
    viewHolder.imageLoader = createImageLoader();
  }

  @Override
  public final void injectActivateCoachClientCard(
      ActivateCoachClientCard activateCoachClientCard) {
    activateCoachClientCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    ActivateCoachClientCardPresenter activateCoachClientCardPresenter = new ActivateCoachClientCardPresenter();
    activateCoachClientCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    activateCoachClientCardPresenter.userDetails = getUserDetails();
    activateCoachClientCardPresenter.coachClientRepository = createCoachClientRepository();
    activateCoachClientCardPresenter.activateClientBus = new ActivateClientBus();
    activateCoachClientCard.presenter = activateCoachClientCardPresenter;
  }

  public final MessageRequester createMessageRequester() {
    MessageRequester messageRequester = new MessageRequester();
    messageRequester.apiClient = createApiClient();
    messageRequester.messageMapper = new MessageMapper();
    messageRequester.userCompactApiResponseParser = new UserCompactApiResponseParser();
    messageRequester.userCompactMapper = new UserCompactMapper();
    messageRequester.userDetails = getUserDetails();
    messageRequester.retrofitApiClient = createRetrofitApiClient();
    return messageRequester;
  }

  @Override
  public final void injectDiaryDayExternalActivitiesViewHolder(
      final DiaryDayExternalActivitiesDelegateAdapter.ViewHolder viewHolder) {
    // primaryColor() is checked for null but not assigned. Injection fails if the parent component
    // has no primary color, even though this holder never stores it.
    Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    viewHolder.imageLoader = createImageLoader();
  }

  @Override
  public final void injectEditMaxHeartRateDialog(EditMaxHeartRateDialog editMaxHeartRateViewImpl) {
    editMaxHeartRateViewImpl.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    editMaxHeartRateViewImpl.dimensionConverter = Preconditions.checkNotNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
    editMaxHeartRateViewImpl.userDetails = getUserDetails();
  }

  @Override
  public final void injectListItem(ActivityListItemViewHolder activityListItemViewHolder) {
    activityListItemViewHolder.imageLoader = createImageLoader();
  }

  @Override
  public final void injectWorkoutsCard(WorkoutsCard workoutsCard) {
    workoutsCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    WorkoutsCardPresenter workoutsCardPresenter = new WorkoutsCardPresenter();
    workoutsCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    DiscoverWorkoutsInteractor discoverWorkoutsInteractor = new DiscoverWorkoutsInteractor();
    UnusedPlanDefinitionRepository unusedPlanDefinitionRepository = new UnusedPlanDefinitionRepository();
    unusedPlanDefinitionRepository.planDefinitionMapper = createPlanDefinitionMapper();
    discoverWorkoutsInteractor.unusedPlanDefinitionRepository = unusedPlanDefinitionRepository;
    WorkoutPreviewListItemMapper workoutPreviewListItemMapper = new WorkoutPreviewListItemMapper();
    workoutPreviewListItemMapper.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    discoverWorkoutsInteractor.workoutPreviewListItemMapper = workoutPreviewListItemMapper;
    discoverWorkoutsInteractor.userDetails = getUserDetails();
    discoverWorkoutsInteractor.clubFeatures = createClubFeatures();
    workoutsCardPresenter.interactor = discoverWorkoutsInteractor;
    // Built but not handed to the presenter.
    CurrentWorkoutPlanModel currentWorkoutPlanModel = new CurrentWorkoutPlanModel();
    currentWorkoutPlanModel.workoutHistoryItemRepository = createWorkoutHistoryItemRepository();
    currentWorkoutPlanModel.userDetails = getUserDetails();
    workoutsCardPresenter.navigator = createNavigator();
    workoutsCardPresenter.userDetails = getUserDetails();
    WorkoutHistoryModel workoutHistoryModel = new WorkoutHistoryModel();
    workoutHistoryModel.workoutHistoryItemRepository = createWorkoutHistoryItemRepository();
    // A throwaway ActivityDataMapper. This line exists only so that createActivityMapper() runs.
    new ActivityDataMapper().activityMapper = createActivityMapper();
    workoutHistoryModel.userDetails = getUserDetails();
    workoutsCardPresenter.workoutHistoryModel = workoutHistoryModel;
    // The AppCompatActivity from the view module is requested and dropped. The module's provide
    // method still runs and can throw before the card fields are set.
    ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(viewModule);
    workoutsCardPresenter.analyticsInteractor = createAnalyticsInteractor();
    // The card's fields are assigned only after the whole presenter graph is built. Any failure
    // above leaves workoutsCard without a presenter.
    workoutsCard.cardPresenter = workoutsCardPresenter;
    workoutsCard.userDetails = getUserDetails();
    workoutsCard.clubFeatures = createClubFeatures();
    workoutsCard.becomeProController = createBecomeProController();
    // Each card gets a new FirebaseRemoteConfigInteractor made with its no-arg constructor.
    workoutsCard.firebaseRemoteConfigInteractor = new FirebaseRemoteConfigInteractor();
  }

  /**
   * The factory needs platformUrl and applicationContext from the parent component. Both are
   * null-checked, so a missing value fails here and not when a Retrofit instance is later built.
   */
  public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
    MonolithRetrofitFactory monolithRetrofitFactory = new MonolithRetrofitFactory();
    monolithRetrofitFactory.platformUrl = Preconditions.checkNotNull(applicationComponent.platformUrl(), "Cannot return null from a non-@Nullable component method");
    monolithRetrofitFactory.userCredentialsProvider = getUserCredentialsProvider();
    ActAsOtherAccountProvider actAsOtherAccountProvider = new ActAsOtherAccountProvider();
    actAsOtherAccountProvider.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    // The DevSettingsModel is created new for each factory call and is not shared with other
    // graphs.
    actAsOtherAccountProvider.devSettingsModel = new DevSettingsModel();
    monolithRetrofitFactory.actAsOtherAccountProvider = actAsOtherAccountProvider;
    monolithRetrofitFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
    monolithRetrofitFactory.appInformationProvider = new AppInformationProvider();
    // This uses applicationContext(), not context() as ImageLoader does.
    monolithRetrofitFactory.context = Preconditions.checkNotNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    return monolithRetrofitFactory;
  }

  @Override
  public final void injectWeekDiaryWidget(WeekDiaryWidget weekDiaryWidget) {
    weekDiaryWidget.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    WeekScheduleWidgetPresenter weekScheduleWidgetPresenter = new WeekScheduleWidgetPresenter();
    weekScheduleWidgetPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    WeekDiaryInteractor weekDiaryInteractor = new WeekDiaryInteractor();
    // This result is discarded. getUserDetails() is called again below for each object that keeps
    // it.
    getUserDetails();
    DiaryVideoWorkoutItemInteractor diaryVideoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
    diaryVideoWorkoutItemInteractor.userDetails = getUserDetails();
    diaryVideoWorkoutItemInteractor.imageLoader = createImageLoader();
    weekDiaryInteractor.videoWorkoutItemInteractor = diaryVideoWorkoutItemInteractor;
    weekDiaryInteractor.diaryActivityItemRepository = createDiaryActivityItemRepository();
    weekDiaryInteractor.diaryEventItemInteractor = createDiaryEventItemInteractor();
    weekDiaryInteractor.clubFeatures = createClubFeatures();
    weekScheduleWidgetPresenter.interactor = weekDiaryInteractor;
    DiaryItemClickInteractor diaryItemClickInteractor = new DiaryItemClickInteractor();
    diaryItemClickInteractor.navigator = createNavigator();
    diaryItemClickInteractor.activityRepository = createActivityRepository();
    diaryItemClickInteractor.userDetails = getUserDetails();
    // A DialogFactory is built and dropped. diaryItemClickInteractor gets no dialog factory from
    // this method.
    createDialogFactory();
    weekScheduleWidgetPresenter.itemClickInteractor = diaryItemClickInteractor;
    // The presenter and its click interactor each get a separate Navigator from createNavigator().
    weekScheduleWidgetPresenter.navigator = createNavigator();
    weekScheduleWidgetPresenter.bus = new WeekDiaryBus();
    weekDiaryWidget.presenter = weekScheduleWidgetPresenter;
    weekDiaryWidget.userDetails = getUserDetails();
    weekDiaryWidget.clubFeatures = createClubFeatures();
  }

  @Override
  public final void injectTrainingDetailsActivityItem(
      TrainingDetailsActivityItemViewHolder trainingDetailsActivityItemViewHolder) {
    trainingDetailsActivityItemViewHolder.imageLoader = createImageLoader();
    // displayDensityInteractor() and dimensionConverter() below are null-checked only. The view
    // holder stores neither, but injection still fails if either is null.
    Preconditions.checkNotNull(applicationComponent.displayDensityInteractor(), "Cannot return null from a non-@Nullable component method");
    trainingDetailsActivityItemViewHolder.durationFormatter = provideDurationFormatter();
    Preconditions.checkNotNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void injectBrandAwareToolbar(BrandAwareToolbar brandAwareToolbar) {
    brandAwareToolbar.primaryColor = Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    brandAwareToolbar.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void injectAchievementCardItemView(AchievementCardItemView achievementCardItemView) {
    achievementCardItemView.bus = new AchievementCardBus();
  }

  /**
   * Builds a Navigator bound to the activity from viewModule. Both the navigator and its
   * video-workout navigator take the activity through the same module provider.
   */
  public final Navigator createNavigator() {
    Navigator navigator = new Navigator();
    navigator.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
    navigator.userDetails = getUserDetails();
    navigator.externalActionHandler = provideExternalActionHandler();
    // primaryColor() must be non-null for the navigator to be built, though its value is not
    // stored.
    Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    navigator.displayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
    NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
    navigatorVideoWorkout.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
    navigator.videoWorkoutNavigator = navigatorVideoWorkout;
    // This remote config interactor and the ClubFeatures on the next line are built and discarded.
    // createClubFeatures() still runs its full factory on every navigator build.
    new FirebaseRemoteConfigInteractor();
    createClubFeatures();
    AutologinUrlGenerator autologinUrlGenerator = new AutologinUrlGenerator();
    // The autologin generator uses the application context, unlike navigator.activity, which is
    // the view module's activity.
    autologinUrlGenerator.context = Preconditions.checkNotNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    autologinUrlGenerator.userDetails = getUserDetails();
    navigator.autologinUrlGenerator = autologinUrlGenerator;
    return navigator;
  }

  @Override
  public final void injectActivitiesExploreCard(ActivitiesExploreCard activitiesExploreCard) {
    activitiesExploreCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    ActivitiesExploreCardPresenter activitiesExploreCardPresenter = new ActivitiesExploreCardPresenter();
    activitiesExploreCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    // This navigator is built before the interactor graph. A failure in createNavigator() stops
    // injection before any card field other than accentColor is set.
    activitiesExploreCardPresenter.navigator = createNavigator();
    ActivitiesExploreItemInteractor activitiesExploreItemInteractor = new ActivitiesExploreItemInteractor();
    ActivityBrowserItemMapper activityBrowserItemMapper = new ActivityBrowserItemMapper();
    activityBrowserItemMapper.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    activityBrowserItemMapper.userDetails = getUserDetails();
    activityBrowserItemMapper.durationFormatter = provideDurationFormatter();
    activitiesExploreItemInteractor.activityBrowserItemMapper = activityBrowserItemMapper;
    activitiesExploreCardPresenter.interactor = activitiesExploreItemInteractor;
    activitiesExploreCardPresenter.analyticsInteractor = createAnalyticsInteractor();
    activitiesExploreCard.cardPresenter = activitiesExploreCardPresenter;
    // clubFeatures is set after cardPresenter, so the card has its presenter before this last
    // factory call runs.
    activitiesExploreCard.clubFeatures = createClubFeatures();
  }

}
