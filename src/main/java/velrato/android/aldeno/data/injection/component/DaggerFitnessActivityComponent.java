package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.group.requester.GroupRequester;
import velrato.android.common.domain.api.group.response.GroupApiResponseParser;
import velrato.android.common.domain.api.group.response.GroupDetailApiResponseParser;
import velrato.android.common.domain.api.groupmember.requester.GroupMembersRequester;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppActivityModule;
import velrato.android.common.injection.module.app.AppActivityModule_ProvideBillingClientBuilderFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesFragmentActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter_MembersInjector;
import velrato.android.features.habits.domain.HabitCompletedDialogInteractor;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository;
import velrato.android.features.habits.presentation.navigation.NavigatorHabits;
import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItemFactory;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsInteractor;
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter;
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistFactory;
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlayer;
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlayer;
import velrato.android.ui.activity.domain.activityplayer.StrengthRepSetActivityPlayer;
import velrato.android.ui.activity.domain.activityplayer.StrengthTimeSetActivityPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.presentation.base.BaseFragmentActivity;
import velrato.android.aldeno.presentation.screen.activity.player.model.ActivityPlayerController;
import velrato.android.aldeno.presentation.screen.activity.player.presenter.ActivityPlayerControlsPresenter;
import velrato.android.aldeno.presentation.screen.activity.player.presenter.ActivityPlayerPresenter;
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.aldeno.presentation.screen.challenge.detail.model.ChallengeDetailInteractor;
import velrato.android.aldeno.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter;
import velrato.android.aldeno.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.AddClientPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.aldeno.presentation.screen.group.membersearch.presenter.GroupMembersPresenter;
import velrato.android.aldeno.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.aldeno.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.aldeno.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.android.aldeno.presentation.screen.settings.help.presenter.HelpSettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger component for fitness screens. The activity-bound objects (Activity, Lifecycle,
 * BillingClient.Builder, Context, FragmentActivity, AppCompatActivity) are the only ones cached
 * per component. Every other dependency is built new on each request, so two fields filled by the
 * same create method never share an instance.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
    /**
     * Source of application-wide objects. Each value taken from it is null-checked before use, so
     * a null from the parent component fails injection at once, not on later use.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Stored here but never read by the methods in this class.
     */
    public final FitnessLibraryNavigationModule navigationModule;
    /**
     * These providers are assigned only in the constructor. They wrap module factories in
     * DoubleCheck, so each one returns the same instance for the life of this component.
     */
    public Provider<Activity> activityProvider;
    public Provider<Lifecycle> lifecycleProvider;
    public Provider<BillingClient.Builder> billingClientBuilderProvider;
    public Provider<Context> contextProvider;
    public Provider<FragmentActivity> fragmentActivityProvider;
    public Provider<AppCompatActivity> appCompatActivityProvider;

    /**
     * All six activity-bound providers come from one AppActivityModule, so Context, Activity and
     * Lifecycle all refer to the same screen. A component should therefore live no longer than
     * that activity. Keeping it longer holds the activity in memory through the cached providers.
     */
    public DaggerFitnessActivityComponent(AppActivityModule module, FitnessLibraryNavigationModule navigationModule, ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.navigationModule = navigationModule;
        // DoubleCheck memoizes with thread-safe lazy init. The module factory runs at most once,
        // on the first get(), not here in the constructor.
        this.activityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesActivityFactory(module));
        this.lifecycleProvider = DoubleCheck.provider(new AppActivityModule_ProvidesLifecycleFactory(module));
        this.billingClientBuilderProvider = DoubleCheck.provider(new AppActivityModule_ProvideBillingClientBuilderFactory(module));
        this.contextProvider = DoubleCheck.provider(new AppActivityModule_ProvidesContextFactory(module));
        this.fragmentActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesFragmentActivityFactory(module));
        this.appCompatActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesAppCompatActivityFactory(module));
    }

    /**
     * Builds the habits overview presenter graph and assigns it to the activity last. If any
     * required parent dependency is null, the activity is left without a presenter.
     */
    @Override
    public final void injectHabitsOverviewActivity(HabitsOverviewActivity activity) {
        HabitsOverviewPresenter presenter = new HabitsOverviewPresenter();
        // Comes from the cached provider, so the presenter observes the same Lifecycle instance as
        // every other presenter built by this component.
        presenter.lifecycle = this.lifecycleProvider.get();
        NavigatorHabits navigatorHabits = new NavigatorHabits();
        // Habit navigation starts screens from the Activity of this component, not from the
        // application Context.
        navigatorHabits.activity = this.activityProvider.get();
        presenter.navigator = navigatorHabits;
        // Builds a new HabitWeekInteractor graph, which creates several separate UserDetails
        // instances. Any state a presenter expects to share between them is not shared.
        presenter.habitWeekInteractor = createHabitWeekInteractor();
        HabitWeekWidgetItemFactory habitWeekWidgetItemFactory = new HabitWeekWidgetItemFactory();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        habitWeekWidgetItemFactory.resourceRetriever = resourceRetriever;
        presenter.habitWeekWidgetItemFactory = habitWeekWidgetItemFactory;
        presenter.habitCompletedDialogInteractor = createHabitCompletedDialogInteractor();
        // A new SyncBus per presenter. Whether events reach other instances depends on SyncBus
        // itself, not on this component.
        presenter.syncBus = new SyncBus();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
    }

    /**
     * Builds the challenge detail presenter and fills the activity's fields.
     */
    @Override
    public final void injectChallengeDetailActivity(ChallengeDetailActivity activity) {
        // The result is discarded. The analytics interactor the presenter actually uses is
        // requested again further down.
        provideAnalyticsInteractor();
        // A null activity throws NullPointerException here, before any field is assigned.
        Objects.requireNonNull(activity);
        activity.imageLoader = createImageLoader();
        ChallengeDetailPresenter presenter = new ChallengeDetailPresenter();
        presenter.lifecycle = this.lifecycleProvider.get();
        ChallengeDetailInteractor challengeDetailInteractor = new ChallengeDetailInteractor();
        challengeDetailInteractor.challengeRequester = createChallengeRequester();
        challengeDetailInteractor.userDetails = createUserDetails();
        challengeDetailInteractor.retrofitApiClient = createRetrofitApiClient();
        presenter.challengeDetailInteractor = challengeDetailInteractor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // The result is discarded. The activity receives a different DialogFactory instance later
        // in this method.
        createDialogFactory();
        presenter.durationFormatter = createDurationFormatter();
        presenter.userDetails = createUserDetails();
        presenter.navigator = createNavigator();
        activity.presenter = presenter;
        activity.dialogFactory = createDialogFactory();
        // Only null-checks the accent color. This screen stores the primary color, not the accent
        // color, but a null accent color still aborts injection.
        Objects.requireNonNull(this.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        activity.primaryColor = primaryColor;
        activity.userDetails = createUserDetails();
        activity.becomeProController = createBecomeProController();
    }

    /**
     * Returns a new generator bound to the application Context, not the activity Context.
     */
    public final AutologinUrlGenerator createAutologinUrlGenerator() {
        AutologinUrlGenerator autologinUrlGenerator = new AutologinUrlGenerator();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        autologinUrlGenerator.context = context;
        autologinUrlGenerator.userDetails = createUserDetails();
        return autologinUrlGenerator;
    }

    /**
     * Each call creates new response parsers and a new mapper. No parser state carries over
     * between requesters.
     */
    public final GroupRequester createGroupRequester() {
        GroupRequester groupRequester = new GroupRequester();
        groupRequester.apiClient = provideApiClient();
        groupRequester.userDetails = createUserDetails();
        groupRequester.groupApiResponseParser = new GroupApiResponseParser();
        groupRequester.groupDetailApiResponseParser = new GroupDetailApiResponseParser();
        groupRequester.groupMapper = new GroupMapper();
        return groupRequester;
    }

    /**
     * Bound to the application Context, so the manager does not keep the current activity alive.
     */
    public final SyncWorkerManager createSyncWorkerManager() {
        SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        syncWorkerManager.context = context;
        return syncWorkerManager;
    }

    /**
     * Injects the onboarding screen. Here the primary color is only null-checked, while the accent
     * color is stored.
     */
    @Override
    public final void injectFitnessOnboardingActivity(FitnessOnboardingActivity activity) {
        activity.presenter = createOnboardingPresenter();
        Objects.requireNonNull(this.applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = accentColor;
        activity.dialogFactory = createDialogFactory();
        activity.userDetails = createUserDetails();
        activity.clubFeatures = createClubFeatures();
        activity.googleFit = createGoogleFit();
    }

    /**
     * Builds the group member search graph. The requester and the presenter each get their own
     * UserDetails instance.
     */
    @Override
    public final void injectGroupMembersActivity(GroupMembersActivity activity) {
        GroupMembersPresenter groupMembersPresenter = new GroupMembersPresenter();
        groupMembersPresenter.lifecycle = this.lifecycleProvider.get();
        groupMembersPresenter.navigator = createNavigator();
        // A new UserListBus per presenter, not shared with other screens built by this component.
        groupMembersPresenter.userListBus = new UserListBus();
        groupMembersPresenter.networkDetector = createNetworkDetector();
        GroupMembersRequester groupMembersRequester = new GroupMembersRequester();
        groupMembersRequester.apiClient = provideApiClient();
        groupMembersRequester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        groupMembersRequester.userCompactMapper = new UserCompactMapper();
        groupMembersRequester.userDetails = createUserDetails();
        groupMembersPresenter.groupMembersRequester = groupMembersRequester;
        groupMembersPresenter.userListItemMapper = new UserListItemMapper();
        groupMembersPresenter.analyticsInteractor = provideAnalyticsInteractor();
        groupMembersPresenter.userDetails = createUserDetails();
        activity.presenter = groupMembersPresenter;
    }

    /**
     * Builds a controller for the upgrade dialog. It reads text through the application
     * ResourceRetriever.
     */
    public final BecomeProController createBecomeProController() {
        BecomeProController becomeProController = new BecomeProController();
        // Forces the cached Activity to be created. The value itself is not stored on the
        // controller.
        this.activityProvider.get();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        becomeProController.resourceRetriever = resourceRetriever;
        becomeProController.dialogFactory = createDialogFactory();
        becomeProController.userDetails = createUserDetails();
        return becomeProController;
    }

    /**
     * Needs the FragmentActivity from this component. Calling it before an activity exists fails
     * inside the module factory.
     */
    public final HabitCompletedDialogInteractor createHabitCompletedDialogInteractor() {
        HabitCompletedDialogInteractor habitCompletedDialogInteractor = new HabitCompletedDialogInteractor();
        habitCompletedDialogInteractor.habitDataMapper = new HabitDataMapper();
        habitCompletedDialogInteractor.activity = this.fragmentActivityProvider.get();
        habitCompletedDialogInteractor.analyticsInteractor = provideAnalyticsInteractor();
        return habitCompletedDialogInteractor;
    }

    /**
     * Combines the activity factory, the user's details and resources for the display density
     * setting.
     */
    public final TrainingSettingsDisplayDensityInteractor createTrainingSettingsDisplayDensityInteractor() {
        TrainingSettingsDisplayDensityInteractor trainingSettingsDisplayDensityInteractor = new TrainingSettingsDisplayDensityInteractor();
        trainingSettingsDisplayDensityInteractor.activityFactory = createActivityFactory();
        trainingSettingsDisplayDensityInteractor.userDetails = createUserDetails();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        trainingSettingsDisplayDensityInteractor.resourceRetriever = resourceRetriever;
        return trainingSettingsDisplayDensityInteractor;
    }

    /**
     * Injects the body metric selector. The UserDetails and DialogFactory built in the middle are
     * discarded, and only the presenter and keyboard controller reach the activity.
     */
    @Override
    public final void injectProgressMetricsSelectorActivity(ProgressMetricsSelectorActivity activity) {
        ProgressMetricsSelectorPresenter progressMetricsSelectorPresenter = new ProgressMetricsSelectorPresenter();
        progressMetricsSelectorPresenter.lifecycle = this.lifecycleProvider.get();
        BodyMetricsInteractor bodyMetricsInteractor = new BodyMetricsInteractor();
        bodyMetricsInteractor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
        progressMetricsSelectorPresenter.bodyMetricsInteractor = bodyMetricsInteractor;
        createUserDetails();
        progressMetricsSelectorPresenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = progressMetricsSelectorPresenter;
        createDialogFactory();
        // Taken from the application component, so this keyboard controller is shared across
        // screens and not tied to this activity.
        SoftKeyboardController softKeyboardController = this.applicationComponent.softKeyboardController();
        Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
        activity.softKeyboardController = softKeyboardController;
    }

    /**
     * Builds the full activity player graph. Each sub-player gets its own audio player and its own
     * ActivityPlayerBus.
     */
    @Override
    public final void injectActivityPlayerActivity(ActivityPlayerActivity activity) {
        ActivityPlayerPresenter activityPlayerPresenter = new ActivityPlayerPresenter();
        activityPlayerPresenter.lifecycle = this.lifecycleProvider.get();
        // The result is discarded. The history interactor receives a second, separate repository,
        // and the history interactor itself is never attached to a presenter.
        createActivityRepository();
        ActivityHistoryInteractor activityHistoryInteractor = new ActivityHistoryInteractor();
        activityHistoryInteractor.activityRepository = createActivityRepository();
        activityHistoryInteractor.userDetails = createUserDetails();
        activityPlayerPresenter.userDetails = createUserDetails();
        // The result is discarded. Only the second instance, created on the next line, is
        // assigned.
        createActivityEditableDataSaveInteractor();
        activityPlayerPresenter.editableDataSaveInteractor = createActivityEditableDataSaveInteractor();
        activityPlayerPresenter.analyticsInteractor = provideAnalyticsInteractor();
        ActivityPlayerControlsPresenter activityPlayerControlsPresenter = new ActivityPlayerControlsPresenter();
        // Both presenters read the same cached Lifecycle, so they start and stop together with the
        // activity.
        activityPlayerControlsPresenter.lifecycle = this.lifecycleProvider.get();
        activityPlayerControlsPresenter.activityPlayerViewBus = new ActivityPlayerViewBus();
        activityPlayerControlsPresenter.activityPlayerBus = new ActivityPlayerBus();
        activityPlayerControlsPresenter.activityPlaylistFactory = new ActivityPlaylistFactory();
        ActivityPlayerController activityPlayerController = new ActivityPlayerController();
        // The four sub-players and the controller each receive a new audio player from
        // createActivityAudioPlayer. That makes five separate instances here, plus a new bus for
        // each.
        StrengthRepSetActivityPlayer strengthRepSetActivityPlayer = new StrengthRepSetActivityPlayer();
        strengthRepSetActivityPlayer.audioPlayer = createActivityAudioPlayer();
        strengthRepSetActivityPlayer.playerBus = new ActivityPlayerBus();
        activityPlayerController.strengthRepSetActivityPlayer = strengthRepSetActivityPlayer;
        StrengthTimeSetActivityPlayer strengthTimeSetActivityPlayer = new StrengthTimeSetActivityPlayer();
        strengthTimeSetActivityPlayer.audioPlayer = createActivityAudioPlayer();
        strengthTimeSetActivityPlayer.playerBus = new ActivityPlayerBus();
        activityPlayerController.strengthTimeSetActivityPlayer = strengthTimeSetActivityPlayer;
        CardioActivityPlayer cardioActivityPlayer = new CardioActivityPlayer();
        cardioActivityPlayer.audioPlayer = createActivityAudioPlayer();
        cardioActivityPlayer.playerBus = new ActivityPlayerBus();
        activityPlayerController.cardioActivityPlayer = cardioActivityPlayer;
        ActivityRestPlayer activityRestPlayer = new ActivityRestPlayer();
        activityRestPlayer.audioPlayer = createActivityAudioPlayer();
        activityRestPlayer.playerBus = new ActivityPlayerBus();
        activityPlayerController.activityRestPlayer = activityRestPlayer;
        activityPlayerController.audioPlayer = createActivityAudioPlayer();
        activityPlayerController.playerBus = new ActivityPlayerBus();
        activityPlayerControlsPresenter.activityPlayerController = activityPlayerController;
        ActivityPlayerRetrieveInteractor activityPlayerRetrieveInteractor = new ActivityPlayerRetrieveInteractor();
        activityPlayerRetrieveInteractor.activityInfoRepository = createActivityInfoRepository();
        // The result is discarded. The retrieve interactor gets only the info repository.
        createActivityDataMapper();
        activityPlayerControlsPresenter.activityPlayerRetrieveInteractor = activityPlayerRetrieveInteractor;
        activityPlayerControlsPresenter.durationFormatter = createDurationFormatter();
        activityPlayerControlsPresenter.activityInfoInteractor = createActivityInfoInteractor();
        activityPlayerControlsPresenter.userDetails = createUserDetails();
        activityPlayerControlsPresenter.analyticsInteractor = provideAnalyticsInteractor();
        activityPlayerPresenter.controlsPresenter = activityPlayerControlsPresenter;
        activityPlayerPresenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
        activityPlayerPresenter.gpsCardioSessionInteractor = provideGpsCardioSessionInteractor();
        // The cached Activity of this component. It is the same instance the activity player
        // screen itself runs as.
        activityPlayerPresenter.activity = this.activityProvider.get();
        activity.presenter = activityPlayerPresenter;
        activity.userDetails = createUserDetails();
        activity.navigator = createNavigator();
        // The result is discarded. This activity gets no DialogFactory field.
        createDialogFactory();
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        activity.primaryColor = primaryColor;
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = accentColor;
        activity.durationFormatter = createDurationFormatter();
        // A new bus for the activity, separate from the buses given to the controller and the
        // sub-players. Events posted on one instance reach the others only if ActivityPlayerBus
        // itself shares state.
        activity.activityPlayerBus = new ActivityPlayerBus();
    }

    /**
     * Links purchase data mapping with a sync worker manager, so a purchase can schedule syncing.
     */
    public final BecomeProInteractor createBecomeProInteractor() {
        BecomeProInteractor becomeProInteractor = new BecomeProInteractor();
        becomeProInteractor.iabPaymentDataMapper = new IABPaymentDataMapper();
        becomeProInteractor.syncWorkerManager = createSyncWorkerManager();
        becomeProInteractor.userDetails = createUserDetails();
        becomeProInteractor.analyticsInteractor = provideAnalyticsInteractor();
        return becomeProInteractor;
    }

    /**
     * The repository and the factory each get their own UserDetails instance.
     */
    public final HabitInteractor createHabitInteractor() {
        HabitInteractor habitInteractor = new HabitInteractor();
        habitInteractor.habitDataMapper = new HabitDataMapper();
        HabitRepository habitRepository = new HabitRepository();
        habitRepository.userDetails = createUserDetails();
        habitInteractor.habitRepository = habitRepository;
        HabitFactory habitFactory = new HabitFactory();
        habitFactory.userDetails = createUserDetails();
        habitInteractor.habitFactory = habitFactory;
        return habitInteractor;
    }

    /**
     * Bound to the application Context, with a new UserDetails per call.
     */
    public final UserCredentialsProvider createUserCredentialsProvider() {
        UserCredentialsProvider userCredentialsProvider = new UserCredentialsProvider();
        userCredentialsProvider.userDetails = createUserDetails();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        userCredentialsProvider.context = context;
        return userCredentialsProvider;
    }

    @Override
    public final void injectImageZoomActivity(ImageZoomActivity activity) {
        activity.imageLoader = createImageLoader();
    }

    /**
     * Builds the help settings graph. The feedback presenter is nested inside the help presenter,
     * and both share the cached Lifecycle.
     */
    @Override
    public final void injectHelpSettingsActivity(HelpSettingsActivity activity) {
        HelpSettingsPresenter helpSettingsPresenter = new HelpSettingsPresenter();
        helpSettingsPresenter.lifecycle = this.lifecycleProvider.get();
        FeedbackOptionsPresenter feedbackOptionsPresenter = new FeedbackOptionsPresenter();
        feedbackOptionsPresenter.lifecycle = this.lifecycleProvider.get();
        feedbackOptionsPresenter.activity = this.activityProvider.get();
        feedbackOptionsPresenter.externalActionHandler = createExternalActionHandler();
        feedbackOptionsPresenter.dialogFactory = createDialogFactory();
        feedbackOptionsPresenter.userDetails = createUserDetails();
        feedbackOptionsPresenter.clubRepository = createClubRepository();
        // Runs after all other fields of the feedback presenter are set. Any values the member
        // injector reads must already be in place.
        FeedbackOptionsPresenter_MembersInjector.injectClub(feedbackOptionsPresenter);
        helpSettingsPresenter.feedbackOptionsPresenter = feedbackOptionsPresenter;
        helpSettingsPresenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = helpSettingsPresenter;
    }

    /**
     * Returns a mapper with no fields set. The dependency, the body metric mapper and the
     * UserDetails built here are only created for their checks or side effects, then discarded.
     */
    public final BodyMetricDataMapper createBodyMetricDataMapper() {
        BodyMetricDataMapper bodyMetricDataMapper = new BodyMetricDataMapper();
        // A null dependency from the application component aborts creation even though the value
        // is not kept.
        Objects.requireNonNull(this.applicationComponent.bodyMetricDataMapperDependency(), "Cannot return null from a non-@Nullable component method");
        createBodyMetricMapper();
        createUserDetails();
        return bodyMetricDataMapper;
    }

    /**
     * Builds a habit week interactor from a new HabitInteractor plus an activity repository and
     * mapper. Three UserDetails instances are created on the way.
     */
    public final HabitWeekInteractor createHabitWeekInteractor() {
        HabitWeekInteractor habitWeekInteractor = new HabitWeekInteractor();
        habitWeekInteractor.habitInteractor = createHabitInteractor();
        HabitActivityRepository habitActivityRepository = new HabitActivityRepository();
        habitActivityRepository.userDetails = createUserDetails();
        HabitActivityMapper habitActivityMapper = new HabitActivityMapper();
        habitActivityMapper.activityMapper = createActivityMapper();
        habitActivityRepository.habitActivityMapper = habitActivityMapper;
        habitWeekInteractor.habitActivityRepository = habitActivityRepository;
        return habitWeekInteractor;
    }

    /**
     * Called by most factories here. Each call returns a new UserDetails bound to the application
     * Context and resources, with its own WeightConverter.
     */
    public final UserDetails createUserDetails() {
        UserDetails userDetails = new UserDetails();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        userDetails.context = context;
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        userDetails.resourceRetriever = resourceRetriever;
        userDetails.weightConverter = new WeightConverter();
        return userDetails;
    }

    /**
     * Runs for the base activity type. The dependency is only null-checked, and only the
     * SessionHandler is stored.
     */
    @Override
    public final void injectBaseFragmentActivity(BaseFragmentActivity baseFragmentActivity) {
        Objects.requireNonNull(this.applicationComponent.baseFragmentActivityDependency(), "Cannot return null from a non-@Nullable component method");
        // A null activity fails here, after the dependency check and before the session handler is
        // assigned.
        Objects.requireNonNull(baseFragmentActivity);
        SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
        Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
        baseFragmentActivity.sessionHandler = sessionHandler;
    }

    /**
     * Builds the add-client screen. The presenter and the activity each get their own
     * NetworkDetector and navigator chain.
     */
    @Override
    public final void injectAddClientActivity(AddClientActivity activity) {
        AddClientPresenter addClientPresenter = new AddClientPresenter();
        addClientPresenter.lifecycle = this.lifecycleProvider.get();
        addClientPresenter.remoteInteractor = createAddCoachClientRemoteInteractor();
        addClientPresenter.coachClientDataMapper = createCoachClientDataMapper();
        addClientPresenter.dateFormatter = new DateFormatter();
        addClientPresenter.networkDetector = createNetworkDetector();
        addClientPresenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = addClientPresenter;
        activity.navigator = createNavigator();
        activity.dialogFactory = createDialogFactory();
        // A new helper per activity, not shared between screens.
        activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
        BodyMetricDefinitionRepository bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
        bodyMetricDefinitionRepository.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
        return bodyMetricDefinitionRepository;
    }

    /**
     * Combines activity data, calorie calculation and activity definitions for heart-rate cardio
     * sessions. Each collaborator is created new per call.
     */
    public final HeartRateCardioSessionInteractor createHeartRateCardioSessionInteractor() {
        HeartRateCardioSessionInteractor heartRateCardioSessionInteractor = new HeartRateCardioSessionInteractor();
        heartRateCardioSessionInteractor.activityDataMapper = createActivityDataMapper();
        heartRateCardioSessionInteractor.activityCalorieCalculator = createActivityCalorieCalculator();
        heartRateCardioSessionInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
        return heartRateCardioSessionInteractor;
    }

    public final UserMapper createUserMapper() {
        UserMapper userMapper = new UserMapper();
        userMapper.userDetails = createUserDetails();
        return userMapper;
    }

    /**
     * Wires the dev settings screen with a new model and UserDetails. No Lifecycle is set on this
     * presenter.
     */
    @Override
    public final void injectDevSettingsActivity(DevSettingsActivity activity) {
        DevSettingsPresenter devSettingsPresenter = new DevSettingsPresenter();
        devSettingsPresenter.model = new DevSettingsModel();
        devSettingsPresenter.userDetails = createUserDetails();
        activity.presenter = devSettingsPresenter;
    }
}
