package velrato.android.aldeno.data.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.domain.api.groupmember.requester.GroupMembersRequester;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.db.foodplan.FoodPlanRepository;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.foodplan.FoodPlanMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton;
import velrato.android.common.presentation.widget.graph.ChartYAxisDurationFormatter;
import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.presentation.navigation.NavigatorHabits;
import velrato.android.features.habits.presentation.widget.habitplanoverview.presenter.HabitPlanOverviewWidgetPresenter;
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget;
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter;
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItemDelegateAdapter;
import velrato.android.features.vod.presentation.widget.videocollection.presenter.VideoWorkoutCollectionPresenter;
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget;
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.ui.activity.presentation.screen.training.summary.view.GpsPathMapView;
import velrato.android.aldeno.domain.db.notification.NotificationDataMapper;
import velrato.android.aldeno.presentation.adapter.workoutcompact.CreateWorkoutDelegateAdapter;
import velrato.android.aldeno.presentation.navigation.FoodAppNavigator;
import velrato.android.aldeno.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.account.view.ClientInfoCard;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayWorkoutDelegateAdapter;
import velrato.android.aldeno.presentation.screen.group.detail.GroupDetailBus;
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailHeaderItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.GroupCardGroupItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.presenter.NotificationItemPresenter;
import velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.view.NotificationItemViewHolder;
import velrato.android.aldeno.presentation.screen.profile.UserProfileBus;
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileFollowInteractor;
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileLikeInteractor;
import velrato.android.aldeno.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter;
import velrato.android.aldeno.presentation.screen.profile.view.header.view.UserProfileHeaderItemViewHolder;
import velrato.android.aldeno.presentation.screen.profile.view.header.view.UserProfileHeaderView;
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchResultItemViewHolder;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.presenter.ActivityLibraryCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard;
import velrato.android.aldeno.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.contactinfo.view.CoachContactInfoCard;
import velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectDisconnectWithCoachCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.view.ConnectDisconnectWithCoachCard;
import velrato.android.aldeno.presentation.widget.card.history.HistoryCardBus;
import velrato.android.aldeno.presentation.widget.card.history.view.HistoryCardItemView;
import velrato.android.aldeno.presentation.widget.card.nutrition.plan.presenter.NutritionPlanCardPresenter;
import velrato.android.aldeno.presentation.widget.card.nutrition.plan.view.NutritionPlanCard;
import velrato.android.aldeno.presentation.widget.weekpager.WeekPagerDayView;

import java.util.Objects;

/**
 * Dagger component that fills the fields of views, view holders and widgets and builds their
 * presenters; each call builds a new object graph, except values read from the application
 * component.
 */
@DaggerGenerated
public final class DaggerFitnessViewComponent implements FitnessViewComponent {
    /**
     * Source of app-wide values such as colors, context, resources and converters; every value
     * read from it is checked for null before use.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Supplies the hosting activity and its lifecycle, so anything built from it is tied to one
     * screen and must not outlive it.
     */
    public final ViewModule viewModule;

    /**
     * Gives the filter button the brand's primary color.
     */
    @Override
    public final void injectBrandAwareFilterButton(
            final BrandAwareFilterButton instance) {
        final PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        // Fails here with a NullPointerException, so a missing brand color shows up during
        // injection rather than later while drawing.
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = primaryColor;
    }

    /**
     * Gives the flat button the brand's accent color.
     */
    @Override
    public final void injectBrandAwareFlatButton(
            final BrandAwareFlatButton instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
    }

    /**
     * Only the image loader is set on this holder; each call gets a fresh loader from
     * createImageLoader().
     */
    @Override
    public final void injectDiaryDayWorkoutViewHolder(
            final DiaryDayWorkoutDelegateAdapter.ViewHolder instance) {
        instance.imageLoader = createImageLoader();
    }

