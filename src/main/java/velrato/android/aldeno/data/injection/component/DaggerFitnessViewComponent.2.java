package velrato.android.aldeno.data.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton;
import velrato.android.common.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.features.achievements.presentation.AchievementBus;
import velrato.android.features.achievements.presentation.view.AchievementViewHolder;
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton;
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoHeartRateController;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseHeartRateController;
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor;
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView;
import velrato.android.aldeno.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleApiResponseParser;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventApiResponseParser;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.aldeno.domain.model.schedule.ScheduleEventMapper;
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubDetailServiceItemViewHolder;
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.model.IntakeModel;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.IntakeCard;
import velrato.android.aldeno.presentation.screen.coach.client.goal.CoachClientGoalInteractor;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayHeaderDelegateAdapter;
import velrato.android.aldeno.presentation.screen.onboarding.pro.view.ProSubscriptionCard;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.ixretix._page.group.SearchGroupsBus;
import velrato.android.aldeno.presentation.screen.ixretix._page.group.view.SearchGroupsItemAdapter;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.userlist.view.UserListItemViewHolder;
import velrato.android.aldeno.presentation.widget.card.coachfinder.skills.presenter.CoachSkillsCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coachfinder.skills.view.CoachSkillsCard;
import velrato.android.aldeno.presentation.widget.card.explore.challenge.ChallengeExploreItemInteractor;
import velrato.android.aldeno.presentation.widget.card.explore.challenge.presenter.ChallengeExploreCardPresenter;
import velrato.android.aldeno.presentation.widget.card.explore.challenge.view.ChallengeExploreCard;
import velrato.android.aldeno.presentation.widget.card.explore.event.model.EventExploreItemInteractor;
import velrato.android.aldeno.presentation.widget.card.explore.event.presenter.EventExploreCardPresenter;
import velrato.android.aldeno.presentation.widget.card.explore.event.view.EventExploreCard;
import velrato.android.aldeno.presentation.widget.card.explore.event.view.EventExploreCardAdapter;
import velrato.android.aldeno.presentation.widget.card.fitnessapp.presenter.FitnessAppCardPresenter;
import velrato.android.aldeno.presentation.widget.card.fitnessapp.view.FitnessAppCard;
import velrato.android.aldeno.presentation.widget.card.history.HistoryCardBus;
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardMapper;
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardModel;
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardRepository;
import velrato.android.aldeno.presentation.widget.card.history.presenter.HistoryCardPresenter;
import velrato.android.aldeno.presentation.widget.card.history.view.HistoryCard;
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationItemView;
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamItemDefaultDelegateAdapter;
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model.StreamItemLikeInteractor;
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor;
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.presenter.StreamItemBasePresenter;

import java.util.Objects;

// Dagger component that injects fitness views, cards and their presenters.
@DaggerGenerated
public final class DaggerFitnessViewComponent implements FitnessViewComponent {
    /**
     * Source of app-wide values such as colors, units, resources and Context; every getter read
     * from it is null-checked before use.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Supplies the lifecycle handed to presenters and widgets that need to follow the hosting
     * view.
     */
    public final ViewModule viewModule;

    /**
     * Builds a fresh requester on every call, with its own API client, parsers and mappers, so
     * callers never share one instance.
     */
    public final SocialUpdateRequester getSocialUpdateRequester() {
        SocialUpdateRequester requester = new SocialUpdateRequester();
        requester.apiClient = createApiClient();
        requester.socialUpdateApiResponseParser = new SocialUpdateApiResponseParser();
        requester.socialUpdateDetailApiResponseParser = new SocialUpdateDetailApiResponseParser();
        requester.socialUpdateMapper = new SocialUpdateMapper();
        requester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        requester.userCompactMapper = new UserCompactMapper();
        return requester;
    }

