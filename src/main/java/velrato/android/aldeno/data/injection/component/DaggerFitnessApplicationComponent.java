/*
 * Assembles the fitness app's object graph by hand. Each factory method builds a new object with
 * its no-argument constructor and fills its public fields, calling other factory methods for
 * nested dependencies. Each inject method fills the fields of an object that the platform or
 * another class created. The only state kept is the parent ApplicationComponent, which supplies
 * contexts, resources, units, colours, some requesters and the Cleaner, and every lookup on it is
 * null-checked. Nothing is cached, so two calls to the same factory return separate instances.
 * Builder.applicationComponent must be called before build.
 */
package velrato.android.aldeno.data.injection.component;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.api.ActivityCoreApiClient;
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester;
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester;
import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponseParser;
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester;
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester;
import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask;
import velrato.android.activity_core.domain.cleaner.ClubSubscribedContentCleanTask;
import velrato.android.activity_core.domain.cleaner.PlanInstanceCleanTask;
import velrato.android.activity_core.domain.cleaner.UserActivitiesCleanTask;
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask;
import velrato.android.activity_core.domain.sync.activity.DownloadActivities;
import velrato.android.activity_core.domain.sync.activity.DownloadForceInsertActivities;
import velrato.android.activity_core.domain.sync.activity.SendDeletedActivities;
import velrato.android.activity_core.domain.sync.activity.SendUnSyncedActivities;
import velrato.android.activity_core.domain.sync.activity.SendUpdatedActivities;
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask;
import velrato.android.activity_core.domain.sync.activitydefinition.ClubActivityDefinitionsSyncTask;
import velrato.android.activity_core.domain.sync.activitydefinition.DownloadActivityDefinitions;
import velrato.android.activity_core.domain.sync.activitydefinition.DownloadActivityDefinitionsMine;
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask;
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask;
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadAllUserPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubSubscribedContentPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadPlatformPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserMinePlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserUsedPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAllUserPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.send.SendDeletedPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.send.SendUnSyncedPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.send.SendUpdatedPlanDefinitions;
import velrato.android.activity_core.domain.sync.planinstance.DownloadPlanInstances;
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask;
import velrato.android.activity_core.domain.sync.planinstance.SendDeletedPlanInstances;
import velrato.android.activity_core.domain.sync.planinstance.SendUnsyncedPlanInstances;
import velrato.android.activity_core.domain.sync.planinstance.SendUpdatedPlanInstances;
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionSyncTask;
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionsSync;
import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.coaching.domain.api.client.requester.CoachClientActivityRequester;
import velrato.android.coaching.domain.api.client.requester.CoachClientBodyMetricRequester;
import velrato.android.coaching.domain.api.client.requester.CoachClientFoodPlanRequester;
import velrato.android.coaching.domain.api.client.requester.CoachClientPlanInstanceRequester;
import velrato.android.coaching.domain.api.client.requester.CoachClientRequester;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester;
import velrato.android.coaching.domain.api.medicalinfo.requester.MedicalInfoApiRequester;
import velrato.android.coaching.domain.api.note.requester.MemberNoteApiRequester;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.db.permission.MemberPermissionCleanTask;
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper;
import velrato.android.coaching.domain.db.permission.MemberPermissionsDataMapper;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.banner.requester.BannerRequester;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester;
import velrato.android.common.domain.api.group.requester.GroupRequester;
import velrato.android.common.domain.api.group.response.GroupApiResponseParser;
import velrato.android.common.domain.api.group.response.GroupDetailApiResponseParser;
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester;
import velrato.android.common.domain.api.user.requester.IUserRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.branding.PrimaryDarkColor;
import velrato.android.common.domain.cleaner.Cleaner;
import velrato.android.common.domain.cleaner.task.club.ClubFeaturesCleanTask;
import velrato.android.common.domain.cleaner.task.club.ClubGoalsCleanTask;
import velrato.android.common.domain.cleaner.task.club.ClubMemberCleanTask;
import velrato.android.common.domain.cleaner.task.club.ClubsCleanTask;
import velrato.android.common.domain.cleaner.task.user.FoodPlanCleanTask;
import velrato.android.common.domain.cleaner.task.user.UserCleanTask;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.banner.BannerDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.db.club.ClubDataMapper;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper;
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository;
import velrato.android.common.domain.db.foodplan.FoodPlanRepository;
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.db.payment.iab.IABPaymentRepository;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.encryption.CryptLib;
import velrato.android.common.domain.model.banner.BannerMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.foodplan.FoodPlanMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.payment.IABPaymentMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.usersettings.UserSettingsMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor;
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask;
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask;
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask;
import velrato.android.common.domain.sync.task.club.ClubSyncTask;
import velrato.android.common.domain.sync.task.club.DownloadClubEntities;
import velrato.android.common.domain.sync.task.club.DownloadClubs;
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings;
import velrato.android.common.domain.sync.task.foodplan.DownloadFoodPlans;
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask;
import velrato.android.common.domain.sync.task.foodplan.SendUnSyncedFoodPlans;
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask;
import velrato.android.common.domain.sync.task.user.UserSyncTask;
import velrato.android.common.domain.sync.task.usersettings.DownloadUserSettings;
import velrato.android.common.domain.sync.task.usersettings.SendUserSettings;
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.features.achievements.domain.api.achievementdefinition.requester.AchievementDefinitionRequester;
import velrato.android.features.achievements.domain.api.achievementinstance.requester.AchievementInstanceRequester;
import velrato.android.features.achievements.domain.db.AchievementDefinitionCleanTask;
import velrato.android.features.achievements.domain.db.AchievementInstanceCleanTask;
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper;
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper;
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.features.achievements.domain.sync.AchievementSyncTask;
import velrato.android.features.achievements.domain.sync.AchievementSyncWorker;
import velrato.android.features.achievements.domain.sync.DownloadAchievementDefinitions;
import velrato.android.features.achievements.domain.sync.DownloadAchievementInstances;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.HabitReminderInteractor;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.domain.db.habit.UserHabitCleanTask;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository;
import velrato.android.features.heartrate.domain.notification.HeartRateSessionNotificationManager;
import velrato.android.features.heartrate.domain.notification.HeartRateSessionNotificationManager_MembersInjector;
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor;
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoHeartRateController;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseHeartRateController;
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester;
import velrato.android.features.progress.domain.api.bodymetricdefinition.requester.BodyMetricDefinitionRequester;
import velrato.android.features.progress.domain.cleaner.BodyMetricDefinitionsCleanTask;
import velrato.android.features.progress.domain.cleaner.UserBodyMetricsCleanTask;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask;
import velrato.android.features.progress.domain.sync.bodymetric.DownloadBodyMetrics;
import velrato.android.features.progress.domain.sync.bodymetric.SendBodyMetricSyncTask;
import velrato.android.features.progress.domain.sync.bodymetric.SendDeletedBodyMetrics;
import velrato.android.features.progress.domain.sync.bodymetric.SendUnSyncedBodyMetrics;
import velrato.android.features.progress.domain.sync.bodymetricdefinition.BodyMetricDefinitionSyncTask;
import velrato.android.features.progress.domain.sync.bodymetricdefinition.DownloadBodyMetricDefinitions;
import velrato.android.features.vod.domain.api.VideoOnDemandRequester;
import velrato.android.features.vod.domain.cleaner.VideoOnDemandCleanTask;
import velrato.android.features.vod.domain.db.VideoOnDemandDataMapper;
import velrato.android.features.vod.domain.sync.DownloadVideoOnDemandContent;
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask;
import velrato.android.gps_tracking.domain.notification.GpsSessionNotificationManager;
import velrato.android.gps_tracking.domain.notification.GpsSessionNotificationManager_MembersInjector;
import velrato.android.gps_tracking.service.GpsTrackingSessionService;
import velrato.android.qr_code_check_in.model.QrCodeRequester;
import velrato.android.qr_code_check_in.sync.ResamaniaInformationSyncTask;
import velrato.android.aldeno.Aldeno;
import velrato.android.aldeno.data.notification.fcm.FcmMessagingService;
import velrato.android.aldeno.data.notification.reminder.ReminderBootReceiver;
import velrato.android.aldeno.data.notification.reminder.ReminderNotificationController;
import velrato.android.aldeno.domain.access.FitnessSessionHandler;
import velrato.android.aldeno.domain.api.FitnessApiClient;
import velrato.android.aldeno.domain.api.access.requester.FitnessAccessRequester;
import velrato.android.aldeno.domain.api.club.requester.FitnessClubRequester;
import velrato.android.aldeno.domain.api.clubevent.requester.ClubEventRequester;
import velrato.android.aldeno.domain.api.clubevent.requester.CoachClientClubEventRequester;
import velrato.android.aldeno.domain.api.fcm.deviceregistration.requester.DeviceRegistrationRequester;
import velrato.android.aldeno.domain.api.notification.requester.NotificationRequester;
import velrato.android.aldeno.domain.api.user.requester.FitnessUserRequester;
import velrato.android.aldeno.domain.cleaner.FitnessCleaner;
import velrato.android.aldeno.domain.cleaner.task.CheckInBarcodeCleanTask;
import velrato.android.aldeno.domain.cleaner.task.GroupsCleanTask;
import velrato.android.aldeno.domain.cleaner.task.SocialUpdateCleanTask;
import velrato.android.aldeno.domain.cleaner.task.club.ClubActivityDefinitionsCleanTask;
import velrato.android.aldeno.domain.cleaner.task.club.ClubBannersCleanTask;
import velrato.android.aldeno.domain.cleaner.task.club.ClubCustomHomeScreenSettingsCleanTask;
import velrato.android.aldeno.domain.cleaner.task.club.ClubNavigationItemsCleanTask;
import velrato.android.aldeno.domain.cleaner.task.club.ClubPlanDefinitionsCleanTask;
import velrato.android.aldeno.domain.cleaner.task.coach.CaltaDorCleanTask;
import velrato.android.aldeno.domain.cleaner.task.coach.medical.MedicalInfoCleanTask;
import velrato.android.aldeno.domain.cleaner.task.coach.note.MemberNoteCleanTask;
import velrato.android.aldeno.domain.cleaner.task.platform.PlatformPlanDefinitionsCleanTask;
import velrato.android.aldeno.domain.cleaner.task.user.NotificationCleanTask;
import velrato.android.aldeno.domain.cleaner.task.user.UserActivityDefinitionsCleanTask;
import velrato.android.aldeno.domain.cleaner.task.user.UserClubEventsCleanTask;
import velrato.android.aldeno.domain.cleaner.task.user.UserGoogleFitCleanTask;
import velrato.android.aldeno.domain.cleaner.task.user.UserZallaFenCleanTask;
import velrato.android.aldeno.domain.cleaner.task.user.UserPlanDefinitionsCleanTask;
import velrato.android.aldeno.domain.cleaner.task.user.UserRecentSearchCleanTask;
import velrato.android.aldeno.domain.db.clubevent.ClubEventDataMapper;
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.aldeno.domain.db.group.GroupDataMapper;
import velrato.android.aldeno.domain.db.notification.NotificationDataMapper;
import velrato.android.aldeno.domain.db.recentsearch.RecentSearchDataMapper;
import velrato.android.aldeno.domain.db.socialupdate.SocialUpdateDataMapper;
import velrato.android.aldeno.domain.googlefit.GoogleFitActivityInteractor;
import velrato.android.aldeno.domain.googlefit.GoogleFitClient;
import velrato.android.aldeno.domain.model.clubevent.ClubEventMapper;
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit;
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFitActivityMapper;
import velrato.android.aldeno.domain.model.fcm.deviceregistration.DeviceRegistrationMapper;
import velrato.android.aldeno.domain.model.notification.NotificationMapper;
import velrato.android.aldeno.domain.prefs.FitnessClubPrefsDataMapper;
import velrato.android.aldeno.domain.reminder.AlarmReceiver;
import velrato.android.aldeno.domain.sync.task.clubevent.ClubEventSyncTask;
import velrato.android.aldeno.domain.sync.task.clubevent.DownloadClubEvents;
import velrato.android.aldeno.domain.sync.task.coach.CoachClientSyncTask;
import velrato.android.aldeno.domain.sync.task.coach.DownloadCaltaDor;
import velrato.android.aldeno.domain.sync.task.coach.SendUnsyncedCaltaDor;
import velrato.android.aldeno.domain.sync.task.coach.SendUpdatedCaltaDor;
import velrato.android.aldeno.domain.sync.task.coach.activity.CoachClientActivitySyncTask;
import velrato.android.aldeno.domain.sync.task.coach.activity.CoachClientDownloadActivities;
import velrato.android.aldeno.domain.sync.task.coach.activity.CoachClientDownloadForceInsertActivities;
import velrato.android.aldeno.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask;
import velrato.android.aldeno.domain.sync.task.coach.bodymetric.CoachClientDownloadBodyMetrics;
import velrato.android.aldeno.domain.sync.task.coach.event.CoachClientClubEventSyncTask;
import velrato.android.aldeno.domain.sync.task.coach.event.CoachClientDownloadClubEvents;
import velrato.android.aldeno.domain.sync.task.coach.foodplan.CoachClientDownloadFoodPlans;
import velrato.android.aldeno.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask;
import velrato.android.aldeno.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask;
import velrato.android.aldeno.domain.sync.task.coach.medical.DownloadMedicalInfo;
import velrato.android.aldeno.domain.sync.task.coach.medical.SendDeletedMedicalInfo;
import velrato.android.aldeno.domain.sync.task.coach.medical.SendUnsyncedMedicalInfo;
import velrato.android.aldeno.domain.sync.task.coach.medical.SendUpdatedMedicalInfo;
import velrato.android.aldeno.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask;
import velrato.android.aldeno.domain.sync.task.coach.note.DownloadMemberNotes;
import velrato.android.aldeno.domain.sync.task.coach.note.SendUnsyncedMemberNotes;
import velrato.android.aldeno.domain.sync.task.coach.permissions.MemberPermissionsSyncTask;
import velrato.android.aldeno.domain.sync.task.coach.planinstance.CoachClientDownloadPlanInstances;
import velrato.android.aldeno.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask;
import velrato.android.aldeno.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask;
import velrato.android.aldeno.domain.sync.task.googlefit.GoogleFitSyncTask;
import velrato.android.aldeno.domain.sync.task.group.DownloadJoinedGroups;
import velrato.android.aldeno.domain.sync.task.group.JoinedGroupsSyncTask;
import velrato.android.aldeno.domain.sync.task.habit.HabitSyncTask;
import velrato.android.aldeno.domain.sync.task.notification.DownloadNotifications;
import velrato.android.aldeno.domain.sync.task.notification.NotificationSyncTask;
import velrato.android.aldeno.domain.sync.worker.ClubSyncWorker;
import velrato.android.aldeno.domain.sync.worker.CaltaDorSyncWorker;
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
import velrato.android.aldeno.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamItemActivitiesListItemAdapter;

import okhttp3.OkHttpClient;

/**
 * Implements FitnessApplicationComponent in two ways: platform-level accessors are delegated to
 * the parent, and feature objects are constructed here. No method memoizes, so one inject call can
 * build many nested graphs. Objects that look shared, such as UserDetails, ClubFeatures or an
 * ActivityMapper, are distinct instances in every place they appear. Any in-memory instance state
 * they keep is therefore not seen by the other copies.
 */
@DaggerGenerated
public final class DaggerFitnessApplicationComponent implements FitnessApplicationComponent {
   /**
    * The parent component and the only field this class has. Whether parent-supplied objects such
    * as Context, ResourceRetriever, Cleaner, IClubRequester or IClubPrefsDataMapper are shared
    * between callers depends on what the parent returns on each call, not on this class.
    */
   public final ApplicationComponent applicationComponent;

