/*
 * Declares the activity-level members-injection methods that one generated component implements,
 * and extends ActivityComponent plus six feature activity component interfaces so a single object
 * satisfies all of them. Most screens get an abstract named method such as injectHomeActivity, and
 * a smaller set gets an abstract inject overload that the generator implements directly. The
 * default inject overloads at the end only forward to a matching named method, so callers can
 * write inject(activity) while the generator still sees one abstract method per type. Each method
 * writes fields into the activity passed in and returns nothing, so it must run before the
 * activity reads those fields.
 */
package velrato.android.aldeno.data.injection.component;

import velrato.android.aldeno.presentation.base.BaseFragmentActivity;
import velrato.android.aldeno.presentation.base.FitnessBaseActivity;
import velrato.android.aldeno.presentation.screen.access.aldeno.view.AccessActivity;
import velrato.android.aldeno.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.aldeno.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.aldeno.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.aldeno.presentation.screen.activity.instructions.view.ActivityInstructionsActivity;
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.aldeno.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.aldeno.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.aldeno.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity;
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.aldeno.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity;
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.aldeno.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.aldeno.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity;
import velrato.android.aldeno.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.aldeno.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientAddressActivity;
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientBankActivity;
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity;
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.aldeno.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.client.select.view.SelectCoachClientActivity;
import velrato.android.aldeno.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity;
import velrato.android.aldeno.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.aldeno.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity;
import velrato.android.aldeno.presentation.screen.coach.register.main.view.CoachOnboardingActivity;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.aldeno.presentation.screen.cytalix.view.CytaLixActivity;
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.aldeno.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.aldeno.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.aldeno.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.aldeno.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.aldeno.presentation.screen.ixretix._page.user.view.SearchUsersActivity;
import velrato.android.aldeno.presentation.screen.ixretix.view.IxreTixActivity;
import velrato.android.aldeno.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.aldeno.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.aldeno.presentation.screen.measurement.measure.view.ZallaFenOnyxMeasureActivity;
import velrato.android.aldeno.presentation.screen.measurement.result.view.ZallaFenOnyxMeasurementActivity;
import velrato.android.aldeno.presentation.screen.myplan.view.MyPlanActivity;
import velrato.android.aldeno.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.aldeno.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.android.aldeno.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.aldeno.presentation.screen.onboarding.pro.view.ProIntakeActivity;
import velrato.android.aldeno.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.android.aldeno.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.aldeno.presentation.screen.pro.club.BecomeProPlatformActivity;
import velrato.android.aldeno.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.aldeno.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.aldeno.presentation.screen.progress.log.FitnessProgressLoggingActivity;
import velrato.android.aldeno.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.aldeno.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.aldeno.presentation.screen.schedule.detail.view.CovidConfirmationActivity;
import velrato.android.aldeno.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.aldeno.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity;
import velrato.android.aldeno.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.aldeno.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.training.view.TrainingSettingsActivity;
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.aldeno.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.aldeno.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.android.aldeno.presentation.screen.video.StreamingVideoActivity;
import velrato.android.aldeno.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity;
import velrato.android.aldeno.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.aldeno.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.android.aldeno.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.view.ZallaFenGoSettingsActivity;
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.view.ZallaFenOnyxSettingsActivity;
import velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.view.ZallaFenPulseSettingsActivity;
import velrato.android.aldeno.presentation.widget.headerimageview.HeaderImageViewActivity;
import velrato.android.common.injection.component.ActivityComponent;
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.features.achievements.injection.component.AchievementsActivityComponent;
import velrato.android.features.habits.injection.component.HabitActivityComponent;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.features.progress.injection.component.ProgressActivityComponent;
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity;
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity;
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.features.vod.injection.component.VideoWorkoutActivityComponent;
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity;
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity;
import velrato.android.qr_code_check_in.injection.component.QrCodeCheckInActivityComponent;
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity;
import velrato.android.ui.activity.injection.component.ActivityUIActivityComponent;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity;

/**
 * Activity-level injections of the app. Injector.ComponentFactory serves every feature activity
 * component from the one DaggerFitnessActivityComponent, so this interface takes in all of them.
 * Callers use inject(activity); each overload below points at the named method the component
 * implements.
 */
