/*
 * Declares the application-wide members-injection entry points: each void injectX method fills the
 * injected fields of one long-lived object, from the Application and its sync workers to services,
 * receivers, requesters and a repository. The implementing component provides the named methods,
 * and the default inject overloads only forward to them, so some types can simply call
 * inject(this). FitnessApplicationModule calls the named methods for the requesters, club prefs
 * mapper, session handler and cleaner that it builds lazily. Those bindings therefore can only be
 * handed out once Injector.get() returns this component.
 */
package velrato.android.aldeno.data.injection.component;

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.aldeno.Aldeno;
import velrato.android.aldeno.data.notification.fcm.FcmMessagingService;
import velrato.android.aldeno.data.notification.reminder.ReminderBootReceiver;
import velrato.android.aldeno.domain.access.FitnessSessionHandler;
import velrato.android.aldeno.domain.api.access.requester.FitnessAccessRequester;
import velrato.android.aldeno.domain.api.club.requester.FitnessClubRequester;
import velrato.android.aldeno.domain.api.user.requester.FitnessUserRequester;
import velrato.android.aldeno.domain.cleaner.FitnessCleaner;
import velrato.android.aldeno.domain.prefs.FitnessClubPrefsDataMapper;
import velrato.android.aldeno.domain.reminder.AlarmReceiver;
import velrato.android.aldeno.domain.sync.worker.CaltaDorSyncWorker;
import velrato.android.aldeno.domain.sync.worker.ClubSyncWorker;
import velrato.android.aldeno.domain.sync.worker.CoachSelectedClientSyncWorker;
import velrato.android.aldeno.domain.sync.worker.FitnessActivityDirtySyncWorker;
import velrato.android.aldeno.domain.sync.worker.FitnessActivitySyncWorker;
import velrato.android.aldeno.domain.sync.worker.FitnessChallengeUpdateSyncWorker;
import velrato.android.aldeno.domain.sync.worker.FitnessFromBackgroundSyncWorker;
import velrato.android.aldeno.domain.sync.worker.FitnessFullSyncWorker;
import velrato.android.aldeno.domain.sync.worker.FitnessJoinedGroupsSyncWorker;
import velrato.android.aldeno.domain.sync.worker.FitnessLoginSyncWorker;
import velrato.android.aldeno.domain.sync.worker.FitnessNotificationSyncWorker;
import velrato.android.aldeno.domain.sync.worker.FitnessToBackgroundSyncWorker;
import velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog.PrideRelSearchServiceItem;
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamItemActivitiesListItemAdapter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.features.achievements.domain.sync.AchievementSyncWorker;
import velrato.android.features.achievements.injection.component.AchievementsApplicationComponent;
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService;
import velrato.android.features.zallafen.injection.component.ZallaFenApplicationComponent;
import velrato.android.gps_tracking.component.GpsTrackingApplicationComponent;
import velrato.android.gps_tracking.service.GpsTrackingSessionService;

/**
 * Application-level injections (the Application, workers, services, receivers and a few
 * repositories and requesters). Injector.ComponentFactory serves every feature application
 * component from the one DaggerFitnessApplicationComponent. Callers use inject(target); each
 * overload below points at the named method the component implements.
 */
public interface FitnessApplicationComponent extends ApplicationComponent, AchievementsApplicationComponent, ZallaFenApplicationComponent, GpsTrackingApplicationComponent {
  /**
   * Each named method takes one concrete type, and the component fills the fields of that type and
   * its supertypes. Passing a subclass in fills only the declared type's fields, as Dagger members
   * injection works on the parameter type.
   */
  void injectFitnessFullSyncWorker(FitnessFullSyncWorker worker);

  void injectCoachSelectedClientSyncWorker(CoachSelectedClientSyncWorker worker);

  void injectFitnessActivitySyncWorker(FitnessActivitySyncWorker worker);

  void injectFcmMessagingService(FcmMessagingService service);

  /**
   * FitnessApplicationModule calls this the first time its cleaner() binding is read. That happens
   * right after the FitnessCleaner is constructed and before it is returned.
   */
  void injectFitnessCleaner(FitnessCleaner cleaner);

  void injectFitnessToBackgroundSyncWorker(FitnessToBackgroundSyncWorker worker);

  void injectGpsTrackingSessionService(GpsTrackingSessionService service);

  void injectFitnessNotificationSyncWorker(FitnessNotificationSyncWorker worker);

  void injectPrideRelSearchServiceItem(PrideRelSearchServiceItem item);