    /**
     * Calls createImageLoader() and then throws a NullPointerException if the holder is null, so a
     * null instance is rejected.
     */
    @Override
    public final void injectUserProfileHeaderItemViewHolder(
            final UserProfileHeaderItemViewHolder instance) {
        createImageLoader();
        Objects.requireNonNull(instance);
    }

    /**
     * Returns a new converter on each call. It holds the user details it needs to choose its
     * units.
     */
    public final DistanceConverter provideDistanceConverter() {
        final DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.userDetails = getUserDetails();
        return distanceConverter;
    }

    /**
     * Builds the medical card's presenter from its model, data mapper, factory, navigator, action
     * handler and analytics. Nothing is shared with other cards.
     */
    @Override
    public final void injectMedicalCard(
            final MedicalCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final MedicalInfoPresenter medicalInfoPresenter;
        medicalInfoPresenter = new MedicalInfoPresenter();
        // The presenter is bound to the lifecycle of the screen that hosts this view module.
        medicalInfoPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        final MedicalInfoModel medicalInfoModel;
        medicalInfoModel = new MedicalInfoModel();
        // The model reads from the medical info repository and converts rows through the data
        // mapper set below.
        medicalInfoModel.medicalInfoRepository = createMedicalInfoRepository();
        final MedicalInfoDataMapper dataMapper;
        dataMapper = new MedicalInfoDataMapper();
        // The data mapper and the factory each get their own coach client repository instance, not
        // a shared one.
        dataMapper.coachClientRepository = createCoachClientRepository();
        dataMapper.mapper = new MedicalInfoMapper();
        medicalInfoModel.dataMapper = dataMapper;
        getUserDetails();
        medicalInfoPresenter.mMedicalInfoModel = medicalInfoModel;
        final ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        medicalInfoPresenter.mResourceRetriever = resourceRetriever;
        medicalInfoPresenter.mNavigator = createNavigator();
        final MedicalInfoFactory medicalInfoFactory;
        medicalInfoFactory = new MedicalInfoFactory();
        medicalInfoFactory.coachClientRepository = createCoachClientRepository();
        medicalInfoPresenter.mMedicalInfoFactory = medicalInfoFactory;
        // Each call creates a new external action handler, and with it a new analytics interactor.
        medicalInfoPresenter.mExternalActionHandler = provideExternalActionHandler();
        medicalInfoPresenter.mAnalyticsInteractor = createAnalyticsInteractor();
        instance.presenter = medicalInfoPresenter;
    }

    /**
     * Gives the check box the brand's accent color.
     */
    @Override
    public final void injectBrandAwareCheckBox(
            final BrandAwareCheckBox instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
    }

    /**
     * Wires the activity library card with the accent color and a presenter that is tied to the
     * screen lifecycle and can navigate.
     */
    @Override
    public final void injectActivityLibraryCard(
            final ActivityLibraryCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final ActivityLibraryCardPresenter activityLibraryCardPresenter
                = new ActivityLibraryCardPresenter();
        activityLibraryCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        activityLibraryCardPresenter.mNavigator = createNavigator();
        instance.presenter = activityLibraryCardPresenter;
    }

    /**
     * Only the image loader is injected; a new one is built for every holder.
     */
    @Override
    public final void injectExploreSearchResultItemViewHolder(
            final ExploreSearchResultItemViewHolder instance) {
        instance.imageLoader = createImageLoader();
    }

    /**
     * Returns a new formatter on each call. Durations are turned into text through the app's
     * resource retriever.
     */
    public final DurationFormatter provideDurationFormatter() {
        final DurationFormatter durationFormatter = new DurationFormatter();
        final ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        durationFormatter.resourceRetriever = resourceRetriever;
        return durationFormatter;
    }

    /**
     * The holder gets its own image loader and navigator; neither is shared between holders.
     */
    @Override
    public final void injectGroupCardGroupItemViewHolder(
            final GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder instance) {
        instance.imageLoader = createImageLoader();
        instance.navigator = createNavigator();
    }

