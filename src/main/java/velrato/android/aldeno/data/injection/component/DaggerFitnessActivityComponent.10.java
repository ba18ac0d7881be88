package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.access.email.EmailAccessRequester;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository;
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.graph.ChartYAxisDurationFormatter;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
import velrato.android.features.habits.presentation.navigation.NavigatorHabits;
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor;
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoServiceBus;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderInteractor;
import velrato.android.features.progress.presentation.screen.detail.model.ProgressTrackerDetailInteractor;
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter;
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor;
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideProgressNavigatorFactory;
import velrato.android.aldeno.data.notification.reminder.ReminderNotificationController;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleteInteractor;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.aldeno.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter;
import velrato.android.aldeno.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity;
import velrato.android.aldeno.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity;
import velrato.android.aldeno.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.aldeno.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter;
import velrato.android.aldeno.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity;
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.model.ZallaFenGoSettingsModel;
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter.ZallaFenGoSettingsPresenter;
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.view.ZallaFenGoSettingsActivity;
import velrato.android.aldeno.presentation.screen.scanner.JsonQrContentInteractor;
import velrato.android.aldeno.presentation.screen.scanner.ZallaFenOnxyQrCodeMapper;
import velrato.android.aldeno.presentation.screen.scanner.result.QrScannerJsonContentDelegate;
import velrato.android.aldeno.presentation.screen.scanner.result.QrScannerLfConnectDelegate;
import velrato.android.aldeno.presentation.screen.scanner.result.QrScannerResultHandler;
import velrato.android.aldeno.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItemRepository;
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryModel;
import velrato.android.aldeno.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter;
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryAdapter;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanMapper;
import velrato.android.aldeno.presentation.widget.dialog.FitnessDialogFactory;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {
    /**
     * Dependencies that live for the whole app (resources, units, colors, context, package
     * manager) are fetched through this component each time they are needed, not cached in fields
     * here. So every method below asks it again at the point of use.
     */
    public final ApplicationComponent applicationComponent;
    public final FitnessLibraryNavigationModule navigationModule;
    /**
     * These providers are read with get() during each injection. The activity, lifecycle and
     * context they hand out belong to the screen being injected, so they must not be used after
     * that screen is gone.
     */
    public Provider<Activity> activityProvider;
    public Provider<Lifecycle> lifecycleProvider;
    public Provider<Context> contextProvider;

    @Override
    public final void injectHabitSettingsActivity(HabitSettingsActivity activity) {
        HabitSettingsPresenter presenter = new HabitSettingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        HabitSettingsInteractor interactor = new HabitSettingsInteractor();
        interactor.habitInteractor = habitInteractor();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        // The application component declares resourceRetriever() as non-null. This check makes a
        // broken binding fail right here, during injection, and not later as a null inside the
        // interactor.
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = retriever;
        presenter.habitSettingsInteractor = interactor;
        presenter.habitInteractor = habitInteractor();
        NavigatorHabits habits = new NavigatorHabits();
        habits.activity = activityProvider.get();
        presenter.navigatorHabits = habits;
        // The returned value is discarded and the presenter gets no userDetails. The call is kept
        // for whatever construction side effects userDetails() has, so removing it would change
        // behaviour only if it has any.
        userDetails();
        presenter.analyticsInteractor = analyticsInteractor();
        // The presenter is assigned to the activity only after it is fully wired. Code in the
        // activity that reads presenter can therefore rely on every field set above being present.
        activity.presenter = presenter;
    }

    /**
     * Each call builds a new interactor and new collaborators. Callers must not expect two calls
     * to share state unless the factory methods they reach return shared instances.
     */
    public final ActivityEditableDataSaveInteractor activityEditableDataSaveInteractor() {
        ActivityEditableDataSaveInteractor interactor = new ActivityEditableDataSaveInteractor();
        interactor.activityFactory = activityFactory();
        interactor.activityDataMapper = activityDataMapper();
        interactor.activityCalorieCalculator = activityCalorieCalculator();
        interactor.activityRepository = activityRepository();
        return interactor;
    }

    /**
     * A new formatter is returned on every call, so the two calls in
     * progressTrackerDetailPresenter produce two separate formatter instances.
     */
    public final DurationFormatter durationFormatter() {
        DurationFormatter formatter = new DurationFormatter();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        formatter.resourceRetriever = retriever;
        return formatter;
    }

    public final ProgressTrackerDetailPresenter progressTrackerDetailPresenter() {
        ProgressTrackerDetailPresenter presenter = new ProgressTrackerDetailPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ProgressTrackerDetailInteractor interactor = new ProgressTrackerDetailInteractor();
        interactor.bodyMetricDefinitionRepository = bodyMetricDefinitionRepository();
        interactor.bodyMetricRepository = bodyMetricRepository();
        interactor.bodyMetricDataMapper = bodyMetricDataMapper();
        interactor.bodyMetricMapper = bodyMetricMapper();
        interactor.userDetails = userDetails();
        presenter.progressTrackerDetailInteractor = interactor;
        // The ChartYAxisDurationFormatter built here is never stored, so only
        // durationFormatter()'s side effects remain. Taking out this line changes nothing the
        // presenter can see.
        new ChartYAxisDurationFormatter().durationFormatter = durationFormatter();
        // This DeltaValueFormatter and the TimeFrameFactory context read below are also not
        // attached to the presenter. They take part only through construction and provider calls.
        DeltaValueFormatter formatter = new DeltaValueFormatter();
        formatter.durationFormatter = durationFormatter();
        formatter.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter();
        TimeFrameSelector selector = new TimeFrameSelector();
        TimeFrameFactory factory = new TimeFrameFactory();
        // contextProvider.get() is called, but the result is not assigned anywhere in this method.
        // The call still requires the context provider to be set before this presenter is built.
        Context context = contextProvider.get();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        factory.resourceRetriever = retriever;
        selector.timeFrameFactory = factory;
        // The mapper is built and discarded; only its construction effects remain.
        bodyMetricDataMapper();
        selector.bodyMetricRepository = bodyMetricRepository();
        selector.userDetails = userDetails();
        // Member injection for TimeFrameSelector runs after its fields are set by hand above. Any
        // post-injection step in that injector therefore sees timeFrameFactory,
        // bodyMetricRepository and userDetails already filled in.
        TimeFrameSelector_MembersInjector.inject(selector);
        presenter.timeFrameSelector = selector;
        presenter.userDetails = userDetails();
        presenter.analyticsInteractor = analyticsInteractor();
        presenter.proNavigator = proNavigator();
        FitnessLibraryNavigationModule module = this.navigationModule;
        Navigator navigator = navigator();
        // The module's return value is ignored, and the navigator obtained just above is assigned
        // directly. This means progressNavigator is exactly that navigator instance, not whatever
        // the module method might wrap or return.
        FitnessLibraryNavigationModule_ProvideProgressNavigatorFactory.provideProgressNavigator(module, navigator);
        presenter.progressNavigator = navigator;
        return presenter;
    }

    @Override
    public final void injectCoachClubSwitcherActivity(CoachClubSwitcherActivity activity) {
        CoachClubSwitcherPresenter presenter = new CoachClubSwitcherPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.clubSwitcherRetrieveInteractor = clubSwitcherRetrieveInteractor();
        presenter.userDetails = userDetails();
        presenter.switchClubCoach = switchClubCoach();
        presenter.networkDetector = networkDetector();
        presenter.analyticsInteractor = analyticsInteractor();
        activity.presenter = presenter;
        activity.dialogFactory = dialogFactory();
        activity.clubSwitcherAdapter = clubSwitcherAdapter();
    }

    @Override
    public final void injectActivateCoachClientWebViewActivity(ActivateCoachClientWebViewActivity activity) {
        // The web view dependency is only checked for null, never stored. Injection stops early if
        // the application component cannot supply it, before any field of the activity is set.
        Objects.requireNonNull(applicationComponent.webViewDependency(), "Cannot return null from a non-@Nullable component method");
        // The activity is checked for null only after the web view check. So if both are null, the
        // error reported names the web view dependency.
        Objects.requireNonNull(activity);
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        // A new keyboard helper is made for each injected activity, so the helper is never shared
        // between screens.
        activity.keyboardHelper = new AdjustResizeKeyboardHelper();
        activity.autologinUrlGenerator = autologinUrlGenerator();
    }

    /**
     * The velocity, distance and weight units are taken from the application component on every
     * call and checked one by one. A null unit fails with the component message before the factory
     * is returned.
     */
    public final ActivityFactory activityFactory() {
        ActivityFactory factory = new ActivityFactory();
        factory.activityDefinitionRepository = activityDefinitionRepository();
        factory.activityRepository = activityRepository();
        VelocityUnit velocityUnit = applicationComponent.velocityUnit();
        Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
        factory.velocityUnit = velocityUnit;
        DistanceUnit distanceUnit = applicationComponent.distanceUnit();
        Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
        factory.distanceUnit = distanceUnit;
        WeightUnit weightUnit = applicationComponent.weightUnit();
        Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
        factory.weightUnit = weightUnit;
        factory.userDetails = userDetails();
        factory.activityCalorieCalculator = activityCalorieCalculator();
        // The duration calculator has no dependencies and is constructed directly, so each factory
        // gets its own calculator.
        factory.activityDurationCalculator = new ActivityDurationCalculator();
        return factory;
    }

    public final EditCoachClientInteractor editCoachClientInteractor() {
        EditCoachClientInteractor interactor = new EditCoachClientInteractor();
        interactor.coachClientRepository = coachClientRepository();
        interactor.coachClientDataMapper = coachClientDataMapper();
        return interactor;
    }

    /**
     * The handler is given three independent result paths: an Onyx QR mapper, a JSON content
     * delegate and an LF Connect delegate. Each one builds its own collaborators, including
     * separate navigator() results.
     */
    public final QrScannerResultHandler qrScannerResultHandler() {
        QrScannerResultHandler handler = new QrScannerResultHandler();
        handler.navigator = navigator();
        handler.deeplinkHandler = deeplinkHandler();
        ZallaFenOnxyQrCodeMapper mapper = new ZallaFenOnxyQrCodeMapper();
        mapper.measurementResponseDecoder = zallaFenOnyxMeasurementResponseDecoder();
        handler.zallaFenOnyxQrCodeMapper = mapper;
        QrScannerJsonContentDelegate delegate = new QrScannerJsonContentDelegate();
        delegate.navigator = navigator();
        JsonQrContentInteractor interactor = new JsonQrContentInteractor();
        interactor.activityFactory = activityFactory();
        interactor.activityDataMapper = activityDataMapper();
        interactor.bodyMetricDataMapper = bodyMetricDataMapper();
        interactor.activityRepository = activityRepository();
        interactor.activityDefinitionRepository = activityDefinitionRepository();
        interactor.userDetails = userDetails();
        interactor.bodyMetricFactory = bodyMetricFactory();
        interactor.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter();
        // The velocity unit is fetched again here instead of being reused from the
        // activityFactory() call. Both the interactor and its factory reach the component on their
        // own.
        VelocityUnit unit = applicationComponent.velocityUnit();
        Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
        interactor.velocityUnit = unit;
        interactor.distanceConverter = distanceConverter();
        interactor.analyticsInteractor = analyticsInteractor();
        delegate.jsonQrContentInteractor = interactor;
        delegate.dialogFactory = dialogFactory();
        handler.jsonContentDelegate = delegate;
        QrScannerLfConnectDelegate lfConnectDelegate = new QrScannerLfConnectDelegate();
        lfConnectDelegate.navigator = navigator();
        // A new requester is made per handler. It shares only what apiClient() returns.
        velrato.android.aldeno.domain.api.qrcode.requester.QrCodeRequester requester = new velrato.android.aldeno.domain.api.qrcode.requester.QrCodeRequester();
        requester.apiClient = apiClient();
        lfConnectDelegate.qrCodeRequester = requester;
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        lfConnectDelegate.resourceRetriever = retriever;
        lfConnectDelegate.dialogFactory = dialogFactory();
        // The LF Connect delegate takes the screen-scoped context from the provider, not the
        // application context, so it must not outlive the screen.
        lfConnectDelegate.context = contextProvider.get();
        handler.lfConnectDelegate = lfConnectDelegate;
        return handler;
    }

    @Override
    public final void injectTrainingDetailsOnboardingActivity(TrainingDetailsOnboardingActivity activity) {
        TrainingDetailsOnboardingPresenter presenter = new TrainingDetailsOnboardingPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.displayDensityInteractor = trainingSettingsDisplayDensityInteractor();
        presenter.analyticsInteractor = analyticsInteractor();
        activity.presenter = presenter;
        // imageLoader() is requested per injection, and the activity keeps whatever instance it
        // returns.
        activity.imageLoader = imageLoader();
    }

    @Override
    public final void injectCheckInBarcodesActivity(CheckInBarcodesActivity activity) {
        CheckInBarcodesPresenter presenter = new CheckInBarcodesPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        CheckInBarcodeGetInteractor interactor = new CheckInBarcodeGetInteractor();
        // This repository and its mapper are constructed inline and owned only by this
        // get-interactor. The delete interactor below gets its own separate data mapper.
        CheckInBarcodeRepository repository = new CheckInBarcodeRepository();
        repository.checkInBarcodeMapper = new CheckInBarcodeMapper();
        interactor.checkInBarcodeRepository = repository;
        presenter.getInteractor = interactor;
        CheckInBarcodeDeleteInteractor deleteInteractor = new CheckInBarcodeDeleteInteractor();
        deleteInteractor.checkInBarcodeDataMapper = new CheckInBarcodeDataMapper();
        presenter.deleteInteractor = deleteInteractor;
        presenter.navigator = navigator();
        presenter.dialogFactory = dialogFactory();
        presenter.analyticsInteractor = analyticsInteractor();
        activity.presenter = presenter;
    }

    public final velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor activityInfoInteractor() {
        velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor interactor = new velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor();
        interactor.activityDataMapper = activityDataMapper();
        interactor.activityCalorieCalculator = activityCalorieCalculator();
        return interactor;
    }

    public final EmailAccessRequester emailAccessRequester() {
        EmailAccessRequester requester = new EmailAccessRequester();
        IAccessRequester accessRequester = applicationComponent.accessRequester();
        Objects.requireNonNull(accessRequester, "Cannot return null from a non-@Nullable component method");
        requester.accessRequester = accessRequester;
        requester.userRequester = userRequester();
        return requester;
    }

    public final ReminderNotificationController reminderNotificationController() {
        ReminderNotificationController controller = new ReminderNotificationController();
        controller.clubFeatures = clubFeatures();
        controller.userDetails = userDetails();
        // The controller uses the application context from the component, not the screen context.
        // This lets it be used outside a single activity's lifetime.
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.diaryEventItemInteractor = diaryEventItemInteractor();
        controller.clubFeatureRepository = clubFeatureRepository();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        controller.resourceRetriever = retriever;
        return controller;
    }

    @Override
    public final void injectWorkoutHistoryActivity(WorkoutHistoryActivity activity) {
        // The adapter is assigned before the presenter is built, so it already exists if presenter
        // construction fails partway.
        activity.adapter = new WorkoutHistoryAdapter();
        WorkoutHistoryPresenter presenter = new WorkoutHistoryPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        WorkoutHistoryModel model = new WorkoutHistoryModel();
        WorkoutHistoryItemRepository repository = new WorkoutHistoryItemRepository();
        CurrentWorkoutPlanMapper mapper = new CurrentWorkoutPlanMapper();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        repository.currentWorkoutPlanMapper = mapper;
        model.workoutHistoryItemRepository = repository;
        // The result is discarded and the model does not hold an activity data mapper.
        activityDataMapper();
        model.userDetails = userDetails();
        presenter.model = model;
        presenter.deletePlanInstanceInteractor = deletePlanInstanceInteractor();
        presenter.navigator = navigator();
        presenter.analyticsInteractor = analyticsInteractor();
        activity.presenter = presenter;
        activity.dialogFactory = dialogFactory();
        // The activity and its model each call userDetails() separately. Whether they end up
        // sharing one instance depends on that method.
        activity.userDetails = userDetails();
    }

    @Override
    public final void injectCmaCustomLoginActivity(CmaCustomLoginActivity activity) {
        CmaCustomLoginPresenter presenter = new CmaCustomLoginPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = navigator();
        presenter.networkDetector = networkDetector();
        presenter.cmaCustomAccessPresenter = cmaCustomAccessPresenter();
        presenter.analyticsInteractor = analyticsInteractor();
        activity.presenter = presenter;
        // The primary color is non-null by contract, and the check fails injection if the
        // component breaks that.
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.primaryColor = color;
        activity.dialogFactory = dialogFactory();
        activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    public final ActivityInfoRepository activityInfoRepository() {
        ActivityInfoRepository repository = new ActivityInfoRepository();
        repository.activityRepository = activityRepository();
        repository.activityDefinitionRepository = activityDefinitionRepository();
        repository.activityInstructionRepository = new ActivityInstructionRepository();
        // The calorie calculator is built and discarded. The repository is returned without it.
        activityCalorieCalculator();
        return repository;
    }

    public final ExternalActionHandler externalActionHandler() {
        ExternalActionHandler handler = new ExternalActionHandler();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        handler.context = context;
        // The primary color is only checked and never assigned to the handler. A missing color
        // still stops construction here.
        Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
        handler.analyticsInteractor = analyticsInteractor();
        return handler;
    }

    /**
     * Each call builds a new networking factory, together with new transparency and app
     * information providers. Two clients therefore never share those objects.
     */
    public final RetrofitApiClient retrofitApiClient() {
        RetrofitApiClient client = new RetrofitApiClient();
        MicroservicesNetworkingFactory factory = new MicroservicesNetworkingFactory();
        factory.userDetails = userDetails();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        factory.context = context;
        factory.userCredentialsProvider = userCredentialsProvider();
        factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
        factory.appInformationProvider = new AppInformationProvider();
        client.microservicesNetworkingFactory = factory;
        client.monolithRetrofitFactory = monolithRetrofitFactory();
        return client;
    }

    @Override
    public final void injectZallaFenGoSettingsActivity(ZallaFenGoSettingsActivity activity) {
        ZallaFenGoSettingsPresenter presenter = new ZallaFenGoSettingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.userDetails = userDetails();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        presenter.accentColor = color;
        presenter.navigator = navigator();
        // zallaFenGo() is called once each for the presenter, the model and the reminder
        // interactor. These three share one instance only if that method returns a shared one.
        presenter.zallaFenGo = zallaFenGo();
        ZallaFenGoSettingsModel model = new ZallaFenGoSettingsModel();
        model.zallaFenGo = zallaFenGo();
        model.zallaFenGoController = zallaFenGoController();
        model.userDetails = userDetails();
        DistanceUnit unit = applicationComponent.distanceUnit();
        Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
        model.distanceUnit = unit;
        // The model receives applicationContext(), while the reminder interactor below receives
        // context(). The two are fetched separately and may differ.
        Context context = applicationComponent.applicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        model.context = context;
        presenter.model = model;
        // The presenter holds the screen activity through the provider. That reference is valid
        // only while the injected activity is alive.
        presenter.activity = activityProvider.get();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        presenter.serviceBus = new ZallaFenGoServiceBus();
        ZallaFenGoReminderInteractor interactor = new ZallaFenGoReminderInteractor();
        Context reminderContext = applicationComponent.context();
        Objects.requireNonNull(reminderContext, "Cannot return null from a non-@Nullable component method");
        interactor.context = reminderContext;
        AppPackage appPackage = applicationComponent.appPackage();
        Objects.requireNonNull(appPackage, "Cannot return null from a non-@Nullable component method");
        interactor.appPackage = appPackage;
        interactor.zallaFenGo = zallaFenGo();
        interactor.permissionChecker = permissionChecker();
        PackageManager manager = applicationComponent.packageManager();
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        interactor.packageManager = manager;
        presenter.reminderInteractor = interactor;
        presenter.permissionRequester = permissionRequester();
        // The package manager is fetched and checked a second time for the presenter, independent
        // of the interactor's copy.
        PackageManager presenterManager = applicationComponent.packageManager();
        Objects.requireNonNull(presenterManager, "Cannot return null from a non-@Nullable component method");
        presenter.packageManager = presenterManager;
        presenter.analyticsInteractor = analyticsInteractor();
        activity.presenter = presenter;
        AccentColor activityColor = applicationComponent.accentColor();
        Objects.requireNonNull(activityColor, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = activityColor;
        // The dialog factory is built inline with the screen context, where other screens use
        // dialogFactory(). This screen therefore gets a new factory tied to its own context.
        FitnessDialogFactory factory = new FitnessDialogFactory();
        factory.context = contextProvider.get();
        activity.dialogFactory = factory;
    }
}
