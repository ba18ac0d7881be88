package velrato.android.aldeno.data.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesContextFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentAdapter;
import velrato.android.common.presentation.widget.card.base.ActionCard;
import velrato.android.common.presentation.widget.card.base.BaseCardView;
import velrato.android.common.presentation.widget.circle.BrandAwareCircle;
import velrato.android.common.presentation.widget.dayselector.DaySelectorWidget;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.fab.BrandAwareFab;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.features.achievements.presentation.widget.AchievementBadge;
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.features.progress.presentation.widget.card.model.ProgressCardModel;
import velrato.android.features.progress.presentation.widget.card.presenter.ProgressCardPresenter;
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemViewHolder;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideProNavigatorFactory;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideProgressNavigatorFactory;
import velrato.android.aldeno.data.injection.module.FitnessProgressModule;
import velrato.android.aldeno.presentation.navigation.DeeplinkBus;
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.activity.editor.view.CardioEditorView;
import velrato.android.aldeno.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursCard;
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus;
import velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog.PrideRelSearchServiceItemViewHolder;
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.aldeno.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalPresenter;
import velrato.android.aldeno.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView;
import velrato.android.aldeno.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor;
import velrato.android.aldeno.presentation.widget.card.bodycomposition.presenter.BodyCompositionCardPresenter;
import velrato.android.aldeno.presentation.widget.card.bodycomposition.view.BodyCompositionCard;
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.model.WorkoutsCardRetrieveInteractor;
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.presenter.WorkoutsLibraryCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanModel;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanPresenter;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;
import velrato.android.aldeno.presentation.widget.card.progress.FitnessProgressCardBottomBarPresenter;
import velrato.android.aldeno.presentation.widget.chip.BrandAwareOutlinedChip;

import java.util.Objects;

// Part of a larger component that wires dependencies into views, cards, presenters and
// repositories. Members declared elsewhere that this part uses:
//   public final PlanDefinitionMapper createPlanDefinitionMapper()
//   public final UserDetails getUserDetails()
//   public final WorkoutHistoryItemRepository createWorkoutHistoryItemRepository()
//   public final ActivityMapper createActivityMapper()
//   public final ActivityRepository createActivityRepository()
//   public final BecomeProController createBecomeProController()
//   public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository()
//   public final BodyMetricMapper createBodyMetricMapper()
//   public final BodyMetricRepository createBodyMetricRepository()
//   public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter()
//   public final BodyMetricValueUnitFormatter createBodyMetricValueUnitFormatter()
//   public final ClubFeatures createClubFeatures()
//   public final ClubRepository createClubRepository()
//   public final DistanceConverter provideDistanceConverter()
//   public final DurationFormatter provideDurationFormatter()
//   public final ExternalActionHandler provideExternalActionHandler()
//   public final FoodAppNavigator provideFoodAppNavigator()
//   public final ImageLoader createImageLoader()
//   public final MonolithRetrofitFactory createMonolithRetrofitFactory()
//   public final Navigator createNavigator()
//   public final ZallaFenOnyx getZallaFenOnyx()
//   public final ZallaFenOnyxSe getZallaFenOnyxSe()
@DaggerGenerated
public final class DaggerFitnessViewComponent implements FitnessViewComponent {
  /**
   * Graph-wide dependencies (colors, resources, context, units, keyboard controller) are read from
   * this component on every injection instead of being cached here, so each inject call sees
   * whatever the application component currently returns.
   */
  public final ApplicationComponent applicationComponent;

  public final ViewModule viewModule;

  public final FitnessLibraryNavigationModule navigationModule;

  public final FitnessProgressModule progressModule;

  /**
   * Injects a workout detail header view holder with its resource retriever and accent color; the
   * holder's fields are assigned directly, so they must stay visible to this package.
   */
  @Override
  public final void injectWorkoutDetailHeaderItem(WorkoutDetailHeaderItemViewHolder holder) {
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    // Every non-nullable value from the application component is checked immediately, so a null
    // fails fast with this message instead of leaving a field null that is only noticed later in
    // the view.
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    holder.resourceRetriever = retriever;
    // The activity is provided only for the null check or side effect inside the factory; the
    // holder never receives it, so injection still fails here when the view module cannot supply
    // an activity.
    ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(viewModule);
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    holder.accentColor = color;
  }