    /**
     * Fills the card's fields and builds its presenter, with the presenter's interactor wired
     * before the presenter is assigned to the card.
     */
    @Override
    public final void injectChallengeExploreCard(ChallengeExploreCard challengeExploreCard) {
        AccentColor color = applicationComponent.getAccentColor();
        // The component contract forbids a null here; failing now with NullPointerException beats
        // a card that crashes later while drawing.
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        challengeExploreCard.accentColor = color;
        ChallengeExploreCardPresenter presenter = new ChallengeExploreCardPresenter();
        // Ties the presenter to the view lifecycle from viewModule so its work follows the hosting
        // view.
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        ChallengeExploreItemInteractor interactor = new ChallengeExploreItemInteractor();
        interactor.challengeRequester = createChallengeRequester();
        // getUserDetails() returns a new object per call, so the interactor and the card each hold
        // their own UserDetails.
        interactor.userDetails = getUserDetails();
        presenter.interactor = interactor;
        presenter.navigator = createNavigator();
        presenter.analyticsInteractor = createAnalyticsInteractor();
        challengeExploreCard.presenter = presenter;
        challengeExploreCard.userDetails = getUserDetails();
        challengeExploreCard.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectSearchGroupsItemViewHolder(
        SearchGroupsItemAdapter.ViewHolder searchGroupsItemViewHolder) {
        searchGroupsItemViewHolder.imageLoader = createImageLoader();
        searchGroupsItemViewHolder.groupsBus = new SearchGroupsBus();
    }

    /**
     * Wires the workout-completed view, including the heart-rate interactor with separate Pulse
     * and Go controllers.
     */
    @Override
    public final void injectWorkoutCompleted(WorkoutCompletedView workoutCompletedView) {
        workoutCompletedView.activityAudioPlayer = createActivityAudioPlayer();
        workoutCompletedView.activityDurationCalculator = new ActivityDurationCalculator();
        PrimaryColor color = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        workoutCompletedView.primaryColor = color;
        // The navigator needs club features and an external action handler before the view can use
        // it.
        NavigatorZallaFen navigatorZallaFen = new NavigatorZallaFen();
        navigatorZallaFen.clubFeatures = createClubFeatures();
        navigatorZallaFen.externalActionHandler = provideExternalActionHandler();
        workoutCompletedView.navigator = navigatorZallaFen;
        workoutCompletedView.userDetails = getUserDetails();
        // Summary options need resources, duration calculation and formatting, and user details to
        // build their text.
        TrainingSummaryOptionsInteractor summaryOptionsInteractor = new TrainingSummaryOptionsInteractor();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        summaryOptionsInteractor.resourceRetriever = retriever;
        summaryOptionsInteractor.activityDurationCalculator = new ActivityDurationCalculator();
        summaryOptionsInteractor.durationFormatter = provideDurationFormatter();
        summaryOptionsInteractor.userDetails = getUserDetails();
        workoutCompletedView.trainingSummaryOptionsInteractor = summaryOptionsInteractor;
        workoutCompletedView.clubFeatures = createClubFeatures();
        // The interactor holds the device objects directly and also through the two controllers
        // built below.
        ZallaFenHeartRateInteractor heartRateInteractor = new ZallaFenHeartRateInteractor();
        heartRateInteractor.zallaFenGo = getZallaFenGo();
        heartRateInteractor.zallaFenPulse = createZallaFenPulse();
        // The Pulse controller gets its own device object and the app Context; a null Context is
        // rejected here.
        ZallaFenPulseHeartRateController pulseController = new ZallaFenPulseHeartRateController();
        pulseController.zallaFenPulse = createZallaFenPulse();
        Context pulseContext = applicationComponent.getContext();
        Objects.requireNonNull(pulseContext, "Cannot return null from a non-@Nullable component method");
        pulseController.context = pulseContext;
        heartRateInteractor.pulseHeartRateController = pulseController;
        // Same wiring as the Pulse controller, for the Go device.
        ZallaFenGoHeartRateController goController = new ZallaFenGoHeartRateController();
        goController.zallaFenGo = getZallaFenGo();
        Context goContext = applicationComponent.getContext();
        Objects.requireNonNull(goContext, "Cannot return null from a non-@Nullable component method");
        goController.context = goContext;
        heartRateInteractor.goHeartRateController = goController;
        workoutCompletedView.zallaFenHeartRateInteractor = heartRateInteractor;
        workoutCompletedView.networkDetector = createNetworkDetector();
    }

    /**
     * The presenter takes the primary color while the card takes the accent color; both must be
     * non-null.
     */
    @Override
    public final void injectFitnessAppCard(FitnessAppCard fitnessAppCard) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        fitnessAppCard.accentColor = accentColor;
        FitnessAppCardPresenter presenter = new FitnessAppCardPresenter();
        presenter.navigator = createNavigator();
        presenter.clubRepository = createClubRepository();
        PrimaryColor primaryColor = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        presenter.primaryColor = primaryColor;
        fitnessAppCard.presenter = presenter;
        fitnessAppCard.clubFeatures = createClubFeatures();
        fitnessAppCard.imageLoader = createImageLoader();
    }

