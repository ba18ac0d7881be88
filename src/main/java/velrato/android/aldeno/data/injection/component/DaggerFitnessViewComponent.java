package velrato.android.aldeno.data.injection.component;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.coaching.domain.api.welrinex.requester.WelriNexRequester;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.welrinex.WelriNexMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientImage;
import velrato.android.coaching.presentation.widget.fab.CoachSelectedClientImagePresenter;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesContextFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.chip.BrandAwareChip;
import velrato.android.common.presentation.widget.circle.BrandAwareCircledCharacter;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter_MembersInjector;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.ActivityNoteCardPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNoteCard;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory;
import velrato.android.aldeno.data.injection.module.FitnessProgressModule;
import velrato.android.aldeno.domain.api.nutrition.history.requester.NutritionHistoryRequester;
import velrato.android.aldeno.domain.api.nutrition.history.response.NutritionHistoryItemApiResponseParser;
import velrato.android.aldeno.domain.reporting.ReportPresenter;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder;
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDaySingleActivitiesDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.community.HomeCommunityBus;
import velrato.android.aldeno.presentation.screen.home.community.view.compose.presenter.CommunityComposeItemPresenter;
import velrato.android.aldeno.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus;
import velrato.android.aldeno.presentation.widget.card.accountnavigation.presenter.AccountNavigationCardPresenter;
import velrato.android.aldeno.presentation.widget.card.accountnavigation.view.AccountNavigationCard;
import velrato.android.aldeno.presentation.widget.card.challenge.model.ChallengeCardModel;
import velrato.android.aldeno.presentation.widget.card.challenge.presenter.ChallengeCardPresenter;
import velrato.android.aldeno.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.presenter.CoachUserProfilePresenter;
import velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard;
import velrato.android.aldeno.presentation.widget.card.coach.product.ClubMemberProductCard;
import velrato.android.aldeno.presentation.widget.card.coach.product.ClubMemberProductCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.profileheader.presenter.WelriNexHeaderCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.profileheader.view.WelriNexHeaderCard;
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard;
import velrato.android.aldeno.presentation.widget.card.coachfinder.products.presenter.CoachProductsCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coachfinder.products.view.CoachProductsCard;
import velrato.android.aldeno.presentation.widget.card.group.JoinedGroupsCard;
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryRetrieveInteractor;
import velrato.android.aldeno.presentation.widget.card.nutrition.history.presenter.NutritionHistoryCardPresenter;
import velrato.android.aldeno.presentation.widget.card.nutrition.history.view.NutritionHistoryCard;
import velrato.android.aldeno.presentation.widget.card.statistics.model.StatisticsCardRetrieveInteractor;
import velrato.android.aldeno.presentation.widget.card.statistics.presenter.StatisticsCardPresenter;
import velrato.android.aldeno.presentation.widget.card.statistics.view.StatisticsCard;
import velrato.android.aldeno.presentation.widget.coachselection.MyCoachSelectorView;
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;
import velrato.android.aldeno.presentation.widget.navigationfab.BrandAwareNavigationFab;
import velrato.android.aldeno.presentation.widget.progressindicator.BrandAwareStepsProgressIndicator;

import java.util.Objects;

/**
 * Fills the fields of views, cards, view holders and dialogs by hand, one method per target type.
 * Most graphs are built fresh on every call. Presenters, interactors, requesters, mappers and
 * buses are created with new each time, so two injected cards never share them through this class.
 */
@DaggerGenerated
public final class DaggerFitnessViewComponent implements FitnessViewComponent {
    public final ApplicationComponent applicationComponent;
    public final ViewModule viewModule;
    public final FitnessLibraryNavigationModule fitnessLibraryNavigationModule;
    public final FitnessProgressModule fitnessProgressModule;

    /**
     * Each module and the parent component are held for the life of this component, and every
     * inject or create method reads from them on each call. Callers must pass all four in; a null
     * here only shows up later as a NullPointerException inside whichever method first uses it.
     */
    public DaggerFitnessViewComponent(ViewModule viewModule, FitnessProgressModule fitnessProgressModule,
            FitnessLibraryNavigationModule fitnessLibraryNavigationModule,
            ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.viewModule = viewModule;
        this.fitnessLibraryNavigationModule = fitnessLibraryNavigationModule;
        this.fitnessProgressModule = fitnessProgressModule;
    }