public interface FitnessActivityComponent extends ActivityComponent, AchievementsActivityComponent, ActivityUIActivityComponent, ProgressActivityComponent, HabitActivityComponent, VideoWorkoutActivityComponent, QrCodeCheckInActivityComponent {
  /**
   * Abstract, so the generated component supplies the body. This interface declares no inject
   * overload for HabitsOverviewActivity, so callers reach it through this exact name.
   */
  void injectHabitsOverviewActivity(HabitsOverviewActivity activity);

  /**
   * Usually reached through the default inject(ChallengeDetailActivity) further down, which
   * forwards here. Changing this parameter type or name breaks that forwarder at compile time.
   */
  void injectChallengeDetailActivity(ChallengeDetailActivity activity);

  /**
   * FitnessOnboardingActivity and OnboardingActivity sit in the same package but are separate
   * types with separate entries: this named one, and an abstract inject overload further down.
   */
  void injectFitnessOnboardingActivity(FitnessOnboardingActivity activity);

  void injectGroupMembersActivity(GroupMembersActivity activity);

  /**
   * No forwarder is declared for this type, so the full method name is the only entry point this
   * interface gives it.
   */
  void injectProgressMetricsSelectorActivity(ProgressMetricsSelectorActivity activity);

  void injectActivityPlayerActivity(ActivityPlayerActivity activity);

  void injectImageZoomActivity(ImageZoomActivity activity);

  void injectHelpSettingsActivity(HelpSettingsActivity activity);

  /**
   * Takes a shared base type rather than a concrete screen, so members injection here fills only
   * the fields BaseFragmentActivity declares or inherits. A subclass's own fields need an entry
   * typed to that subclass.
   */
  void injectBaseFragmentActivity(BaseFragmentActivity baseFragmentActivity);

  void injectAddClientActivity(AddClientActivity activity);

  void injectDevSettingsActivity(DevSettingsActivity activity);

  /**
   * ActivityEditorActivity is distinct from StrengthActivityEditorActivity, which has its own
   * named method further down. Neither has a forwarding inject overload here.
   */
  void injectActivityEditorActivity(ActivityEditorActivity activity);

  void injectVideoWorkoutDetailActivity(VideoWorkoutDetailActivity videoWorkoutDetailActivity);

  /**
   * CmaAccessActivity and AccessActivity are different types. Only AccessActivity gets a default
   * inject overload, and that overload forwards to injectAccess, not to this method.
   */
  void injectCmaAccessActivity(CmaAccessActivity cmaAccessActivity);

  void injectStreamItemDetailActivity(StreamItemDetailActivity streamItemDetailActivity);

  void injectWebPageActivity(WebPageActivity webPageActivity);

  void injectVideoWorkoutOverviewActivity(VideoWorkoutOverviewActivity videoWorkoutOverviewActivity);

  void injectScheduleEventDetailActivity(ScheduleEventDetailActivity scheduleEventDetailActivity);

  /**
   * Declared abstract under the plain inject name, so the generator implements it directly and no
   * forwarder is involved. A default inject(UserProfileActivity) cannot also be added, because
   * Java rejects two methods with one signature in the same interface.
   */
  void inject(UserProfileActivity activity);

  void inject(CovidConfirmationActivity activity);

  void inject(ClubSwitcherActivity activity);

  void inject(ScheduleWebviewActivity activity);

  /**
   * ZallaFenOnyxMeasurementActivity lives in the result package. ZallaFenOnyxMeasureActivity, from
   * the measure package, is a different type and goes through injectZallaFenOnyxMeasureActivity
   * and its forwarder instead.
   */
  void inject(ZallaFenOnyxMeasurementActivity activity);

  /**
   * Takes the features.progress ProgressTrackerDetailActivity. The aldeno
   * FitnessProgressTrackerDetailActivity has a separate abstract inject overload further down.
   */
  void inject(ProgressTrackerDetailActivity activity);

  void inject(ScheduleActivity activity);

  void inject(TrainingSummaryActivity activity);

  void inject(StreamItemLikersActivity activity);

  void inject(ActivityInstructionsActivity activity);

  void inject(CoachMembershipActivity activity);

