package velrato.android.aldeno.data.injection.component;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.ibanvalidation.IbanValidationRequester;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.presentation.widget.radio.BrandAwareRadioButtonView;
import velrato.android.common.presentation.widget.text.BrandAwareTextView;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository;
import velrato.android.features.habits.presentation.navigation.NavigatorHabits;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView;
import velrato.android.features.zallafen.domain.model.ZallaFenBondInteractor;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoCommandFactory;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoController;
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxController;
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxSeController;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe;
import velrato.android.features.zallafen.domain.model.onyx.request.write.UserProfilePacketFactory;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseController;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model.MuscleGroupsUsedInteractor;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsUsedPresenter;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessProgressModule;
import velrato.android.aldeno.domain.db.notification.NotificationRepository;
import velrato.android.aldeno.domain.model.notification.NotificationMapper;
import velrato.android.aldeno.domain.reporting.BlockUserInteractor;
import velrato.android.aldeno.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.activity.editor.view.StrengthEditorView;
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubNameHeader;
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationItemPresenter;
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus;
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListItemViewHolder;
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.aldeno.presentation.screen.coach.client.select.view.selectedclientlist.SelectedCoachClientAdapter;
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view.CoachOverviewAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenItemBannerDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenItemHeaderDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenItemTileDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus;
import velrato.android.aldeno.presentation.screen.profile.view.header.presenter.HomeMeHeaderPresenter;
import velrato.android.aldeno.presentation.screen.profile.view.header.view.HomeMeHeaderView;
import velrato.android.aldeno.presentation.screen.streamitem.detail.StreamItemDetailBus;
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailCommentItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorImagesAdapter;
import velrato.android.aldeno.presentation.widget.calendar.model.CalendarWidgetInteractor;
import velrato.android.aldeno.presentation.widget.calendar.presenter.CalendarWidgetPresenter;
import velrato.android.aldeno.presentation.widget.calendar.view.CalendarWidget;
import velrato.android.aldeno.presentation.widget.card.challenge.view.ChallengeItemView;
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder;

import java.util.Objects;

/**
 * Dagger component for fitness views: each inject method fills the fields of an existing view,
 * view holder or widget, and each get method builds a new object graph on every call. Nothing is
 * cached, so two calls never share an instance.
 */
@DaggerGenerated
public final class DaggerFitnessViewComponent implements FitnessViewComponent {
    public final ApplicationComponent applicationComponent;
    /**
     * Supplies the Activity, AppCompatActivity and Lifecycle of the screen that hosts the injected
     * views.
     */
    public final ViewModule viewModule;
    /**
     * Only null-checked in injectHabitWeekWidgetView; no binding is read from it.
     */
    public final FitnessLibraryNavigationModule libraryNavigationModule;
    public final FitnessProgressModule progressModule;

    /**
     * Builds a new ZallaFenGo with club features, package manager, user details and resource
     * retriever, in the same shape as getZallaFenOnyx and getZallaFenOnyxSe.
     */
    public final ZallaFenGo getZallaFenGo() {
        ZallaFenGo zallaFenGo = new ZallaFenGo();
        zallaFenGo.clubFeatures = createClubFeatures();
        PackageManager packageManager = this.applicationComponent.packageManager();
        // Throws NullPointerException if the application component returns null, so a device model
        // is never built with a missing dependency.
        Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable component method");
        zallaFenGo.packageManager = packageManager;
        zallaFenGo.userDetails = getUserDetails();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        zallaFenGo.resourceRetriever = resourceRetriever;
        return zallaFenGo;
    }

    /**
     * The command factory takes the application context, not the plain context that the Onyx
     * controllers use. Switching to the plain context would change which Context the commands
     * hold.
     */
    public final ZallaFenGoController getZallaFenGoController() {
        ZallaFenGoController zallaFenGoController = new ZallaFenGoController();
        ZallaFenGoCommandFactory zallaFenGoCommandFactory = new ZallaFenGoCommandFactory();
        Context context = this.applicationComponent.applicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        zallaFenGoCommandFactory.context = context;
        zallaFenGoController.commandFactory = zallaFenGoCommandFactory;
        return zallaFenGoController;
    }