   /**
    * Stores the parent and nothing else; no objects are built until a factory or inject method
    * runs. The constructor is public and does not check its argument, so calling it directly skips
    * the Builder's checks. A null parent then fails with a NullPointerException at the first
    * method that dereferences it.
    */
   public DaggerFitnessApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
   }

   /**
    * Parent-backed accessors like this one never return null. When the parent yields null they
    * throw NullPointerException with a fixed message, so callers of this component may treat the
    * result as present.
    */
   @Override
   public final NotificationManager notificationManager() {
      NotificationManager manager = this.applicationComponent.notificationManager();
      if (manager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return manager;
   }

   /**
    * Returns a new ClubRepository with its own ClubMapper on each call. createClubSyncTask calls
    * it twice, for the app settings step and for the task. createUserSyncTask also calls it twice,
    * for the task and for SwitchClub. Those holders therefore never share a repository object.
    */
   public final ClubRepository createClubRepository() {
      ClubRepository repository = new ClubRepository();
      repository.clubMapper = this.createClubMapper();
      return repository;
   }

   /**
    * Combines a new UserDetails with a new ClubFeatures, and the ClubFeatures builds another
    * UserDetails, so one interactor holds two separate UserDetails objects. It is handed to the
    * video-on-demand, food plan, habit, achievement, plan definition, plan instance, activity,
    * body metric, body metric definition and club event sync tasks, each getting its own.
    */
   public final SyncPermissionInteractor createSyncPermissionInteractor() {
      SyncPermissionInteractor interactor = new SyncPermissionInteractor();
      interactor.userDetails = this.createUserDetails();
      interactor.clubFeatures = this.createClubFeatures();
      return interactor;
   }

   @Override
   public final OkHttpClient okHttpClient() {
      OkHttpClient client = this.applicationComponent.okHttpClient();
      if (client == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return client;
   }

   /**
    * Gives the repository a new ClubSubscribedContentMapper and a UserDetails.
    * configurePlanDefinitionRepository and the subscribed-content plan definition downloader in
    * createPlanDefinitionSyncTask each call it, so each plan definition repository carries its own
    * subscribed content repository.
    */
   public final ClubSubscribedContentRepository createClubSubscribedContentRepository() {
      ClubSubscribedContentRepository repository = new ClubSubscribedContentRepository();
      ClubSubscribedContentMapper mapper = new ClubSubscribedContentMapper();
      this.createUserDetails();
      repository.mapper = mapper;
      repository.userDetails = this.createUserDetails();
      return repository;
   }

   /**
    * Wraps a TrainingSessionsSync that talks through a RetrofitApiClient and carries its own
    * UserDetails. createPlanAndActivitiesSyncTask, createSendPlanAndActivitiesSyncTask and the
    * login worker use this wrapper. injectCoachSelectedClientSyncWorker instead gives its worker a
    * bare TrainingSessionsSync with the same two fields.
    */
   public final TrainingSessionSyncTask createTrainingSessionSyncTask() {
      TrainingSessionSyncTask task = new TrainingSessionSyncTask();
      TrainingSessionsSync sync = new TrainingSessionsSync();
      sync.apiClient = this.createRetrofitApiClient();
      sync.userDetails = this.createUserDetails();
      task.trainingSessionsSync = sync;
      return task;
   }

   @Override
   public final AssetManager assetManager() {
      AssetManager manager = this.applicationComponent.assetManager();
      if (manager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return manager;
   }

   /**
    * Builds the club sync tree. DownloadClubs holds the parent's club requester and three data
    * mappers: clubs, club features and subscribed content. DownloadClubEntities holds the banner,
    * app settings and goal sync tasks, plus club features and user details. The full,
    * from-background, login and club workers each call this and get a separate tree.
    */
   public final ClubSyncTask createClubSyncTask() {
      ClubSyncTask task = new ClubSyncTask();
      DownloadClubs clubs = new DownloadClubs();
      // Only this requester comes from the parent, checked for null, and it may be shared with
      // clubRequester() callers. The banner, app settings and goal requesters below are all built
      // here.
      IClubRequester requester = this.applicationComponent.clubRequester();
      if (requester == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      clubs.clubRequester = requester;
      clubs.clubDataMapper = this.createClubDataMapper();
      clubs.clubFeatureDataMapper = new ClubFeatureDataMapper();
      clubs.clubSubscribedContentDataMapper = new ClubSubscribedContentDataMapper();
      clubs.userDetails = this.createUserDetails();
      task.downloadClubs = clubs;
      DownloadClubEntities entities = new DownloadClubEntities();
      // The banner requester pairs an ApiClient with a BannerApiResponseParser and a BannerMapper.
      // The sync task holds its own BannerDataMapper beside the requester.
      ClubBannerSyncTask bannerTask = new ClubBannerSyncTask();
      BannerRequester bannerRequester = new BannerRequester();
      bannerRequester.apiClient = this.createApiClient();
      bannerRequester.apiResponseParser = new BannerApiResponseParser();
      bannerRequester.mapper = new BannerMapper();
      bannerTask.requester = bannerRequester;
      bannerTask.bannerDataMapper = new BannerDataMapper();
      entities.clubBannerSyncTask = bannerTask;
      // App settings use a ClubAppSettingsRequester and a ReplaceClubAppSettings holding custom
      // home screen, navigation item and club prefs data mappers. The ClubPrefsDataMapper here is
      // built with new, while createUserSyncTask and createClubDataMapper take the parent's
      // IClubPrefsDataMapper.
      ClubAppSettingsSyncTask appSettingsTask = new ClubAppSettingsSyncTask();
      appSettingsTask.clubRepository = this.createClubRepository();
      appSettingsTask.requester = this.createClubAppSettingsRequester();
      ReplaceClubAppSettings settings = new ReplaceClubAppSettings();
      this.createClubAppSettingsRequester();
      settings.customHomeScreenSettingsDataMapper = new CustomHomeScreenSettingsDataMapper();
      settings.navigationItemDataMapper = new NavigationItemDataMapper();
      settings.clubPrefsDataMapper = new ClubPrefsDataMapper();
      appSettingsTask.replaceClubAppSettings = settings;
      entities.clubAppSettingsSyncTask = appSettingsTask;
      // The ClubGoalMapper, the goal requester and the goal task each call createUserDetails,
      // giving three separate UserDetails objects for this step alone.
      ClubGoalSyncTask goalTask = new ClubGoalSyncTask();
      goalTask.dataMapper = new ClubGoalDataMapper();
      ClubGoalRequester goalRequester = new ClubGoalRequester();
      goalRequester.apiClient = this.createApiClient();
      goalRequester.apiResponseParser = new ClubGoalApiResponseParser();
      ClubGoalMapper mapper = new ClubGoalMapper();
      mapper.userDetails = this.createUserDetails();
      goalRequester.mapper = mapper;
      goalRequester.userDetails = this.createUserDetails();
      goalTask.requester = goalRequester;
      goalTask.userDetails = this.createUserDetails();
      entities.clubGoalSyncTask = goalTask;
      entities.clubFeatures = this.createClubFeatures();
      entities.userDetails = this.createUserDetails();
      task.downloadClubEntities = entities;
      task.clubRepository = this.createClubRepository();
      task.syncBus = new SyncBus();
      task.userDetails = this.createUserDetails();
      return task;
   }

   /**
    * Pairs a new UserDetails with the parent's Context, which makes two Context lookups per call,
    * one inside createUserDetails and one here. Both Retrofit factories, the QR code requester and
    * the heart rate service each receive one. A RetrofitApiClient therefore holds two providers,
    * one per networking factory.
    */
   public final UserCredentialsProvider createUserCredentialsProvider() {
      UserCredentialsProvider provider = new UserCredentialsProvider();
      provider.userDetails = this.createUserDetails();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      provider.context = context;
      return provider;
   }

   @Override
   public final VelocityUnit velocityUnit() {
      VelocityUnit unit = this.applicationComponent.velocityUnit();
      if (unit == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return unit;
   }

   /**
    * Each coach API client gets its own MonolithRetrofitFactory. The coach client, club member
    * coaches, medical info, member note and member permission requesters each call this, so each
    * of them ends up with a separate factory and credentials provider.
    */
   public final CoachApiClient createCoachApiClient() {
      CoachApiClient client = new CoachApiClient();
      client.monolithRetrofitFactory = this.createMonolithRetrofitFactory();
      return client;
   }

   /**
    * Called from many factories here, and each call returns a new UserDetails built from the
    * parent's Context, the parent's ResourceRetriever and a new WeightConverter. Either lookup
    * returning null throws NullPointerException, which aborts whatever graph is being built.
    * Instance fields one UserDetails sets are not seen by the others, since no two holders share
    * an object.
    */
   public final UserDetails createUserDetails() {
      UserDetails details = new UserDetails();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      details.context = context;
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      details.resourceRetriever = retriever;
      details.weightConverter = new WeightConverter();
      return details;
   }

   @Override
   public final Cleaner cleaner() {
      Cleaner cleaner = this.applicationComponent.cleaner();
      if (cleaner == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return cleaner;
   }

   /**
    * Sets the same four fields as createActivityRequester: an ApiClient, an ActivityMapper, a
    * UserDetails and an ActivityCoreApiClient. Only injectCoachSelectedClientSyncWorker uses it,
    * pairing it with a standard ActivityRequester in both the plain and the force-insert activity
    * downloaders.
    */
   public final CoachClientActivityRequester createCoachClientActivityRequester() {
      CoachClientActivityRequester requester = new CoachClientActivityRequester();
      requester.apiClient = this.createApiClient();
      requester.mapper = this.createActivityMapper();
      requester.userDetails = this.createUserDetails();
      requester.activityCoreApiClient = this.createActivityCoreApiClient();
      return requester;
   }

   /**
    * A new UserMapper with its own UserDetails. Callers are the user repository in
    * createUserSyncTask, the access and user requester injections, createBodyMetricSyncTask and
    * injectAldeno.
    */
   public final UserMapper createUserMapper() {
      UserMapper mapper = new UserMapper();
      mapper.userDetails = this.createUserDetails();
      return mapper;
   }

   @Override
   public final IClubRequester clubRequester() {
      IClubRequester requester = this.applicationComponent.clubRequester();
      if (requester == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return requester;
   }

   /**
    * Wraps a new CoachClientMapper. The add-remote interactor, the updated and download coach
    * client steps and CaltaDorCleanTask each get a separate data mapper from here.
    */
   public final CoachClientDataMapper createCoachClientDataMapper() {
      CoachClientDataMapper mapper = new CoachClientDataMapper();
      mapper.mapper = new CoachClientMapper();
      return mapper;
   }

   /**
    * The UserSettingsMapper and the requester each call createUserDetails, so one requester holds
    * two UserDetails objects, one directly and one through its mapper.
    */
   public final UserSettingsRequester createUserSettingsRequester() {
      UserSettingsRequester requester = new UserSettingsRequester();
      requester.apiClient = this.createApiClient();
      UserSettingsMapper mapper = new UserSettingsMapper();
      mapper.userDetails = this.createUserDetails();
      requester.userSettingsMapper = mapper;
      requester.userDetails = this.createUserDetails();
      return requester;
   }

   @Override
   public final SoftKeyboardController softKeyboardController() {
      SoftKeyboardController controller = this.applicationComponent.softKeyboardController();
      if (controller == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return controller;
   }

   /**
    * Holds only a CoachClientMapper, with no UserDetails or Context. Coach sync steps call it, and
    * so do createMedicalInfoDataMapper, createMedicalInfoRepository and the member note
    * repository, so many separate repositories exist in one coach graph.
    */
   public final CoachClientRepository createCoachClientRepository() {
      CoachClientRepository repository = new CoachClientRepository();
      repository.mapper = new CoachClientMapper();
      return repository;
   }

   /**
    * The download and send steps each get their own UserSettingsRequester and
    * UserSettingsPrefsDataMapper. Only the send step also gets a separate UserSettingsMapper,
    * beside the one inside its requester.
    */
   public final UserSettingsSyncTask createUserSettingsSyncTask() {
      UserSettingsSyncTask task = new UserSettingsSyncTask();
      DownloadUserSettings downloadSettings = new DownloadUserSettings();
      downloadSettings.userSettingsRequester = this.createUserSettingsRequester();
      downloadSettings.userSettingsPrefsDataMapper = new UserSettingsPrefsDataMapper();
      task.downloadUserSettings = downloadSettings;
      SendUserSettings sendSettings = new SendUserSettings();
      sendSettings.userSettingsRequester = this.createUserSettingsRequester();
      UserSettingsMapper mapper = new UserSettingsMapper();
      mapper.userDetails = this.createUserDetails();
      sendSettings.userSettingsMapper = mapper;
      sendSettings.userSettingsPrefsDataMapper = new UserSettingsPrefsDataMapper();
      task.sendUserSettings = sendSettings;
      return task;
   }

   /**
    * Which of context() and applicationContext() a dependency gets follows the existing wiring.
    * UserDetails, NetworkDetector, the credentials provider and the notification managers take
    * context(). ClubFeatures, ImageLoader, AnalyticsInteractor, the Google Fit client,
    * PermissionChecker and the heart rate controllers take applicationContext().
    */
   @Override
   public final Context context() {
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return context;
   }

   /**
    * Holds both a generic ApiClient and a CoachApiClient, the latter with its own
    * MonolithRetrofitFactory. Each call builds one of each, plus a new CoachClientMapper.
    */
   public final CoachClientRequester createCoachClientRequester() {
      CoachClientRequester requester = new CoachClientRequester();
      requester.apiClient = this.createApiClient();
      requester.mapper = new CoachClientMapper();
      requester.coachApiClient = this.createCoachApiClient();
      return requester;
   }

   /**
    * Builds the user sync task with a SwitchClub whose collaborators are club, club feature,
    * custom home screen settings and club member repositories, the parent's club prefs mapper, an
    * analytics interactor and a ClubMemberInteractor. The IUserRequester, the Cleaner and the
    * IClubPrefsDataMapper come from the parent; every other object is new.
    */
   public final UserSyncTask createUserSyncTask() {
      UserSyncTask task = new UserSyncTask();
      IUserRequester requester = this.applicationComponent.userRequester();
      if (requester == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      task.userRequester = requester;
      UserRepository userRepository = new UserRepository();
      userRepository.mapper = this.createUserMapper();
      task.userRepository = userRepository;
      task.userDataMapper = new UserDataMapper();
      // The Cleaner is taken from the parent, not built here. If the parent hands out one
      // instance, this task, cleaner() callers and FitnessSessionHandler all use the same Cleaner.
      Cleaner cleaner = this.applicationComponent.cleaner();
      if (cleaner == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      task.cleaner = cleaner;
      task.clubRepository = this.createClubRepository();
      task.clubDataMapper = this.createClubDataMapper();
      SwitchClub club = new SwitchClub();
      ClubFeatureRepository featureRepository = new ClubFeatureRepository();
      featureRepository.clubFeatureMapper = new ClubFeatureMapper();
      club.clubFeatureRepository = featureRepository;
      club.clubRepository = this.createClubRepository();
      CustomHomeScreenSettingsRepository settingsRepository = new CustomHomeScreenSettingsRepository();
      settingsRepository.mapper = new CustomHomeScreenSettingsMapper();
      club.customHomeScreenSettingsRepository = settingsRepository;
      IClubPrefsDataMapper prefsDataMapper = this.applicationComponent.clubPrefsDataMapper();
      if (prefsDataMapper == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      club.clubPrefsDataMapper = prefsDataMapper;
      ClubMemberRepository memberRepository = new ClubMemberRepository();
      memberRepository.userDetails = this.createUserDetails();
      memberRepository.mapper = new ClubMemberMapper();
      club.clubMemberRepository = memberRepository;
      club.analyticsInteractor = this.createAnalyticsInteractor();
      // The interactor gets its own ClubMemberRepository, built the same way as SwitchClub's but
      // as a separate object. The two hold separate UserDetails.
      ClubMemberInteractor interactor = new ClubMemberInteractor();
      interactor.clubMemberDataMapper = new ClubMemberDataMapper();
      ClubMemberRepository interactorMemberRepository = new ClubMemberRepository();
      interactorMemberRepository.userDetails = this.createUserDetails();
      interactorMemberRepository.mapper = new ClubMemberMapper();
      interactor.clubMemberRepository = interactorMemberRepository;
      club.clubMemberInteractor = interactor;
      club.userDetails = this.createUserDetails();
      task.switchClub = club;
      task.userDetails = this.createUserDetails();
      task.analyticsInteractor = this.createAnalyticsInteractor();
      // FirebaseRemoteConfigInteractor is created with no fields set, unlike the analytics
      // interactor beside it, which gets a full graph from createAnalyticsInteractor.
      task.firebaseRemoteConfigInteractor = new FirebaseRemoteConfigInteractor();
      return task;
   }

   @Override
   public final ConnectivityManager connectivityManager() {
      ConnectivityManager manager = this.applicationComponent.connectivityManager();
      if (manager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return manager;
   }

   /**
    * Wires three steps, unsynced, updated and download, each with its own CoachClientRepository
    * and UserDetails. The unsynced step holds a CoachClientRequester and an
    * AddCoachClientRemoteInteractor, which combines a ClubMemberRequester and a
    * ClubMemberCoachesRequester. The updated step holds a plain ClubMemberRequester with a mapper
    * and data mapper instead. The full, from-background, login, coach-selected-client and CaltaDor
    * workers each get a separate task from here.
    */
   public final CoachClientSyncTask createCoachClientSyncTask() {
      CoachClientSyncTask task = new CoachClientSyncTask();
      task.userDetails = this.createUserDetails();
      SendUnsyncedCaltaDor unsyncedClients = new SendUnsyncedCaltaDor();
      unsyncedClients.repository = this.createCoachClientRepository();
      unsyncedClients.requester = this.createCoachClientRequester();
      unsyncedClients.userDetails = this.createUserDetails();
      AddCoachClientRemoteInteractor interactor = new AddCoachClientRemoteInteractor();
      ClubMemberRequester memberRequester = new ClubMemberRequester();
      memberRequester.apiClient = this.createApiClient();
      interactor.clubMemberRequester = memberRequester;
      ClubMemberCoachesRequester coachesRequester = new ClubMemberCoachesRequester();
      coachesRequester.coachApiClient = this.createCoachApiClient();
      interactor.clubMemberCoachesRequester = coachesRequester;
      interactor.mapper = new CoachClientMapper();
      interactor.coachClientDataMapper = this.createCoachClientDataMapper();
      unsyncedClients.addRemoteInteractor = interactor;
      task.sendUnsyncedCaltaDor = unsyncedClients;
      SendUpdatedCaltaDor updatedClients = new SendUpdatedCaltaDor();
      updatedClients.repository = this.createCoachClientRepository();
      ClubMemberRequester updateRequester = new ClubMemberRequester();
      updateRequester.apiClient = this.createApiClient();
      updatedClients.requester = updateRequester;
      updatedClients.mapper = new CoachClientMapper();
      updatedClients.dataMapper = this.createCoachClientDataMapper();
      updatedClients.userDetails = this.createUserDetails();
      task.sendUpdatedCaltaDor = updatedClients;
      DownloadCaltaDor downloadClients = new DownloadCaltaDor();
      downloadClients.requester = this.createCoachClientRequester();
      downloadClients.dataMapper = this.createCoachClientDataMapper();
      downloadClients.repository = this.createCoachClientRepository();
      downloadClients.userDetails = this.createUserDetails();
      task.downloadCaltaDor = downloadClients;
      return task;
   }

   /**
    * The VideoOnDemandRequester is created with no fields set, so it holds no ApiClient or
    * Retrofit factory from this class. The task's only other collaborator is a
    * SyncPermissionInteractor.
    */
   public final VideoOnDemandSyncTask createVideoOnDemandSyncTask() {
      VideoOnDemandSyncTask task = new VideoOnDemandSyncTask();
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      DownloadVideoOnDemandContent content = new DownloadVideoOnDemandContent();
      content.requester = new VideoOnDemandRequester();
      content.dataMapper = new VideoOnDemandDataMapper();
      task.downloadVideoOnDemandContent = content;
      return task;
   }

   @Override
   public final SQLiteDatabase database() {
      SQLiteDatabase database = this.applicationComponent.database();
      if (database == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return database;
   }

   /**
    * Gives the task four data mappers: coach client, plan instance, body metric and club event.
    * injectFitnessCleaner and injectFitnessClubPrefsDataMapper each call this, so the cleaner and
    * the prefs mapper hold separate task objects.
    */
   public final CaltaDorCleanTask createCaltaDorCleanTask() {
      CaltaDorCleanTask task = new CaltaDorCleanTask();
      task.coachClientDataMapper = this.createCoachClientDataMapper();
      task.planInstanceDataMapper = new PlanInstanceDataMapper();
      task.bodyMetricDataMapper = this.createBodyMetricDataMapper();
      task.clubEventDataMapper = new ClubEventDataMapper();
      return task;
   }

   /**
    * Fills the broadest sync worker. After the network detector, bus and Retrofit client that
    * every worker gets, it receives user, payment, club, coach client, permission, club event,
    * achievement, notification, device registration, habit, activity definition, body metric,
    * settings, food plan, Google Fit, plan-and-activity, video-on-demand and QR check-in tasks.
    * Compared with injectFitnessFromBackgroundSyncWorker, it adds device registration and the
    * Resamania information task.
    */
   @Override
   public final void injectFitnessFullSyncWorker(FitnessFullSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.userSyncTask = this.createUserSyncTask();
      worker.iabPaymentSyncTask = this.createIABPaymentSyncTask();
      worker.clubSyncTask = this.createClubSyncTask();
      worker.userDetails = this.createUserDetails();
      worker.coachClientSyncTask = this.createCoachClientSyncTask();
      worker.memberPermissionsSyncTask = this.createMemberPermissionsSyncTask();
      worker.clubEventSyncTask = this.createClubEventSyncTask();
      worker.achievementSyncTask = this.createAchievementSyncTask();
      worker.notificationSyncTask = this.createNotificationSyncTask();
      worker.deviceRegistrationSyncTask = this.createDeviceRegistrationSyncTask();
      worker.habitSyncTask = this.createHabitSyncTask();
      this.createTrainingSessionSyncTask();
      worker.activityDefinitionSyncTask = this.createActivityDefinitionSyncTask();
      worker.bodyMetricDefinitionSyncTask = this.createBodyMetricDefinitionSyncTask();
      worker.bodyMetricSyncTask = this.createBodyMetricSyncTask();
      worker.userSettingsSyncTask = this.createUserSettingsSyncTask();
      worker.foodPlanSyncTask = this.createFoodPlanSyncTask();
      worker.googleFitSyncTask = this.createGoogleFitSyncTask();
      worker.planAndActivitiesSyncTask = this.createPlanAndActivitiesSyncTask();
      worker.videoOnDemandSyncTask = this.createVideoOnDemandSyncTask();
      // The QR code requester receives the parent's ResourceRetriever, a credentials provider and
      // a UserDetails. It gets no ApiClient, so its network access comes only through what those
      // objects provide.
      ResamaniaInformationSyncTask resamaniaTask = new ResamaniaInformationSyncTask();
      QrCodeRequester requester = new QrCodeRequester();
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      requester.resourceRetriever = retriever;
      if (this.applicationComponent.context() == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      requester.userCredentialsProvider = this.createUserCredentialsProvider();
      requester.userDetails = this.createUserDetails();
      resamaniaTask.qrCodeRequester = requester;
      worker.resamaniaInformationSyncTask = resamaniaTask;
   }

   /**
    * The requester reaches the server through a FitnessApiClient, which is backed by a monolith
    * Retrofit factory, and maps with DeviceRegistrationMapper. The task keeps a
    * DeviceRegistrationDataMapper and a UserDetails. The full, login and to-background workers
    * each receive one.
    */
   public final DeviceRegistrationSyncTask createDeviceRegistrationSyncTask() {
      DeviceRegistrationSyncTask task = new DeviceRegistrationSyncTask();
      task.dataMapper = new DeviceRegistrationDataMapper();
      DeviceRegistrationRequester requester = new DeviceRegistrationRequester();
      requester.mapper = new DeviceRegistrationMapper();
      requester.fitnessApiClient = this.createFitnessApiClient();
      task.requester = requester;
      task.userDetails = this.createUserDetails();
      return task;
   }

   @Override
   public final SessionHandler sessionHandler() {
      SessionHandler handler = this.applicationComponent.sessionHandler();
      if (handler == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return handler;
   }

   /**
    * Wraps a new MonolithRetrofitFactory. The device registration, notification, club event and
    * coach client club event requesters each call this and hold separate clients.
    */
   public final FitnessApiClient createFitnessApiClient() {
      FitnessApiClient client = new FitnessApiClient();
      client.monolithRetrofitFactory = this.createMonolithRetrofitFactory();
      return client;
   }

   /**
    * Builds coach-side sync tasks for the selected client inline: activities, body metrics, food
    * plans, plan instances, medical info, member notes and club events. The activity, body metric,
    * food plan, plan instance and club event downloaders each hold a standard requester and a
    * coach-client counterpart. The worker also gets a coach client task, send-side
    * plan-and-activity and body metric tasks, UserDetails and a bare TrainingSessionsSync.
    */
   @Override
   public final void injectCoachSelectedClientSyncWorker(CoachSelectedClientSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      // The plain activity downloader gets an ActivityRepository; the force-insert downloader gets
      // only requesters and a data mapper. The wrapping task holds its own CoachClientRepository.
      CoachClientActivitySyncTask activityTask = new CoachClientActivitySyncTask();
      activityTask.coachClientRepository = this.createCoachClientRepository();
      CoachClientDownloadActivities activities = new CoachClientDownloadActivities();
      activities.activityRequester = this.createActivityRequester();
      activities.dataMapper = this.createActivityDataMapper();
      activities.activityRepository = this.createActivityRepository();
      activities.coachClientActivityRequester = this.createCoachClientActivityRequester();
      activityTask.downloadActivities = activities;
      CoachClientDownloadForceInsertActivities forceInsertActivities = new CoachClientDownloadForceInsertActivities();
      forceInsertActivities.activityRequester = this.createActivityRequester();
      forceInsertActivities.dataMapper = this.createActivityDataMapper();
      forceInsertActivities.coachClientActivityRequester = this.createCoachClientActivityRequester();
      activityTask.downloadForceInsertActivities = forceInsertActivities;
      worker.coachClientActivitySyncTask = activityTask;
      CoachClientBodyMetricSyncTask bodyMetricTask = new CoachClientBodyMetricSyncTask();
      bodyMetricTask.coachClientRepository = this.createCoachClientRepository();
      CoachClientDownloadBodyMetrics metrics = new CoachClientDownloadBodyMetrics();
      metrics.bodyMetricRequester = this.createBodyMetricRequester();
      metrics.bodyMetricDataMapper = this.createBodyMetricDataMapper();
      // Built inline with a BodyMetricMapper and its own MonolithRetrofitFactory. These are the
      // same two fields createBodyMetricRequester sets on the standard requester assigned just
      // above.
      CoachClientBodyMetricRequester bodyMetricRequester = new CoachClientBodyMetricRequester();
      bodyMetricRequester.mapper = this.createBodyMetricMapper();
      bodyMetricRequester.monolithRetrofitFactory = this.createMonolithRetrofitFactory();
      metrics.coachClientBodyMetricRequester = bodyMetricRequester;
      bodyMetricTask.downloadBodyMetrics = metrics;
      worker.coachClientBodyMetricSyncTask = bodyMetricTask;
      CoachClientFoodPlanSyncTask foodPlanTask = new CoachClientFoodPlanSyncTask();
      foodPlanTask.coachClientRepository = this.createCoachClientRepository();
      CoachClientDownloadFoodPlans plans = new CoachClientDownloadFoodPlans();
      plans.requester = this.createFoodPlanRequester();
      // Built inline with an ApiClient, a FoodPlanMapper and a RetrofitApiClient, the same three
      // fields createFoodPlanRequester sets on the standard requester beside it.
      CoachClientFoodPlanRequester foodPlanRequester = new CoachClientFoodPlanRequester();
      foodPlanRequester.apiClient = this.createApiClient();
      foodPlanRequester.mapper = new FoodPlanMapper();
      foodPlanRequester.retrofitApiClient = this.createRetrofitApiClient();
      plans.coachClientFoodPlanRequester = foodPlanRequester;
      foodPlanTask.downloadFoodPlans = plans;
      worker.coachClientFoodPlanSyncTask = foodPlanTask;
      CoachClientPlanInstanceSyncTask planInstanceTask = new CoachClientPlanInstanceSyncTask();
      planInstanceTask.coachClientRepository = this.createCoachClientRepository();
      CoachClientDownloadPlanInstances instances = new CoachClientDownloadPlanInstances();
      instances.requester = this.createPlanInstanceRequester();
      instances.dataMapper = new PlanInstanceDataMapper();
      // Built inline with an ApiClient, a PlanInstanceMapper and an ActivityCoreApiClient,
      // mirroring createPlanInstanceRequester.
      CoachClientPlanInstanceRequester planInstanceRequester = new CoachClientPlanInstanceRequester();
      planInstanceRequester.apiClient = this.createApiClient();
      planInstanceRequester.mapper = new PlanInstanceMapper();
      planInstanceRequester.activityCoreApiClient = this.createActivityCoreApiClient();
      instances.coachClientPlanInstanceRequester = planInstanceRequester;
      planInstanceTask.downloadPlanInstances = instances;
      worker.coachClientPlanInstanceSyncTask = planInstanceTask;
      // Four steps, deleted, updated, unsynced and download, each get their own
      // MedicalInfoRepository, MedicalInfoApiRequester and MedicalInfoDataMapper. The unsynced and
      // download steps also get a CoachClientRepository directly. The repository and data mapper
      // each hold one more, so this block builds ten CoachClientRepository objects: two per step,
      // plus one each for unsynced and download.
      CoachClientMedicalInfoSyncTask medicalInfoTask = new CoachClientMedicalInfoSyncTask();
      SendDeletedMedicalInfo deletedInfo = new SendDeletedMedicalInfo();
      deletedInfo.medicalInfoRepository = this.createMedicalInfoRepository();
      deletedInfo.requester = this.createMedicalInfoApiRequester();
      deletedInfo.dataMapper = this.createMedicalInfoDataMapper();
      medicalInfoTask.sendDeletedMedicalInfo = deletedInfo;
      SendUpdatedMedicalInfo updatedInfo = new SendUpdatedMedicalInfo();
      updatedInfo.medicalInfoRepository = this.createMedicalInfoRepository();
      updatedInfo.requester = this.createMedicalInfoApiRequester();
      updatedInfo.dataMapper = this.createMedicalInfoDataMapper();
      medicalInfoTask.sendUpdatedMedicalInfo = updatedInfo;
      SendUnsyncedMedicalInfo unsyncedInfo = new SendUnsyncedMedicalInfo();
      unsyncedInfo.medicalInfoRepository = this.createMedicalInfoRepository();
      unsyncedInfo.coachClientRepository = this.createCoachClientRepository();
      unsyncedInfo.requester = this.createMedicalInfoApiRequester();
      unsyncedInfo.dataMapper = this.createMedicalInfoDataMapper();
      medicalInfoTask.sendUnsyncedMedicalInfo = unsyncedInfo;
      DownloadMedicalInfo downloadInfo = new DownloadMedicalInfo();
      downloadInfo.coachClientRepository = this.createCoachClientRepository();
      downloadInfo.requester = this.createMedicalInfoApiRequester();
      downloadInfo.dataMapper = this.createMedicalInfoDataMapper();
      downloadInfo.medicalInfoRepository = this.createMedicalInfoRepository();
      medicalInfoTask.downloadMedicalInfo = downloadInfo;
      worker.coachClientMedicalInfoSyncTask = medicalInfoTask;
      // The unsynced step's MemberNoteRepository holds its own CoachClientRepository besides the
      // one the step gets directly. The two steps each build a separate MemberNoteApiRequester
      // inline, each with its own CoachApiClient.
      CoachClientMemberNoteSyncTask memberNoteTask = new CoachClientMemberNoteSyncTask();
      SendUnsyncedMemberNotes notes = new SendUnsyncedMemberNotes();
      MemberNoteRepository noteRepository = new MemberNoteRepository();
      noteRepository.mapper = new MemberNoteMapper();
      noteRepository.coachClientRepository = this.createCoachClientRepository();
      notes.memberNoteRepository = noteRepository;
      notes.coachClientRepository = this.createCoachClientRepository();
      MemberNoteApiRequester noteRequester = new MemberNoteApiRequester();
      noteRequester.mapper = new MemberNoteMapper();
      noteRequester.coachApiClient = this.createCoachApiClient();
      notes.requester = noteRequester;
      notes.dataMapper = this.createMemberNoteDataMapper();
      memberNoteTask.sendUnsyncedMemberNotes = notes;
      DownloadMemberNotes downloadNotes = new DownloadMemberNotes();
      MemberNoteApiRequester downloadNoteRequester = new MemberNoteApiRequester();
      downloadNoteRequester.mapper = new MemberNoteMapper();
      downloadNoteRequester.coachApiClient = this.createCoachApiClient();
      downloadNotes.requester = downloadNoteRequester;
      downloadNotes.coachClientRepository = this.createCoachClientRepository();
      downloadNotes.dataMapper = this.createMemberNoteDataMapper();
      memberNoteTask.downloadMemberNotes = downloadNotes;
      worker.coachClientMemberNoteSyncTask = memberNoteTask;
      // The downloader is wired like the one in createClubEventSyncTask, including a reminder
      // controller, and adds a CoachClientClubEventRequester. The wrapping task gets a
      // CoachClientRepository, where createClubEventSyncTask's task gets a
      // SyncPermissionInteractor.
      CoachClientClubEventSyncTask clubEventTask = new CoachClientClubEventSyncTask();
      clubEventTask.coachClientRepository = this.createCoachClientRepository();
      CoachClientDownloadClubEvents events = new CoachClientDownloadClubEvents();
      ClubEventRequester eventRequester = new ClubEventRequester();
      eventRequester.mapper = new ClubEventMapper();
      eventRequester.fitnessApiClient = this.createFitnessApiClient();
      events.requester = eventRequester;
      events.dataMapper = new ClubEventDataMapper();
      events.userDetails = this.createUserDetails();
      events.reminderNotificationController = this.createReminderNotificationController();
      CoachClientClubEventRequester coachEventRequester = new CoachClientClubEventRequester();
      coachEventRequester.mapper = new ClubEventMapper();
      coachEventRequester.fitnessApiClient = this.createFitnessApiClient();
      events.coachClientClubEventRequester = coachEventRequester;
      clubEventTask.downloadClubEvents = events;
      worker.coachClientClubEventSyncTask = clubEventTask;
      worker.coachClientSyncTask = this.createCoachClientSyncTask();
      worker.sendPlanAndActivitiesSyncTask = this.createSendPlanAndActivitiesSyncTask();
      worker.sendBodyMetricSyncTask = this.createSendBodyMetricSyncTask();
      worker.userDetails = this.createUserDetails();
      // The worker gets TrainingSessionsSync directly, without the TrainingSessionSyncTask wrapper
      // that createTrainingSessionSyncTask adds.
      TrainingSessionsSync sync = new TrainingSessionsSync();
      sync.apiClient = this.createRetrofitApiClient();
      sync.userDetails = this.createUserDetails();
      worker.trainingSessionsSync = sync;
   }

   /**
    * Holds both the generic ApiClient and a RetrofitApiClient, so each call builds a full pair of
    * networking factories. The food plan sync task calls it twice, once per step, and the
    * coach-selected-client worker once.
    */
   public final FoodPlanRequester createFoodPlanRequester() {
      FoodPlanRequester requester = new FoodPlanRequester();
      requester.apiClient = this.createApiClient();
      requester.mapper = new FoodPlanMapper();
      requester.retrofitApiClient = this.createRetrofitApiClient();
      return requester;
   }

   /**
    * A narrow worker: after the shared network detector, bus and Retrofit client it gets only the
    * Google Fit task, the full plan-and-activities task and a UserDetails.
    */
   @Override
   public final void injectFitnessActivitySyncWorker(FitnessActivitySyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.googleFitSyncTask = this.createGoogleFitSyncTask();
      worker.planAndActivitiesSyncTask = this.createPlanAndActivitiesSyncTask();
      worker.userDetails = this.createUserDetails();
   }

   /**
    * The download and send-unsynced steps each get their own FoodPlanRequester. Only the send step
    * gets a FoodPlanRepository, and the task holds a permission interactor.
    */
   public final FoodPlanSyncTask createFoodPlanSyncTask() {
      FoodPlanSyncTask task = new FoodPlanSyncTask();
      DownloadFoodPlans downloadPlans = new DownloadFoodPlans();
      downloadPlans.requester = this.createFoodPlanRequester();
      task.downloadFoodPlans = downloadPlans;
      SendUnSyncedFoodPlans unsyncedPlans = new SendUnSyncedFoodPlans();
      unsyncedPlans.requester = this.createFoodPlanRequester();
      FoodPlanRepository repository = new FoodPlanRepository();
      repository.mapper = new FoodPlanMapper();
      unsyncedPlans.repository = repository;
      task.sendUnSyncedFoodPlans = unsyncedPlans;
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      return task;
   }

   /**
    * The messaging service gets only an image loader and an analytics interactor; no API client,
    * requester or data mapper is set here.
    */
   @Override
   public final void injectFcmMessagingService(FcmMessagingService service) {
      service.imageLoader = this.createImageLoader();
      service.analyticsInteractor = this.createAnalyticsInteractor();
   }

   /**
    * Wires the Google Fit interactor from six collaborators. A GoogleFitClient on the application
    * context. A GoogleFit holding club features and user details. A GoogleFitActivityMapper with a
    * DistanceConverter and the parent's length unit system, velocity unit and distance unit. A
    * PermissionChecker, also on the application context. An ActivityDataMapper and an
    * ActivityRepository. The full, from-background and activity workers each get one.
    */
   public final GoogleFitSyncTask createGoogleFitSyncTask() {
      GoogleFitSyncTask task = new GoogleFitSyncTask();
      GoogleFitActivityInteractor interactor = new GoogleFitActivityInteractor();
      GoogleFitClient client = new GoogleFitClient();
      Context context = this.applicationComponent.applicationContext();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      client.applicationContext = context;
      interactor.googleFitClient = client;
      GoogleFit fit = new GoogleFit();
      fit.clubFeatures = this.createClubFeatures();
      fit.userDetails = this.createUserDetails();
      interactor.googleFit = fit;
      GoogleFitActivityMapper mapper = new GoogleFitActivityMapper();
      DistanceConverter converter = new DistanceConverter();
      converter.userDetails = this.createUserDetails();
      mapper.distanceConverter = converter;
      LengthUnitSystem system = this.applicationComponent.lengthUnitSystem();
      if (system == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      mapper.lengthUnitSystem = system;
      VelocityUnit velocityUnit = this.applicationComponent.velocityUnit();
      if (velocityUnit == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      mapper.velocityUnit = velocityUnit;
      DistanceUnit distanceUnit = this.applicationComponent.distanceUnit();
      if (distanceUnit == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      mapper.distanceUnit = distanceUnit;
      mapper.userDetails = this.createUserDetails();
      interactor.googleFitActivityMapper = mapper;
      // The checker's application context is looked up and null-checked again, separately from the
      // client's lookup above.
      PermissionChecker checker = new PermissionChecker();
      Context checkerContext = this.applicationComponent.applicationContext();
      if (checkerContext == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      checker.context = checkerContext;
      interactor.permissionChecker = checker;
      interactor.activityDataMapper = this.createActivityDataMapper();
      interactor.userDetails = this.createUserDetails();
      interactor.activityRepository = this.createActivityRepository();
      task.googleFitActivityInteractor = interactor;
      task.syncBus = new SyncBus();
      return task;
   }

   @Override
   public final ResourceRetriever resourceRetriever() {
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return retriever;
   }

   /**
    * Holds only a SyncPermissionInteractor; no requester, data mapper or repository is set on this
    * task here.
    */
   public final HabitSyncTask createHabitSyncTask() {
      HabitSyncTask task = new HabitSyncTask();
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      return task;
   }

   @Override
   public final IClubPrefsDataMapper clubPrefsDataMapper() {
      IClubPrefsDataMapper mapper = this.applicationComponent.clubPrefsDataMapper();
      if (mapper == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return mapper;
   }

   /**
    * The IABPaymentRepository is created with no fields set. The full, from-background and club
    * workers each receive a task; the login worker does not.
    */
   public final IABPaymentSyncTask createIABPaymentSyncTask() {
      IABPaymentSyncTask task = new IABPaymentSyncTask();
      task.iabPaymentRepository = new IABPaymentRepository();
      IABPaymentRequester requester = new IABPaymentRequester();
      requester.apiClient = this.createApiClient();
      requester.mapper = new IABPaymentMapper();
      task.iabPaymentRequester = requester;
      task.iabPaymentDataMapper = new IABPaymentDataMapper();
      return task;
   }

   @Override
   public final IAccessRequester accessRequester() {
      IAccessRequester requester = this.applicationComponent.accessRequester();
      if (requester == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return requester;
   }

   /**
    * ImageLoader takes the application context in its constructor, so that lookup and its null
    * check come before construction. The platform URL is set afterwards as a field. The messaging
    * service, the stream adapter and the heart rate service each get their own loader.
    */
   public final ImageLoader createImageLoader() {
      Context context = this.applicationComponent.applicationContext();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      ImageLoader loader = new ImageLoader(context);
      PlatformUrl url = this.applicationComponent.platformUrl();
      if (url == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      loader.platformUrl = url;
      return loader;
   }

   /**
    * Wires every clean task the FitnessCleaner runs. Each task gets the data mappers it clears.
    * Tasks built with no fields, such as the ZallaFen, Google Fit and food plan tasks, are
    * assigned directly. To add a stored entity type, add its clean task here, or data left from a
    * previous user or club stays in place.
    */
   @Override
   public final void injectFitnessCleaner(FitnessCleaner cleaner) {
      // UserCleanTask gets the parent's context(), not applicationContext(), and no data mapper.
      UserCleanTask userCleanTask = new UserCleanTask();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      userCleanTask.context = context;
      cleaner.userCleanTask = userCleanTask;
      UserActivitiesCleanTask userActivitiesCleanTask = new UserActivitiesCleanTask();
      userActivitiesCleanTask.activityDataMapper = this.createActivityDataMapper();
      cleaner.userActivitiesCleanTask = userActivitiesCleanTask;
      UserBodyMetricsCleanTask userBodyMetricsCleanTask = new UserBodyMetricsCleanTask();
      userBodyMetricsCleanTask.bodyMetricDataMapper = this.createBodyMetricDataMapper();
      cleaner.userBodyMetricsCleanTask = userBodyMetricsCleanTask;
      cleaner.userZallaFenCleanTask = new UserZallaFenCleanTask();
      cleaner.userGoogleFitCleanTask = new UserGoogleFitCleanTask();
      // The user, club and platform plan definition clean tasks each build their own
      // PlanDefinitionDataMapper and PlanDefinitionRepository. Each repository goes through
      // configurePlanDefinitionRepository and so brings its own activity repository, club features
      // and subscribed content repository.
      UserPlanDefinitionsCleanTask userPlanDefinitionsCleanTask = new UserPlanDefinitionsCleanTask();
      userPlanDefinitionsCleanTask.planDefinitionDataMapper = this.createPlanDefinitionDataMapper();
      userPlanDefinitionsCleanTask.planDefinitionRepository = this.createPlanDefinitionRepository();
      cleaner.userPlanDefinitionsCleanTask = userPlanDefinitionsCleanTask;
      cleaner.userActivityDefinitionsCleanTask = new UserActivityDefinitionsCleanTask();
      UserClubEventsCleanTask userClubEventsCleanTask = new UserClubEventsCleanTask();
      userClubEventsCleanTask.clubEventDataMapper = new ClubEventDataMapper();
      cleaner.userClubEventsCleanTask = userClubEventsCleanTask;
      // HabitRepository needs a UserDetails, unlike the HabitDataMapper beside it.
      UserHabitCleanTask userHabitCleanTask = new UserHabitCleanTask();
      userHabitCleanTask.habitDataMapper = new HabitDataMapper();
      HabitRepository habitRepository = new HabitRepository();
      habitRepository.userDetails = this.createUserDetails();
      userHabitCleanTask.habitRepository = habitRepository;
      cleaner.userHabitCleanTask = userHabitCleanTask;
      UserRecentSearchCleanTask userRecentSearchCleanTask = new UserRecentSearchCleanTask();
      userRecentSearchCleanTask.recentSearchDataMapper = new RecentSearchDataMapper();
      cleaner.userRecentSearchCleanTask = userRecentSearchCleanTask;
      ClubsCleanTask clubsCleanTask = new ClubsCleanTask();
      clubsCleanTask.clubDataMapper = this.createClubDataMapper();
      cleaner.clubsCleanTask = clubsCleanTask;
      ClubBannersCleanTask clubBannersCleanTask = new ClubBannersCleanTask();
      clubBannersCleanTask.bannerDataMapper = new BannerDataMapper();
      cleaner.clubBannersCleanTask = clubBannersCleanTask;
      ClubPlanDefinitionsCleanTask clubPlanDefinitionsCleanTask = new ClubPlanDefinitionsCleanTask();
      clubPlanDefinitionsCleanTask.planDefinitionRepository = this.createPlanDefinitionRepository();
      clubPlanDefinitionsCleanTask.planDefinitionDataMapper = this.createPlanDefinitionDataMapper();
      cleaner.clubPlanDefinitionsCleanTask = clubPlanDefinitionsCleanTask;
      // This repository's ActivityDefinitionMapper gets a UserDetails. The
      // ActivityDefinitionCleanTask further down gets only a data mapper.
      ClubActivityDefinitionsCleanTask clubActivityDefinitionsCleanTask = new ClubActivityDefinitionsCleanTask();
      ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
      ActivityDefinitionMapper activityDefinitionMapper = new ActivityDefinitionMapper();
      activityDefinitionMapper.userDetails = this.createUserDetails();
      activityDefinitionRepository.mapper = activityDefinitionMapper;
      clubActivityDefinitionsCleanTask.activityDefinitionRepository = activityDefinitionRepository;
      clubActivityDefinitionsCleanTask.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
      cleaner.clubActivityDefinitionsCleanTask = clubActivityDefinitionsCleanTask;
      ClubCustomHomeScreenSettingsCleanTask customHomeScreenSettingsCleanTask = new ClubCustomHomeScreenSettingsCleanTask();
      customHomeScreenSettingsCleanTask.customHomeScreenSettingsDataMapper = new CustomHomeScreenSettingsDataMapper();
      cleaner.clubCustomHomeScreenSettingsCleanTask = customHomeScreenSettingsCleanTask;
      ClubNavigationItemsCleanTask navigationItemsCleanTask = new ClubNavigationItemsCleanTask();
      navigationItemsCleanTask.navigationItemDataMapper = new NavigationItemDataMapper();
      cleaner.clubNavigationItemsCleanTask = navigationItemsCleanTask;
      ClubFeaturesCleanTask clubFeaturesCleanTask = new ClubFeaturesCleanTask();
      clubFeaturesCleanTask.clubFeatureDataMapper = new ClubFeatureDataMapper();
      cleaner.clubFeaturesCleanTask = clubFeaturesCleanTask;
      ClubSubscribedContentCleanTask subscribedContentCleanTask = new ClubSubscribedContentCleanTask();
      subscribedContentCleanTask.clubSubscribedContentDataMapper = new ClubSubscribedContentDataMapper();
      cleaner.clubSubscribedContentCleanTask = subscribedContentCleanTask;
      ClubMemberCleanTask clubMemberCleanTask = new ClubMemberCleanTask();
      clubMemberCleanTask.clubMemberDataMapper = new ClubMemberDataMapper();
      cleaner.clubMemberCleanTask = clubMemberCleanTask;
      GroupsCleanTask groupsCleanTask = new GroupsCleanTask();
      groupsCleanTask.groupDataMapper = new GroupDataMapper();
      cleaner.groupsCleanTask = groupsCleanTask;
      SocialUpdateCleanTask socialUpdateCleanTask = new SocialUpdateCleanTask();
      socialUpdateCleanTask.socialUpdateDataMapper = new SocialUpdateDataMapper();
      cleaner.socialUpdateCleanTask = socialUpdateCleanTask;
      // This task holds two data mappers, one for notifications and one for device registrations.
      NotificationCleanTask notificationCleanTask = new NotificationCleanTask();
      notificationCleanTask.notificationDataMapper = new NotificationDataMapper();
      notificationCleanTask.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
      cleaner.notificationCleanTask = notificationCleanTask;
      cleaner.foodPlanCleanTask = new FoodPlanCleanTask();
      AchievementInstanceCleanTask achievementInstanceCleanTask = new AchievementInstanceCleanTask();
      achievementInstanceCleanTask.achievementInstanceDataMapper = new AchievementInstanceDataMapper();
      cleaner.achievementInstanceCleanTask = achievementInstanceCleanTask;
      AchievementDefinitionCleanTask achievementDefinitionCleanTask = new AchievementDefinitionCleanTask();
      achievementDefinitionCleanTask.achievementDefinitionDataMapper = new AchievementDefinitionDataMapper();
      cleaner.achievementDefinitionCleanTask = achievementDefinitionCleanTask;
      ActivityDefinitionCleanTask activityDefinitionCleanTask = new ActivityDefinitionCleanTask();
      activityDefinitionCleanTask.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
      cleaner.activityDefinitionCleanTask = activityDefinitionCleanTask;
      BodyMetricDefinitionsCleanTask bodyMetricDefinitionsCleanTask = new BodyMetricDefinitionsCleanTask();
      bodyMetricDefinitionsCleanTask.bodyMetricDefinitionDataMapper = new BodyMetricDefinitionDataMapper();
      cleaner.bodyMetricDefinitionsCleanTask = bodyMetricDefinitionsCleanTask;
      PlatformPlanDefinitionsCleanTask platformPlanDefinitionsCleanTask = new PlatformPlanDefinitionsCleanTask();
      platformPlanDefinitionsCleanTask.planDefinitionDataMapper = this.createPlanDefinitionDataMapper();
      platformPlanDefinitionsCleanTask.planDefinitionRepository = this.createPlanDefinitionRepository();
      cleaner.platformPlanDefinitionsCleanTask = platformPlanDefinitionsCleanTask;
      PlanInstanceCleanTask planInstanceCleanTask = new PlanInstanceCleanTask();
      planInstanceCleanTask.planInstanceDataMapper = new PlanInstanceDataMapper();
      cleaner.planInstanceCleanTask = planInstanceCleanTask;
      // Comes from createCaltaDorCleanTask, the same factory injectFitnessClubPrefsDataMapper
      // uses, as a separate object.
      cleaner.caltaDorCleanTask = this.createCaltaDorCleanTask();
      MedicalInfoCleanTask medicalInfoCleanTask = new MedicalInfoCleanTask();
      medicalInfoCleanTask.medicalInfoDataMapper = this.createMedicalInfoDataMapper();
      cleaner.medicalInfoCleanTask = medicalInfoCleanTask;
      MemberNoteCleanTask memberNoteCleanTask = new MemberNoteCleanTask();
      memberNoteCleanTask.memberNoteDataMapper = this.createMemberNoteDataMapper();
      cleaner.memberNoteCleanTask = memberNoteCleanTask;
      MemberPermissionCleanTask memberPermissionCleanTask = new MemberPermissionCleanTask();
      memberPermissionCleanTask.memberPermissionsDataMapper = new MemberPermissionsDataMapper();
      cleaner.memberPermissionCleanTask = memberPermissionCleanTask;
      CheckInBarcodeCleanTask checkInBarcodeCleanTask = new CheckInBarcodeCleanTask();
      checkInBarcodeCleanTask.checkInBarcodeDataMapper = new CheckInBarcodeDataMapper();
      cleaner.checkInBarcodeCleanTask = checkInBarcodeCleanTask;
      ClubGoalsCleanTask clubGoalsCleanTask = new ClubGoalsCleanTask();
      clubGoalsCleanTask.clubGoalDataMapper = new ClubGoalDataMapper();
      cleaner.clubGoalsCleanTask = clubGoalsCleanTask;
      // Besides its tasks, the cleaner itself holds a UserDetails.
      cleaner.userDetails = this.createUserDetails();
      VideoOnDemandCleanTask videoOnDemandCleanTask = new VideoOnDemandCleanTask();
      videoOnDemandCleanTask.videoOnDemandDataMapper = new VideoOnDemandDataMapper();
      cleaner.videoOnDemandCleanTask = videoOnDemandCleanTask;
   }

   /**
    * Shared by createPlanDefinitionRepository, which fills a new repository, and
    * injectPlanDefinitionRepository, which fills one created elsewhere, so both kinds get the same
    * four fields. It returns the object it was given, which lets the create method chain it.
    */
   public final PlanDefinitionRepository configurePlanDefinitionRepository(PlanDefinitionRepository repository) {
      repository.planDefinitionMapper = this.createPlanDefinitionMapper();
      repository.activityRepository = this.createActivityRepository();
      repository.clubFeatures = this.createClubFeatures();
      repository.subscribedContentRepository = this.createClubSubscribedContentRepository();
      return repository;
   }

   /**
    * Receives the send-side plan-and-activity and body metric tasks, device registration, an
    * analytics interactor and a UserDetails. It gets none of the user, club or definition tasks
    * the from-background worker receives.
    */
   @Override
   public final void injectFitnessToBackgroundSyncWorker(FitnessToBackgroundSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.sendPlanAndActivitiesSyncTask = this.createSendPlanAndActivitiesSyncTask();
      worker.sendBodyMetricSyncTask = this.createSendBodyMetricSyncTask();
      worker.deviceRegistrationSyncTask = this.createDeviceRegistrationSyncTask();
      worker.analyticsInteractor = this.createAnalyticsInteractor();
      worker.userDetails = this.createUserDetails();
   }

   /**
    * Only the plan definition data mapper is assigned. createPlanDefinitionSyncTask calls this for
    * the platform, mine, club and subscribed-content downloaders, so one sync task holds four
    * separate instances.
    */
   public final InsertOrDeletePlanDefinitions createInsertOrDeletePlanDefinitions() {
      InsertOrDeletePlanDefinitions definitions = new InsertOrDeletePlanDefinitions();
      definitions.planDefinitionDataMapper = this.createPlanDefinitionDataMapper();
      this.createPlanDefinitionRepository();
      return definitions;
   }

   /**
    * Fills the GPS notification manager from the parent's context, NotificationManager,
    * ResourceRetriever and PrimaryColor, each null-checked. The members-injector's injectBuilder
    * runs only after those four fields are set, and the manager is handed to the service last.
    */
   @Override
   public final void injectGpsTrackingSessionService(GpsTrackingSessionService service) {
      GpsSessionNotificationManager manager = new GpsSessionNotificationManager();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      manager.context = context;
      NotificationManager notificationManager = this.applicationComponent.notificationManager();
      if (notificationManager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      manager.notificationManager = notificationManager;
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      manager.resourceRetriever = retriever;
      PrimaryColor color = this.applicationComponent.primaryColor();
      if (color == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      manager.primaryColor = color;
      GpsSessionNotificationManager_MembersInjector.injectBuilder(manager);
      service.gpsSessionNotificationManager = manager;
   }

   /**
    * Pairs a MedicalInfoMapper with its own CoachApiClient. The four medical info steps in the
    * coach-selected-client worker each get one.
    */
   public final MedicalInfoApiRequester createMedicalInfoApiRequester() {
      MedicalInfoApiRequester requester = new MedicalInfoApiRequester();
      requester.mapper = new MedicalInfoMapper();
      requester.coachApiClient = this.createCoachApiClient();
      return requester;
   }

   @Override
   public final PlatformUrl platformUrl() {
      PlatformUrl url = this.applicationComponent.platformUrl();
      if (url == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return url;
   }

   /**
    * Each data mapper carries its own CoachClientRepository, so every call adds one more
    * repository object to the graph.
    */
   public final MedicalInfoDataMapper createMedicalInfoDataMapper() {
      MedicalInfoDataMapper mapper = new MedicalInfoDataMapper();
      mapper.coachClientRepository = this.createCoachClientRepository();
      mapper.mapper = new MedicalInfoMapper();
      return mapper;
   }

   @Override
   public final LengthUnitSystem lengthUnitSystem() {
      LengthUnitSystem system = this.applicationComponent.lengthUnitSystem();
      if (system == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return system;
   }

   /**
    * Like the data mapper, each repository holds a new MedicalInfoMapper and its own
    * CoachClientRepository.
    */
   public final MedicalInfoRepository createMedicalInfoRepository() {
      MedicalInfoRepository repository = new MedicalInfoRepository();
      repository.mapper = new MedicalInfoMapper();
      repository.coachClientRepository = this.createCoachClientRepository();
      return repository;
   }

   /**
    * Gets only the notification sync task after the shared network detector, bus and Retrofit
    * client.
    */
   @Override
   public final void injectFitnessNotificationSyncWorker(FitnessNotificationSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.notificationSyncTask = this.createNotificationSyncTask();
   }

   /**
    * Wraps a new MemberNoteMapper. MemberNoteCleanTask and both member note sync steps each get
    * one.
    */
   public final MemberNoteDataMapper createMemberNoteDataMapper() {
      MemberNoteDataMapper mapper = new MemberNoteDataMapper();
      mapper.mapper = new MemberNoteMapper();
      return mapper;
   }

   @Override
   public final PrimaryDarkColor primaryDarkColor() {
      PrimaryDarkColor color = this.applicationComponent.primaryDarkColor();
      if (color == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return color;
   }

   /**
    * Holds a MemberPermissionsRequester on its own CoachApiClient and a
    * MemberPermissionPrefsDataMapper. There is no SyncPermissionInteractor or UserDetails on this
    * task.
    */
   public final MemberPermissionsSyncTask createMemberPermissionsSyncTask() {
      MemberPermissionsSyncTask task = new MemberPermissionsSyncTask();
      MemberPermissionsRequester requester = new MemberPermissionsRequester();
      requester.mapper = new MemberPermissionsMapper();
      requester.coachApiClient = this.createCoachApiClient();
      task.requester = requester;
      task.memberPermissionPrefsDataMapper = new MemberPermissionPrefsDataMapper();
      return task;
   }

   @Override
   public final PackageManager packageManager() {
      PackageManager manager = this.applicationComponent.packageManager();
      if (manager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return manager;
   }

   /**
    * Collects what the monolith client needs: the platform URL, a credentials provider, an
    * ActAsOtherAccountProvider, certificate transparency and app information providers, and the
    * Context. Each call makes three Context lookups, two ResourceRetriever lookups and one
    * PlatformUrl lookup; a null from any of them aborts construction. FitnessApiClient,
    * CoachApiClient, ActivityCoreApiClient, RetrofitApiClient and the body metric requesters each
    * get a separate factory.
    */
   public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
      MonolithRetrofitFactory factory = new MonolithRetrofitFactory();
      PlatformUrl url = this.applicationComponent.platformUrl();
      if (url == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      factory.platformUrl = url;
      factory.userCredentialsProvider = this.createUserCredentialsProvider();
      // The act-as provider gets the parent's ResourceRetriever and a new DevSettingsModel, so
      // each factory has its own DevSettingsModel object.
      ActAsOtherAccountProvider provider = new ActAsOtherAccountProvider();
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      provider.resourceRetriever = retriever;
      provider.devSettingsModel = new DevSettingsModel();
      factory.actAsOtherAccountProvider = provider;
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      factory.context = context;
      return factory;
   }

   @Override
   public final PrimaryColor primaryColor() {
      PrimaryColor color = this.applicationComponent.primaryColor();
      if (color == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return color;
   }

   /**
    * The search item gets only the parent's platform URL.
    */
   @Override
   public final void injectPrideRelSearchServiceItem(PrideRelSearchServiceItem item) {
      PlatformUrl url = this.applicationComponent.platformUrl();
      if (url == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      item.platformUrl = url;
   }

   /**
    * ZallaFenGo and ZallaFenPulse take the same four dependencies but are wired in a different
    * order. Neither order depends on the other.
    */
   public final ZallaFenGo createZallaFenGo() {
      ZallaFenGo go = new ZallaFenGo();
      go.clubFeatures = this.createClubFeatures();
      PackageManager manager = this.applicationComponent.packageManager();
      if (manager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      go.packageManager = manager;
      go.userDetails = this.createUserDetails();
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      go.resourceRetriever = retriever;
      return go;
   }

   /**
    * The ExternalActionHandler receives the parent's context and an analytics interactor. The
    * worker gets the send-side plan-and-activity task and an activity repository, but no download
    * tasks.
    */
   @Override
   public final void injectFitnessActivityDirtySyncWorker(FitnessActivityDirtySyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.sendPlanAndActivitiesSyncTask = this.createSendPlanAndActivitiesSyncTask();
      worker.activityRepository = this.createActivityRepository();
      ExternalActionHandler handler = new ExternalActionHandler();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      handler.context = context;
      if (this.applicationComponent.primaryColor() == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      handler.analyticsInteractor = this.createAnalyticsInteractor();
      worker.externalActionHandler = handler;
      worker.userDetails = this.createUserDetails();
   }

   @Override
   public final AppPackage appPackage() {
      AppPackage appPackage = this.applicationComponent.appPackage();
      if (appPackage == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return appPackage;
   }

   /**
    * Each call performs one PackageManager and one ResourceRetriever lookup and builds two
    * UserDetails, one directly and one inside ClubFeatures.
    */
   public final ZallaFenPulse createZallaFenPulse() {
      ZallaFenPulse pulse = new ZallaFenPulse();
      pulse.clubFeatures = this.createClubFeatures();
      PackageManager manager = this.applicationComponent.packageManager();
      if (manager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      pulse.packageManager = manager;
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      pulse.resourceRetriever = retriever;
      pulse.userDetails = this.createUserDetails();
      return pulse;
   }

   /**
    * Gets only the coach client sync task after the shared network detector, bus and Retrofit
    * client.
    */
   @Override
   public final void injectCaltaDorSyncWorker(CaltaDorSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.coachClientSyncTask = this.createCoachClientSyncTask();
   }

   /**
    * Gets only the achievement sync task after the shared network detector, bus and Retrofit
    * client.
    */
   @Override
   public final void injectAchievementSyncWorker(AchievementSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.achievementSyncTask = this.createAchievementSyncTask();
   }

   /**
    * Each of the thirteen worker inject methods here starts with one of these, then a new SyncBus
    * and a RetrofitApiClient. Each worker therefore holds its own detector on the parent's
    * context().
    */
   public final NetworkDetector createNetworkDetector() {
      NetworkDetector detector = new NetworkDetector();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      detector.context = context;
      return detector;
   }

   /**
    * Gets the same task set as the full sync worker minus device registration and the Resamania
    * information task. Every task is built fresh, so nothing is shared with other workers.
    */
   @Override
   public final void injectFitnessFromBackgroundSyncWorker(FitnessFromBackgroundSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.userSyncTask = this.createUserSyncTask();
      worker.iabPaymentSyncTask = this.createIABPaymentSyncTask();
      worker.clubSyncTask = this.createClubSyncTask();
      worker.coachClientSyncTask = this.createCoachClientSyncTask();
      worker.memberPermissionsSyncTask = this.createMemberPermissionsSyncTask();
      worker.clubEventSyncTask = this.createClubEventSyncTask();
      worker.achievementSyncTask = this.createAchievementSyncTask();
      worker.notificationSyncTask = this.createNotificationSyncTask();
      worker.habitSyncTask = this.createHabitSyncTask();
      worker.activityDefinitionSyncTask = this.createActivityDefinitionSyncTask();
      worker.planAndActivitiesSyncTask = this.createPlanAndActivitiesSyncTask();
      worker.bodyMetricSyncTask = this.createBodyMetricSyncTask();
      worker.bodyMetricDefinitionSyncTask = this.createBodyMetricDefinitionSyncTask();
      worker.googleFitSyncTask = this.createGoogleFitSyncTask();
      worker.foodPlanSyncTask = this.createFoodPlanSyncTask();
      worker.userSettingsSyncTask = this.createUserSettingsSyncTask();
      worker.videoOnDemandSyncTask = this.createVideoOnDemandSyncTask();
      worker.userDetails = this.createUserDetails();
   }

   /**
    * The notification requester uses a NotificationMapper and its own FitnessApiClient; the
    * downloader holds a NotificationDataMapper. No permission interactor is set on this task.
    */
   public final NotificationSyncTask createNotificationSyncTask() {
      NotificationSyncTask task = new NotificationSyncTask();
      DownloadNotifications notifications = new DownloadNotifications();
      NotificationRequester requester = new NotificationRequester();
      requester.mapper = new NotificationMapper();
      requester.fitnessApiClient = this.createFitnessApiClient();
      notifications.notificationRequester = requester;
      notifications.dataMapper = new NotificationDataMapper();
      task.downloadNotifications = notifications;
      return task;
   }

   /**
    * Unlike the full and from-background workers, this one gets the activity, plan definition,
    * plan instance and training session tasks as separate fields rather than through
    * createPlanAndActivitiesSyncTask. It receives no payment, Google Fit or Resamania task.
    */
   @Override
   public final void injectFitnessLoginSyncWorker(FitnessLoginSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.userSyncTask = this.createUserSyncTask();
      worker.clubSyncTask = this.createClubSyncTask();
      worker.coachClientSyncTask = this.createCoachClientSyncTask();
      worker.memberPermissionsSyncTask = this.createMemberPermissionsSyncTask();
      worker.clubEventSyncTask = this.createClubEventSyncTask();
      worker.achievementSyncTask = this.createAchievementSyncTask();
      worker.notificationSyncTask = this.createNotificationSyncTask();
      worker.habitSyncTask = this.createHabitSyncTask();
      worker.trainingSessionSyncTask = this.createTrainingSessionSyncTask();
      worker.activityDefinitionSyncTask = this.createActivityDefinitionSyncTask();
      worker.bodyMetricDefinitionSyncTask = this.createBodyMetricDefinitionSyncTask();
      worker.bodyMetricSyncTask = this.createBodyMetricSyncTask();
      worker.foodPlanSyncTask = this.createFoodPlanSyncTask();
      worker.userSettingsSyncTask = this.createUserSettingsSyncTask();
      worker.deviceRegistrationSyncTask = this.createDeviceRegistrationSyncTask();
      worker.activitySyncTask = this.createActivitySyncTask();
      worker.planDefinitionSyncTask = this.createPlanDefinitionSyncTask();
      worker.planInstanceSyncTask = this.createPlanInstanceSyncTask();
      worker.videoOnDemandSyncTask = this.createVideoOnDemandSyncTask();
      worker.userDetails = this.createUserDetails();
   }

   /**
    * HttpRequester.Client is created as httpRequester.new Client(), so it is an inner-class
    * instance bound to that HttpRequester and can only be built after it. appPackage is looked up
    * twice, once for appPackage and once for fitnessAppPackage. The two fields hold the same
    * object only if the parent returns the same one.
    */
   @Override
   public final void injectFitnessAccessRequester(FitnessAccessRequester requester) {
      requester.apiClient = this.createApiClient();
      requester.apiResponseParser = new UserCurrentApiResponseParser();
      requester.userMapper = this.createUserMapper();
      AppPackage appPackage = this.applicationComponent.appPackage();
      if (appPackage == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      requester.appPackage = appPackage;
      HttpRequester httpRequester = new HttpRequester();
      httpRequester.client = httpRequester.new Client();
      requester.httpRequester = httpRequester;
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      requester.resourceRetriever = retriever;
      AppPackage secondAppPackage = this.applicationComponent.appPackage();
      if (secondAppPackage == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      requester.fitnessAppPackage = secondAppPackage;
   }

   /**
    * Groups the plan definition, plan instance, activity and training session sync tasks, each
    * built fresh. The full, from-background and activity workers receive it.
    */
   public final PlanAndActivitiesSyncTask createPlanAndActivitiesSyncTask() {
      PlanAndActivitiesSyncTask task = new PlanAndActivitiesSyncTask();
      task.planDefinitionSyncTask = this.createPlanDefinitionSyncTask();
      task.planInstanceSyncTask = this.createPlanInstanceSyncTask();
      task.activitySyncTask = this.createActivitySyncTask();
      task.trainingSessionSyncTask = this.createTrainingSessionSyncTask();
      return task;
   }

   /**
    * The group sync task gets its own SyncBus, separate from the worker's. GroupRequester holds an
    * ApiClient, a UserDetails, group and group-detail response parsers and a GroupMapper, all
    * built here.
    */
   @Override
   public final void injectFitnessJoinedGroupsSyncWorker(FitnessJoinedGroupsSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      JoinedGroupsSyncTask task = new JoinedGroupsSyncTask();
      DownloadJoinedGroups groups = new DownloadJoinedGroups();
      GroupRequester requester = new GroupRequester();
      requester.apiClient = this.createApiClient();
      requester.userDetails = this.createUserDetails();
      requester.groupApiResponseParser = new GroupApiResponseParser();
      requester.groupDetailApiResponseParser = new GroupDetailApiResponseParser();
      requester.groupMapper = new GroupMapper();
      groups.requester = requester;
      groups.dataMapper = new GroupDataMapper();
      task.downloadJoinedGroups = groups;
      task.syncBus = new SyncBus();
      worker.joinedGroupsSyncTask = task;
   }

   /**
    * The definitions and instances downloaders each get a requester on its own RetrofitApiClient.
    * One achievement task therefore builds two RetrofitApiClient objects, each with its own pair
    * of networking factories.
    */
   public final AchievementSyncTask createAchievementSyncTask() {
      AchievementSyncTask task = new AchievementSyncTask();
      DownloadAchievementDefinitions definitions = new DownloadAchievementDefinitions();
      AchievementDefinitionRequester definitionRequester = new AchievementDefinitionRequester();
      definitionRequester.mapper = new AchievementDefinitionMapper();
      definitionRequester.retrofitApiClient = this.createRetrofitApiClient();
      definitions.achievementDefinitionRequester = definitionRequester;
      definitions.achievementDefinitionDataMapper = new AchievementDefinitionDataMapper();
      task.downloadAchievementDefinitions = definitions;
      DownloadAchievementInstances instances = new DownloadAchievementInstances();
      AchievementInstanceRequester instanceRequester = new AchievementInstanceRequester();
      instanceRequester.mapper = new AchievementInstanceMapper();
      instanceRequester.retrofitApiClient = this.createRetrofitApiClient();
      instances.achievementInstanceRequester = instanceRequester;
      instances.achievementInstanceDataMapper = new AchievementInstanceDataMapper();
      task.downloadAchievementInstances = instances;
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      return task;
   }

   /**
    * Holds a plan definition mapper and an activity data mapper, and each of these holds its own
    * ActivityMapper. The user, club and platform clean tasks, the used-definitions downloader and
    * the deleted-definitions sender each get one.
    */
   public final PlanDefinitionDataMapper createPlanDefinitionDataMapper() {
      PlanDefinitionDataMapper mapper = new PlanDefinitionDataMapper();
      mapper.planDefinitionMapper = this.createPlanDefinitionMapper();
      this.createActivityMapper();
      mapper.activityDataMapper = this.createActivityDataMapper();
      return mapper;
   }

   /**
    * Builds the habit reminder chain. HabitReminderInteractor holds a HabitWeekInteractor. That
    * holds a HabitInteractor, with data mapper, repository and factory, and a
    * HabitActivityRepository whose mapper wraps an ActivityMapper. The habit repository, factory,
    * activity repository, reminder interactor and receiver each call createUserDetails, five
    * direct calls. The receiver also gets an activity repository, a reminder controller, club
    * features and analytics.
    */
   @Override
   public final void injectAlarmReceiver(AlarmReceiver receiver) {
      receiver.activityRepository = this.createActivityRepository();
      receiver.reminderNotificationController = this.createReminderNotificationController();
      receiver.clubFeatures = this.createClubFeatures();
      HabitReminderInteractor reminderInteractor = new HabitReminderInteractor();
      HabitWeekInteractor weekInteractor = new HabitWeekInteractor();
      HabitInteractor habitInteractor = new HabitInteractor();
      habitInteractor.habitDataMapper = new HabitDataMapper();
      HabitRepository habitRepository = new HabitRepository();
      habitRepository.userDetails = this.createUserDetails();
      habitInteractor.habitRepository = habitRepository;
      HabitFactory factory = new HabitFactory();
      factory.userDetails = this.createUserDetails();
      habitInteractor.habitFactory = factory;
      weekInteractor.habitInteractor = habitInteractor;
      HabitActivityRepository habitActivityRepository = new HabitActivityRepository();
      habitActivityRepository.userDetails = this.createUserDetails();
      HabitActivityMapper mapper = new HabitActivityMapper();
      mapper.activityMapper = this.createActivityMapper();
      habitActivityRepository.habitActivityMapper = mapper;
      weekInteractor.habitActivityRepository = habitActivityRepository;
      reminderInteractor.habitWeekInteractor = weekInteractor;
      reminderInteractor.userDetails = this.createUserDetails();
      receiver.habitReminderInteractor = reminderInteractor;
      receiver.userDetails = this.createUserDetails();
      receiver.analyticsInteractor = this.createAnalyticsInteractor();
   }

   /**
    * Wraps a new MonolithRetrofitFactory. The plan definition, plan instance and activity
    * requesters each get one, as do their coach-client counterparts.
    */
   public final ActivityCoreApiClient createActivityCoreApiClient() {
      ActivityCoreApiClient client = new ActivityCoreApiClient();
      client.monolithRetrofitFactory = this.createMonolithRetrofitFactory();
      return client;
   }

   /**
    * Holds an ActivityMapper and the parent's ResourceRetriever. Each call makes three unit
    * lookups through the activity mapper and one retriever lookup.
    */
   public final PlanDefinitionMapper createPlanDefinitionMapper() {
      PlanDefinitionMapper mapper = new PlanDefinitionMapper();
      mapper.activityMapper = this.createActivityMapper();
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      mapper.resourceRetriever = retriever;
      return mapper;
   }

   @Override
   public final IUserRequester userRequester() {
      IUserRequester requester = this.applicationComponent.userRequester();
      if (requester == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return requester;
   }

   /**
    * Wraps one new ActivityMapper, so each call makes three parent unit lookups.
    */
   public final ActivityDataMapper createActivityDataMapper() {
      ActivityDataMapper mapper = new ActivityDataMapper();
      mapper.activityMapper = this.createActivityMapper();
      return mapper;
   }

   /**
    * Delegates all wiring to configurePlanDefinitionRepository so it cannot drift from
    * injectPlanDefinitionRepository.
    */
   public final PlanDefinitionRepository createPlanDefinitionRepository() {
      PlanDefinitionRepository repository = new PlanDefinitionRepository();
      this.configurePlanDefinitionRepository(repository);
      return repository;
   }

   @Override
   public final WeightUnitSystem weightUnitSystem() {
      WeightUnitSystem system = this.applicationComponent.weightUnitSystem();
      if (system == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return system;
   }

   /**
    * Each call builds its own ActivityDefinitionMapper with a UserDetails, a new
    * ActivityDefinitionApiResponseParser and an ApiClient. createActivityDefinitionSyncTask calls
    * this three times.
    */
   public final ActivityDefinitionRequester createActivityDefinitionRequester() {
      ActivityDefinitionRequester requester = new ActivityDefinitionRequester();
      requester.apiClient = this.createApiClient();
      requester.apiResponseParser = new ActivityDefinitionApiResponseParser();
      ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
      mapper.userDetails = this.createUserDetails();
      requester.mapper = mapper;
      return requester;
   }

   /**
    * Holds an ApiClient, a PlanDefinitionMapper and an ActivityCoreApiClient.
    * createPlanDefinitionSyncTask calls this five times, for platform, mine, used, club and
    * subscribed content. Its send-all step adds one more for deleted definitions, so one plan
    * definition sync task holds six requesters.
    */
   public final PlanDefinitionRequester createPlanDefinitionRequester() {
      PlanDefinitionRequester requester = new PlanDefinitionRequester();
      requester.apiClient = this.createApiClient();
      requester.planDefinitionMapper = this.createPlanDefinitionMapper();
      requester.activityCoreApiClient = this.createActivityCoreApiClient();
      return requester;
   }

   /**
    * Wired like injectFitnessAccessRequester but with a single appPackage field and no
    * HttpRequester. The response parser is again a UserCurrentApiResponseParser.
    */
   @Override
   public final void injectFitnessUserRequester(FitnessUserRequester requester) {
      requester.apiClient = this.createApiClient();
      requester.responseParser = new UserCurrentApiResponseParser();
      requester.userMapper = this.createUserMapper();
      AppPackage appPackage = this.applicationComponent.appPackage();
      if (appPackage == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      requester.appPackage = appPackage;
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      requester.resourceRetriever = retriever;
   }

   /**
    * The general, mine and club downloaders each get their own requester and
    * ActivityDefinitionDataMapper. The full, from-background and login workers each receive a
    * separate task.
    */
   public final ActivityDefinitionSyncTask createActivityDefinitionSyncTask() {
      ActivityDefinitionSyncTask task = new ActivityDefinitionSyncTask();
      DownloadActivityDefinitions definitions = new DownloadActivityDefinitions();
      definitions.requester = this.createActivityDefinitionRequester();
      definitions.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
      task.downloadActivityDefinitions = definitions;
      DownloadActivityDefinitionsMine mine = new DownloadActivityDefinitionsMine();
      mine.requester = this.createActivityDefinitionRequester();
      mine.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
      task.downloadActivityDefinitionsMine = mine;
      ClubActivityDefinitionsSyncTask clubTask = new ClubActivityDefinitionsSyncTask();
      clubTask.requester = this.createActivityDefinitionRequester();
      clubTask.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
      task.clubActivityDefinitionsSyncTask = clubTask;
      this.createSyncPermissionInteractor();
      return task;
   }

   /**
    * Wires five downloaders: platform, user-mine and user-used (grouped under
    * DownloadAllUserPlanDefinitions), club and club subscribed content. The platform, mine, club
    * and subscribed downloaders write through their own InsertOrDeletePlanDefinitions. The used
    * downloader holds a repository and data mapper directly. The task also gets the send-all step
    * and a permission interactor.
    */
   public final PlanDefinitionSyncTask createPlanDefinitionSyncTask() {
      PlanDefinitionSyncTask task = new PlanDefinitionSyncTask();
      DownloadPlatformPlanDefinitions platformDefinitions = new DownloadPlatformPlanDefinitions();
      platformDefinitions.requester = this.createPlanDefinitionRequester();
      platformDefinitions.insertOrDeletePlanDefinitions = this.createInsertOrDeletePlanDefinitions();
      task.downloadPlatformPlanDefinitions = platformDefinitions;
      DownloadAllUserPlanDefinitions allUserDefinitions = new DownloadAllUserPlanDefinitions();
      DownloadUserMinePlanDefinitions mineDefinitions = new DownloadUserMinePlanDefinitions();
      mineDefinitions.requester = this.createPlanDefinitionRequester();
      mineDefinitions.insertOrDeletePlanDefinitions = this.createInsertOrDeletePlanDefinitions();
      allUserDefinitions.downloadUserMinePlanDefinitions = mineDefinitions;
      DownloadUserUsedPlanDefinitions usedDefinitions = new DownloadUserUsedPlanDefinitions();
      usedDefinitions.planDefinitionRequester = this.createPlanDefinitionRequester();
      usedDefinitions.planDefinitionRepository = this.createPlanDefinitionRepository();
      usedDefinitions.planDefinitionDataMapper = this.createPlanDefinitionDataMapper();
      allUserDefinitions.downloadUserUsedPlanDefinitions = usedDefinitions;
      task.downloadAllUserPlanDefinitions = allUserDefinitions;
      DownloadClubPlanDefinitions clubDefinitions = new DownloadClubPlanDefinitions();
      clubDefinitions.requester = this.createPlanDefinitionRequester();
      clubDefinitions.insertOrDeletePlanDefinitions = this.createInsertOrDeletePlanDefinitions();
      task.downloadClubPlanDefinitions = clubDefinitions;
      task.sendAllUserPlanDefinitions = this.createSendAllUserPlanDefinitions();
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      DownloadClubSubscribedContentPlanDefinitions subscribedDefinitions = new DownloadClubSubscribedContentPlanDefinitions();
      subscribedDefinitions.requester = this.createPlanDefinitionRequester();
      subscribedDefinitions.clubSubscribedContentRepository = this.createClubSubscribedContentRepository();
      subscribedDefinitions.insertOrDeletePlanDefinitions = this.createInsertOrDeletePlanDefinitions();
      task.downloadClubSubscribedContentPlanDefinitions = subscribedDefinitions;
      return task;
   }

   /**
    * The club requester gets an ApiClient, list and single-club V0 response parsers, a ClubMapper,
    * a UserDetails and the parent's ResourceRetriever.
    */
   @Override
   public final void injectFitnessClubRequester(FitnessClubRequester requester) {
      requester.apiClient = this.createApiClient();
      requester.apiResponseParser = new ClubV0ApiResponseParser();
      requester.singleApiResponseParser = new ClubV0SingleApiResponseParser();
      requester.clubMapper = this.createClubMapper();
      requester.userDetails = this.createUserDetails();
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      requester.resourceRetriever = retriever;
   }

   /**
    * Reads the velocity, distance and weight units from the parent on every call. Each activity
    * repository, data mapper, requester and plan definition mapper therefore makes its own three
    * lookups, and any null among them throws NullPointerException.
    */
   public final ActivityMapper createActivityMapper() {
      ActivityMapper mapper = new ActivityMapper();
      VelocityUnit velocityUnit = this.applicationComponent.velocityUnit();
      if (velocityUnit == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      mapper.velocityUnit = velocityUnit;
      DistanceUnit distanceUnit = this.applicationComponent.distanceUnit();
      if (distanceUnit == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      mapper.distanceUnit = distanceUnit;
      WeightUnit weightUnit = this.applicationComponent.weightUnit();
      if (weightUnit == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      mapper.weightUnit = weightUnit;
      return mapper;
   }

   /**
    * Holds only a new PlanInstanceMapper. The unsynced, deleted and updated plan instance steps
    * each get their own.
    */
   public final PlanInstanceRepository createPlanInstanceRepository() {
      PlanInstanceRepository repository = new PlanInstanceRepository();
      repository.mapper = new PlanInstanceMapper();
      return repository;
   }

   /**
    * Holds one new ActivityMapper. Callers include the Google Fit interactor, the alarm receiver,
    * several workers, configurePlanDefinitionRepository and each send activity step.
    */
   public final ActivityRepository createActivityRepository() {
      ActivityRepository repository = new ActivityRepository();
      repository.activityMapper = this.createActivityMapper();
      return repository;
   }

   /**
    * Holds an ApiClient, a PlanInstanceMapper and an ActivityCoreApiClient. It is called once per
    * plan instance step, four times for one createPlanInstanceSyncTask.
    */
   public final PlanInstanceRequester createPlanInstanceRequester() {
      PlanInstanceRequester requester = new PlanInstanceRequester();
      requester.apiClient = this.createApiClient();
      requester.mapper = new PlanInstanceMapper();
      requester.activityCoreApiClient = this.createActivityCoreApiClient();
      return requester;
   }

   /**
    * The boot receiver gets only a reminder notification controller.
    */
   @Override
   public final void injectReminderBootReceiver(ReminderBootReceiver receiver) {
      receiver.reminderNotificationController = this.createReminderNotificationController();
   }

   /**
    * Holds an ApiClient, an ActivityMapper, a UserDetails and an ActivityCoreApiClient.
    * createActivitySyncTask calls it five times, once for each of its three send steps and two
    * downloaders.
    */
   public final ActivityRequester createActivityRequester() {
      ActivityRequester requester = new ActivityRequester();
      requester.apiClient = this.createApiClient();
      requester.mapper = this.createActivityMapper();
      requester.userDetails = this.createUserDetails();
      requester.activityCoreApiClient = this.createActivityCoreApiClient();
      return requester;
   }

   /**
    * The unsynced, deleted and updated steps come from factories shared with
    * createSendPlanAndActivitiesSyncTask. The download step is built inline with its own requester
    * and data mapper.
    */
   public final PlanInstanceSyncTask createPlanInstanceSyncTask() {
      PlanInstanceSyncTask task = new PlanInstanceSyncTask();
      task.sendUnsyncedPlanInstances = this.createSendUnsyncedPlanInstances();
      task.sendDeletedPlanInstances = this.createSendDeletedPlanInstances();
      task.sendUpdatedPlanInstances = this.createSendUpdatedPlanInstances();
      DownloadPlanInstances instances = new DownloadPlanInstances();
      instances.requester = this.createPlanInstanceRequester();
      instances.dataMapper = new PlanInstanceDataMapper();
      task.downloadPlanInstances = instances;
      task.userDetails = this.createUserDetails();
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      return task;
   }

   @Override
   public final WifiManager wifiManager() {
      WifiManager manager = this.applicationComponent.wifiManager();
      if (manager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return manager;
   }

   /**
    * The send-deleted, send-unsynced and send-updated steps come from the same factories
    * createSendPlanAndActivitiesSyncTask uses. DownloadActivities gets a repository, while
    * DownloadForceInsertActivities does not. The task also holds its own ActivityDataMapper,
    * SyncBus, UserDetails and permission interactor.
    */
   public final ActivitySyncTask createActivitySyncTask() {
      ActivitySyncTask task = new ActivitySyncTask();
      task.sendDeletedActivities = this.createSendDeletedActivities();
      task.sendUnSyncedActivities = this.createSendUnSyncedActivities();
      DownloadActivities activities = new DownloadActivities();
      activities.requester = this.createActivityRequester();
      activities.dataMapper = this.createActivityDataMapper();
      activities.repository = this.createActivityRepository();
      task.downloadActivities = activities;
      task.sendUpdatedActivities = this.createSendUpdatedActivities();
      task.syncBus = new SyncBus();
      task.userDetails = this.createUserDetails();
      task.activityDataMapper = this.createActivityDataMapper();
      DownloadForceInsertActivities forceInsertActivities = new DownloadForceInsertActivities();
      forceInsertActivities.activityRequester = this.createActivityRequester();
      forceInsertActivities.activityDataMapper = this.createActivityDataMapper();
      task.downloadForceInsertActivities = forceInsertActivities;
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      return task;
   }

   /**
    * Each caller gets a distinct controller with its own DiaryEventItemInteractor and
    * ClubFeatureRepository: Aldeno, AlarmReceiver, ReminderBootReceiver and both club event
    * downloaders. The controller receives the parent's context(), not applicationContext().
    */
   public final ReminderNotificationController createReminderNotificationController() {
      ReminderNotificationController controller = new ReminderNotificationController();
      controller.clubFeatures = this.createClubFeatures();
      controller.userDetails = this.createUserDetails();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      controller.context = context;
      DiaryEventItemInteractor interactor = new DiaryEventItemInteractor();
      interactor.mapper = new DiaryEventItemMapper();
      interactor.userDetails = this.createUserDetails();
      this.createActivityRepository();
      interactor.activityDataMapper = this.createActivityDataMapper();
      controller.diaryEventItemInteractor = interactor;
      ClubFeatureRepository repository = new ClubFeatureRepository();
      repository.clubFeatureMapper = new ClubFeatureMapper();
      controller.clubFeatureRepository = repository;
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      controller.resourceRetriever = retriever;
      return controller;
   }

   /**
    * SyncWorkerManager is built inline with only the parent's context. The application object also
    * gets a UserMapper and a reminder controller.
    */
   @Override
   public final void injectAldeno(Aldeno aldeno) {
      aldeno.userMapper = this.createUserMapper();
      SyncWorkerManager manager = new SyncWorkerManager();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      manager.context = context;
      aldeno.syncWorkerManager = manager;
      aldeno.reminderNotificationController = this.createReminderNotificationController();
   }

   /**
    * AnalyticsInteractor takes applicationContext in its constructor, so that lookup precedes
    * construction. The GoalRetrieveInteractor inside holds a ClubGoalRepository, its own
    * ClubFeatures and the parent's ResourceRetriever. One call builds five UserDetails: the
    * interactor's, its ClubFeatures', the goal mapper's, the goal repository's and the goal
    * ClubFeatures'.
    */
   public final AnalyticsInteractor createAnalyticsInteractor() {
      Context context = this.applicationComponent.applicationContext();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      AnalyticsInteractor interactor = new AnalyticsInteractor(context);
      interactor.userDetails = this.createUserDetails();
      interactor.clubFeatures = this.createClubFeatures();
      GoalRetrieveInteractor goalInteractor = new GoalRetrieveInteractor();
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      goalInteractor.resourceRetriever = retriever;
      ClubGoalRepository repository = new ClubGoalRepository();
      ClubGoalMapper mapper = new ClubGoalMapper();
      mapper.userDetails = this.createUserDetails();
      repository.mapper = mapper;
      repository.userDetails = this.createUserDetails();
      goalInteractor.clubGoalRepository = repository;
      goalInteractor.clubFeatures = this.createClubFeatures();
      interactor.goalRetrieveInteractor = goalInteractor;
      return interactor;
   }

   /**
    * Pairs a MicroservicesNetworkingFactory with a MonolithRetrofitFactory, each with its own
    * credentials provider, certificate transparency provider and app information provider. One
    * call makes seven parent context lookups. They are one for the microservices UserDetails, one
    * direct, two inside its credentials provider and three inside the monolith factory.
    */
   public final RetrofitApiClient createRetrofitApiClient() {
      RetrofitApiClient client = new RetrofitApiClient();
      MicroservicesNetworkingFactory factory = new MicroservicesNetworkingFactory();
      factory.userDetails = this.createUserDetails();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      factory.context = context;
      factory.userCredentialsProvider = this.createUserCredentialsProvider();
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      client.microServicesNetworkingFactory = factory;
      client.monolithRetrofitFactory = this.createMonolithRetrofitFactory();
      return client;
   }

   /**
    * The session handler gets only the parent's Cleaner, null-checked.
    */
   @Override
   public final void injectFitnessSessionHandler(FitnessSessionHandler handler) {
      Cleaner cleaner = this.applicationComponent.cleaner();
      if (cleaner == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      handler.cleaner = cleaner;
   }

   /**
    * ApiClient holds only the parent's ResourceRetriever and a new ApiErrorHandler; no Retrofit
    * factory is set on it here.
    */
   public final ApiClient createApiClient() {
      ApiClient client = new ApiClient();
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      client.resourceRetriever = retriever;
      client.apiErrorHandler = new ApiErrorHandler();
      return client;
   }

   /**
    * Each step gets its own PlanDefinitionRepository. Only the deleted step also gets a requester
    * and data mapper. createPlanDefinitionSyncTask and createSendPlanAndActivitiesSyncTask each
    * build a separate instance.
    */
   public final SendAllUserPlanDefinitions createSendAllUserPlanDefinitions() {
      SendAllUserPlanDefinitions definitions = new SendAllUserPlanDefinitions();
      SendDeletedPlanDefinitions deletedDefinitions = new SendDeletedPlanDefinitions();
      deletedDefinitions.planDefinitionRepository = this.createPlanDefinitionRepository();
      deletedDefinitions.planDefinitionRequester = this.createPlanDefinitionRequester();
      deletedDefinitions.planDefinitionDataMapper = this.createPlanDefinitionDataMapper();
      definitions.sendDeletedPlanDefinitions = deletedDefinitions;
      SendUnSyncedPlanDefinitions unsyncedDefinitions = new SendUnSyncedPlanDefinitions();
      unsyncedDefinitions.planDefinitionRepository = this.createPlanDefinitionRepository();
      definitions.sendUnSyncedPlanDefinitions = unsyncedDefinitions;
      SendUpdatedPlanDefinitions updatedDefinitions = new SendUpdatedPlanDefinitions();
      updatedDefinitions.planDefinitionRepository = this.createPlanDefinitionRepository();
      definitions.sendUpdatedPlanDefinitions = updatedDefinitions;
      return definitions;
   }

   /**
    * The prefs mapper gets a CaltaDorCleanTask, club features and the parent's ResourceRetriever.
    */
   @Override
   public final void injectFitnessClubPrefsDataMapper(FitnessClubPrefsDataMapper mapper) {
      mapper.caltaDorCleanTask = this.createCaltaDorCleanTask();
      mapper.clubFeatures = this.createClubFeatures();
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      mapper.resourceRetriever = retriever;
   }

   public final BodyMetricDataMapper createBodyMetricDataMapper() {
      BodyMetricDataMapper mapper = new BodyMetricDataMapper();
      if (this.applicationComponent.database() == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      this.createBodyMetricMapper();
      this.createUserDetails();
      return mapper;
   }

   /**
    * Holds the same two send steps as createBodyMetricSyncTask, each built fresh, without the
    * download step. The coach-selected-client, to-background and challenge-update workers receive
    * it.
    */
   public final SendBodyMetricSyncTask createSendBodyMetricSyncTask() {
      SendBodyMetricSyncTask task = new SendBodyMetricSyncTask();
      task.sendDeletedBodyMetrics = this.createSendDeletedBodyMetrics();
      task.sendUnSyncedBodyMetrics = this.createSendUnSyncedBodyMetrics();
      return task;
   }

   /**
    * The adapter gets an image loader, a UserDetails and a DurationFormatter on the parent's
    * ResourceRetriever.
    */
   @Override
   public final void injectStreamItemActivitiesListItemAdapter(StreamItemActivitiesListItemAdapter adapter) {
      adapter.imageLoader = this.createImageLoader();
      adapter.userDetails = this.createUserDetails();
      DurationFormatter formatter = new DurationFormatter();
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      formatter.resourceRetriever = retriever;
      adapter.durationFormatter = formatter;
   }

   /**
    * The requester uses a BodyMetricDefinitionMapper and its own monolith factory; the downloader
    * keeps a BodyMetricDefinitionDataMapper. The task holds a permission interactor.
    */
   public final BodyMetricDefinitionSyncTask createBodyMetricDefinitionSyncTask() {
      BodyMetricDefinitionSyncTask task = new BodyMetricDefinitionSyncTask();
      DownloadBodyMetricDefinitions definitions = new DownloadBodyMetricDefinitions();
      BodyMetricDefinitionRequester requester = new BodyMetricDefinitionRequester();
      requester.mapper = new BodyMetricDefinitionMapper();
      requester.monolithRetrofitFactory = this.createMonolithRetrofitFactory();
      definitions.requester = requester;
      definitions.bodyMetricDefinitionDataMapper = new BodyMetricDefinitionDataMapper();
      task.downloadBodyMetricDefinitions = definitions;
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      return task;
   }

   /**
    * Each of the three send activity factories wires a repository, a requester and a data mapper
    * the same way, each with its own ActivityMapper.
    */
   public final SendDeletedActivities createSendDeletedActivities() {
      SendDeletedActivities activities = new SendDeletedActivities();
      activities.activityRepository = this.createActivityRepository();
      activities.activityRequester = this.createActivityRequester();
      activities.activityDataMapper = this.createActivityDataMapper();
      return activities;
   }

   @Override
   public final WeightUnit weightUnit() {
      WeightUnit unit = this.applicationComponent.weightUnit();
      if (unit == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return unit;
   }

   /**
    * Unit conversion goes through BodyMetricUnitSystemConverter. It holds a WeightConverter, a
    * DistanceConverter with its own UserDetails, a BodyMetricDefinitionRepository and another
    * UserDetails, so each mapper carries two UserDetails.
    */
   public final BodyMetricMapper createBodyMetricMapper() {
      BodyMetricMapper mapper = new BodyMetricMapper();
      BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
      converter.weightConverter = new WeightConverter();
      DistanceConverter distanceConverter = new DistanceConverter();
      distanceConverter.userDetails = this.createUserDetails();
      converter.distanceConverter = distanceConverter;
      BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
      repository.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
      converter.repository = repository;
      converter.userDetails = this.createUserDetails();
      mapper.unitSystemConverter = converter;
      return mapper;
   }

   /**
    * Wired the same way as createSendUnSyncedBodyMetrics: a repository with its own
    * BodyMetricMapper, a requester and a data mapper.
    */
   public final SendDeletedBodyMetrics createSendDeletedBodyMetrics() {
      SendDeletedBodyMetrics metrics = new SendDeletedBodyMetrics();
      BodyMetricRepository repository = new BodyMetricRepository();
      repository.mapper = this.createBodyMetricMapper();
      metrics.bodyMetricRepository = repository;
      metrics.bodyMetricRequester = this.createBodyMetricRequester();
      metrics.bodyMetricDataMapper = this.createBodyMetricDataMapper();
      return metrics;
   }

   @Override
   public final AccentColor accentColor() {
      AccentColor color = this.applicationComponent.accentColor();
      if (color == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return color;
   }

   /**
    * Each requester gets its own BodyMetricMapper and MonolithRetrofitFactory.
    */
   public final BodyMetricRequester createBodyMetricRequester() {
      BodyMetricRequester requester = new BodyMetricRequester();
      requester.mapper = this.createBodyMetricMapper();
      requester.monolithRetrofitFactory = this.createMonolithRetrofitFactory();
      return requester;
   }

   /**
    * Holds a repository, a requester, a PlanInstanceDataMapper and an ActivityDataMapper.
    */
   public final SendDeletedPlanInstances createSendDeletedPlanInstances() {
      SendDeletedPlanInstances instances = new SendDeletedPlanInstances();
      instances.planInstanceRepository = this.createPlanInstanceRepository();
      instances.requester = this.createPlanInstanceRequester();
      instances.dataMapper = new PlanInstanceDataMapper();
      instances.activityDataMapper = this.createActivityDataMapper();
      return instances;
   }

   @Override
   public final Context applicationContext() {
      Context context = this.applicationComponent.applicationContext();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return context;
   }

   /**
    * Besides the two send steps and the download step, the task directly holds a BodyMetricMapper,
    * a BodyMetricRequester, a UserMapper, a SyncBus, a UserDetails and a permission interactor.
    * Each of these is a separate instance from the ones inside its steps.
    */
   public final BodyMetricSyncTask createBodyMetricSyncTask() {
      BodyMetricSyncTask task = new BodyMetricSyncTask();
      task.sendDeletedBodyMetrics = this.createSendDeletedBodyMetrics();
      task.sendUnSyncedBodyMetrics = this.createSendUnSyncedBodyMetrics();
      DownloadBodyMetrics metrics = new DownloadBodyMetrics();
      metrics.requester = this.createBodyMetricRequester();
      metrics.dataMapper = this.createBodyMetricDataMapper();
      task.downloadBodyMetrics = metrics;
      task.syncBus = new SyncBus();
      task.userDetails = this.createUserDetails();
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      task.bodyMetricMapper = this.createBodyMetricMapper();
      task.bodyMetricRequester = this.createBodyMetricRequester();
      task.userMapper = this.createUserMapper();
      return task;
   }

   /**
    * Collects only send steps for plan definitions, plan instances and activities, plus the
    * training session task. The coach-selected-client, to-background, activity-dirty and
    * challenge-update workers receive it.
    */
   public final SendPlanAndActivitiesSyncTask createSendPlanAndActivitiesSyncTask() {
      SendPlanAndActivitiesSyncTask task = new SendPlanAndActivitiesSyncTask();
      task.sendAllUserPlanDefinitions = this.createSendAllUserPlanDefinitions();
      task.sendUnsyncedPlanInstances = this.createSendUnsyncedPlanInstances();
      task.sendDeletedPlanInstances = this.createSendDeletedPlanInstances();
      task.sendUpdatedPlanInstances = this.createSendUpdatedPlanInstances();
      task.sendDeletedActivities = this.createSendDeletedActivities();
      task.sendUnSyncedActivities = this.createSendUnSyncedActivities();
      task.sendUpdatedActivities = this.createSendUpdatedActivities();
      task.trainingSessionSyncTask = this.createTrainingSessionSyncTask();
      return task;
   }

   /**
    * Gets the send-side plan-and-activity and body metric tasks, a UserDetails and an activity
    * repository.
    */
   @Override
   public final void injectFitnessChallengeUpdateSyncWorker(FitnessChallengeUpdateSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.sendPlanAndActivitiesSyncTask = this.createSendPlanAndActivitiesSyncTask();
      worker.sendBodyMetricSyncTask = this.createSendBodyMetricSyncTask();
      worker.userDetails = this.createUserDetails();
      worker.activityRepository = this.createActivityRepository();
   }

   /**
    * The ClubAppSettingsMapper gets a navigation item mapper and a custom home screen settings
    * mapper. createClubSyncTask's app settings step receives this requester.
    */
   public final ClubAppSettingsRequester createClubAppSettingsRequester() {
      ClubAppSettingsRequester requester = new ClubAppSettingsRequester();
      requester.apiClient = this.createApiClient();
      ClubAppSettingsMapper mapper = new ClubAppSettingsMapper();
      mapper.navigationItemMapper = new NavigationItemMapper();
      mapper.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
      requester.mapper = mapper;
      requester.apiResponseParser = new ClubAppSettingsApiResponseParser();
      return requester;
   }

   public final SendUnSyncedActivities createSendUnSyncedActivities() {
      SendUnSyncedActivities activities = new SendUnSyncedActivities();
      activities.activityRepository = this.createActivityRepository();
      activities.activityRequester = this.createActivityRequester();
      activities.activityDataMapper = this.createActivityDataMapper();
      return activities;
   }

   @Override
   public final DistanceUnit distanceUnit() {
      DistanceUnit unit = this.applicationComponent.distanceUnit();
      if (unit == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return unit;
   }

   /**
    * The prefs mapper comes from the parent's clubPrefsDataMapper(). DownloadClubs, the user sync
    * task and ClubsCleanTask each get their own data mapper.
    */
   public final ClubDataMapper createClubDataMapper() {
      ClubDataMapper mapper = new ClubDataMapper();
      IClubPrefsDataMapper prefsDataMapper = this.applicationComponent.clubPrefsDataMapper();
      if (prefsDataMapper == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      mapper.clubPrefsDataMapper = prefsDataMapper;
      if (this.applicationComponent.platformUrl() == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      this.createImageLoader();
      return mapper;
   }

   /**
    * Wired the same way as createSendDeletedBodyMetrics, with its own repository, requester and
    * data mapper.
    */
   public final SendUnSyncedBodyMetrics createSendUnSyncedBodyMetrics() {
      SendUnSyncedBodyMetrics metrics = new SendUnSyncedBodyMetrics();
      BodyMetricRepository repository = new BodyMetricRepository();
      repository.mapper = this.createBodyMetricMapper();
      metrics.bodyMetricRepository = repository;
      metrics.bodyMetricRequester = this.createBodyMetricRequester();
      metrics.bodyMetricDataMapper = this.createBodyMetricDataMapper();
      return metrics;
   }

   @Override
   public final DimensionConverter dimensionConverter() {
      DimensionConverter converter = this.applicationComponent.dimensionConverter();
      if (converter == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return converter;
   }

   /**
    * The downloader gets a ClubEventRequester on its own FitnessApiClient, a data mapper, a
    * UserDetails and a reminder controller. The full, from-background and login workers each
    * receive a task.
    */
   public final ClubEventSyncTask createClubEventSyncTask() {
      ClubEventSyncTask task = new ClubEventSyncTask();
      DownloadClubEvents events = new DownloadClubEvents();
      ClubEventRequester requester = new ClubEventRequester();
      requester.mapper = new ClubEventMapper();
      requester.fitnessApiClient = this.createFitnessApiClient();
      events.requester = requester;
      events.dataMapper = new ClubEventDataMapper();
      events.userDetails = this.createUserDetails();
      events.reminderNotificationController = this.createReminderNotificationController();
      task.downloadClubEvents = events;
      task.syncPermissionInteractor = this.createSyncPermissionInteractor();
      return task;
   }

   /**
    * Same four-part wiring as createSendDeletedPlanInstances, under the field names
    * planInstanceRequester and planInstanceDataMapper.
    */
   public final SendUnsyncedPlanInstances createSendUnsyncedPlanInstances() {
      SendUnsyncedPlanInstances instances = new SendUnsyncedPlanInstances();
      instances.planInstanceRepository = this.createPlanInstanceRepository();
      instances.planInstanceRequester = this.createPlanInstanceRequester();
      instances.planInstanceDataMapper = new PlanInstanceDataMapper();
      instances.activityDataMapper = this.createActivityDataMapper();
      return instances;
   }

   /**
    * Gets user, payment and club sync tasks after the shared network detector, bus and Retrofit
    * client. No UserDetails is set on this worker.
    */
   @Override
   public final void injectClubSyncWorker(ClubSyncWorker worker) {
      worker.networkDetector = this.createNetworkDetector();
      worker.syncBus = new SyncBus();
      worker.apiClient = this.createRetrofitApiClient();
      worker.userSyncTask = this.createUserSyncTask();
      worker.iabPaymentSyncTask = this.createIABPaymentSyncTask();
      worker.clubSyncTask = this.createClubSyncTask();
   }

   /**
    * Pairs the parent's applicationContext with a new UserDetails. Every ClubFeatures is separate,
    * so each holder evaluates features through its own object.
    */
   public final ClubFeatures createClubFeatures() {
      ClubFeatures features = new ClubFeatures();
      Context context = this.applicationComponent.applicationContext();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      features.context = context;
      features.userDetails = this.createUserDetails();
      return features;
   }

   /**
    * Same wiring as the deleted and unsynced activity senders.
    */
   public final SendUpdatedActivities createSendUpdatedActivities() {
      SendUpdatedActivities activities = new SendUpdatedActivities();
      activities.activityRepository = this.createActivityRepository();
      activities.activityRequester = this.createActivityRequester();
      activities.activityDataMapper = this.createActivityDataMapper();
      return activities;
   }

   /**
    * The heart rate service uses both ZallaFen device types. The interactor and each controller
    * hold separate ZallaFenGo and ZallaFenPulse instances. The controllers use
    * applicationContext; the notification manager uses context.
    */
   @Override
   public final void injectZallaFenHeartRateSessionService(ZallaFenHeartRateSessionService service) {
      ZallaFenHeartRateInteractor interactor = new ZallaFenHeartRateInteractor();
      interactor.zallaFenGo = this.createZallaFenGo();
      interactor.zallaFenPulse = this.createZallaFenPulse();
      ZallaFenPulseHeartRateController pulseController = new ZallaFenPulseHeartRateController();
      pulseController.zallaFenPulse = this.createZallaFenPulse();
      Context pulseContext = this.applicationComponent.applicationContext();
      if (pulseContext == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      pulseController.context = pulseContext;
      interactor.zallaFenPulseHeartRateController = pulseController;
      ZallaFenGoHeartRateController goController = new ZallaFenGoHeartRateController();
      goController.zallaFenGo = this.createZallaFenGo();
      Context goContext = this.applicationComponent.applicationContext();
      if (goContext == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      goController.context = goContext;
      interactor.zallaFenGoHeartRateController = goController;
      service.zallaFenHeartRateInteractor = interactor;
      // The heart rate manager gets the parent's context, NotificationManager and
      // ResourceRetriever plus a UserDetails before injectBuilder runs. Unlike the GPS manager it
      // takes no PrimaryColor.
      HeartRateSessionNotificationManager manager = new HeartRateSessionNotificationManager();
      Context context = this.applicationComponent.context();
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      manager.context = context;
      NotificationManager notificationManager = this.applicationComponent.notificationManager();
      if (notificationManager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      manager.notificationManager = notificationManager;
      ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
      if (retriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      manager.resourceRetriever = retriever;
      manager.userDetails = this.createUserDetails();
      HeartRateSessionNotificationManager_MembersInjector.injectBuilder(manager);
      service.heartRateNotificationManager = manager;
      // The service also gets its own UserDetails, image loader and credentials provider, and a
      // ResourceRetriever from a fresh parent lookup.
      service.userDetails = this.createUserDetails();
      service.imageLoader = this.createImageLoader();
      service.userCredentialsProvider = this.createUserCredentialsProvider();
      ResourceRetriever serviceRetriever = this.applicationComponent.resourceRetriever();
      if (serviceRetriever == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      service.resourceRetriever = serviceRetriever;
   }

   /**
    * Sets a ClubFeatureMapper and a new ClubSubscribedContentMapper. ClubRepository and the club
    * requester injection each get one.
    */
   public final ClubMapper createClubMapper() {
      ClubMapper mapper = new ClubMapper();
      mapper.clubFeatureMapper = new ClubFeatureMapper();
      ClubSubscribedContentMapper subscribedContentMapper = new ClubSubscribedContentMapper();
      this.createUserDetails();
      mapper.clubSubscribedContentMapper = subscribedContentMapper;
      return mapper;
   }

   /**
    * Holds a repository, a data mapper and a requester; unlike the unsynced and deleted steps it
    * gets no ActivityDataMapper.
    */
   public final SendUpdatedPlanInstances createSendUpdatedPlanInstances() {
      SendUpdatedPlanInstances instances = new SendUpdatedPlanInstances();
      instances.planInstanceRepository = this.createPlanInstanceRepository();
      instances.dataMapper = new PlanInstanceDataMapper();
      instances.requester = this.createPlanInstanceRequester();
      return instances;
   }

   /**
    * For repositories created outside this class. It gives them the same wiring
    * createPlanDefinitionRepository gives new ones.
    */
   @Override
   public final void injectPlanDefinitionRepository(PlanDefinitionRepository repository) {
      this.configurePlanDefinitionRepository(repository);
   }

   /**
    * Returns the parent's value without the null check the other accessors apply, so a null from
    * the parent reaches the caller.
    */
   @Override
   public final CryptLib cryptLib() {
      return this.applicationComponent.cryptLib();
   }

   /**
    * Each call returns a new, empty Builder; nothing is shared between builders.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Collects the one required dependency before construction. The field is public, so it can also
    * be set without the checked setter.
    */
   public static final class Builder {
      public ApplicationComponent applicationComponent;

      /**
       * Preconditions.checkNotNull throws NullPointerException at once on null. Calling the setter
       * again replaces the stored component.
       */
      public Builder applicationComponent(ApplicationComponent applicationComponent) {
         this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
         return this;
      }

      /**
       * checkBuilderRequirement throws IllegalStateException when applicationComponent was never
       * set. Each call creates a new component around the stored parent.
       */
      public FitnessApplicationComponent build() {
         Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
         return new DaggerFitnessApplicationComponent(applicationComponent);
      }
   }
}