  /**
   * Named without the trailing Activity, unlike most entries, and no forwarder exists for
   * ActivityBrowserActivity, so callers must use this exact name.
   */
  void injectActivityBrowser(ActivityBrowserActivity activity);

  void injectProfessionalProfileEditor(ProfessionalProfileEditorActivity activity);

  /**
   * Same short naming as injectActivityBrowser, and likewise no inject overload for
   * ActivityDetailActivity, so a rename here has to be matched at every call site.
   */
  void injectActivityDetail(ActivityDetailActivity activity);

  void injectHabitIntake(HabitIntakeActivity activity);

  void injectTrainingSettings(TrainingSettingsActivity activity);

  /**
   * The default inject(EditIntakeActivity) below calls this short name. Renaming it means updating
   * that forwarder too, or the interface no longer compiles.
   */
  void injectEditIntake(EditIntakeActivity activity);

  void injectStreamingVideo(StreamingVideoActivity activity);

  /**
   * Target of the default inject(AccessActivity) forwarder. The short name is what the generator
   * implements, and the forwarder has no body of its own beyond this call.
   */
  void injectAccess(AccessActivity activity);

  void injectGroupOverview(GroupOverviewActivity activity);

  /**
   * FitnessProgressLoggingActivity, from the aldeno progress.log package, is distinct from the
   * features.progress ProgressLoggingActivity handled by injectProgressLoggingActivity. Only this
   * one has a forwarder.
   */
  void injectFitnessProgressLogging(FitnessProgressLoggingActivity activity);

  void injectHeaderImageView(HeaderImageViewActivity activity);

  void injectNotificationSettings(NotificationSettingsActivity activity);

  /**
   * Reached by the default inject(IxreTixActivity). SearchUsersActivity, in a sub-package of the
   * same screen, has its own named method and forwarder.
   */
  void injectIxreTix(IxreTixActivity activity);

  void injectProgressOverview(ProgressOverviewActivity activity);

  /**
   * The parameter type is CheckInCheckInBarcodeCreateActivity, while the method name has CheckIn
   * once. The forwarder below is matched by type, so search by the type name when tracing callers.
   */
  void injectCheckInBarcodeCreateActivity(CheckInCheckInBarcodeCreateActivity activity);

  void injectHabitSettingsDetailActivity(HabitSettingsDetailActivity activity);

  void injectChallengeOverviewActivity(ChallengeOverviewActivity activity);

  void injectNotificationCenterActivity(NotificationCenterActivity activity);

  void injectPrideRelActivity(PrideRelActivity activity);

  void injectWorkoutOverviewActivity(WorkoutOverviewActivity activity);

  void injectSettingsActivity(SettingsActivity activity);

  /**
   * Target of the default inject(ConnectionOverviewActivity). The abstract signature must stay in
   * step with that forwarder's call.
   */
  void injectConnectionOverviewActivity(ConnectionOverviewActivity activity);

  void injectYoutubeVideoActivity(YoutubeVideoActivity activity);

  /**
   * Takes a base type. A call inject(x) whose static type is a FitnessBaseActivity subclass with
   * no overload of its own resolves here, and then only FitnessBaseActivity's fields are filled.
   * When the subclass does have an overload, Java picks that more specific one instead.
   */
  void inject(FitnessBaseActivity activity);

  void inject(ClubDetailActivity activity);

  void inject(CmaCustomRegistrationActivity activity);

  void inject(ZallaFenPulseSettingsActivity activity);

  /**
   * QrCodeGeneratorActivity comes from the qr_code_check_in module. It is injected directly by the
   * generated implementation of this abstract overload, with no named counterpart.
   */
  void inject(QrCodeGeneratorActivity activity);

  void inject(CytaLixActivity activity);

  void inject(ZallaFenOnyxSettingsActivity activity);

  void inject(GroupDetailActivity activity);

  /**
   * UserLikersActivity and StreamItemLikersActivity are separate types, each with its own abstract
   * inject overload and no forwarder.
   */
  void inject(UserLikersActivity activity);

  void inject(ActivityHistoryActivity activity);

  void inject(ExploreSearchActivity activity);

