package velrato.android.aldeno.data.injection.component;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientBottomBar;
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientBottomBarPresenter;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester;
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.dialog.UserWeightDialogFragment;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.dialog.base.BrandAwareBaseDialog;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption;
import velrato.android.features.achievements.domain.db.AchievementDataMapper;
import velrato.android.features.achievements.domain.db.AchievementRepository;
import velrato.android.features.achievements.domain.model.achievement.AchievementMapper;
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseController;
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent;
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItemDelegateAdapter;
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardUserItemViewHolder;
import velrato.android.aldeno.presentation.screen.coach.client.account.model.CoachClientDisconnectInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayEventDelegateAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayStepsDelegateAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayVideoWorkoutDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.GroupCardMoreItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.me.view.club.AccountClubView;
import velrato.android.aldeno.presentation.screen.home.me.view.club.AccountClubViewPresenter;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.aldeno.presentation.screen.workout.editor.WorkoutEditorBus;
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorAddDayItemViewHolder;
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorDayItemViewHolder;
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItemRepository;
import velrato.android.aldeno.presentation.widget.card.achievement.AchievementCardBus;
import velrato.android.aldeno.presentation.widget.card.achievement.presenter.AchievementCardPresenter;
import velrato.android.aldeno.presentation.widget.card.achievement.view.AchievementCard;
import velrato.android.aldeno.presentation.widget.card.coach.disconnectclient.presenter.DisconnectClientCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanMapper;
import velrato.android.aldeno.presentation.widget.card.nutrition.history.view.NutritionHistoryItemView;
import velrato.android.aldeno.presentation.widget.card.productscard.presenter.HomeMeProductsCardPresenter;
import velrato.android.aldeno.presentation.widget.card.productscard.view.HomeMeProductsCard;

import java.util.Objects;

/**
 * Dagger component that builds view-scoped objects by direct construction and field assignment.
 * Nothing is cached at this level: every inject or create call makes new presenters, repositories,
 * mappers and buses. So two views injected one after the other never share any of these objects,
 * unless the ApplicationComponent returns shared instances.
 */
@DaggerGenerated
public final class DaggerFitnessViewComponent implements FitnessViewComponent {

    /**
     * Source of application-wide dependencies. Every getter taken from it is passed through
     * Objects.requireNonNull before use. A null from one of those getters fails the injection with
     * a NullPointerException rather than leaving a field null.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Supplies the lifecycle and the activity for the view being injected. Objects tied to this
     * component must not outlive that view's lifecycle owner.
     */
    public final ViewModule viewModule;
    /**
     * Handed to the coach navigator factory together with a Navigator. It only matters where that
     * factory call is made.
     */
    public final FitnessLibraryNavigationModule fitnessLibraryNavigationModule;

    /**
     * Builds a fresh presenter for the bottom bar and attaches it last. The bar's presenter field
     * is only set after all of the presenter's own fields are filled.
     */
    @Override
    public final void inject(CoachSelectedClientBottomBar coachSelectedClientBottomBar) {
        CoachSelectedClientBottomBarPresenter coachSelectedClientBottomBarPresenter = new CoachSelectedClientBottomBarPresenter();
        coachSelectedClientBottomBarPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        // The converter is checked for null but not stored. This line still throws if the
        // application component returns null, so removing it would change failure behaviour.
        Objects.requireNonNull(applicationComponent.getDimensionConverter(), "Cannot return null from a non-@Nullable component method");
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        coachSelectedClientBottomBarPresenter.resourceRetriever = resourceRetriever;
        // The loader made here is thrown away. Any side effects of creating it still happen on
        // every inject.
        createImageLoader();
        FitnessLibraryNavigationModule fitnessLibraryNavigationModule = this.fitnessLibraryNavigationModule;
        Navigator navigator = createNavigator();
        // The factory's result is ignored, and the presenter keeps the plain Navigator built on
        // line 110. Swapping the assignment below to use this result would change which navigator
        // the presenter holds.
        FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory.provideCoachNavigator(fitnessLibraryNavigationModule, navigator);
        coachSelectedClientBottomBarPresenter.navigator = navigator;
        coachSelectedClientBottomBarPresenter.userDetails = getUserDetails();
        coachSelectedClientBottomBar.presenter = coachSelectedClientBottomBarPresenter;
    }