    /**
     * Wires the nutrition plan card. The presenter and the card itself each receive user details,
     * from separate getUserDetails() calls.
     */
    @Override
    public final void injectNutritionPlanCard(
            final NutritionPlanCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final NutritionPlanCardPresenter nutritionPlanCardPresenter;
        nutritionPlanCardPresenter = new NutritionPlanCardPresenter();
        nutritionPlanCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        final FoodPlanRepository foodPlanRepository;
        // A new food plan repository is created for this presenter alone, with its own mapper.
        foodPlanRepository = new FoodPlanRepository();
        foodPlanRepository.mapper = new FoodPlanMapper();
        nutritionPlanCardPresenter.foodPlanRepository = foodPlanRepository;
        // The food app navigator pulls in an external action handler, a navigator, the activity
        // and the pro upgrade controller.
        nutritionPlanCardPresenter.foodAppNavigator = provideFoodAppNavigator();
        nutritionPlanCardPresenter.userDetails = getUserDetails();
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        nutritionPlanCardPresenter.resourceRetriever = resourceRetriever;
        instance.presenter = nutritionPlanCardPresenter;
        instance.userDetails = getUserDetails();
        instance.clubFeatures = createClubFeatures();
        instance.navigator = createNavigator();
    }

    /**
     * Wires the habit overview widget. Its presenter navigates through a habits navigator bound to
     * the current activity.
     */
    @Override
    public final void injectHabitPlanOverviewWidget(
            final HabitPlanOverviewWidget instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final HabitPlanOverviewWidgetPresenter habitPlanOverviewWidgetPresenter;
        habitPlanOverviewWidgetPresenter = new HabitPlanOverviewWidgetPresenter();
        habitPlanOverviewWidgetPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        final NavigatorHabits navigatorHabits;
        navigatorHabits = new NavigatorHabits();
        // Navigation for habits starts from the activity, so this widget needs an activity-backed
        // view module.
        navigatorHabits.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
        habitPlanOverviewWidgetPresenter.navigatorHabits = navigatorHabits;
        // A fresh habit interactor is built here, with its own repository and factory.
        habitPlanOverviewWidgetPresenter.habitInteractor = provideHabitInteractor();
        instance.presenter = habitPlanOverviewWidgetPresenter;
        instance.clubFeatures = createClubFeatures();
    }

    /**
     * Wires the client info card. Its presenter gets lifecycle, resources, navigation and a coach
     * client repository.
     */
    @Override
    public final void injectClientInfoCard(
            final ClientInfoCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final ClientInfoCardPresenter clientInfoCardPresenter;
        clientInfoCardPresenter = new ClientInfoCardPresenter();
        clientInfoCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        getUserDetails();
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        clientInfoCardPresenter.resourceRetriever = resourceRetriever;
        clientInfoCardPresenter.navigator = createNavigator();
        clientInfoCardPresenter.coachClientRepository = createCoachClientRepository();
        instance.presenter = clientInfoCardPresenter;
        // The permissions repository is created without any dependencies.
        instance.memberPermissionsRepository = new MemberPermissionsRepository();
    }