  /**
   * This interface declares no inject overload for DiaryActivity, so this name is the route.
   * TrainingDetailsActivity, from the same diary screens, uses an abstract inject overload
   * instead.
   */
  void injectDiaryActivity(DiaryActivity diaryActivity);

  /**
   * Takes the features.progress ProgressLoggingActivity. It has no forwarder, unlike the aldeno
   * FitnessProgressLoggingActivity, which inject(...) reaches through
   * injectFitnessProgressLogging.
   */
  void injectProgressLoggingActivity(ProgressLoggingActivity progressLoggingActivity);

  void injectClubMemberCreditDetailActivity(ClubMemberCreditDetailActivity clubMemberCreditDetailActivity);

  void injectLoadingIntakeActivity(LoadingIntakeActivity loadingIntakeActivity);

  void injectMyPlanActivity(MyPlanActivity myPlanActivity);

  void injectEditMedicalInfoActivity(EditMedicalInfoActivity editMedicalInfoActivity);

  /**
   * Target of the last forwarder in this interface. It must keep the ZallaFenOnyxMeasureActivity
   * parameter so that the call still type-checks.
   */
  void injectZallaFenOnyxMeasureActivity(ZallaFenOnyxMeasureActivity zallaFenOnyxMeasureActivity);

  void injectCoachClientDetailActivity(CoachClientDetailActivity coachClientDetailActivity);

  void injectFlexibleScheduleWebviewActivity(FlexibleScheduleWebviewActivity flexibleScheduleWebviewActivity);

  /**
   * EditClientBasicInfoActivity, EditClientAddressActivity and EditClientBankActivity share a
   * package but each needs its own entry, because members injection works per declared type.
   */
  void injectEditClientBasicInfoActivity(EditClientBasicInfoActivity editClientBasicInfoActivity);

  void injectCoachOnboardingActivity(CoachOnboardingActivity coachOnboardingActivity);

  /**
   * Abstract inject overload implemented directly by the generator. Keep it distinct from
   * injectFitnessOnboardingActivity, whose parameter is a different type.
   */
  void inject(OnboardingActivity onboardingActivity);

  void inject(TrainingDetailsActivity trainingDetailsActivity);

  void inject(CoachOverviewActivity coachOverviewActivity);

  void inject(FitnessProgressTrackerDetailActivity fitnessProgressTrackerDetailActivity);

  /**
   * ProPricingActivity comes from the common package but is still injected by this component
   * through a direct abstract overload.
   */
  void inject(ProPricingActivity proPricingActivity);

  void inject(WorkoutEditorActivity workoutEditorActivity);

  /**
   * No forwarder exists for StrengthActivityEditorActivity. If it extends a type that has an
   * inject overload here, a bare inject call binds to that supertype and leaves this type's own
   * fields unset.
   */
  void injectStrengthActivityEditorActivity(StrengthActivityEditorActivity activity);

  void injectActivityNotesActivity(ActivityNotesActivity activity);

  void injectUserFollowersActivity(UserFollowersActivity activity);

  /**
   * AccountSettingsActivity can be injected through this name or through the default
   * inject(AccountSettingsActivity), and both end in the same generated implementation.
   */
  void injectAccountSettingsActivity(AccountSettingsActivity activity);

  void injectComposeNoteActivity(ComposeNoteActivity activity);

  /**
   * This interface declares no inject overload for HomeActivity, so call this name. A bare inject
   * call could resolve to a supertype's overload and inject only that supertype's fields.
   */
  void injectHomeActivity(HomeActivity activity);

  void injectWorkoutDetailActivity(WorkoutDetailActivity activity);

  void injectHabitSettingsActivity(HabitSettingsActivity activity);

  void injectCoachClubSwitcherActivity(CoachClubSwitcherActivity activity);

  void injectActivateCoachClientWebViewActivity(ActivateCoachClientWebViewActivity activity);

  void injectTrainingDetailsOnboardingActivity(TrainingDetailsOnboardingActivity activity);

  void injectCheckInBarcodesActivity(CheckInBarcodesActivity activity);

  void injectWorkoutHistoryActivity(WorkoutHistoryActivity activity);

  void injectCmaCustomLoginActivity(CmaCustomLoginActivity activity);

  void injectZallaFenGoSettingsActivity(ZallaFenGoSettingsActivity activity);