    /**
     * Builds a stream item presenter with a like interactor and a likers interactor. Each gets its
     * own SocialUpdateRequester, because getSocialUpdateRequester() builds a new one per call.
     */
    public final StreamItemBasePresenter getStreamItemBasePresenter() {
        StreamItemBasePresenter presenter = new StreamItemBasePresenter();
        presenter.navigator = createNavigator();
        StreamItemLikeInteractor likeInteractor = new StreamItemLikeInteractor();
        likeInteractor.messageRequester = createMessageRequester();
        likeInteractor.socialUpdateRequester = getSocialUpdateRequester();
        presenter.likeInteractor = likeInteractor;
        StreamItemLikersInteractor likersInteractor = new StreamItemLikersInteractor();
        likersInteractor.userDetails = getUserDetails();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        // Likers text is built from resources, so a missing ResourceRetriever fails here rather
        // than while rendering.
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        likersInteractor.resourceRetriever = retriever;
        likersInteractor.socialUpdateRequester = getSocialUpdateRequester();
        likersInteractor.messageRequester = createMessageRequester();
        presenter.likersInteractor = likersInteractor;
        return presenter;
    }

    @Override
    public final void injectViewHolder(AchievementViewHolder achievementViewHolder) {
        achievementViewHolder.bus = new AchievementBus();
    }

    @Override
    public final void injectProSubscriptionCard(ProSubscriptionCard proSubscriptionCard) {
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        proSubscriptionCard.accentColor = color;
    }