  void injectFitnessActivityDirtySyncWorker(FitnessActivityDirtySyncWorker worker);

  void injectCaltaDorSyncWorker(CaltaDorSyncWorker worker);

  void injectAchievementSyncWorker(AchievementSyncWorker worker);

  void injectFitnessFromBackgroundSyncWorker(FitnessFromBackgroundSyncWorker worker);

  void injectFitnessLoginSyncWorker(FitnessLoginSyncWorker worker);

  /**
   * FitnessApplicationModule calls this, injectFitnessUserRequester and injectFitnessClubRequester
   * inside its lazy initializers. Each shared requester is therefore injected once per module,
   * before the module ever hands it out.
   */
  void injectFitnessAccessRequester(FitnessAccessRequester requester);

  void injectFitnessJoinedGroupsSyncWorker(FitnessJoinedGroupsSyncWorker worker);

  void injectAlarmReceiver(AlarmReceiver receiver);

  void injectFitnessUserRequester(FitnessUserRequester requester);

  void injectFitnessClubRequester(FitnessClubRequester requester);

  void injectReminderBootReceiver(ReminderBootReceiver receiver);

  /**
   * Aldeno is also the argument of FitnessApplicationModuleProvider.getModule, so the same
   * application object both feeds the module and is injected here.
   */
  void injectAldeno(Aldeno aldeno);

  /**
   * This fills the fields of whatever instance is passed in. The shared handler behind the
   * module's sessionHandler() binding is injected by the module itself on first use.
   */
  void injectFitnessSessionHandler(FitnessSessionHandler handler);

  void injectFitnessClubPrefsDataMapper(FitnessClubPrefsDataMapper mapper);

  void injectStreamItemActivitiesListItemAdapter(StreamItemActivitiesListItemAdapter adapter);

  void injectFitnessChallengeUpdateSyncWorker(FitnessChallengeUpdateSyncWorker worker);

  void injectClubSyncWorker(ClubSyncWorker worker);

  void injectZallaFenHeartRateSessionService(ZallaFenHeartRateSessionService service);

  void injectPlanDefinitionRepository(PlanDefinitionRepository repository);

  /**
   * Within this interface, only the types below get an inject overload; the others are reached by
   * their named method. The compiler picks an overload from the argument's declared type, so
   * inject(this) inside Aldeno lands here, but a reference typed as a supertype would not.
   */
  default void inject(Aldeno aldeno) {
    injectAldeno(aldeno);
  }

  default void inject(PlanDefinitionRepository planDefinitionRepository) {
    injectPlanDefinitionRepository(planDefinitionRepository);
  }

  default void inject(ReminderBootReceiver reminderBootReceiver) {
    injectReminderBootReceiver(reminderBootReceiver);
  }

  default void inject(PrideRelSearchServiceItem prideRelSearchServiceItem) {
    injectPrideRelSearchServiceItem(prideRelSearchServiceItem);
  }

  default void inject(StreamItemActivitiesListItemAdapter streamItemActivitiesListItemAdapter) {
    injectStreamItemActivitiesListItemAdapter(streamItemActivitiesListItemAdapter);
  }

  default void inject(FitnessActivityDirtySyncWorker fitnessActivityDirtySyncWorker) {
    injectFitnessActivityDirtySyncWorker(fitnessActivityDirtySyncWorker);
  }

  default void inject(ClubSyncWorker clubSyncWorker) {
    injectClubSyncWorker(clubSyncWorker);
  }

  default void inject(CaltaDorSyncWorker caltaDorSyncWorker) {
    injectCaltaDorSyncWorker(caltaDorSyncWorker);
  }

  default void inject(CoachSelectedClientSyncWorker coachSelectedClientSyncWorker) {
    injectCoachSelectedClientSyncWorker(coachSelectedClientSyncWorker);
  }

  default void inject(FitnessChallengeUpdateSyncWorker fitnessChallengeUpdateSyncWorker) {
    injectFitnessChallengeUpdateSyncWorker(fitnessChallengeUpdateSyncWorker);
  }

  default void inject(FitnessActivitySyncWorker fitnessActivitySyncWorker) {
    injectFitnessActivitySyncWorker(fitnessActivitySyncWorker);
  }

  /**
   * Giving a type an inject overload takes a named abstract method above plus a matching default
   * here. A default that calls a named method that does not exist does not compile.
   */
  default void inject(FitnessFromBackgroundSyncWorker fitnessFromBackgroundSyncWorker) {
    injectFitnessFromBackgroundSyncWorker(fitnessFromBackgroundSyncWorker);
  }
}