  /**
   * QrCaptureActivity has no forwarder and needs this exact name. It is unrelated to
   * QrCodeGeneratorActivity's abstract inject overload.
   */
  void injectQrCaptureActivity(QrCaptureActivity qrCaptureActivity);

  void injectCoachHomeActivity(CoachHomeActivity coachHomeActivity);

  void injectClubMemberProDetailActivity(ClubMemberProDetailActivity clubMemberProDetailActivity);

  void injectEditClientBankActivity(EditClientBankActivity editClientBankActivity);

  void injectCoachDetailActivity(CoachDetailActivity coachDetailActivity);

  void injectUserPrivacySettingsActivity(UserPrivacySettingsActivity userPrivacySettingsActivity);

  /**
   * GpsTrackerActivity is also reached only by name. Adding a default inject(GpsTrackerActivity)
   * later would be a pure forwarder like those below.
   */
  void injectGpsTrackerActivity(GpsTrackerActivity gpsTrackerActivity);

  void injectSearchUsersActivity(SearchUsersActivity searchUsersActivity);

  void injectProIntakeActivity(ProIntakeActivity proIntakeActivity);

  void injectScheduleWorkoutActivity(ScheduleWorkoutActivity scheduleWorkoutActivity);

  /**
   * From here to the end of the abstract block, every named method has a matching default inject
   * overload, so both call styles work for these types.
   */
  void injectSelectCoachClientActivity(SelectCoachClientActivity activity);

  void injectBecomeProPlatformActivity(BecomeProPlatformActivity activity);

  void injectCoachingAccessActivity(CoachingAccessActivity activity);

  void injectUserFollowingsActivity(UserFollowingsActivity activity);

  void injectEditClientAddressActivity(EditClientAddressActivity activity);

  /**
   * Forwards to injectAccess. The generated class implements only abstract methods, so this
   * default body is inherited unchanged and adds no injection logic of its own.
   */
  default void inject(AccessActivity accessActivity) {
    injectAccess(accessActivity);
  }

  default void inject(AccountSettingsActivity accountSettingsActivity) {
    injectAccountSettingsActivity(accountSettingsActivity);
  }

  default void inject(ActivateCoachClientWebViewActivity activateCoachClientWebViewActivity) {
    injectActivateCoachClientWebViewActivity(activateCoachClientWebViewActivity);
  }

  /**
   * Example: ActivityPlayerActivity calling component.inject(this) picks this overload, since this
   * has static type ActivityPlayerActivity. That call runs injectActivityPlayerActivity, whose
   * generated body fills the fields.
   */
  default void inject(ActivityPlayerActivity activityPlayerActivity) {
    injectActivityPlayerActivity(activityPlayerActivity);
  }

  default void inject(AddClientActivity addClientActivity) {
    injectAddClientActivity(addClientActivity);
  }

  default void inject(BecomeProPlatformActivity becomeProPlatformActivity) {
    injectBecomeProPlatformActivity(becomeProPlatformActivity);
  }

  default void inject(ChallengeDetailActivity challengeDetailActivity) {
    injectChallengeDetailActivity(challengeDetailActivity);
  }

  default void inject(ChallengeOverviewActivity challengeOverviewActivity) {
    injectChallengeOverviewActivity(challengeOverviewActivity);
  }

  default void inject(CheckInBarcodesActivity checkInBarcodesActivity) {
    injectCheckInBarcodesActivity(checkInBarcodesActivity);
  }

  /**
   * The overload is chosen by the CheckInCheckInBarcodeCreateActivity type and then calls the
   * shorter injectCheckInBarcodeCreateActivity name. The two names differ, but they refer to one
   * path.
   */
  default void inject(CheckInCheckInBarcodeCreateActivity checkInCheckInBarcodeCreateActivity) {
    injectCheckInBarcodeCreateActivity(checkInCheckInBarcodeCreateActivity);
  }

  default void inject(ClubMemberCreditDetailActivity clubMemberCreditDetailActivity) {
    injectClubMemberCreditDetailActivity(clubMemberCreditDetailActivity);
  }

  default void inject(ClubMemberProDetailActivity clubMemberProDetailActivity) {
    injectClubMemberProDetailActivity(clubMemberProDetailActivity);
  }

