package velrato.android.aldeno.data.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;
import velrato.android.common.domain.asset.VideoClient;
import velrato.android.common.domain.asset.requester.VideoRequester;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.branding.PrimaryDarkColor;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesContextFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.color.ColorFilterFactory;
import velrato.android.common.presentation.dialog.UserHeightDialogFragment;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget;
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog;
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.presentation.widget.picker.base.BrandAwareNumberPicker;
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog;
import velrato.android.features.heartrate.presentation.widget.fitzonepromotion.FitzonePromotionView;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView;
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonDelegateAdapter;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.ui.activity.presentation.widget.dialog.ActivityUIDialogFactory;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateLineGraph;
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalUriRetrieveInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalVideoDownloadInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester;
import velrato.android.aldeno.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.aldeno.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.aldeno.domain.model.challenge.ChallengeMapper;
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit;
import velrato.android.aldeno.presentation.screen.challenge.overview.grid.ChallengeViewHolder;
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactCard;
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactItemPresenter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model.ZallaFenConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.group.overview.GroupOverviewBus;
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewItemViewHolder;
import velrato.android.aldeno.presentation.screen.home.me.view.devices.DevicesConnectionsWidget;
import velrato.android.aldeno.presentation.screen.home.me.view.devices.DevicesConnectionsWidgetPresenter;
import velrato.android.aldeno.presentation.screen.home.me.view.pro.ProPromotionCard;
import velrato.android.aldeno.presentation.screen.zallafen.JStyleSyncingDialog;
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleEventItemViewHolder;
import velrato.android.aldeno.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder;
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.OnyxSeDeviceScannerDialog;
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationFabItemHolder;
import velrato.android.aldeno.presentation.widget.settings.SettingsNavigationView;

import java.util.Objects;

/**
 * Component scoped to one view host: each inject method fills the given object's fields from the
 * view module (activity, context, lifecycle) and the application component. Most collaborators are
 * built fresh on every call rather than shared, so two injected views never hold the same
 * presenter, bus or mapper instance unless the application component hands back a shared one.
 */
@DaggerGenerated
public final class DaggerFitnessViewComponent implements FitnessViewComponent {
  /**
   * Source of the host activity, context and lifecycle; every inject method that touches the
   * activity or lifecycle depends on it.
   */
  public final ViewModule viewModule;

  /**
   * Parent graph for app-wide values such as brand colors, resource retriever, converters and
   * contexts. Each of its accessors is checked for null, so a null from it fails injection at once
   * with a NullPointerException instead of leaving a field unset.
   */
  public final ApplicationComponent applicationComponent;

  @Override
  public final void injectTrainingDetailsButton(
      TrainingDetailsButtonDelegateAdapter.ViewHolder viewHolder) {
    // A new ClubFeatures per call, built from the application context and user details.
    viewHolder.clubFeatures = createClubFeatures();
  }

  @Override
  public final void injectWorkoutDetailHeaderItemViewHolder(
      WorkoutDetailHeaderItemDelegateAdapter.ViewHolder viewHolder) {
    // Taken from the view module, so this holder is tied to the current host activity and must not
    // outlive it.
    viewHolder.activity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(viewModule);
    PrimaryColor color = applicationComponent.primaryColor();
    // Fails fast here instead of later when the header is drawn with a null color.
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    viewHolder.primaryColor = color;
  }

  @Override
  public final void injectWorkoutHistoryItemViewHolder(WorkoutHistoryItemViewHolder viewHolder) {
    viewHolder.imageLoader = createImageLoader();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    viewHolder.resourceRetriever = retriever;
    // ColorFilterFactory has no dependencies, so a fresh one is made per holder.
    viewHolder.colorFilterFactory = new ColorFilterFactory();
    viewHolder.navigator = createNavigator();
  }

  @Override
  public final void injectGroupOverviewItemViewHolder(GroupOverviewItemViewHolder viewHolder) {
    viewHolder.imageLoader = createImageLoader();
    // The bus is new per holder, so events posted on it reach only what shares this instance.
    viewHolder.bus = new GroupOverviewBus();
  }

