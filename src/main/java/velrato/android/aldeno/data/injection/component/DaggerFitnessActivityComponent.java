package velrato.android.aldeno.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask;
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionEquipmentRepository;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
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
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.activity_core.domain.preloader.ActivityDefinitionPreloader;
import velrato.android.activity_core.domain.preloader.PlanDefinitionPreloader;
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor;
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor;
import velrato.android.aldeno.data.barcode.BarcodeValidator;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideProNavigatorFactory;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideProgressNavigatorFactory;
import velrato.android.aldeno.data.location.LocationSettingsBus;
import velrato.android.aldeno.data.location.LocationSettingsController;
import velrato.android.aldeno.data.notification.reminder.ReminderNotificationController;
import velrato.android.aldeno.data.wifi.WifiConnectInteractor;
import velrato.android.aldeno.domain.api.FitnessApiClient;
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester;
import velrato.android.aldeno.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.aldeno.domain.api.challenge.response.ChallengeRankingApiResponseParser;
import velrato.android.aldeno.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.aldeno.domain.api.clubevent.requester.ClubEventRequester;
import velrato.android.aldeno.domain.api.portal.requester.PortalRequester;
import velrato.android.aldeno.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleApiResponseParser;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventApiResponseParser;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.aldeno.domain.api.user.requester.FitnessUserRequester;
import velrato.android.aldeno.domain.coach.SwitchClubCoach;
import velrato.android.aldeno.domain.db.clubevent.ClubEventDataMapper;
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.aldeno.domain.db.group.GroupDataMapper;
import velrato.android.aldeno.domain.db.group.GroupRepository;
import velrato.android.aldeno.domain.db.notification.NotificationDataMapper;
import velrato.android.aldeno.domain.db.notification.NotificationRepository;
import velrato.android.aldeno.domain.db.recentsearch.RecentSearchDataMapper;
import velrato.android.aldeno.domain.db.recentsearch.RecentSearchRepository;
import velrato.android.aldeno.domain.db.socialupdate.SocialUpdateDataMapper;
import velrato.android.aldeno.domain.googlefit.GoogleFitActivityInteractor;
import velrato.android.aldeno.domain.googlefit.GoogleFitClient;
import velrato.android.aldeno.domain.googlefit.GoogleFitInteractor;
import velrato.android.aldeno.domain.model.challenge.ChallengeMapper;
import velrato.android.aldeno.domain.model.challengeranking.ChallengeRankingMapper;
import velrato.android.aldeno.domain.model.clubevent.ClubEventMapper;
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit;
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFitActivityMapper;
import velrato.android.aldeno.domain.model.notification.NotificationMapper;
import velrato.android.aldeno.domain.model.recentsearch.RecentSearchMapper;
import velrato.android.aldeno.domain.model.schedule.ScheduleEventMapper;
import velrato.android.aldeno.domain.prefs.TabTipPrefsInteractor;
import velrato.android.aldeno.domain.preload.FitnessPreloader;
import velrato.android.aldeno.domain.reporting.BlockUserInteractor;
import velrato.android.aldeno.domain.reporting.ReportPresenter;
import velrato.android.aldeno.domain.sync.task.clubevent.ClubEventSyncTask;
import velrato.android.aldeno.domain.sync.task.clubevent.DownloadClubEvents;
import velrato.android.aldeno.domain.sync.task.coach.CoachClientSyncTask;
import velrato.android.aldeno.domain.sync.task.coach.DownloadCaltaDor;
import velrato.android.aldeno.domain.sync.task.coach.SendUnsyncedCaltaDor;
import velrato.android.aldeno.domain.sync.task.coach.SendUpdatedCaltaDor;
import velrato.android.aldeno.domain.sync.task.coach.permissions.MemberPermissionsSyncTask;
import velrato.android.aldeno.domain.sync.task.googlefit.GoogleFitSyncTask;
import velrato.android.aldeno.domain.wifi.meraki.MerakiWifiInteractor;
import velrato.android.aldeno.presentation.base.BaseFragmentActivity;
import velrato.android.aldeno.presentation.base.FitnessBaseActivity;
import velrato.android.aldeno.presentation.navigation.DeeplinkBus;
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler;
import velrato.android.aldeno.presentation.navigation.FoodAppNavigator;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter;
import velrato.android.aldeno.presentation.screen.access.aldeno.view.AccessActivity;
import velrato.android.aldeno.presentation.screen.access.aldeno.view.AccessView;
import velrato.android.aldeno.presentation.screen.access.cma.presenter.CmaAccessPresenter;
import velrato.android.aldeno.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.aldeno.presentation.screen.access.model.AccessModel;
import velrato.android.aldeno.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.aldeno.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.aldeno.presentation.screen.activity.instructions.view.ActivityInstructionsActivity;
import velrato.android.aldeno.presentation.screen.activity.player.model.ActivityPlayerController;
import velrato.android.aldeno.presentation.screen.activity.player.presenter.ActivityPlayerControlsPresenter;
import velrato.android.aldeno.presentation.screen.activity.player.presenter.ActivityPlayerPresenter;
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.aldeno.presentation.screen.challenge.detail.model.ChallengeDetailInteractor;
import velrato.android.aldeno.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter;
import velrato.android.aldeno.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter;
import velrato.android.aldeno.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor;
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleteInteractor;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter;
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.aldeno.presentation.screen.club.detail.model.ClubDetailItemMapper;
import velrato.android.aldeno.presentation.screen.club.detail.presenter.ClubDetailPresenter;
import velrato.android.aldeno.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity;
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus;
import velrato.android.aldeno.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus;
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItemMapper;
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItemRepository;
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter;
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherAdapter;
import velrato.android.aldeno.presentation.screen.cma.customaccess.CmaCustomAccessPresenter;
import velrato.android.aldeno.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter;
import velrato.android.aldeno.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity;
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter;
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.aldeno.presentation.screen.coach.access.presenter.CoachingAccessPresenter;
import velrato.android.aldeno.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.aldeno.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity;
import velrato.android.aldeno.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.AddClientPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.model.IntakeModel;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.aldeno.presentation.screen.coach.client.detail.model.MemberPictureInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.edit.presenter.EditClientAddressPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.edit.presenter.EditClientBankPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientAddressActivity;
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientBankActivity;
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity;
import velrato.android.aldeno.presentation.screen.coach.client.goal.CoachClientGoalInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.model.ComposeNoteSaveInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter;
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.aldeno.presentation.screen.coach.client.pro.model.CoachClientUpdateProInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.client.select.model.CoachClientSelectInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.select.view.SelectCoachClientActivity;
import velrato.android.aldeno.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter;
import velrato.android.aldeno.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity;
import velrato.android.aldeno.presentation.screen.coach.credit.model.ClubMemberCreditEditInteractor;
import velrato.android.aldeno.presentation.screen.coach.credit.presenter.ClubMemberCreditDetailPresenter;
import velrato.android.aldeno.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.aldeno.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.aldeno.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.aldeno.presentation.screen.coach.home.view.CoachHomeNavigationPresenter;
import velrato.android.aldeno.presentation.screen.coach.home.view.CoachHomeScreenTabsInteractor;
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachIabInteractor;
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.aldeno.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;
import velrato.android.aldeno.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.aldeno.presentation.screen.coach.membership.view.CoachMembershipActivity_MembersInjector;
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.model.WelriNexRemoteInteractor;
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.presenter.ProfessionalProfileEditorPresenter;
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity;
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus;
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor;
import velrato.android.aldeno.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter;
import velrato.android.aldeno.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter;
import velrato.android.aldeno.presentation.screen.coach.register.main.view.CoachOnboardingActivity;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter;
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionDeviceItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionGoogleFitItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionHeaderItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter;
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionOverviewPresenter;
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.ZallaFenBus;
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model.ZallaFenConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter.ZallaFenConnectionOverviewPresenter;
import velrato.android.aldeno.presentation.screen.cytalix.model.MessageInteractor;
import velrato.android.aldeno.presentation.screen.cytalix.presenter.CytaLixPresenter;
import velrato.android.aldeno.presentation.screen.cytalix.view.CytaLixActivity;
import velrato.android.aldeno.presentation.screen.diary.detail.ActivityDiaryDayBus;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayInteractor;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayItemMapper;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayItemRepository;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayListItemPlanGrouper;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDayMoveInteractor;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDaySelectInteractor;
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDaySelector;
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.aldeno.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.presenter.DiaryPresenter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.aldeno.presentation.screen.followers.presenter.UserFollowersPresenter;
import velrato.android.aldeno.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.aldeno.presentation.screen.following.presenter.UserFollowingsPresenter;
import velrato.android.aldeno.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.aldeno.presentation.screen.group.detail.GroupDetailBus;
import velrato.android.aldeno.presentation.screen.group.detail.model.GroupDetailInteractor;
import velrato.android.aldeno.presentation.screen.group.detail.presenter.GroupDetailPresenter;
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.aldeno.presentation.screen.group.membersearch.presenter.GroupMembersPresenter;
import velrato.android.aldeno.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.aldeno.presentation.screen.group.overview.GroupOverviewBus;
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItemMapper;
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItemRepository;
import velrato.android.aldeno.presentation.screen.group.overview.presenter.GroupOverviewPresenter;
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.aldeno.presentation.screen.home.overview.model.HomePromotionInteractor;
import velrato.android.aldeno.presentation.screen.home.overview.model.HomeScreenTabsInteractor;
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationFabInteractor;
import velrato.android.aldeno.presentation.screen.home.overview.presenter.HomeNavigationPresenter;
import velrato.android.aldeno.presentation.screen.home.overview.presenter.HomePresenter;
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.aldeno.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus;
import velrato.android.aldeno.presentation.screen.ixretix._page.group.SearchGroupsBus;
import velrato.android.aldeno.presentation.screen.ixretix._page.user.view.SearchUsersActivity;
import velrato.android.aldeno.presentation.screen.ixretix.presenter.IxreTixPresenter;
import velrato.android.aldeno.presentation.screen.ixretix.view.IxreTixActivity;
import velrato.android.aldeno.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter;
import velrato.android.aldeno.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.aldeno.presentation.screen.likers.user.presenter.UserLikersPresenter;
import velrato.android.aldeno.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.aldeno.presentation.screen.measurement.measure.model.ZallaFenOnyxMeasureModel;
import velrato.android.aldeno.presentation.screen.measurement.measure.model.ZallaFenOnyxSeMeasureModel;
import velrato.android.aldeno.presentation.screen.measurement.measure.presenter.ZallaFenOnyxMeasurePresenter;
import velrato.android.aldeno.presentation.screen.measurement.measure.view.ZallaFenOnyxMeasureActivity;
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementItemMapper;
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementMapper;
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementModel;
import velrato.android.aldeno.presentation.screen.measurement.result.presenter.ZallaFenOnyxMeasurementPresenter;
import velrato.android.aldeno.presentation.screen.measurement.result.view.ZallaFenOnyxMeasurementActivity;
import velrato.android.aldeno.presentation.screen.myplan.view.MyPlanActivity;
import velrato.android.aldeno.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.aldeno.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.aldeno.presentation.screen.notificationcenter.view.NotificationCenterAdapter;
import velrato.android.aldeno.presentation.screen.onboarding.habit.presenter.HabitIntakePresenter;
import velrato.android.aldeno.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.android.aldeno.presentation.screen.onboarding.loading.presenter.LoadingIntakePresenter;
import velrato.android.aldeno.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.aldeno.presentation.screen.onboarding.presenter.OnboardingPresenter;
import velrato.android.aldeno.presentation.screen.onboarding.pro.presenter.ProIntakePresenter;
import velrato.android.aldeno.presentation.screen.onboarding.pro.view.ProIntakeActivity;
import velrato.android.aldeno.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.android.aldeno.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.aldeno.presentation.screen.pro.club.BecomeProPlatformActivity;
import velrato.android.aldeno.presentation.screen.profile.UserProfileBus;
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileImageInteractor;
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.profile.presenter.UserProfilePresenter;
import velrato.android.aldeno.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.aldeno.presentation.screen.progress.graphdetail.presenter.FitnessProgressTrackerDetailPresenter;
import velrato.android.aldeno.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.aldeno.presentation.screen.progress.log.FitnessProgressLoggingActivity;
import velrato.android.aldeno.presentation.screen.progress.overview.presenter.ProgressOverviewPresenter;
import velrato.android.aldeno.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.aldeno.presentation.screen.scanner.JsonQrContentInteractor;
import velrato.android.aldeno.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.aldeno.presentation.screen.scanner.ZallaFenOnxyQrCodeMapper;
import velrato.android.aldeno.presentation.screen.scanner.presenter.QrCapturePresenter;
import velrato.android.aldeno.presentation.screen.scanner.result.QrScannerJsonContentDelegate;
import velrato.android.aldeno.presentation.screen.scanner.result.QrScannerLfConnectDelegate;
import velrato.android.aldeno.presentation.screen.scanner.result.QrScannerResultHandler;
import velrato.android.aldeno.presentation.screen.schedule.detail.model.ScheduleEventHeartRateSessionRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.schedule.detail.model.ScheduleEventRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter;
import velrato.android.aldeno.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;
import velrato.android.aldeno.presentation.screen.schedule.detail.view.CovidConfirmationActivity;
import velrato.android.aldeno.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterInteractor;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterPrefsInteractor;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleInteractor;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.schedule.overview.presenter.SchedulePresenter;
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.aldeno.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity;
import velrato.android.aldeno.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchInteractor;
import velrato.android.aldeno.presentation.screen.search.model.RecentSearchInteractor;
import velrato.android.aldeno.presentation.screen.search.presenter.ExploreSearchPresenter;
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.aldeno.presentation.screen.settings.help.presenter.HelpSettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.main.presenter.SettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.aldeno.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacyRemoteInteractor;
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacySettingsModel;
import velrato.android.aldeno.presentation.screen.settings.privacy.presenter.UserPrivacySettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.profile.presenter.AccountSettingsPresenter;
import velrato.android.aldeno.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.android.aldeno.presentation.screen.settings.training.view.TrainingSettingsActivity;
import velrato.android.aldeno.presentation.screen.streamitem.detail.StreamItemDetailBus;
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.CommentItemLikeInteractor;
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.SendCommentInteractor;
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.StreamItemDetailRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.streamitem.detail.presenter.StreamItemDetailPresenter;
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.aldeno.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.aldeno.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.aldeno.presentation.screen.video.StreamingVideoActivity;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutInteractor;
import velrato.android.aldeno.presentation.screen.workout.browser.main.presenter.WorkoutOverviewPresenter;
import velrato.android.aldeno.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutCollectionRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter;
import velrato.android.aldeno.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.aldeno.presentation.screen.workout.editor.WorkoutEditorBus;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivitiesDeleteInteractor;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorDaysInteractor;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorItemMapper;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorItemRepository;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorModel;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorWorkoutImagesInteractor;
import velrato.android.aldeno.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter;
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.aldeno.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyMode;
import velrato.android.aldeno.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyModePresenter;
import velrato.android.aldeno.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemRepository;
import velrato.android.aldeno.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItemRepository;
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryModel;
import velrato.android.aldeno.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter;
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryAdapter;
import velrato.android.aldeno.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter;
import velrato.android.aldeno.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.android.aldeno.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.model.ZallaFenGoSettingsModel;
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.presenter.ZallaFenGoSettingsPresenter;
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.view.ZallaFenGoSettingsActivity;
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.model.ZallaFenOnyxSettingsModel;
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.presenter.ZallaFenOnyxSettingsPresenter;
import velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.view.ZallaFenOnyxSettingsActivity;
import velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.presenter.ZallaFenPulseSettingsPresenter;
import velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.view.ZallaFenPulseSettingsActivity;
import velrato.android.aldeno.presentation.screen.zallafen.setting.ZallaFenSettingsBus;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateClientBus;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanMapper;
import velrato.android.aldeno.presentation.widget.card.explore.event.model.EventExploreItemInteractor;
import velrato.android.aldeno.presentation.widget.dialog.FitnessDialogFactory;
import velrato.android.aldeno.presentation.widget.dialog.userprofile.FitnessEditNameDialog;
import velrato.android.aldeno.presentation.widget.dialog.userprofile.FitnessEditUserEmailDialog;
import velrato.android.aldeno.presentation.widget.dialog.userprofile.FitnessEditUsernameDialog;
import velrato.android.aldeno.presentation.widget.headerimageview.HeaderImageViewActivity;
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController;
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryBus;
import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.coaching.domain.api.client.requester.CoachClientRequester;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester;
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester;
import velrato.android.coaching.domain.api.welrinex.requester.WelriNexRequester;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
import velrato.android.coaching.domain.model.welrinex.WelriNexMapper;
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
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.access.email.EmailAccessRequester;
import velrato.android.common.domain.access.vg_oauth.VgOauthAccessRequester;
import velrato.android.common.domain.api.access.AccessRequester;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.banner.requester.BannerRequester;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.api.comment.requester.CommentRequester;
import velrato.android.common.domain.api.comment.response.CommentApiResponseParser;
import velrato.android.common.domain.api.group.requester.GroupRequester;
import velrato.android.common.domain.api.group.response.GroupApiResponseParser;
import velrato.android.common.domain.api.group.response.GroupDetailApiResponseParser;
import velrato.android.common.domain.api.groupmember.requester.GroupMembersRequester;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.message.requester.MessageRequester;
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.api.userprivacy.requester.UserPrivacyRequester;
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester;
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponseParser;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.branding.PrimaryDarkColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.banner.BannerDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository;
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
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.db.socialupdate.SocialUpdateRepository;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.banner.BannerMapper;
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.comment.CommentMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.message.MessageMapper;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.domain.model.usersettings.UserSettingsMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor;
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask;
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask;
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask;
import velrato.android.common.domain.sync.task.club.ClubSyncTask;
import velrato.android.common.domain.sync.task.club.DownloadClubEntities;
import velrato.android.common.domain.sync.task.club.DownloadClubs;
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppActivityModule;
import velrato.android.common.injection.module.app.AppActivityModule_ProvideBillingClientBuilderFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesFragmentActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.navigation.IProNavigator;
import velrato.android.common.presentation.navigation.ITrainingNavigator;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor;
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor;
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter;
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter_MembersInjector;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogInteractor;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogPresenter;
import velrato.android.common.presentation.widget.graph.ChartYAxisDurationFormatter;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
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
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor;
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor;
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItemFactory;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.domain.preloader.BodyMetricDefinitionPreloader;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.ProgressTrackerDetailInteractor;
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter;
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity;
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor;
import velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter;
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity;
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsInteractor;
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter;
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper;
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoWorkoutDetailPresenter;
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutClubFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutSaveInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoWorkoutOverviewPresenter;
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity;
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor;
import velrato.android.features.zallafen.domain.model.ZallaFenBondInteractor;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoCommandFactory;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoController;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoHeartRateController;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoServiceBus;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderInteractor;
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxController;
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxSeController;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe;
import velrato.android.features.zallafen.domain.model.onyx.request.write.UserProfilePacketFactory;
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurementResponseDecoder;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseController;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseHeartRateController;
import velrato.android.features.zallafen.presentation.heartratebox.HeartRateSessionStateHelper;
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen;
import velrato.android.qr_code_check_in.model.QrCodeRequester;
import velrato.android.qr_code_check_in.presentation.screen.presenter.QrCodeGeneratorPresenter;
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistFactory;
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlayer;
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlayer;
import velrato.android.ui.activity.domain.activityplayer.StrengthRepSetActivityPlayer;
import velrato.android.ui.activity.domain.activityplayer.StrengthTimeSetActivityPlayer;
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.ActivityFilterEquipmentItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper;
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter.StrengthActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRepository;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;
import velrato.android.ui.activity.presentation.screen.activity.instructions.presenter.ActivityInstructionsPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.ActivityNotesPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity;
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter;
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor;
import velrato.android.ui.activity.presentation.screen.training.summary.presenter.TrainingSummaryPresenter;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.CopyWorkout;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkout;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemRepository;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor;
import velrato.android.ui.activity.presentation.widget.activity.statistics.ActivityStatisticsInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus;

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

  /**
   * Field injection for the activity editor. The presenter is fully built before it is assigned,
   * so the activity never holds a half-built presenter.
   */
  @Override
  public final void injectActivityEditorActivity(final ActivityEditorActivity activity) {
    ActivityEditorPresenter presenter = new ActivityEditorPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.userDetails = createUserDetails();
    presenter.activityCalorieCalculator = createActivityCalorieCalculator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
    activity.imageLoader = createImageLoader();
    // The null check keeps the non-null contract of the component method even where only the side
    // effect matters.
    activity.softKeyboardController = Objects.requireNonNull(applicationComponent.softKeyboardController(), "Cannot return null from a non-@Nullable component method");
    activity.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
    // The accent color is fetched only for its null check and is not stored. Removing this line
    // would drop the failure on a null accent color for this screen.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Wires the video workout detail screen. Several helpers are called once without keeping their
   * result, and those calls only build and discard an instance. Removing them changes no field.
   */
  @Override
  public final void injectVideoWorkoutDetailActivity(VideoWorkoutDetailActivity videoWorkoutDetailActivity) {
    VideoWorkoutDetailPresenter presenter = new VideoWorkoutDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.videoWorkoutRetrieveInteractor = createVideoWorkoutRetrieveInteractor();
    VideoWorkoutSaveInteractor videoWorkoutSaveInteractor = new VideoWorkoutSaveInteractor();
    videoWorkoutSaveInteractor.activityFactory = createActivityFactory();
    // Result discarded. The repository the presenter uses is built again further down as a
    // separate instance.
    createActivityRepository();
    videoWorkoutSaveInteractor.activityDataMapper = createActivityDataMapper();
    presenter.videoWorkoutSaveInteractor = videoWorkoutSaveInteractor;
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.clubFeatures = createClubFeatures();
    presenter.userDetails = createUserDetails();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.proNavigator = getProNavigator();
    presenter.trainingNavigator = createTrainingNavigator();
    createBecomeProController();
    // The module factory is called only for its check and return. The presenter keeps the
    // navigator built here directly, so coachNavigator is the same object that was passed to the
    // module.
    FitnessLibraryNavigationModule module = navigationModule;
    Navigator navigator = createNavigator();
    FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory.provideCoachNavigator(module, navigator);
    presenter.coachNavigator = navigator;
    presenter.activityRepository = createActivityRepository();
    presenter.activityDataMapper = createActivityDataMapper();
    presenter.copyActivitiesInteractor = createCopyActivitiesInteractor();
    presenter.zallaFenHeartRateInteractor = createZallaFenHeartRateInteractor();
    // The activity is read from the provider at this point. The presenter and the heart rate
    // helper built below each get it through their own get() call.
    presenter.activity = activityProvider.get();
    presenter.zallaFenNavigator = createNavigatorZallaFen();
    presenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
    presenter.gpsCardioSessionInteractor = provideGpsCardioSessionInteractor();
    presenter.heartRateSessionStateHelper = createHeartRateSessionStateHelper();
    presenter.durationFormatter = createDurationFormatter();
    presenter.permissionChecker = createPermissionChecker();
    // The presenter is assigned before the remaining activity fields. Nothing in this method reads
    // those fields back, so only the final state matters.
    videoWorkoutDetailActivity.presenter = presenter;
    // Checked for null only; the dependency is not stored on the activity.
    Objects.requireNonNull(applicationComponent.videoWorkoutDetailDependency(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutDetailActivity.networkDetector = createNetworkDetector();
    videoWorkoutDetailActivity.imageLoader = createImageLoader();
    videoWorkoutDetailActivity.accentColor = Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutDetailActivity.userDetails = createUserDetails();
    videoWorkoutDetailActivity.dateFormatter = new DateFormatter();
    videoWorkoutDetailActivity.permissionRequester = createPermissionRequester();
  }

  /**
   * Wires the CMA access screen. The image loader, user details and deeplink handler are built and
   * discarded here. The activity read below is likewise unused, though get() still runs.
   */
  @Override
  public final void injectCmaAccessActivity(CmaAccessActivity cmaAccessActivity) {
    CmaAccessPresenter presenter = new CmaAccessPresenter();
    presenter.navigator = createNavigator();
    presenter.accessView = createAccessView();
    presenter.accessPresenter = createAccessPresenter();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    cmaAccessActivity.presenter = presenter;
    createImageLoader();
    createUserDetails();
    cmaAccessActivity.softKeyboardController = Objects.requireNonNull(applicationComponent.softKeyboardController(), "Cannot return null from a non-@Nullable component method");
    createDeeplinkHandler();
    // Calling get() here still requires an activity binding, even though the local is never read.
    Activity activity = activityProvider.get();
    cmaAccessActivity.dialogFactory = createDialogFactory();
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    cmaAccessActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
  }

  /**
   * Wires the stream item detail screen. Each requester helper call builds its own comment
   * requester, so the retrieve, send and like interactors do not share one instance.
   */
  @Override
  public final void injectStreamItemDetailActivity(StreamItemDetailActivity streamItemDetailActivity) {
    StreamItemDetailPresenter presenter = new StreamItemDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    StreamItemDetailRetrieveInteractor streamItemDetailRetrieveInteractor = new StreamItemDetailRetrieveInteractor();
    // The social update repository is built inline with a fresh mapper, not through a helper, so
    // it is private to this retrieve interactor.
    SocialUpdateRepository socialUpdateRepository = new SocialUpdateRepository();
    socialUpdateRepository.mapper = new SocialUpdateMapper();
    streamItemDetailRetrieveInteractor.socialUpdateRepository = socialUpdateRepository;
    streamItemDetailRetrieveInteractor.socialUpdateDataMapper = new SocialUpdateDataMapper();
    streamItemDetailRetrieveInteractor.socialUpdateRequester = provideSocialUpdateRequester();
    streamItemDetailRetrieveInteractor.messageRequester = createMessageRequester();
    streamItemDetailRetrieveInteractor.commentRequester = createCommentRequester();
    // The retrieve interactor and the presenter each get their own BlockUserInteractor. Any state
    // kept in one is not seen by the other.
    streamItemDetailRetrieveInteractor.blockUserInteractor = new BlockUserInteractor();
    presenter.retrieveInteractor = streamItemDetailRetrieveInteractor;
    presenter.bus = new StreamItemDetailBus();
    presenter.navigator = createNavigator();
    SendCommentInteractor sendCommentInteractor = new SendCommentInteractor();
    sendCommentInteractor.commentRequester = createCommentRequester();
    presenter.sendCommentInteractor = sendCommentInteractor;
    CommentItemLikeInteractor commentItemLikeInteractor = new CommentItemLikeInteractor();
    commentItemLikeInteractor.commentRequester = createCommentRequester();
    presenter.commentItemLikeInteractor = commentItemLikeInteractor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.blockUserInteractor = new BlockUserInteractor();
    // The API client built here is discarded; no field receives it.
    createRetrofitApiClient();
    streamItemDetailActivity.presenter = presenter;
    streamItemDetailActivity.softKeyboardController = Objects.requireNonNull(applicationComponent.softKeyboardController(), "Cannot return null from a non-@Nullable component method");
    streamItemDetailActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
  }

  /**
   * Wires the web page screen. It is the only inject method here that uses neither the lifecycle
   * nor the activity provider.
   */
  @Override
  public final void injectWebPageActivity(WebPageActivity webPageActivity) {
    webPageActivity.presenter = createWebPagePresenter();
    webPageActivity.externalActionHandler = createExternalActionHandler();
    webPageActivity.permissionRequester = createPermissionRequester();
    webPageActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
  }

  /**
   * Wires the video workout overview. The vod filter interactor on the presenter is a different
   * instance from the one inside the retrieve interactor, because
   * createVideoWorkoutRetrieveInteractor builds its own.
   */
  @Override
  public final void injectVideoWorkoutOverviewActivity(VideoWorkoutOverviewActivity videoWorkoutOverviewActivity) {
    VideoWorkoutOverviewPresenter presenter = new VideoWorkoutOverviewPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.videoWorkoutInteractor = createVideoWorkoutRetrieveInteractor();
    VideoWorkoutVodFilterInteractor videoWorkoutVodFilterInteractor = new VideoWorkoutVodFilterInteractor();
    videoWorkoutVodFilterInteractor.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.videoWorkoutVodFilterInteractor = videoWorkoutVodFilterInteractor;
    VideoWorkoutClubFilterInteractor videoWorkoutClubFilterInteractor = new VideoWorkoutClubFilterInteractor();
    ActivityFilterEquipmentItemRepository activityFilterEquipmentItemRepository = new ActivityFilterEquipmentItemRepository();
    // The equipment repository takes the application component's context, not the activity.
    activityFilterEquipmentItemRepository.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutClubFilterInteractor.equipmentItemRepository = activityFilterEquipmentItemRepository;
    // Result discarded; the presenter keeps the retrieve interactor built earlier in this method.
    createVideoWorkoutRetrieveInteractor();
    videoWorkoutClubFilterInteractor.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.videoWorkoutClubFilterInteractor = videoWorkoutClubFilterInteractor;
    presenter.proNavigator = getProNavigator();
    // The workout navigator is bound to the current activity at inject time. Re-injecting after
    // the activity changes is needed for it to point at the new one.
    NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
    navigatorVideoWorkout.activity = activityProvider.get();
    presenter.navigator = navigatorVideoWorkout;
    createBecomeProController();
    presenter.userDetails = createUserDetails();
    presenter.clubFeatures = createClubFeatures();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    videoWorkoutOverviewActivity.presenter = presenter;
  }

  /**
   * Wires the schedule event detail screen. The activity fields set first do not depend on the
   * presenter, so their order against the presenter build is free.
   */
  @Override
  public final void injectScheduleEventDetailActivity(ScheduleEventDetailActivity scheduleEventDetailActivity) {
    scheduleEventDetailActivity.imageLoader = createImageLoader();
    scheduleEventDetailActivity.userDetails = createUserDetails();
    ScheduleEventDetailPresenter presenter = new ScheduleEventDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ScheduleEventRetrieveInteractor scheduleEventRetrieveInteractor = new ScheduleEventRetrieveInteractor();
    scheduleEventRetrieveInteractor.scheduleRequester = createScheduleRequester();
    scheduleEventRetrieveInteractor.scheduleEventMapper = createScheduleEventMapper();
    presenter.scheduleEventRetrieveInteractor = scheduleEventRetrieveInteractor;
    presenter.userDetails = createUserDetails();
    presenter.clubFeatures = createClubFeatures();
    presenter.clubFeatureRepository = createClubFeatureRepository();
    // Builds the club event sync chain inline: the API client, then the requester, the download
    // step and the sync task. A fresh FitnessApiClient is built only for this chain.
    ClubEventSyncTask clubEventSyncTask = new ClubEventSyncTask();
    DownloadClubEvents downloadClubEvents = new DownloadClubEvents();
    ClubEventRequester clubEventRequester = new ClubEventRequester();
    clubEventRequester.mapper = new ClubEventMapper();
    FitnessApiClient fitnessApiClient = new FitnessApiClient();
    fitnessApiClient.monolithRetrofitFactory = createMonolithRetrofitFactory();
    clubEventRequester.fitnessApiClient = fitnessApiClient;
    downloadClubEvents.requester = clubEventRequester;
    downloadClubEvents.dataMapper = new ClubEventDataMapper();
    downloadClubEvents.userDetails = createUserDetails();
    downloadClubEvents.reminderNotificationController = createReminderNotificationController();
    clubEventSyncTask.downloadClubEvents = downloadClubEvents;
    // The permission interactor gets its own user details and club features instances, separate
    // from the presenter's.
    SyncPermissionInteractor syncPermissionInteractor = new SyncPermissionInteractor();
    syncPermissionInteractor.userDetails = createUserDetails();
    syncPermissionInteractor.clubFeatures = createClubFeatures();
    clubEventSyncTask.syncPermissionInteractor = syncPermissionInteractor;
    presenter.clubEventSyncTask = clubEventSyncTask;
    presenter.syncWorkerManager = createSyncWorkerManager();
    presenter.clubRepository = createClubRepository();
    presenter.clubRequester = createClubRequester();
    presenter.activityCalorieCalculator = createActivityCalorieCalculator();
    presenter.navigator = createNavigator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.networkDetector = createNetworkDetector();
    presenter.externalActionHandler = createExternalActionHandler();
    presenter.zallaFenHeartRateInteractor = createZallaFenHeartRateInteractor();
    presenter.heartRateSessionStateHelper = createHeartRateSessionStateHelper();
    presenter.activity = activityProvider.get();
    presenter.zallaFenNavigator = createNavigatorZallaFen();
    presenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
    presenter.gpsCardioSessionInteractor = provideGpsCardioSessionInteractor();
    presenter.activityRepository = createActivityRepository();
    // Result discarded; no field receives this image loader.
    createImageLoader();
    presenter.activityDataMapper = createActivityDataMapper();
    ScheduleEventHeartRateSessionRetrieveInteractor scheduleEventHeartRateSessionRetrieveInteractor = new ScheduleEventHeartRateSessionRetrieveInteractor();
    // The heart rate retrieve interactor reads the activity through its own get() call, separate
    // from presenter.activity.
    scheduleEventHeartRateSessionRetrieveInteractor.activity = activityProvider.get();
    presenter.heartRateSessionRetrieveInteractor = scheduleEventHeartRateSessionRetrieveInteractor;
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.durationFormatter = createDurationFormatter();
    presenter.permissionChecker = createPermissionChecker();
    scheduleEventDetailActivity.presenter = presenter;
    scheduleEventDetailActivity.dialogFactory = createDialogFactory();
    // Checked for null only; the dependency is not stored.
    Objects.requireNonNull(applicationComponent.scheduleEventDetailDependency(), "Cannot return null from a non-@Nullable component method");
    scheduleEventDetailActivity.accentColor = Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    scheduleEventDetailActivity.dateFormatter = new DateFormatter();
    scheduleEventDetailActivity.permissionRequester = createPermissionRequester();
    scheduleEventDetailActivity.trainingNavigator = createTrainingNavigator();
  }

  /**
   * The module is only null-checked; the navigator returned is the one built here. A null
   * navigationModule makes every caller throw.
   */
  public final ITrainingNavigator createTrainingNavigator() {
    FitnessLibraryNavigationModule module = navigationModule;
    Navigator navigator = createNavigator();
    Objects.requireNonNull(module);
    return navigator;
  }

  /**
   * Builds a retrieve interactor with new filter and mapper instances on each call. Callers that
   * invoke it twice get two independent graphs.
   */
  public final VideoWorkoutRetrieveInteractor createVideoWorkoutRetrieveInteractor() {
    VideoWorkoutRetrieveInteractor videoWorkoutRetrieveInteractor = new VideoWorkoutRetrieveInteractor();
    VideoWorkoutVodFilterInteractor vodFilterInteractor = new VideoWorkoutVodFilterInteractor();
    vodFilterInteractor.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutRetrieveInteractor.vodFilterInteractor = vodFilterInteractor;
    VideoWorkoutVodItemMapper vodItemMapper = new VideoWorkoutVodItemMapper();
    vodItemMapper.clubFeatures = createClubFeatures();
    vodItemMapper.userDetails = createUserDetails();
    // The vod mapper and club mapper each fetch the resource retriever again. Whether they share
    // an instance depends on what the application component returns.
    vodItemMapper.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutRetrieveInteractor.vodItemMapper = vodItemMapper;
    VideoWorkoutClubItemMapper clubItemMapper = new VideoWorkoutClubItemMapper();
    clubItemMapper.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    clubItemMapper.userDetails = createUserDetails();
    clubItemMapper.durationFormatter = createDurationFormatter();
    clubItemMapper.imageLoader = createImageLoader();
    clubItemMapper.calorieCalculator = createActivityCalorieCalculator();
    videoWorkoutRetrieveInteractor.clubItemMapper = clubItemMapper;
    return videoWorkoutRetrieveInteractor;
  }

  /**
   * The converter and the factory below each get their own definition repository and user details.
   */
  public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter = new BodyMetricUnitSystemConverter();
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

  public final BodyMetricFactory createBodyMetricFactory() {
    BodyMetricFactory bodyMetricFactory = new BodyMetricFactory();
    bodyMetricFactory.unitSystemConverter = createBodyMetricUnitSystemConverter();
    bodyMetricFactory.userDetails = createUserDetails();
    bodyMetricFactory.repository = createBodyMetricDefinitionRepository();
    return bodyMetricFactory;
  }

  /**
   * The image loader takes the application context, not the activity, so holding it does not tie
   * it to a screen. A null platform URL fails here, before the loader is returned.
   */
  public final ImageLoader createImageLoader() {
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
    UserRepository userRepository = new UserRepository();
    userRepository.mapper = createUserMapper();
    userProfileImageInteractor.userRepository = userRepository;
    userProfileImageInteractor.userDataMapper = new UserDataMapper();
    ImageUploaderInteractor imageUploaderInteractor = new ImageUploaderInteractor();
    imageUploaderInteractor.imageUploadRequester = createImageUploadRequester();
    userProfileImageInteractor.imageUploaderInteractor = imageUploaderInteractor;
    userProfileImageInteractor.syncWorkerManager = createSyncWorkerManager();
    return userProfileImageInteractor;
  }

  public final UserRequester createUserRequester() {
    UserRequester userRequester = new UserRequester();
    userRequester.apiClient = provideApiClient();
    userRequester.responseParser = new UserCurrentApiResponseParser();
    userRequester.userMapper = createUserMapper();
    // The package comes from the application component and must be non-null, or building the
    // requester throws.
    userRequester.appPackage = Objects.requireNonNull(applicationComponent.appPackage(), "Cannot return null from a non-@Nullable component method");
    return userRequester;
  }

  public final BodyMetricRepository createBodyMetricRepository() {
    BodyMetricRepository bodyMetricRepository = new BodyMetricRepository();
    bodyMetricRepository.mapper = createBodyMetricMapper();
    return bodyMetricRepository;
  }

  /**
   * The user profile mapper and the requester each receive a separate user details instance.
   */
  public final UserProfileRequester createUserProfileRequester() {
    UserProfileRequester userProfileRequester = new UserProfileRequester();
    userProfileRequester.apiClient = provideApiClient();
    userProfileRequester.userProfileApiResponseParser = new UserProfileApiResponseParser();
    UserProfileMapper userProfileMapper = new UserProfileMapper();
    userProfileMapper.userDetails = createUserDetails();
    userProfileRequester.userProfileMapper = userProfileMapper;
    userProfileRequester.userCompactApiResponseParser = new UserCompactApiResponseParser();
    userProfileRequester.userCompactMapper = new UserCompactMapper();
    userProfileRequester.userDetails = createUserDetails();
    return userProfileRequester;
  }

  /**
   * Holds the activity read at build time. A helper kept past the activity's life still refers to
   * that activity.
   */
  public final HeartRateSessionStateHelper createHeartRateSessionStateHelper() {
    HeartRateSessionStateHelper heartRateSessionStateHelper = new HeartRateSessionStateHelper();
    heartRateSessionStateHelper.activity = activityProvider.get();
    return heartRateSessionStateHelper;
  }

    /**
     * Builds the profile presenter together with its retrieve interactor and a nested report
     * presenter. The profile screen, the presenter and the interactor each receive a separate
     * createUserDetails() call.
     */
    @Override
    public final void inject(UserProfileActivity activity) {
        activity.imageLoader = createImageLoader();
        activity.userDetails = createUserDetails();
        UserProfilePresenter presenter = new UserProfilePresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        // The accent color is only checked for null and then discarded; removing this line would
        // drop the null check, and injection would no longer fail here when the color is missing.
        Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
        presenter.userProfileBus = new UserProfileBus();
        presenter.userDetails = createUserDetails();
        presenter.imageInteractor = createUserProfileImageInteractor();
        // The result is discarded. The picker that the activity keeps comes from the last line of
        // this method, so this first call only repeats the construction work, including a fresh
        // fragmentActivityProvider.get().
        createImagePickerController();
        presenter.bitmapResizer = new BitmapResizer();
        UserProfileRetrieveInteractor interactor = new UserProfileRetrieveInteractor();
        interactor.requester = createUserProfileRequester();
        interactor.userDetails = createUserDetails();
        interactor.socialUpdateRequester = provideSocialUpdateRequester();
        presenter.retrieveInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // A new BlockUserInteractor is created for each injection, so no block state is shared
        // between screens through this object.
        presenter.blockUserInteractor = new BlockUserInteractor();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        // The report presenter gets its own lifecycle, context, dialog factory and API client. It
        // shares nothing with the outer presenter except the lifecycle provider.
        ReportPresenter reportPresenter = new ReportPresenter();
        reportPresenter.lifecycle = lifecycleProvider.get();
        reportPresenter.context = contextProvider.get();
        reportPresenter.dialogFactory = createDialogFactory();
        reportPresenter.apiClient = createRetrofitApiClient();
        presenter.reportPresenter = reportPresenter;
        activity.presenter = presenter;
        // This dialog factory is a separate instance from the one given to the report presenter.
        activity.dialogFactory = createDialogFactory();
        activity.imagePickerController = createImagePickerController();
    }

    /**
     * Injection fails before the presenter is created when the accent color is missing.
     */
    @Override
    public final void inject(CovidConfirmationActivity activity) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        CovidConfirmationPresenter presenter = new CovidConfirmationPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        activity.presenter = presenter;
    }

    /**
     * Returns a fresh requester on each call. Its mapper and both response parsers are new
     * instances that are not shared with other requesters.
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
     * The context comes from the parent component, while the fragment activity comes from this
     * component's provider. The picker therefore needs both sources available.
     */
    public final ImagePickerController createImagePickerController() {
        ImagePickerController controller = new ImagePickerController();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.fragmentActivity = fragmentActivityProvider.get();
        controller.permissionRequester = createPermissionRequester();
        return controller;
    }

    public final WebPagePresenter createWebPagePresenter() {
        WebPagePresenter presenter = new WebPagePresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.externalActionHandler = createExternalActionHandler();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.userDetails = createUserDetails();
        return presenter;
    }

    @Override
    public final void inject(ClubSwitcherActivity activity) {
        ClubSwitcherPresenter presenter = new ClubSwitcherPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.retrieveInteractor = createClubSwitcherRetrieveInteractor();
        presenter.clubFeatures = createClubFeatures();
        presenter.navigator = createNavigator();
        presenter.switchClub = provideSwitchClub();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.syncWorkerManager = createSyncWorkerManager();
        activity.presenter = presenter;
        activity.adapter = createClubSwitcherAdapter();
    }

    /**
     * The dimension converter and the activity argument are only checked for null. Neither value
     * is stored by this checking step, but the method still throws if either one is null.
     */
    @Override
    public final void inject(ScheduleWebviewActivity activity) {
        Objects.requireNonNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(activity);
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        activity.analyticsInteractor = provideAnalyticsInteractor();
    }

    /**
     * The mapper needs its navigation-item mapper and home-screen settings mapper set before it is
     * handed to the requester.
     */
    public final ClubAppSettingsRequester createClubAppSettingsRequester() {
        ClubAppSettingsRequester requester = new ClubAppSettingsRequester();
        requester.apiClient = provideApiClient();
        ClubAppSettingsMapper mapper = new ClubAppSettingsMapper();
        mapper.navigationItemMapper = new NavigationItemMapper();
        mapper.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
        requester.mapper = mapper;
        requester.apiResponseParser = new ClubAppSettingsApiResponseParser();
        return requester;
    }

    public final ImageUploadRequester createImageUploadRequester() {
        ImageUploadRequester requester = new ImageUploadRequester();
        requester.apiClient = provideApiClient();
        return requester;
    }

    /**
     * Builds the mapper completely, including resources, user details, duration formatter and
     * activity mapper, before attaching it to the repository.
     */
    public final WorkoutEditorItemRepository createWorkoutEditorItemRepository() {
        WorkoutEditorItemRepository repository = new WorkoutEditorItemRepository();
        WorkoutEditorItemMapper mapper = new WorkoutEditorItemMapper();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        mapper.userDetails = createUserDetails();
        mapper.durationFormatter = createDurationFormatter();
        mapper.activityMapper = createActivityMapper();
        repository.mapper = mapper;
        return repository;
    }

    /**
     * The model is assembled bottom-up: measurement mapper, then item mapper with its formatter
     * and definition repository, then the device and data mapper.
     */
    @Override
    public final void inject(ZallaFenOnyxMeasurementActivity activity) {
        ZallaFenOnyxMeasurementPresenter presenter = new ZallaFenOnyxMeasurementPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ZallaFenOnyxMeasurementModel model = new ZallaFenOnyxMeasurementModel();
        ZallaFenOnyxMeasurementMapper mapper = new ZallaFenOnyxMeasurementMapper();
        mapper.bodyMetricFactory = createBodyMetricFactory();
        model.measurementMapper = mapper;
        ZallaFenOnyxMeasurementItemMapper itemMapper = new ZallaFenOnyxMeasurementItemMapper();
        BodyMetricValueUnitFormatter formatter = new BodyMetricValueUnitFormatter();
        formatter.durationFormatter = createDurationFormatter();
        formatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
        itemMapper.valueUnitFormatter = formatter;
        itemMapper.repository = createBodyMetricDefinitionRepository();
        model.measurementItemMapper = itemMapper;
        model.zallaFenOnyx = createZallaFenOnyx();
        model.bodyMetricDataMapper = createBodyMetricDataMapper();
        // The model and the presenter each receive their own result from
        // provideAnalyticsInteractor().
        model.analyticsInteractor = provideAnalyticsInteractor();
        presenter.model = model;
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        presenter.accentColor = color;
        presenter.navigator = createNavigator();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        activity.userDetails = createUserDetails();
    }

    /**
     * The dialog factory and unit converter below are built and then discarded, so this screen
     * keeps neither of them.
     */
    @Override
    public final void inject(ProgressTrackerDetailActivity activity) {
        activity.presenter = createProgressTrackerDetailPresenter();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        createDialogFactory();
        createBodyMetricUnitSystemConverter();
        activity.becomeProController = createBecomeProController();
    }

    public final ClubDetailItemMapper createClubDetailItemMapper() {
        ClubDetailItemMapper mapper = new ClubDetailItemMapper();
        PlatformUrl url = applicationComponent.platformUrl();
        Objects.requireNonNull(url, "Cannot return null from a non-@Nullable component method");
        mapper.platformUrl = url;
        mapper.clubFeatures = createClubFeatures();
        mapper.imageLoader = createImageLoader();
        mapper.userMapper = createUserMapper();
        mapper.userDetails = createUserDetails();
        return mapper;
    }

    /**
     * Every call creates a new repository with a new mapper and a new coach-client repository.
     */
    public final MedicalInfoRepository createMedicalInfoRepository() {
        MedicalInfoRepository repository = new MedicalInfoRepository();
        repository.mapper = new MedicalInfoMapper();
        repository.coachClientRepository = createCoachClientRepository();
        return repository;
    }

    public final WorkoutPreviewRetrieveInteractor createWorkoutPreviewRetrieveInteractor() {
        WorkoutPreviewRetrieveInteractor interactor = new WorkoutPreviewRetrieveInteractor();
        interactor.planDefinitionRepository = createPlanDefinitionRepository();
        WorkoutPreviewListItemMapper mapper = new WorkoutPreviewListItemMapper();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        interactor.workoutPreviewListItemMapper = mapper;
        interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
        return interactor;
    }

    /**
     * Injects the activity first, then builds the presenter and its schedule interactor. The
     * accent color is checked and assigned last.
     */
    @Override
    public final void inject(ScheduleActivity activity) {
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        activity.navigator = createNavigator();
        activity.reviewDialogPresenter = createReviewDialogPresenter();
        activity.syncBus = new SyncBus();
        activity.userDetails = createUserDetails();
        activity.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        activity.resourceRetriever = retriever;
        SchedulePresenter presenter = new SchedulePresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.userDetails = createUserDetails();
        ScheduleInteractor interactor = new ScheduleInteractor();
        // The result is discarded; the interactor takes no user details.
        createUserDetails();
        ResourceRetriever interactorRetriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(interactorRetriever, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = interactorRetriever;
        interactor.dateFormatter = new DateFormatter();
        // The filter interactor gets its own user details, API client, definition repository and
        // prefs interactor, none of them shared with the presenter.
        ScheduleFilterInteractor filterInteractor = new ScheduleFilterInteractor();
        filterInteractor.userDetails = createUserDetails();
        filterInteractor.apiClient = createRetrofitApiClient();
        filterInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
        filterInteractor.scheduleFilterPrefsInteractor = new ScheduleFilterPrefsInteractor();
        interactor.filterInteractor = filterInteractor;
        interactor.scheduleRetrieveInteractor = createScheduleRetrieveInteractor();
        interactor.scheduleEventMapper = createScheduleEventMapper();
        presenter.interactor = interactor;
        presenter.networkDetector = createNetworkDetector();
        presenter.tipPrefsInteractor = new TabTipPrefsInteractor();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.clubFeatures = createClubFeatures();
        activity.presenter = presenter;
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        // The result is discarded; this activity receives no dialog factory from this method.
        createDialogFactory();
    }

    /**
     * The presenter and the options interactor each get a new ActivityDurationCalculator, so no
     * calculator state is shared between them.
     */
    @Override
    public final void inject(TrainingSummaryActivity activity) {
        TrainingSummaryPresenter presenter = new TrainingSummaryPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.activityInfoRepository = createActivityInfoRepository();
        presenter.activityDurationCalculator = new ActivityDurationCalculator();
        TrainingSummaryOptionsInteractor interactor = new TrainingSummaryOptionsInteractor();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = retriever;
        interactor.activityDurationCalculator = new ActivityDurationCalculator();
        interactor.durationFormatter = createDurationFormatter();
        interactor.userDetails = createUserDetails();
        presenter.optionsInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.userDetails = createUserDetails();
        activity.presenter = presenter;
        activity.imageLoader = createImageLoader();
        activity.imagePickerController = createImagePickerController();
        activity.dialogFactory = createDialogFactory();
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.primaryColor = color;
        AccentColor accentColor = applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = accentColor;
        DimensionConverter converter = applicationComponent.dimensionConverter();
        Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
        activity.dimensionConverter = converter;
        // The result is discarded. Only the presenter keeps an analytics interactor from this
        // method.
        provideAnalyticsInteractor();
        activity.activityAudioPlayer = createActivityAudioPlayer();
        activity.userDetails = createUserDetails();
        activity.editCoachClientInteractor = createEditCoachClientInteractor();
    }

    public final ClubFeatureRepository createClubFeatureRepository() {
        ClubFeatureRepository repository = new ClubFeatureRepository();
        repository.clubFeatureMapper = new ClubFeatureMapper();
        return repository;
    }

    public final MessageRequester createMessageRequester() {
        MessageRequester requester = new MessageRequester();
        requester.apiClient = provideApiClient();
        requester.messageMapper = new MessageMapper();
        requester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        requester.userCompactMapper = new UserCompactMapper();
        requester.userDetails = createUserDetails();
        requester.retrofitApiClient = createRetrofitApiClient();
        return requester;
    }

    @Override
    public final void inject(StreamItemLikersActivity activity) {
        StreamItemLikersPresenter presenter = new StreamItemLikersPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.userListBus = new UserListBus();
        presenter.networkDetector = createNetworkDetector();
        presenter.socialUpdateRequester = provideSocialUpdateRequester();
        presenter.messageRequester = createMessageRequester();
        presenter.userListItemMapper = new UserListItemMapper();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.itemLikersPresenter = presenter;
    }

    /**
     * The user details and the application context are requested and checked but never stored. A
     * null application context still stops the injection here.
     */
    @Override
    public final void inject(ActivityInstructionsActivity activity) {
        ActivityInstructionsPresenter presenter = new ActivityInstructionsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        createUserDetails();
        Objects.requireNonNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Builds a new ClubFeatures on every call. Its context is read from the parent component and
     * must not be null.
     */
    public final ClubFeatures createClubFeatures() {
        ClubFeatures features = new ClubFeatures();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        features.context = context;
        features.userDetails = createUserDetails();
        return features;
    }

    /**
     * Builds the factory for the monolith API, setting the platform URL, credentials,
     * act-as-other-account provider, certificate transparency and app information. It uses the
     * application context, while ClubFeatures uses context().
     */
    public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
        MonolithRetrofitFactory factory = new MonolithRetrofitFactory();
        PlatformUrl url = applicationComponent.platformUrl();
        Objects.requireNonNull(url, "Cannot return null from a non-@Nullable component method");
        factory.platformUrl = url;
        factory.userCredentialsProvider = createUserCredentialsProvider();
        ActAsOtherAccountProvider provider = new ActAsOtherAccountProvider();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        provider.resourceRetriever = retriever;
        // A fresh DevSettingsModel is created here, so this provider does not share that model
        // with any other object built in this class.
        provider.devSettingsModel = new DevSettingsModel();
        factory.actAsOtherAccountProvider = provider;
        factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
        factory.appInformationProvider = new AppInformationProvider();
        Context context = applicationComponent.applicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        factory.context = context;
        return factory;
    }

    /**
     * Unlike the other injectors, this one writes to the activity through the generated members
     * injector instead of assigning fields directly.
     */
    @Override
    public final void inject(CoachMembershipActivity activity) {
        CoachMembershipPresenter presenter = new CoachMembershipPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.coachIabInteractor = createCoachIabInteractor();
        presenter.coachMembershipInteractor = new CoachMembershipInteractor();
        presenter.syncWorkerManager = createSyncWorkerManager();
        // The navigator is created and then discarded, so the membership presenter gets no
        // navigator from here.
        createNavigator();
        presenter.userDetails = createUserDetails();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.networkDetector = createNetworkDetector();
        AppPackage appPackage = applicationComponent.appPackage();
        Objects.requireNonNull(appPackage, "Cannot return null from a non-@Nullable component method");
        presenter.appPackage = appPackage;
        CoachMembershipActivity_MembersInjector.injectPresenter(activity, presenter);
        CoachMembershipActivity_MembersInjector.injectDialogFactory(activity, createDialogFactory());
    }

  /**
   * Wires the activity browser screen. Because the presenter is assigned to the activity only
   * after it is fully built, the activity never sees a half-filled presenter.
   */
  @Override
  public final void injectActivityBrowser(ActivityBrowserActivity activity) {
    activity.userDetails = createUserDetails();
    ActivityBrowserPresenter presenter = new ActivityBrowserPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ActivityBrowserModel model = new ActivityBrowserModel();
    model.repository = createActivityBrowserItemRepository();
    presenter.model = model;
    // Null-checked here, so a null resourceRetriever makes injection throw before the presenter is
    // attached to the activity.
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    // The result is thrown away and only the null check remains. Removing this line means a null
    // primaryColor would no longer fail injection of this screen.
    Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    // This navigator is built and then dropped, so nothing keeps a reference to it; only the
    // activityProvider.get() call has an effect.
    new NavigatorActivityUI().activity = activityProvider.get();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    ActivityFilterEquipmentItemRepository activityFilterEquipmentItemRepository = new ActivityFilterEquipmentItemRepository();
    activityFilterEquipmentItemRepository.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    presenter.activityFilterEquipmentItemRepository = activityFilterEquipmentItemRepository;
    activity.presenter = presenter;
    new NavigatorActivityUI().activity = activityProvider.get();
    activity.trainingNavigator = createTrainingNavigator();
    // The module is read into a local so it can be passed to the factory proxy together with the
    // navigator built below.
    FitnessLibraryNavigationModule navigationModule = this.navigationModule;
    Navigator navigator = createNavigator();
    // The value the proxy returns is not used. The activity gets the Navigator instance built just
    // above, so it is that object, not the proxy result, that ends up in coachNavigator.
    FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory.provideCoachNavigator(navigationModule, navigator);
    activity.coachNavigator = navigator;
    createDialogFactory();
    // This is a second primaryColor null check with the result discarded, the same as the one
    // above.
    Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    activity.dateFormatter = new DateFormatter();
  }

  /**
   * Builds a ClubMapper with a fresh feature mapper and a fresh subscribed-content mapper. The
   * createUserDetails() result is thrown away and is not put on either mapper.
   */
  public final ClubMapper createClubMapper() {
    ClubMapper result = new ClubMapper();
    result.clubFeatureMapper = new ClubFeatureMapper();
    ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
    createUserDetails();
    result.clubSubscribedContentMapper = clubSubscribedContentMapper;
    return result;
  }

  /**
   * The ZallaFen Go and Pulse objects and the context lookup are created for their side effects
   * only. The returned interactor gets just userDetails and clubFeatures.
   */
  public final NavigationFabInteractor createNavigationFabInteractor() {
    NavigationFabInteractor result = new NavigationFabInteractor();
    result.userDetails = createUserDetails();
    result.clubFeatures = createClubFeatures();
    createZallaFenGo();
    createZallaFenPulse();
    Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Wires the coach profile editor. The presenter and the remote interactor each get their own
   * UserDetails instance from separate createUserDetails() calls.
   */
  @Override
  public final void injectProfessionalProfileEditor(ProfessionalProfileEditorActivity activity) {
    ProfessionalProfileEditorPresenter presenter = new ProfessionalProfileEditorPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.networkDetector = createNetworkDetector();
    presenter.userDetails = createUserDetails();
    // This image loader is thrown away. The activity gets a separate one from createImageLoader()
    // further down.
    createImageLoader();
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    presenter.imagePickerController = createImagePickerController();
    presenter.bitmapResizer = new BitmapResizer();
    presenter.userProfileImageInteractor = createUserProfileImageInteractor();
    WelriNexRemoteInteractor welriNexRemoteInteractor = new WelriNexRemoteInteractor();
    welriNexRemoteInteractor.welriNexRequester = createWelriNexRequester();
    welriNexRemoteInteractor.welriNexMapper = createWelriNexMapper();
    welriNexRemoteInteractor.userDetails = createUserDetails();
    presenter.welriNexRemoteInteractor = welriNexRemoteInteractor;
    presenter.navigator = createNavigator();
    // Only null-checked; the densityInteractor is not stored on the presenter.
    Objects.requireNonNull(applicationComponent.densityInteractor(), "Cannot return null from a non-@Nullable component method");
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
    activity.imageLoader = createImageLoader();
    activity.dialogFactory = createDialogFactory();
    activity.accentColor = Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    // A new keyboard helper is made for each injection, so activities never share one.
    AdjustResizeKeyboardHelper adjustResizeKeyboardHelper = new AdjustResizeKeyboardHelper();
    activity.keyboardHelper = adjustResizeKeyboardHelper;
  }

  /**
   * Wires the activity detail screen. The three interactors built here each get their own
   * ActivityRepository, so they do not share any state held inside the repository.
   */
  @Override
  public final void injectActivityDetail(ActivityDetailActivity activity) {
    ActivityDetailPresenter presenter = new ActivityDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    // Its result is unused. The detail interactor gets a separate repository from the next call.
    createActivityRepository();
    ActivityDetailInteractor activityDetailInteractor = new ActivityDetailInteractor();
    activityDetailInteractor.activityRepository = createActivityRepository();
    activityDetailInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
    activityDetailInteractor.activityInstructionRepository = new ActivityInstructionRepository();
    activityDetailInteractor.activityEquipmentMapper = new ActivityEquipmentMapper();
    activityDetailInteractor.activityFactory = createActivityFactory();
    presenter.activityDetailInteractor = activityDetailInteractor;
    ActivityHistoryInteractor activityHistoryInteractor = new ActivityHistoryInteractor();
    activityHistoryInteractor.activityRepository = createActivityRepository();
    activityHistoryInteractor.userDetails = createUserDetails();
    presenter.activityHistoryInteractor = activityHistoryInteractor;
    presenter.userDetails = createUserDetails();
    presenter.proNavigator = getProNavigator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
    activity.userDetails = createUserDetails();
    ActivityDetailEquipmentAdapter activityDetailEquipmentAdapter = new ActivityDetailEquipmentAdapter();
    activityDetailEquipmentAdapter.imageLoader = createImageLoader();
    // Null check only; the adapter does not receive the densityInteractor.
    Objects.requireNonNull(applicationComponent.densityInteractor(), "Cannot return null from a non-@Nullable component method");
    activity.equipmentAdapter = activityDetailEquipmentAdapter;
    activity.navigator = createNavigator();
    activity.dialogFactory = createDialogFactory();
    activity.becomeProController = createBecomeProController();
    activity.dateFormatter = new DateFormatter();
  }

  /**
   * Builds a credit requester using a fresh API client and fresh mappers for each call.
   */
  public final ClubMemberCreditApiRequester createClubMemberCreditApiRequester() {
    ClubMemberCreditApiRequester result = new ClubMemberCreditApiRequester();
    result.clubMemberCreditMapper = new ClubMemberCreditMapper();
    result.clubMemberCreditHistoryItemMapper = new ClubMemberCreditHistoryItemMapper();
    result.coachApiClient = createCoachApiClient();
    return result;
  }

  /**
   * Builds the main Navigator bound to the current Activity. Because each call makes a new
   * Navigator, screens that inject several navigators hold separate instances.
   */
  public final Navigator createNavigator() {
    Navigator navigator = new Navigator();
    navigator.activity = activityProvider.get();
    navigator.userDetails = createUserDetails();
    navigator.externalActionHandler = createExternalActionHandler();
    // Null check only; primaryColor is not stored on the navigator.
    Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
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
   * Wires habit onboarding. The result of createHabitWeekInteractor() is discarded and only the
   * habit interactor goes to the presenter.
   */
  @Override
  public final void injectHabitIntake(HabitIntakeActivity activity) {
    HabitIntakePresenter presenter = new HabitIntakePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    createHabitWeekInteractor();
    presenter.habitInteractor = createHabitInteractor();
    presenter.navigator = createNavigator();
    presenter.userDetails = createUserDetails();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * The presenter and the activity each get their own AudioPreferences from separate
   * provideAudioPreferences() calls.
   */
  @Override
  public final void injectTrainingSettings(TrainingSettingsActivity activity) {
    TrainingSettingsPresenter presenter = new TrainingSettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.audioPreferences = provideAudioPreferences();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.displayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
    activity.presenter = presenter;
    activity.audioPreferences = provideAudioPreferences();
  }

  /**
   * Builds a member repository with its own UserDetails and a fresh mapper.
   */
  public final ClubMemberRepository createClubMemberRepository() {
    ClubMemberRepository result = new ClubMemberRepository();
    result.userDetails = createUserDetails();
    result.mapper = new ClubMemberMapper();
    return result;
  }

  /**
   * The ZallaFen navigator gets club features and an external action handler but, unlike
   * Navigator, no Activity.
   */
  public final NavigatorZallaFen createNavigatorZallaFen() {
    NavigatorZallaFen navigatorZallaFen = new NavigatorZallaFen();
    navigatorZallaFen.clubFeatures = createClubFeatures();
    navigatorZallaFen.externalActionHandler = createExternalActionHandler();
    return navigatorZallaFen;
  }

  /**
   * Wires the intake editor. The data mapper and the factory each get their own
   * CoachClientRepository, and the goal interactor uses a separate MedicalInfoRepository from the
   * model's.
   */
  @Override
  public final void injectEditIntake(EditIntakeActivity activity) {
    IntakePresenter presenter = new IntakePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    IntakeModel intakeModel = new IntakeModel();
    intakeModel.medicalInfoRepository = createMedicalInfoRepository();
    MedicalInfoDataMapper medicalInfoDataMapper = new MedicalInfoDataMapper();
    medicalInfoDataMapper.coachClientRepository = createCoachClientRepository();
    medicalInfoDataMapper.mapper = new MedicalInfoMapper();
    intakeModel.dataMapper = medicalInfoDataMapper;
    // The result is discarded and is not stored on the model.
    createUserDetails();
    presenter.model = intakeModel;
    presenter.navigator = createNavigator();
    MedicalInfoFactory medicalInfoFactory = new MedicalInfoFactory();
    medicalInfoFactory.coachClientRepository = createCoachClientRepository();
    presenter.factory = medicalInfoFactory;
    presenter.clubFeatures = createClubFeatures();
    presenter.goalInteractor = createGoalRetrieveInteractor();
    CoachClientGoalInteractor coachClientGoalInteractor = new CoachClientGoalInteractor();
    coachClientGoalInteractor.medicalInfoRepository = createMedicalInfoRepository();
    coachClientGoalInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
    presenter.clientGoalInteractor = coachClientGoalInteractor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * This screen only needs primaryColor, which is null-checked so a null value fails injection.
   */
  @Override
  public final void injectStreamingVideo(StreamingVideoActivity activity) {
    activity.primaryColor = Objects.requireNonNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
  }

  public final ClubMemberRequester createClubMemberRequester() {
    ClubMemberRequester result = new ClubMemberRequester();
    result.apiClient = provideApiClient();
    return result;
  }

  /**
   * Aggregates the four ZallaFen device controllers. The Pulse controller is made with no
   * dependencies, while the others come from create* calls.
   */
  public final ZallaFenBondInteractor createZallaFenBondInteractor() {
    ZallaFenBondInteractor result = new ZallaFenBondInteractor();
    result.zallaFenOnyxController = createZallaFenOnyxController();
    result.zallaFenOnyxSeController = createZallaFenOnyxSeController();
    result.zallaFenGoController = createZallaFenGoController();
    ZallaFenPulseController zallaFenPulseController = new ZallaFenPulseController();
    result.zallaFenPulseController = zallaFenPulseController;
    result.analyticsInteractor = provideAnalyticsInteractor();
    // This uses applicationContext(), not context(), so the interactor does not keep the value
    // that other builders here get from context().
    result.context = Objects.requireNonNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * The accentColor check only guards against null; the value is not injected into the activity.
   */
  @Override
  public final void injectAccess(AccessActivity activity) {
    activity.presenter = createAccessPresenter();
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    activity.view = createAccessView();
  }

  /**
   * Wires the group overview. Its GroupOverviewBus is made here, so it is not shared with any
   * other screen.
   */
  @Override
  public final void injectGroupOverview(GroupOverviewActivity activity) {
    GroupOverviewPresenter presenter = new GroupOverviewPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    GroupOverviewItemRepository groupOverviewItemRepository = new GroupOverviewItemRepository();
    groupOverviewItemRepository.mapper = new GroupOverviewItemMapper();
    presenter.itemRepository = groupOverviewItemRepository;
    GroupOverviewBus groupOverviewBus = new GroupOverviewBus();
    presenter.groupOverviewBus = groupOverviewBus;
    presenter.navigator = createNavigator();
    presenter.groupRequester = createGroupRequester();
    presenter.syncWorkerManager = createSyncWorkerManager();
    // Only loads the SyncBus companion (its shared subjects), and the local is never used afterwards.
    Object syncFinishedSubject = SyncBus.Companion;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * Each repository gets its own ClubMapper graph.
   */
  public final ClubRepository createClubRepository() {
    ClubRepository result = new ClubRepository();
    result.clubMapper = createClubMapper();
    return result;
  }

  /**
   * Collects all ZallaFen device models. Each device and the bond interactor are separate new
   * instances, so none share state with objects built for other screens.
   */
  public final ZallaFenConnectionOverviewModel createZallaFenConnectionOverviewModel() {
    ZallaFenConnectionOverviewModel result = new ZallaFenConnectionOverviewModel();
    result.userDetails = createUserDetails();
    result.zallaFenOnyx = createZallaFenOnyx();
    result.zallaFenOnyxSe = createZallaFenOnyxSe();
    result.zallaFenGo = createZallaFenGo();
    result.zallaFenPulse = createZallaFenPulse();
    result.clubFeatures = createClubFeatures();
    result.zallaFenBondInteractor = createZallaFenBondInteractor();
    return result;
  }

  /**
   * Wires progress logging, where the activity itself holds the ZallaFen devices and navigator.
   */
  @Override
  public final void injectFitnessProgressLogging(FitnessProgressLoggingActivity activity) {
    activity.presenter = createProgressLoggingPresenter();
    activity.dateFormatter = new DateFormatter();
    activity.dialogFactory = createDialogFactory();
    activity.navigatorZallaFen = createNavigatorZallaFen();
    activity.zallaFenOnyx = createZallaFenOnyx();
    activity.zallaFenOnyxSe = createZallaFenOnyxSe();
    activity.userDetails = createUserDetails();
    activity.clubFeatures = createClubFeatures();
  }

  @Override
  public final void injectHeaderImageView(HeaderImageViewActivity activity) {
    activity.imageLoader = createImageLoader();
    activity.userDetails = createUserDetails();
  }

  public final ClubRequester createClubRequester() {
    ClubRequester result = new ClubRequester();
    result.apiClient = provideApiClient();
    result.apiResponseParser = new ClubV0ApiResponseParser();
    result.singleApiResponseParser = new ClubV0SingleApiResponseParser();
    result.clubMapper = createClubMapper();
    result.userDetails = createUserDetails();
    return result;
  }

  /**
   * Builds a ZallaFen Go model. The packageManager and resourceRetriever are null-checked, so a
   * null value fails the build.
   */
  public final ZallaFenGo createZallaFenGo() {
    ZallaFenGo result = new ZallaFenGo();
    result.clubFeatures = createClubFeatures();
    result.packageManager = Objects.requireNonNull(applicationComponent.packageManager(), "Cannot return null from a non-@Nullable component method");
    result.userDetails = createUserDetails();
    result.resourceRetriever = Objects.requireNonNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    return result;
  }

  /**
   * Wires notification settings. The model and the presenter each get a separate
   * ReminderNotificationController.
   */
  @Override
  public final void injectNotificationSettings(NotificationSettingsActivity activity) {
    NotificationSettingsPresenter presenter = new NotificationSettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    NotificationSettingsModel notificationSettingsModel = new NotificationSettingsModel();
    UserSettingsRequester userSettingsRequester = new UserSettingsRequester();
    userSettingsRequester.apiClient = provideApiClient();
    UserSettingsMapper userSettingsMapper = new UserSettingsMapper();
    // The mapper and the requester get separate UserDetails instances.
    userSettingsMapper.userDetails = createUserDetails();
    userSettingsRequester.userSettingsMapper = userSettingsMapper;
    userSettingsRequester.userDetails = createUserDetails();
    notificationSettingsModel.userSettingsRequester = userSettingsRequester;
    notificationSettingsModel.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
    notificationSettingsModel.reminderNotificationController = createReminderNotificationController();
    presenter.model = notificationSettingsModel;
    presenter.networkDetector = createNetworkDetector();
    presenter.clubFeatures = createClubFeatures();
    presenter.reminderNotificationController = createReminderNotificationController();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.externalActionHandler = createExternalActionHandler();
    presenter.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    activity.presenter = presenter;
    // Its result is discarded; the presenter already holds its own ClubFeatures.
    createClubFeatures();
    activity.dialogFactory = createDialogFactory();
  }

  /**
   * Each of the three buses is new for every injection, so they are only shared inside this
   * screen's presenter.
   */
  @Override
  public final void injectIxreTix(IxreTixActivity activity) {
    IxreTixPresenter presenter = new IxreTixPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.ixreTixBus = new IxreTixBus();
    presenter.searchGroupsBus = new SearchGroupsBus();
    presenter.userListBus = new UserListBus();
    presenter.navigator = createNavigator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * The first createUserDetails() result is discarded. The repository gets the instance from the
   * second call.
   */
  public final ClubSubscribedContentRepository createClubSubscribedContentRepository() {
    ClubSubscribedContentRepository result = new ClubSubscribedContentRepository();
    ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
    createUserDetails();
    result.mapper = clubSubscribedContentMapper;
    result.userDetails = createUserDetails();
    return result;
  }

  /**
   * The command factory receives context(), not applicationContext().
   */
  public final ZallaFenGoController createZallaFenGoController() {
    ZallaFenGoController result = new ZallaFenGoController();
    ZallaFenGoCommandFactory zallaFenGoCommandFactory = new ZallaFenGoCommandFactory();
    zallaFenGoCommandFactory.context = Objects.requireNonNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    result.commandFactory = zallaFenGoCommandFactory;
    return result;
  }

  /**
   * Wires the progress overview with a Navigator of its own that is bound to the current Activity.
   */
  @Override
  public final void injectProgressOverview(ProgressOverviewActivity activity) {
    ProgressOverviewPresenter presenter = new ProgressOverviewPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.navigator = createNavigator();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.presenter = presenter;
  }

    /**
     * The interactor's mapper and validator are created new here, so barcode validation keeps no
     * state between injections.
     */
    @Override
    public final void injectCheckInBarcodeCreateActivity(CheckInCheckInBarcodeCreateActivity activity) {
        CheckInBarcodeCreatePresenter presenter = new CheckInBarcodeCreatePresenter();
        presenter.lifecycle = lifecycleProvider.get();
        CheckInBarcodeCreateInteractor interactor = new CheckInBarcodeCreateInteractor();
        interactor.mCheckInBarcodeDataMapper = new CheckInBarcodeDataMapper();
        interactor.mBarcodeValidator = new BarcodeValidator();
        presenter.checkInBarcodeCreateInteractor = interactor;
        presenter.navigator = createNavigator();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
    }

    /**
     * Each call returns a new adapter with its own image loader; the primary color comes from the
     * application component and fails fast with a NullPointerException if it is null.
     */
    public final ClubSwitcherAdapter createClubSwitcherAdapter() {
        ClubSwitcherAdapter adapter = new ClubSwitcherAdapter();
        adapter.imageLoader = createImageLoader();
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        adapter.primaryColor = color;
        return adapter;
    }

    /**
     * The interactor and each of its two controllers get separate createZallaFenGo() and
     * createZallaFenPulse() results; nothing here makes them the same instance, so any shared
     * device state has to live inside those objects or behind them.
     */
    public final ZallaFenHeartRateInteractor createZallaFenHeartRateInteractor() {
        ZallaFenHeartRateInteractor interactor = new ZallaFenHeartRateInteractor();
        interactor.zallaFenGo = createZallaFenGo();
        interactor.zallaFenPulse = createZallaFenPulse();
        ZallaFenPulseHeartRateController controller = new ZallaFenPulseHeartRateController();
        controller.zallaFenPulse = createZallaFenPulse();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        interactor.zallaFenPulseHeartRateController = controller;
        ZallaFenGoHeartRateController controller1 = new ZallaFenGoHeartRateController();
        controller1.zallaFenGo = createZallaFenGo();
        Context context1 = applicationComponent.context();
        Objects.requireNonNull(context1, "Cannot return null from a non-@Nullable component method");
        controller1.context = context1;
        interactor.zallaFenGoHeartRateController = controller1;
        return interactor;
    }

    /**
     * HabitFactory needs user details to build habits, so it is wired before it is given to the
     * presenter.
     */
    @Override
    public final void injectHabitSettingsDetailActivity(HabitSettingsDetailActivity activity) {
        HabitSettingsDetailPresenter presenter = new HabitSettingsDetailPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        HabitFactory factory = new HabitFactory();
        factory.userDetails = createUserDetails();
        presenter.habitFactory = factory;
        presenter.habitDataMapper = new HabitDataMapper();
        presenter.interactor = new HabitSettingsDetailInteractor();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
    }

    /**
     * Several create calls here discard their result; they still run, so any failure or side
     * effect in those factories also happens during this injection. Removing them changes only
     * that, not the fields set on the activity.
     */
    @Override
    public final void injectChallengeOverviewActivity(ChallengeOverviewActivity activity) {
        // Some dependencies are still resolved here although the activity does not keep them.
        createImageLoader();
        // Null check on the activity itself, so a null activity fails here instead of at the first
        // field write.
        Objects.requireNonNull(activity);
        activity.userDetails = createUserDetails();
        activity.clubFeatures = createClubFeatures();
        createNavigator();
        activity.networkDetector = createNetworkDetector();
        // The dependency is only checked for null and not stored: injection stops with a
        // NullPointerException if the application component cannot supply it.
        Objects.requireNonNull(this.applicationComponent.challengeOverviewDependency(), "Cannot return null from a non-@Nullable component method");
        ChallengeOverviewPresenter presenter = new ChallengeOverviewPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.networkDetector = createNetworkDetector();
        // Result unused; the retrieve interactor below gets its own user details instance.
        createUserDetails();
        ChallengeOverviewRetrieveInteractor interactor = new ChallengeOverviewRetrieveInteractor();
        interactor.challengeRequester = createChallengeRequester();
        interactor.userDetails = createUserDetails();
        presenter.retrieveInteractor = interactor;
        // Read only; the sync-finished subject is not handed to the presenter.
        Object syncBus = SyncBus.Companion;
        ResourceRetriever retriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.navigator = createNavigator();
        presenter.syncWorkerManager = createSyncWorkerManager();
        activity.presenter = presenter;
        // Built last and discarded; the activity gets no dialog factory from this method.
        createDialogFactory();
    }

    /**
     * The item mapper is wired into the repository before the repository is attached, so the
     * interactor never holds a repository without a mapper.
     */
    public final ClubSwitcherRetrieveInteractor createClubSwitcherRetrieveInteractor() {
        ClubSwitcherRetrieveInteractor interactor = new ClubSwitcherRetrieveInteractor();
        ClubSwitcherItemRepository repository = new ClubSwitcherItemRepository();
        repository.itemMapper = new ClubSwitcherItemMapper();
        interactor.itemRepository = repository;
        interactor.userDetails = createUserDetails();
        return interactor;
    }

    /**
     * Each call yields a new ZallaFenOnyx; callers such as createZallaFenOnyxController call it
     * more than once and so hold distinct instances.
     */
    public final ZallaFenOnyx createZallaFenOnyx() {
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

    @Override
    public final void injectNotificationCenterActivity(NotificationCenterActivity activity) {
        NotificationCenterPresenter presenter = new NotificationCenterPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        NotificationRepository repository = new NotificationRepository();
        repository.notificationMapper = new NotificationMapper();
        presenter.notificationRepository = repository;
        presenter.notificationDataMapper = new NotificationDataMapper();
        presenter.syncWorkerManager = createSyncWorkerManager();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        activity.adapter = new NotificationCenterAdapter();
    }

    /**
     * Unlike most screens this activity has no presenter; the repository, API client and buses are
     * set on the activity directly. Both buses are new per injection, so they link only the
     * objects that receive these same instances.
     */
    @Override
    public final void injectPrideRelActivity(PrideRelActivity activity) {
        activity.permissionRequester = createPermissionRequester();
        activity.clubRepository = createClubRepository();
        activity.navigator = createNavigator();
        activity.clubDetailItemMapper = createClubDetailItemMapper();
        activity.userDetails = createUserDetails();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        activity.prideRelBus = new PrideRelBus();
        activity.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
        activity.retrofitApiClient = createRetrofitApiClient();
        activity.analyticsInteractor = provideAnalyticsInteractor();
    }

    /**
     * The access requester and the presenter each get their own HttpRequester with its own inner
     * Client; the two share no connection state through this method.
     */
    public final CmaCustomAccessPresenter createCmaCustomAccessPresenter() {
        CmaCustomAccessPresenter presenter = new CmaCustomAccessPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.accessView = createAccessView();
        presenter.accessPresenter = createAccessPresenter();
        presenter.clubMemberRequester = createClubMemberRequester();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        presenter.switchClub = provideSwitchClub();
        presenter.clubMemberRepository = createClubMemberRepository();
        AccessRequester requester = new AccessRequester();
        requester.apiClient = provideApiClient();
        requester.apiResponseParser = new UserCurrentApiResponseParser();
        requester.userMapper = createUserMapper();
        AppPackage ap = applicationComponent.appPackage();
        Objects.requireNonNull(ap, "Cannot return null from a non-@Nullable component method");
        requester.appPackage = ap;
        HttpRequester requester1 = new HttpRequester();
        // Client is an inner class, so it is created through the HttpRequester instance that will
        // own it.
        requester1.client = requester1.new Client();
        requester.httpRequester = requester1;
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        requester.resourceRetriever = retriever1;
        presenter.accessRequester = requester;
        HttpRequester requester2 = new HttpRequester();
        requester2.client = requester2.new Client();
        presenter.httpRequester = requester2;
        // Unlike the other application values, this one is not null-checked, so the presenter may
        // receive null.
        presenter.customAccessDependency = applicationComponent.customAccessDependency();
        return presenter;
    }

    /**
     * The controller and its packet factory each receive a separate ZallaFenOnyx from
     * createZallaFenOnyx(), so profile packets are built from a different instance than the one
     * the controller holds.
     */
    public final ZallaFenOnyxController createZallaFenOnyxController() {
        ZallaFenOnyxController controller = new ZallaFenOnyxController();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.zallaFenOnyx = createZallaFenOnyx();
        UserProfilePacketFactory factory = new UserProfilePacketFactory();
        WeightUnitSystem system = applicationComponent.weightUnitSystem();
        Objects.requireNonNull(system, "Cannot return null from a non-@Nullable component method");
        factory.weightUnitSystem = system;
        factory.zallaFenOnyx = createZallaFenOnyx();
        controller.userProfilePacketFactory = factory;
        // A new measurement bus per controller; only code given this controller's bus receives its
        // measurements.
        controller.measurementBus = new ZallaFenOnyxMeasurementBus();
        return controller;
    }

    /**
     * Largest graph in this component. Plan definition repository, preview interactor, goal
     * interactor, club features and resource retriever are each fetched several times, giving
     * separate instances per consumer rather than one shared per screen.
     */
    @Override
    public final void injectWorkoutOverviewActivity(WorkoutOverviewActivity activity) {
        WorkoutOverviewPresenter presenter = new WorkoutOverviewPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.workoutBus = new WorkoutBus();
        presenter.userDetails = createUserDetails();
        presenter.navigator = createNavigator();
        WorkoutInteractor interactor = new WorkoutInteractor();
        interactor.planDefinitionFactory = createPlanDefinitionFactory();
        interactor.planDefinitionRepository = createPlanDefinitionRepository();
        presenter.workoutInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // Filter interactor for the presenter; the duration filter below builds its own separate
        // one.
        WorkoutFilterRetrieveInteractor interactor1 = new WorkoutFilterRetrieveInteractor();
        interactor1.planDefinitionRepository = createPlanDefinitionRepository();
        presenter.filterRetrieveInteractor = interactor1;
        WorkoutCollectionRetrieveInteractor interactor2 = new WorkoutCollectionRetrieveInteractor();
        interactor2.goalRetrieveInteractor = createGoalRetrieveInteractor();
        interactor2.previewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor2.resourceRetriever = retriever;
        interactor2.clubFeatures = createClubFeatures();
        presenter.collectionRetrieveInteractor = interactor2;
        presenter.previewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
        WorkoutFilterEquipmentItemRepository repository = new WorkoutFilterEquipmentItemRepository();
        // Uses the activity-scoped context, so this repository should not be held beyond the
        // screen.
        repository.context = contextProvider.get();
        repository.planDefinitionRepository = createPlanDefinitionRepository();
        // These three results are discarded; the calls only run the factories.
        createClubFeatures();
        createUserDetails();
        createClubSubscribedContentRepository();
        presenter.equipmentItemRepository = repository;
        presenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever1;
        WorkoutDurationFilterInteractor interactor3 = new WorkoutDurationFilterInteractor();
        ResourceRetriever retriever2 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever2, "Cannot return null from a non-@Nullable component method");
        interactor3.resourceRetriever = retriever2;
        WorkoutFilterRetrieveInteractor interactor4 = new WorkoutFilterRetrieveInteractor();
        interactor4.planDefinitionRepository = createPlanDefinitionRepository();
        interactor3.filterRetrieveInteractor = interactor4;
        presenter.durationFilterInteractor = interactor3;
        presenter.clubFeatures = createClubFeatures();
        activity.presenter = presenter;
        createDialogFactory();
        activity.becomeProController = createBecomeProController();
        // Only checked for null; the activity's accent color is not set here.
        Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
        activity.navigator = createNavigator();
        createUserDetails();
    }

    /**
     * Only the settings dependency is checked for null and not stored; a null value stops
     * injection before the sync and external-action pieces are built.
     */
    @Override
    public final void injectSettingsActivity(SettingsActivity activity) {
        SettingsPresenter presenter = new SettingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.networkDetector = createNetworkDetector();
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        presenter.sessionHandler = handler;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        Objects.requireNonNull(applicationComponent.settingsDependency(), "Cannot return null from a non-@Nullable component method");
        presenter.syncWorkerManager = createSyncWorkerManager();
        presenter.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        activity.presenter = presenter;
        activity.userDetails = createUserDetails();
        activity.clubFeatures = createClubFeatures();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        activity.dialogFactory = createDialogFactory();
        activity.connectionOverviewModel = createConnectionOverviewModel();
    }

    /**
     * The client builds its Retrofit instances through the monolith retrofit factory created here.
     */
    public final CoachApiClient createCoachApiClient() {
        CoachApiClient client = new CoachApiClient();
        client.monolithRetrofitFactory = createMonolithRetrofitFactory();
        return client;
    }

    /**
     * The decoder needs the user's weight unit system together with a converter, so decoded
     * weights can be expressed in the configured unit.
     */
    public final ZallaFenOnyxMeasurementResponseDecoder createZallaFenOnyxMeasurementResponseDecoder() {
        ZallaFenOnyxMeasurementResponseDecoder decoder = new ZallaFenOnyxMeasurementResponseDecoder();
        WeightUnitSystem system = applicationComponent.weightUnitSystem();
        Objects.requireNonNull(system, "Cannot return null from a non-@Nullable component method");
        decoder.weightUnitSystem = system;
        decoder.weightConverter = new WeightConverter();
        return decoder;
    }

    /**
     * Builds the composite presenter with its Google Fit and ZallaFen child presenters; each
     * child gets its own lifecycle lookup from the same provider, so all three follow the same
     * activity.
     */
    @Override
    public final void injectConnectionOverviewActivity(ConnectionOverviewActivity activity) {
        ConnectionOverviewPresenter presenter = new ConnectionOverviewPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.model = createConnectionOverviewModel();
        GoogleFitConnectionOverviewPresenter presenter1 = new GoogleFitConnectionOverviewPresenter();
        presenter1.lifecycle = lifecycleProvider.get();
        // This model is built and dropped immediately; only its createGoogleFit() call has any
        // effect.
        new GoogleFitConnectionOverviewModel().googleFit = createGoogleFit();
        GoogleFitInteractor interactor = new GoogleFitInteractor();
        interactor.googleFit = createGoogleFit();
        // The interactor holds the activity itself, likely for permission and sign-in flows that
        // need an Activity, so it must not outlive the screen.
        interactor.activity = activityProvider.get();
        interactor.permissionRequester = createPermissionRequester();
        interactor.permissionChecker = createPermissionChecker();
        interactor.dialogFactory = createDialogFactory();
        // The client uses the application context, not the activity, so it does not hold the
        // screen.
        GoogleFitClient client = new GoogleFitClient();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        client.applicationContext = context;
        interactor.googleFitClient = client;
        presenter1.googleFitInteractor = interactor;
        presenter1.googleFitActivityInteractor = provideGoogleFitActivityInteractor();
        presenter.googleFitConnectionOverviewPresenter = presenter1;
        ZallaFenConnectionOverviewPresenter presenter2 = new ZallaFenConnectionOverviewPresenter();
        presenter2.lifecycle = lifecycleProvider.get();
        presenter2.model = createZallaFenConnectionOverviewModel();
        presenter2.navigator = createNavigator();
        presenter2.navigatorZallaFen = createNavigatorZallaFen();
        createClubFeatures();
        presenter2.userDetails = createUserDetails();
        presenter2.permissionRequester = createPermissionRequester();
        presenter2.zallaFenBus = new ZallaFenBus();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter2.resourceRetriever = retriever;
        // Both results are discarded; the factories run but the presenter does not keep the bond
        // interactor or the onyx SE controller.
        createZallaFenBondInteractor();
        createZallaFenOnyxSeController();
        presenter2.context = contextProvider.get();
        presenter.zallaFenConnectionOverviewPresenter = presenter2;
        // The parent presenter gets its own new ZallaFenBus, separate from the one given to the
        // ZallaFen child presenter, so events on one are not seen on the other through these
        // instances.
        presenter.zallaFenGoServiceBus = new ZallaFenGoServiceBus();
        presenter.zallaFenBus = new ZallaFenBus();
        Objects.requireNonNull(applicationComponent.packageManager(), "Cannot return null from a non-@Nullable component method");
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        activity.dialogFactory = createDialogFactory();
        // The delegate adapters for device, Google Fit and header rows are created per injection;
        // only the device delegate needs the accent color.
        ConnectionOverviewAdapter adapter = new ConnectionOverviewAdapter();
        ConnectionDeviceItemDelegateAdapter adapter1 = new ConnectionDeviceItemDelegateAdapter();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        adapter1.accentColor = color;
        adapter.deviceItemDelegate = adapter1;
        adapter.googleFitItemDelegate = new ConnectionGoogleFitItemDelegateAdapter();
        adapter.headerItemDelegate = new ConnectionHeaderItemDelegateAdapter();
        activity.adapter = adapter;
    }

    /**
     * Only the network detector is injected; the dialog factory is built and discarded.
     */
    @Override
    public final void injectYoutubeVideoActivity(YoutubeVideoActivity activity) {
        activity.networkDetector = createNetworkDetector();
        createDialogFactory();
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
     * Base-activity injection. CytaLixActivity and ExploreSearchActivity repeat this same
     * field sequence at the start of their own inject methods, so a change to the base set has to
     * be mirrored there.
     */
    @Override
    public final void inject(FitnessBaseActivity activity) {
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        activity.navigator = createNavigator();
        activity.reviewDialogPresenter = createReviewDialogPresenter();
        // SyncBus is created fresh per injection. Each activity gets its own instance rather than
        // one shared with the presenter or other screens.
        activity.syncBus = new SyncBus();
        activity.userDetails = createUserDetails();
        activity.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        activity.resourceRetriever = retriever;
    }

    /**
     * Wires the club detail screen. The presenter's lifecycle comes from the per-activity
     * provider, so it follows this activity and not the application.
     */
    @Override
    public final void inject(ClubDetailActivity activity) {
        activity.dialogFactory = createDialogFactory();
        ClubDetailPresenter presenter = new ClubDetailPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.userDetails = createUserDetails();
        presenter.clubRepository = createClubRepository();
        presenter.clubRequester = createClubRequester();
        presenter.syncWorkerManager = createSyncWorkerManager();
        presenter.switchClub = provideSwitchClub();
        presenter.networkDetector = createNetworkDetector();
        presenter.clubDetailItemMapper = createClubDetailItemMapper();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // The presenter gets its own navigator instance, separate from any navigator held by the
        // activity.
        presenter.navigator = createNavigator();
        activity.presenter = presenter;
    }

    /**
     * Wires the custom registration screen. Some calls here build or fetch objects only for side
     * effects and store no result.
     */
    @Override
    public final void inject(CmaCustomRegistrationActivity activity) {
        CmaCustomRegistrationPresenter presenter = new CmaCustomRegistrationPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.networkDetector = createNetworkDetector();
        presenter.cmaCustomAccessPresenter = createCmaCustomAccessPresenter();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.dateFormatter = new DateFormatter();
        activity.presenter = presenter;
        // The returned user details are not stored. This call only constructs the object.
        createUserDetails();
        // Only the null check of the deserializer remains. The value itself is not assigned to any
        // field, so a null still aborts injection.
        Objects.requireNonNull(applicationComponent.jsonDeserializer(), "Cannot return null from a non-@Nullable component method");
        activity.dialogFactory = createDialogFactory();
        activity.keyboardHelper = new AdjustResizeKeyboardHelper();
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
     * The controller takes the component's context, not the application context. It builds its own
     * Onyx SE through createZallaFenOnyxSe, so it does not share that model with the activity's
     * field.
     */
    public final ZallaFenOnyxSeController createZallaFenOnyxSeController() {
        ZallaFenOnyxSeController controller = new ZallaFenOnyxSeController();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.zallaFenOnyxSe = createZallaFenOnyxSe();
        // The measurement bus is newly created. Only holders of this controller's bus see its
        // events.
        controller.zallaFenOnyxMeasurementBus = new ZallaFenOnyxMeasurementBus();
        controller.userDetails = createUserDetails();
        return controller;
    }

    /**
     * Wires the Pulse settings screen. The dialog factory built on the next line is discarded, and
     * the activity instead gets a factory bound to the per-activity context provider.
     */
    @Override
    public final void inject(ZallaFenPulseSettingsActivity activity) {
        ZallaFenPulseSettingsPresenter presenter = new ZallaFenPulseSettingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        createDialogFactory();
        presenter.userDetails = createUserDetails();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        presenter.accentColor = color;
        presenter.zallaFenPulse = createZallaFenPulse();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        // This factory's context comes from contextProvider rather than from createDialogFactory.
        // Switching it would change which context dialogs on this screen use.
        FitnessDialogFactory factory1 = new FitnessDialogFactory();
        factory1.context = contextProvider.get();
        activity.dialogFactory = factory1;
    }

    /**
     * Wires the QR code check-in screen. The presenter and its requester each take separate
     * resource retriever and user details lookups.
     */
    @Override
    public final void inject(QrCodeGeneratorActivity activity) {
        QrCodeGeneratorPresenter presenter = new QrCodeGeneratorPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.clubRepository = createClubRepository();
        // The club member repository is built but not kept. Only construction happens.
        createClubMemberRepository();
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        presenter.primaryColor = color;
        presenter.userDetails = createUserDetails();
        // The crypt library is assigned without a null check, unlike the other component lookups
        // in this method, so a null is stored as is.
        presenter.cryptLib = applicationComponent.cryptLib();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        QrCodeRequester requester = new QrCodeRequester();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        requester.resourceRetriever = retriever;
        // The application context is only null-checked and never assigned. A null still stops
        // injection at this point.
        Objects.requireNonNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
        requester.userCredentialsProvider = createUserCredentialsProvider();
        requester.userDetails = createUserDetails();
        presenter.qrCodeRequester = requester;
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever1;
        activity.presenter = presenter;
        activity.qrCodeGenerator = new QrCodeGenerator();
        activity.imageLoader = createImageLoader();
        activity.dialogFactory = createDialogFactory();
    }

    /**
     * Starts with the same base fields as FitnessBaseActivity and then adds compose-specific
     * dependencies. The activity and the presenter each get distinct navigator and image loader
     * instances.
     */
    @Override
    public final void inject(CytaLixActivity activity) {
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        activity.navigator = createNavigator();
        activity.reviewDialogPresenter = createReviewDialogPresenter();
        activity.syncBus = new SyncBus();
        activity.userDetails = createUserDetails();
        activity.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        activity.resourceRetriever = retriever;
        activity.imagePickerController = createImagePickerController();
        // This image upload requester is thrown away. The presenter receives a separately built
        // one further down.
        createImageUploadRequester();
        activity.imageLoader = createImageLoader();
        CytaLixPresenter presenter = new CytaLixPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.userDetails = createUserDetails();
        presenter.imageUploadRequester = createImageUploadRequester();
        MessageInteractor interactor = new MessageInteractor();
        // The message interactor is built inline with its own API client, so it is not shared with
        // other screens.
        interactor.retrofitApiClient = createRetrofitApiClient();
        presenter.messageInteractor = interactor;
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever1;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * The requester combines the general API client and the coach API client with a fresh mapper.
     * Each call returns new instances.
     */
    public final CoachClientRequester createCoachClientRequester() {
        CoachClientRequester requester = new CoachClientRequester();
        requester.apiClient = createApiClient();
        requester.mapper = new CoachClientMapper();
        requester.coachApiClient = createCoachApiClient();
        return requester;
    }

    /**
     * Mirrors createZallaFenOnyxSe in dependencies but sets them in a different order. Nothing in
     * the object reads them during assignment, so the order has no effect.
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
        pulse.userDetails = createUserDetails();
        return pulse;
    }

    /**
     * Wires the Onyx settings screen. The settings model, the presenter and the activity each
     * receive their own user details instances. The activity also gets an Onyx SE separate from
     * any one a controller builds.
     */
    @Override
    public final void inject(ZallaFenOnyxSettingsActivity activity) {
        ZallaFenOnyxSettingsPresenter presenter = new ZallaFenOnyxSettingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ZallaFenOnyxSettingsModel model = new ZallaFenOnyxSettingsModel();
        model.userDetails = createUserDetails();
        model.zallaFenOnyx = createZallaFenOnyx();
        model.coachClientRepository = createCoachClientRepository();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        model.resourceRetriever = retriever;
        presenter.settingsModel = model;
        presenter.userDetails = createUserDetails();
        presenter.navigator = createNavigator();
        // The settings bus is created here per injection. Only objects holding this same instance
        // receive its events.
        presenter.zallaFenSettingsBus = new ZallaFenSettingsBus();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        activity.primaryColor = color;
        AccentColor color1 = applicationComponent.accentColor();
        Objects.requireNonNull(color1, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color1;
        activity.dateFormatter = new DateFormatter();
        activity.dialogFactory = createDialogFactory();
        activity.userDetails = createUserDetails();
        activity.clubFeatures = createClubFeatures();
        activity.zallaFenOnyxSe = createZallaFenOnyxSe();
    }

    /**
     * Wires the group detail screen. The group repository and interactor are built inline, so each
     * screen has its own set.
     */
    @Override
    public final void inject(GroupDetailActivity activity) {
        activity.imageLoader = createImageLoader();
        activity.userDetails = createUserDetails();
        GroupDetailPresenter presenter = new GroupDetailPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        // SyncBus and GroupDetailBus are new per injection. Nothing outside this presenter holds
        // them.
        presenter.syncBus = new SyncBus();
        presenter.groupDetailBus = new GroupDetailBus();
        GroupDetailInteractor interactor = new GroupDetailInteractor();
        GroupRepository repository = new GroupRepository();
        repository.groupMapper = new GroupMapper();
        interactor.groupRepository = repository;
        interactor.groupRequester = createGroupRequester();
        interactor.messageRequester = createMessageRequester();
        interactor.groupDataMapper = new GroupDataMapper();
        interactor.retrofitApiClient = createRetrofitApiClient();
        interactor.userDetails = createUserDetails();
        presenter.groupDetailInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        presenter.userDetails = createUserDetails();
        presenter.networkDetector = createNetworkDetector();
        presenter.blockUserInteractor = new BlockUserInteractor();
        activity.presenter = presenter;
        activity.dialogFactory = createDialogFactory();
    }

    /**
     * Wires the user likers screen. It sets no activity fields besides the presenter.
     */
    @Override
    public final void inject(UserLikersActivity activity) {
        UserLikersPresenter presenter = new UserLikersPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.userListBus = new UserListBus();
        presenter.networkDetector = createNetworkDetector();
        presenter.userProfileRequester = createUserProfileRequester();
        presenter.userListItemMapper = new UserListItemMapper();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.likersPresenter = presenter;
    }

    /**
     * Builds the coach IAB interactor around a new IabInteractor. The billing client builder is
     * read from the provider at call time, so that provider must already be set.
     */
    public final CoachIabInteractor createCoachIabInteractor() {
        CoachIabInteractor interactor = new CoachIabInteractor();
        IabInteractor interactor1 = new IabInteractor();
        interactor1.billingClientBuilder = billingClientBuilderProvider.get();
        interactor.iabInteractor = interactor1;
        interactor.coachMembershipInteractor = new CoachMembershipInteractor();
        interactor.userDetails = createUserDetails();
        interactor.iabPaymentDataMapper = new IABPaymentDataMapper();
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
     * Wires the activity history screen. The item mapper reads the velocity and distance units
     * from the application component once, so a unit preference changed later is not seen by this
     * mapper.
     */
    @Override
    public final void inject(ActivityHistoryActivity activity) {
        ActivityHistoryPresenter presenter = new ActivityHistoryPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ActivityHistoryRetrieveInteractor interactor = new ActivityHistoryRetrieveInteractor();
        interactor.definitionRepository = createActivityDefinitionRepository();
        ActivityHistoryRepository repository = new ActivityHistoryRepository();
        repository.userDetails = createUserDetails();
        ActivityHistoryItemMapper mapper = new ActivityHistoryItemMapper();
        VelocityUnit unit = applicationComponent.velocityUnit();
        Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
        mapper.velocityUnit = unit;
        DistanceUnit unit1 = applicationComponent.distanceUnit();
        Objects.requireNonNull(unit1, "Cannot return null from a non-@Nullable component method");
        mapper.distanceUnit = unit1;
        mapper.durationFormatter = createDurationFormatter();
        repository.activityHistoryItemMapper = mapper;
        interactor.activityHistoryRepository = repository;
        presenter.retrieveInteractor = interactor;
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
        // The history bus is the activity's own new instance and is not passed to the presenter.
        activity.activityHistoryBus = new ActivityHistoryBus();
    }

    /**
     * Wires explore search. It begins with the same base fields as FitnessBaseActivity, then
     * builds nested interactors inline.
     */
    @Override
    public final void inject(ExploreSearchActivity activity) {
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        activity.sessionHandler = handler;
        activity.navigator = createNavigator();
        activity.reviewDialogPresenter = createReviewDialogPresenter();
        activity.syncBus = new SyncBus();
        activity.userDetails = createUserDetails();
        activity.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        activity.resourceRetriever = retriever;
        ExploreSearchPresenter presenter = new ExploreSearchPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ExploreSearchInteractor interactor = new ExploreSearchInteractor();
        interactor.activityBrowserItemRepository = createActivityBrowserItemRepository();
        interactor.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
        interactor.challengeRequester = createChallengeRequester();
        interactor.userDetails = createUserDetails();
        ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever1, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = retriever1;
        interactor.clubFeatures = createClubFeatures();
        // This schedule interactor is discarded. The event explore item interactor receives its
        // own separately built one on the next lines.
        createScheduleRetrieveInteractor();
        EventExploreItemInteractor interactor2 = new EventExploreItemInteractor();
        interactor2.retrieveInteractor = createScheduleRetrieveInteractor();
        interactor2.eventMapper = createScheduleEventMapper();
        interactor2.userDetails = createUserDetails();
        interactor2.clubFeatures = createClubFeatures();
        interactor.eventExploreItemInteractor = interactor2;
        interactor.videoWorkoutRetrieveInteractor = createVideoWorkoutRetrieveInteractor();
        interactor.imageLoader = createImageLoader();
        presenter.exploreSearchInteractor = interactor;
        presenter.navigator = createNavigator();
        presenter.userDetails = createUserDetails();
        presenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
        presenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // The recent search stack holds two separate RecentSearchMapper instances, one inside the
        // repository and one on the interactor, each with its own user details.
        RecentSearchInteractor interactor3 = new RecentSearchInteractor();
        RecentSearchRepository repository = new RecentSearchRepository();
        RecentSearchMapper mapper = new RecentSearchMapper();
        mapper.userDetails = createUserDetails();
        repository.mapper = mapper;
        repository.userDetails = createUserDetails();
        interactor3.recentSearchRepository = repository;
        interactor3.recentSearchDataMapper = new RecentSearchDataMapper();
        RecentSearchMapper mapper1 = new RecentSearchMapper();
        mapper1.userDetails = createUserDetails();
        interactor3.recentSearchMapper = mapper1;
        interactor3.userDetails = createUserDetails();
        interactor3.clubFeatures = createClubFeatures();
        ResourceRetriever retriever2 = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever2, "Cannot return null from a non-@Nullable component method");
        interactor3.resourceRetriever = retriever2;
        presenter.recentSearchInteractor = interactor3;
        presenter.planDefinitionRepository = createPlanDefinitionRepository();
        presenter.challengeRequester = createChallengeRequester();
        presenter.activityDefinitionRepository = createActivityDefinitionRepository();
        activity.presenter = presenter;
        activity.becomeProController = createBecomeProController();
        // The result is not stored. Only construction happens here.
        createClubFeatures();
    }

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
        clubMemberCreditDetailActivity.accent = accentColor;
        SoftKeyboardController softKeyboardController = this.applicationComponent.softKeyboardController();
        Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
        clubMemberCreditDetailActivity.keyboardController = softKeyboardController;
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
        medicalInfoDataMapper.mapper = new MedicalInfoMapper();
        medicalInfoModel.dataMapper = medicalInfoDataMapper;
        // Built and dropped; nothing stores this UserDetails.
        createUserDetails();
        medicalInfoPresenter.model = medicalInfoModel;
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        medicalInfoPresenter.resourceRetriever = resourceRetriever;
        medicalInfoPresenter.navigator = createNavigator();
        MedicalInfoFactory medicalInfoFactory = new MedicalInfoFactory();
        medicalInfoFactory.coachClientRepository = createCoachClientRepository();
        medicalInfoPresenter.factory = medicalInfoFactory;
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
        coachClientDetailActivity.activateClientCoachClientPresenter = activateCoachClientPresenter;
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
        editClientBasicInfoActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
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
        coachOnboardingActivity.presenter = coachOnboardingPresenter;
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
        coachOnboardingActivity.registerCoachPresenter = registerNewCoachPresenter;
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
        copyActivitiesInteractor.activityInfoRepository = activityInfoRepository();
        copyActivitiesInteractor.activityCalorieCalculator = activityCalorieCalculator();
        copyActivitiesInteractor.activityDataMapper = activityDataMapper();
        copyActivitiesInteractor.userDetails = userDetails();
        return copyActivitiesInteractor;
    }

    /**
     * Each call also builds a new plan definition repository, which brings a new mapper and
     * activity repository with it. Nothing is cached between calls.
     */
    public final PlanDefinitionFactory planDefinitionFactory() {
        PlanDefinitionFactory planDefinitionFactory = new PlanDefinitionFactory();
        planDefinitionFactory.planDefinitionRepository = planDefinitionRepository();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        planDefinitionFactory.resourceRetriever = resourceRetriever;
        planDefinitionFactory.goalRetrieveInteractor = goalRetrieveInteractor();
        return planDefinitionFactory;
    }

    /**
     * Injects the onboarding screen's presenter, accent colour and dialog factory.
     */
    @Override
    public final void inject(OnboardingActivity onboardingActivity) {
        onboardingActivity.presenter = onboardingPresenter();
        // The primary colour is fetched and null-checked but never stored. If the application
        // component returns null, onboarding injection still fails right here.
        Objects.requireNonNull(this.applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        onboardingActivity.accentColor = accentColor;
        onboardingActivity.dialogFactory = dialogFactory();
    }

    /**
     * Wires a new DeeplinkBus into each handler. Handlers created by separate calls therefore
     * never share a bus.
     */
    public final DeeplinkHandler deeplinkHandler() {
        DeeplinkHandler deeplinkHandler = new DeeplinkHandler();
        deeplinkHandler.navigator = navigator();
        deeplinkHandler.foodAppNavigator = foodAppNavigator();
        deeplinkHandler.externalActionHandler = externalActionHandler();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        deeplinkHandler.context = context;
        // Created directly instead of being requested. Whatever is posted on this bus can reach
        // only this handler's own instance.
        deeplinkHandler.deeplinkBus = new DeeplinkBus();
        deeplinkHandler.clubFeatures = clubFeatures();
        deeplinkHandler.userDetails = userDetails();
        deeplinkHandler.clubRepository = clubRepository();
        return deeplinkHandler;
    }

    /**
     * Feeds the plan definition repository. Every repository gets a mapper of its own.
     */
    public final PlanDefinitionMapper planDefinitionMapper() {
        PlanDefinitionMapper planDefinitionMapper = new PlanDefinitionMapper();
        planDefinitionMapper.activityMapper = activityMapper();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        planDefinitionMapper.resourceRetriever = resourceRetriever;
        return planDefinitionMapper;
    }

    /**
     * The browser item mapper is built inline and attached only to this repository, so it is never
     * shared.
     */
    public final ActivityBrowserItemRepository activityBrowserItemRepository() {
        ActivityBrowserItemRepository activityBrowserItemRepository = new ActivityBrowserItemRepository();
        ActivityBrowserItemMapper activityBrowserItemMapper = new ActivityBrowserItemMapper();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        activityBrowserItemMapper.resourceRetriever = resourceRetriever;
        activityBrowserItemMapper.userDetails = userDetails();
        activityBrowserItemMapper.durationFormatter = durationFormatter();
        activityBrowserItemRepository.mapper = activityBrowserItemMapper;
        return activityBrowserItemRepository;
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
     * Builds the planDefinitionMapper → activityMapper chain anew on each call, so every
     * repository carries its own object graph.
     */
    public final PlanDefinitionRepository planDefinitionRepository() {
        PlanDefinitionRepository planDefinitionRepository = new PlanDefinitionRepository();
        planDefinitionRepository.planDefinitionMapper = planDefinitionMapper();
        planDefinitionRepository.activityRepository = activityRepository();
        planDefinitionRepository.clubFeatures = clubFeatures();
        planDefinitionRepository.subscribedContentRepository = clubSubscribedContentRepository();
        return planDefinitionRepository;
    }

    /**
     * Binds the player to the activity the provider returns at build time. A player built for one
     * screen keeps that activity for as long as it lives.
     */
    public final ActivityAudioPlayer activityAudioPlayer() {
        ActivityAudioPlayer activityAudioPlayer = new ActivityAudioPlayer();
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
     * Builds the whole training-details graph by hand. Most collaborators are created fresh for
     * this one screen, so two injections share no diary or selection state.
     */
    @Override
    public final void inject(TrainingDetailsActivity trainingDetailsActivity) {
        TrainingDetailsPresenter trainingDetailsPresenter = new TrainingDetailsPresenter();
        // The presenter, and the dialog factory and audio player built in this component, should
        // all receive the same screen's lifecycle and activity from the providers.
        trainingDetailsPresenter.lifecycle = this.lifecycleProvider.get();
        // A new diary-day bus for each injection. Only objects given this exact instance can
        // exchange events through it.
        trainingDetailsPresenter.diaryDayBus = new ActivityDiaryDayBus();
        trainingDetailsPresenter.syncWorkerManager = createSyncWorkerManager();
        trainingDetailsPresenter.moveInteractor = new ActivityDiaryDayMoveInteractor();
        ActivityDiaryDayInteractor activityDiaryDayInteractor = new ActivityDiaryDayInteractor();
        ActivityDiaryDayItemRepository activityDiaryDayItemRepository = new ActivityDiaryDayItemRepository();
        ActivityDiaryDayItemMapper activityDiaryDayItemMapper = new ActivityDiaryDayItemMapper();
        // The resource retriever is fetched and checked again at each point it is used, as it is
        // with resourceRetriever2 through resourceRetriever4. A null at any of these points stops
        // injection at that point.
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        activityDiaryDayItemMapper.resourceRetriever = resourceRetriever;
        activityDiaryDayItemMapper.userDetails = userDetails();
        activityDiaryDayItemMapper.durationFormatter = durationFormatter();
        activityDiaryDayItemMapper.activityMapper = activityMapper();
        activityDiaryDayItemMapper.displayDensityInteractor = trainingSettingsDisplayDensityInteractor();
        activityDiaryDayItemRepository.mapper = activityDiaryDayItemMapper;
        // The item repository and its mapper each receive their own userDetails() result, which is
        // separate from the one the diary interactor gets below.
        activityDiaryDayItemRepository.userDetails = userDetails();
        activityDiaryDayInteractor.repository = activityDiaryDayItemRepository;
        activityDiaryDayInteractor.activityRepository = activityRepository();
        ActivityDiaryDayListItemPlanGrouper activityDiaryDayListItemPlanGrouper = new ActivityDiaryDayListItemPlanGrouper();
        ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever2, "Cannot return null from a non-@Nullable component method");
        activityDiaryDayListItemPlanGrouper.resourceRetriever = resourceRetriever2;
        activityDiaryDayInteractor.planGrouper = activityDiaryDayListItemPlanGrouper;
        activityDiaryDayInteractor.linkedActivitiesListItemGrouper = new LinkedActivitiesListItemGrouper();
        activityDiaryDayInteractor.userDetails = userDetails();
        trainingDetailsPresenter.diaryDayInteractor = activityDiaryDayInteractor;
        // The result is thrown away. The call still asks the activity provider and the application
        // component for their values, so a null colour, retriever or unit fails injection here as
        // well.
        dialogFactory();
        trainingDetailsPresenter.navigator = navigator();
        trainingDetailsPresenter.navigatorZallaFen = createNavigatorZallaFen();
        ActivityDiaryDaySelectInteractor activityDiaryDaySelectInteractor = new ActivityDiaryDaySelectInteractor();
        activityDiaryDaySelectInteractor.activityInfoInteractor = activityInfoInteractor();
        activityDiaryDaySelectInteractor.activityInfoRepository = activityInfoRepository();
        activityDiaryDaySelectInteractor.activityRepository = activityRepository();
        activityDiaryDaySelectInteractor.activityDefinitionRepository = activityDefinitionRepository();
        activityDiaryDaySelectInteractor.activityDataMapper = activityDataMapper();
        activityDiaryDaySelectInteractor.selector = new ActivityDiaryDaySelector();
        // Built and thrown away. The select interactor is never given a plan instance repository.
        planInstanceRepository();
        activityDiaryDaySelectInteractor.copyActivitiesInteractor = copyActivitiesInteractor();
        // Wired inline with the same set of dependencies that copyActivitiesInteractor() uses,
        // except for userDetails. The userDetails() and activityRepository() calls a few steps
        // below are not assigned to it.
        MoveActivitiesInteractor moveActivitiesInteractor = new MoveActivitiesInteractor();
        SQLiteDatabase sQLiteDatabase = this.applicationComponent.database();
        Objects.requireNonNull(sQLiteDatabase, "Cannot return null from a non-@Nullable component method");
        moveActivitiesInteractor.database = sQLiteDatabase;
        moveActivitiesInteractor.activityInfoRepository = activityInfoRepository();
        moveActivitiesInteractor.activityCalorieCalculator = activityCalorieCalculator();
        moveActivitiesInteractor.activityDataMapper = activityDataMapper();
        userDetails();
        activityRepository();
        activityDiaryDaySelectInteractor.moveActivitiesInteractor = moveActivitiesInteractor;
        trainingDetailsPresenter.selectInteractor = activityDiaryDaySelectInteractor;
        // This activity info interactor gets a data mapper but is never attached to anything. The
        // select interactor above uses its own instance from activityInfoInteractor().
        ActivityInfoInteractor activityInfoInteractor = new ActivityInfoInteractor();
        activityInfoInteractor.activityDataMapper = activityDataMapper();
        ActivityListItemOrderInteractor activityListItemOrderInteractor = new ActivityListItemOrderInteractor();
        activityListItemOrderInteractor.activityRepository = activityRepository();
        activityListItemOrderInteractor.activityDataMapper = activityDataMapper();
        trainingDetailsPresenter.listItemOrderInteractor = activityListItemOrderInteractor;
        trainingDetailsPresenter.qrScannerResultHandler = qrScannerResultHandler();
        ConfirmationTextFactory confirmationTextFactory = new ConfirmationTextFactory();
        ResourceRetriever resourceRetriever3 = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever3, "Cannot return null from a non-@Nullable component method");
        confirmationTextFactory.resourceRetriever = resourceRetriever3;
        trainingDetailsPresenter.confirmationTextFactory = confirmationTextFactory;
        trainingDetailsPresenter.planInstanceDurationInteractor = planInstanceDurationInteractor();
        // The result is thrown away. The presenter gets no navigation FAB interactor from this
        // method.
        navigationFabInteractor();
        trainingDetailsPresenter.clubFeatures = clubFeatures();
        trainingDetailsPresenter.userDetails = userDetails();
        trainingDetailsPresenter.habitCompletedDialogInteractor = createHabitCompletedDialogInteractor();
        trainingDetailsPresenter.habitWeekInteractor = createHabitWeekInteractor();
        trainingDetailsPresenter.analyticsInteractor = provideAnalyticsInteractor();
        trainingDetailsPresenter.editableDataSaveInteractor = activityEditableDataSaveInteractor();
        trainingDetailsPresenter.activityMultipleSaveInteractor = activityMultipleSaveInteractor();
        // Built only for its side effects. The presenter is not given an activity factory.
        activityFactory();
        ActivityDiaryDayFuturePlanDayRemoveInteractor activityDiaryDayFuturePlanDayRemoveInteractor = new ActivityDiaryDayFuturePlanDayRemoveInteractor();
        activityDiaryDayFuturePlanDayRemoveInteractor.activityRepository = activityRepository();
        activityDiaryDayFuturePlanDayRemoveInteractor.userDetails = userDetails();
        activityDiaryDayFuturePlanDayRemoveInteractor.activityDataMapper = activityDataMapper();
        trainingDetailsPresenter.futurePlanDayRemoveInteractor = activityDiaryDayFuturePlanDayRemoveInteractor;
        ActivityStatisticsInteractor activityStatisticsInteractor = new ActivityStatisticsInteractor();
        activityStatisticsInteractor.activityDurationCalculator = new ActivityDurationCalculator();
        trainingDetailsPresenter.statisticsInteractor = activityStatisticsInteractor;
        // The presenter keeps a reference to the same activity the provider returns here, so it
        // should not outlive that screen.
        trainingDetailsPresenter.activity = this.activityProvider.get();
        TrainingDetailBottomMenuPresenter trainingDetailBottomMenuPresenter = new TrainingDetailBottomMenuPresenter();
        trainingDetailBottomMenuPresenter.selectionLinkableValidator = new SelectionLinkableValidator();
        ResourceRetriever resourceRetriever4 = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever4, "Cannot return null from a non-@Nullable component method");
        trainingDetailBottomMenuPresenter.resourceRetriever = resourceRetriever4;
        trainingDetailsPresenter.bottomMenuPresenter = trainingDetailBottomMenuPresenter;
        trainingDetailsPresenter.listItemLinkInteractor = activityListItemLinkInteractor();
        ActivityPlayerPageModel activityPlayerPageModel = new ActivityPlayerPageModel();
        activityPlayerPageModel.activityInfoRepository = activityInfoRepository();
        activityPlayerPageModel.activityDataMapper = activityDataMapper();
        activityPlayerPageModel.activityRepository = activityRepository();
        trainingDetailsPresenter.playerPageModel = activityPlayerPageModel;
        trainingDetailsPresenter.displayDensityInteractor = trainingSettingsDisplayDensityInteractor();
        trainingDetailsPresenter.deletePlanInstanceInteractor = deletePlanInstanceInteractor();
        // The result is thrown away. The delete interactor above already holds its own repository.
        activityRepository();
        // This is a second copy interactor, separate from the one inside the select interactor.
        // Copies done through the two paths use different instances.
        trainingDetailsPresenter.copyActivitiesInteractor = copyActivitiesInteractor();
        trainingDetailsPresenter.zallaFenHeartRateInteractor = createZallaFenHeartRateInteractor();
        trainingDetailsPresenter.diaryItemInteractor = diaryItemInteractor();
        trainingDetailsPresenter.imageLoader = createImageLoader();
        trainingDetailsPresenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
        trainingDetailsPresenter.gpsCardioSessionInteractor = provideGpsCardioSessionInteractor();
        trainingDetailsPresenter.heartRateSessionStateHelper = createHeartRateSessionStateHelper();
        trainingDetailsPresenter.durationFormatter = durationFormatter();
        trainingDetailsPresenter.permissionChecker = createPermissionChecker();
        trainingDetailsActivity.presenter = trainingDetailsPresenter;
        trainingDetailsActivity.navigator = navigator();
        // A plain new DateFormatter, created without the application component.
        trainingDetailsActivity.dateFormatter = new DateFormatter();
        trainingDetailsActivity.dialogFactory = dialogFactory();
        DimensionConverter dimensionConverter = this.applicationComponent.dimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        trainingDetailsActivity.dimensionConverter = dimensionConverter;
        trainingDetailsActivity.imageLoader = createImageLoader();
        trainingDetailsActivity.userDetails = userDetails();
        // The accent, primary and primary-dark colours are each required to be non-null. Any one
        // of them missing stops the whole screen from being injected.
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        trainingDetailsActivity.accentColor = accentColor;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        trainingDetailsActivity.primaryColor = primaryColor;
        PrimaryDarkColor primaryDarkColor = this.applicationComponent.primaryDarkColor();
        Objects.requireNonNull(primaryDarkColor, "Cannot return null from a non-@Nullable component method");
        trainingDetailsActivity.primaryDarkColor = primaryDarkColor;
        trainingDetailsActivity.analyticsInteractor = provideAnalyticsInteractor();
        trainingDetailsActivity.permissionRequester = createPermissionRequester();
    }

    /**
     * The coach list requester is built inline around a new coach API client, so every screen gets
     * its own client.
     */
    @Override
    public final void inject(CoachOverviewActivity coachOverviewActivity) {
        CoachOverviewPresenter coachOverviewPresenter = new CoachOverviewPresenter();
        coachOverviewPresenter.lifecycle = this.lifecycleProvider.get();
        coachOverviewPresenter.networkDetector = createNetworkDetector();
        coachOverviewPresenter.userDetails = userDetails();
        coachOverviewPresenter.analyticsInteractor = provideAnalyticsInteractor();
        ClubMemberCoachesRequester clubMemberCoachesRequester = new ClubMemberCoachesRequester();
        clubMemberCoachesRequester.coachApiClient = createCoachApiClient();
        coachOverviewPresenter.requester = clubMemberCoachesRequester;
        coachOverviewPresenter.welriNexRequester = createWelriNexRequester();
        coachOverviewActivity.presenter = coachOverviewPresenter;
        coachOverviewActivity.navigator = navigator();
        // Called and thrown away. The activity has no userDetails field set here.
        userDetails();
    }

    /**
     * Each call gives a new helper with its own save interactors. The workout editor builds one
     * and discards it, and keeps separate save interactors of its own.
     */
    public final ActivityBrowserResultSimpleHelper activityBrowserResultSimpleHelper() {
        ActivityBrowserResultSimpleHelper activityBrowserResultSimpleHelper = new ActivityBrowserResultSimpleHelper();
        activityBrowserResultSimpleHelper.editableDataSaveInteractor = activityEditableDataSaveInteractor();
        activityBrowserResultSimpleHelper.activityMultipleSaveInteractor = activityMultipleSaveInteractor();
        activityBrowserResultSimpleHelper.userDetails = userDetails();
        activityBrowserResultSimpleHelper.analyticsInteractor = provideAnalyticsInteractor();
        return activityBrowserResultSimpleHelper;
    }

    /**
     * The activity receives two presenters. The main one comes from
     * progressTrackerDetailPresenter(), and a fitness presenter is built inline with its own
     * lifecycle and navigator.
     */
    @Override
    public final void inject(FitnessProgressTrackerDetailActivity fitnessProgressTrackerDetailActivity) {
        fitnessProgressTrackerDetailActivity.presenter = progressTrackerDetailPresenter();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        fitnessProgressTrackerDetailActivity.accentColor = accentColor;
        // Both results are thrown away. The calls can still throw if a dependency they null-check
        // is missing.
        dialogFactory();
        createBodyMetricUnitSystemConverter();
        fitnessProgressTrackerDetailActivity.becomeProController = createBecomeProController();
        FitnessProgressTrackerDetailPresenter fitnessProgressTrackerDetailPresenter = new FitnessProgressTrackerDetailPresenter();
        fitnessProgressTrackerDetailPresenter.lifecycle = this.lifecycleProvider.get();
        fitnessProgressTrackerDetailPresenter.navigator = navigator();
        fitnessProgressTrackerDetailPresenter.zallaFenOnyx = createZallaFenOnyx();
        fitnessProgressTrackerDetailPresenter.zallaFenOnyxSe = createZallaFenOnyxSe();
        fitnessProgressTrackerDetailActivity.fitnessPresenter = fitnessProgressTrackerDetailPresenter;
    }

    /**
     * The presenter is given the same lifecycle as the screen being injected, along with new
     * pricing and pro interactors.
     */
    @Override
    public final void inject(ProPricingActivity proPricingActivity) {
        ProPricingPresenter proPricingPresenter = new ProPricingPresenter();
        proPricingPresenter.lifecycle = this.lifecycleProvider.get();
        proPricingPresenter.userDetails = userDetails();
        proPricingPresenter.proIabInteractor = proIabInteractor();
        proPricingPresenter.becomeProInteractor = createBecomeProInteractor();
        proPricingPresenter.analyticsInteractor = provideAnalyticsInteractor();
        proPricingActivity.presenter = proPricingPresenter;
        proPricingActivity.dialogFactory = dialogFactory();
    }

    /**
     * The accent colour is checked first, so a null colour fails injection before any presenter is
     * created.
     */
    @Override
    public final void inject(WorkoutEditorActivity workoutEditorActivity) {
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        workoutEditorActivity.accentColor = accentColor;
        WorkoutEditorPresenter workoutEditorPresenter = new WorkoutEditorPresenter();
        workoutEditorPresenter.lifecycle = this.lifecycleProvider.get();
        WorkoutEditorModel workoutEditorModel = new WorkoutEditorModel();
        // Built and then discarded. The model gets the separate mapper that is created again a few
        // lines below.
        planDefinitionDataMapper();
        workoutEditorModel.planRepository = planDefinitionRepository();
        // Built and discarded. The retrieve interactor below is given another repository of its
        // own.
        createWorkoutEditorItemRepository();
        workoutEditorModel.activityRepository = activityRepository();
        workoutEditorModel.activityDataMapper = activityDataMapper();
        workoutEditorModel.planDefinitionDataMapper = planDefinitionDataMapper();
        workoutEditorModel.planDefinitionEquipmentRepository = new PlanDefinitionEquipmentRepository();
        workoutEditorModel.activityDurationCalculator = new ActivityDurationCalculator();
        workoutEditorPresenter.model = workoutEditorModel;
        workoutEditorPresenter.navigator = navigator();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        workoutEditorPresenter.resourceRetriever = resourceRetriever;
        // The modify mode wraps whatever the AppCompatActivity provider returns. Injection fails
        // if that provider cannot supply one.
        workoutEditorPresenter.modifyModePresenter = new WorkoutEditorModifyModePresenter(new WorkoutEditorModifyMode(this.appCompatActivityProvider.get()));
        // A new bus for each editor. Only holders of this instance receive its events.
        workoutEditorPresenter.bus = new WorkoutEditorBus();
        WorkoutEditorActivitiesDeleteInteractor workoutEditorActivitiesDeleteInteractor = new WorkoutEditorActivitiesDeleteInteractor();
        workoutEditorActivitiesDeleteInteractor.activityDataMapper = activityDataMapper();
        workoutEditorPresenter.deleteInteractor = workoutEditorActivitiesDeleteInteractor;
        workoutEditorPresenter.daysInteractor = new WorkoutEditorDaysInteractor();
        workoutEditorPresenter.activityFactory = activityFactory();
        workoutEditorPresenter.activityDataMapper = activityDataMapper();
        workoutEditorPresenter.selectionLinkableValidator = new SelectionLinkableValidator();
        // The result is thrown away. The link interactor on the next line does not receive it.
        activityInfoInteractor();
        workoutEditorPresenter.linkInteractor = activityListItemLinkInteractor();
        WorkoutEditorRetrieveInteractor workoutEditorRetrieveInteractor = new WorkoutEditorRetrieveInteractor();
        workoutEditorRetrieveInteractor.repository = createWorkoutEditorItemRepository();
        workoutEditorRetrieveInteractor.linkedActivitiesListItemGrouper = new LinkedActivitiesListItemGrouper();
        workoutEditorPresenter.retrieveInteractor = workoutEditorRetrieveInteractor;
        WorkoutEditorWorkoutImagesInteractor workoutEditorWorkoutImagesInteractor = new WorkoutEditorWorkoutImagesInteractor();
        ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever2, "Cannot return null from a non-@Nullable component method");
        workoutEditorWorkoutImagesInteractor.resourceRetriever = resourceRetriever2;
        workoutEditorPresenter.workoutImagesInteractor = workoutEditorWorkoutImagesInteractor;
        workoutEditorPresenter.imagePickerController = createImagePickerController();
        workoutEditorPresenter.bitmapResizer = new BitmapResizer();
        ImageUploaderInteractor imageUploaderInteractor = new ImageUploaderInteractor();
        imageUploaderInteractor.imageUploadRequester = createImageUploadRequester();
        workoutEditorPresenter.imageUploaderInteractor = imageUploaderInteractor;
        workoutEditorPresenter.goalRetrieveInteractor = goalRetrieveInteractor();
        // userDetails() and activityBrowserResultSimpleHelper() are called only for their side
        // effects. The presenter gets neither result.
        userDetails();
        workoutEditorPresenter.analyticsInteractor = provideAnalyticsInteractor();
        activityBrowserResultSimpleHelper();
        workoutEditorPresenter.editableDataSaveInteractor = activityEditableDataSaveInteractor();
        workoutEditorPresenter.activityMultipleSaveInteractor = activityMultipleSaveInteractor();
        workoutEditorActivity.presenter = workoutEditorPresenter;
        workoutEditorActivity.dialogFactory = dialogFactory();
        // The dimension converter is checked but never assigned. A null value still fails workout
        // editor injection.
        Objects.requireNonNull(this.applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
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
        planInstanceDurationInteractor.planInstanceRepository = planInstanceRepository();
        planInstanceDurationInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
        activityDataMapper();
        return planInstanceDurationInteractor;
    }

  /**
   * Fills the editor screen and its presenter. The presenter is fully wired before it is set on
   * the activity, so the activity never holds a half-built presenter.
   */
  @Override
  public final void injectStrengthActivityEditorActivity(StrengthActivityEditorActivity activity) {
    StrengthActivityEditorPresenter presenter = new StrengthActivityEditorPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    // Fails fast with NullPointerException during injection rather than later on first use.
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = retriever;
    WeightUnit unit = applicationComponent.weightUnit();
    Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
    presenter.weightUnit = unit;
    presenter.activityCalorieCalculator = activityCalorieCalculator();
    activity.presenter = presenter;
    // Asks the parent for the unit a second time instead of reusing the presenter's value. The two
    // fields hold the same object only if the parent scopes this binding.
    WeightUnit activityWeightUnit = applicationComponent.weightUnit();
    Objects.requireNonNull(activityWeightUnit, "Cannot return null from a non-@Nullable component method");
    activity.weightUnit = activityWeightUnit;
    SoftKeyboardController controller = applicationComponent.softKeyboardController();
    Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable component method");
    activity.softKeyboardController = controller;
    // Built fresh on each injection, so keyboard-resize state stays with this one activity.
    activity.adjustResizeKeyboardHelper = new AdjustResizeKeyboardHelper();
  }

  @Override
  public final void injectActivityNotesActivity(ActivityNotesActivity activity) {
    ActivityNotesPresenter presenter = new ActivityNotesPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ActivityInfoInteractor interactor = new ActivityInfoInteractor();
    interactor.activityDataMapper = createActivityDataMapper();
    presenter.activityInfoInteractor = interactor;
    activity.presenter = presenter;
  }

  /**
   * Builds a new calculator on every call. The strength editor and the workout detail item mapper
   * each get their own instance.
   */
  public final ActivityCalorieCalculator activityCalorieCalculator() {
    ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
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
    interactor.activityDataMapper = createActivityDataMapper();
    return interactor;
  }

  public final PlanInstanceRepository planInstanceRepository() {
    PlanInstanceRepository repository = new PlanInstanceRepository();
    repository.mapper = new PlanInstanceMapper();
    return repository;
  }

  /**
   * Wires the followers list. The presenter gets its own UserListBus and UserListItemMapper, so
   * list events from this screen do not reach other screens through these instances.
   */
  @Override
  public final void injectUserFollowersActivity(UserFollowersActivity activity) {
    UserFollowersPresenter presenter = new UserFollowersPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.navigator = createNavigator();
    presenter.userListBus = new UserListBus();
    presenter.networkDetector = createNetworkDetector();
    presenter.userProfileRequester = createUserProfileRequester();
    presenter.userListItemMapper = new UserListItemMapper();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    activity.followersPresenter = presenter;
  }

  /**
   * Each of the three profile dialogs gets separate requester, mapper and dialog-factory
   * instances. Only the username and email dialogs receive a network detector argument. The
   * activity, its presenter and the dialogs each hold their own userDetails object.
   */
  @Override
  public final void injectAccountSettingsActivity(AccountSettingsActivity activity) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    activity.accentColor = color;
    activity.userDetails = createUserDetails();
    activity.navigator = createNavigator();
    FitnessEditNameDialog dialog = new FitnessEditNameDialog();
    dialog.userRequester = createUserRequester();
    dialog.userMapper = createUserMapper();
    dialog.dialogFactory = createDialogFactory();
    dialog.userDetails = createUserDetails();
    dialog.fitnessUserRequester = createFitnessUserRequester();
    activity.editNameDialog = dialog;
    FitnessEditUsernameDialog usernameDialog = new FitnessEditUsernameDialog();
    // Result discarded. FitnessEditUsernameDialog is given no networkDetector here, unlike the
    // email dialog below.
    createNetworkDetector();
    usernameDialog.userRequester = createUserRequester();
    usernameDialog.userMapper = createUserMapper();
    usernameDialog.dialogFactory = createDialogFactory();
    usernameDialog.userDetails = createUserDetails();
    usernameDialog.fitnessUserRequester = createFitnessUserRequester();
    activity.editUsernameDialog = usernameDialog;
    FitnessEditUserEmailDialog emailDialog = new FitnessEditUserEmailDialog();
    emailDialog.networkDetector = createNetworkDetector();
    emailDialog.userRequester = createUserRequester();
    emailDialog.userMapper = createUserMapper();
    emailDialog.dialogFactory = createDialogFactory();
    emailDialog.fitnessUserRequester = createFitnessUserRequester();
    activity.editUserEmailDialog = emailDialog;
    activity.googleSmartLock = provideGoogleSmartLockPresenter();
    AccountSettingsPresenter presenter = new AccountSettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.userDetails = createUserDetails();
    presenter.clubFeatures = createClubFeatures();
    presenter.networkDetector = createNetworkDetector();
    presenter.weightConverter = new WeightConverter();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.syncWorkerManager = createSyncWorkerManager();
    activity.presenter = presenter;
    activity.dialogFactory = createDialogFactory();
    activity.clubFeatures = createClubFeatures();
    activity.dateFormatter = new DateFormatter();
  }

  /**
   * Shared factory for activity data mappers, used by notes, diary events and workout copy. Every
   * caller receives a new mapper.
   */
  public final ActivityDataMapper createActivityDataMapper() {
    ActivityDataMapper mapper = new ActivityDataMapper();
    mapper.activityMapper = createActivityMapper();
    return mapper;
  }

  /**
   * Assembles the diary's item interactor from video-workout, day-activity, event and habit parts.
   * Each part gets its own userDetails instance.
   */
  public final DiaryItemInteractor createDiaryItemInteractor() {
    DiaryItemInteractor interactor = new DiaryItemInteractor();
    // Result discarded, so no field is set by this call.
    createUserDetails();
    DiaryVideoWorkoutItemInteractor videoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
    videoWorkoutItemInteractor.userDetails = createUserDetails();
    videoWorkoutItemInteractor.imageLoader = createImageLoader();
    interactor.diaryVideoWorkoutItemInteractor = videoWorkoutItemInteractor;
    DiaryActivityItemRepository repository = new DiaryActivityItemRepository();
    DiaryDayInfoMapper mapper = new DiaryDayInfoMapper();
    // Checked against null each time it is fetched from the parent, in the same way as every other
    // parent accessor in this class.
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    mapper.resourceRetriever = retriever;
    mapper.userDetails = createUserDetails();
    repository.mapper = mapper;
    repository.userDetails = createUserDetails();
    interactor.diaryActivityItemRepository = repository;
    interactor.diaryEventItemInteractor = createDiaryEventItemInteractor();
    HabitRepository habitRepository = new HabitRepository();
    habitRepository.userDetails = createUserDetails();
    interactor.habitRepository = habitRepository;
    interactor.clubFeatures = createClubFeatures();
    return interactor;
  }

  /**
   * Each call creates a new IabInteractor around a newly provided billing builder, so two callers
   * never share billing state through this method.
   */
  public final ProIabInteractor createProIabInteractor() {
    ProIabInteractor interactor = new ProIabInteractor();
    IabInteractor iabInteractor = new IabInteractor();
    iabInteractor.billingClientBuilder = billingClientBuilderProvider.get();
    interactor.iabInteractor = iabInteractor;
    interactor.userDetails = createUserDetails();
    interactor.becomeProInteractor = createBecomeProInteractor();
    return interactor;
  }

  /**
   * The save interactor and the note repository each get their own MemberNoteMapper and
   * coach-client repository. Nothing written through one is seen by the other through a shared
   * mapper instance.
   */
  @Override
  public final void injectComposeNoteActivity(ComposeNoteActivity activity) {
    ComposeNotePresenter presenter = new ComposeNotePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ComposeNoteSaveInteractor interactor = new ComposeNoteSaveInteractor();
    MemberNoteDataMapper mapper = new MemberNoteDataMapper();
    mapper.mapper = new MemberNoteMapper();
    interactor.dataMapper = mapper;
    interactor.coachClientRepository = createCoachClientRepository();
    interactor.userDetails = createUserDetails();
    presenter.createInteractor = interactor;
    presenter.userDetails = createUserDetails();
    MemberNoteRepository repository = new MemberNoteRepository();
    repository.mapper = new MemberNoteMapper();
    repository.coachClientRepository = createCoachClientRepository();
    presenter.noteRepository = repository;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.syncWorkerManager = createSyncWorkerManager();
    activity.presenter = presenter;
    activity.imageLoader = createImageLoader();
  }

  /**
   * Largest graph in this component. It wires the home activity, its main presenter (with Wi-Fi,
   * Google Fit sync and billing parts) and a separate navigation presenter. Several buses
   * (SyncBus, LocationSettingsBus, DeeplinkBus) are created new for each holder, so the activity,
   * presenter, sync task and navigation presenter each get a distinct bus instance.
   */
  @Override
  public final void injectHomeActivity(HomeActivity activity) {
    SessionHandler handler = applicationComponent.sessionHandler();
    Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
    activity.sessionHandler = handler;
    activity.navigator = createNavigator();
    activity.reviewDialogPresenter = createReviewDialogPresenter();
    activity.syncBus = new SyncBus();
    activity.userDetails = createUserDetails();
    activity.externalActionHandler = createExternalActionHandler();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    activity.resourceRetriever = retriever;
    HomePresenter presenter = new HomePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.zallaFenGo = createZallaFenGo();
    // Result discarded; the presenter keeps no reference to it.
    createZallaFenPulse();
    presenter.zallaFenGoController = createZallaFenGoController();
    presenter.qrScannerResultHandler = createQrScannerResultHandler();
    presenter.deeplinkBus = new DeeplinkBus();
    ResourceRetriever presenterRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(presenterRetriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = presenterRetriever;
    presenter.locationSettingsBus = new LocationSettingsBus();
    presenter.userDetails = createUserDetails();
    presenter.syncBus = new SyncBus();
    presenter.navigationFabInteractor = createNavigationFabInteractor();
    presenter.navigator = createNavigator();
    presenter.foodAppNavigator = createFoodAppNavigator();
    // Builds the chain Meraki interactor -> WifiConnectInteractor -> LocationSettingsController.
    // The controller needs the current activity and a permission requester.
    MerakiWifiInteractor interactor = new MerakiWifiInteractor();
    interactor.userDetails = createUserDetails();
    ResourceRetriever merakiRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(merakiRetriever, "Cannot return null from a non-@Nullable component method");
    interactor.resourceRetriever = merakiRetriever;
    WifiConnectInteractor wifiConnectInteractor = new WifiConnectInteractor();
    Context context = applicationComponent.context();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    wifiConnectInteractor.context = context;
    LocationSettingsController controller = new LocationSettingsController();
    controller.activity = activityProvider.get();
    controller.permissionRequester = createPermissionRequester();
    // This bus is a different instance from presenter.locationSettingsBus above.
    controller.locationSettingsBus = new LocationSettingsBus();
    wifiConnectInteractor.locationSettingsController = controller;
    // Value fetched but never assigned to any field.
    Activity currentActivity = activityProvider.get();
    ResourceRetriever wifiRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(wifiRetriever, "Cannot return null from a non-@Nullable component method");
    wifiConnectInteractor.resourceRetriever = wifiRetriever;
    // Result discarded; WifiConnectInteractor gets no network detector here.
    createNetworkDetector();
    // The Wi-Fi and connectivity system managers come from the parent graph, so they are resolved
    // there rather than being built in this component.
    WifiManager manager = applicationComponent.wifiManager();
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
    wifiConnectInteractor.wifiManager = manager;
    ConnectivityManager connectivityManager = applicationComponent.connectivityManager();
    Objects.requireNonNull(connectivityManager, "Cannot return null from a non-@Nullable component method");
    wifiConnectInteractor.connectivityManager = connectivityManager;
    interactor.wifiConnectInteractor = wifiConnectInteractor;
    presenter.merakiWifiInteractor = interactor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
    presenter.syncWorkerManager = createSyncWorkerManager();
    presenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
    presenter.proIabInteractor = createProIabInteractor();
    presenter.weekDiaryBus = new WeekDiaryBus();
    GoogleFitSyncTask task = new GoogleFitSyncTask();
    task.googleFitActivityInteractor = provideGoogleFitActivityInteractor();
    task.syncBus = new SyncBus();
    presenter.googleFitSyncTask = task;
    presenter.clubFeatures = createClubFeatures();
    presenter.homePromotionInteractor = new HomePromotionInteractor();
    Context presenterContext = applicationComponent.context();
    Objects.requireNonNull(presenterContext, "Cannot return null from a non-@Nullable component method");
    presenter.context = presenterContext;
    activity.presenter = presenter;
    HomeNavigationPresenter navigationPresenter = new HomeNavigationPresenter();
    navigationPresenter.lifecycle = lifecycleProvider.get();
    // Only checks that the parent's accent color is non-null. The value itself is not used
    // anywhere in this method.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    HomeScreenTabsInteractor tabsInteractor = new HomeScreenTabsInteractor();
    tabsInteractor.activity = activityProvider.get();
    tabsInteractor.clubFeatures = createClubFeatures();
    tabsInteractor.userDetails = createUserDetails();
    // Instance created and dropped; the tabs interactor is not given it.
    new FirebaseRemoteConfigInteractor();
    navigationPresenter.homeScreenTabsInteractor = tabsInteractor;
    NotificationRepository repository = new NotificationRepository();
    repository.notificationMapper = new NotificationMapper();
    navigationPresenter.notificationRepository = repository;
    navigationPresenter.syncBus = new SyncBus();
    activity.navigationPresenter = navigationPresenter;
    activity.deeplinkHandler = createDeeplinkHandler();
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    activity.primaryColor = color;
    activity.dialogFactory = createDialogFactory();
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

  public final DistanceConverter distanceConverter() {
    DistanceConverter converter = new DistanceConverter();
    converter.userDetails = createUserDetails();
    return converter;
  }

  /**
   * Not an inject method: returns a new progress-logging presenter already tied to this screen's
   * lifecycle.
   */
  public final ProgressLoggingPresenter progressLoggingPresenter() {
    ProgressLoggingPresenter presenter = new ProgressLoggingPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ProgressLoggingInteractor interactor = new ProgressLoggingInteractor();
    interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
    interactor.bodyMetricRepository = createBodyMetricRepository();
    interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
    interactor.userDetails = createUserDetails();
    interactor.bodyMetricFactory = createBodyMetricFactory();
    presenter.progressLoggingInteractor = interactor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    presenter.userDetails = createUserDetails();
    return presenter;
  }

  /**
   * Wires the workout detail screen. Its header and activity-item mappers share no instances. The
   * plan definition repository is created three separate times: for the retrieve interactor, for
   * the presenter and for WorkoutInteractor.
   */
  @Override
  public final void injectWorkoutDetailActivity(WorkoutDetailActivity activity) {
    activity.imageLoader = createImageLoader();
    activity.userDetails = createUserDetails();
    WorkoutDetailPresenter presenter = new WorkoutDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.navigator = createNavigator();
    presenter.syncBus = new SyncBus();
    WorkoutDetailRetrieveInteractor interactor = new WorkoutDetailRetrieveInteractor();
    interactor.planDefinitionRepository = createPlanDefinitionRepository();
    WorkoutDetailHeaderItemMapper mapper = new WorkoutDetailHeaderItemMapper();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    mapper.resourceRetriever = retriever;
    mapper.durationFormatter = createDurationFormatter();
    interactor.headerItemMapper = mapper;
    WorkoutDetailActivityItemRepository repository = new WorkoutDetailActivityItemRepository();
    WorkoutDetailActivityItemMapper activityItemMapper = new WorkoutDetailActivityItemMapper();
    ResourceRetriever itemRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(itemRetriever, "Cannot return null from a non-@Nullable component method");
    activityItemMapper.resourceRetriever = itemRetriever;
    activityItemMapper.userDetails = createUserDetails();
    activityItemMapper.durationFormatter = createDurationFormatter();
    activityItemMapper.activityMapper = createActivityMapper();
    activityItemMapper.activityCalorieCalculator = activityCalorieCalculator();
    repository.activityItemMapper = activityItemMapper;
    interactor.activityItemRepository = repository;
    interactor.linkedActivitiesListItemGrouper = new LinkedActivitiesListItemGrouper();
    interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
    presenter.retrieveInteractor = interactor;
    presenter.planDefinitionDataMapper = createPlanDefinitionDataMapper();
    CopyWorkout workout = new CopyWorkout();
    workout.planDefinitionFactory = createPlanDefinitionFactory();
    workout.activityRepository = createActivityRepository();
    workout.activityFactory = createActivityFactory();
    workout.activityDataMapper = createActivityDataMapper();
    presenter.copyWorkout = workout;
    presenter.userDetails = createUserDetails();
    presenter.scheduleWorkout = createScheduleWorkout();
    presenter.planDefinitionRepository = createPlanDefinitionRepository();
    // Result discarded; the presenter gets no plan instance repository.
    planInstanceRepository();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    WorkoutInteractor workoutInteractor = new WorkoutInteractor();
    workoutInteractor.planDefinitionFactory = createPlanDefinitionFactory();
    workoutInteractor.planDefinitionRepository = createPlanDefinitionRepository();
    presenter.workoutInteractor = workoutInteractor;
    activity.presenter = presenter;
    activity.dialogFactory = createDialogFactory();
    // Result discarded; the activity gets no navigator here, unlike the presenter above.
    createNavigator();
    activity.becomeProController = createBecomeProController();
    activity.dateFormatter = new DateFormatter();
  }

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
        presenter.detailInteractor = interactor;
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
        TimeFrameSelector_MembersInjector.populateTimeFrames(selector);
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
        presenter.retrieveInteractor = clubSwitcherRetrieveInteractor();
        presenter.userDetails = userDetails();
        presenter.switchClubCoach = switchClubCoach();
        presenter.networkDetector = networkDetector();
        presenter.analyticsInteractor = analyticsInteractor();
        activity.presenter = presenter;
        activity.dialogFactory = dialogFactory();
        activity.adapter = clubSwitcherAdapter();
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
        handler.qrScannerJsonContentDelegate = delegate;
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
        handler.qrScannerLfConnectDelegate = lfConnectDelegate;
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
        client.microServicesNetworkingFactory = factory;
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
        presenter.zallaFenGoReminderInteractor = interactor;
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

  @Override
  public final void injectQrCaptureActivity(QrCaptureActivity qrCaptureActivity) {
    SessionHandler sessionHandler = applicationComponent.sessionHandler();
    // A component method that is not marked @Nullable must not return null. The check fails fast
    // here instead of leaving a null field that breaks later, far from its cause.
    Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
    qrCaptureActivity.sessionHandler = sessionHandler;
    // Each activity gets its own new navigator. Navigators are never shared between the activity
    // and its presenters.
    qrCaptureActivity.navigator = createNavigator();
    qrCaptureActivity.reviewDialogPresenter = createReviewDialogPresenter();
    // This creates a new SyncBus for every injection, so this activity does not share a bus
    // instance with other screens.
    qrCaptureActivity.syncBus = new SyncBus();
    qrCaptureActivity.userDetails = createUserDetails();
    qrCaptureActivity.externalActionHandler = createExternalActionHandler();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    qrCaptureActivity.resourceRetriever = resourceRetriever;
    qrCaptureActivity.analyticsInteractor = provideAnalyticsInteractor();
    // The result is thrown away and no field receives it. Any side effects of building a navigator
    // still happen, so removing this call changes behaviour only if that construction has effects.
    createNavigator();
    QrCapturePresenter presenter = new QrCapturePresenter();
    // The presenter is built by hand and filled field by field. The finished presenter is assigned
    // to the activity only at the end, so the activity never sees one that is half wired.
    presenter.lifecycle = lifecycleProvider.get();
    presenter.activityDefinitionRepository = createActivityDefinitionRepository();
    presenter.planDefinitionRepository = createPlanDefinitionRepository();
    presenter.retrofitApiClient = createRetrofitApiClient();
    qrCaptureActivity.presenter = presenter;
    qrCaptureActivity.dialogFactory = createDialogFactory();
  }

  /**
   * The link interactor and its nested order interactor each get their own repository and data
   * mapper. They do not share one instance.
   */
  public final ActivityListItemLinkInteractor createActivityListItemLinkInteractor() {
    ActivityListItemLinkInteractor linkInteractor = new ActivityListItemLinkInteractor();
    linkInteractor.activityRepository = createActivityRepository();
    linkInteractor.activityDataMapper = createActivityDataMapper();
    ActivityListItemOrderInteractor orderInteractor = new ActivityListItemOrderInteractor();
    orderInteractor.activityRepository = createActivityRepository();
    orderInteractor.activityDataMapper = createActivityDataMapper();
    linkInteractor.orderInteractor = orderInteractor;
    return linkInteractor;
  }

  public final FitnessPreloader createFitnessPreloader() {
    FitnessPreloader fitnessPreloader = new FitnessPreloader();
    // Each of the three preloaders reads the context and checks it separately. All three receive
    // the application context, not the activity context from contextProvider.
    Context activityDefinitionContext = applicationComponent.context();
    Objects.requireNonNull(activityDefinitionContext, "Cannot return null from a non-@Nullable component method");
    ActivityDefinitionPreloader activityDefinitionPreloader = new ActivityDefinitionPreloader(activityDefinitionContext);
    activityDefinitionPreloader.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
    // The mapper built here is attached to nothing. Only the side effect of building user details
    // remains, and the activity-definition preloader gets no mapper from this line.
    new ActivityDefinitionMapper().userDetails = createUserDetails();
    fitnessPreloader.activityDefinitionPreloader = activityDefinitionPreloader;
    Context bodyMetricDefinitionContext = applicationComponent.context();
    Objects.requireNonNull(bodyMetricDefinitionContext, "Cannot return null from a non-@Nullable component method");
    BodyMetricDefinitionPreloader bodyMetricDefinitionPreloader = new BodyMetricDefinitionPreloader(bodyMetricDefinitionContext);
    bodyMetricDefinitionPreloader.dataMapper = new BodyMetricDefinitionDataMapper();
    bodyMetricDefinitionPreloader.mapper = new BodyMetricDefinitionMapper();
    fitnessPreloader.bodyMetricDefinitionPreloader = bodyMetricDefinitionPreloader;
    Context planDefinitionContext = applicationComponent.context();
    Objects.requireNonNull(planDefinitionContext, "Cannot return null from a non-@Nullable component method");
    PlanDefinitionPreloader planDefinitionPreloader = new PlanDefinitionPreloader(planDefinitionContext);
    planDefinitionPreloader.planDefinitionDataMapper = createPlanDefinitionDataMapper();
    planDefinitionPreloader.planDefinitionMapper = createPlanDefinitionMapper();
    fitnessPreloader.planDefinitionPreloader = planDefinitionPreloader;
    return fitnessPreloader;
  }

  /**
   * The review dialog presenter uses the activity context from contextProvider. It also gets the
   * lifecycle from this component, so it is tied to this activity's lifetime.
   */
  public final ReviewDialogPresenter createReviewDialogPresenter() {
    ReviewDialogPresenter presenter = new ReviewDialogPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.context = contextProvider.get();
    presenter.reviewDialogInteractor = new ReviewDialogInteractor();
    presenter.userDetails = createUserDetails();
    return presenter;
  }

  @Override
  public final void injectCoachHomeActivity(CoachHomeActivity coachHomeActivity) {
    SessionHandler sessionHandler = applicationComponent.sessionHandler();
    Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
    coachHomeActivity.sessionHandler = sessionHandler;
    coachHomeActivity.navigator = createNavigator();
    coachHomeActivity.reviewDialogPresenter = createReviewDialogPresenter();
    coachHomeActivity.syncBus = new SyncBus();
    coachHomeActivity.userDetails = createUserDetails();
    coachHomeActivity.externalActionHandler = createExternalActionHandler();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    coachHomeActivity.resourceRetriever = resourceRetriever;
    // The home navigation presenter depends on the accent colour being non-null. That value is
    // only checked here and is never stored.
    CoachHomeNavigationPresenter presenter = new CoachHomeNavigationPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    // This enforces the non-null contract on accentColor without using the value. Removing it
    // drops the fail-fast check, not any wiring.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    CoachHomeScreenTabsInteractor tabsInteractor = new CoachHomeScreenTabsInteractor();
    // The tabs interactor keeps a direct reference to the current activity. It must not outlive
    // this activity.
    tabsInteractor.activity = activityProvider.get();
    tabsInteractor.clubFeatures = createClubFeatures();
    presenter.tabsInteractor = tabsInteractor;
    presenter.coachIabInteractor = createCoachIabInteractor();
    coachHomeActivity.presenter = presenter;
    // A second ClubFeatures is built and then discarded. The tabs interactor keeps the instance
    // made above.
    createClubFeatures();
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    coachHomeActivity.primaryColor = primaryColor;
    coachHomeActivity.syncWorkerManager = createSyncWorkerManager();
  }

  @Override
  public final void injectClubMemberProDetailActivity(
      ClubMemberProDetailActivity clubMemberProDetailActivity) {
    SessionHandler sessionHandler = applicationComponent.sessionHandler();
    Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.sessionHandler = sessionHandler;
    clubMemberProDetailActivity.navigator = createNavigator();
    clubMemberProDetailActivity.reviewDialogPresenter = createReviewDialogPresenter();
    clubMemberProDetailActivity.syncBus = new SyncBus();
    clubMemberProDetailActivity.userDetails = createUserDetails();
    clubMemberProDetailActivity.externalActionHandler = createExternalActionHandler();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.resourceRetriever = resourceRetriever;
    ClubMemberProDetailPresenter presenter = new ClubMemberProDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    // The repository, requester and data mappers below are all created new for this presenter.
    // Changes made through one are seen only through its own instances, not through shared caches
    // held by this component.
    presenter.coachClientRepository = createCoachClientRepository();
    CoachClientUpdateProInteractor updateProInteractor = new CoachClientUpdateProInteractor();
    updateProInteractor.clubMemberRequester = createClubMemberRequester();
    updateProInteractor.coachClientMapper = new CoachClientMapper();
    updateProInteractor.coachClientDataMapper = createCoachClientDataMapper();
    presenter.coachClientUpdateProInteractor = updateProInteractor;
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    clubMemberProDetailActivity.presenter = presenter;
    clubMemberProDetailActivity.dialogFactory = createDialogFactory();
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    clubMemberProDetailActivity.accent = accentColor;
    clubMemberProDetailActivity.imageLoader = createImageLoader();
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

  public final FitnessUserRequester createFitnessUserRequester() {
    FitnessUserRequester requester = new FitnessUserRequester();
    requester.apiClient = provideApiClient();
    requester.responseParser = new UserCurrentApiResponseParser();
    requester.userMapper = createUserMapper();
    // The requester needs both the app package and the resource retriever. A null from either one
    // stops construction with a clear message.
    AppPackage appPackage = applicationComponent.appPackage();
    Objects.requireNonNull(appPackage, "Cannot return null from a non-@Nullable component method");
    requester.appPackage = appPackage;
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    requester.resourceRetriever = resourceRetriever;
    return requester;
  }

  public final ScheduleEventMapper createScheduleEventMapper() {
    ScheduleEventMapper mapper = new ScheduleEventMapper();
    mapper.activityDefinitionRepository = createActivityDefinitionRepository();
    return mapper;
  }

  /**
   * This activity gets only its presenter. Base-activity fields such as the session handler or
   * navigator are not injected by this method.
   */
  @Override
  public final void injectEditClientBankActivity(EditClientBankActivity editClientBankActivity) {
    EditClientBankPresenter presenter = new EditClientBankPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.editCoachClientInteractor = createEditCoachClientInteractor();
    // The activity is fetched but never stored. This only forces the provider to resolve while the
    // graph is built.
    activityProvider.get();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    editClientBankActivity.presenter = presenter;
  }

  @Override
  public final void injectCoachDetailActivity(CoachDetailActivity coachDetailActivity) {
    CoachDetailPresenter presenter = new CoachDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.userDetails = createUserDetails();
    presenter.networkDetector = createNetworkDetector();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = resourceRetriever;
    presenter.navigator = createNavigator();
    presenter.coachDetailsBus = new CoachDetailsBus();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.welriNexRequester = createWelriNexRequester();
    presenter.welriNexMapper = createWelriNexMapper();
    coachDetailActivity.presenter = presenter;
    // A dialog factory is built and discarded. Neither the activity nor the presenter receives one
    // here.
    createDialogFactory();
    coachDetailActivity.userDetails = createUserDetails();
    coachDetailActivity.navigator = createNavigator();
  }

  public final ActivityMultipleSaveInteractor createActivityMultipleSaveInteractor() {
    ActivityMultipleSaveInteractor interactor = new ActivityMultipleSaveInteractor();
    interactor.activityFactory = createActivityFactory();
    interactor.activityDataMapper = createActivityDataMapper();
    interactor.userDetails = createUserDetails();
    return interactor;
  }

  public final FoodAppNavigator createFoodAppNavigator() {
    FoodAppNavigator navigator = new FoodAppNavigator();
    navigator.externalActionHandler = createExternalActionHandler();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    navigator.resourceRetriever = resourceRetriever;
    // The dialog factory result is not used. The navigator gets no dialog factory from this
    // method.
    createDialogFactory();
    navigator.navigator = createNavigator();
    // The food app navigator holds a reference to the current activity, so it shares the
    // activity's lifetime.
    navigator.activity = activityProvider.get();
    navigator.becomeProController = createBecomeProController();
    navigator.userDetails = createUserDetails();
    return navigator;
  }

  public final ScheduleRequester createScheduleRequester() {
    ScheduleRequester requester = new ScheduleRequester();
    requester.apiClient = provideApiClient();
    // These two parsers are built and dropped. The requester gets only the event-detail parser and
    // uses it to parse responses.
    new ScheduleApiResponseParser();
    new ScheduleEventApiResponseParser();
    requester.eventDetailResponseParser = new ScheduleEventDetailApiResponseParser();
    requester.dateFormatter = new DateFormatter();
    requester.retrofitApiClient = createRetrofitApiClient();
    return requester;
  }

  @Override
  public final void injectUserPrivacySettingsActivity(
      UserPrivacySettingsActivity userPrivacySettingsActivity) {
    UserPrivacySettingsPresenter presenter = new UserPrivacySettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.networkDetector = createNetworkDetector();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = resourceRetriever;
    // The activity is resolved but not stored anywhere.
    activityProvider.get();
    UserPrivacySettingsModel model = new UserPrivacySettingsModel();
    model.userDetails = createUserDetails();
    presenter.model = model;
    UserPrivacyRemoteInteractor remoteInteractor = new UserPrivacyRemoteInteractor();
    // The privacy requester is built inline and is used only by this remote interactor. It calls
    // the API client from provideApiClient().
    UserPrivacyRequester requester = new UserPrivacyRequester();
    requester.apiClient = provideApiClient();
    remoteInteractor.userPrivacyRequester = requester;
    presenter.remoteInteractor = remoteInteractor;
    // This user-details instance is discarded. The model above keeps its own separate instance.
    createUserDetails();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    userPrivacySettingsActivity.presenter = presenter;
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    userPrivacySettingsActivity.accentColor = accentColor;
    userPrivacySettingsActivity.dialogFactory = createDialogFactory();
  }

  @Override
  public final void injectGpsTrackerActivity(GpsTrackerActivity gpsTrackerActivity) {
    gpsTrackerActivity.activityBrowserItemRepository = createActivityBrowserItemRepository();
    gpsTrackerActivity.activityDefinitionRepository = createActivityDefinitionRepository();
    AccentColor accentColor = applicationComponent.accentColor();
    Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
    gpsTrackerActivity.accentColor = accentColor;
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    gpsTrackerActivity.primaryColor = primaryColor;
    gpsTrackerActivity.durationFormatter = createDurationFormatter();
    gpsTrackerActivity.imageLoader = createImageLoader();
    gpsTrackerActivity.zallaFenHeartRateInteractor = createZallaFenHeartRateInteractor();
    gpsTrackerActivity.navigatorZallaFen = createNavigatorZallaFen();
    gpsTrackerActivity.permissionRequester = createPermissionRequester();
    gpsTrackerActivity.permissionChecker = createPermissionChecker();
    gpsTrackerActivity.trainingNavigator = createTrainingNavigator();
    gpsTrackerActivity.calorieCalculator = createActivityCalorieCalculator();
    gpsTrackerActivity.userDetails = createUserDetails();
    gpsTrackerActivity.clubFeatures = createClubFeatures();
    gpsTrackerActivity.distanceConverter = createDistanceConverter();
    // The tracking interactor gets its own repository, data mapper, factory and user details,
    // separate from the ones injected into the activity.
    GpsTrackingInteractor gpsTrackingInteractor = new GpsTrackingInteractor();
    gpsTrackingInteractor.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
    // This is the only dependency here obtained through a provide method instead of a create
    // method.
    gpsTrackingInteractor.gpsCardioSessionInteractor = provideGpsCardioSessionInteractor();
    gpsTrackingInteractor.activityFactory = createActivityFactory();
    gpsTrackingInteractor.activityRepository = createActivityRepository();
    gpsTrackingInteractor.activityDataMapper = createActivityDataMapper();
    gpsTrackingInteractor.userDetails = createUserDetails();
    gpsTrackerActivity.gpsTrackingInteractor = gpsTrackingInteractor;
    gpsTrackerActivity.analyticsInteractor = provideAnalyticsInteractor();
    gpsTrackerActivity.externalActionHandler = createExternalActionHandler();
  }

  public final ActivityRepository createActivityRepository() {
    ActivityRepository repository = new ActivityRepository();
    repository.activityMapper = createActivityMapper();
    return repository;
  }

  /**
   * The club goal mapper and repository each get their own user-details instance. Both must
   * reflect the same signed-in user for the goals to match.
   */
  public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
    GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
    ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    interactor.resourceRetriever = resourceRetriever;
    ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
    ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
    clubGoalMapper.userDetails = createUserDetails();
    clubGoalRepository.mapper = clubGoalMapper;
    clubGoalRepository.userDetails = createUserDetails();
    interactor.clubGoalRepository = clubGoalRepository;
    interactor.clubFeatures = createClubFeatures();
    return interactor;
  }

  public final ScheduleRetrieveInteractor createScheduleRetrieveInteractor() {
    ScheduleRetrieveInteractor interactor = new ScheduleRetrieveInteractor();
    interactor.scheduleRequester = createScheduleRequester();
    return interactor;
  }

  @Override
  public final void injectSearchUsersActivity(SearchUsersActivity searchUsersActivity) {
    // This only checks that the search dependency is available. The value itself is not used by
    // this activity.
    Objects.requireNonNull(applicationComponent.searchUsersDependency(), "Cannot return null from a non-@Nullable component method");
    // Fails at once if the activity passed in is null. Otherwise the null would surface at the
    // first field assignment.
    Objects.requireNonNull(searchUsersActivity);
    SessionHandler sessionHandler = applicationComponent.sessionHandler();
    Objects.requireNonNull(sessionHandler, "Cannot return null from a non-@Nullable component method");
    searchUsersActivity.sessionHandler = sessionHandler;
    searchUsersActivity.ixreTixBus = new IxreTixBus();
    searchUsersActivity.userListBus = new UserListBus();
    searchUsersActivity.navigator = createNavigator();
  }

  @Override
  public final void injectProIntakeActivity(ProIntakeActivity proIntakeActivity) {
    ProIntakePresenter presenter = new ProIntakePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    presenter.proIabInteractor = createProIabInteractor();
    presenter.becomeProInteractor = createBecomeProInteractor();
    presenter.userDetails = createUserDetails();
    proIntakeActivity.presenter = presenter;
    proIntakeActivity.navigator = createNavigator();
    proIntakeActivity.goalRetrieveInteractor = createGoalRetrieveInteractor();
  }

  /**
   * The add-client interactor needs both a member requester and a coaches requester. The coaches
   * requester talks to its own coach API client.
   */
  public final AddCoachClientRemoteInteractor createAddCoachClientRemoteInteractor() {
    AddCoachClientRemoteInteractor interactor = new AddCoachClientRemoteInteractor();
    interactor.clubMemberRequester = createClubMemberRequester();
    ClubMemberCoachesRequester coachesRequester = new ClubMemberCoachesRequester();
    coachesRequester.coachApiClient = createCoachApiClient();
    interactor.clubMemberCoachesRequester = coachesRequester;
    interactor.mapper = new CoachClientMapper();
    interactor.coachClientDataMapper = createCoachClientDataMapper();
    return interactor;
  }

  public final GoogleFit createGoogleFit() {
    GoogleFit googleFit = new GoogleFit();
    googleFit.clubFeatures = createClubFeatures();
    googleFit.userDetails = createUserDetails();
    return googleFit;
  }

  public final ScheduleWorkout createScheduleWorkout() {
    ScheduleWorkout scheduleWorkout = new ScheduleWorkout();
    scheduleWorkout.activityDataMapper = createActivityDataMapper();
    scheduleWorkout.activityFactory = createActivityFactory();
    scheduleWorkout.planInstanceDataMapper = new PlanInstanceDataMapper();
    scheduleWorkout.planDefinitionRepository = createPlanDefinitionRepository();
    return scheduleWorkout;
  }

  @Override
  public final void injectScheduleWorkoutActivity(ScheduleWorkoutActivity scheduleWorkoutActivity) {
    scheduleWorkoutActivity.imageLoader = createImageLoader();
    ScheduleWorkoutPresenter presenter = new ScheduleWorkoutPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    // The navigator built here is discarded. The presenter is not given one by this method.
    createNavigator();
    presenter.userDetails = createUserDetails();
    // ScheduleWorkout and the presenter each build their own plan definition repository. They do
    // not share one.
    presenter.scheduleWorkout = createScheduleWorkout();
    presenter.planDefinitionRepository = createPlanDefinitionRepository();
    presenter.planInstanceRepository = createPlanInstanceRepository();
    presenter.analyticsInteractor = provideAnalyticsInteractor();
    scheduleWorkoutActivity.presenter = presenter;
    scheduleWorkoutActivity.dialogFactory = createDialogFactory();
    // The accent colour must be non-null, but this activity does not store it.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    scheduleWorkoutActivity.userDetails = createUserDetails();
  }

    /**
     * Builds the select-client presenter and its list model, then hands the presenter to the
     * activity. Both the model and the presenter get their own user-details object from separate
     * createUserDetails calls.
     */
    @Override
    public final void injectSelectCoachClientActivity(SelectCoachClientActivity activity) {
        SelectCoachClientPresenter presenter = new SelectCoachClientPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        CoachClientListModel model = new CoachClientListModel();
        model.repository = createCoachClientRepository();
        model.dataMapper = createCoachClientDataMapper();
        model.userDetails = createUserDetails();
        // The list model is fully filled in before it is attached, so the presenter never sees a
        // half-built model.
        presenter.clientListModel = model;
        presenter.selectInteractor = new CoachClientSelectInteractor();
        presenter.userDetails = createUserDetails();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // The activity field is set last, so the activity only ever sees a fully wired presenter.
        activity.presenter = presenter;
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
        interactor.userDetails = createUserDetails();
        interactor.clubFeatures = createClubFeatures();
        interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
        return interactor;
    }

    /**
     * Wires the Google Fit interactor together with a client and a mapper. The mapper needs the
     * length unit system and the velocity and distance units from the parent graph. If any of
     * these is missing, the check fails before the interactor is returned.
     */
    public final GoogleFitActivityInteractor provideGoogleFitActivityInteractor() {
        GoogleFitActivityInteractor interactor = new GoogleFitActivityInteractor();
        GoogleFitClient client = new GoogleFitClient();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        // The client takes the application context from the parent graph, not the activity, so it
        // is not tied to one screen's lifetime.
        client.applicationContext = context;
        interactor.googleFitClient = client;
        interactor.googleFit = createGoogleFit();
        GoogleFitActivityMapper mapper = new GoogleFitActivityMapper();
        mapper.distanceConverter = createDistanceConverter();
        LengthUnitSystem system = applicationComponent.lengthUnitSystem();
        Objects.requireNonNull(system, "Cannot return null from a non-@Nullable component method");
        mapper.lengthUnitSystem = system;
        VelocityUnit unit = applicationComponent.velocityUnit();
        Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
        mapper.velocityUnit = unit;
        DistanceUnit unit1 = applicationComponent.distanceUnit();
        Objects.requireNonNull(unit1, "Cannot return null from a non-@Nullable component method");
        mapper.distanceUnit = unit1;
        mapper.userDetails = createUserDetails();
        interactor.googleFitActivityMapper = mapper;
        interactor.permissionChecker = createPermissionChecker();
        interactor.activityDataMapper = createActivityDataMapper();
        // The mapper and the interactor each get their own user-details object.
        interactor.userDetails = createUserDetails();
        interactor.activityRepository = createActivityRepository();
        return interactor;
    }

    /**
     * The requester gets a new ApiClient and new parsers and mappers on each call. It keeps no
     * state shared with other requesters.
     */
    public final SocialUpdateRequester provideSocialUpdateRequester() {
        SocialUpdateRequester requester = new SocialUpdateRequester();
        requester.apiClient = provideApiClient();
        requester.socialUpdateApiResponseParser = new SocialUpdateApiResponseParser();
        requester.socialUpdateDetailApiResponseParser = new SocialUpdateDetailApiResponseParser();
        requester.socialUpdateMapper = new SocialUpdateMapper();
        requester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        requester.userCompactMapper = new UserCompactMapper();
        return requester;
    }

    /**
     * Field injection into the activity. No lifecycle is read here, so this one does not depend on
     * lifecycleProvider.
     */
    @Override
    public final void injectBecomeProPlatformActivity(BecomeProPlatformActivity activity) {
        activity.webPagePresenter = createWebPagePresenter();
        activity.externalActionHandler = createExternalActionHandler();
        activity.permissionRequester = createPermissionRequester();
        activity.keyboardHelper = new AdjustResizeKeyboardHelper();
        activity.navigator = createNavigator();
        activity.userDetails = createUserDetails();
        // The platform URL comes from the parent graph and must not be null, or injection fails at
        // this point.
        PlatformUrl url = applicationComponent.platformUrl();
        Objects.requireNonNull(url, "Cannot return null from a non-@Nullable component method");
        activity.platformUrl = url;
        activity.analyticsInteractor = provideAnalyticsInteractor();
        activity.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * Builds the coaching-access presenter. The activity's navigator and the presenter's navigator
     * come from two separate createNavigator calls.
     */
    @Override
    public final void injectCoachingAccessActivity(CoachingAccessActivity activity) {
        activity.navigator = createNavigator();
        CoachingAccessPresenter presenter = new CoachingAccessPresenter();
        // The lifecycle is read from the provider at inject time. See the note on
        // lifecycleProvider.
        presenter.lifecycle = lifecycleProvider.get();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        presenter.accentColor = color;
        presenter.preloader = createFitnessPreloader();
        presenter.emailAccessRequester = createEmailAccessRequester();
        // A new SyncBus is created here. Whether separate instances share any state is not visible
        // in this file.
        presenter.syncBus = new SyncBus();
        presenter.userDetails = createUserDetails();
        SessionHandler handler = applicationComponent.sessionHandler();
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
        presenter.sessionHandler = handler;
        presenter.googleSmartLockPresenter = provideGoogleSmartLockPresenter();
        presenter.syncWorkerManager = createSyncWorkerManager();
        presenter.navigator = createNavigator();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        // Builds a definition clean task with its own data mapper just for this presenter.
        ActivityDefinitionCleanTask task = new ActivityDefinitionCleanTask();
        task.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
        presenter.activityDefinitionCleanTask = task;
        // The presenter is attached only after all of its fields are set. The dialog factory and
        // user details are added to the activity afterwards.
        activity.presenter = presenter;
        activity.dialogFactory = createDialogFactory();
        activity.userDetails = createUserDetails();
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
     * A new presenter each call, bound to the current value of lifecycleProvider.
     */
    public final GoogleSmartLockPresenter provideGoogleSmartLockPresenter() {
        GoogleSmartLockPresenter presenter = new GoogleSmartLockPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        return presenter;
    }

    /**
     * Puts together club switching. Its club-member repository and its member interactor get
     * separate repository instances from two createClubMemberRepository calls.
     */
    public final SwitchClub provideSwitchClub() {
        SwitchClub club = new SwitchClub();
        club.clubFeatureRepository = createClubFeatureRepository();
        club.clubRepository = createClubRepository();
        CustomHomeScreenSettingsRepository repository = new CustomHomeScreenSettingsRepository();
        repository.mapper = new CustomHomeScreenSettingsMapper();
        club.customHomeScreenSettingsRepository = repository;
        // The club prefs mapper is taken from the parent graph as an interface type, not built
        // here, while ReplaceClubAppSettings further down builds a ClubPrefsDataMapper directly.
        IClubPrefsDataMapper mapper = applicationComponent.clubPrefsDataMapper();
        Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable component method");
        club.clubPrefsDataMapper = mapper;
        club.clubMemberRepository = createClubMemberRepository();
        club.analyticsInteractor = provideAnalyticsInteractor();
        ClubMemberInteractor interactor = new ClubMemberInteractor();
        interactor.clubMemberDataMapper = new ClubMemberDataMapper();
        interactor.clubMemberRepository = createClubMemberRepository();
        club.clubMemberInteractor = interactor;
        club.userDetails = createUserDetails();
        return club;
    }

    /**
     * Builds the followings presenter. The user-list bus and item mapper are new for each
     * injection.
     */
    @Override
    public final void injectUserFollowingsActivity(UserFollowingsActivity activity) {
        UserFollowingsPresenter presenter = new UserFollowingsPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = createNavigator();
        presenter.userListBus = new UserListBus();
        presenter.networkDetector = createNetworkDetector();
        presenter.userProfileRequester = createUserProfileRequester();
        presenter.userListItemMapper = new UserListItemMapper();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.followingsPresenter = presenter;
    }

    /**
     * Builds the address-edit presenter around a newly created edit interactor.
     */
    @Override
    public final void injectEditClientAddressActivity(EditClientAddressActivity activity) {
        EditClientAddressPresenter presenter = new EditClientAddressPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.interactor = createEditCoachClientInteractor();
        presenter.analyticsInteractor = provideAnalyticsInteractor();
        activity.presenter = presenter;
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
     * The GPS cardio interactor is built entirely from local create helpers and reads nothing from
     * the parent graph.
     */
    public final GpsCardioSessionInteractor provideGpsCardioSessionInteractor() {
        GpsCardioSessionInteractor interactor = new GpsCardioSessionInteractor();
        interactor.activityDataMapper = createActivityDataMapper();
        interactor.activityCalorieCalculator = createActivityCalorieCalculator();
        interactor.activityDefinitionRepository = createActivityDefinitionRepository();
        return interactor;
    }

    /**
     * Builds the coach club-switch graph: a coach-client sync, a member-permission sync and a club
     * sync, plus a separate SwitchClub from provideSwitchClub. Each sub-step gets its own
     * repositories and user-details objects, not shared ones.
     */
    public final SwitchClubCoach provideSwitchClubCoach() {
        SwitchClubCoach coach = new SwitchClubCoach();
        coach.userDetails = createUserDetails();
        coach.switchClub = provideSwitchClub();
        coach.syncBus = new SyncBus();
        // The coach-client sync is made of three sub-steps: send unsynced clients, send updated
        // clients, and download clients. Each has its own repository instance.
        CoachClientSyncTask task = new CoachClientSyncTask();
        task.userDetails = createUserDetails();
        SendUnsyncedCaltaDor clients = new SendUnsyncedCaltaDor();
        clients.repository = createCoachClientRepository();
        clients.requester = createCoachClientRequester();
        clients.userDetails = createUserDetails();
        clients.addRemoteInteractor = createAddCoachClientRemoteInteractor();
        task.sendUnsyncedCaltaDor = clients;
        SendUpdatedCaltaDor clients1 = new SendUpdatedCaltaDor();
        clients1.repository = createCoachClientRepository();
        clients1.requester = createClubMemberRequester();
        clients1.mapper = new CoachClientMapper();
        clients1.dataMapper = createCoachClientDataMapper();
        clients1.userDetails = createUserDetails();
        task.sendUpdatedCaltaDor = clients1;
        DownloadCaltaDor clients2 = new DownloadCaltaDor();
        clients2.requester = createCoachClientRequester();
        clients2.dataMapper = createCoachClientDataMapper();
        clients2.repository = createCoachClientRepository();
        clients2.userDetails = createUserDetails();
        task.downloadCaltaDor = clients2;
        coach.coachClientSyncTask = task;
        MemberPermissionsSyncTask task1 = new MemberPermissionsSyncTask();
        MemberPermissionsRequester requester = new MemberPermissionsRequester();
        requester.mapper = new MemberPermissionsMapper();
        requester.coachApiClient = createCoachApiClient();
        task1.requester = requester;
        task1.memberPermissionPrefsDataMapper = new MemberPermissionPrefsDataMapper();
        coach.memberPermissionsSyncTask = task1;
        // The club sync has a download-clubs step and a download-club-entities step (banners, app
        // settings, goals). They are attached to the task as the download-clubs step and the
        // download-club-entities step.
        ClubSyncTask task2 = new ClubSyncTask();
        DownloadClubs clubs = new DownloadClubs();
        IClubRequester requester1 = applicationComponent.clubRequester();
        Objects.requireNonNull(requester1, "Cannot return null from a non-@Nullable component method");
        clubs.clubRequester = requester1;
        ClubDataMapper mapper = new ClubDataMapper();
        IClubPrefsDataMapper mapper1 = applicationComponent.clubPrefsDataMapper();
        Objects.requireNonNull(mapper1, "Cannot return null from a non-@Nullable component method");
        mapper.clubPrefsDataMapper = mapper1;
        // This only enforces that the platform URL is not null. The value is not stored. If this
        // line is removed, a null URL would no longer stop this method.
        Objects.requireNonNull(applicationComponent.platformUrl(), "Cannot return null from a non-@Nullable component method");
        // The returned image loader is not kept. Only the side effects of createImageLoader, if
        // any, remain.
        createImageLoader();
        clubs.clubDataMapper = mapper;
        clubs.clubFeatureDataMapper = new ClubFeatureDataMapper();
        clubs.clubSubscribedContentDataMapper = new ClubSubscribedContentDataMapper();
        clubs.userDetails = createUserDetails();
        task2.downloadClubs = clubs;
        DownloadClubEntities entities = new DownloadClubEntities();
        ClubBannerSyncTask task3 = new ClubBannerSyncTask();
        BannerRequester requester2 = new BannerRequester();
        requester2.apiClient = provideApiClient();
        requester2.apiResponseParser = new BannerApiResponseParser();
        requester2.mapper = new BannerMapper();
        task3.requester = requester2;
        task3.bannerDataMapper = new BannerDataMapper();
        entities.clubBannerSyncTask = task3;
        ClubAppSettingsSyncTask task4 = new ClubAppSettingsSyncTask();
        task4.clubRepository = createClubRepository();
        task4.requester = createClubAppSettingsRequester();
        ReplaceClubAppSettings settings = new ReplaceClubAppSettings();
        // This result is also discarded. The requester actually used is the one created for task4
        // two lines above.
        createClubAppSettingsRequester();
        settings.customHomeScreenSettingsDataMapper = new CustomHomeScreenSettingsDataMapper();
        settings.navigationItemDataMapper = new NavigationItemDataMapper();
        settings.clubPrefsDataMapper = new ClubPrefsDataMapper();
        task4.replaceClubAppSettings = settings;
        entities.clubAppSettingsSyncTask = task4;
        ClubGoalSyncTask task5 = new ClubGoalSyncTask();
        task5.dataMapper = new ClubGoalDataMapper();
        ClubGoalRequester requester4 = new ClubGoalRequester();
        requester4.apiClient = provideApiClient();
        requester4.apiResponseParser = new ClubGoalApiResponseParser();
        ClubGoalMapper mapper2 = new ClubGoalMapper();
        mapper2.userDetails = createUserDetails();
        requester4.mapper = mapper2;
        requester4.userDetails = createUserDetails();
        task5.requester = requester4;
        task5.userDetails = createUserDetails();
        entities.clubGoalSyncTask = task5;
        entities.clubFeatures = createClubFeatures();
        entities.userDetails = createUserDetails();
        task2.downloadClubEntities = entities;
        task2.clubRepository = createClubRepository();
        task2.syncBus = new SyncBus();
        task2.userDetails = createUserDetails();
        coach.clubSyncTask = task2;
        coach.syncWorkerManager = createSyncWorkerManager();
        return coach;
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
     * Holds the modules and the parent component for building this component. No build or
     * validation logic is shown here, so these fields are only plain holders.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppActivityModule appActivityModule;

        public FitnessLibraryNavigationModule fitnessLibraryNavigationModule;

        public ApplicationComponent applicationComponent;

        public Builder appActivityModule(AppActivityModule appActivityModule) {
            this.appActivityModule = Preconditions.checkNotNull(appActivityModule);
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

        public FitnessActivityComponent build() {
            Preconditions.checkBuilderRequirement(appActivityModule, AppActivityModule.class);
            if (fitnessLibraryNavigationModule == null) {
                this.fitnessLibraryNavigationModule = new FitnessLibraryNavigationModule();
            }
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerFitnessActivityComponent(appActivityModule, fitnessLibraryNavigationModule, applicationComponent);
        }
    }

  // Helpers the injection methods above call; each builds its object from this component's
  // providers like the other create methods (written when the split component was merged).
  public final velrato.android.common.data.api.RetrofitApiClient createRetrofitApiClient() {
    return retrofitApiClient();
  }

  public final velrato.android.common.presentation.widget.dialog.DialogFactory createDialogFactory() {
    return dialogFactory();
  }

  public final velrato.android.common.domain.conversion.DurationFormatter createDurationFormatter() {
    return durationFormatter();
  }

  public final velrato.android.activity_core.domain.model.activity.ActivityFactory createActivityFactory() {
    return activityFactory();
  }

  public final velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor createActivityEditableDataSaveInteractor() {
    return activityEditableDataSaveInteractor();
  }

  public final velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer createActivityAudioPlayer() {
    return activityAudioPlayer();
  }

  public final velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository createActivityInfoRepository() {
    return activityInfoRepository();
  }

  public final velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor createActivityInfoInteractor() {
    return activityInfoInteractor();
  }

  public final velrato.android.common.presentation.navigation.ExternalActionHandler createExternalActionHandler() {
    return externalActionHandler();
  }

  public final velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator createActivityCalorieCalculator() {
    return activityCalorieCalculator();
  }

  public final velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository createActivityDefinitionRepository() {
    return activityDefinitionRepository();
  }

  public final velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor createCopyActivitiesInteractor() {
    return copyActivitiesInteractor();
  }

  public final velrato.android.aldeno.presentation.navigation.DeeplinkHandler createDeeplinkHandler() {
    return deeplinkHandler();
  }

  public final velrato.android.aldeno.data.notification.reminder.ReminderNotificationController createReminderNotificationController() {
    return reminderNotificationController();
  }

  public final velrato.android.common.domain.conversion.DistanceConverter createDistanceConverter() {
    return distanceConverter();
  }

  public final velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter createProgressTrackerDetailPresenter() {
    return progressTrackerDetailPresenter();
  }

  public final velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository createPlanDefinitionRepository() {
    return planDefinitionRepository();
  }

  public final velrato.android.aldeno.presentation.screen.coach.client.edit.model.EditCoachClientInteractor createEditCoachClientInteractor() {
    return editCoachClientInteractor();
  }

  public final velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository createActivityBrowserItemRepository() {
    return activityBrowserItemRepository();
  }

  public final velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter createProgressLoggingPresenter() {
    return progressLoggingPresenter();
  }

  public final velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory createPlanDefinitionFactory() {
    return planDefinitionFactory();
  }

  public final velrato.android.common.data.api.ApiClient createApiClient() {
    return provideApiClient();
  }

  public final velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper createActivityBrowserResultSimpleHelper() {
    return activityBrowserResultSimpleHelper();
  }

  public final velrato.android.common.domain.access.email.EmailAccessRequester createEmailAccessRequester() {
    return emailAccessRequester();
  }

  public final velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper createPlanDefinitionMapper() {
    return planDefinitionMapper();
  }

  public final velrato.android.activity_core.domain.db.activity.ActivityDataMapper activityDataMapper() {
    return createActivityDataMapper();
  }

  public final velrato.android.common.domain.UserDetails userDetails() {
    return createUserDetails();
  }

  public final velrato.android.common.domain.model.goal.GoalRetrieveInteractor goalRetrieveInteractor() {
    return createGoalRetrieveInteractor();
  }

  public final velrato.android.aldeno.presentation.screen.onboarding.presenter.OnboardingPresenter onboardingPresenter() {
    return createOnboardingPresenter();
  }

  public final velrato.android.aldeno.presentation.navigation.Navigator navigator() {
    return createNavigator();
  }

  public final velrato.android.aldeno.presentation.navigation.FoodAppNavigator foodAppNavigator() {
    return createFoodAppNavigator();
  }

  public final velrato.android.common.domain.model.club.ClubFeatures clubFeatures() {
    return createClubFeatures();
  }

  public final velrato.android.common.domain.db.club.ClubRepository clubRepository() {
    return createClubRepository();
  }

  public final velrato.android.activity_core.domain.model.activity.ActivityMapper activityMapper() {
    return createActivityMapper();
  }

  public final velrato.android.activity_core.domain.db.activity.ActivityRepository activityRepository() {
    return createActivityRepository();
  }

  public final velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository clubSubscribedContentRepository() {
    return createClubSubscribedContentRepository();
  }

  public final velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor trainingSettingsDisplayDensityInteractor() {
    return createTrainingSettingsDisplayDensityInteractor();
  }

  public final velrato.android.aldeno.presentation.screen.home.overview.model.NavigationFabInteractor navigationFabInteractor() {
    return createNavigationFabInteractor();
  }

  public final velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor activityMultipleSaveInteractor() {
    return createActivityMultipleSaveInteractor();
  }

  public final velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor activityListItemLinkInteractor() {
    return createActivityListItemLinkInteractor();
  }

  public final velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemInteractor diaryItemInteractor() {
    return createDiaryItemInteractor();
  }

  public final velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor proIabInteractor() {
    return createProIabInteractor();
  }

  public final velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper planDefinitionDataMapper() {
    return createPlanDefinitionDataMapper();
  }

  public final velrato.android.aldeno.presentation.screen.scanner.result.QrScannerResultHandler createQrScannerResultHandler() {
    return qrScannerResultHandler();
  }

  public final velrato.android.features.habits.domain.HabitInteractor habitInteractor() {
    return createHabitInteractor();
  }

  public final velrato.android.common.data.analytics.AnalyticsInteractor analyticsInteractor() {
    return provideAnalyticsInteractor();
  }

  public final velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository bodyMetricDefinitionRepository() {
    return createBodyMetricDefinitionRepository();
  }

  public final velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository bodyMetricRepository() {
    return createBodyMetricRepository();
  }

  public final velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper bodyMetricDataMapper() {
    return createBodyMetricDataMapper();
  }

  public final velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper bodyMetricMapper() {
    return createBodyMetricMapper();
  }

  public final velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter() {
    return createBodyMetricUnitSystemConverter();
  }

  public final velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor clubSwitcherRetrieveInteractor() {
    return createClubSwitcherRetrieveInteractor();
  }

  public final velrato.android.aldeno.domain.coach.SwitchClubCoach switchClubCoach() {
    return provideSwitchClubCoach();
  }

  public final velrato.android.common.data.network.NetworkDetector networkDetector() {
    return createNetworkDetector();
  }

  public final velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherAdapter clubSwitcherAdapter() {
    return createClubSwitcherAdapter();
  }

  public final velrato.android.common.domain.url.AutologinUrlGenerator autologinUrlGenerator() {
    return createAutologinUrlGenerator();
  }

  public final velrato.android.coaching.domain.db.client.CoachClientRepository coachClientRepository() {
    return createCoachClientRepository();
  }

  public final velrato.android.coaching.domain.db.client.CoachClientDataMapper coachClientDataMapper() {
    return createCoachClientDataMapper();
  }

  public final velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory bodyMetricFactory() {
    return createBodyMetricFactory();
  }

  public final velrato.android.common.data.api.ApiClient apiClient() {
    return provideApiClient();
  }

  public final velrato.android.common.presentation.image.loader.ImageLoader imageLoader() {
    return createImageLoader();
  }

  public final velrato.android.common.domain.api.user.requester.UserRequester userRequester() {
    return createUserRequester();
  }

  public final velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor diaryEventItemInteractor() {
    return createDiaryEventItemInteractor();
  }

  public final velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository clubFeatureRepository() {
    return createClubFeatureRepository();
  }

  public final velrato.android.aldeno.presentation.screen.cma.customaccess.CmaCustomAccessPresenter cmaCustomAccessPresenter() {
    return createCmaCustomAccessPresenter();
  }

  public final velrato.android.common.data.api.UserCredentialsProvider userCredentialsProvider() {
    return createUserCredentialsProvider();
  }

  public final velrato.android.common.data.api.MonolithRetrofitFactory monolithRetrofitFactory() {
    return createMonolithRetrofitFactory();
  }

  public final velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo zallaFenGo() {
    return createZallaFenGo();
  }

  public final velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoController zallaFenGoController() {
    return createZallaFenGoController();
  }

  public final velrato.android.common.presentation.permission.PermissionChecker permissionChecker() {
    return createPermissionChecker();
  }

  public final velrato.android.common.presentation.permission.PermissionRequester permissionRequester() {
    return createPermissionRequester();
  }

  public final velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository createPlanInstanceRepository() {
    return planInstanceRepository();
  }

  public final IProNavigator proNavigator() {
    return getProNavigator();
  }

  public final ZallaFenOnyxMeasurementResponseDecoder zallaFenOnyxMeasurementResponseDecoder() {
    return createZallaFenOnyxMeasurementResponseDecoder();
  }

  @Override
  public final void injectQrCodeGeneratorActivity(QrCodeGeneratorActivity activity) {
    inject(activity);
  }

  @Override
  public final void injectProPricingActivity(ProPricingActivity activity) {
    inject(activity);
  }

  @Override
  public final void inject(ActivityBrowserActivity activity) {
    injectActivityBrowser(activity);
  }

  @Override
  public final void inject(ActivityNotesActivity activity) {
    injectActivityNotesActivity(activity);
  }

  @Override
  public final void inject(GpsTrackerActivity activity) {
    injectGpsTrackerActivity(activity);
  }

  @Override
  public final void inject(StrengthActivityEditorActivity activity) {
    injectStrengthActivityEditorActivity(activity);
  }
}
