package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;

import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.coaching.domain.api.welrinex.requester.WelriNexRequester;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.welrinex.WelriNexMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.access.vg_oauth.VgOauthAccessRequester;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.comment.requester.CommentRequester;
import velrato.android.common.domain.api.comment.response.CommentApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.model.comment.CommentMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus;
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity;
import velrato.android.aldeno.domain.api.portal.requester.PortalRequester;
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.aldeno.presentation.screen.access.model.AccessModel;
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter;
import velrato.android.aldeno.presentation.screen.access.aldeno.view.AccessView;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.aldeno.presentation.screen.coach.client.detail.model.MemberPictureInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity;
import velrato.android.aldeno.presentation.screen.coach.client.goal.CoachClientGoalInteractor;
import velrato.android.aldeno.presentation.screen.coach.credit.model.ClubMemberCreditEditInteractor;
import velrato.android.aldeno.presentation.screen.coach.credit.presenter.ClubMemberCreditDetailPresenter;
import velrato.android.aldeno.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus;
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor;
import velrato.android.aldeno.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter;
import velrato.android.aldeno.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter;
import velrato.android.aldeno.presentation.screen.coach.register.main.view.CoachOnboardingActivity;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.presenter.DiaryPresenter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.aldeno.presentation.screen.measurement.measure.model.ZallaFenOnyxMeasureModel;
import velrato.android.aldeno.presentation.screen.measurement.measure.model.ZallaFenOnyxSeMeasureModel;
import velrato.android.aldeno.presentation.screen.measurement.measure.presenter.ZallaFenOnyxMeasurePresenter;
import velrato.android.aldeno.presentation.screen.measurement.measure.view.ZallaFenOnyxMeasureActivity;
import velrato.android.aldeno.presentation.screen.myplan.view.MyPlanActivity;
import velrato.android.aldeno.presentation.screen.onboarding.loading.presenter.LoadingIntakePresenter;
import velrato.android.aldeno.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.aldeno.presentation.screen.onboarding.presenter.OnboardingPresenter;
import velrato.android.aldeno.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateClientBus;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor;
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryBus;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger component that injects the activities of the fitness app and builds their presenters,
 * models and helpers.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {

    /**
     * Upstream graph that supplies app-wide singletons; every value taken from it is checked with
     * Objects.requireNonNull before use, so a null from it fails injection right away instead of
     * leaving a field null.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Providers bound to the one host activity; every get() below resolves within that activity's
     * scope, so objects built here belong to that activity and must not outlive it.
     */
    public Provider<Activity> activityProvider;
    /**
     * The host activity's Lifecycle; each presenter built below is handed it so its work follows
     * that screen's lifecycle.
     */
    public Provider<Lifecycle> lifecycleProvider;
    /**
     * Held for building billing clients; no method shown here reads it.
     */
    public Provider<BillingClient.Builder> billingClientBuilderProvider;
    public Provider<Context> contextProvider;
    /**
     * The same host activity seen as a FragmentActivity; createAccessView reads it.
     */
    public Provider<FragmentActivity> fragmentActivityProvider;
    /**
     * The same host activity seen as an AppCompatActivity; the coach client detail presenter reads
     * it.
     */
    public Provider<AppCompatActivity> appCompatActivityProvider;

    /**
     * Builds a fresh DiaryPresenter with its interactors and sets it on the activity. Each create
     * call makes a new object, so nothing built here is shared with another screen.
     */
    @Override
    public final void injectDiaryActivity(DiaryActivity diaryActivity) {
        DiaryPresenter diaryPresenter = new DiaryPresenter();
        diaryPresenter.lifecycle = this.lifecycleProvider.get();
        diaryPresenter.diaryItemInteractor = createDiaryItemInteractor();
        DiaryItemClickInteractor diaryItemClickInteractor = new DiaryItemClickInteractor();
        diaryItemClickInteractor.navigator = createNavigator();
        diaryItemClickInteractor.activityRepository = createActivityRepository();
        diaryItemClickInteractor.userDetails = createUserDetails();
        // Result dropped: the dialog factory is built only for its side effects, and nothing from
        // this call is stored on the presenter.
        createDialogFactory();
        diaryPresenter.diaryItemClickInteractor = diaryItemClickInteractor;
        // Result dropped, like the other bare create calls in this method; removing them changes
        // only what gets constructed, not any injected field.
        createNavigationFabInteractor();
        ConfirmationTextFactory confirmationTextFactory = new ConfirmationTextFactory();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        // The resource retriever comes from the application graph, which promises a non-null
        // value; this check turns a broken promise into an immediate error here.
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        confirmationTextFactory.resourceRetriever = resourceRetriever;
        diaryPresenter.confirmationTextFactory = confirmationTextFactory;
        // Built and dropped; diaryItemClickInteractor above already holds its own UserDetails
        // instance.
        createUserDetails();
        diaryPresenter.clubFeatures = createClubFeatures();
        createHabitWeekInteractor();
        createHabitCompletedDialogInteractor();
        diaryPresenter.analyticsInteractor = provideAnalyticsInteractor();
        createActivityBrowserResultSimpleHelper();
        createActivityEditableDataSaveInteractor();
        diaryPresenter.syncWorkerManager = createSyncWorkerManager();
        diaryPresenter.diaryEventItemInteractor = createDiaryEventItemInteractor();
        // The presenter is fully wired before it is set on the activity, so the activity never
        // sees a partly built presenter.
        diaryActivity.presenter = diaryPresenter;
        createUserDetails();
        // Only checks that the accent color is non-null; the value is never stored on the
        // activity.
        Objects.requireNonNull(this.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Maps coach profile data with a fresh UserDetails; used by createWelriNexRequester.
     */
    public final WelriNexMapper createWelriNexMapper() {
        WelriNexMapper welriNexMapper = new WelriNexMapper();
        welriNexMapper.userDetails = createUserDetails();
        return welriNexMapper;
    }

    /**
     * Presenter for onboarding, tied to the host activity's lifecycle.
     */
    public final OnboardingPresenter createOnboardingPresenter() {
        OnboardingPresenter onboardingPresenter = new OnboardingPresenter();
        onboardingPresenter.lifecycle = this.lifecycleProvider.get();
        onboardingPresenter.navigator = createNavigator();
        onboardingPresenter.analyticsInteractor = provideAnalyticsInteractor();
        return onboardingPresenter;
    }

    /**
     * Gives the progress logging screen its presenter, a new DateFormatter and a dialog factory.
     */
    @Override
    public final void injectProgressLoggingActivity(ProgressLoggingActivity progressLoggingActivity) {
        progressLoggingActivity.presenter = createProgressLoggingPresenter();
        progressLoggingActivity.dateFormatter = new DateFormatter();
        progressLoggingActivity.dialogFactory = createDialogFactory();
    }

    /**
     * Fills the credit detail screen with app-wide services (session, resources, colors, keyboard,
     * dimensions, context) and a freshly built presenter.
     */
    @Override
    public final void injectClubMemberCreditDetailActivity(ClubMemberCreditDetailActivity clubMemberCreditDetailActivity) {
        SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
        Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
        clubMemberCreditDetailActivity.sessionHandler = sessionHandler;
        clubMemberCreditDetailActivity.navigator = createNavigator();
        clubMemberCreditDetailActivity.reviewDialogPresenter = createReviewDialogPresenter();
        clubMemberCreditDetailActivity.syncBus = new SyncBus();
        clubMemberCreditDetailActivity.userDetails = createUserDetails();
        clubMemberCreditDetailActivity.externalActionHandler = createExternalActionHandler();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        clubMemberCreditDetailActivity.resourceRetriever = resourceRetriever;
        ClubMemberCreditDetailPresenter clubMemberCreditDetailPresenter = new ClubMemberCreditDetailPresenter();
        clubMemberCreditDetailPresenter.lifecycle = this.lifecycleProvider.get();
        clubMemberCreditDetailPresenter.memberPermissionsRepository = new MemberPermissionsRepository();
        ClubMemberCreditEditInteractor clubMemberCreditEditInteractor = new ClubMemberCreditEditInteractor();
        // The edit interactor and the presenter each get their own ClubMemberCreditApiRequester;
        // they are two separate instances, not one shared object.
        clubMemberCreditEditInteractor.clubMemberCreditApiRequester = createClubMemberCreditApiRequester();
        clubMemberCreditDetailPresenter.clubMemberCreditEditInteractor = clubMemberCreditEditInteractor;
        clubMemberCreditDetailPresenter.clubMemberCreditApiRequester = createClubMemberCreditApiRequester();
        clubMemberCreditDetailPresenter.analyticsInteractor = provideAnalyticsInteractor();
        clubMemberCreditDetailActivity.presenter = clubMemberCreditDetailPresenter;
        clubMemberCreditDetailActivity.dialogFactory = createDialogFactory();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        clubMemberCreditDetailActivity.accentColor = accentColor;
        SoftKeyboardController softKeyboardController = this.applicationComponent.softKeyboardController();
        Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
        clubMemberCreditDetailActivity.softKeyboardController = softKeyboardController;
        DimensionConverter dimensionConverter = this.applicationComponent.dimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        clubMemberCreditDetailActivity.dimensionConverter = dimensionConverter;
        // Uses context() here, not applicationContext(); keep this call if switching, because the
        // two may not return the same object.
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        clubMemberCreditDetailActivity.context = context;
    }

    /**
     * Wires the loading intake screen; its presenter gets sync, club features and habit logic.
     */
    @Override
    public final void injectLoadingIntakeActivity(LoadingIntakeActivity loadingIntakeActivity) {
        loadingIntakeActivity.navigator = createNavigator();
        LoadingIntakePresenter loadingIntakePresenter = new LoadingIntakePresenter();
        loadingIntakePresenter.lifecycle = this.lifecycleProvider.get();
        loadingIntakePresenter.syncWorkerManager = createSyncWorkerManager();
        loadingIntakePresenter.clubFeatures = createClubFeatures();
        loadingIntakePresenter.habitInteractor = createHabitInteractor();
        loadingIntakeActivity.presenter = loadingIntakePresenter;
        loadingIntakeActivity.userDetails = createUserDetails();
        // Result dropped; the presenter already holds the ClubFeatures built a few lines above.
        createClubFeatures();
    }

    /**
     * Requester for a coach profile, built from a coach API client and a profile mapper.
     */
    public final WelriNexRequester createWelriNexRequester() {
        WelriNexRequester welriNexRequester = new WelriNexRequester();
        welriNexRequester.coachApiClient = createCoachApiClient();
        welriNexRequester.welriNexMapper = createWelriNexMapper();
        return welriNexRequester;
    }

    /**
     * Uses the application context rather than the activity, so the checker holds no reference to
     * the activity.
     */
    public final PermissionChecker createPermissionChecker() {
        PermissionChecker permissionChecker = new PermissionChecker();
        Context applicationContext = this.applicationComponent.applicationContext();
        Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable component method");
        permissionChecker.context = applicationContext;
        return permissionChecker;
    }

    /**
     * This screen gets only the analytics interactor injected.
     */
    @Override
    public final void injectMyPlanActivity(MyPlanActivity myPlanActivity) {
        myPlanActivity.analyticsInteractor = provideAnalyticsInteractor();
    }

    /**
     * Builds the medical info presenter. The model and the factory each get their own
     * CoachClientRepository instance.
     */
    @Override
    public final void injectEditMedicalInfoActivity(EditMedicalInfoActivity editMedicalInfoActivity) {
        MedicalInfoPresenter medicalInfoPresenter = new MedicalInfoPresenter();
        medicalInfoPresenter.lifecycle = this.lifecycleProvider.get();
        MedicalInfoModel medicalInfoModel = new MedicalInfoModel();
        medicalInfoModel.medicalInfoRepository = createMedicalInfoRepository();
        MedicalInfoDataMapper medicalInfoDataMapper = new MedicalInfoDataMapper();
        medicalInfoDataMapper.coachClientRepository = createCoachClientRepository();
        medicalInfoDataMapper.medicalInfoMapper = new MedicalInfoMapper();
        medicalInfoModel.medicalInfoDataMapper = medicalInfoDataMapper;
        // Built and dropped; nothing stores this UserDetails.
        createUserDetails();
        medicalInfoPresenter.medicalInfoModel = medicalInfoModel;
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        medicalInfoPresenter.resourceRetriever = resourceRetriever;
        medicalInfoPresenter.navigator = createNavigator();
        MedicalInfoFactory medicalInfoFactory = new MedicalInfoFactory();
        medicalInfoFactory.coachClientRepository = createCoachClientRepository();
        medicalInfoPresenter.medicalInfoFactory = medicalInfoFactory;
        medicalInfoPresenter.externalActionHandler = createExternalActionHandler();
        medicalInfoPresenter.analyticsInteractor = provideAnalyticsInteractor();
        editMedicalInfoActivity.presenter = medicalInfoPresenter;
    }

    /**
     * Wires the measurement screen for both Onyx and Onyx SE devices: one model per device type,
     * and both are attached to the same presenter.
     */
    @Override
    public final void injectZallaFenOnyxMeasureActivity(ZallaFenOnyxMeasureActivity zallaFenOnyxMeasureActivity) {
        ZallaFenOnyxMeasurePresenter zallaFenOnyxMeasurePresenter = new ZallaFenOnyxMeasurePresenter();
        zallaFenOnyxMeasurePresenter.lifecycle = this.lifecycleProvider.get();
        ZallaFenOnyxMeasureModel zallaFenOnyxMeasureModel = new ZallaFenOnyxMeasureModel();
        zallaFenOnyxMeasureModel.zallaFenOnyxController = createZallaFenOnyxController();
        zallaFenOnyxMeasureModel.userDetails = createUserDetails();
        Context applicationContext = this.applicationComponent.applicationContext();
        Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxMeasureModel.context = applicationContext;
        zallaFenOnyxMeasurePresenter.zallaFenOnyxMeasureModel = zallaFenOnyxMeasureModel;
        ZallaFenOnyxSeMeasureModel zallaFenOnyxSeMeasureModel = new ZallaFenOnyxSeMeasureModel();
        zallaFenOnyxSeMeasureModel.zallaFenOnyxSeController = createZallaFenOnyxSeController();
        // Built and dropped; the presenter gets its own ZallaFenOnyxSe at the later
        // createZallaFenOnyxSe call.
        createZallaFenOnyxSe();
        // The application context is fetched again rather than reusing the earlier local; both
        // models end up with what applicationContext() returns.
        Context applicationContext2 = this.applicationComponent.applicationContext();
        Objects.requireNonNull(applicationContext2, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxSeMeasureModel.context = applicationContext2;
        zallaFenOnyxMeasurePresenter.zallaFenOnyxSeMeasureModel = zallaFenOnyxSeMeasureModel;
        zallaFenOnyxMeasurePresenter.navigator = createNavigator();
        zallaFenOnyxMeasurePresenter.measurementResponseDecoder = createZallaFenOnyxMeasurementResponseDecoder();
        zallaFenOnyxMeasurePresenter.measurementBus = new ZallaFenOnyxMeasurementBus();
        zallaFenOnyxMeasurePresenter.analyticsInteractor = provideAnalyticsInteractor();
        // The presenter gets context(), whereas the two models get applicationContext().
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxMeasurePresenter.context = context;
        createUserDetails();
        zallaFenOnyxMeasurePresenter.zallaFenOnyxSe = createZallaFenOnyxSe();
        zallaFenOnyxMeasurePresenter.zallaFenOnyx = createZallaFenOnyx();
        zallaFenOnyxMeasureActivity.presenter = zallaFenOnyxMeasurePresenter;
        // The permission requester holds the host activity taken from activityProvider.
        zallaFenOnyxMeasureActivity.permissionRequester = createPermissionRequester();
        zallaFenOnyxMeasureActivity.dialogFactory = createDialogFactory();
    }

    /**
     * Comment requester with a fresh response parser and mapper for each call.
     */
    public final CommentRequester createCommentRequester() {
        CommentRequester commentRequester = new CommentRequester();
        commentRequester.apiClient = provideApiClient();
        commentRequester.responseParser = new CommentApiResponseParser();
        commentRequester.commentMapper = new CommentMapper();
        return commentRequester;
    }

    /**
     * Takes the host activity from the provider; a requester built here belongs to that activity.
     */
    public final PermissionRequester createPermissionRequester() {
        PermissionRequester permissionRequester = new PermissionRequester();
        permissionRequester.activity = this.activityProvider.get();
        return permissionRequester;
    }

    /**
     * Largest graph here: the detail presenter, the member picture and goal interactors, and a
     * second presenter for activating the client. Nearly every dependency is rebuilt per field, so
     * presenters share no instances.
     */
    @Override
    public final void injectCoachClientDetailActivity(CoachClientDetailActivity coachClientDetailActivity) {
        coachClientDetailActivity.imageLoader = createImageLoader();
        CoachClientDetailPresenter coachClientDetailPresenter = new CoachClientDetailPresenter();
        coachClientDetailPresenter.lifecycle = this.lifecycleProvider.get();
        coachClientDetailPresenter.syncBus = new SyncBus();
        coachClientDetailPresenter.navigator = createNavigator();
        coachClientDetailPresenter.externalActionHandler = createExternalActionHandler();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        coachClientDetailPresenter.resourceRetriever = resourceRetriever;
        coachClientDetailPresenter.clubFeatures = createClubFeatures();
        coachClientDetailPresenter.imagePickerController = createImagePickerController();
        // Uses the AppCompatActivity view of the host activity; the image picker flow is tied to
        // the screen that is currently showing.
        coachClientDetailPresenter.activity = this.appCompatActivityProvider.get();
        coachClientDetailPresenter.bitmapResizer = new BitmapResizer();
        MemberPictureInteractor memberPictureInteractor = new MemberPictureInteractor();
        memberPictureInteractor.imageUploadRequester = createImageUploadRequester();
        memberPictureInteractor.coachClientRepository = createCoachClientRepository();
        memberPictureInteractor.coachClientDataMapper = createCoachClientDataMapper();
        coachClientDetailPresenter.memberPictureInteractor = memberPictureInteractor;
        coachClientDetailPresenter.memberPermissionsRepository = new MemberPermissionsRepository();
        coachClientDetailPresenter.userDetails = createUserDetails();
        coachClientDetailPresenter.networkDetector = createNetworkDetector();
        // Built and dropped; memberPictureInteractor already holds its own data mapper.
        createCoachClientDataMapper();
        CoachClientGoalInteractor coachClientGoalInteractor = new CoachClientGoalInteractor();
        coachClientGoalInteractor.medicalInfoRepository = createMedicalInfoRepository();
        coachClientGoalInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
        coachClientDetailPresenter.coachClientGoalInteractor = coachClientGoalInteractor;
        coachClientDetailPresenter.coachClientRepository = createCoachClientRepository();
        coachClientDetailPresenter.analyticsInteractor = provideAnalyticsInteractor();
        coachClientDetailPresenter.navigationFabInteractor = createNavigationFabInteractor();
        coachClientDetailPresenter.weekDiaryBus = new WeekDiaryBus();
        coachClientDetailPresenter.syncWorkerManager = createSyncWorkerManager();
        coachClientDetailActivity.presenter = coachClientDetailPresenter;
        createUserDetails();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        coachClientDetailActivity.accentColor = accentColor;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        coachClientDetailActivity.primaryColor = primaryColor;
        // Only checks that the dimension converter is non-null; the value is not stored.
        Objects.requireNonNull(this.applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
        coachClientDetailActivity.dialogFactory = createDialogFactory();
        // This second presenter is also bound to the same host lifecycle and is injected alongside
        // the main presenter.
        ActivateCoachClientPresenter activateCoachClientPresenter = new ActivateCoachClientPresenter();
        activateCoachClientPresenter.lifecycle = this.lifecycleProvider.get();
        activateCoachClientPresenter.userDetails = createUserDetails();
        activateCoachClientPresenter.coachClientRepository = createCoachClientRepository();
        CoachClientActivationInteractor coachClientActivationInteractor = new CoachClientActivationInteractor();
        coachClientActivationInteractor.clubMemberRequester = createClubMemberRequester();
        coachClientActivationInteractor.coachClientDataMapper = createCoachClientDataMapper();
        coachClientActivationInteractor.userDetails = createUserDetails();
        activateCoachClientPresenter.coachClientActivationInteractor = coachClientActivationInteractor;
        activateCoachClientPresenter.navigator = createNavigator();
        // This SyncBus is a separate instance from the detail presenter's SyncBus.
        activateCoachClientPresenter.syncBus = new SyncBus();
        activateCoachClientPresenter.networkDetector = createNetworkDetector();
        activateCoachClientPresenter.activateClientBus = new ActivateClientBus();
        activateCoachClientPresenter.syncWorkerManager = createSyncWorkerManager();
        coachClientDetailActivity.activateCoachClientPresenter = activateCoachClientPresenter;
    }

    /**
     * Injects only the session and analytics into the schedule webview screen.
     */
    @Override
    public final void injectFlexibleScheduleWebviewActivity(FlexibleScheduleWebviewActivity flexibleScheduleWebviewActivity) {
        // Non-null check with no assignment; the converter is not kept.
        Objects.requireNonNull(this.applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
        // Fails fast when called with a null activity, before any field is written.
        Objects.requireNonNull(flexibleScheduleWebviewActivity);
        SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
        Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
        flexibleScheduleWebviewActivity.sessionHandler = sessionHandler;
        flexibleScheduleWebviewActivity.analyticsInteractor = provideAnalyticsInteractor();
    }

    /**
     * Builds the login presenter. The access model tries email and VG OAuth access, and the
     * preloader fetches data once access succeeds. The clean task clears activity definitions.
     */
    public final AccessPresenter createAccessPresenter() {
        AccessPresenter accessPresenter = new AccessPresenter();
        accessPresenter.lifecycle = this.lifecycleProvider.get();
        AccessModel accessModel = new AccessModel();
        accessModel.emailAccessRequester = createEmailAccessRequester();
        VgOauthAccessRequester vgOauthAccessRequester = new VgOauthAccessRequester();
        // The OAuth requester wraps the app-wide access requester, whose null check follows,
        // together with a new user requester.
        IAccessRequester accessRequester = this.applicationComponent.accessRequester();
        Objects.requireNonNull(accessRequester, "Cannot return null from a non-@Nullable component method");
        vgOauthAccessRequester.accessRequester = accessRequester;
        vgOauthAccessRequester.userRequester = createUserRequester();
        accessModel.vgOauthAccessRequester = vgOauthAccessRequester;
        accessModel.fitnessPreloader = createFitnessPreloader();
        accessPresenter.accessModel = accessModel;
        accessPresenter.syncWorkerManager = createSyncWorkerManager();
        SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
        Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
        accessPresenter.sessionHandler = sessionHandler;
        accessPresenter.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
        accessPresenter.googleSmartLockPresenter = provideGoogleSmartLockPresenter();
        accessPresenter.navigator = createNavigator();
        accessPresenter.syncBus = new SyncBus();
        accessPresenter.userDetails = createUserDetails();
        accessPresenter.networkDetector = createNetworkDetector();
        accessPresenter.clubFeatures = createClubFeatures();
        accessPresenter.analyticsInteractor = provideAnalyticsInteractor();
        ActivityDefinitionCleanTask activityDefinitionCleanTask = new ActivityDefinitionCleanTask();
        activityDefinitionCleanTask.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
        accessPresenter.activityDefinitionCleanTask = activityDefinitionCleanTask;
        return accessPresenter;
    }

    /**
     * Combines the ZallaFen and Google Fit overview models into one screen model.
     */
    public final ConnectionOverviewModel createConnectionOverviewModel() {
        ConnectionOverviewModel connectionOverviewModel = new ConnectionOverviewModel();
        connectionOverviewModel.zallaFenConnectionOverviewModel = createZallaFenConnectionOverviewModel();
        GoogleFitConnectionOverviewModel googleFitConnectionOverviewModel = new GoogleFitConnectionOverviewModel();
        googleFitConnectionOverviewModel.googleFit = createGoogleFit();
        connectionOverviewModel.googleFitConnectionOverviewModel = googleFitConnectionOverviewModel;
        return connectionOverviewModel;
    }

    /**
     * Builds a plan definition mapper with its own plan and activity data mappers.
     */
    public final PlanDefinitionDataMapper createPlanDefinitionDataMapper() {
        PlanDefinitionDataMapper planDefinitionDataMapper = new PlanDefinitionDataMapper();
        planDefinitionDataMapper.planDefinitionMapper = createPlanDefinitionMapper();
        // Result dropped; the activity data mapper below is created on its own.
        createActivityMapper();
        planDefinitionDataMapper.activityDataMapper = createActivityDataMapper();
        return planDefinitionDataMapper;
    }

    /**
     * Wires the screen for editing a client's basic info: session, presenter and keyboard resize
     * helper.
     */
    @Override
    public final void injectEditClientBasicInfoActivity(EditClientBasicInfoActivity editClientBasicInfoActivity) {
        // Non-null check only; the converter is not kept.
        Objects.requireNonNull(this.applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
        // Fails fast when called with a null activity.
        Objects.requireNonNull(editClientBasicInfoActivity);
        SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
        Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
        editClientBasicInfoActivity.sessionHandler = sessionHandler;
        EditClientBasicInfoPresenter editClientBasicInfoPresenter = new EditClientBasicInfoPresenter();
        editClientBasicInfoPresenter.lifecycle = this.lifecycleProvider.get();
        editClientBasicInfoPresenter.editCoachClientInteractor = createEditCoachClientInteractor();
        editClientBasicInfoPresenter.dateFormatter = new DateFormatter();
        editClientBasicInfoPresenter.analyticsInteractor = provideAnalyticsInteractor();
        editClientBasicInfoPresenter.clubFeatures = createClubFeatures();
        editClientBasicInfoActivity.presenter = editClientBasicInfoPresenter;
        editClientBasicInfoActivity.adjustResizeKeyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Wires two presenters for coach registration. Each gets its own RegisterNewCoachBus, so
     * posting to one bus does not reach the other presenter unless the bus type shares state
     * itself.
     */
    @Override
    public final void injectCoachOnboardingActivity(CoachOnboardingActivity coachOnboardingActivity) {
        CoachOnboardingPresenter coachOnboardingPresenter = new CoachOnboardingPresenter();
        coachOnboardingPresenter.lifecycle = this.lifecycleProvider.get();
        coachOnboardingPresenter.navigator = createNavigator();
        coachOnboardingPresenter.registerNewCoachBus = new RegisterNewCoachBus();
        coachOnboardingPresenter.analyticsInteractor = provideAnalyticsInteractor();
        coachOnboardingActivity.coachOnboardingPresenter = coachOnboardingPresenter;
        RegisterNewCoachPresenter registerNewCoachPresenter = new RegisterNewCoachPresenter();
        registerNewCoachPresenter.lifecycle = this.lifecycleProvider.get();
        RegisterNewCoachInteractor registerNewCoachInteractor = new RegisterNewCoachInteractor();
        registerNewCoachInteractor.emailAccessRequester = createEmailAccessRequester();
        registerNewCoachInteractor.userRequester = createUserRequester();
        registerNewCoachInteractor.fitnessPreloader = createFitnessPreloader();
        // Portal requester built inline with the shared API client provider.
        PortalRequester portalRequester = new PortalRequester();
        portalRequester.apiClient = provideApiClient();
        registerNewCoachInteractor.portalRequester = portalRequester;
        // Built and dropped; the presenter gets its own UserDetails further down.
        createUserDetails();
        registerNewCoachInteractor.userMapper = createUserMapper();
        registerNewCoachPresenter.registerNewCoachInteractor = registerNewCoachInteractor;
        registerNewCoachPresenter.syncWorkerManager = createSyncWorkerManager();
        SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
        Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
        registerNewCoachPresenter.sessionHandler = sessionHandler;
        registerNewCoachPresenter.syncBus = new SyncBus();
        registerNewCoachPresenter.registerNewCoachBus = new RegisterNewCoachBus();
        registerNewCoachPresenter.userDetails = createUserDetails();
        registerNewCoachPresenter.switchClubCoach = provideSwitchClubCoach();
        registerNewCoachPresenter.analyticsInteractor = provideAnalyticsInteractor();
        coachOnboardingActivity.registerNewCoachPresenter = registerNewCoachPresenter;
        DimensionConverter dimensionConverter = this.applicationComponent.dimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        coachOnboardingActivity.dimensionConverter = dimensionConverter;
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        coachOnboardingActivity.accentColor = accentColor;
        coachOnboardingActivity.dialogFactory = createDialogFactory();
    }

    /**
     * View helper for the access screen, bound to the host FragmentActivity.
     */
    public final AccessView createAccessView() {
        AccessView accessView = new AccessView();
        accessView.activity = this.fragmentActivityProvider.get();
        accessView.dialogFactory = createDialogFactory();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        accessView.accentColor = accentColor;
        return accessView;
    }
}
