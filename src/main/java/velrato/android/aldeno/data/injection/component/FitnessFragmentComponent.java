/*
 * Declares the fragment-level members-injection entry points: each inject overload fills the
 * injected fields of one screen, from onboarding intake and home tabs to coach, challenge,
 * schedule and search pages. Unlike the application component, these are plain abstract overloads
 * that the implementing component provides directly, with no named methods in between. Because it
 * extends the eight feature fragment interfaces, one component object answers every feature's
 * fragment injections, and callers need only this type. The compiler chooses the overload from the
 * argument's static type.
 */
package velrato.android.aldeno.data.injection.component;

import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerPageFragment;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment;
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelList;
import velrato.android.aldeno.presentation.screen.coach.client.activate.WebViewAuthFragment;
import velrato.android.aldeno.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment;
import velrato.android.aldeno.presentation.screen.coach.client.account.view.CoachClientAccountFragment;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.CoachClientCoachingFragment;
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment;
import velrato.android.aldeno.presentation.screen.coach.client.plan.view.CoachClientPlanFragment;
import velrato.android.aldeno.presentation.screen.coach.home.account.view.CoachHomeAccountFragment;
import velrato.android.aldeno.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment;
import velrato.android.aldeno.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment;
import velrato.android.aldeno.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment;
import velrato.android.aldeno.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment;
import velrato.android.aldeno.presentation.screen.home.community.view.HomeCommunityFragment;
import velrato.android.aldeno.presentation.screen.home.custom.view.ClubBannerItemFragment;
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenFragment;
import velrato.android.aldeno.presentation.screen.home.explore.view.HomeExploreFragment;
import velrato.android.aldeno.presentation.screen.home.me.view.HomeMeFragment;
import velrato.android.aldeno.presentation.screen.home.myplan.view.HomeMyPlanFragment;
import velrato.android.aldeno.presentation.screen.ixretix._page.user.view.SearchUsersFragment;
import velrato.android.aldeno.presentation.screen.ixretix._page.group.view.SearchGroupsFragment;
import velrato.android.aldeno.presentation.screen.onboarding.birthday.view.BirthdayIntakeFragment;
import velrato.android.aldeno.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment;
import velrato.android.aldeno.presentation.screen.onboarding.gender.view.GenderIntakeFragment;
import velrato.android.aldeno.presentation.screen.onboarding.goal.GoalIntakeFragment;
import velrato.android.aldeno.presentation.screen.onboarding.height.view.HeightIntakeFragment;
import velrato.android.aldeno.presentation.screen.onboarding.name.NameIntakeFragment;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment;
import velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.view.ScheduleDayFragment;
import velrato.android.aldeno.presentation.screen.schedule.webview.ClubFlexibleSchedule;
import velrato.android.aldeno.presentation.screen.schedule.webview.ClubWebSchedule;
import velrato.android.aldeno.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment;
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment;
import velrato.android.common.injection.component.FragmentComponent;
import velrato.android.features.achievements.injection.component.AchievementsFragmentComponent;
import velrato.android.features.habits.injection.component.HabitFragmentComponent;
import velrato.android.features.heartrate.injection.HeartRateFragmentComponent;
import velrato.android.features.progress.injection.component.ProgressFragmentComponent;
import velrato.android.features.vod.injection.component.VideoWorkoutFragmentComponent;
import velrato.android.features.zallafen.injection.component.ZallaFenFragmentComponent;
import velrato.android.ui.activity.injection.component.ActivityUIFragmentComponent;

/**
 * Fragment-level injections of the app. Injector.ComponentFactory serves every feature fragment
 * component from the one DaggerFitnessFragmentComponent, so this interface takes in all of them.
 * The no-argument inject() is for fragments that have nothing to inject.
 */
public interface FitnessFragmentComponent extends FragmentComponent, AchievementsFragmentComponent, ActivityUIFragmentComponent, ProgressFragmentComponent, HabitFragmentComponent, VideoWorkoutFragmentComponent, ZallaFenFragmentComponent, HeartRateFragmentComponent {
  /**
   * An overload is matched on the declared type, and the component fills the fields of that type
   * and its supertypes. A subclass of a listed fragment that has no overload of its own gets only
   * the parent's fields, and any fields it adds stay unset.
   */
  void inject(ActivityPlayerPageFragment activityPlayerPageFragment);

  void inject(BirthdayIntakeFragment birthdayIntakeFragment);

  void inject(BodyCompositionFragment bodyCompositionFragment);

  void inject(CalendarDayPageFragment calendarDayPageFragment);

  void inject(ChallengeLeaderboardFragment challengeLeaderboardFragment);

  void inject(ChallengeUpdatesFragment challengeUpdatesFragment);

  void inject(CheckInBarcodeFragment checkInBarcodeFragment);

  void inject(ClientBasicInfoFragment clientBasicInfoFragment);

  void inject(ClubBannerItemFragment clubBannerItemFragment);

  void inject(ClubFlexibleSchedule clubFlexibleSchedule);

  void inject(ClubWebSchedule clubWebSchedule);

  void inject(CoachClientAccountFragment coachClientAccountFragment);

  void inject(CoachClientCoachingFragment coachClientCoachingFragment);

  void inject(CoachClientPlanFragment coachClientPlanFragment);

  void inject(CoachHomeAccountFragment coachHomeAccountFragment);

  void inject(CoachHomeLibraryFragment coachHomeLibraryFragment);

  void inject(CustomHomeScreenFragment customHomeScreenFragment);

  void inject(GenderIntakeFragment genderIntakeFragment);

  void inject(GoalIntakeFragment goalIntakeFragment);

  void inject(HeightIntakeFragment heightIntakeFragment);

  void inject(HomeCommunityFragment homeCommunityFragment);

  void inject(HomeExploreFragment homeExploreFragment);

  void inject(HomeMeFragment homeMeFragment);

  void inject(MyCoachBreadCrumbFragment myCoachBreadCrumbFragment);

  void inject(NameIntakeFragment nameIntakeFragment);

  void inject(NoteOverviewFragment noteOverviewFragment);

  /**
   * PrideRelList is injected here, while PrideRelSearchServiceItem goes through
   * FitnessApplicationComponent. Each draws only on the bindings of its own component.
   */
  void inject(PrideRelList prideRelList);

  void inject(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment);

  void inject(RegisterCoachSurveyFragment registerCoachSurveyFragment);

  void inject(ScheduleDayFragment scheduleDayFragment);

  void inject(SearchUsersFragment searchUsersFragment);

  void inject(SearchGroupsFragment searchGroupsFragment);

  void inject(WebViewAuthFragment webViewAuthFragment);

  /**
   * The last three overloads sit out of alphabetical order, but order has no effect, since lookup
   * is by parameter type only.
   */
  void inject(HomeMyPlanFragment homeMyPlanFragment);

  void inject(CoachHomeClientListFragment coachHomeClientListFragment);

  /**
   * A signature repeated here and in one of the extended interfaces merges into a single method
   * under Java's interface rules. Re-declaring an inherited inject(X) neither adds a second entry
   * nor causes a clash.
   */
  void inject(WorkoutDetailHeaderDetailFragment workoutDetailHeaderDetailFragment);

  /**
   * Taking no argument, it cannot reach any field of the caller, so a call to it injects nothing
   * into the fragment. It differs from the other overloads by arity, so it never competes with
   * them in resolution.
   */
  void inject();
}