    @Override
    public final void injectNutritionHistoryCard(NutritionHistoryCard card) {
        AccentColor color = applicationComponent.accentColor();
        // The parent component may return null from accentColor(). This check turns that into an
        // immediate NullPointerException carrying this message, before the card is partly filled.
        // The same pattern guards every value taken from applicationComponent below.
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        // The presenter gets the lifecycle from the view module, so it follows the screen this
        // component was built for, not the application.
        NutritionHistoryCardPresenter presenter = new NutritionHistoryCardPresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        NutritionHistoryRetrieveInteractor interactor = new NutritionHistoryRetrieveInteractor();
        // The requester is assembled completely, with its client and parser, before it is handed
        // to the interactor. The interactor in turn is complete before the presenter receives it.
        NutritionHistoryRequester requester = new NutritionHistoryRequester();
        requester.apiClient = createApiClient();
        requester.responseParser = new NutritionHistoryItemApiResponseParser();
        interactor.requester = requester;
        interactor.userDetails = getUserDetails();
        presenter.retrieveInteractor = interactor;
        presenter.dateFormatter = new DateFormatter();
        presenter.navigator = provideFoodAppNavigator();
        // The presenter and the card each get their own getUserDetails() result, as in the other
        // inject methods below.
        presenter.mUserDetails = getUserDetails();
        card.presenter = presenter;
        card.mUserDetails = getUserDetails();
        card.mClubFeatures = createClubFeatures();
    }

    @Override
    public final void injectCoachProductsCard(CoachProductsCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        // This presenter gets a new CoachDetailsBus of its own, and so does the one in
        // injectWelriNexHeaderCard.
        CoachProductsCardPresenter presenter = new CoachProductsCardPresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        presenter.coachDetailsBus = new CoachDetailsBus();
        card.presenter = presenter;
    }

    @Override
    public final void injectAccountNavigationCard(AccountNavigationCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        AccountNavigationCardPresenter presenter = new AccountNavigationCardPresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.mUserDetails = getUserDetails();
        presenter.mClubFeatures = createClubFeatures();
        presenter.mNavigator = createNavigator();
        presenter.mNetworkDetector = createNetworkDetector();
        presenter.mCoachMembershipInteractor = new CoachMembershipInteractor();
        // The requester and the presenter each get a separate WelriNexMapper. Both mappers are
        // given user details before use, so neither one is left with that field unset.
        WelriNexRequester requester = new WelriNexRequester();
        requester.mApiClient = createCoachApiClient();
        WelriNexMapper requesterMapper = new WelriNexMapper();
        requesterMapper.userDetails = getUserDetails();
        requester.mWelriNexMapper = requesterMapper;
        presenter.mWelriNexRequester = requester;
        WelriNexMapper profileMapper = new WelriNexMapper();
        profileMapper.userDetails = getUserDetails();
        presenter.mWelriNexMapper = profileMapper;
        card.presenter = presenter;
        card.dialogFactory = createDialogFactory();
        // The feedback dialog presenter is built here and attached to the card, so the card owns
        // it. It takes the activity and lifecycle from the same view module as the card's own
        // presenter.
        FeedbackOptionsPresenter feedbackPresenter = new FeedbackOptionsPresenter();
        feedbackPresenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        feedbackPresenter.mActivity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
        feedbackPresenter.externalActionHandler = provideExternalActionHandler();
        feedbackPresenter.dialogFactory = createDialogFactory();
        feedbackPresenter.mUserDetails = getUserDetails();
        feedbackPresenter.clubRepository = createClubRepository();
        // Runs after every field of feedbackPresenter has been assigned, so anything the members
        // injector reads from the presenter is already set. Moving this call above the assignments
        // would expose unset fields to it.
        FeedbackOptionsPresenter_MembersInjector.injectClub(feedbackPresenter);
        card.feedbackDialogPresenter = feedbackPresenter;
    }

