package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionEquipmentRepository;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDurationInteractor;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.branding.PrimaryDarkColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator;
import velrato.android.ui.activity.domain.repository.ActivityInfoInteractor;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor;
import velrato.android.ui.activity.presentation.widget.activity.statistics.ActivityStatisticsInteractor;
import velrato.android.aldeno.presentation.navigation.DeeplinkBus;
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler;
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter;
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.aldeno.presentation.screen.diary.detail.ActivityDiaryDayBus;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayInteractor;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayItemMapper;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayItemRepository;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayListItemPlanGrouper;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayMoveInteractor;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDaySelectInteractor;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDaySelector;
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.aldeno.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter;
import velrato.android.aldeno.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.aldeno.presentation.screen.progress.graphdetail.presenter.FitnessProgressTrackerDetailPresenter;
import velrato.android.aldeno.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.aldeno.presentation.screen.workout.editor.WorkoutEditorBus;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivitiesDeleteInteractor;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorDaysInteractor;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorModel;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorWorkoutImagesInteractor;
import velrato.android.aldeno.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter;
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.aldeno.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyMode;
import velrato.android.aldeno.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyModePresenter;

import java.util.Objects;

import javax.inject.Provider;

// Builds the activity, diary and workout-editor dependencies and injects them into their screens.
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
    /**
     * Supplies the app-wide singletons, such as the database, resource retriever, brand colours
     * and units. Each call is null-checked before use, so a null result fails injection with a
     * NullPointerException instead of leaving a null field behind.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Read with get() each time an activity-scoped object is built. The dialog factory, audio
     * player and training-details presenter all end up holding whatever activity this provider
     * returns.
     */
    public Provider<Activity> activityProvider;
    /**
     * Every presenter built here takes its lifecycle from this provider. Presenters created in one
     * inject call share whatever instance it hands back.
     */
    public Provider<Lifecycle> lifecycleProvider;
    /**
     * Used only to build the workout editor's modify mode. Its activity must be an
     * AppCompatActivity, not just an Activity.
     */
    public Provider<AppCompatActivity> appCompatActivityProvider;

    /**
     * Builds a new interactor on every call, so callers never share one. The training-details
     * inject asks for it twice and gets two separate instances: one for the select interactor and
     * one for the presenter.
     */
    public final CopyActivitiesInteractor copyActivitiesInteractor() {
        CopyActivitiesInteractor copyActivitiesInteractor = new CopyActivitiesInteractor();
        SQLiteDatabase sQLiteDatabase = this.applicationComponent.database();
        // Fails with a NullPointerException here, during injection, if the application component
        // hands back no database. Without this check the failure would only surface later, inside
        // a copy operation.
        Objects.requireNonNull(sQLiteDatabase, "Cannot return null from a non-@Nullable component method");
        copyActivitiesInteractor.database = sQLiteDatabase;
        copyActivitiesInteractor.activityInfoRepository = activityInfoRepository();
        copyActivitiesInteractor.activityCalorieCalculator = activityCalorieCalculator();
        copyActivitiesInteractor.activityDataMapper = activityDataMapper();
        copyActivitiesInteractor.userDetails = userDetails();
        return copyActivitiesInteractor;
    }

    /**
     * Each call also builds a new plan definition repository, which brings a new mapper and
     * activity repository with it. Nothing is cached between calls.
     */
    public final PlanDefinitionFactory planDefinitionFactory() {
        PlanDefinitionFactory planDefinitionFactory = new PlanDefinitionFactory();
        planDefinitionFactory.planDefinitionRepository = planDefinitionRepository();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        planDefinitionFactory.resourceRetriever = resourceRetriever;
        planDefinitionFactory.goalRetrieveInteractor = goalRetrieveInteractor();
        return planDefinitionFactory;
    }

    /**
     * Injects the onboarding screen's presenter, accent colour and dialog factory.
     */
    @Override
    public final void inject(OnboardingActivity onboardingActivity) {
        onboardingActivity.presenter = onboardingPresenter();
        // The primary colour is fetched and null-checked but never stored. If the application
        // component returns null, onboarding injection still fails right here.
        Objects.requireNonNull(this.applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        onboardingActivity.accentColor = accentColor;
        onboardingActivity.dialogFactory = dialogFactory();
    }

    /**
     * Wires a new DeeplinkBus into each handler. Handlers created by separate calls therefore
     * never share a bus.
     */
    public final DeeplinkHandler deeplinkHandler() {
        DeeplinkHandler deeplinkHandler = new DeeplinkHandler();
        deeplinkHandler.navigator = navigator();
        deeplinkHandler.foodAppNavigator = foodAppNavigator();
        deeplinkHandler.externalActionHandler = externalActionHandler();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        deeplinkHandler.context = context;
        // Created directly instead of being requested. Whatever is posted on this bus can reach
        // only this handler's own instance.
        deeplinkHandler.deeplinkBus = new DeeplinkBus();
        deeplinkHandler.clubFeatures = clubFeatures();
        deeplinkHandler.userDetails = userDetails();
        deeplinkHandler.clubRepository = clubRepository();
        return deeplinkHandler;
    }

    /**
     * Feeds the plan definition repository. Every repository gets a mapper of its own.
     */
    public final PlanDefinitionMapper planDefinitionMapper() {
        PlanDefinitionMapper planDefinitionMapper = new PlanDefinitionMapper();
        planDefinitionMapper.activityMapper = activityMapper();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        planDefinitionMapper.resourceRetriever = resourceRetriever;
        return planDefinitionMapper;
    }

    /**
     * The browser item mapper is built inline and attached only to this repository, so it is never
     * shared.
     */
    public final ActivityBrowserItemRepository activityBrowserItemRepository() {
        ActivityBrowserItemRepository activityBrowserItemRepository = new ActivityBrowserItemRepository();
        ActivityBrowserItemMapper activityBrowserItemMapper = new ActivityBrowserItemMapper();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        activityBrowserItemMapper.resourceRetriever = resourceRetriever;
        activityBrowserItemMapper.userDetails = userDetails();
        activityBrowserItemMapper.durationFormatter = durationFormatter();
        activityBrowserItemRepository.mapper = activityBrowserItemMapper;
        return activityBrowserItemRepository;
    }

    /**
     * Gets its own PlanInstanceDataMapper, separate from the one inside the plan instance duration
     * interactor built in the next call.
     */
    public final DeletePlanInstanceInteractor deletePlanInstanceInteractor() {
        DeletePlanInstanceInteractor deletePlanInstanceInteractor = new DeletePlanInstanceInteractor();
        deletePlanInstanceInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
        deletePlanInstanceInteractor.activityDataMapper = activityDataMapper();
        deletePlanInstanceInteractor.userDetails = userDetails();
        deletePlanInstanceInteractor.activityRepository = activityRepository();
        // This call builds a second plan instance repository, which is independent of the one
        // assigned on the following line.
        deletePlanInstanceInteractor.planInstanceDurationInteractor = planInstanceDurationInteractor();
        deletePlanInstanceInteractor.planInstanceRepository = planInstanceRepository();
        return deletePlanInstanceInteractor;
    }

    /**
     * Builds the planDefinitionMapper → activityMapper chain anew on each call, so every
     * repository carries its own object graph.
     */
    public final PlanDefinitionRepository planDefinitionRepository() {
        PlanDefinitionRepository planDefinitionRepository = new PlanDefinitionRepository();
        planDefinitionRepository.planDefinitionMapper = planDefinitionMapper();
        planDefinitionRepository.activityRepository = activityRepository();
        planDefinitionRepository.clubFeatures = clubFeatures();
        planDefinitionRepository.subscribedContentRepository = clubSubscribedContentRepository();
        return planDefinitionRepository;
    }

    /**
     * Binds the player to the activity the provider returns at build time. A player built for one
     * screen keeps that activity for as long as it lives.
     */
    public final ActivityAudioPlayer activityAudioPlayer() {
        ActivityAudioPlayer activityAudioPlayer = new ActivityAudioPlayer();
        activityAudioPlayer.audioPreferences = provideAudioPreferences();
        AssetManager assetManager = this.applicationComponent.assetManager();
        Objects.requireNonNull(assetManager, "Cannot return null from a non-@Nullable component method");
        activityAudioPlayer.assetManager = assetManager;
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        activityAudioPlayer.resourceRetriever = resourceRetriever;
        // If the provider yields a different activity later, players built before that still refer
        // to the old one.
        activityAudioPlayer.activity = this.activityProvider.get();
        activityAudioPlayer.durationFormatter = durationFormatter();
        return activityAudioPlayer;
    }

    /**
     * Builds the whole training-details graph by hand. Most collaborators are created fresh for
     * this one screen, so two injections share no diary or selection state.
     */
    @Override
    public final void inject(TrainingDetailsActivity trainingDetailsActivity) {
        TrainingDetailsPresenter trainingDetailsPresenter = new TrainingDetailsPresenter();
        // The presenter, and the dialog factory and audio player built in this component, should
        // all receive the same screen's lifecycle and activity from the providers.
        trainingDetailsPresenter.lifecycle = this.lifecycleProvider.get();
        // A new diary-day bus for each injection. Only objects given this exact instance can
        // exchange events through it.
        trainingDetailsPresenter.diaryDayBus = new ActivityDiaryDayBus();
        trainingDetailsPresenter.syncWorkerManager = createSyncWorkerManager();
        trainingDetailsPresenter.moveInteractor = new ActivityDiaryDayMoveInteractor();
        ActivityDiaryDayInteractor activityDiaryDayInteractor = new ActivityDiaryDayInteractor();
        ActivityDiaryDayItemRepository activityDiaryDayItemRepository = new ActivityDiaryDayItemRepository();
        ActivityDiaryDayItemMapper activityDiaryDayItemMapper = new ActivityDiaryDayItemMapper();
        // The resource retriever is fetched and checked again at each point it is used, as it is
        // with resourceRetriever2 through resourceRetriever4. A null at any of these points stops
        // injection at that point.
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        activityDiaryDayItemMapper.resourceRetriever = resourceRetriever;
        activityDiaryDayItemMapper.userDetails = userDetails();
        activityDiaryDayItemMapper.durationFormatter = durationFormatter();
        activityDiaryDayItemMapper.activityMapper = activityMapper();
        activityDiaryDayItemMapper.displayDensityInteractor = trainingSettingsDisplayDensityInteractor();
        activityDiaryDayItemRepository.mapper = activityDiaryDayItemMapper;
        // The item repository and its mapper each receive their own userDetails() result, which is
        // separate from the one the diary interactor gets below.
        activityDiaryDayItemRepository.userDetails = userDetails();
        activityDiaryDayInteractor.itemRepository = activityDiaryDayItemRepository;
        activityDiaryDayInteractor.activityRepository = activityRepository();
        ActivityDiaryDayListItemPlanGrouper activityDiaryDayListItemPlanGrouper = new ActivityDiaryDayListItemPlanGrouper();
        ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever2, "Cannot return null from a non-@Nullable component method");
        activityDiaryDayListItemPlanGrouper.resourceRetriever = resourceRetriever2;
        activityDiaryDayInteractor.planGrouper = activityDiaryDayListItemPlanGrouper;
        activityDiaryDayInteractor.linkedActivitiesListItemGrouper = new LinkedActivitiesListItemGrouper();
        activityDiaryDayInteractor.userDetails = userDetails();
        trainingDetailsPresenter.diaryDayInteractor = activityDiaryDayInteractor;
        // The result is thrown away. The call still asks the activity provider and the application
        // component for their values, so a null colour, retriever or unit fails injection here as
        // well.
        dialogFactory();
        trainingDetailsPresenter.navigator = navigator();
        trainingDetailsPresenter.navigatorZallaFen = createNavigatorZallaFen();
        ActivityDiaryDaySelectInteractor activityDiaryDaySelectInteractor = new ActivityDiaryDaySelectInteractor();
        activityDiaryDaySelectInteractor.activityInfoInteractor = activityInfoInteractor();
        activityDiaryDaySelectInteractor.activityInfoRepository = activityInfoRepository();
        activityDiaryDaySelectInteractor.activityRepository = activityRepository();
        activityDiaryDaySelectInteractor.activityDefinitionRepository = activityDefinitionRepository();
        activityDiaryDaySelectInteractor.activityDataMapper = activityDataMapper();
        activityDiaryDaySelectInteractor.selector = new ActivityDiaryDaySelector();
        // Built and thrown away. The select interactor is never given a plan instance repository.
        planInstanceRepository();
        activityDiaryDaySelectInteractor.copyActivitiesInteractor = copyActivitiesInteractor();
        // Wired inline with the same set of dependencies that copyActivitiesInteractor() uses,
        // except for userDetails. The userDetails() and activityRepository() calls a few steps
        // below are not assigned to it.
        MoveActivitiesInteractor moveActivitiesInteractor = new MoveActivitiesInteractor();
        SQLiteDatabase sQLiteDatabase = this.applicationComponent.database();
        Objects.requireNonNull(sQLiteDatabase, "Cannot return null from a non-@Nullable component method");
        moveActivitiesInteractor.database = sQLiteDatabase;
        moveActivitiesInteractor.activityInfoRepository = activityInfoRepository();
        moveActivitiesInteractor.activityCalorieCalculator = activityCalorieCalculator();
        moveActivitiesInteractor.activityDataMapper = activityDataMapper();
        userDetails();
        activityRepository();
        activityDiaryDaySelectInteractor.moveActivitiesInteractor = moveActivitiesInteractor;
        trainingDetailsPresenter.selectInteractor = activityDiaryDaySelectInteractor;
        // This activity info interactor gets a data mapper but is never attached to anything. The
        // select interactor above uses its own instance from activityInfoInteractor().
        ActivityInfoInteractor activityInfoInteractor = new ActivityInfoInteractor();
        activityInfoInteractor.activityDataMapper = activityDataMapper();
        ActivityListItemOrderInteractor activityListItemOrderInteractor = new ActivityListItemOrderInteractor();
        activityListItemOrderInteractor.activityRepository = activityRepository();
        activityListItemOrderInteractor.activityDataMapper = activityDataMapper();
        trainingDetailsPresenter.listItemOrderInteractor = activityListItemOrderInteractor;
        trainingDetailsPresenter.qrScannerResultHandler = qrScannerResultHandler();
        ConfirmationTextFactory confirmationTextFactory = new ConfirmationTextFactory();
        ResourceRetriever resourceRetriever3 = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever3, "Cannot return null from a non-@Nullable component method");
        confirmationTextFactory.resourceRetriever = resourceRetriever3;
        trainingDetailsPresenter.confirmationTextFactory = confirmationTextFactory;
        trainingDetailsPresenter.planInstanceDurationInteractor = planInstanceDurationInteractor();
        // The result is thrown away. The presenter gets no navigation FAB interactor from this
        // method.
        navigationFabInteractor();
        trainingDetailsPresenter.clubFeatures = clubFeatures();
        trainingDetailsPresenter.userDetails = userDetails();
        trainingDetailsPresenter.habitCompletedDialogInteractor = createHabitCompletedDialogInteractor();
        trainingDetailsPresenter.habitWeekInteractor = createHabitWeekInteractor();
        trainingDetailsPresenter.analyticsInteractor = provideAnalyticsInteractor();
        trainingDetailsPresenter.editableDataSaveInteractor = activityEditableDataSaveInteractor();
        trainingDetailsPresenter.activityMultipleSaveInteractor = activityMultipleSaveInteractor();
        // Built only for its side effects. The presenter is not given an activity factory.
        activityFactory();
        ActivityDiaryDayFuturePlanDayRemoveInteractor activityDiaryDayFuturePlanDayRemoveInteractor = new ActivityDiaryDayFuturePlanDayRemoveInteractor();
        activityDiaryDayFuturePlanDayRemoveInteractor.activityRepository = activityRepository();
        activityDiaryDayFuturePlanDayRemoveInteractor.userDetails = userDetails();
        activityDiaryDayFuturePlanDayRemoveInteractor.activityDataMapper = activityDataMapper();
        trainingDetailsPresenter.futurePlanDayRemoveInteractor = activityDiaryDayFuturePlanDayRemoveInteractor;
        ActivityStatisticsInteractor activityStatisticsInteractor = new ActivityStatisticsInteractor();
        activityStatisticsInteractor.activityDurationCalculator = new ActivityDurationCalculator();
        trainingDetailsPresenter.statisticsInteractor = activityStatisticsInteractor;
        // The presenter keeps a reference to the same activity the provider returns here, so it
        // should not outlive that screen.
        trainingDetailsPresenter.activity = this.activityProvider.get();
        TrainingDetailBottomMenuPresenter trainingDetailBottomMenuPresenter = new TrainingDetailBottomMenuPresenter();
        trainingDetailBottomMenuPresenter.selectionLinkableValidator = new SelectionLinkableValidator();
        ResourceRetriever resourceRetriever4 = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever4, "Cannot return null from a non-@Nullable component method");
        trainingDetailBottomMenuPresenter.resourceRetriever = resourceRetriever4;
        trainingDetailsPresenter.bottomMenuPresenter = trainingDetailBottomMenuPresenter;
        trainingDetailsPresenter.listItemLinkInteractor = activityListItemLinkInteractor();
        ActivityPlayerPageModel activityPlayerPageModel = new ActivityPlayerPageModel();
        activityPlayerPageModel.activityInfoRepository = activityInfoRepository();
        activityPlayerPageModel.activityDataMapper = activityDataMapper();
        activityPlayerPageModel.activityRepository = activityRepository();
        trainingDetailsPresenter.playerPageModel = activityPlayerPageModel;
        trainingDetailsPresenter.displayDensityInteractor = trainingSettingsDisplayDensityInteractor();
        trainingDetailsPresenter.deletePlanInstanceInteractor = deletePlanInstanceInteractor();
        // The result is thrown away. The delete interactor above already holds its own repository.
        activityRepository();
        // This is a second copy interactor, separate from the one inside the select interactor.
        // Copies done through the two paths use different instances.
        trainingDetailsPresenter.copyActivitiesInteractor = copyActivitiesInteractor();
        trainingDetailsPresenter.zallaFenHeartRateInteractor = createZallaFenHeartRateInteractor();
        trainingDetailsPresenter.diaryItemInteractor = diaryItemInteractor();
        trainingDetailsPresenter.imageLoader = createImageLoader();
        trainingDetailsPresenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
        trainingDetailsPresenter.gpsCardioSessionInteractor = provideGpsCardioSessionInteractor();
        trainingDetailsPresenter.heartRateSessionStateHelper = createHeartRateSessionStateHelper();
        trainingDetailsPresenter.durationFormatter = durationFormatter();
        trainingDetailsPresenter.permissionChecker = createPermissionChecker();
        trainingDetailsActivity.presenter = trainingDetailsPresenter;
        trainingDetailsActivity.navigator = navigator();
        // A plain new DateFormatter, created without the application component.
        trainingDetailsActivity.dateFormatter = new DateFormatter();
        trainingDetailsActivity.dialogFactory = dialogFactory();
        DimensionConverter dimensionConverter = this.applicationComponent.dimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        trainingDetailsActivity.dimensionConverter = dimensionConverter;
        trainingDetailsActivity.imageLoader = createImageLoader();
        trainingDetailsActivity.userDetails = userDetails();
        // The accent, primary and primary-dark colours are each required to be non-null. Any one
        // of them missing stops the whole screen from being injected.
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        trainingDetailsActivity.accentColor = accentColor;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        trainingDetailsActivity.primaryColor = primaryColor;
        PrimaryDarkColor primaryDarkColor = this.applicationComponent.primaryDarkColor();
        Objects.requireNonNull(primaryDarkColor, "Cannot return null from a non-@Nullable component method");
        trainingDetailsActivity.primaryDarkColor = primaryDarkColor;
        trainingDetailsActivity.analyticsInteractor = provideAnalyticsInteractor();
        trainingDetailsActivity.permissionRequester = createPermissionRequester();
    }

    /**
     * The coach list requester is built inline around a new coach API client, so every screen gets
     * its own client.
     */
    @Override
    public final void inject(CoachOverviewActivity coachOverviewActivity) {
        CoachOverviewPresenter coachOverviewPresenter = new CoachOverviewPresenter();
        coachOverviewPresenter.lifecycle = this.lifecycleProvider.get();
        coachOverviewPresenter.networkDetector = createNetworkDetector();
        coachOverviewPresenter.userDetails = userDetails();
        coachOverviewPresenter.analyticsInteractor = provideAnalyticsInteractor();
        ClubMemberCoachesRequester clubMemberCoachesRequester = new ClubMemberCoachesRequester();
        clubMemberCoachesRequester.coachApiClient = createCoachApiClient();
        coachOverviewPresenter.clubMemberCoachesRequester = clubMemberCoachesRequester;
        coachOverviewPresenter.welriNexRequester = createWelriNexRequester();
        coachOverviewActivity.presenter = coachOverviewPresenter;
        coachOverviewActivity.navigator = navigator();
        // Called and thrown away. The activity has no userDetails field set here.
        userDetails();
    }

    /**
     * Each call gives a new helper with its own save interactors. The workout editor builds one
     * and discards it, and keeps separate save interactors of its own.
     */
    public final ActivityBrowserResultSimpleHelper activityBrowserResultSimpleHelper() {
        ActivityBrowserResultSimpleHelper activityBrowserResultSimpleHelper = new ActivityBrowserResultSimpleHelper();
        activityBrowserResultSimpleHelper.editableDataSaveInteractor = activityEditableDataSaveInteractor();
        activityBrowserResultSimpleHelper.activityMultipleSaveInteractor = activityMultipleSaveInteractor();
        activityBrowserResultSimpleHelper.userDetails = userDetails();
        activityBrowserResultSimpleHelper.analyticsInteractor = provideAnalyticsInteractor();
        return activityBrowserResultSimpleHelper;
    }

    /**
     * The activity receives two presenters. The main one comes from
     * progressTrackerDetailPresenter(), and a fitness presenter is built inline with its own
     * lifecycle and navigator.
     */
    @Override
    public final void inject(FitnessProgressTrackerDetailActivity fitnessProgressTrackerDetailActivity) {
        fitnessProgressTrackerDetailActivity.presenter = progressTrackerDetailPresenter();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        fitnessProgressTrackerDetailActivity.accentColor = accentColor;
        // Both results are thrown away. The calls can still throw if a dependency they null-check
        // is missing.
        dialogFactory();
        createBodyMetricUnitSystemConverter();
        fitnessProgressTrackerDetailActivity.becomeProController = createBecomeProController();
        FitnessProgressTrackerDetailPresenter fitnessProgressTrackerDetailPresenter = new FitnessProgressTrackerDetailPresenter();
        fitnessProgressTrackerDetailPresenter.lifecycle = this.lifecycleProvider.get();
        fitnessProgressTrackerDetailPresenter.navigator = navigator();
        fitnessProgressTrackerDetailPresenter.zallaFenOnyx = createZallaFenOnyx();
        fitnessProgressTrackerDetailPresenter.zallaFenOnyxSe = createZallaFenOnyxSe();
        fitnessProgressTrackerDetailActivity.fitnessPresenter = fitnessProgressTrackerDetailPresenter;
    }

    /**
     * The presenter is given the same lifecycle as the screen being injected, along with new
     * pricing and pro interactors.
     */
    @Override
    public final void inject(ProPricingActivity proPricingActivity) {
        ProPricingPresenter proPricingPresenter = new ProPricingPresenter();
        proPricingPresenter.lifecycle = this.lifecycleProvider.get();
        proPricingPresenter.userDetails = userDetails();
        proPricingPresenter.proIabInteractor = proIabInteractor();
        proPricingPresenter.becomeProInteractor = createBecomeProInteractor();
        proPricingPresenter.analyticsInteractor = provideAnalyticsInteractor();
        proPricingActivity.presenter = proPricingPresenter;
        proPricingActivity.dialogFactory = dialogFactory();
    }

    /**
     * The accent colour is checked first, so a null colour fails injection before any presenter is
     * created.
     */
    @Override
    public final void inject(WorkoutEditorActivity workoutEditorActivity) {
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        workoutEditorActivity.accentColor = accentColor;
        WorkoutEditorPresenter workoutEditorPresenter = new WorkoutEditorPresenter();
        workoutEditorPresenter.lifecycle = this.lifecycleProvider.get();
        WorkoutEditorModel workoutEditorModel = new WorkoutEditorModel();
        // Built and then discarded. The model gets the separate mapper that is created again a few
        // lines below.
        planDefinitionDataMapper();
        workoutEditorModel.planRepository = planDefinitionRepository();
        // Built and discarded. The retrieve interactor below is given another repository of its
        // own.
        createWorkoutEditorItemRepository();
        workoutEditorModel.activityRepository = activityRepository();
        workoutEditorModel.activityDataMapper = activityDataMapper();
        workoutEditorModel.planDefinitionDataMapper = planDefinitionDataMapper();
        workoutEditorModel.planDefinitionEquipmentRepository = new PlanDefinitionEquipmentRepository();
        workoutEditorModel.activityDurationCalculator = new ActivityDurationCalculator();
        workoutEditorPresenter.model = workoutEditorModel;
        workoutEditorPresenter.navigator = navigator();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        workoutEditorPresenter.resourceRetriever = resourceRetriever;
        // The modify mode wraps whatever the AppCompatActivity provider returns. Injection fails
        // if that provider cannot supply one.
        workoutEditorPresenter.modifyModePresenter = new WorkoutEditorModifyModePresenter(new WorkoutEditorModifyMode(this.appCompatActivityProvider.get()));
        // A new bus for each editor. Only holders of this instance receive its events.
        workoutEditorPresenter.bus = new WorkoutEditorBus();
        WorkoutEditorActivitiesDeleteInteractor workoutEditorActivitiesDeleteInteractor = new WorkoutEditorActivitiesDeleteInteractor();
        workoutEditorActivitiesDeleteInteractor.activityDataMapper = activityDataMapper();
        workoutEditorPresenter.deleteInteractor = workoutEditorActivitiesDeleteInteractor;
        workoutEditorPresenter.daysInteractor = new WorkoutEditorDaysInteractor();
        workoutEditorPresenter.activityFactory = activityFactory();
        workoutEditorPresenter.activityDataMapper = activityDataMapper();
        workoutEditorPresenter.selectionLinkableValidator = new SelectionLinkableValidator();
        // The result is thrown away. The link interactor on the next line does not receive it.
        activityInfoInteractor();
        workoutEditorPresenter.linkInteractor = activityListItemLinkInteractor();
        WorkoutEditorRetrieveInteractor workoutEditorRetrieveInteractor = new WorkoutEditorRetrieveInteractor();
        workoutEditorRetrieveInteractor.repository = createWorkoutEditorItemRepository();
        workoutEditorRetrieveInteractor.linkedActivitiesListItemGrouper = new LinkedActivitiesListItemGrouper();
        workoutEditorPresenter.retrieveInteractor = workoutEditorRetrieveInteractor;
        WorkoutEditorWorkoutImagesInteractor workoutEditorWorkoutImagesInteractor = new WorkoutEditorWorkoutImagesInteractor();
        ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever2, "Cannot return null from a non-@Nullable component method");
        workoutEditorWorkoutImagesInteractor.resourceRetriever = resourceRetriever2;
        workoutEditorPresenter.workoutImagesInteractor = workoutEditorWorkoutImagesInteractor;
        workoutEditorPresenter.imagePickerController = createImagePickerController();
        workoutEditorPresenter.bitmapResizer = new BitmapResizer();
        ImageUploaderInteractor imageUploaderInteractor = new ImageUploaderInteractor();
        imageUploaderInteractor.imageUploadRequester = createImageUploadRequester();
        workoutEditorPresenter.imageUploaderInteractor = imageUploaderInteractor;
        workoutEditorPresenter.goalRetrieveInteractor = goalRetrieveInteractor();
        // userDetails() and activityBrowserResultSimpleHelper() are called only for their side
        // effects. The presenter gets neither result.
        userDetails();
        workoutEditorPresenter.analyticsInteractor = provideAnalyticsInteractor();
        activityBrowserResultSimpleHelper();
        workoutEditorPresenter.editableDataSaveInteractor = activityEditableDataSaveInteractor();
        workoutEditorPresenter.activityMultipleSaveInteractor = activityMultipleSaveInteractor();
        workoutEditorActivity.presenter = workoutEditorPresenter;
        workoutEditorActivity.dialogFactory = dialogFactory();
        // The dimension converter is checked but never assigned. A null value still fails workout
        // editor injection.
        Objects.requireNonNull(this.applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Every call builds a new factory that captures the current activity, accent colour, retriever
     * and units. This is also where a null velocity or distance unit fails injection.
     */
    public final DialogFactory dialogFactory() {
        DialogFactory dialogFactory = new DialogFactory();
        // The factory holds this activity, so dialogs it shows belong to that screen.
        dialogFactory.activity = this.activityProvider.get();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        dialogFactory.accentColor = accentColor;
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        dialogFactory.resourceRetriever = resourceRetriever;
        VelocityUnit velocityUnit = this.applicationComponent.velocityUnit();
        Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
        dialogFactory.velocityUnit = velocityUnit;
        DistanceUnit distanceUnit = this.applicationComponent.distanceUnit();
        Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
        dialogFactory.distanceUnit = distanceUnit;
        return dialogFactory;
    }

    /**
     * The data mapper is created inline. The later activityDataMapper() call runs, but its result
     * is not stored on this interactor.
     */
    public final PlanInstanceDurationInteractor planInstanceDurationInteractor() {
        PlanInstanceDurationInteractor planInstanceDurationInteractor = new PlanInstanceDurationInteractor();
        planInstanceDurationInteractor.planInstanceRepository = planInstanceRepository();
        planInstanceDurationInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
        activityDataMapper();
        return planInstanceDurationInteractor;
    }
}