    @Override
    public final void injectCoachSkillsCard(CoachSkillsCard coachSkillsCard) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        coachSkillsCard.accentColor = accentColor;
        CoachSkillsCardPresenter presenter = new CoachSkillsCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.coachDetailsBus = new CoachDetailsBus();
        coachSkillsCard.presenter = presenter;
        PrimaryColor primaryColor = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        coachSkillsCard.primaryColor = primaryColor;
    }

    @Override
    public final void injectBrandAwareSubHeaderView(
        BrandAwareSubHeaderView brandAwareSubHeaderView) {
        PrimaryColor color = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        brandAwareSubHeaderView.primaryColor = color;
    }

    /**
     * Returns a density interactor whose ActivityFactory holds the user's velocity, distance and
     * weight units; any null unit fails fast.
     */
    public final TrainingSettingsDisplayDensityInteractor getTrainingSettingsDisplayDensityInteractor(
        ) {
        TrainingSettingsDisplayDensityInteractor interactor = new TrainingSettingsDisplayDensityInteractor();
        // The factory needs both repositories, the units, and the calorie and duration calculators
        // before it can build activities.
        ActivityFactory factory = new ActivityFactory();
        factory.definitionRepository = createActivityDefinitionRepository();
        factory.activityRepository = createActivityRepository();
        VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
        Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
        factory.velocityUnit = velocityUnit;
        DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
        Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
        factory.distanceUnit = distanceUnit;
        WeightUnit weightUnit = applicationComponent.getWeightUnit();
        Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
        factory.weightUnit = weightUnit;
        factory.userDetails = getUserDetails();
        factory.activityCalorieCalculator = createActivityCalorieCalculator();
        factory.activityDurationCalculator = new ActivityDurationCalculator();
        interactor.activityFactory = factory;
        // The interactor and the factory each get their own UserDetails instance.
        interactor.userDetails = getUserDetails();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = retriever;
        return interactor;
    }

    /**
     * The address form presenter only needs resources, which must be non-null.
     */
    @Override
    public final void injectCoachClientAddressForm(CoachClientAddressForm coachClientAddressForm) {
        ClientAddressPresenter presenter = new ClientAddressPresenter();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        coachClientAddressForm.presenter = presenter;
    }

    @Override
    public final void injectHistoryGraphItem(ActivityHistoryGraphItemViewHolder historyGraphItem) {
        PrimaryColor color = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        historyGraphItem.primaryColor = color;
        getUserDetails();
        historyGraphItem.activityHistoryBus = new ActivityHistoryBus();
    }

    /**
     * Builds the event card's presenter chain: requester, then retrieve interactor, then item
     * interactor, then presenter. Each object is set on its parent only after it is fully built.
     */
    @Override
    public final void injectEventExploreCard(EventExploreCard eventExploreCard) {
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        eventExploreCard.accentColor = color;
        EventExploreCardPresenter presenter = new EventExploreCardPresenter();
        // The presenter follows the view lifecycle from viewModule.
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        EventExploreItemInteractor itemInteractor = new EventExploreItemInteractor();
        ScheduleRetrieveInteractor retrieveInteractor = new ScheduleRetrieveInteractor();
        // The schedule requester is given the legacy API client, the Retrofit client, a detail
        // parser and a date formatter.
        ScheduleRequester requester = new ScheduleRequester();
        requester.apiClient = createApiClient();
        new ScheduleApiResponseParser();
        new ScheduleEventApiResponseParser();
        requester.scheduleEventDetailApiResponseParser = new ScheduleEventDetailApiResponseParser();
        requester.dateFormatter = new DateFormatter();
        requester.retrofitApiClient = createRetrofitApiClient();
        retrieveInteractor.requester = requester;
        itemInteractor.retrieveInteractor = retrieveInteractor;
        // Maps schedule events to activity definitions through the definition repository.
        ScheduleEventMapper mapper = new ScheduleEventMapper();
        mapper.activityDefinitionRepository = createActivityDefinitionRepository();
        itemInteractor.eventMapper = mapper;
        itemInteractor.userDetails = getUserDetails();
        itemInteractor.clubFeatures = createClubFeatures();
        presenter.interactor = itemInteractor;
        presenter.navigator = createNavigator();
        presenter.analyticsInteractor = createAnalyticsInteractor();
        eventExploreCard.presenter = presenter;
        eventExploreCard.clubFeatures = createClubFeatures();
        // The adapter loads event images, so it gets its own image loader.
        EventExploreCardAdapter adapter = new EventExploreCardAdapter();
        adapter.imageLoader = createImageLoader();
        eventExploreCard.adapter = adapter;
    }

    @Override
    public final void injectClubSharingButton(ClubSharingButton clubSharingButton) {
        // The button only needs the view lifecycle.
        clubSharingButton.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    }

    /**
     * Builds credentials from fresh user details and the application Context, which must be
     * non-null.
     */
    public final UserCredentialsProvider getUserCredentialsProvider() {
        UserCredentialsProvider provider = new UserCredentialsProvider();
        provider.userDetails = getUserDetails();
        Context context = applicationComponent.getApplicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        provider.context = context;
        return provider;
    }

    /**
     * Wires the history card: repository, then model, then presenter, then card.
     */
    @Override
    public final void injectHistoryCard(HistoryCard historyCard) {
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        historyCard.accentColor = color;
        HistoryCardPresenter presenter = new HistoryCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        HistoryCardModel model = new HistoryCardModel();
        // The repository maps history items and reads the current user.
        HistoryCardRepository repository = new HistoryCardRepository();
        repository.mapper = new HistoryCardMapper();
        repository.userDetails = getUserDetails();
        model.repository = repository;
        presenter.model = model;
        presenter.historyCardBus = new HistoryCardBus();
        presenter.navigator = createNavigator();
        historyCard.presenter = presenter;
        historyCard.userDetails = getUserDetails();
        historyCard.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectNavigationItemView(NavigationItemView navigationFabItemView) {
        // Navigation items are colored with the accent color and report their use through
        // analytics.
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        navigationFabItemView.accentColor = color;
        navigationFabItemView.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * Wires the intake card. The presenter reads medical info through the model, builds new
     * medical info with the factory, and reads goals through two paths.
     */
    @Override
    public final void injectIntakeCard(IntakeCard intakeCard) {
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        intakeCard.accentColor = color;
        IntakePresenter presenter = new IntakePresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        IntakeModel model = new IntakeModel();
        model.medicalInfoRepository = createMedicalInfoRepository();
        // Medical info records are mapped with help from the coach client repository.
        MedicalInfoDataMapper mapper = new MedicalInfoDataMapper();
        mapper.coachClientRepository = createCoachClientRepository();
        mapper.mapper = new MedicalInfoMapper();
        model.dataMapper = mapper;
        getUserDetails();
        presenter.model = model;
        presenter.navigator = createNavigator();
        // The factory and the data mapper each get their own coach client repository instance.
        MedicalInfoFactory factory = new MedicalInfoFactory();
        factory.coachClientRepository = createCoachClientRepository();
        presenter.factory = factory;
        presenter.clubFeatures = createClubFeatures();
        presenter.goalInteractor = provideGoalRetrieveInteractor();
        // The goal interactor combines medical info with goal retrieval for the client.
        CoachClientGoalInteractor interactor = new CoachClientGoalInteractor();
        interactor.medicalInfoRepository = createMedicalInfoRepository();
        interactor.goalRetrieveInteractor = provideGoalRetrieveInteractor();
        presenter.clientGoalInteractor = interactor;
        presenter.analyticsInteractor = createAnalyticsInteractor();
        intakeCard.presenter = presenter;
    }

    @Override
    public final void injectUserListItemViewHolder(
        UserListItemViewHolder userListItemViewHolder) {
        userListItemViewHolder.imageLoader = createImageLoader();
        userListItemViewHolder.userListBus = new UserListBus();
    }

    /**
     * Builds a new UserDetails on each call, with application Context, resources and a weight
     * converter; no instance is cached.
     */
    public final UserDetails getUserDetails() {
        UserDetails details = new UserDetails();
        Context context = applicationComponent.getApplicationContext();
        // A null application Context from the component fails here with NullPointerException.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        details.context = context;
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        details.resourceRetriever = retriever;
        details.weightConverter = new WeightConverter();
        return details;
    }

    /**
     * Wires a default stream item view holder. The base presenter comes from
     * getStreamItemBasePresenter(), so each holder gets its own instance.
     */
    @Override
    public final void injectStreamItemDefaultViewHolder(
        StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder streamItemDefaultViewHolder) {
        streamItemDefaultViewHolder.deeplinkHandler = createDeeplinkHandler();
        streamItemDefaultViewHolder.imageLoader = createImageLoader();
        streamItemDefaultViewHolder.userDetails = getUserDetails();
        streamItemDefaultViewHolder.clubFeatures = createClubFeatures();
        streamItemDefaultViewHolder.streamItemBasePresenter = getStreamItemBasePresenter();
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        streamItemDefaultViewHolder.accentColor = color;
        streamItemDefaultViewHolder.reportPresenter = createReportPresenter();
        streamItemDefaultViewHolder.navigator = createNavigator();
        // Client is an inner class, so it must be created through the requester instance it
        // belongs to.
        VimeoMetaDetailRequester requester = new VimeoMetaDetailRequester();
        requester.client = requester.new Client();
        streamItemDefaultViewHolder.vimeoMetaDetailRequester = requester;
        provideExternalActionHandler();
    }

    @Override
    public final void injectClubDetailServiceItemViewHolder(
        ClubDetailServiceItemViewHolder clubDetailServiceItemViewHolder) {
        createImageLoader();
        // Fails with NullPointerException if no view holder is passed in.
        Objects.requireNonNull(clubDetailServiceItemViewHolder);
        // Service items use only the accent color.
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        clubDetailServiceItemViewHolder.accentColor = color;
    }

    @Override
    public final void injectBrandAwareRoundedButton(
        BrandAwareRoundedButton brandAwareRoundedButton) {
        // The button takes the brand's accent color, which must be non-null.
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        brandAwareRoundedButton.accentColor = color;
    }

    @Override
    public final void injectDiaryDayHeaderViewHolder(
        DiaryDayHeaderDelegateAdapter.ViewHolder diaryDayHeaderViewHolder) {
        // The diary day header is tinted with the accent color, which must be non-null.
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        diaryDayHeaderViewHolder.accentColor = color;
    }
}