    @Override
    public final void injectBLEDeviceScannerDialog(BLEDeviceScannerDialog dialog) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        dialog.accentColor = color;
        DimensionConverter converter = applicationComponent.dimensionConverter();
        Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
        dialog.dimensionConverter = converter;
    }

    /**
     * Builds a ZallaFenPulse from club features, the package manager, the resource retriever and
     * user details. It fails with a NullPointerException if the parent component returns null for
     * the package manager or the resource retriever.
     */
    public final ZallaFenPulse createZallaFenPulse() {
        ZallaFenPulse pulse = new ZallaFenPulse();
        pulse.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.packageManager();
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        pulse.packageManager = manager;
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        pulse.resourceRetriever = retriever;
        pulse.userDetails = getUserDetails();
        return pulse;
    }

    @Override
    public final void injectChallengeCard(ChallengeCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        ChallengeCardPresenter presenter = new ChallengeCardPresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        // The model is given user details and a challenge requester before it is set on the
        // presenter, so the presenter never sees a half-built model.
        ChallengeCardModel model = new ChallengeCardModel();
        model.userDetails = getUserDetails();
        model.challengeRequester = createChallengeRequester();
        presenter.mModel = model;
        presenter.mNavigator = createNavigator();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.mResourceRetriever = retriever;
        presenter.mUserDetails = getUserDetails();
        presenter.mClubFeatures = createClubFeatures();
        card.presenter = presenter;
        card.mUserDetails = getUserDetails();
        card.mClubFeatures = createClubFeatures();
    }

    @Override
    public final void injectMyCoachSelectorView(MyCoachSelectorView view) {
        view.mUserDetails = getUserDetails();
        view.userSettingsMapper = new UserSettingsPrefsDataMapper();
    }

    @Override
    public final void injectChallengeLeaderboardHeaderItemViewHolder(ChallengeLeaderboardHeaderItemViewHolder holder) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        holder.accentColor = color;
        holder.imageLoader = createImageLoader();
    }

    @Override
    public final void injectBrandAwareNavigationFab(BrandAwareNavigationFab fab) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        fab.accentColor = color;
    }

    /**
     * Each call returns a new detector bound to the application context from the parent component,
     * not the view's context.
     */
    public final NetworkDetector createNetworkDetector() {
        NetworkDetector detector = new NetworkDetector();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        detector.context = context;
        return detector;
    }

    @Override
    public final void injectCommunityComposeItemViewHolder(CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder holder) {
        CommunityComposeItemPresenter presenter = new CommunityComposeItemPresenter();
        presenter.mUserDetails = getUserDetails();
        presenter.mNavigator = createNavigator();
        presenter.homeCommunityBus = new HomeCommunityBus();
        holder.mCommunityComposeItemPresenter = presenter;
        holder.mImageLoader = createImageLoader();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        holder.accentColor = color;
    }

    @Override
    public final void injectStatisticsCard(StatisticsCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        // The distance unit and distance converter both go to the presenter. The unit must be
        // non-null or injection stops here.
        StatisticsCardPresenter presenter = new StatisticsCardPresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        DistanceUnit unit = applicationComponent.distanceUnit();
        Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
        presenter.distanceUnit = unit;
        presenter.distanceConverter = provideDistanceConverter();
        presenter.mClubFeatures = createClubFeatures();
        presenter.mUserDetails = getUserDetails();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        // The interactor only receives a user profile requester; the presenter owns it.
        StatisticsCardRetrieveInteractor interactor = new StatisticsCardRetrieveInteractor();
        interactor.userProfileRequester = createUserProfileRequester();
        presenter.statisticsCardRetrieveInteractor = interactor;
        card.presenter = presenter;
        card.mUserDetails = getUserDetails();
        card.mClubFeatures = createClubFeatures();
    }

    @Override
    public final void injectCardioDataCollectionView(CardioDataCollectionView view) {
        view.durationFormatter = provideDurationFormatter();
    }

    @Override
    public final void injectImage(CoachSelectedClientImage image) {
        CoachSelectedClientImagePresenter presenter = new CoachSelectedClientImagePresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        Objects.requireNonNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.mResourceRetriever = retriever;
        createImageLoader();
        FitnessLibraryNavigationModule navigationModule = this.fitnessLibraryNavigationModule;
        Navigator navigator = createNavigator();
        FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory.provideCoachNavigator(navigationModule, navigator);
        presenter.coachNavigator = navigator;
        presenter.mUserDetails = getUserDetails();
        image.presenter = presenter;
        image.mImageLoader = createImageLoader();
    }

    /**
     * Builds a PlanDefinitionMapper with an activity mapper and the resource retriever. Each call
     * yields a new mapper.
     */
    public final PlanDefinitionMapper createPlanDefinitionMapper() {
        PlanDefinitionMapper mapper = new PlanDefinitionMapper();
        mapper.activityMapper = createActivityMapper();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        return mapper;
    }

    @Override
    public final void injectBrandAwareChip(BrandAwareChip chip) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        chip.primaryColor = color;
    }

    @Override
    public final void injectNoContentView(NoContentView view) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        view.primaryColor = color;
    }

    @Override
    public final void injectTipCard(TipCard card) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.primaryColor = color;
    }

    @Override
    public final void injectWelriNexHeaderCard(WelriNexHeaderCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        WelriNexHeaderCardPresenter presenter = new WelriNexHeaderCardPresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.coachDetailsBus = new CoachDetailsBus();
        presenter.clubFeatures = createClubFeatures();
        card.presenter = presenter;
        card.imageLoader = createImageLoader();
    }

    /**
     * The report presenter takes its context from the view module, not from the application
     * component, so it is tied to the current screen. It also gets its own Retrofit client, built
     * by createRetrofitApiClient.
     */
    public final ReportPresenter createReportPresenter() {
        ReportPresenter presenter = new ReportPresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.context = ViewModule_ProvidesContextFactory.provideContext(viewModule);
        presenter.dialogFactory = createDialogFactory();
        presenter.retrofitApiClient = createRetrofitApiClient();
        return presenter;
    }

    @Override
    public final void injectClubMemberProductCard(ClubMemberProductCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        // The presenter gets a new MemberPermissionsRepository and ClubMemberCreditMapper on every
        // call, so no state is shared between product cards through these objects.
        ClubMemberProductCardPresenter presenter = new ClubMemberProductCardPresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.clubMemberCreditApiRequester = createClubMemberCreditApiRequester();
        presenter.mUserDetails = getUserDetails();
        presenter.memberPermissionsRepository = new MemberPermissionsRepository();
        presenter.clientRepository = createCoachClientRepository();
        createClubFeatures();
        presenter.clubMemberCreditMapper = new ClubMemberCreditMapper();
        card.presenter = presenter;
        card.mUserDetails = getUserDetails();
    }

    @Override
    public final void injectBrandAwareStepsProgressIndicator(BrandAwareStepsProgressIndicator indicator) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        indicator.primaryColor = color;
    }

    @Override
    public final void injectCoachUserProfileCard(CoachUserProfileCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        CoachUserProfilePresenter presenter = new CoachUserProfilePresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        // A new ProfilePickerBus is created for each injected card.
        presenter.profilePickerBus = new ProfilePickerBus();
        presenter.userDetails = getUserDetails();
        card.presenter = presenter;
        card.imageLoader = createImageLoader();
    }

    @Override
    public final void injectHistoryListItem(ActivityHistoryListItemViewHolder holder) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        holder.primaryColor = color;
        // A new ActivityHistoryBus is created per view holder.
        holder.activityHistoryBus = new ActivityHistoryBus();
    }

    /**
     * Each call builds a new client and a new networking factory. The factory is given user
     * details, the application context, a credentials provider and new certificate-transparency
     * and app-information providers, and is set on the client next to the monolith Retrofit
     * factory. A null application context stops construction here.
     */
    public final RetrofitApiClient createRetrofitApiClient() {
        RetrofitApiClient client = new RetrofitApiClient();
        MicroservicesNetworkingFactory factory = new MicroservicesNetworkingFactory();
        factory.userDetails = getUserDetails();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        factory.context = context;
        factory.userCredentialsProvider = getUserCredentialsProvider();
        factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
        factory.appInformationProvider = new AppInformationProvider();
        client.networkingFactory = factory;
        client.retrofitFactory = createMonolithRetrofitFactory();
        return client;
    }

    @Override
    public final void injectDiaryDaySingleActivitiesViewHolder(DiaryDaySingleActivitiesDelegateAdapter.ViewHolder holder) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        holder.mPrimaryColor = color;
        holder.mImageLoader = createImageLoader();
    }

    @Override
    public final void injectJoinedGroupsCard(JoinedGroupsCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.mAccentColor = color;
        card.mNavigator = createNavigator();
    }

    @Override
    public final void injectBrandAwareCircledCharacter(BrandAwareCircledCharacter character) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        character.primaryColor = color;
    }

    @Override
    public final void injectNoteCard(ActivityNoteCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        ActivityNoteCardPresenter presenter = new ActivityNoteCardPresenter();
        // The note card presenter only gets a lifecycle; nothing else is injected into it.
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        card.presenter = presenter;
    }
}