    /**
     * Every call returns a new ZallaFenOnyx. getZallaFenBondInteractor calls this twice, so the
     * controller and its packet factory get separate instances.
     */
    public final ZallaFenOnyx getZallaFenOnyx() {
        ZallaFenOnyx zallaFenOnyx = new ZallaFenOnyx();
        zallaFenOnyx.clubFeatures = createClubFeatures();
        PackageManager packageManager = this.applicationComponent.packageManager();
        Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyx.packageManager = packageManager;
        zallaFenOnyx.userDetails = getUserDetails();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyx.resourceRetriever = resourceRetriever;
        return zallaFenOnyx;
    }

    public final ZallaFenOnyxSe getZallaFenOnyxSe() {
        ZallaFenOnyxSe zallaFenOnyxSe = new ZallaFenOnyxSe();
        zallaFenOnyxSe.clubFeatures = createClubFeatures();
        PackageManager packageManager = this.applicationComponent.packageManager();
        Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxSe.packageManager = packageManager;
        zallaFenOnyxSe.userDetails = getUserDetails();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxSe.resourceRetriever = resourceRetriever;
        return zallaFenOnyxSe;
    }

    /**
     * The controller gets its own ZallaFenOnyxSe and a new measurement bus. A bus created here is
     * not shared with the Onyx controller in getZallaFenBondInteractor.
     */
    public final ZallaFenOnyxSeController getZallaFenOnyxSeController() {
        ZallaFenOnyxSeController zallaFenOnyxSeController = new ZallaFenOnyxSeController();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxSeController.context = context;
        zallaFenOnyxSeController.zallaFenOnyxSe = getZallaFenOnyxSe();
        zallaFenOnyxSeController.measurementBus = new ZallaFenOnyxMeasurementBus();
        zallaFenOnyxSeController.userDetails = getUserDetails();
        return zallaFenOnyxSeController;
    }

    /**
     * Builds one interactor that holds all four device controllers plus analytics. The Onyx
     * controller is put together inline here, while the others come from their own get methods.
     */
    public final ZallaFenBondInteractor getZallaFenBondInteractor() {
        ZallaFenBondInteractor zallaFenBondInteractor = new ZallaFenBondInteractor();
        ZallaFenOnyxController zallaFenOnyxController = new ZallaFenOnyxController();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxController.context = context;
        // This ZallaFenOnyx and the one given to userProfilePacketFactory below are separate
        // objects, so state set on one is not seen by the other.
        zallaFenOnyxController.zallaFenOnyx = getZallaFenOnyx();
        UserProfilePacketFactory userProfilePacketFactory = new UserProfilePacketFactory();
        WeightUnitSystem weightUnitSystem = this.applicationComponent.weightUnitSystem();
        Objects.requireNonNull(weightUnitSystem, "Cannot return null from a non-@Nullable component method");
        userProfilePacketFactory.weightUnitSystem = weightUnitSystem;
        userProfilePacketFactory.zallaFenOnyx = getZallaFenOnyx();
        zallaFenOnyxController.userProfilePacketFactory = userProfilePacketFactory;
        // This is a separate bus from the one inside the Onyx SE controller, so measurements
        // posted on one are not delivered to listeners of the other.
        zallaFenOnyxController.measurementBus = new ZallaFenOnyxMeasurementBus();
        zallaFenBondInteractor.onyxController = zallaFenOnyxController;
        zallaFenBondInteractor.onyxSeController = getZallaFenOnyxSeController();
        zallaFenBondInteractor.goController = getZallaFenGoController();
        zallaFenBondInteractor.pulseController = new ZallaFenPulseController();
        zallaFenBondInteractor.analyticsInteractor = createAnalyticsInteractor();
        // The context is read again here instead of reusing the one above. Both reads go through
        // the same component method and get the same null check.
        Context interactorContext = this.applicationComponent.context();
        Objects.requireNonNull(interactorContext, "Cannot return null from a non-@Nullable component method");
        zallaFenBondInteractor.context = interactorContext;
        return zallaFenBondInteractor;
    }