  default void inject(CmaCustomLoginActivity cmaCustomLoginActivity) {
    injectCmaCustomLoginActivity(cmaCustomLoginActivity);
  }

  /**
   * Each forwarder names exactly one abstract method. If that method is deleted, this default
   * stops compiling rather than falling back silently.
   */
  default void inject(CoachClientDetailActivity coachClientDetailActivity) {
    injectCoachClientDetailActivity(coachClientDetailActivity);
  }

  default void inject(CoachClubSwitcherActivity coachClubSwitcherActivity) {
    injectCoachClubSwitcherActivity(coachClubSwitcherActivity);
  }

  default void inject(CoachDetailActivity coachDetailActivity) {
    injectCoachDetailActivity(coachDetailActivity);
  }

  default void inject(CoachHomeActivity coachHomeActivity) {
    injectCoachHomeActivity(coachHomeActivity);
  }

  default void inject(CoachOnboardingActivity coachOnboardingActivity) {
    injectCoachOnboardingActivity(coachOnboardingActivity);
  }

  /**
   * Coaching screens follow the same pattern: an overload keyed by the concrete type, delegating
   * to the generator-implemented named method.
   */
  default void inject(CoachingAccessActivity coachingAccessActivity) {
    injectCoachingAccessActivity(coachingAccessActivity);
  }

  default void inject(ComposeNoteActivity composeNoteActivity) {
    injectComposeNoteActivity(composeNoteActivity);
  }

  default void inject(ConnectionOverviewActivity connectionOverviewActivity) {
    injectConnectionOverviewActivity(connectionOverviewActivity);
  }

  default void inject(EditClientAddressActivity editClientAddressActivity) {
    injectEditClientAddressActivity(editClientAddressActivity);
  }

  default void inject(EditClientBankActivity editClientBankActivity) {
    injectEditClientBankActivity(editClientBankActivity);
  }

  default void inject(EditClientBasicInfoActivity editClientBasicInfoActivity) {
    injectEditClientBasicInfoActivity(editClientBasicInfoActivity);
  }

  /**
   * Calls the short injectEditIntake. No method named injectEditIntakeActivity exists in this
   * interface.
   */
  default void inject(EditIntakeActivity editIntakeActivity) {
    injectEditIntake(editIntakeActivity);
  }

  default void inject(EditMedicalInfoActivity editMedicalInfoActivity) {
    injectEditMedicalInfoActivity(editMedicalInfoActivity);
  }

  /**
   * Only the aldeno FitnessProgressLoggingActivity is covered here. The features.progress
   * ProgressLoggingActivity still has to be injected through injectProgressLoggingActivity.
   */
  default void inject(FitnessProgressLoggingActivity fitnessProgressLoggingActivity) {
    injectFitnessProgressLogging(fitnessProgressLoggingActivity);
  }

  default void inject(FlexibleScheduleWebviewActivity flexibleScheduleWebviewActivity) {
    injectFlexibleScheduleWebviewActivity(flexibleScheduleWebviewActivity);
  }

  /**
   * Forwards to the short injectGroupOverview. GroupDetailActivity uses a direct abstract
   * overload, and GroupMembersActivity only a named method.
   */
  default void inject(GroupOverviewActivity groupOverviewActivity) {
    injectGroupOverview(groupOverviewActivity);
  }

  default void inject(HelpSettingsActivity helpSettingsActivity) {
    injectHelpSettingsActivity(helpSettingsActivity);
  }

  default void inject(ImageZoomActivity imageZoomActivity) {
    injectImageZoomActivity(imageZoomActivity);
  }

  /**
   * Delegates to injectIxreTix. The parameter's static type decides which overload runs, so pass
   * the activity typed as IxreTixActivity rather than as a base class.
   */
  default void inject(IxreTixActivity ixreTixActivity) {
    injectIxreTix(ixreTixActivity);
  }

  default void inject(LoadingIntakeActivity loadingIntakeActivity) {
    injectLoadingIntakeActivity(loadingIntakeActivity);
  }

  default void inject(MyPlanActivity myPlanActivity) {
    injectMyPlanActivity(myPlanActivity);
  }