  @Override
  public final void injectClubContactCard(ClubContactCard clubContactCard) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    clubContactCard.accentColor = color;
    // Presenter is built and filled before it is assigned to the card, so the card never sees a
    // half-wired presenter.
    ClubContactItemPresenter presenter = new ClubContactItemPresenter();
    presenter.navigator = createNavigator();
    presenter.userDetails = getUserDetails();
    presenter.externalActionHandler = provideExternalActionHandler();
    presenter.clubFeatures = createClubFeatures();
    clubContactCard.presenter = presenter;
    clubContactCard.imageLoader = createImageLoader();
    clubContactCard.dialogFactory = createDialogFactory();
  }

  @Override
  public final void injectContentBaseWidget(ContentBaseWidget contentBaseWidget) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    contentBaseWidget.accentColor = color;
  }

  @Override
  public final void injectOnyxSeDeviceScannerDialog(OnyxSeDeviceScannerDialog onyxSeDeviceScannerDialog) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    onyxSeDeviceScannerDialog.accentColor = color;
    DimensionConverter converter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
    onyxSeDeviceScannerDialog.dimensionConverter = converter;
    onyxSeDeviceScannerDialog.zallaFenOnyxSeController = getZallaFenOnyxSeController();
    // The requester is created and handed the activity but not stored anywhere, so only the
    // activity lookup has an effect on the dialog.
    new PermissionRequester().activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
  }

  @Override
  public final void injectActivityVideo(ActivityVideoView activityVideoView) {
    // Presenter fields are all set before it is attached to the view at the end of the presenter
    // block.
    ActivityVideoViewPresenter presenter = new ActivityVideoViewPresenter();
    Context context = applicationComponent.applicationContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    presenter.context = context;
    presenter.userDetails = getUserDetails();
    // All four buses are new instances, so events on them are shared only with objects that hold
    // these same instances.
    presenter.playerViewBus = new ActivityPlayerViewBus();
    presenter.playerBus = new ActivityPlayerBus();
    presenter.cardioDataBus = new ActivityCardioDataBus();
    presenter.strengthDataBus = new ActivityStrengthDataBus();
    LocalUriRetrieveInteractor uriInteractor = new LocalUriRetrieveInteractor();
    // Fetched and null-checked a second time; the interactor gets its own reference to the
    // application context.
    Context uriContext = applicationComponent.applicationContext();
    Objects.requireNonNull(uriContext, "Cannot return null from a non-@Nullable component method");
    uriInteractor.context = uriContext;
    presenter.localUriRetrieveInteractor = uriInteractor;
    LocalVideoDownloadInteractor downloadInteractor = new LocalVideoDownloadInteractor();
    VideoRequester requester = new VideoRequester();
    VideoClient client = new VideoClient();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    client.resourceRetriever = retriever;
    requester.videoClient = client;
    // The requester uses context(), not applicationContext() as the presenter and interactor above
    // do.
    Context requesterContext = applicationComponent.context();
    Objects.requireNonNull(requesterContext, "Cannot return null from a non-@Nullable component method");
    requester.context = requesterContext;
    downloadInteractor.videoRequester = requester;
    presenter.localVideoDownloadInteractor = downloadInteractor;
    // Result is discarded; the call only runs the provider.
    ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(viewModule);
    activityVideoView.presenter = presenter;
    ActivityUIDialogFactory factory = new ActivityUIDialogFactory();
    // Result is discarded; the call only runs the provider.
    ViewModule_ProvidesContextFactory.providesContext(viewModule);
    ResourceRetriever dialogRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(dialogRetriever, "Cannot return null from a non-@Nullable component method");
    factory.resourceRetriever = dialogRetriever;
    // Result is discarded; the view gets the ActivityUIDialogFactory built above instead.
    createDialogFactory();
    activityVideoView.dialogFactory = factory;
    activityVideoView.imageLoader = createImageLoader();
    activityVideoView.becomeProController = createBecomeProController();
    // Lifecycle and activity come from the view module, so the view must be injected from within
    // the current host.
    activityVideoView.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    activityVideoView.activity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(viewModule);
  }

  @Override
  public final void injectUserHeightDialogFragment(UserHeightDialogFragment userHeightDialogFragment) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    userHeightDialogFragment.accentColor = color;
    userHeightDialogFragment.userDetails = getUserDetails();
  }

  @Override
  public final void injectBrandAwareRaisedButton(BrandAwareRaisedButton brandAwareRaisedButton) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareRaisedButton.accentColor = color;
  }

  @Override
  public final void injectSettingsNavigationView(SettingsNavigationView settingsNavigationView) {
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    settingsNavigationView.primaryColor = color;
  }

  @Override
  public final void injectHeartRateLineGraph(HeartRateLineGraph heartRateLineGraph) {
    heartRateLineGraph.userDetails = getUserDetails();
  }

  @Override
  public final void injectBrandAwareSwipeRefreshLayout(
      BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareSwipeRefreshLayout.accentColor = color;
  }

  @Override
  public final void injectNavigationFabItemHolder(NavigationFabItemHolder navigationFabItemHolder) {
    navigationFabItemHolder.userDetails = getUserDetails();
  }

  @Override
  public final void injectJStyleSyncingDialog(JStyleSyncingDialog jStyleSyncingDialog) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    jStyleSyncingDialog.accentColor = color;
  }

  @Override
  public final void injectHabitCompletedDialog(HabitCompletedDialog habitCompletedDialog) {
    // Only the accent color is checked for null; no field of the dialog is set here.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    // Throws NullPointerException when the dialog passed in is null.
    Objects.requireNonNull(habitCompletedDialog);
  }

  @Override
  public final void injectYoutubeVideo(YoutubeVideoView youtubeVideoView) {
    youtubeVideoView.imageLoader = createImageLoader();
    youtubeVideoView.activity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(viewModule);
  }

  @Override
  public final void injectBrandAwareNumberPicker(BrandAwareNumberPicker brandAwareNumberPicker) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareNumberPicker.accentColor = color;
    SoftKeyboardController controller = applicationComponent.softKeyboardController();
    Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable component method");
    brandAwareNumberPicker.softKeyboardController = controller;
  }

  @Override
  public final void injectRadioGroupDialog(RadioGroupDialog radioGroupDialog) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    radioGroupDialog.accentColor = color;
    DimensionConverter converter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
    radioGroupDialog.dimensionConverter = converter;
  }

  @Override
  public final void injectBrandAwareTabLayout(BrandAwareTabLayout brandAwareTabLayout) {
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareTabLayout.primaryColor = color;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    brandAwareTabLayout.resourceRetriever = retriever;
  }

  @Override
  public final void injectDevicesConnectionsWidget(DevicesConnectionsWidget devicesConnectionsWidget) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    devicesConnectionsWidget.accentColor = color;
    // Builds the whole connection-overview graph, neo health and Google Fit, before the presenter
    // is attached to the widget.
    DevicesConnectionsWidgetPresenter presenter = new DevicesConnectionsWidgetPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    presenter.navigator = createNavigator();
    ConnectionOverviewModel connectionOverviewModel = new ConnectionOverviewModel();
    ZallaFenConnectionOverviewModel zallaFenModel = new ZallaFenConnectionOverviewModel();
    zallaFenModel.userDetails = getUserDetails();
    // Each device collaborator comes from its own getter, so whether it is shared depends on that
    // getter.
    zallaFenModel.zallaFenOnyx = getZallaFenOnyx();
    zallaFenModel.zallaFenOnyxSe = getZallaFenOnyxSe();
    zallaFenModel.zallaFenGo = getZallaFenGo();
    zallaFenModel.zallaFenPulse = getZallaFenPulse();
    zallaFenModel.clubFeatures = createClubFeatures();
    zallaFenModel.zallaFenBondInteractor = getZallaFenBondInteractor();
    connectionOverviewModel.zallaFenConnectionOverviewModel = zallaFenModel;
    GoogleFitConnectionOverviewModel googleFitModel = new GoogleFitConnectionOverviewModel();
    GoogleFit googleFit = new GoogleFit();
    // Google Fit gets its own ClubFeatures, separate from the one given to the neo health model.
    googleFit.clubFeatures = createClubFeatures();
    googleFit.userDetails = getUserDetails();
    googleFitModel.googleFit = googleFit;
    connectionOverviewModel.googleFitConnectionOverviewModel = googleFitModel;
    presenter.connectionOverviewModel = connectionOverviewModel;
    presenter.userDetails = getUserDetails();
    devicesConnectionsWidget.presenter = presenter;
    devicesConnectionsWidget.dialogFactory = createDialogFactory();
  }

  @Override
  public final void injectDetailHistory(ActivityDetailHistoryView activityDetailHistoryView) {
    // Lifecycle, interactor and navigator are all set before the presenter is attached to the
    // view.
    ActivityDetailHistoryPresenter presenter = new ActivityDetailHistoryPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    ActivityHistoryInteractor interactor = new ActivityHistoryInteractor();
    interactor.activityRepository = getActivityRepository();
    interactor.userDetails = getUserDetails();
    presenter.historyInteractor = interactor;
    presenter.navigator = getNavigatorActivityUI();
    activityDetailHistoryView.presenter = presenter;
    activityDetailHistoryView.userDetails = getUserDetails();
    // Same formatter provider as the challenge holder and the body metric formatter.
    activityDetailHistoryView.durationFormatter = provideDurationFormatter();
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    activityDetailHistoryView.primaryColor = color;
  }

  @Override
  public final void injectProPromotionCard(ProPromotionCard proPromotionCard) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    proPromotionCard.accentColor = color;
    // Colors, navigator, user details and club features are set independently; their order does
    // not matter.
    proPromotionCard.navigator = createNavigator();
    proPromotionCard.userDetails = getUserDetails();
    proPromotionCard.clubFeatures = createClubFeatures();
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    proPromotionCard.primaryColor = primaryColor;
    PrimaryDarkColor primaryDarkColor = applicationComponent.primaryDarkColor();
    Objects.requireNonNull(primaryDarkColor, "Cannot return null from a non-@Nullable component method");
    proPromotionCard.primaryDarkColor = primaryDarkColor;
  }

  @Override
  public final void injectBrandAwareFabMenu(BrandAwareFabMenu brandAwareFabMenu) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareFabMenu.accentColor = color;
  }

  @Override
  public final void injectStrengthData(ActivityStrengthDataView activityStrengthDataView) {
    ActivityStrengthDataPresenter presenter = new ActivityStrengthDataPresenter();
    // Read into a local that is never used; the presenter does not receive this bus.
    Object strengthDataBus = ActivityStrengthDataBus.instance;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = retriever;
    // Results of these calls are discarded; only the call itself runs.
    createDialogFactory();
    getActivityCalorieCalculator();
    presenter.activityPlayerViewBus = new ActivityPlayerViewBus();
    // Read into a local that is never used; the presenter does not receive this bus.
    Object playerBus = ActivityPlayerBus.instance;
    getNavigatorActivityUI();
    getUserDetails();
    activityStrengthDataView.presenter = presenter;
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    activityStrengthDataView.accentColor = color;
    // The view gets its own navigator from a separate call to getNavigatorActivityUI().
    activityStrengthDataView.navigator = getNavigatorActivityUI();
  }

  @Override
  public final void injectChallengeViewHolder(ChallengeViewHolder challengeViewHolder) {
    challengeViewHolder.imageLoader = createImageLoader();
    // Accent color is checked for null but not stored on the holder.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    challengeViewHolder.durationFormatter = provideDurationFormatter();
  }

  @Override
  public final void injectScheduleEventItemViewHolder(
      ScheduleEventItemViewHolder scheduleEventItemViewHolder) {
    scheduleEventItemViewHolder.imageLoader = createImageLoader();
    // Result discarded; the holder gets only an image loader.
    getUserDetails();
  }

  @Override
  public final void injectPlayerTimelineItem(ActivityPlayerTimelineItemImage activityPlayerTimelineItemImage) {
    activityPlayerTimelineItemImage.imageLoader = createImageLoader();
  }

  /**
   * Factory methods below build a new object graph on every call; nothing is cached between calls.
   */
  public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
    BodyMetricDefinitionRepository instance = new BodyMetricDefinitionRepository();
    instance.mapper = new BodyMetricDefinitionMapper();
    return instance;
  }

  public final ChallengeRequester createChallengeRequester() {
    ChallengeRequester instance = new ChallengeRequester();
    instance.apiClient = createApiClient();
    instance.challengeMapper = new ChallengeMapper();
    instance.challengeApiResponseParser = new ChallengeApiResponseParser();
    instance.challengesApiResponseParser = new ChallengesApiResponseParser();
    return instance;
  }

  /**
   * The mapper is wired with a feature mapper and a subscribed-content mapper before it is placed
   * in the repository.
   */
  public final ClubRepository createClubRepository() {
    ClubRepository instance = new ClubRepository();
    ClubMapper clubMapper = new ClubMapper();
    clubMapper.clubFeatureMapper = new ClubFeatureMapper();
    ClubSubscribedContentMapper subscribedContentMapper = new ClubSubscribedContentMapper();
    // Result discarded; the subscribed-content mapper is not given user details here.
    getUserDetails();
    clubMapper.clubSubscribedContentMapper = subscribedContentMapper;
    instance.clubMapper = clubMapper;
    return instance;
  }

  public final ClubMemberCreditApiRequester createClubMemberCreditApiRequester() {
    ClubMemberCreditApiRequester instance = new ClubMemberCreditApiRequester();
    instance.clubMemberCreditMapper = new ClubMemberCreditMapper();
    instance.historyItemMapper = new ClubMemberCreditHistoryItemMapper();
    instance.coachApiClient = createCoachApiClient();
    return instance;
  }

  /**
   * Chain: repository -> mapper -> unit system converter -> definition repository. Each call
   * builds the whole chain new.
   */
  public final BodyMetricRepository createBodyMetricRepository() {
    BodyMetricRepository instance = new BodyMetricRepository();
    instance.mapper = createBodyMetricMapper();
    return instance;
  }

  /**
   * Weight and distance converters plus user details let values be shown in the user's unit
   * system.
   */
  public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter instance = new BodyMetricUnitSystemConverter();
    instance.weightConverter = new WeightConverter();
    instance.distanceConverter = provideDistanceConverter();
    instance.repository = createBodyMetricDefinitionRepository();
    instance.userDetails = getUserDetails();
    return instance;
  }

  public final BodyMetricMapper createBodyMetricMapper() {
    BodyMetricMapper instance = new BodyMetricMapper();
    instance.unitSystemConverter = createBodyMetricUnitSystemConverter();
    return instance;
  }

  /**
   * Gets a converter separate from the one inside any BodyMetricMapper, since each create call
   * makes a new one.
   */
  public final BodyMetricValueUnitFormatter createBodyMetricValueUnitFormatter() {
    BodyMetricValueUnitFormatter instance = new BodyMetricValueUnitFormatter();
    instance.durationFormatter = provideDurationFormatter();
    instance.unitSystemConverter = createBodyMetricUnitSystemConverter();
    return instance;
  }

  /**
   * Throws NullPointerException with the component message when the application component returns
   * a null context, so no ClubFeatures is made without one.
   */
  public final ClubFeatures createClubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    Context context = applicationComponent.context();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    instance.userDetails = getUserDetails();
    return instance;
  }

  @Override
  public final void injectFitzonePromotionView(FitzonePromotionView fitzonePromotionView) {
    fitzonePromotionView.userDetails = getUserDetails();
    fitzonePromotionView.imageLoader = createImageLoader();
  }
}