    /**
     * Every call builds a new navigator bound to the Activity from the view module.
     */
    public final NavigatorActivityUI getNavigatorActivityUI() {
        NavigatorActivityUI navigatorActivityUI = new NavigatorActivityUI();
        navigatorActivityUI.activity = ViewModule_ProvidesActivityFactory.providesActivity(this.viewModule);
        return navigatorActivityUI;
    }

    /**
     * Order matters only in that every field is set before the method returns. The presenter gets
     * a new NotificationRepository with its mapper already set.
     */
    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectHomeMeHeaderView(HomeMeHeaderView homeMeHeaderView) {
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        homeMeHeaderView.accentColor = accentColor;
        HomeMeHeaderPresenter homeMeHeaderPresenter = new HomeMeHeaderPresenter();
        homeMeHeaderPresenter.profilePickerBus = new ProfilePickerBus();
        homeMeHeaderPresenter.userDetails = getUserDetails();
        homeMeHeaderPresenter.navigator = createNavigator();
        homeMeHeaderPresenter.clubFeatures = createClubFeatures();
        NotificationRepository notificationRepository = new NotificationRepository();
        notificationRepository.notificationMapper = new NotificationMapper();
        homeMeHeaderPresenter.notificationRepository = notificationRepository;
        homeMeHeaderView.presenter = homeMeHeaderPresenter;
        homeMeHeaderView.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectRoundedCornersInputEditText(RoundedCornersInputEditText roundedCornersInputEditText) {
        roundedCornersInputEditText.dialogFactory = createDialogFactory();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCoachClientBankForm(CoachClientBankForm coachClientBankForm) {
        ClientBankInfoPresenter clientBankInfoPresenter = new ClientBankInfoPresenter();
        // Takes the lifecycle of the hosting screen from the view module, so this presenter
        // belongs to that screen.
        clientBankInfoPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(this.viewModule);
        clientBankInfoPresenter.ibanValidationRequester = new IbanValidationRequester();
        coachClientBankForm.presenter = clientBankInfoPresenter;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectSelectedCoachClientViewHolder(SelectedCoachClientAdapter.ViewHolder viewHolder) {
        viewHolder.imageSmallLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectWelriNexViewHolder(CoachOverviewAdapter.WelriNexViewHolder welriNexViewHolder) {
        welriNexViewHolder.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectWorkoutPreviewViewHolder(WorkoutPreviewViewHolder workoutPreviewViewHolder) {
        workoutPreviewViewHolder.imageLoader = createImageLoader();
        workoutPreviewViewHolder.workoutBus = new WorkoutBus();
    }

    /**
     * The presenter gets the screen's lifecycle and the resource retriever. A null retriever
     * throws before the view gets its presenter.
     */
    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectRotatingSelectMuscleGroup(RotatingSelectMuscleGroupView rotatingSelectMuscleGroupView) {
        SelectMuscleGroupPresenter selectMuscleGroupPresenter = new SelectMuscleGroupPresenter();
        selectMuscleGroupPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(this.viewModule);
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        selectMuscleGroupPresenter.resourceRetriever = resourceRetriever;
        rotatingSelectMuscleGroupView.presenter = selectMuscleGroupPresenter;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCalendarWidget(CalendarWidget calendarWidget) {
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        calendarWidget.accentColor = accentColor;
        CalendarWidgetPresenter calendarWidgetPresenter = new CalendarWidgetPresenter();
        calendarWidgetPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(this.viewModule);
        CalendarWidgetInteractor calendarWidgetInteractor = new CalendarWidgetInteractor();
        // Result is not used
        getUserDetails();
        DiaryVideoWorkoutItemInteractor diaryVideoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
        diaryVideoWorkoutItemInteractor.userDetails = getUserDetails();
        diaryVideoWorkoutItemInteractor.imageLoader = createImageLoader();
        calendarWidgetInteractor.diaryVideoWorkoutItemInteractor = diaryVideoWorkoutItemInteractor;
        calendarWidgetInteractor.diaryActivityItemRepository = createDiaryActivityItemRepository();
        calendarWidgetInteractor.diaryEventItemInteractor = createDiaryEventItemInteractor();
        calendarWidgetInteractor.clubFeatures = createClubFeatures();
        calendarWidgetPresenter.interactor = calendarWidgetInteractor;
        calendarWidgetPresenter.dateFormatter = new DateFormatter();
        calendarWidgetPresenter.navigator = createNavigator();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        calendarWidgetPresenter.resourceRetriever = resourceRetriever;
        calendarWidget.presenter = calendarWidgetPresenter;
        calendarWidget.userDetails = getUserDetails();
        // Needs an AppCompatActivity, unlike the many injectors that take a plain Activity. The
        // view module must hold one when this runs.
        calendarWidget.activity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(this.viewModule);
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectHabitWeekWidgetView(HabitWeekWidgetView habitWeekWidgetView) {
        FitnessLibraryNavigationModule fitnessLibraryNavigationModule = this.libraryNavigationModule;
        Navigator navigator = createNavigator();
        Objects.requireNonNull(fitnessLibraryNavigationModule);
        habitWeekWidgetView.navigator = navigator;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectHabitsWeekOverviewWidget(HabitsWeekOverviewWidget habitsWeekOverviewWidget) {
        HabitsWeekOverviewWidgetPresenter habitsWeekOverviewWidgetPresenter = new HabitsWeekOverviewWidgetPresenter();
        habitsWeekOverviewWidgetPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(this.viewModule);
        habitsWeekOverviewWidgetPresenter.clubFeatures = createClubFeatures();
        HabitWeekInteractor habitWeekInteractor = new HabitWeekInteractor();
        habitWeekInteractor.habitInteractor = provideHabitInteractor();
        HabitActivityRepository habitActivityRepository = new HabitActivityRepository();
        habitActivityRepository.userDetails = getUserDetails();
        HabitActivityMapper habitActivityMapper = new HabitActivityMapper();
        habitActivityMapper.activityMapper = createActivityMapper();
        habitActivityRepository.habitActivityMapper = habitActivityMapper;
        habitWeekInteractor.habitActivityRepository = habitActivityRepository;
        habitsWeekOverviewWidgetPresenter.habitWeekInteractor = habitWeekInteractor;
        NavigatorHabits navigatorHabits = new NavigatorHabits();
        navigatorHabits.activity = ViewModule_ProvidesActivityFactory.providesActivity(this.viewModule);
        habitsWeekOverviewWidgetPresenter.navigatorHabits = navigatorHabits;
        habitsWeekOverviewWidget.presenter = habitsWeekOverviewWidgetPresenter;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectClubLocationCard(ClubLocationCard clubLocationCard) {
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        clubLocationCard.accentColor = accentColor;
        clubLocationCard.presenter = new ClubLocationItemPresenter();
        clubLocationCard.activity = ViewModule_ProvidesActivityFactory.providesActivity(this.viewModule);
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectPrideRelListItemViewHolder(PrideRelListItemViewHolder prideRelListItemViewHolder) {
        prideRelListItemViewHolder.imageLoader = createImageLoader();
        prideRelListItemViewHolder.prideRelBus = new PrideRelBus();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectClubNameHeader(ClubNameHeader clubNameHeader) {
        clubNameHeader.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectStrengthEditorView(StrengthEditorView strengthEditorView) {
        SoftKeyboardController softKeyboardController = this.applicationComponent.softKeyboardController();
        Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
        strengthEditorView.softKeyboardController = softKeyboardController;
        strengthEditorView.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        strengthEditorView.accentColor = accentColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectWorkoutImageViewHolder(WorkoutEditorImagesAdapter.WorkoutImageViewHolder workoutImageViewHolder) {
        workoutImageViewHolder.imageWorkoutFront = createImageLoader();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        workoutImageViewHolder.accentColor = accentColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectBrandAwareImageView(BrandAwareImageView brandAwareImageView) {
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareImageView.accentColor = accentColor;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareImageView.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCustomHomeScreenItemHeaderViewHolder(CustomHomeScreenItemHeaderDelegateAdapter.ViewHolder viewHolder) {
        viewHolder.imageLoader = createImageLoader();
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        viewHolder.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCustomHomeScreenItemTileViewHolder(CustomHomeScreenItemTileDelegateAdapter.ViewHolder viewHolder) {
        viewHolder.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCustomHomeScreenItemBannerViewHolder(CustomHomeScreenItemBannerDelegateAdapter.ViewHolder viewHolder) {
        viewHolder.activity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(this.viewModule);
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectChallengeItemView(ChallengeItemView challengeItemView) {
        challengeItemView.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectBrandAwareTextView(BrandAwareTextView brandAwareTextView) {
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareTextView.accentColor = accentColor;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareTextView.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectBrandAwareLoader(BrandAwareLoader brandAwareLoader) {
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareLoader.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectBrandAwareRadioButtonView(BrandAwareRadioButtonView brandAwareRadioButtonView) {
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareRadioButtonView.accentColor = accentColor;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareRadioButtonView.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectStreamItemDetailCommentItemViewHolder(StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder streamItemDetailCommentItemViewHolder) {
        streamItemDetailCommentItemViewHolder.streamItemDetailBus = new StreamItemDetailBus();
        streamItemDetailCommentItemViewHolder.imageLoader = createImageLoader();
        streamItemDetailCommentItemViewHolder.userDetails = getUserDetails();
        streamItemDetailCommentItemViewHolder.clubFeatures = createClubFeatures();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        streamItemDetailCommentItemViewHolder.accentColor = accentColor;
        // Instance is not used
        new BlockUserInteractor();
        streamItemDetailCommentItemViewHolder.reportPresenter = createReportPresenter();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectStreamItemBaseViewHolder(StreamItemBaseViewHolder streamItemBaseViewHolder) {
        streamItemBaseViewHolder.deeplinkHandler = createDeeplinkHandler();
        streamItemBaseViewHolder.imageLoader = createImageLoader();
        streamItemBaseViewHolder.userDetails = getUserDetails();
        streamItemBaseViewHolder.clubFeatures = createClubFeatures();
        streamItemBaseViewHolder.streamItemBasePresenter = getStreamItemBasePresenter();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        streamItemBaseViewHolder.accentColor = accentColor;
        streamItemBaseViewHolder.reportPresenter = createReportPresenter();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectMuscleGroupsView(MuscleGroupsView muscleGroupsView) {
        muscleGroupsView.activity = ViewModule_ProvidesActivityFactory.providesActivity(this.viewModule);
        MuscleGroupsUsedPresenter muscleGroupsUsedPresenter = new MuscleGroupsUsedPresenter();
        muscleGroupsUsedPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(this.viewModule);
        MuscleGroupsUsedInteractor muscleGroupsUsedInteractor = new MuscleGroupsUsedInteractor();
        muscleGroupsUsedInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
        muscleGroupsUsedPresenter.interactor = muscleGroupsUsedInteractor;
        // Result is not used
        ViewModule_ProvidesActivityFactory.providesActivity(this.viewModule);
        muscleGroupsView.presenter = muscleGroupsUsedPresenter;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        muscleGroupsView.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectStrengthSetContainer(StrengthSetContainerView strengthSetContainerView) {
        WeightUnit weightUnit = this.applicationComponent.weightUnit();
        Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
        strengthSetContainerView.weightUnit = weightUnit;
    }

    /**
     * Does nothing; it exists only to implement the FitnessViewComponent interface.
     */
    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void onResume() {
    }

    /**
     * Does nothing when called; no views are injected by it.
     */
    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectAll() {
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectAllViews() {
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectAllWidgets() {
    }

    /**
     * Holds the four dependencies the component's fields need. The fields are public and not
     * validated here, so a missing module only fails later, when an injector first reads it.
     */
    public static final class Builder {
        public ViewModule viewModule;
        public FitnessProgressModule progressModule;
        public FitnessLibraryNavigationModule libraryNavigationModule;
        public ApplicationComponent applicationComponent;
    }
}
