/*
 * Wires the app's fragments by hand. Each inject method builds a presenter and its collaborators
 * with new, fills their public fields and assigns the results to the fragment, taking common
 * pieces such as UserDetails, Navigator and ApiClient from the factory methods below. The
 * factories call one another freely and cache nothing, so one request can fan out into dozens of
 * objects. Values read from ApplicationComponent pass through Objects.requireNonNull, so a null
 * there throws a NullPointerException partway through injection, leaving fields already assigned
 * in place. A component must come from Builder before any inject method is called.
 */
package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDurationInteractor;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.aldeno.data.barcode.BarcodeImageGenerator;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideProNavigatorFactory;
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester;
import velrato.android.aldeno.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.aldeno.domain.api.challenge.response.ChallengeRankingApiResponseParser;
import velrato.android.aldeno.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.aldeno.domain.model.challenge.ChallengeMapper;
import velrato.android.aldeno.domain.model.challengeranking.ChallengeRankingMapper;
import velrato.android.aldeno.domain.prefs.TabTipPrefsInteractor;
import velrato.android.aldeno.domain.reporting.BlockUserInteractor;
import velrato.android.aldeno.presentation.navigation.DeeplinkBus;
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.activity.player.presenter.ActivityPlayerPagePresenter;
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerPageFragment;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.presenter.ChallengeLeaderboardPresenter;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.model.ChallengeUpdatesRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.presenter.ChallengeUpdatesPresenter;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.presenter.CheckInBarcodePresenter;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment;
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus;
import velrato.android.aldeno.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus;
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelList;
import velrato.android.aldeno.presentation.screen.coach.client.activate.WebViewAuthFragment;
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.basicinfo.AddClientBasicInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment;
import velrato.android.aldeno.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.account.presenter.CoachClientAccountPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.account.view.CoachClientAccountFragment;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.CoachClientCoachingFragment;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment;
import velrato.android.aldeno.presentation.screen.coach.client.plan.presenter.CoachClientPlanPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.plan.view.CoachClientPlanFragment;
import velrato.android.aldeno.presentation.screen.coach.home.account.presenter.CoachHomeAccountPresenter;
import velrato.android.aldeno.presentation.screen.coach.home.account.view.CoachHomeAccountFragment;
import velrato.android.aldeno.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.aldeno.presentation.screen.coach.home.clients.presenter.CoachHomeClientListPresenter;
import velrato.android.aldeno.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment;
import velrato.android.aldeno.presentation.screen.coach.home.library.presenter.CoachHomeLibraryPresenter;
import velrato.android.aldeno.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment;
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.aldeno.presentation.screen.coach.register.basicinfo.presenter.RegisterCoachBasicInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment;
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus;
import velrato.android.aldeno.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter;
import velrato.android.aldeno.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.aldeno.presentation.screen.home.community.HomeCommunityBus;
import velrato.android.aldeno.presentation.screen.home.community.model.HomeCommunityRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.home.community.presenter.HomeCommunityPresenter;
import velrato.android.aldeno.presentation.screen.home.community.view.HomeCommunityFragment;
import velrato.android.aldeno.presentation.screen.home.community.view.groups.model.GroupCardItemRepository;
import velrato.android.aldeno.presentation.screen.home.custom.model.ClubBannerWidgetItemRepository;
import velrato.android.aldeno.presentation.screen.home.custom.model.ClubBannerWidgetRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenClubInteractor;
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenItemMapper;
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenDefaultInteractor;
import velrato.android.aldeno.presentation.screen.home.custom.presenter.ClubBannerItemPresenter;
import velrato.android.aldeno.presentation.screen.home.custom.presenter.CustomHomeScreenPresenter;
import velrato.android.aldeno.presentation.screen.home.custom.view.ClubBannerItemFragment;
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenFragment;
import velrato.android.aldeno.presentation.screen.home.explore.presenter.HomeExplorePresenter;
import velrato.android.aldeno.presentation.screen.home.explore.view.HomeExploreFragment;
import velrato.android.aldeno.presentation.screen.home.me.presenter.HomeMePresenter;
import velrato.android.aldeno.presentation.screen.home.me.view.HomeMeFragment;
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus;
import velrato.android.aldeno.presentation.screen.home.myplan.presenter.HomeMyPlanPresenter;
import velrato.android.aldeno.presentation.screen.home.myplan.view.HomeMyPlanFragment;
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus;
import velrato.android.aldeno.presentation.screen.ixretix._page.user.presenter.SearchUsersPresenter;
import velrato.android.aldeno.presentation.screen.ixretix._page.group.presenter.SearchGroupsPresenter;
import velrato.android.aldeno.presentation.screen.ixretix._page.group.view.SearchGroupsFragment;
import velrato.android.common.domain.api.group.requester.GroupRequester;
import velrato.android.common.domain.api.group.response.GroupApiResponseParser;
import velrato.android.common.domain.api.group.response.GroupDetailApiResponseParser;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.aldeno.presentation.screen.ixretix._page.user.view.SearchUsersFragment;
import velrato.android.aldeno.presentation.screen.onboarding.birthday.view.BirthdayIntakeFragment;
import velrato.android.aldeno.presentation.screen.onboarding.coach.presenter.MyCoachBreadCrumbPresenter;
import velrato.android.aldeno.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment;
import velrato.android.aldeno.presentation.screen.onboarding.gender.view.GenderIntakeFragment;
import velrato.android.aldeno.presentation.screen.onboarding.goal.GoalIntakeFragment;
import velrato.android.aldeno.presentation.screen.onboarding.goal.presenter.GoalIntakePresenter;
import velrato.android.aldeno.presentation.screen.onboarding.height.view.HeightIntakeFragment;
import velrato.android.aldeno.presentation.screen.onboarding.name.NameIntakeFragment;
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileImageInteractor;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter.BodyCompositionPresenter;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment;
import velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.presenter.ScheduleDayPresenter;
import velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.view.ScheduleDayFragment;
import velrato.android.aldeno.presentation.screen.schedule.webview.ClubFlexibleSchedule;
import velrato.android.aldeno.presentation.screen.schedule.webview.ClubWebSchedule;
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchInteractor;
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.aldeno.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment;
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.model.CalendarDayPageInteractor;
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.presenter.CalendarDayPagePagePresenter;
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment;
import velrato.android.aldeno.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor;
import velrato.android.aldeno.presentation.widget.dialog.upgradeplan.UpgradeMembershipDialog;
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.contact.ContactRetriever;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.userfollowings.requester.UserFollowingsRequester;
import velrato.android.common.domain.api.usersearch.requester.UserSearchRequester;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppFragmentModule;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesFragmentActivityFactory;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.navigation.IProNavigator;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment;
import velrato.android.common.presentation.widget.fragment.carousel.CarouselFragment;
import velrato.android.common.presentation.widget.fragment.carousel.CarouselFragment_MembersInjector;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector;
import velrato.android.features.progress.presentation.screen.overview.metrics.presenter.ProgressMetricsPresenter;
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus;
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.FilterMuscleGroupPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment;
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroupsFragment;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause;
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.ActivityCalendarDayItemRepository;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger component for the app's fragments, and for the feature fragment components that
 * Injector.ComponentFactory serves from it. Built like DaggerFitnessActivityComponent: the
 * fragment-bound objects (its activity, the activity as Context, the fragment's own Lifecycle)
 * come from AppFragmentModule; every other dependency is built new on each request, with the
 * application-wide objects read from applicationComponent.
 */
@DaggerGenerated
public final class DaggerFitnessFragmentComponent implements FitnessFragmentComponent {
  /**
   * Read again at every use rather than cached, so each requireNonNull checks whatever the parent
   * component returns at that moment.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Read only by getProNavigator; build() fills it with a new module when the caller supplied
   * none.
   */
  public final FitnessLibraryNavigationModule navigationModule;

  /**
   * Holds the Activity taken from the module at construction. Every get() returns that same
   * object, so navigators, dialog factories, permission requesters and audio players built later
   * all refer to it.
   */
  public Provider<Activity> activityProvider;

  /**
   * Follows the same rule as activityProvider; only createImagePickerController reads it.
   */
  public Provider<FragmentActivity> fragmentActivityProvider;

  /**
   * Memoised through DoubleCheck: the first get() asks the module and later calls return that same
   * Context. The chart, list item and default home screen collaborators use it, while most other
   * objects take applicationComponent.context() instead.
   */
  public Provider<Context> contextProvider;

  /**
   * Memoised like contextProvider, so every presenter built by one component instance receives the
   * same Lifecycle object.
   */
  public Provider<Lifecycle> lifecycleProvider;

  /**
   * provideActivity and provideFragmentActivity run here, during construction, while the context
   * and lifecycle factories run only on the first get(). build() always passes all three arguments
   * non-null.
   */
  public DaggerFitnessFragmentComponent(AppFragmentModule module, FitnessLibraryNavigationModule navigationModule, ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    this.navigationModule = navigationModule;
    // InstanceFactory.create rejects a null instance, so a module that returns no activity fails
    // the constructor itself.
    this.activityProvider = InstanceFactory.create(AppFragmentModule_ProvidesActivityFactory.provideActivity(module));
    this.fragmentActivityProvider = InstanceFactory.create(AppFragmentModule_ProvidesFragmentActivityFactory.provideFragmentActivity(module));
    this.contextProvider = DoubleCheck.provider(new AppFragmentModule_ProvidesContextFactory(module));
    this.lifecycleProvider = DoubleCheck.provider(new AppFragmentModule_ProvidesLifecycleFactory(module));
  }

  /**
   * Returns an empty Builder; build() insists on the fragment module and the application
   * component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the player page: a presenter holding a detail interactor, a history interactor and two
   * navigators, plus an equipment adapter and a dialog factory set straight on the fragment.
   */
  @Override
  public void inject(ActivityPlayerPageFragment activityPlayerPageFragment) {
    ActivityPlayerPagePresenter activityPlayerPagePresenter = new ActivityPlayerPagePresenter();
    activityPlayerPagePresenter.lifecycle = lifecycleProvider.get();
    ActivityDetailInteractor activityDetailInteractor = new ActivityDetailInteractor();
    // The detail and history interactors each call createActivityRepository, so they hold two
    // repositories with two ActivityMappers rather than one shared pair.
    activityDetailInteractor.activityRepository = createActivityRepository();
    activityDetailInteractor.activityDefinitionRepository = activityDefinitionRepository();
    activityDetailInteractor.activityInstructionRepository = new ActivityInstructionRepository();
    activityDetailInteractor.activityEquipmentMapper = new ActivityEquipmentMapper();
    // activityFactory adds another definition repository and another activity repository of its
    // own, separate from the two just assigned.
    activityDetailInteractor.activityFactory = activityFactory();
    activityPlayerPagePresenter.activityInteractor = activityDetailInteractor;
    ActivityHistoryInteractor activityHistoryInteractor = new ActivityHistoryInteractor();
    activityHistoryInteractor.activityRepository = createActivityRepository();
    activityHistoryInteractor.userDetails = createUserDetails();
    activityPlayerPagePresenter.activityHistoryInteractor = activityHistoryInteractor;
    activityPlayerPagePresenter.userDetails = createUserDetails();
    // getProNavigator and createNavigator each build a Navigator, so proNavigator and navigator
    // are two distinct objects bound to the same Activity.
    activityPlayerPagePresenter.proNavigator = getProNavigator();
    activityPlayerPagePresenter.navigator = createNavigator();
    activityPlayerPageFragment.presenter = activityPlayerPagePresenter;
    // The equipment adapter goes on the fragment, not the presenter, with an image loader of its
    // own.
    ActivityDetailEquipmentAdapter activityDetailEquipmentAdapter = new ActivityDetailEquipmentAdapter();
    activityDetailEquipmentAdapter.imageLoader = createImageLoader();
    activityPlayerPageFragment.equipmentAdapter = activityDetailEquipmentAdapter;
    activityPlayerPageFragment.dialogFactory = dialogFactory();
  }

  /**
   * No presenter here: the fragment itself gets user details and an analytics interactor, which
   * carries further UserDetails and club features of its own.
   */
  @Override
  public void inject(BirthdayIntakeFragment birthdayIntakeFragment) {
    birthdayIntakeFragment.userDetails = createUserDetails();
    birthdayIntakeFragment.analyticsInteractor = provideAnalyticsInteractor();
  }

  /**
   * Builds the body composition screen. createBodyMetricUnitSystemConverter runs six times here:
   * four direct calls, plus once each inside createBodyMetricRepository and
   * createTimeFrameSelector. Each run brings a new definition repository and two new UserDetails.
   */
  @Override
  public void inject(BodyCompositionFragment bodyCompositionFragment) {
    BodyCompositionPresenter bodyCompositionPresenter = new BodyCompositionPresenter();
    bodyCompositionPresenter.lifecycle = lifecycleProvider.get();
    // The two ZallaFen objects are built alike but separately, each with its own ClubFeatures and
    // UserDetails.
    bodyCompositionPresenter.zallaFenOnyx = createZallaFenOnyx();
    bodyCompositionPresenter.zallaFenOnyxSe = createZallaFenOnyxSe();
    // A new SyncBus per presenter, as in every other inject method that sets one.
    bodyCompositionPresenter.syncBus = new SyncBus();
    BodyCompositionInteractor bodyCompositionInteractor = new BodyCompositionInteractor();
    PieChartItemMapper pieChartItemMapper = new PieChartItemMapper();
    // Uses the memoised fragment context from contextProvider, not the application context.
    pieChartItemMapper.context = contextProvider.get();
    pieChartItemMapper.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    pieChartItemMapper.repository = createBodyMetricDefinitionRepository();
    bodyCompositionInteractor.pieChartItemMapper = pieChartItemMapper;
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    bodyCompositionInteractor.resourceRetriever = resourceRetriever;
    BodyCompositionListItemMapper bodyCompositionListItemMapper = new BodyCompositionListItemMapper();
    bodyCompositionListItemMapper.context = contextProvider.get();
    bodyCompositionListItemMapper.repository = createBodyMetricDefinitionRepository();
    // Two formatters are built the same way: this one lives inside the list item mapper, and the
    // second is set on the interactor itself.
    BodyMetricValueUnitFormatter bodyMetricValueUnitFormatter = new BodyMetricValueUnitFormatter();
    bodyMetricValueUnitFormatter.durationFormatter = durationFormatter();
    bodyMetricValueUnitFormatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    bodyCompositionListItemMapper.bodyMetricValueUnitFormatter = bodyMetricValueUnitFormatter;
    bodyCompositionInteractor.bodyCompositionListItemMapper = bodyCompositionListItemMapper;
    bodyCompositionInteractor.listItemFactory = new BodyCompositionListItemFactory();
    BodyMetricValueUnitFormatter bodyMetricValueUnitFormatter2 = new BodyMetricValueUnitFormatter();
    bodyMetricValueUnitFormatter2.durationFormatter = durationFormatter();
    bodyMetricValueUnitFormatter2.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    bodyCompositionInteractor.bodyMetricValueUnitFormatter = bodyMetricValueUnitFormatter2;
    bodyCompositionInteractor.userDetails = createUserDetails();
    bodyCompositionInteractor.bodyMetricRepository = createBodyMetricRepository();
    bodyCompositionInteractor.definitionRepository = createBodyMetricDefinitionRepository();
    bodyCompositionInteractor.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    bodyCompositionPresenter.bodyCompositionInteractor = bodyCompositionInteractor;
    bodyCompositionPresenter.navigator = createNavigator();
    // createTimeFrameSelector fills the time frames before returning, so the presenter receives a
    // ready selector with its own body metric repository.
    bodyCompositionPresenter.timeFrameSelector = createTimeFrameSelector();
    bodyCompositionFragment.presenter = bodyCompositionPresenter;
  }

  /**
   * Builds the calendar day page. The fragment gets its dialog factory and user details before the
   * presenter exists; the presenter then collects diary, habit, plan instance and activity
   * collaborators, each built new.
   */
  @Override
  public void inject(CalendarDayPageFragment calendarDayPageFragment) {
    calendarDayPageFragment.dialogFactory = dialogFactory();
    calendarDayPageFragment.userDetails = createUserDetails();
    CalendarDayPagePagePresenter calendarDayPagePagePresenter = new CalendarDayPagePagePresenter();
    calendarDayPagePagePresenter.lifecycle = lifecycleProvider.get();
    CalendarDayPageInteractor calendarDayPageInteractor = new CalendarDayPageInteractor();
    DiaryVideoWorkoutItemInteractor diaryVideoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
    diaryVideoWorkoutItemInteractor.userDetails = createUserDetails();
    diaryVideoWorkoutItemInteractor.imageLoader = createImageLoader();
    calendarDayPageInteractor.diaryVideoWorkoutItemInteractor = diaryVideoWorkoutItemInteractor;
    DiaryActivityItemRepository diaryActivityItemRepository = new DiaryActivityItemRepository();
    DiaryDayInfoMapper diaryDayInfoMapper = new DiaryDayInfoMapper();
    // The resource retriever is read from the parent once for the diary mapper and again for the
    // confirmation texts, and each read is null-checked on its own.
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    diaryDayInfoMapper.resourceRetriever = resourceRetriever;
    diaryDayInfoMapper.userDetails = createUserDetails();
    diaryActivityItemRepository.mapper = diaryDayInfoMapper;
    diaryActivityItemRepository.userDetails = createUserDetails();
    calendarDayPageInteractor.diaryActivityItemRepository = diaryActivityItemRepository;
    // createDiaryEventItemInteractor gives the event interactor its own mapper, user details and
    // activity data mapper.
    calendarDayPageInteractor.diaryEventItemInteractor = createDiaryEventItemInteractor();
    calendarDayPageInteractor.clubFeatures = createClubFeatures();
    HabitRepository habitRepository = new HabitRepository();
    habitRepository.userDetails = createUserDetails();
    calendarDayPageInteractor.habitRepository = habitRepository;
    calendarDayPagePagePresenter.interactor = calendarDayPageInteractor;
    DiaryItemClickInteractor diaryItemClickInteractor = new DiaryItemClickInteractor();
    diaryItemClickInteractor.navigator = createNavigator();
    diaryItemClickInteractor.activityRepository = createActivityRepository();
    diaryItemClickInteractor.userDetails = createUserDetails();
    calendarDayPagePagePresenter.diaryItemClickInteractor = diaryItemClickInteractor;
    ConfirmationTextFactory confirmationTextFactory = new ConfirmationTextFactory();
    ResourceRetriever resourceRetriever2 = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever2, "Cannot return null from a non-@Nullable component method");
    confirmationTextFactory.resourceRetriever = resourceRetriever2;
    calendarDayPagePagePresenter.confirmationTextFactory = confirmationTextFactory;
    // deletePlanInstanceInteractor carries its own duration interactor, so the presenter's
    // planInstanceDurationInteractor set below is a second, separate instance with its own plan
    // instance repository.
    calendarDayPagePagePresenter.deletePlanInstanceInteractor = deletePlanInstanceInteractor();
    calendarDayPagePagePresenter.activityRepository = createActivityRepository();
    calendarDayPagePagePresenter.activityDataMapper = createActivityDataMapper();
    calendarDayPagePagePresenter.userDetails = createUserDetails();
    calendarDayPagePagePresenter.analyticsInteractor = provideAnalyticsInteractor();
    calendarDayPagePagePresenter.planInstanceDurationInteractor = planInstanceDurationInteractor();
    // copyActivitiesInteractor also receives user details; the move interactor built next is
    // filled inline with the database, info repository, calorie calculator and data mapper only.
    calendarDayPagePagePresenter.copyActivitiesInteractor = copyActivitiesInteractor();
    MoveActivitiesInteractor moveActivitiesInteractor = new MoveActivitiesInteractor();
    // A null database stops injection here, after the presenter already holds most of its fields
    // but before the fragment receives the presenter.
    SQLiteDatabase sQLiteDatabase = applicationComponent.database();
    Objects.requireNonNull(sQLiteDatabase, "Cannot return null from a non-@Nullable component method");
    moveActivitiesInteractor.database = sQLiteDatabase;
    moveActivitiesInteractor.activityInfoRepository = activityInfoRepository();
    moveActivitiesInteractor.activityCalorieCalculator = activityCalorieCalculator();
    moveActivitiesInteractor.activityDataMapper = createActivityDataMapper();
    calendarDayPagePagePresenter.moveActivitiesInteractor = moveActivitiesInteractor;
    calendarDayPageFragment.presenter = calendarDayPagePagePresenter;
  }

  @Override
  public void inject(ChallengeLeaderboardFragment challengeLeaderboardFragment) {
    // The presenter gets a ChallengeRequester with its own ApiClient, parsers and mappers, plus
    // user details.
    ChallengeLeaderboardPresenter challengeLeaderboardPresenter = new ChallengeLeaderboardPresenter();
    challengeLeaderboardPresenter.lifecycle = lifecycleProvider.get();
    challengeLeaderboardPresenter.challengeRequester = createChallengeRequester();
    challengeLeaderboardPresenter.userDetails = createUserDetails();
    challengeLeaderboardFragment.presenter = challengeLeaderboardPresenter;
  }

  @Override
  public void inject(ChallengeUpdatesFragment challengeUpdatesFragment) {
    ChallengeUpdatesPresenter challengeUpdatesPresenter = new ChallengeUpdatesPresenter();
    challengeUpdatesPresenter.lifecycle = lifecycleProvider.get();
    // The retrieve interactor wraps a social update requester, which brings its own ApiClient;
    // BlockUserInteractor is created with no fields set.
    ChallengeUpdatesRetrieveInteractor challengeUpdatesRetrieveInteractor = new ChallengeUpdatesRetrieveInteractor();
    challengeUpdatesRetrieveInteractor.socialUpdateRequester = provideSocialUpdateRequester();
    challengeUpdatesPresenter.retrieveInteractor = challengeUpdatesRetrieveInteractor;
    challengeUpdatesPresenter.networkDetector = createNetworkDetector();
    challengeUpdatesPresenter.blockUserInteractor = new BlockUserInteractor();
    challengeUpdatesFragment.presenter = challengeUpdatesPresenter;
  }

  @Override
  public void inject(CheckInBarcodeFragment checkInBarcodeFragment) {
    // The presenter gets a new BarcodeImageGenerator, a class with no fields, and the parent's
    // DimensionConverter, which is null-checked before assignment.
    CheckInBarcodePresenter checkInBarcodePresenter = new CheckInBarcodePresenter();
    checkInBarcodePresenter.lifecycle = lifecycleProvider.get();
    checkInBarcodePresenter.barcodeImageGenerator = new BarcodeImageGenerator();
    DimensionConverter dimensionConverter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
    checkInBarcodePresenter.dimensionConverter = dimensionConverter;
    checkInBarcodeFragment.presenter = checkInBarcodePresenter;
  }

  @Override
  public void inject(ClientBasicInfoFragment clientBasicInfoFragment) {
    // The accent colour is checked and set on the fragment first. The presenter built next is not
    // given a lifecycle, unlike most presenters in this component.
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    clientBasicInfoFragment.accentColor = accentColor;
    AddClientBasicInfoPresenter addClientBasicInfoPresenter = new AddClientBasicInfoPresenter();
    addClientBasicInfoPresenter.clubFeatures = createClubFeatures();
    addClientBasicInfoPresenter.userDetails = createUserDetails();
    clientBasicInfoFragment.presenter = addClientBasicInfoPresenter;
    clientBasicInfoFragment.dialogFactory = dialogFactory();
  }

  @Override
  public void inject(ClubBannerItemFragment clubBannerItemFragment) {
    clubBannerItemFragment.imageLoader = createImageLoader();
    ClubBannerItemPresenter clubBannerItemPresenter = new ClubBannerItemPresenter();
    clubBannerItemPresenter.lifecycle = lifecycleProvider.get();
    clubBannerItemPresenter.analyticsInteractor = provideAnalyticsInteractor();
    // deeplinkHandler builds a Navigator, a FoodAppNavigator with a second Navigator and a
    // BecomeProController, an external action handler and a club repository, all for this one
    // presenter.
    clubBannerItemPresenter.deeplinkHandler = deeplinkHandler();
    clubBannerItemFragment.presenter = clubBannerItemPresenter;
  }

  @Override
  public void inject(ClubFlexibleSchedule clubFlexibleSchedule) {
    // Each schedule fragment gets its own FragmentBackStackHandlerBus; ClubWebSchedule below also
    // receives user details, which this one does not.
    clubFlexibleSchedule.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
    clubFlexibleSchedule.analyticsInteractor = provideAnalyticsInteractor();
    clubFlexibleSchedule.autologinUrlGenerator = createAutologinUrlGenerator();
  }

  @Override
  public void inject(ClubWebSchedule clubWebSchedule) {
    clubWebSchedule.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
    clubWebSchedule.analyticsInteractor = provideAnalyticsInteractor();
    clubWebSchedule.userDetails = createUserDetails();
    clubWebSchedule.autologinUrlGenerator = createAutologinUrlGenerator();
  }

  @Override
  public void inject(CoachClientAccountFragment coachClientAccountFragment) {
    CoachClientAccountPresenter presenter = new CoachClientAccountPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.clubFeatures = createClubFeatures();
    presenter.syncBus = new SyncBus();
    // MemberPermissionsRepository is created with no fields set. The unsubscribe interactor below
    // brings its own coach client repository, data mapper and a ClubMemberRequester with its own
    // ApiClient.
    presenter.memberPermissionsRepository = new MemberPermissionsRepository();
    presenter.coachClientUnsubscribeInteractor = createCoachClientUnsubscribeInteractor();
    presenter.networkDetector = createNetworkDetector();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = resourceRetriever;
    presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
    presenter.syncWorkerManager = createSyncWorkerManager();
    coachClientAccountFragment.presenter = presenter;
    coachClientAccountFragment.dialogFactory = dialogFactory();
  }

  @Override
  public void inject(CoachClientCoachingFragment coachClientCoachingFragment) {
    // No presenter here: the fragment gets the tab tip preferences, a sync worker manager and a
    // sync bus directly.
    coachClientCoachingFragment.tabTipPrefsInteractor = new TabTipPrefsInteractor();
    coachClientCoachingFragment.syncWorkerManager = createSyncWorkerManager();
    coachClientCoachingFragment.syncBus = new SyncBus();
  }

  @Override
  public void inject(CoachClientPlanFragment coachClientPlanFragment) {
    // Holds the same pieces as the coaching fragment, inside a presenter that also gets the
    // lifecycle and an analytics interactor.
    CoachClientPlanPresenter presenter = new CoachClientPlanPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
    presenter.syncBus = new SyncBus();
    presenter.syncWorkerManager = createSyncWorkerManager();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    coachClientPlanFragment.presenter = presenter;
  }

  @Override
  public void inject(CoachHomeAccountFragment coachHomeAccountFragment) {
    CoachHomeAccountPresenter coachHomeAccountPresenter = new CoachHomeAccountPresenter();
    coachHomeAccountPresenter.lifecycle = lifecycleProvider.get();
    coachHomeAccountPresenter.navigator = createNavigator();
    coachHomeAccountPresenter.networkDetector = createNetworkDetector();
    // The image picker takes the fragment activity from fragmentActivityProvider and, through its
    // permission requester, the activity from activityProvider.
    coachHomeAccountPresenter.imagePickerController = createImagePickerController();
    coachHomeAccountPresenter.bitmapResizer = new BitmapResizer();
    coachHomeAccountPresenter.userProfileImageInteractor = createUserProfileImageInteractor();
    coachHomeAccountPresenter.analyticsInteractor = provideAnalyticsInteractor();
    // A new ProfilePickerBus, built the same way as the one HomeMeFragment's presenter gets.
    coachHomeAccountPresenter.profilePickerBus = new ProfilePickerBus();
    coachHomeAccountFragment.presenter = coachHomeAccountPresenter;
    coachHomeAccountFragment.dialogFactory = dialogFactory();
  }

  @Override
  public void inject(CoachHomeLibraryFragment coachHomeLibraryFragment) {
    CoachHomeLibraryPresenter coachHomeLibraryPresenter = new CoachHomeLibraryPresenter();
    coachHomeLibraryPresenter.lifecycle = lifecycleProvider.get();
    // The client list model and the presenter each get their own CoachClientDataMapper, because
    // both come from createCoachClientDataMapper.
    coachHomeLibraryPresenter.clientListModel = createCoachClientListModel();
    coachHomeLibraryPresenter.coachClientDataMapper = createCoachClientDataMapper();
    coachHomeLibraryPresenter.clubFeatures = createClubFeatures();
    coachHomeLibraryPresenter.coachMembershipInteractor = new CoachMembershipInteractor();
    coachHomeLibraryPresenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
    coachHomeLibraryPresenter.analyticsInteractor = provideAnalyticsInteractor();
    // activityBrowserResultSimpleHelper builds two save interactors, each with its own activity
    // factory, so this line alone creates at least three activity repositories.
    coachHomeLibraryPresenter.activityBrowserResultSimpleHelper = activityBrowserResultSimpleHelper();
    coachHomeLibraryFragment.presenter = coachHomeLibraryPresenter;
  }

  /**
   * Builds the custom home screen. The presenter holds a club interactor and a default interactor,
   * and the fragment gets its own image loader, external action handler and autologin generator.
   */
  @Override
  public void inject(CustomHomeScreenFragment customHomeScreenFragment) {
    CustomHomeScreenPresenter customHomeScreenPresenter = new CustomHomeScreenPresenter();
    customHomeScreenPresenter.lifecycle = lifecycleProvider.get();
    customHomeScreenPresenter.navigator = createNavigator();
    customHomeScreenPresenter.deeplinkHandler = deeplinkHandler();
    customHomeScreenPresenter.userMapper = createUserMapper();
    customHomeScreenPresenter.userDetails = createUserDetails();
    customHomeScreenPresenter.clubFeatures = createClubFeatures();
    customHomeScreenPresenter.analyticsInteractor = provideAnalyticsInteractor();
    customHomeScreenPresenter.syncBus = new SyncBus();
    CustomHomeScreenClubInteractor customHomeScreenClubInteractor = new CustomHomeScreenClubInteractor();
    // requireNonNull returns its argument, so the primary colour is checked and assigned in one
    // step here; the default interactor below reads it again from the parent.
    customHomeScreenClubInteractor.primaryColor = Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    customHomeScreenClubInteractor.userDetails = createUserDetails();
    CustomHomeScreenItemMapper customHomeScreenItemMapper = new CustomHomeScreenItemMapper();
    customHomeScreenItemMapper.imageLoader = createImageLoader();
    customHomeScreenClubInteractor.itemMapper = customHomeScreenItemMapper;
    customHomeScreenPresenter.clubChsInteractor = customHomeScreenClubInteractor;
    CustomHomeScreenDefaultInteractor customHomeScreenDefaultInteractor = new CustomHomeScreenDefaultInteractor();
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    customHomeScreenDefaultInteractor.primaryColor = primaryColor;
    customHomeScreenDefaultInteractor.clubFeatures = createClubFeatures();
    customHomeScreenDefaultInteractor.userDetails = createUserDetails();
    // The default interactor takes the memoised fragment context rather than the application
    // context its club features and user details use.
    customHomeScreenDefaultInteractor.context = contextProvider.get();
    // The banner retrieve interactor and its repository each get their own UserDetails.
    ClubBannerWidgetRetrieveInteractor clubBannerWidgetRetrieveInteractor = new ClubBannerWidgetRetrieveInteractor();
    ClubBannerWidgetItemRepository clubBannerWidgetItemRepository = new ClubBannerWidgetItemRepository();
    clubBannerWidgetItemRepository.userDetails = createUserDetails();
    clubBannerWidgetItemRepository.mapper = new velrato.android.aldeno.presentation.screen.home.custom.model.ClubBannerItemMapper();
    clubBannerWidgetRetrieveInteractor.repository = clubBannerWidgetItemRepository;
    clubBannerWidgetRetrieveInteractor.userdetails = createUserDetails();
    customHomeScreenDefaultInteractor.clubBannerWidgetRetrieveInteractor = clubBannerWidgetRetrieveInteractor;
    customHomeScreenPresenter.defaultChsInteractor = customHomeScreenDefaultInteractor;
    customHomeScreenFragment.presenter = customHomeScreenPresenter;
    // The fragment's image loader is separate from the one inside the club interactor's item
    // mapper.
    customHomeScreenFragment.imageLoader = createImageLoader();
    customHomeScreenFragment.externalActionHandler = externalActionHandler();
    customHomeScreenFragment.autologinUrlGenerator = createAutologinUrlGenerator();
  }

  @Override
  public void inject(GenderIntakeFragment genderIntakeFragment) {
    // Like the other intake fragments there is no presenter; the fragment holds user details, club
    // features and analytics directly.
    genderIntakeFragment.userDetails = createUserDetails();
    genderIntakeFragment.clubFeatures = createClubFeatures();
    genderIntakeFragment.analyticsInteractor = provideAnalyticsInteractor();
  }

  @Override
  public void inject(GoalIntakeFragment goalIntakeFragment) {
    // The presenter receives only the lifecycle; analytics goes to the fragment.
    GoalIntakePresenter goalIntakePresenter = new GoalIntakePresenter();
    goalIntakePresenter.lifecycle = lifecycleProvider.get();
    goalIntakeFragment.presenter = goalIntakePresenter;
    goalIntakeFragment.analyticsInteractor = provideAnalyticsInteractor();
  }

  @Override
  public void inject(HeightIntakeFragment heightIntakeFragment) {
    heightIntakeFragment.userDetails = createUserDetails();
    // A null keyboard controller from the parent stops injection after userDetails has already
    // been set on the fragment.
    SoftKeyboardController softKeyboardController = applicationComponent.softKeyboardController();
    Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
    heightIntakeFragment.softKeyboardController = softKeyboardController;
    heightIntakeFragment.analyticsInteractor = provideAnalyticsInteractor();
  }

  @Override
  public void inject(HomeCommunityFragment homeCommunityFragment) {
    HomeCommunityPresenter homeCommunityPresenter = new HomeCommunityPresenter();
    homeCommunityPresenter.lifecycle = lifecycleProvider.get();
    // The retrieve interactor's social update requester brings its own ApiClient;
    // GroupCardItemRepository is created with no fields.
    HomeCommunityRetrieveInteractor homeCommunityRetrieveInteractor = new HomeCommunityRetrieveInteractor();
    homeCommunityRetrieveInteractor.socialUpdateRequester = provideSocialUpdateRequester();
    homeCommunityRetrieveInteractor.userDetails = createUserDetails();
    homeCommunityPresenter.retrieveInteractor = homeCommunityRetrieveInteractor;
    homeCommunityPresenter.bus = new HomeCommunityBus();
    homeCommunityPresenter.navigator = createNavigator();
    homeCommunityPresenter.groupCardItemRepository = new GroupCardItemRepository();
    homeCommunityPresenter.syncWorkerManager = createSyncWorkerManager();
    homeCommunityPresenter.analyticsInteractor = provideAnalyticsInteractor();
    homeCommunityFragment.presenter = homeCommunityPresenter;
  }

  @Override
  public void inject(HomeExploreFragment homeExploreFragment) {
    HomeExplorePresenter homeExplorePresenter = new HomeExplorePresenter();
    homeExplorePresenter.lifecycle = lifecycleProvider.get();
    ExploreSearchInteractor exploreSearchInteractor = new ExploreSearchInteractor();
    exploreSearchInteractor.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    // The search interactor and the presenter each get their own UserDetails, and only the search
    // interactor gets club features.
    exploreSearchInteractor.userDetails = createUserDetails();
    exploreSearchInteractor.clubFeatures = createClubFeatures();
    homeExplorePresenter.searchInteractor = exploreSearchInteractor;
    homeExplorePresenter.analyticsInteractor = provideAnalyticsInteractor();
    homeExplorePresenter.navigator = createNavigator();
    homeExplorePresenter.userDetails = createUserDetails();
    homeExploreFragment.presenter = homeExplorePresenter;
  }

  @Override
  public void inject(HomeMeFragment homeMeFragment) {
    HomeMePresenter homeMePresenter = new HomeMePresenter();
    homeMePresenter.lifecycle = lifecycleProvider.get();
    homeMePresenter.navigator = createNavigator();
    homeMePresenter.profilePickerBus = new ProfilePickerBus();
    // The same account pieces as CoachHomeAccountFragment, plus a sync worker manager and minus
    // the network detector.
    homeMePresenter.imagePickerController = createImagePickerController();
    homeMePresenter.userProfileImageInteractor = createUserProfileImageInteractor();
    homeMePresenter.bitmapResizer = new BitmapResizer();
    homeMePresenter.analyticsInteractor = provideAnalyticsInteractor();
    homeMePresenter.syncWorkerManager = createSyncWorkerManager();
    homeMeFragment.presenter = homeMePresenter;
    homeMeFragment.dialogFactory = dialogFactory();
  }

  @Override
  public void inject(MyCoachBreadCrumbFragment myCoachBreadCrumbFragment) {
    MyCoachBreadCrumbPresenter myCoachBreadCrumbPresenter = new MyCoachBreadCrumbPresenter();
    myCoachBreadCrumbPresenter.lifecycle = lifecycleProvider.get();
    // The presenter and the fragment each call provideAnalyticsInteractor, so they hold two
    // distinct analytics interactors.
    myCoachBreadCrumbPresenter.analyticsInteractor = provideAnalyticsInteractor();
    myCoachBreadCrumbFragment.presenter = myCoachBreadCrumbPresenter;
    myCoachBreadCrumbFragment.analyticsInteractor = provideAnalyticsInteractor();
  }

  @Override
  public void inject(NameIntakeFragment nameIntakeFragment) {
    // The keyboard controller is checked before any field is set, so a null one leaves the
    // fragment untouched.
    SoftKeyboardController softKeyboardController = applicationComponent.softKeyboardController();
    Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
    nameIntakeFragment.softKeyboardController = softKeyboardController;
    nameIntakeFragment.userDetails = createUserDetails();
    nameIntakeFragment.analyticsInteractor = provideAnalyticsInteractor();
  }

  @Override
  public void inject(NoteOverviewFragment noteOverviewFragment) {
    noteOverviewFragment.imageLoader = createImageLoader();
    NoteOverviewPresenter presenter = new NoteOverviewPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.userDetails = createUserDetails();
    presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
    // The note repository and the note data mapper each get their own MemberNoteMapper, and the
    // repository and presenter hold two separate CoachClientRepository instances.
    MemberNoteRepository noteRepository = new MemberNoteRepository();
    noteRepository.mapper = new MemberNoteMapper();
    noteRepository.coachClientRepository = createCoachClientRepository();
    presenter.noteRepository = noteRepository;
    MemberNoteDataMapper noteDataMapper = new MemberNoteDataMapper();
    noteDataMapper.mapper = new MemberNoteMapper();
    presenter.noteDataMapper = noteDataMapper;
    presenter.coachClientRepository = createCoachClientRepository();
    presenter.syncWorkerManager = createSyncWorkerManager();
    presenter.navigator = createNavigator();
    noteOverviewFragment.presenter = presenter;
    noteOverviewFragment.dialogFactory = dialogFactory();
    // The accent colour is read last, so a null one stops injection after the presenter and dialog
    // factory are already on the fragment.
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    noteOverviewFragment.accentColor = accentColor;
  }

  @Override
  public void inject(PrideRelList prideRelList) {
    prideRelList.bus = new PrideRelBus();
  }

  @Override
  public void inject(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment) {
    RegisterCoachBasicInfoPresenter registerCoachBasicInfoPresenter = new RegisterCoachBasicInfoPresenter();
    registerCoachBasicInfoPresenter.lifecycle = lifecycleProvider.get();
    // The basic info and survey presenters each get their own RegisterNewCoachBus, made with new.
    registerCoachBasicInfoPresenter.newCoachBus = new RegisterNewCoachBus();
    registerCoachBasicInfoPresenter.clubFeatures = createClubFeatures();
    registerCoachBasicInfoPresenter.userDetails = createUserDetails();
    registerCoachBasicInfoFragment.presenter = registerCoachBasicInfoPresenter;
  }

  @Override
  public void inject(RegisterCoachSurveyFragment registerCoachSurveyFragment) {
    RegisterCoachSurveyPresenter registerCoachSurveyPresenter = new RegisterCoachSurveyPresenter();
    registerCoachSurveyPresenter.lifecycle = lifecycleProvider.get();
    registerCoachSurveyPresenter.registerNewCoachBus = new RegisterNewCoachBus();
    registerCoachSurveyFragment.presenter = registerCoachSurveyPresenter;
  }

  @Override
  public void inject(ScheduleDayFragment scheduleDayFragment) {
    ScheduleDayPresenter scheduleDayPresenter = new ScheduleDayPresenter();
    scheduleDayPresenter.lifecycle = lifecycleProvider.get();
    // The presenter gets only the lifecycle and a network detector bound to applicationContext().
    scheduleDayPresenter.networkDetector = createNetworkDetector();
    scheduleDayFragment.presenter = scheduleDayPresenter;
  }

  @Override
  public void inject(SearchUsersFragment searchUsersFragment) {
    SearchUsersPresenter searchUsersPresenter = new SearchUsersPresenter();
    searchUsersPresenter.lifecycle = lifecycleProvider.get();
    searchUsersPresenter.navigator = createNavigator();
    searchUsersPresenter.userListBus = new UserListBus();
    searchUsersPresenter.networkDetector = createNetworkDetector();
    // The search and followings requesters are built alike, each with its own ApiClient, parser
    // and mapper; only the followings requester also gets user details.
    UserSearchRequester userSearchRequester = new UserSearchRequester();
    userSearchRequester.apiClient = provideApiClient();
    userSearchRequester.apiResponseParser = new UserCompactApiResponseParser();
    userSearchRequester.userMapper = new UserCompactMapper();
    searchUsersPresenter.userSearchRequester = userSearchRequester;
    UserFollowingsRequester userFollowingsRequester = new UserFollowingsRequester();
    userFollowingsRequester.apiClient = provideApiClient();
    userFollowingsRequester.apiResponseParser = new UserCompactApiResponseParser();
    userFollowingsRequester.userMapper = new UserCompactMapper();
    userFollowingsRequester.userDetails = createUserDetails();
    searchUsersPresenter.userFollowingsRequester = userFollowingsRequester;
    searchUsersPresenter.userListItemMapper = new UserListItemMapper();
    // A new IxreTixBus, built the same way as the one SearchGroupsFragment's presenter gets.
    searchUsersPresenter.ixreTixBus = new IxreTixBus();
    searchUsersPresenter.analyticsInteractor = provideAnalyticsInteractor();
    searchUsersFragment.presenter = searchUsersPresenter;
  }

  @Override
  public void inject(SearchGroupsFragment searchGroupsFragment) {
    SearchGroupsPresenter searchGroupsPresenter = new SearchGroupsPresenter();
    searchGroupsPresenter.lifecycle = lifecycleProvider.get();
    // GroupRequester is assembled inline with two response parsers, a group mapper, user details
    // and its own ApiClient.
    GroupRequester groupRequester = new GroupRequester();
    groupRequester.apiClient = provideApiClient();
    groupRequester.userDetails = createUserDetails();
    groupRequester.groupApiResponseParser = new GroupApiResponseParser();
    groupRequester.groupDetailApiResponseParser = new GroupDetailApiResponseParser();
    groupRequester.groupMapper = new GroupMapper();
    searchGroupsPresenter.groupRequester = groupRequester;
    searchGroupsPresenter.ixreTixBus = new IxreTixBus();
    searchGroupsFragment.presenter = searchGroupsPresenter;
  }

  @Override
  public void inject(WebViewAuthFragment webViewAuthFragment) {
    webViewAuthFragment.autologinUrlGenerator = createAutologinUrlGenerator();
  }

  @Override
  public void inject(HomeMyPlanFragment homeMyPlanFragment) {
    HomeMyPlanPresenter homeMyPlanPresenter = new HomeMyPlanPresenter();
    homeMyPlanPresenter.lifecycle = lifecycleProvider.get();
    homeMyPlanPresenter.analyticsInteractor = provideAnalyticsInteractor();
    homeMyPlanPresenter.navigator = createNavigator();
    homeMyPlanPresenter.userDetails = createUserDetails();
    homeMyPlanPresenter.syncBus = new SyncBus();
    homeMyPlanPresenter.syncWorkerManager = createSyncWorkerManager();
    homeMyPlanFragment.presenter = homeMyPlanPresenter;
    // Club features go on the fragment itself, apart from the presenter's collaborators.
    homeMyPlanFragment.clubFeatures = createClubFeatures();
  }

  @Override
  public void inject(CoachHomeClientListFragment coachHomeClientListFragment) {
    // Builds the coach's client list: a presenter, an upgrade membership dialog and an accent
    // colour are all assigned to the fragment.
    CoachHomeClientListPresenter clientListPresenter = new CoachHomeClientListPresenter();
    clientListPresenter.lifecycle = lifecycleProvider.get();
    clientListPresenter.clientListModel = createCoachClientListModel();
    clientListPresenter.coachClientDataMapper = createCoachClientDataMapper();
    // The unsubscribe interactor, the list model and the presenter each hold their own
    // CoachClientDataMapper, and the interactor and the model hold separate CoachClientRepository
    // instances.
    clientListPresenter.coachClientUnsubscribeInteractor = createCoachClientUnsubscribeInteractor();
    clientListPresenter.coachMembershipInteractor = new CoachMembershipInteractor();
    clientListPresenter.userDetails = createUserDetails();
    clientListPresenter.networkDetector = createNetworkDetector();
    clientListPresenter.syncWorkerManager = createSyncWorkerManager();
    clientListPresenter.navigator = createNavigator();
    clientListPresenter.analyticsInteractor = provideAnalyticsInteractor();
    ContactRetriever contactRetriever = new ContactRetriever();
    contactRetriever.context = this.applicationComponent.context();
    clientListPresenter.contactRetriever = contactRetriever;
    coachHomeClientListFragment.presenter = clientListPresenter;
    coachHomeClientListFragment.dialogFactory = dialogFactory();
    // The dialog is built here, not by the fragment, with its own CoachMembershipInteractor
    // distinct from the presenter's.
    UpgradeMembershipDialog upgradeMembershipDialog = new UpgradeMembershipDialog();
    upgradeMembershipDialog.coachMembershipInteractor = new CoachMembershipInteractor();
    upgradeMembershipDialog.navigator = createNavigator();
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    upgradeMembershipDialog.accentColor = accentColor;
    coachHomeClientListFragment.dialogUpgradeMembership = upgradeMembershipDialog;
    // The accent colour is read a second time for the fragment's accent field, and both reads are
    // checked separately.
    AccentColor accentColor2 = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor2, "Cannot return null from a non-@Nullable component method");
    coachHomeClientListFragment.accent = accentColor2;
  }

  @Override
  public void inject(WorkoutDetailHeaderDetailFragment workoutDetailHeaderDetailFragment) {
  }

  @Override
  public void inject() {
  }

  @Override
  public void injectBottomSheetFilterOptionFragment(BottomSheetFilterOptionFragment bottomSheetFilterOptionFragment) {
    // The adapter, built here with its own image loader, is the fragment's only injected field.
    BottomSheetFilterOptionAdapter adapter = new BottomSheetFilterOptionAdapter();
    adapter.imageLoader = createImageLoader();
    bottomSheetFilterOptionFragment.adapter = adapter;
  }

  @Override
  public void injectCarouselFragment(CarouselFragment carouselFragment) {
    // The null check runs before CarouselFragment_MembersInjector writes the field, so a null
    // converter never reaches the fragment.
    DimensionConverter dimensionConverter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
    CarouselFragment_MembersInjector.injectDimensionConverter(carouselFragment, dimensionConverter);
  }

  @Override
  public void inject(WorkoutPause workoutPause) {
    // The pause dialog gets an image loader and an audio player with its own audio preferences and
    // duration formatter.
    workoutPause.imageLoader = createImageLoader();
    workoutPause.audioPlayer = activityAudioPlayer();
  }

  /**
   * This overload takes the ui.activity WorkoutDetailHeaderDetailFragment; the fully qualified
   * name keeps it apart from the imported aldeno class of the same simple name.
   */
  @Override
  public void inject(velrato.android.ui.activity.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment workoutDetailHeaderDetailFragment) {
    workoutDetailHeaderDetailFragment.qrCodeGenerator = new QrCodeGenerator();
    DimensionConverter dimensionConverter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
    workoutDetailHeaderDetailFragment.dimensionConverter = dimensionConverter;
  }

  @Override
  public void inject(ActivityCalendarPageFragment activityCalendarPageFragment) {
    ActivityCalendarPagePresenter activityCalendarPagePresenter = new ActivityCalendarPagePresenter();
    activityCalendarPagePresenter.lifecycle = lifecycleProvider.get();
    // The day item repository gets its own UserDetails, the presenter a new
    // ActivityCalendarPageBus, and the fragment a DateFormatter with no fields set.
    ActivityCalendarDayItemRepository activityCalendarDayItemRepository = new ActivityCalendarDayItemRepository();
    activityCalendarDayItemRepository.userDetails = createUserDetails();
    activityCalendarPagePresenter.activityCalendarDayItemRepository = activityCalendarDayItemRepository;
    activityCalendarPagePresenter.bus = new ActivityCalendarPageBus();
    activityCalendarPageFragment.presenter = activityCalendarPagePresenter;
    activityCalendarPageFragment.dateFormatter = new DateFormatter();
  }

  @Override
  public void inject(FilterMuscleGroupBottomSheetFragment filterMuscleGroupBottomSheetFragment) {
    FilterMuscleGroupPresenter filterMuscleGroupPresenter = new FilterMuscleGroupPresenter();
    filterMuscleGroupPresenter.lifecycle = lifecycleProvider.get();
    filterMuscleGroupBottomSheetFragment.presenter = filterMuscleGroupPresenter;
  }

  @Override
  public void inject(MonthCalendarBottomSheetFragment monthCalendarBottomSheetFragment) {
    // The same DateFormatter setup as ActivityCalendarPageFragment, plus club features.
    monthCalendarBottomSheetFragment.dateFormatter = new DateFormatter();
    monthCalendarBottomSheetFragment.clubFeatures = createClubFeatures();
  }

  @Override
  public void inject(ActivityMuscleGroupsFragment activityMuscleGroupsFragment) {
    activityMuscleGroupsFragment.activityPlayerBus = new ActivityPlayerBus();
  }

  @Override
  public void inject(ProgressMetricsFragment progressMetricsFragment) {
    ProgressMetricsPresenter progressMetricsPresenter = new ProgressMetricsPresenter();
    progressMetricsPresenter.lifecycle = lifecycleProvider.get();
    // The time frame selector and the presenter each end up with their own BodyMetricRepository,
    // so they share no mapper or converter objects.
    progressMetricsPresenter.timeFrameSelector = createTimeFrameSelector();
    progressMetricsPresenter.userDetails = createUserDetails();
    progressMetricsPresenter.bodyMetricRepository = createBodyMetricRepository();
    progressMetricsFragment.presenter = progressMetricsPresenter;
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    progressMetricsFragment.accentColor = accentColor;
  }

  @Override
  public void reserveSlot() {
  }

  @Override
  public void releaseSlot() {
  }

  @Override
  public void injectFragmentWithoutMembers() {
  }

  @Override
  public void injectFragmentWithoutDependencies() {
  }

  @Override
  public void injectOther() {
  }

    /**
     * Returns a new generator bound to the application Context, not the activity Context.
     */
    public final AutologinUrlGenerator createAutologinUrlGenerator() {
        // Each generator gets its own UserDetails, and the context check runs before those user
        // details are built.
        AutologinUrlGenerator autologinUrlGenerator = new AutologinUrlGenerator();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        autologinUrlGenerator.context = context;
        autologinUrlGenerator.userDetails = createUserDetails();
        return autologinUrlGenerator;
    }

    /**
     * Bound to the application Context, so the manager does not keep the current activity alive.
     */
    public final SyncWorkerManager createSyncWorkerManager() {
        // Nothing else is set; a null context fails before the manager is returned.
        SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        syncWorkerManager.context = context;
        return syncWorkerManager;
    }

    /**
     * Combines the activity factory, the user's details and resources for the display density
     * setting.
     */
    public final TrainingSettingsDisplayDensityInteractor createTrainingSettingsDisplayDensityInteractor() {
        // createActivityFactory is an alias for activityFactory, so this interactor carries a full
        // activity factory with its own repositories and calorie calculator.
        TrainingSettingsDisplayDensityInteractor trainingSettingsDisplayDensityInteractor = new TrainingSettingsDisplayDensityInteractor();
        trainingSettingsDisplayDensityInteractor.activityFactory = createActivityFactory();
        trainingSettingsDisplayDensityInteractor.userDetails = createUserDetails();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        trainingSettingsDisplayDensityInteractor.resourceRetriever = resourceRetriever;
        return trainingSettingsDisplayDensityInteractor;
    }

    /**
     * Called by most factories here. Each call returns a new UserDetails bound to the application
     * Context and resources, with its own WeightConverter.
     */
    public final UserDetails createUserDetails() {
        // The context is checked before the resource retriever, so with both null the error comes
        // from the context read.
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
     * Repository and mapper are both new on each call, so no repository or mapper object is shared
     * between callers.
     */
    public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
        BodyMetricDefinitionRepository bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
        bodyMetricDefinitionRepository.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
        return bodyMetricDefinitionRepository;
    }

    /**
     * Returns a new UserMapper with its own UserDetails on each call.
     */
    public final UserMapper createUserMapper() {
        UserMapper userMapper = new UserMapper();
        userMapper.userDetails = createUserDetails();
        return userMapper;
    }

  /**
   * The converter and the factory below each get their own definition repository and user details.
   */
  public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter = new BodyMetricUnitSystemConverter();
    // The weight converter is new here, and the distance converter from createDistanceConverter
    // brings one more UserDetails, so each converter holds two UserDetails.
    bodyMetricUnitSystemConverter.weightConverter = new WeightConverter();
    bodyMetricUnitSystemConverter.distanceConverter = createDistanceConverter();
    bodyMetricUnitSystemConverter.repository = createBodyMetricDefinitionRepository();
    bodyMetricUnitSystemConverter.userDetails = createUserDetails();
    return bodyMetricUnitSystemConverter;
  }

  /**
   * Each mapper gets its own unit system converter. createBodyMetricRepository therefore builds a
   * full converter chain per call.
   */
  public final BodyMetricMapper createBodyMetricMapper() {
    BodyMetricMapper bodyMetricMapper = new BodyMetricMapper();
    bodyMetricMapper.unitSystemConverter = createBodyMetricUnitSystemConverter();
    return bodyMetricMapper;
  }

  /**
   * The image loader takes the application context, not the activity, so holding it does not tie
   * it to a screen. A null platform URL fails here, before the loader is returned.
   */
  public final ImageLoader createImageLoader() {
    // applicationContext() is a separate parent method from the context() most factories here
    // call, and is passed to the constructor rather than set as a field.
    ImageLoader imageLoader = new ImageLoader(Objects.requireNonNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    imageLoader.platformUrl = Objects.requireNonNull(applicationComponent.platformUrl(), "Cannot return null from a non-@Nullable component method");
    return imageLoader;
  }

  /**
   * The user repository is built inline with its own mapper. The profile image interactor
   * therefore does not share it with other users of UserRepository.
   */
  public final UserProfileImageInteractor createUserProfileImageInteractor() {
    UserProfileImageInteractor userProfileImageInteractor = new UserProfileImageInteractor();
    // createUserMapper gives this repository's mapper one more UserDetails.
    UserRepository userRepository = new UserRepository();
    userRepository.mapper = createUserMapper();
    userProfileImageInteractor.userRepository = userRepository;
    userProfileImageInteractor.userDataMapper = new UserDataMapper();
    ImageUploaderInteractor imageUploaderInteractor = new ImageUploaderInteractor();
    // The upload requester brings its own ApiClient and error handler.
    imageUploaderInteractor.imageUploadRequester = createImageUploadRequester();
    userProfileImageInteractor.imageUploaderInteractor = imageUploaderInteractor;
    userProfileImageInteractor.syncWorkerManager = createSyncWorkerManager();
    return userProfileImageInteractor;
  }

  public final BodyMetricRepository createBodyMetricRepository() {
    // Every call builds mapper, unit system converter, definition repository, distance converter
    // and two UserDetails anew.
    BodyMetricRepository bodyMetricRepository = new BodyMetricRepository();
    bodyMetricRepository.mapper = createBodyMetricMapper();
    return bodyMetricRepository;
  }

    /**
     * The context comes from the parent component, while the fragment activity comes from this
     * component's provider. The picker therefore needs both sources available.
     */
    public final ImagePickerController createImagePickerController() {
        ImagePickerController controller = new ImagePickerController();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        // Reading fragmentActivityProvider returns the FragmentActivity fixed at component
        // construction.
        controller.fragmentActivity = fragmentActivityProvider.get();
        controller.permissionRequester = createPermissionRequester();
        return controller;
    }

    public final ImageUploadRequester createImageUploadRequester() {
        // The requester's ApiClient comes from provideApiClient, so it shares no error handler
        // with other requesters.
        ImageUploadRequester requester = new ImageUploadRequester();
        requester.apiClient = provideApiClient();
        return requester;
    }

    /**
     * Three parsers and two mappers, all new, serve challenge lists, single challenges and
     * rankings; the ApiClient is new as well.
     */
    public final ChallengeRequester createChallengeRequester() {
        ChallengeRequester requester = new ChallengeRequester();
        requester.apiClient = provideApiClient();
        requester.challengeMapper = new ChallengeMapper();
        requester.challengeApiResponseParser = new ChallengeApiResponseParser();
        requester.challengesApiResponseParser = new ChallengesApiResponseParser();
        requester.challengeRankingMapper = new ChallengeRankingMapper();
        requester.challengeRankingApiResponseParser = new ChallengeRankingApiResponseParser();
        return requester;
    }

    /**
     * Builds a new ClubFeatures on every call. Its context is read from the parent component and
     * must not be null.
     */
    public final ClubFeatures createClubFeatures() {
        ClubFeatures features = new ClubFeatures();
        // The context check comes before the user details are built, so a null context fails
        // without creating them.
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        features.context = context;
        features.userDetails = createUserDetails();
        return features;
    }

  /**
   * Builds the main Navigator bound to the current Activity. Because each call makes a new
   * Navigator, screens that inject several navigators hold separate instances.
   */
  public final Navigator createNavigator() {
    // Nothing here is cached. Through the analytics interactor, the display density interactor's
    // activity factory and the autologin generator, one navigator holds more than ten UserDetails.
    Navigator navigator = new Navigator();
    // Reads the Activity fixed at construction; the video workout navigator below reads the same
    // one, so both navigators point to one screen.
    navigator.activity = activityProvider.get();
    navigator.userDetails = createUserDetails();
    // createExternalActionHandler delegates to externalActionHandler, which brings a full
    // analytics interactor with its goal interactor and club features.
    navigator.externalActionHandler = createExternalActionHandler();
    // Null check only; primaryColor is not stored on the navigator.
    Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    // The display density interactor carries an activity factory with its repositories, calorie
    // calculator and duration calculator, all new for each navigator.
    navigator.displayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
    NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
    navigatorVideoWorkout.activity = activityProvider.get();
    navigator.videoWorkoutNavigator = navigatorVideoWorkout;
    // The remote config interactor and club features made here are thrown away. The navigator only
    // receives the autologin URL generator.
    new FirebaseRemoteConfigInteractor();
    createClubFeatures();
    navigator.autologinUrlGenerator = createAutologinUrlGenerator();
    return navigator;
  }

    /**
     * Each call yields a new ZallaFenOnyx; callers such as createZallaFenOnyxController call it
     * more than once and so hold distinct instances.
     */
    public final ZallaFenOnyx createZallaFenOnyx() {
        // ZallaFenOnyx and ZallaFenOnyxSe are filled the same way, field for field.
        ZallaFenOnyx onyx = new ZallaFenOnyx();
        onyx.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.packageManager();
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        onyx.packageManager = manager;
        onyx.userDetails = createUserDetails();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        onyx.resourceRetriever = retriever;
        return onyx;
    }

    /**
     * Builds a data mapper with its own CoachClientMapper. Each call returns a separate instance
     * with nothing shared.
     */
    public final CoachClientDataMapper createCoachClientDataMapper() {
        CoachClientDataMapper mapper = new CoachClientDataMapper();
        mapper.mapper = new CoachClientMapper();
        return mapper;
    }

    /**
     * Builds an Onyx SE model wired to club features, the package manager, user details and the
     * resource retriever. Each call yields a new instance, so callers never share state through
     * it.
     */
    public final ZallaFenOnyxSe createZallaFenOnyxSe() {
        ZallaFenOnyxSe se = new ZallaFenOnyxSe();
        se.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.packageManager();
        // Guards the component contract. A null package manager throws here with this message
        // rather than surfacing later inside the model.
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        se.packageManager = manager;
        se.userDetails = createUserDetails();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        se.resourceRetriever = retriever;
        return se;
    }

    /**
     * Each repository gets its own CoachClientMapper, so two repositories never share a mapper.
     */
    public final CoachClientRepository createCoachClientRepository() {
        CoachClientRepository repository = new CoachClientRepository();
        repository.mapper = new CoachClientMapper();
        return repository;
    }

    /**
     * Used by the coach library and client list screens. Repository, data mapper and user details
     * are each new, so the model shares none of them with its presenter.
     */
    private CoachClientListModel createCoachClientListModel() {
        CoachClientListModel model = new CoachClientListModel();
        model.repository = createCoachClientRepository();
        model.dataMapper = createCoachClientDataMapper();
        model.userDetails = createUserDetails();
        return model;
    }

    /**
     * Repository, data mapper and ClubMemberRequester are built fresh, and the requester's only
     * field is a new ApiClient.
     */
    private CoachClientUnsubscribeInteractor createCoachClientUnsubscribeInteractor() {
        CoachClientUnsubscribeInteractor interactor = new CoachClientUnsubscribeInteractor();
        interactor.coachClientRepository = createCoachClientRepository();
        ClubMemberRequester clubMemberRequester = new ClubMemberRequester();
        clubMemberRequester.apiClient = provideApiClient();
        interactor.clubMemberRequester = clubMemberRequester;
        interactor.coachClientDataMapper = createCoachClientDataMapper();
        return interactor;
    }

    /**
     * The network detector always uses the application context, never an activity context, so it
     * does not hold a reference to the activity.
     */
    public final NetworkDetector createNetworkDetector() {
        NetworkDetector detector = new NetworkDetector();
        Context context = applicationComponent.applicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        detector.context = context;
        return detector;
    }

    /**
     * Takes the host activity from the provider; a requester built here belongs to that activity.
     */
    public final PermissionRequester createPermissionRequester() {
        PermissionRequester permissionRequester = new PermissionRequester();
        // The Activity is the one fixed at component construction, so every requester built by one
        // component refers to the same screen.
        permissionRequester.activity = this.activityProvider.get();
        return permissionRequester;
    }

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
        // activityInfoRepository brings its own activity, definition and instruction repositories,
        // none shared with the data mapper set below.
        copyActivitiesInteractor.activityInfoRepository = activityInfoRepository();
        copyActivitiesInteractor.activityCalorieCalculator = activityCalorieCalculator();
        copyActivitiesInteractor.activityDataMapper = activityDataMapper();
        copyActivitiesInteractor.userDetails = userDetails();
        return copyActivitiesInteractor;
    }

    /**
     * Wires a new DeeplinkBus into each handler. Handlers created by separate calls therefore
     * never share a bus.
     */
    public final DeeplinkHandler deeplinkHandler() {
        DeeplinkHandler deeplinkHandler = new DeeplinkHandler();
        // navigator() and foodAppNavigator() each build a Navigator, so one handler holds two
        // independent Navigators on the same Activity.
        deeplinkHandler.navigator = navigator();
        deeplinkHandler.foodAppNavigator = foodAppNavigator();
        // This is another external action handler with its own analytics interactor, beyond the
        // one inside each Navigator.
        deeplinkHandler.externalActionHandler = externalActionHandler();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        deeplinkHandler.context = context;
        // Created directly instead of being requested. Whatever is posted on this bus can reach
        // only this handler's own instance.
        deeplinkHandler.deeplinkBus = new DeeplinkBus();
        deeplinkHandler.clubFeatures = clubFeatures();
        deeplinkHandler.userDetails = userDetails();
        // clubRepository builds a ClubMapper with its own subscribed content and feature mappers.
        deeplinkHandler.clubRepository = clubRepository();
        return deeplinkHandler;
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
     * Binds the player to the activity the provider returns at build time. A player built for one
     * screen keeps that activity for as long as it lives.
     */
    public final ActivityAudioPlayer activityAudioPlayer() {
        ActivityAudioPlayer activityAudioPlayer = new ActivityAudioPlayer();
        // provideAudioPreferences gives every player its own AudioPreferences object.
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
     * Each call gives a new helper with its own save interactors. The workout editor builds one
     * and discards it, and keeps separate save interactors of its own.
     */
    public final ActivityBrowserResultSimpleHelper activityBrowserResultSimpleHelper() {
        ActivityBrowserResultSimpleHelper activityBrowserResultSimpleHelper = new ActivityBrowserResultSimpleHelper();
        // The editable data save interactor and the multiple save interactor each carry their own
        // activity factory and activity data mapper.
        activityBrowserResultSimpleHelper.editableDataSaveInteractor = activityEditableDataSaveInteractor();
        activityBrowserResultSimpleHelper.activityMultipleSaveInteractor = activityMultipleSaveInteractor();
        activityBrowserResultSimpleHelper.userDetails = userDetails();
        activityBrowserResultSimpleHelper.analyticsInteractor = provideAnalyticsInteractor();
        return activityBrowserResultSimpleHelper;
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
        // The parent values are checked in the order written, and the first null ends the build
        // without returning a factory.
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
        // The repository comes from planInstanceRepository, so it gets its own PlanInstanceMapper.
        planInstanceDurationInteractor.planInstanceRepository = planInstanceRepository();
        planInstanceDurationInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
        activityDataMapper();
        return planInstanceDurationInteractor;
    }

  /**
   * Builds a new calculator on every call. The strength editor and the workout detail item mapper
   * each get their own instance.
   */
  public final ActivityCalorieCalculator activityCalorieCalculator() {
    ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
    // The calculator's user details and weight converter are both new, in addition to the
    // WeightConverter already inside that UserDetails.
    calculator.userDetails = createUserDetails();
    calculator.weightConverter = new WeightConverter();
    calculator.durationCalculator = new ActivityDurationCalculator();
    return calculator;
  }

  /**
   * Builds the interactor that injectHomeActivity's diary path uses through
   * createDiaryItemInteractor.
   */
  public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
    DiaryEventItemInteractor interactor = new DiaryEventItemInteractor();
    interactor.mapper = new DiaryEventItemMapper();
    interactor.userDetails = createUserDetails();
    // Result discarded. The call stays only for the work done inside the factory; the interactor
    // receives no repository from it.
    createActivityRepository();
    // createActivityDataMapper brings its own ActivityMapper with the parent's velocity, distance
    // and weight units.
    interactor.activityDataMapper = createActivityDataMapper();
    return interactor;
  }

  public final PlanInstanceRepository planInstanceRepository() {
    // Each repository gets its own PlanInstanceMapper, so the delete and duration interactors hold
    // different mappers.
    PlanInstanceRepository repository = new PlanInstanceRepository();
    repository.mapper = new PlanInstanceMapper();
    return repository;
  }

  /**
   * Shared factory for activity data mappers, used by notes, diary events and workout copy. Every
   * caller receives a new mapper.
   */
  public final ActivityDataMapper createActivityDataMapper() {
    ActivityDataMapper mapper = new ActivityDataMapper();
    // The mapper reads the three unit values from the parent through createActivityMapper,
    // checking each.
    mapper.activityMapper = createActivityMapper();
    return mapper;
  }

  /**
   * Each call gives the definition mapper its own userDetails.
   */
  public final ActivityDefinitionRepository activityDefinitionRepository() {
    ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
    ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
    mapper.userDetails = createUserDetails();
    repository.mapper = mapper;
    return repository;
  }

    /**
     * Each call builds a new interactor and new collaborators. Callers must not expect two calls
     * to share state unless the factory methods they reach return shared instances.
     */
    public final ActivityEditableDataSaveInteractor activityEditableDataSaveInteractor() {
        ActivityEditableDataSaveInteractor interactor = new ActivityEditableDataSaveInteractor();
        // activityFactory and activityRepository are called separately, so the interactor's own
        // repository differs from the one inside its factory.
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

    /**
     * The velocity, distance and weight units are taken from the application component on every
     * call and checked one by one. A null unit fails with the component message before the factory
     * is returned.
     */
    public final ActivityFactory activityFactory() {
        ActivityFactory factory = new ActivityFactory();
        // The definition and activity repositories are new for this factory alone.
        factory.definitionRepository = activityDefinitionRepository();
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
        // userDetails() and activityCalorieCalculator() each build new objects, so the factory and
        // its calculator hold different UserDetails.
        factory.userDetails = userDetails();
        factory.activityCalorieCalculator = activityCalorieCalculator();
        // The duration calculator has no dependencies and is constructed directly, so each factory
        // gets its own calculator.
        factory.activityDurationCalculator = new ActivityDurationCalculator();
        return factory;
    }

    public final ActivityInfoRepository activityInfoRepository() {
        ActivityInfoRepository repository = new ActivityInfoRepository();
        // All three repositories are new per call: the activity and definition repositories come
        // from the shared factory methods, and the instruction repository is made with new.
        repository.activityRepository = activityRepository();
        repository.activityDefinitionRepository = activityDefinitionRepository();
        repository.activityInstructionRepository = new ActivityInstructionRepository();
        // The calorie calculator is built and discarded. The repository is returned without it.
        activityCalorieCalculator();
        return repository;
    }

    public final ExternalActionHandler externalActionHandler() {
        // Each handler gets its own analytics interactor through analyticsInteractor, which in
        // turn builds five UserDetails.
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
   * Unit settings come from the application, so every mapped activity uses the user's current
   * velocity, distance and weight units. A null unit fails here rather than during mapping.
   */
  public final ActivityMapper createActivityMapper() {
    ActivityMapper mapper = new ActivityMapper();
    VelocityUnit velocityUnit = applicationComponent.velocityUnit();
    Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    mapper.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.distanceUnit();
    Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    mapper.distanceUnit = distanceUnit;
    WeightUnit weightUnit = applicationComponent.weightUnit();
    Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
    mapper.weightUnit = weightUnit;
    return mapper;
  }

  public final ActivityRepository createActivityRepository() {
    ActivityRepository repository = new ActivityRepository();
    // Each repository holds its own ActivityMapper, with the units read and checked from the
    // parent at that moment.
    repository.activityMapper = createActivityMapper();
    return repository;
  }

  /**
   * The club goal mapper and repository each get their own user-details instance. Both must
   * reflect the same signed-in user for the goals to match.
   */
  public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
    GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
    // The resource retriever is checked first, so a null one fails before any goal repository is
    // built.
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    interactor.resourceRetriever = resourceRetriever;
    ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
    ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
    clubGoalMapper.userDetails = createUserDetails();
    clubGoalRepository.mapper = clubGoalMapper;
    clubGoalRepository.userDetails = createUserDetails();
    interactor.clubGoalRepository = clubGoalRepository;
    // Club features bring a third UserDetails into this interactor.
    interactor.clubFeatures = createClubFeatures();
    return interactor;
  }

    /**
     * A new analytics interactor on every call. Almost every inject method and several providers
     * call this, so each screen and each SwitchClub has its own instance instead of a shared one.
     */
    public final AnalyticsInteractor provideAnalyticsInteractor() {
        Context context = applicationComponent.context();
        // The constructor needs the context, so the null check has to happen before construction,
        // not after.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        AnalyticsInteractor interactor = new AnalyticsInteractor(context);
        // Together with createClubFeatures and createGoalRetrieveInteractor, one analytics
        // interactor holds five UserDetails: its own, one in its club features, and three in the
        // goal interactor's mapper, repository and club features.
        interactor.userDetails = createUserDetails();
        interactor.clubFeatures = createClubFeatures();
        interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
        return interactor;
    }

    /**
     * A new ApiClient with its own error handler on every call. The banner, goal and social-update
     * requesters each build one separately.
     */
    public final ApiClient provideApiClient() {
        ApiClient client = new ApiClient();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        client.resourceRetriever = retriever;
        client.apiErrorHandler = new ApiErrorHandler();
        return client;
    }

    /**
     * Audio preferences only need the resource retriever from the parent graph.
     */
    public final AudioPreferences provideAudioPreferences() {
        AudioPreferences preferences = new AudioPreferences();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        preferences.resourceRetriever = retriever;
        return preferences;
    }

    /**
     * Passes the navigation module and a new Navigator to the factory, then returns that same
     * Navigator as the IProNavigator. Whatever the factory returns is not used.
     */
    public final IProNavigator getProNavigator() {
        FitnessLibraryNavigationModule navigationModuleLoneModule = this.navigationModule;
        Navigator navigator = createNavigator();
        FitnessLibraryNavigationModule_ProvideProNavigatorFactory.provideProNavigator(navigationModuleLoneModule, navigator);
        return navigator;
    }

  /**
   * As DaggerFitnessActivityComponent builds it: a new requester with its own API client, parsers
   * and mappers on each call.
   */
  public final velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester provideSocialUpdateRequester() {
    velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester requester = new velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester();
    // provideApiClient gives this requester its own client; the two social update parsers, the
    // user compact parser and the mapper are new as well.
    requester.apiClient = provideApiClient();
    requester.socialUpdateApiResponseParser = new velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser();
    requester.socialUpdateDetailApiResponseParser = new velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser();
    requester.socialUpdateMapper = new velrato.android.common.domain.model.socialupdate.SocialUpdateMapper();
    requester.userCompactApiResponseParser = new UserCompactApiResponseParser();
    requester.userCompactMapper = new UserCompactMapper();
    return requester;
  }

  /**
   * As DaggerFitnessActivityComponent builds it: the factory, repository and user details are set
   * before the time frames are filled in, since filling them reads the factory.
   */
  public final TimeFrameSelector createTimeFrameSelector() {
    TimeFrameSelector selector = new TimeFrameSelector();
    velrato.android.common.presentation.widget.graph.TimeFrameFactory factory = new velrato.android.common.presentation.widget.graph.TimeFrameFactory();
    factory.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    selector.timeFrameFactory = factory;
    selector.bodyMetricRepository = createBodyMetricRepository();
    selector.userDetails = createUserDetails();
    // The selector is returned only after populateTimeFrames has run, so callers never receive it
    // without time frames.
    velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector.populateTimeFrames(selector);
    return selector;
  }

  /**
   * Collects the three parts for build(). Each setter rejects null with Preconditions.checkNotNull
   * and returns the builder for chaining.
   */
  public static final class Builder {
    public AppFragmentModule appFragmentModule;

    public FitnessLibraryNavigationModule fitnessLibraryNavigationModule;

    public ApplicationComponent applicationComponent;

    public Builder appFragmentModule(AppFragmentModule appFragmentModule) {
      this.appFragmentModule = Preconditions.checkNotNull(appFragmentModule);
      return this;
    }

    public Builder fitnessLibraryNavigationModule(FitnessLibraryNavigationModule fitnessLibraryNavigationModule) {
      this.fitnessLibraryNavigationModule = Preconditions.checkNotNull(fitnessLibraryNavigationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * build() checks the fragment module first, then defaults the navigation module, then checks
     * the application component. A missing required part throws IllegalStateException and no
     * component is created.
     */
    public FitnessFragmentComponent build() {
      Preconditions.checkBuilderRequirement(appFragmentModule, AppFragmentModule.class);
      if (fitnessLibraryNavigationModule == null) {
        // Only this part has a default, made with the module's no-argument constructor.
        this.fitnessLibraryNavigationModule = new FitnessLibraryNavigationModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFitnessFragmentComponent(appFragmentModule, fitnessLibraryNavigationModule, applicationComponent);
    }
  }

  // Helpers the injection methods above call; each builds its object from this component's
  // providers like the other create methods (written when the split component was merged).
  public final velrato.android.activity_core.domain.model.activity.ActivityFactory createActivityFactory() {
    // Alias for activityFactory(); both names return a new ActivityFactory on each call.
    return activityFactory();
  }

  public final velrato.android.common.domain.conversion.DistanceConverter createDistanceConverter() {
    // Each converter gets its own UserDetails.
    velrato.android.common.domain.conversion.DistanceConverter instance = new velrato.android.common.domain.conversion.DistanceConverter();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final velrato.android.common.presentation.navigation.ExternalActionHandler createExternalActionHandler() {
    // Alias for externalActionHandler(), used by createNavigator.
    return externalActionHandler();
  }

  public final velrato.android.activity_core.domain.db.activity.ActivityDataMapper activityDataMapper() {
    // Alias for createActivityDataMapper(); each call returns a new mapper.
    return createActivityDataMapper();
  }

  public final velrato.android.common.domain.UserDetails userDetails() {
    // Alias for createUserDetails(); callers of either name get a new instance.
    return createUserDetails();
  }

  public final velrato.android.aldeno.presentation.navigation.Navigator navigator() {
    // Alias for createNavigator(), used by deeplinkHandler.
    return createNavigator();
  }

  public final velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController createBecomeProController() {
    // The controller's dialog factory is bound to the Activity from activityProvider, and the
    // resource retriever is checked only after that dialog factory is built.
    velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController instance = new velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController();
    instance.dialogFactory = dialogFactory();
    instance.resourceRetriever = java.util.Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final velrato.android.aldeno.presentation.navigation.FoodAppNavigator foodAppNavigator() {
    // Besides a Navigator of its own, the food app navigator gets the Activity directly, a
    // BecomeProController, and an external action handler with its own analytics interactor.
    velrato.android.aldeno.presentation.navigation.FoodAppNavigator instance = new velrato.android.aldeno.presentation.navigation.FoodAppNavigator();
    instance.externalActionHandler = externalActionHandler();
    instance.resourceRetriever = java.util.Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    instance.navigator = createNavigator();
    instance.activity = this.activityProvider.get();
    instance.becomeProController = createBecomeProController();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final velrato.android.common.domain.model.club.ClubFeatures clubFeatures() {
    // Alias for createClubFeatures().
    return createClubFeatures();
  }

  public final velrato.android.common.domain.model.club.ClubMapper createClubMapper() {
    // Both sub-mappers are new and get no fields.
    velrato.android.common.domain.model.club.ClubMapper instance = new velrato.android.common.domain.model.club.ClubMapper();
    instance.clubSubscribedContentMapper = new velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper();
    instance.clubFeatureMapper = new velrato.android.common.domain.model.club.feature.ClubFeatureMapper();
    return instance;
  }

  public final velrato.android.common.domain.db.club.ClubRepository clubRepository() {
    // Each repository gets its own ClubMapper.
    velrato.android.common.domain.db.club.ClubRepository instance = new velrato.android.common.domain.db.club.ClubRepository();
    instance.clubMapper = createClubMapper();
    return instance;
  }

  public final velrato.android.activity_core.domain.db.activity.ActivityRepository activityRepository() {
    // Alias for createActivityRepository().
    return createActivityRepository();
  }

  public final velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor activityMultipleSaveInteractor() {
    // Its activity factory and data mapper are new on each call, and the activity factory alone
    // builds two repositories and a calorie calculator.
    velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor instance = new velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor();
    instance.activityFactory = activityFactory();
    instance.activityDataMapper = createActivityDataMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final velrato.android.common.data.analytics.AnalyticsInteractor analyticsInteractor() {
    // Alias for provideAnalyticsInteractor(), used by externalActionHandler.
    return provideAnalyticsInteractor();
  }
}