  default void inject(NotificationCenterActivity notificationCenterActivity) {
    injectNotificationCenterActivity(notificationCenterActivity);
  }

  /**
   * Calls injectNotificationSettings, which is shorter than the neighbouring
   * injectNotificationCenterActivity. The two are separate screens with separate fields.
   */
  default void inject(NotificationSettingsActivity notificationSettingsActivity) {
    injectNotificationSettings(notificationSettingsActivity);
  }

  default void inject(PrideRelActivity prideRelActivity) {
    injectPrideRelActivity(prideRelActivity);
  }

  default void inject(ProIntakeActivity proIntakeActivity) {
    injectProIntakeActivity(proIntakeActivity);
  }

  /**
   * Forwards to injectProfessionalProfileEditor, which drops the trailing Activity.
   */
  default void inject(ProfessionalProfileEditorActivity professionalProfileEditorActivity) {
    injectProfessionalProfileEditor(professionalProfileEditorActivity);
  }

  /**
   * Forwards to the short injectProgressOverview. Keep that abstract method, because this default
   * cannot run without it.
   */
  default void inject(ProgressOverviewActivity progressOverviewActivity) {
    injectProgressOverview(progressOverviewActivity);
  }

  default void inject(ScheduleWorkoutActivity scheduleWorkoutActivity) {
    injectScheduleWorkoutActivity(scheduleWorkoutActivity);
  }

  default void inject(SearchUsersActivity searchUsersActivity) {
    injectSearchUsersActivity(searchUsersActivity);
  }

  default void inject(SelectCoachClientActivity selectCoachClientActivity) {
    injectSelectCoachClientActivity(selectCoachClientActivity);
  }

  /**
   * Covers only SettingsActivity itself. Help, notification and training settings have their own
   * overloads, and UserPrivacySettingsActivity and AccountSettingsActivity have theirs further on,
   * because a settings subclass would not inherit field injection from this one.
   */
  default void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  default void inject(StreamItemDetailActivity streamItemDetailActivity) {
    injectStreamItemDetailActivity(streamItemDetailActivity);
  }

  default void inject(TrainingDetailsOnboardingActivity trainingDetailsOnboardingActivity) {
    injectTrainingDetailsOnboardingActivity(trainingDetailsOnboardingActivity);
  }

  /**
   * Delegates to injectTrainingSettings, which is shorter than the type name, like several earlier
   * entries.
   */
  default void inject(TrainingSettingsActivity trainingSettingsActivity) {
    injectTrainingSettings(trainingSettingsActivity);
  }

  default void inject(UserFollowersActivity userFollowersActivity) {
    injectUserFollowersActivity(userFollowersActivity);
  }

  default void inject(UserFollowingsActivity userFollowingsActivity) {
    injectUserFollowingsActivity(userFollowingsActivity);
  }

  default void inject(UserPrivacySettingsActivity userPrivacySettingsActivity) {
    injectUserPrivacySettingsActivity(userPrivacySettingsActivity);
  }

  /**
   * WorkoutHistoryActivity and WorkoutOverviewActivity have forwarders here, while
   * WorkoutDetailActivity has only its named method and WorkoutEditorActivity a direct abstract
   * overload.
   */
  default void inject(WorkoutHistoryActivity workoutHistoryActivity) {
    injectWorkoutHistoryActivity(workoutHistoryActivity);
  }

  default void inject(WorkoutOverviewActivity workoutOverviewActivity) {
    injectWorkoutOverviewActivity(workoutOverviewActivity);
  }

  /**
   * ZallaFenGoSettingsActivity goes through a forwarder, while the Onyx and Pulse settings screens
   * use direct abstract inject overloads.
   */
  default void inject(ZallaFenGoSettingsActivity zallaFenGoSettingsActivity) {
    injectZallaFenGoSettingsActivity(zallaFenGoSettingsActivity);
  }

  /**
   * The last forwarder. The result screen ZallaFenOnyxMeasurementActivity is covered by a direct
   * abstract overload and needs none.
   */
  default void inject(ZallaFenOnyxMeasureActivity zallaFenOnyxMeasureActivity) {
    injectZallaFenOnyxMeasureActivity(zallaFenOnyxMeasureActivity);
  }
}