    /**
     * Needs a non-null accent color. The WeightConverter is always a new instance per dialog.
     */
    @Override
    public final void injectUserWeightDialogFragment(UserWeightDialogFragment userWeightDialogFragment) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        userWeightDialogFragment.accentColor = accentColor;
        userWeightDialogFragment.userDetails = getUserDetails();
        userWeightDialogFragment.weightConverter = new WeightConverter();
    }

    /**
     * Each card gets its own repository, mapper tree, bus and SyncBus. Events posted on one card's
     * bus are therefore not seen by another card's presenter.
     */
    @Override
    public final void injectAchievementCard(AchievementCard achievementCard) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        achievementCard.accentColor = accentColor;
        AchievementCardPresenter achievementCardPresenter = new AchievementCardPresenter();
        achievementCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        // The repository needs its mapper before use. The mapper in turn needs both sub-mappers,
        // which are assigned right below.
        AchievementRepository achievementRepository = new AchievementRepository();
        AchievementMapper achievementMapper = new AchievementMapper();
        achievementMapper.achievementInstanceMapper = new AchievementInstanceMapper();
        achievementMapper.achievementDefinitionMapper = new AchievementDefinitionMapper();
        achievementRepository.mapper = achievementMapper;
        achievementCardPresenter.achievementRepository = achievementRepository;
        achievementCardPresenter.dataMapper = new AchievementDataMapper();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        achievementCardPresenter.resourceRetriever = resourceRetriever;
        achievementCardPresenter.bus = new AchievementCardBus();
        achievementCardPresenter.syncBus = new SyncBus();
        achievementCardPresenter.navigator = createNavigator();
        achievementCardPresenter.clubFeatures = createClubFeatures();
        achievementCard.presenter = achievementCardPresenter;
    }

    /**
     * Wires the card, its presenter and a disconnect interactor. The repository is created twice
     * here, once inside the interactor and once for the presenter, so the two do not share one
     * instance.
     */
    @Override
    public final void injectDisconnectClientCard(DisconnectClientCard disconnectClientCard) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        disconnectClientCard.accentColor = accentColor;
        disconnectClientCard.clubFeatures = createClubFeatures();
        DisconnectClientCardPresenter disconnectClientCardPresenter = new DisconnectClientCardPresenter();
        disconnectClientCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        disconnectClientCardPresenter.resourceRetriever = resourceRetriever;
        disconnectClientCardPresenter.userDetails = getUserDetails();
        disconnectClientCardPresenter.networkDetector = createNetworkDetector();
        CoachClientDisconnectInteractor coachClientDisconnectInteractor = new CoachClientDisconnectInteractor();
        coachClientDisconnectInteractor.coachClientRepository = createCoachClientRepository();
        // The coaches requester uses the coach-specific API client, not the general one from
        // createApiClient.
        ClubMemberCoachesRequester clubMemberCoachesRequester = new ClubMemberCoachesRequester();
        clubMemberCoachesRequester.apiClient = createCoachApiClient();
        coachClientDisconnectInteractor.clubMemberCoachesRequester = clubMemberCoachesRequester;
        CoachClientDataMapper coachClientDataMapper = new CoachClientDataMapper();
        coachClientDataMapper.mapper = new CoachClientMapper();
        coachClientDisconnectInteractor.coachClientDataMapper = coachClientDataMapper;
        disconnectClientCardPresenter.disconnectInteractor = coachClientDisconnectInteractor;
        // This is a second, separate repository, not the one held by the interactor on line 164.
        disconnectClientCardPresenter.clientRepository = createCoachClientRepository();
        disconnectClientCard.presenter = disconnectClientCardPresenter;
        disconnectClientCard.imageLoader = createImageLoader();
        disconnectClientCard.dialogFactory = createDialogFactory();
    }

    /**
     * userDetails is fetched twice: once for the presenter and once for the card. Whether the two
     * are the same object depends on getUserDetails.
     */
    @Override
    public final void injectHomeMeProductsCard(HomeMeProductsCard homeMeProductsCard) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        homeMeProductsCard.accentColor = accentColor;
        HomeMeProductsCardPresenter homeMeProductsCardPresenter = new HomeMeProductsCardPresenter();
        homeMeProductsCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        homeMeProductsCardPresenter.apiRequester = createClubMemberCreditApiRequester();
        homeMeProductsCardPresenter.userDetails = getUserDetails();
        // The results of these two calls are discarded. They run only for whatever creating them
        // does.
        createCoachClientRepository();
        createClubFeatures();
        homeMeProductsCardPresenter.deeplinkHandler = createDeeplinkHandler();
        // Built fresh with no dependencies of its own.
        ClubMemberCreditMapper clubMemberCreditMapper = new ClubMemberCreditMapper();
        homeMeProductsCardPresenter.mapper = clubMemberCreditMapper;
        homeMeProductsCard.presenter = homeMeProductsCardPresenter;
        homeMeProductsCard.userDetails = getUserDetails();
        homeMeProductsCard.clubFeatures = createClubFeatures();
    }

    /**
     * The WorkoutBus singleton is read but never used. The holder is explicitly null-checked
     * before any field is written.
     */
    @Override
    public final void injectGroupCardMoreItemViewHolder(GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder groupCardMoreItemViewHolder) {
        Object workoutBus = WorkoutBus.INSTANCE;
        Objects.requireNonNull(groupCardMoreItemViewHolder);
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        groupCardMoreItemViewHolder.accentColor = accentColor;
        groupCardMoreItemViewHolder.navigator = createNavigator();
    }

    /**
     * The keyboard controller comes from the application component and must be non-null. The
     * lifecycle is the view module's one.
     */
    @Override
    public final void injectStrengthSetRow(StrengthSetRowView strengthSetRowView) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        strengthSetRowView.accentColor = accentColor;
        SoftKeyboardController softKeyboardController = applicationComponent.getSoftKeyboardController();
        Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
        strengthSetRowView.softKeyboardController = softKeyboardController;
        strengthSetRowView.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    }

    @Override
    public final void injectChallengeLeaderboardUserItemViewHolder(ChallengeLeaderboardUserItemViewHolder challengeLeaderboardUserItemViewHolder) {
        challengeLeaderboardUserItemViewHolder.imageLoader = createImageLoader();
        challengeLeaderboardUserItemViewHolder.navigator = createNavigator();
        challengeLeaderboardUserItemViewHolder.userDetails = getUserDetails();
    }

    /**
     * The result of getUserDetails is discarded. Only the context, accent color, bus and club
     * features are stored. The context here comes from getContext, not getAppContext.
     */
    @Override
    public final void injectCalendarDay(ActivityCalendarDayViewHolder activityCalendarDayViewHolder) {
        activityCalendarDayViewHolder.bus = new ActivityCalendarPageBus();
        activityCalendarDayViewHolder.clubFeatures = createClubFeatures();
        getUserDetails();
        Context context = applicationComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        activityCalendarDayViewHolder.context = context;
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        activityCalendarDayViewHolder.accentColor = accentColor;
    }

    /**
     * The dimension converter is checked but not stored. A null converter still aborts this
     * injection after the bus and color are already set.
     */
    @Override
    public final void injectWorkoutEditorDayItemViewHolder(WorkoutEditorDayItemViewHolder workoutEditorDayItemViewHolder) {
        workoutEditorDayItemViewHolder.bus = new WorkoutEditorBus();
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        workoutEditorDayItemViewHolder.accentColor = accentColor;
        Objects.requireNonNull(applicationComponent.getDimensionConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void injectWorkoutEditorAddDayItemViewHolder(WorkoutEditorAddDayItemViewHolder workoutEditorAddDayItemViewHolder) {
        workoutEditorAddDayItemViewHolder.bus = new WorkoutEditorBus();
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        workoutEditorAddDayItemViewHolder.accentColor = accentColor;
    }

    @Override
    public final void injectBrandAwareEditText(BrandAwareEditText brandAwareEditText) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareEditText.accentColor = accentColor;
    }

    /**
     * The date formatter is a new instance per holder. The value/unit formatter comes from a
     * shared factory method.
     */
    @Override
    public final void injectProgressDetailViewHolder(ProgressDetailListItemDelegateAdapter.ViewHolder viewHolder) {
        viewHolder.dateFormatter = new DateFormatter();
        viewHolder.valueUnitFormatter = createBodyMetricValueUnitFormatter();
    }

    @Override
    public final void injectBrandAwareBaseDialog(BrandAwareBaseDialog brandAwareBaseDialog) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareBaseDialog.accentColor = accentColor;
        DimensionConverter dimensionConverter = applicationComponent.getDimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        brandAwareBaseDialog.dimensionConverter = dimensionConverter;
    }

    /**
     * Nothing is injected. The call only fails fast if the accent color is null or the dialog is
     * null.
     */
    @Override
    public final void injectHabitIntroductionDialog(HabitIntroductionDialog habitIntroductionDialog) {
        Objects.requireNonNull(applicationComponent.getAccentColor(), "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(habitIntroductionDialog);
    }

    @Override
    public final void injectPlayerCountdown(ActivityPlayerCountdown activityPlayerCountdown) {
        activityPlayerCountdown.audioPlayer = createActivityAudioPlayer();
    }

    @Override
    public final void injectNutritionHistoryItemView(NutritionHistoryItemView nutritionHistoryItemView) {
        DimensionConverter dimensionConverter = applicationComponent.getDimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        nutritionHistoryItemView.dimensionConverter = dimensionConverter;
    }

    /**
     * The user details lookup result is unused. Only the image loader and resource retriever are
     * assigned.
     */
    @Override
    public final void injectDiaryDayEventViewHolder(DiaryDayEventDelegateAdapter.ViewHolder viewHolder) {
        viewHolder.imageLoader = createImageLoader();
        getUserDetails();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        viewHolder.resourceRetriever = resourceRetriever;
    }

    @Override
    public final void injectDiaryDayStepsDelegateAdapter(DiaryDayStepsDelegateAdapter diaryDayStepsDelegateAdapter) {
        PrimaryColor primaryColor = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        diaryDayStepsDelegateAdapter.primaryColor = primaryColor;
    }

    @Override
    public final void injectVideoWorkoutViewHolder(VideoWorkoutViewHolder videoWorkoutViewHolder) {
        videoWorkoutViewHolder.imageLoader = createImageLoader();
    }

    /**
     * The primary color is checked but not stored. The activity definition repository is built and
     * discarded.
     */
    @Override
    public final void injectDiaryDayVideoWorkoutDelegateAdapter(DiaryDayVideoWorkoutDelegateAdapter diaryDayVideoWorkoutDelegateAdapter) {
        Objects.requireNonNull(applicationComponent.getPrimaryColor(), "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(diaryDayVideoWorkoutDelegateAdapter);
        diaryDayVideoWorkoutDelegateAdapter.imageLoader = createImageLoader();
        createActivityDefinitionRepository();
    }

    /**
     * userDetails is fetched separately for the presenter and the view. The primary color goes to
     * the presenter, and the accent color goes to the view.
     */
    @Override
    public final void injectAccountClubView(AccountClubView accountClubView) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        accountClubView.accentColor = accentColor;
        AccountClubViewPresenter presenter = new AccountClubViewPresenter();
        presenter.navigator = createNavigator();
        presenter.userDetails = getUserDetails();
        presenter.clubRepository = createClubRepository();
        PrimaryColor primaryColor = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        presenter.primaryColor = primaryColor;
        presenter.clubFeatures = createClubFeatures();
        accountClubView.presenter = presenter;
        accountClubView.imageLoader = createImageLoader();
        accountClubView.userDetails = getUserDetails();
    }

    @Override
    public final void injectBrandAwareToggleOption(BrandAwareToggleOption brandAwareToggleOption) {
        PrimaryColor primaryColor = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareToggleOption.primaryColor = primaryColor;
    }

    /**
     * The permission requester is bound to the activity from the view module, so it must be used
     * while that activity is alive. The Pulse controller is a new instance, while the Go device,
     * controller and bond interactor come from getters.
     */
    @Override
    public final void inject(DeviceConnectionBottomSheetContent deviceConnectionBottomSheetContent) {
        deviceConnectionBottomSheetContent.dialogFactory = createDialogFactory();
        PermissionRequester permissionRequester = new PermissionRequester();
        permissionRequester.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
        deviceConnectionBottomSheetContent.permissionRequester = permissionRequester;
        deviceConnectionBottomSheetContent.zallaFenGo = getZallaFenGo();
        deviceConnectionBottomSheetContent.zallaFenGoController = getZallaFenGoController();
        deviceConnectionBottomSheetContent.zallaFenPulse = createZallaFenPulse();
        deviceConnectionBottomSheetContent.zallaFenPulseController = new ZallaFenPulseController();
        deviceConnectionBottomSheetContent.analyticsInteractor = createAnalyticsInteractor();
        deviceConnectionBottomSheetContent.clubFeatures = createClubFeatures();
        deviceConnectionBottomSheetContent.userDetails = getUserDetails();
        deviceConnectionBottomSheetContent.zallaFenBondInteractor = getZallaFenBondInteractor();
        deviceConnectionBottomSheetContent.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    }

    /**
     * Builds a requester on the general API client. userDetails is fetched once for the mapper and
     * once for the requester.
     */
    public final UserProfileRequester createUserProfileRequester() {
        UserProfileRequester userProfileRequester = new UserProfileRequester();
        userProfileRequester.apiClient = createApiClient();
        userProfileRequester.userProfileApiResponseParser = new UserProfileApiResponseParser();
        UserProfileMapper userProfileMapper = new UserProfileMapper();
        userProfileMapper.userDetails = getUserDetails();
        userProfileRequester.userProfileMapper = userProfileMapper;
        userProfileRequester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        userProfileRequester.userCompactMapper = new UserCompactMapper();
        userProfileRequester.userDetails = getUserDetails();
        return userProfileRequester;
    }

    /**
     * Uses the application context, not the view context, so the interactor does not hold the
     * activity. A null app context throws before construction.
     */
    public final AnalyticsInteractor createAnalyticsInteractor() {
        Context appContext = applicationComponent.getAppContext();
        Objects.requireNonNull(appContext, "Cannot return null from a non-@Nullable component method");
        AnalyticsInteractor analyticsInteractor = new AnalyticsInteractor(appContext);
        analyticsInteractor.userDetails = getUserDetails();
        analyticsInteractor.clubFeatures = createClubFeatures();
        analyticsInteractor.goalRetrieveInteractor = provideGoalRetrieveInteractor();
        return analyticsInteractor;
    }

    /**
     * The activity from the view module is requested but not stored on the controller.
     */
    public final BecomeProController createBecomeProController() {
        BecomeProController becomeProController = new BecomeProController();
        ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        becomeProController.resourceRetriever = resourceRetriever;
        becomeProController.dialogFactory = createDialogFactory();
        becomeProController.userDetails = getUserDetails();
        return becomeProController;
    }

    public final ActivityRepository createActivityRepository() {
        ActivityRepository activityRepository = new ActivityRepository();
        activityRepository.mapper = createActivityMapper();
        return activityRepository;
    }

    /**
     * Copies the three unit settings from the application component at creation time. A mapper
     * made before a unit change keeps the old unit objects it was given.
     */
    public final ActivityMapper createActivityMapper() {
        ActivityMapper activityMapper = new ActivityMapper();
        VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
        Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
        activityMapper.velocityUnit = velocityUnit;
        DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
        Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
        activityMapper.distanceUnit = distanceUnit;
        WeightUnit weightUnit = applicationComponent.getWeightUnit();
        Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
        activityMapper.weightUnit = weightUnit;
        return activityMapper;
    }

    public final WorkoutHistoryItemRepository createWorkoutHistoryItemRepository() {
        WorkoutHistoryItemRepository workoutHistoryItemRepository = new WorkoutHistoryItemRepository();
        CurrentWorkoutPlanMapper currentWorkoutPlanMapper = new CurrentWorkoutPlanMapper();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        currentWorkoutPlanMapper.resourceRetriever = resourceRetriever;
        workoutHistoryItemRepository.mapper = currentWorkoutPlanMapper;
        return workoutHistoryItemRepository;
    }

    public final ActivityDefinitionRepository createActivityDefinitionRepository() {
        ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
        ActivityDefinitionMapper activityDefinitionMapper = new ActivityDefinitionMapper();
        activityDefinitionMapper.userDetails = getUserDetails();
        activityDefinitionRepository.mapper = activityDefinitionMapper;
        return activityDefinitionRepository;
    }

    /**
     * Each calculator gets its own WeightConverter and duration calculator.
     */
    public final ActivityCalorieCalculator createActivityCalorieCalculator() {
        ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
        activityCalorieCalculator.userDetails = getUserDetails();
        activityCalorieCalculator.weightConverter = new WeightConverter();
        activityCalorieCalculator.durationCalculator = new ActivityDurationCalculator();
        return activityCalorieCalculator;
    }

    /**
     * The resource retriever is fetched twice: once for the audio preferences and once for the
     * player. The player also holds the view module's activity, so it is scoped to that view.
     */
    public final ActivityAudioPlayer createActivityAudioPlayer() {
        ActivityAudioPlayer activityAudioPlayer = new ActivityAudioPlayer();
        AudioPreferences audioPreferences = new AudioPreferences();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        audioPreferences.resourceRetriever = resourceRetriever;
        activityAudioPlayer.audioPreferences = audioPreferences;
        AssetManager assetManager = applicationComponent.getAssetManager();
        Objects.requireNonNull(assetManager, "Cannot return null from a non-@Nullable component method");
        activityAudioPlayer.assetManager = assetManager;
        // This is a separate fetch. It is the same object as the first only if the application
        // component returns a shared instance.
        ResourceRetriever resourceRetriever2 = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever2, "Cannot return null from a non-@Nullable component method");
        activityAudioPlayer.resourceRetriever = resourceRetriever2;
        activityAudioPlayer.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
        activityAudioPlayer.durationFormatter = provideDurationFormatter();
        return activityAudioPlayer;
    }

    /**
     * A general API client with a fresh error handler each time. It is distinct from the coach API
     * client used for coach requests.
     */
    public final ApiClient createApiClient() {
        ApiClient apiClient = new ApiClient();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        apiClient.resourceRetriever = resourceRetriever;
        apiClient.apiErrorHandler = new ApiErrorHandler();
        return apiClient;
    }
}