    /**
     * Returns a new handler on each call. It is built from the application context and an
     * analytics interactor.
     */
    public final ExternalActionHandler provideExternalActionHandler() {
        final ExternalActionHandler externalActionHandler;
        externalActionHandler = new ExternalActionHandler();
        final Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        externalActionHandler.context = context;
        // Injection fails here when the primary color is null, even though the handler does not
        // keep the color.
        Objects.requireNonNull(this.applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
        externalActionHandler.analyticsInteractor = createAnalyticsInteractor();
        return externalActionHandler;
    }

    /**
     * Wires the connect and disconnect card. Its presenter asks a club member coaches requester
     * and a club member repository for data.
     */
    @Override
    public final void injectConnectDisconnectWithCoachCard(
            final ConnectDisconnectWithCoachCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        instance.userDetails = getUserDetails();
        instance.imageLoader = createImageLoader();
        final ConnectDisconnectWithCoachCardPresenter connectDisconnectWithCoachCardPresenter;
        connectDisconnectWithCoachCardPresenter = new ConnectDisconnectWithCoachCardPresenter();
        // The presenter is bound to the screen lifecycle of this view module.
        connectDisconnectWithCoachCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        connectDisconnectWithCoachCardPresenter.userDetails = getUserDetails();
        final ClubMemberCoachesRequester clubMemberCoachesRequester;
        clubMemberCoachesRequester = new ClubMemberCoachesRequester();
        // The requester talks to the server through a new coach API client.
        clubMemberCoachesRequester.coachApiClient = createCoachApiClient();
        connectDisconnectWithCoachCardPresenter.requester = clubMemberCoachesRequester;
        final ClubMemberRepository clubMemberRepository;
        clubMemberRepository = new ClubMemberRepository();
        // The club member repository uses the user details and maps rows with a new
        // ClubMemberMapper.
        clubMemberRepository.userDetails = getUserDetails();
        clubMemberRepository.mapper = new ClubMemberMapper();
        connectDisconnectWithCoachCardPresenter.repository = clubMemberRepository;
        createClubFeatures();
        // Each injection makes a new CoachDetailsBus, so presenters built in separate calls do not
        // share a bus instance.
        connectDisconnectWithCoachCardPresenter.coachDetailsBus = new CoachDetailsBus();
        instance.presenter = connectDisconnectWithCoachCardPresenter;
        final DimensionConverter dimensionConverter;
        dimensionConverter = this.applicationComponent.dimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        instance.dimensionConverter = dimensionConverter;
        instance.dialogFactory = createDialogFactory();
        instance.clubFeatures = createClubFeatures();
    }

    /**
     * The header holder gets an image loader, a new group detail bus and club features.
     */
    @Override
    public final void injectGroupDetailHeaderItemViewHolder(
            final GroupDetailHeaderItemDelegateAdapter.ViewHolder instance) {
        instance.imageLoader = createImageLoader();
        instance.groupDetailBus = new GroupDetailBus();
        final GroupMembersRequester groupMembersRequester;
        // The group members requester is fully built with API client, parser, mapper and user
        // details, but it is not assigned to the holder.
        groupMembersRequester = new GroupMembersRequester();
        groupMembersRequester.apiClient = createApiClient();
        groupMembersRequester.parser = new UserCompactApiResponseParser();
        groupMembersRequester.mapper = new UserCompactMapper();
        groupMembersRequester.userDetails = getUserDetails();
        instance.clubFeatures = createClubFeatures();
    }

    /**
     * Wires the video workout widget with the accent color, a lifecycle-bound presenter, user
     * details and club features.
     */
    @Override
    public final void injectVideoWorkoutCollectionWidget(
            final VideoWorkoutCollectionWidget instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final VideoWorkoutCollectionPresenter videoWorkoutCollectionPresenter;
        videoWorkoutCollectionPresenter = new VideoWorkoutCollectionPresenter();
        videoWorkoutCollectionPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        getUserDetails();
        instance.presenter = videoWorkoutCollectionPresenter;
        instance.userDetails = getUserDetails();
        instance.clubFeatures = createClubFeatures();
    }

    /**
     * The search bar needs the brand color, a dimension converter and the soft keyboard
     * controller; all three come from the application component.
     */
    @Override
    public final void injectSearchBar(
            final SearchBar instance) {
        final PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = primaryColor;
        final DimensionConverter dimensionConverter;
        dimensionConverter = this.applicationComponent.dimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        instance.dimensionConverter = dimensionConverter;
        final SoftKeyboardController softKeyboardController;
        softKeyboardController = this.applicationComponent.softKeyboardController();
        // Injection stops with a NullPointerException if the application component has no keyboard
        // controller.
        Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
        instance.softKeyboardController = softKeyboardController;
    }

    /**
     * Returns a new navigator on each call. Opening the food app can go through the external
     * action handler or the in-app navigator, and it uses the pro upgrade controller and user
     * details.
     */
    public final FoodAppNavigator provideFoodAppNavigator() {
        final FoodAppNavigator foodAppNavigator;
        foodAppNavigator = new FoodAppNavigator();
        foodAppNavigator.externalActionHandler = provideExternalActionHandler();
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        foodAppNavigator.resourceRetriever = resourceRetriever;
        createDialogFactory();
        foodAppNavigator.navigator = createNavigator();
        // Needs the activity from the view module, so this provider only works inside an
        // activity-backed component.
        foodAppNavigator.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
        foodAppNavigator.becomeProController = createBecomeProController();
        foodAppNavigator.userDetails = getUserDetails();
        return foodAppNavigator;
    }

    /**
     * The selector observes the screen lifecycle and reads and writes the display density through
     * the training settings interactor.
     */
    @Override
    public final void injectDisplayDensitySelector(
            final ActivityListDisplayDensitySelectorView instance) {
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        instance.displayDensityInteractor = getTrainingSettingsDisplayDensityInteractor();
    }

    /**
     * Wires a notification row. Its presenter resolves deeplinks and maps notification data.
     */
    @Override
    public final void injectNotificationItemViewHolder(
            final NotificationItemViewHolder instance) {
        instance.imageLoader = createImageLoader();
        final NotificationItemPresenter notificationItemPresenter;
        notificationItemPresenter = new NotificationItemPresenter();
        notificationItemPresenter.deeplinkHandler = createDeeplinkHandler();
        notificationItemPresenter.notificationDataMapper = new NotificationDataMapper();
        instance.presenter = notificationItemPresenter;
    }

    /**
     * Wires a progress graph row with duration, unit, delta and date formatters plus the accent
     * color.
     */
    @Override
    public final void injectProgressDetailGraphViewHolder(
            final ProgressDetailGraphItemDelegateAdapter.ViewHolder instance) {
        final ChartYAxisDurationFormatter chartYAxisDurationFormatter;
        chartYAxisDurationFormatter = new ChartYAxisDurationFormatter();
        // The axis formatter and the delta formatter each get their own duration formatter
        // instance.
        chartYAxisDurationFormatter.durationFormatter = provideDurationFormatter();
        instance.chartYAxisDurationFormatter = chartYAxisDurationFormatter;
        instance.bodyMetricValueUnitFormatter = createBodyMetricValueUnitFormatter();
        final DeltaValueFormatter deltaValueFormatter;
        deltaValueFormatter = new DeltaValueFormatter();
        deltaValueFormatter.durationFormatter = provideDurationFormatter();
        // The delta formatter and the holder receive separate unit system converters from two
        // createBodyMetricUnitSystemConverter() calls.
        deltaValueFormatter.metricUnitSystemConverter = createBodyMetricUnitSystemConverter();
        instance.deltaValueFormatter = deltaValueFormatter;
        instance.dateFormatter = new DateFormatter();
        getUserDetails();
        createAnalyticsInteractor();
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        instance.metricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    }

    /**
     * The map draws with the primary color and is handed the hosting activity.
     */
    @Override
    public final void injectGpsPathMap(
            final GpsPathMapView instance) {
        final PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = primaryColor;
        instance.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
    }

    /**
     * Returns a new interactor on each call. It reads club goals through a repository whose mapper
     * also uses user details.
     */
    public final GoalRetrieveInteractor provideGoalRetrieveInteractor() {
        final GoalRetrieveInteractor goalRetrieveInteractor;
        goalRetrieveInteractor = new GoalRetrieveInteractor();
        final ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        goalRetrieveInteractor.resourceRetriever = resourceRetriever;
        final ClubGoalRepository clubGoalRepository;
        clubGoalRepository = new ClubGoalRepository();
        final ClubGoalMapper mapper;
        mapper = new ClubGoalMapper();
        // Mapper and repository each receive user details from separate getUserDetails() calls.
        mapper.userDetails = getUserDetails();
        clubGoalRepository.mapper = mapper;
        clubGoalRepository.userDetails = getUserDetails();
        goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
        // Club features are included alongside the goals.
        goalRetrieveInteractor.clubFeatures = createClubFeatures();
        return goalRetrieveInteractor;
    }

    /**
     * The day view gets the primary color and a new date formatter.
     */
    @Override
    public final void injectWeekPagerDayView(
            final WeekPagerDayView instance) {
        final PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = primaryColor;
        instance.dateFormatter = new DateFormatter();
    }

    /**
     * Wires the coach contact card. Its presenter can open external actions and posts through a
     * new coach details bus.
     */
    @Override
    public final void injectCoachContactInfoCard(
            final CoachContactInfoCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final CoachContactInfoPresenter coachContactInfoPresenter;
        coachContactInfoPresenter = new CoachContactInfoPresenter();
        coachContactInfoPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        coachContactInfoPresenter.resourceRetriever = resourceRetriever;
        coachContactInfoPresenter.externalActionHandler = provideExternalActionHandler();
        coachContactInfoPresenter.coachDetailsBus = new CoachDetailsBus();
        instance.presenter = coachContactInfoPresenter;
        instance.dialogFactory = createDialogFactory();
    }

    /**
     * The holder gets a new WorkoutBus. Injection fails if the accent color is null, even though
     * the color is not kept.
     */
    @Override
    public final void injectCompactWorkoutActionViewHolder(
            final CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder instance) {
        instance.workoutBus = new WorkoutBus();
        Objects.requireNonNull(this.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Wires the profile header. Follow and like each get their own interactor, and each interactor
     * has its own profile requester.
     */
    @Override
    public final void injectUserProfileHeaderView(
            final UserProfileHeaderView instance) {
        final UserProfileHeaderItemPresenter userProfileHeaderItemPresenter;
        userProfileHeaderItemPresenter = new UserProfileHeaderItemPresenter();
        // The bus is new for each injection, so only objects holding this same instance share it.
        userProfileHeaderItemPresenter.userProfileBus = new UserProfileBus();
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        userProfileHeaderItemPresenter.resourceRetriever = resourceRetriever;
        userProfileHeaderItemPresenter.userDetails = getUserDetails();
        final UserProfileFollowInteractor userProfileFollowInteractor;
        userProfileFollowInteractor = new UserProfileFollowInteractor();
        userProfileFollowInteractor.userProfileRequester = createUserProfileRequester();
        userProfileHeaderItemPresenter.followInteractor = userProfileFollowInteractor;
        final UserProfileLikeInteractor userProfileLikeInteractor;
        userProfileLikeInteractor = new UserProfileLikeInteractor();
        userProfileLikeInteractor.userProfileRequester = createUserProfileRequester();
        userProfileHeaderItemPresenter.likeInteractor = userProfileLikeInteractor;
        userProfileHeaderItemPresenter.navigator = createNavigator();
        userProfileHeaderItemPresenter.clubFeatures = createClubFeatures();
        instance.presenter = userProfileHeaderItemPresenter;
        instance.imageLoader = createImageLoader();
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
    }

    /**
     * Returns a new interactor on each call. Repository and factory each hold user details, and
     * habit data is mapped by a new HabitDataMapper.
     */
    public final HabitInteractor provideHabitInteractor() {
        final HabitInteractor habitInteractor;
        habitInteractor = new HabitInteractor();
        habitInteractor.habitDataMapper = new HabitDataMapper();
        final HabitRepository habitRepository;
        habitRepository = new HabitRepository();
        habitRepository.userDetails = getUserDetails();
        habitInteractor.habitRepository = habitRepository;
        final HabitFactory habitFactory;
        habitFactory = new HabitFactory();
        habitFactory.userDetails = getUserDetails();
        habitInteractor.habitFactory = habitFactory;
        return habitInteractor;
    }

    /**
     * Only a new history card bus is injected; each item view gets its own bus.
     */
    @Override
    public final void injectHistoryCardItemView(
            final HistoryCardItemView instance) {
        instance.historyCardBus = new HistoryCardBus();
    }
}