  /**
   * Builds a new client on every call; nothing is cached, so two callers get two instances, each
   * with its own retrofit factory.
   */
  public final CoachApiClient createCoachApiClient() {
    CoachApiClient client = new CoachApiClient();
    client.monolithRetrofitFactory = createMonolithRetrofitFactory();
    return client;
  }

  @Override
  public final void injectDaySelectorWidget(DaySelectorWidget widget) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    widget.accentColor = color;
  }

  /**
   * Every view holder gets a fresh date formatter and image loader; nothing is shared between
   * rows.
   */
  @Override
  public final void injectNoteOverviewViewHolder(NoteOverviewAdapter.ViewHolder holder) {
    holder.imageLoader = createImageLoader();
    holder.userDetails = getUserDetails();
    holder.dateFormatter = new DateFormatter();
  }

  @Override
  public final void injectFilterEquipmentViewHolder(FilterEquipmentAdapter.ViewHolder holder) {
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    holder.primaryColor = color;
    holder.imageLoader = createImageLoader();
    DimensionConverter converter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
    holder.dimensionConverter = converter;
  }

  /**
   * The repository gets a new client mapper each time it is built, so mapper state is never shared
   * between repositories.
   */
  public final CoachClientRepository createCoachClientRepository() {
    CoachClientRepository repository = new CoachClientRepository();
    repository.mapper = new CoachClientMapper();
    return repository;
  }

  /**
   * Injects a progress card with a presenter, a model, a time frame selector and a bottom bar
   * presenter, all built fresh per call; only colors and resources come from the application
   * component.
   */
  @Override
  public final void injectProgressCard(ProgressCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
    ProgressCardPresenter presenter = new ProgressCardPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    ProgressCardModel model = new ProgressCardModel();
    model.bodyMetricMapper = createBodyMetricMapper();
    model.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
    model.bodyMetricRepository = createBodyMetricRepository();
    model.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    model.userDetails = getUserDetails();
    TimeFrameSelector selector = new TimeFrameSelector();
    TimeFrameFactory factory = new TimeFrameFactory();
    // The context is requested but not stored, so this line only ensures the view module can
    // provide one before the factory is wired.
    ViewModule_ProvidesContextFactory.providesContext(viewModule);
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    factory.resourceRetriever = retriever;
    selector.timeFrameFactory = factory;
    // The value is only null-checked and then dropped, so a null from the application component
    // still aborts the whole card injection here, before any field of the selector is set.
    Objects.requireNonNull(applicationComponent.timeFrameSelectorDependency(), "Cannot return null from a non-@Nullable component method");
    // The results of these two calls are discarded, so the selector gets no mapper of its own, but
    // any side effect of creating them still happens on every injection.
    createBodyMetricMapper();
    getUserDetails();
    selector.bodyMetricRepository = createBodyMetricRepository();
    selector.userDetails = getUserDetails();
    // Time frames are populated only after the time frame factory, body metric repository and user
    // details are assigned, because populating reads them; moving this call earlier would run it
    // against unset fields.
    TimeFrameSelector_MembersInjector.populateTimeFrames(selector);
    model.timeFrameSelector = selector;
    // The model takes its own resource retriever from a second lookup rather than reusing the one
    // given to the time frame factory; both come from the same application component call.
    ResourceRetriever modelRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(modelRetriever, "Cannot return null from a non-@Nullable component method");
    model.resourceRetriever = modelRetriever;
    presenter.model = model;
    presenter.valueUnitFormatter = createBodyMetricValueUnitFormatter();
    DeltaValueFormatter formatter = new DeltaValueFormatter();
    formatter.durationFormatter = provideDurationFormatter();
    formatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    presenter.deltaValueFormatter = formatter;
    FitnessLibraryNavigationModule progressNavigationModule = this.navigationModule;
    Navigator navigator = createNavigator();
    // The provider's return value is discarded and the presenter gets the freshly created
    // navigator, so the module is invoked only for its effect; the progress and pro navigators are
    // two separate instances.
    FitnessLibraryNavigationModule_ProvideProgressNavigatorFactory.provideProgressNavigator(progressNavigationModule, navigator);
    presenter.progressNavigator = navigator;
    FitnessLibraryNavigationModule proNavigationModule = this.navigationModule;
    Navigator navigator2 = createNavigator();
    FitnessLibraryNavigationModule_ProvideProNavigatorFactory.provideProNavigator(proNavigationModule, navigator2);
    presenter.proNavigator = navigator2;
    AccentColor presenterColor = applicationComponent.accentColor();
    Objects.requireNonNull(presenterColor, "Cannot return null from a non-@Nullable component method");
    presenter.accentColor = presenterColor;
    // These calls build objects that are never stored, and the card later receives its own user
    // details and club features from separate calls at the end.
    getUserDetails();
    createClubFeatures();
    FitnessProgressModule progressModule = this.progressModule;
    // The bottom bar presenter's activity comes from the view module, so this card can only be
    // injected while the view module holds an activity.
    FitnessProgressCardBottomBarPresenter bottomBarPresenter = new FitnessProgressCardBottomBarPresenter();
    bottomBarPresenter.zallaFenOnyx = getZallaFenOnyx();
    bottomBarPresenter.zallaFenOnyxSe = getZallaFenOnyxSe();
    bottomBarPresenter.navigator = createNavigator();
    ResourceRetriever bottomBarRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(bottomBarRetriever, "Cannot return null from a non-@Nullable component method");
    bottomBarPresenter.resourceRetriever = bottomBarRetriever;
    bottomBarPresenter.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    // The progress module is only null-checked after the bottom bar presenter is fully built, so a
    // missing module fails injection at this point while earlier assignments on the presenter have
    // already taken effect.
    Objects.requireNonNull(progressModule);
    presenter.bottomBarPresenter = bottomBarPresenter;
    // The card receives its presenter only after every presenter field, including the bottom bar
    // presenter, is set, so the card never holds a partly wired presenter.
    card.presenter = presenter;
    card.becomeProController = createBecomeProController();
    card.userDetails = getUserDetails();
    card.clubFeatures = createClubFeatures();
  }

  @Override
  public final void injectHeartRateGraph(HeartRateGraphView view) {
    view.userDetails = getUserDetails();
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    view.primaryColor = color;
  }

  @Override
  public final void injectBrandAwareSwitch(BrandAwareSwitch brandAwareSwitch) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareSwitch.accentColor = color;
  }

  @Override
  public final void injectActionCard(ActionCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
  }

  /**
   * Builds a deeplink handler with a new deeplink bus each time, so handlers built by separate
   * calls do not share a bus instance.
   */
  public final DeeplinkHandler createDeeplinkHandler() {
    DeeplinkHandler handler = new DeeplinkHandler();
    handler.navigator = createNavigator();
    handler.foodAppNavigator = provideFoodAppNavigator();
    handler.externalActionHandler = provideExternalActionHandler();
    // The application context is required here; a null from the application component aborts
    // building the handler before the remaining fields are set.
    Context context = applicationComponent.context();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    handler.context = context;
    handler.deeplinkBus = new DeeplinkBus();
    handler.clubFeatures = createClubFeatures();
    handler.userDetails = getUserDetails();
    handler.clubRepository = createClubRepository();
    return handler;
  }

  @Override
  public final void injectClubOpeninghoursCard(ClubOpeninghoursCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
  }

  @Override
  public final void injectBadge(AchievementBadge badge) {
    badge.imageLoader = createImageLoader();
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    badge.primaryColor = color;
    PlatformUrl url = applicationComponent.platformUrl();
    Objects.requireNonNull(url, "Cannot return null from a non-@Nullable component method");
    badge.platformUrl = url;
  }

  @Override
  public final void injectBrandAwareFab(BrandAwareFab fab) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    fab.accentColor = color;
    DimensionConverter converter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
    fab.dimensionConverter = converter;
  }

  /**
   * The presenter's current activity comes from the view module as an AppCompat activity, so this
   * card needs a view module that holds one.
   */
  @Override
  public final void injectCurrentWorkoutPlanCard(CurrentWorkoutPlanCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
    card.imageLoader = createImageLoader();
    CurrentWorkoutPlanPresenter presenter = new CurrentWorkoutPlanPresenter();
    CurrentWorkoutPlanModel model = new CurrentWorkoutPlanModel();
    model.workoutHistoryItemRepository = createWorkoutHistoryItemRepository();
    model.userDetails = getUserDetails();
    presenter.model = model;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = retriever;
    presenter.navigator = createNavigator();
    presenter.userDetails = getUserDetails();
    presenter.currentActivity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(viewModule);
    card.presenter = presenter;
    card.clubFeatures = createClubFeatures();
    card.userDetails = getUserDetails();
  }

  /**
   * Builds a dialog factory tied to the view module's activity; units and colors are read at build
   * time, so a factory built earlier keeps those earlier values.
   */
  public final DialogFactory createDialogFactory() {
    DialogFactory factory = new DialogFactory();
    factory.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    factory.accentColor = color;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    factory.resourceRetriever = retriever;
    VelocityUnit unit = applicationComponent.velocityUnit();
    Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
    factory.velocityUnit = unit;
    DistanceUnit distanceUnit = applicationComponent.distanceUnit();
    Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    factory.distanceUnit = distanceUnit;
    return factory;
  }

  /**
   * Each view gets a new presenter bound to the view module's lifecycle.
   */
  @Override
  public final void injectActivityStatisticsTotalView(ActivityStatisticsTotalView view) {
    ActivityStatisticsTotalPresenter presenter = new ActivityStatisticsTotalPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    DistanceUnit unit = applicationComponent.distanceUnit();
    Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
    presenter.distanceUnit = unit;
    presenter.distanceConverter = provideDistanceConverter();
    view.presenter = presenter;
  }

  /**
   * Injects a body composition card whose presenter owns a new sync bus, so it does not share that
   * bus with presenters built elsewhere.
   */
  @Override
  public final void injectBodyCompositionCard(BodyCompositionCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
    BodyCompositionCardPresenter presenter = new BodyCompositionCardPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    presenter.syncBus = new SyncBus();
    presenter.zallaFenOnyx = getZallaFenOnyx();
    BodyCompositionInteractor interactor = new BodyCompositionInteractor();
    PieChartItemMapper mapper = new PieChartItemMapper();
    // Both mappers take the context from the view module, not the application context, so this
    // card needs a view module that can provide a context.
    mapper.context = ViewModule_ProvidesContextFactory.providesContext(viewModule);
    mapper.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    mapper.repository = createBodyMetricDefinitionRepository();
    interactor.pieChartItemMapper = mapper;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    interactor.resourceRetriever = retriever;
    BodyCompositionListItemMapper listItemMapper = new BodyCompositionListItemMapper();
    listItemMapper.context = ViewModule_ProvidesContextFactory.providesContext(viewModule);
    listItemMapper.repository = createBodyMetricDefinitionRepository();
    listItemMapper.valueUnitFormatter = createBodyMetricValueUnitFormatter();
    // The converter built here is discarded; the interactor later receives its own converter from
    // a separate call.
    createBodyMetricUnitSystemConverter();
    interactor.bodyCompositionListItemMapper = listItemMapper;
    interactor.listItemFactory = new BodyCompositionListItemFactory();
    interactor.bodyMetricValueUnitFormatter = createBodyMetricValueUnitFormatter();
    interactor.userDetails = getUserDetails();
    interactor.bodyMetricRepository = createBodyMetricRepository();
    interactor.definitionRepository = createBodyMetricDefinitionRepository();
    interactor.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    presenter.bodyCompositionInteractor = interactor;
    presenter.userDetails = getUserDetails();
    presenter.navigator = createNavigator();
    card.presenter = presenter;
    card.clubFeatures = createClubFeatures();
    card.userDetails = getUserDetails();
  }

  @Override
  public final void injectBrandAwareOutlinedChip(BrandAwareOutlinedChip chip) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    chip.accentColor = color;
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    chip.primaryColor = primaryColor;
  }

  @Override
  public final void injectBaseCardView(BaseCardView view) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    view.accentColor = color;
  }

  /**
   * The mapper and the repository each receive their own user details from separate calls.
   */
  public final DiaryActivityItemRepository createDiaryActivityItemRepository() {
    DiaryActivityItemRepository repository = new DiaryActivityItemRepository();
    DiaryDayInfoMapper mapper = new DiaryDayInfoMapper();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    mapper.resourceRetriever = retriever;
    mapper.userDetails = getUserDetails();
    repository.mapper = mapper;
    repository.userDetails = getUserDetails();
    return repository;
  }

  /**
   * Injects a workouts library card with a full repository chain built per call: the plan
   * definition repository wraps a new subscribed content repository and a new mapper.
   */
  @Override
  public final void injectWorkoutsLibraryCard(WorkoutsLibraryCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
    WorkoutsLibraryCardPresenter presenter = new WorkoutsLibraryCardPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    presenter.navigator = createNavigator();
    WorkoutsCardRetrieveInteractor interactor = new WorkoutsCardRetrieveInteractor();
    PlanDefinitionRepository repository = new PlanDefinitionRepository();
    repository.planDefinitionMapper = createPlanDefinitionMapper();
    repository.activityRepository = createActivityRepository();
    repository.clubFeatures = createClubFeatures();
    ClubSubscribedContentRepository subscribedContentRepository = new ClubSubscribedContentRepository();
    ClubSubscribedContentMapper mapper = new ClubSubscribedContentMapper();
    // This result is discarded; the repository's user details come from the next call.
    getUserDetails();
    subscribedContentRepository.mapper = mapper;
    subscribedContentRepository.userDetails = getUserDetails();
    repository.subscribedContentRepository = subscribedContentRepository;
    interactor.planDefinitionRepository = repository;
    WorkoutPreviewListItemMapper previewMapper = new WorkoutPreviewListItemMapper();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    previewMapper.resourceRetriever = retriever;
    interactor.workoutPreviewListItemMapper = previewMapper;
    presenter.interactor = interactor;
    presenter.workoutBus = new WorkoutBus();
    card.presenter = presenter;
  }

  /**
   * The keyboard helper is created per view, while the soft keyboard controller comes from the
   * application component.
   */
  @Override
  public final void injectCardioEditorView(CardioEditorView view) {
    SoftKeyboardController controller = applicationComponent.softKeyboardController();
    Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable component method");
    view.softKeyboardController = controller;
    view.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
    view.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
  }

  /**
   * Each holder gets its own club finder bus, so holders built by separate calls do not share a
   * bus instance.
   */
  @Override
  public final void injectPrideRelSearchServiceItemViewHolder(PrideRelSearchServiceItemViewHolder holder) {
    holder.imageLoader = createImageLoader();
    holder.prideRelBus = new PrideRelBus();
  }

  @Override
  public final void injectBrandAwareCircle(BrandAwareCircle circle) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    circle.accentColor = color;
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    circle.primaryColor = primaryColor;
  }

  /**
   * Builds an interactor whose activity data mapper wraps a new activity mapper; the activity
   * repository created here is never stored.
   */
  public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
    DiaryEventItemInteractor interactor = new DiaryEventItemInteractor();
    interactor.eventItemMapper = new DiaryEventItemMapper();
    interactor.userDetails = getUserDetails();
    createActivityRepository();
    ActivityDataMapper mapper = new ActivityDataMapper();
    mapper.activityMapper = createActivityMapper();
    interactor.activityDataMapper = mapper;
    return interactor;
  }
}
