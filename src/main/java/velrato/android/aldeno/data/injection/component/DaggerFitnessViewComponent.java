package velrato.android.aldeno.data.injection.component;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.activity_core.domain.db.plandefinition.UnusedPlanDefinitionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideProNavigatorFactory;
import velrato.android.aldeno.data.injection.module.FitnessLibraryNavigationModule_ProvideProgressNavigatorFactory;
import velrato.android.aldeno.data.injection.module.FitnessProgressModule;
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester;
import velrato.android.aldeno.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.aldeno.domain.api.challenge.response.ChallengeRankingApiResponseParser;
import velrato.android.aldeno.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.aldeno.domain.api.nutrition.history.requester.NutritionHistoryRequester;
import velrato.android.aldeno.domain.api.nutrition.history.response.NutritionHistoryItemApiResponseParser;
import velrato.android.aldeno.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleApiResponseParser;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventApiResponseParser;
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.aldeno.domain.db.notification.NotificationDataMapper;
import velrato.android.aldeno.domain.db.notification.NotificationRepository;
import velrato.android.aldeno.domain.model.challenge.ChallengeMapper;
import velrato.android.aldeno.domain.model.challengeranking.ChallengeRankingMapper;
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit;
import velrato.android.aldeno.domain.model.notification.NotificationMapper;
import velrato.android.aldeno.domain.model.schedule.ScheduleEventMapper;
import velrato.android.aldeno.domain.reporting.BlockUserInteractor;
import velrato.android.aldeno.domain.reporting.ReportPresenter;
import velrato.android.aldeno.presentation.adapter.clientlist.view.CoachClientListAdapter;
import velrato.android.aldeno.presentation.adapter.workoutcompact.CreateWorkoutDelegateAdapter;
import velrato.android.aldeno.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder;
import velrato.android.aldeno.presentation.navigation.DeeplinkBus;
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler;
import velrato.android.aldeno.presentation.navigation.FoodAppNavigator;
import velrato.android.aldeno.presentation.navigation.Navigator;
import velrato.android.aldeno.presentation.screen.activity.editor.view.CardioEditorView;
import velrato.android.aldeno.presentation.screen.activity.editor.view.StrengthEditorView;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder;
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardUserItemViewHolder;
import velrato.android.aldeno.presentation.screen.challenge.overview.grid.ChallengeViewHolder;
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactCard;
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactItemPresenter;
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubNameHeader;
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationItemPresenter;
import velrato.android.aldeno.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursCard;
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubDetailServiceItemViewHolder;
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus;
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListItemViewHolder;
import velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog.PrideRelSearchServiceItemViewHolder;
import velrato.android.aldeno.presentation.screen.coach.client.account.model.CoachClientDisconnectInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.account.view.ClientInfoCard;
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.model.IntakeModel;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.IntakeCard;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.aldeno.presentation.screen.coach.client.goal.CoachClientGoalInteractor;
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter;
import velrato.android.aldeno.presentation.screen.coach.client.select.view.selectedclientlist.SelectedCoachClientAdapter;
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus;
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view.CoachOverviewAdapter;
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model.ZallaFenConnectionOverviewModel;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayEventDelegateAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayExternalActivitiesDelegateAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayHeaderDelegateAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDaySingleActivitiesDelegateAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayStepsDelegateAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayVideoWorkoutDelegateAdapter;
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayWorkoutDelegateAdapter;
import velrato.android.aldeno.presentation.screen.group.detail.GroupDetailBus;
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailHeaderItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.group.overview.GroupOverviewBus;
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewItemViewHolder;
import velrato.android.aldeno.presentation.screen.home.community.HomeCommunityBus;
import velrato.android.aldeno.presentation.screen.home.community.view.compose.presenter.CommunityComposeItemPresenter;
import velrato.android.aldeno.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.GroupCardGroupItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.GroupCardMoreItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenItemBannerDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenItemHeaderDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenItemTileDelegateAdapter;
import velrato.android.aldeno.presentation.screen.home.me.view.club.AccountClubView;
import velrato.android.aldeno.presentation.screen.home.me.view.club.AccountClubViewPresenter;
import velrato.android.aldeno.presentation.screen.home.me.view.devices.DevicesConnectionsWidget;
import velrato.android.aldeno.presentation.screen.home.me.view.devices.DevicesConnectionsWidgetPresenter;
import velrato.android.aldeno.presentation.screen.home.me.view.pro.ProPromotionCard;
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus;
import velrato.android.aldeno.presentation.screen.ixretix._page.group.SearchGroupsBus;
import velrato.android.aldeno.presentation.screen.ixretix._page.group.view.SearchGroupsItemAdapter;
import velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.presenter.NotificationItemPresenter;
import velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.view.NotificationItemViewHolder;
import velrato.android.aldeno.presentation.screen.onboarding.level.view.StepSlider;
import velrato.android.aldeno.presentation.screen.onboarding.pro.view.ProSubscriptionCard;
import velrato.android.aldeno.presentation.screen.profile.UserProfileBus;
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileFollowInteractor;
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileLikeInteractor;
import velrato.android.aldeno.presentation.screen.profile.view.header.presenter.HomeMeHeaderPresenter;
import velrato.android.aldeno.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter;
import velrato.android.aldeno.presentation.screen.profile.view.header.view.HomeMeHeaderView;
import velrato.android.aldeno.presentation.screen.profile.view.header.view.UserProfileHeaderItemViewHolder;
import velrato.android.aldeno.presentation.screen.profile.view.header.view.UserProfileHeaderView;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper;
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper;
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleEventItemViewHolder;
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchHeaderItemViewHolder;
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchResultItemViewHolder;
import velrato.android.aldeno.presentation.screen.streamitem.detail.StreamItemDetailBus;
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailCommentItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.userlist.UserListBus;
import velrato.android.aldeno.presentation.screen.userlist.view.UserListItemViewHolder;
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.aldeno.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter;
import velrato.android.aldeno.presentation.screen.workout.editor.WorkoutEditorBus;
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorAddDayItemViewHolder;
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorDayItemViewHolder;
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorImagesAdapter;
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItemRepository;
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryModel;
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder;
import velrato.android.aldeno.presentation.screen.zallafen.JStyleSyncingDialog;
import velrato.android.aldeno.presentation.widget.activity.explore.model.ActivitiesExploreItemInteractor;
import velrato.android.aldeno.presentation.widget.activity.explore.presenter.ActivitiesExploreCardPresenter;
import velrato.android.aldeno.presentation.widget.activity.explore.view.ActivitiesExploreCard;
import velrato.android.aldeno.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalPresenter;
import velrato.android.aldeno.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView;
import velrato.android.aldeno.presentation.widget.calendar.model.CalendarWidgetInteractor;
import velrato.android.aldeno.presentation.widget.calendar.presenter.CalendarWidgetPresenter;
import velrato.android.aldeno.presentation.widget.calendar.view.CalendarWidget;
import velrato.android.aldeno.presentation.widget.card.accountnavigation.presenter.AccountNavigationCardPresenter;
import velrato.android.aldeno.presentation.widget.card.accountnavigation.view.AccountNavigationCard;
import velrato.android.aldeno.presentation.widget.card.achievement.AchievementCardBus;
import velrato.android.aldeno.presentation.widget.card.achievement.presenter.AchievementCardPresenter;
import velrato.android.aldeno.presentation.widget.card.achievement.view.AchievementCard;
import velrato.android.aldeno.presentation.widget.card.achievement.view.AchievementCardItemView;
import velrato.android.aldeno.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor;
import velrato.android.aldeno.presentation.widget.card.bodycomposition.presenter.BodyCompositionCardPresenter;
import velrato.android.aldeno.presentation.widget.card.bodycomposition.view.BodyCompositionCard;
import velrato.android.aldeno.presentation.widget.card.challenge.model.ChallengeCardModel;
import velrato.android.aldeno.presentation.widget.card.challenge.presenter.ChallengeCardPresenter;
import velrato.android.aldeno.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.aldeno.presentation.widget.card.challenge.view.ChallengeItemView;
import velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.presenter.CoachUserProfilePresenter;
import velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateClientBus;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateCoachClientCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.presenter.ActivityLibraryCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard;
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.model.WorkoutsCardRetrieveInteractor;
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.presenter.WorkoutsLibraryCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard;
import velrato.android.aldeno.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.contactinfo.view.CoachContactInfoCard;
import velrato.android.aldeno.presentation.widget.card.coach.disconnectclient.presenter.DisconnectClientCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard;
import velrato.android.aldeno.presentation.widget.card.coach.product.ClubMemberProductCard;
import velrato.android.aldeno.presentation.widget.card.coach.product.ClubMemberProductCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.profileheader.presenter.WelriNexHeaderCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coach.profileheader.view.WelriNexHeaderCard;
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard;
import velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectDisconnectWithCoachCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.view.ConnectDisconnectWithCoachCard;
import velrato.android.aldeno.presentation.widget.card.coachfinder.products.presenter.CoachProductsCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coachfinder.products.view.CoachProductsCard;
import velrato.android.aldeno.presentation.widget.card.coachfinder.skills.presenter.CoachSkillsCardPresenter;
import velrato.android.aldeno.presentation.widget.card.coachfinder.skills.view.CoachSkillsCard;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanMapper;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanModel;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanPresenter;
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;
import velrato.android.aldeno.presentation.widget.card.explore.challenge.ChallengeExploreItemInteractor;
import velrato.android.aldeno.presentation.widget.card.explore.challenge.presenter.ChallengeExploreCardPresenter;
import velrato.android.aldeno.presentation.widget.card.explore.challenge.view.ChallengeExploreCard;
import velrato.android.aldeno.presentation.widget.card.explore.event.model.EventExploreItemInteractor;
import velrato.android.aldeno.presentation.widget.card.explore.event.presenter.EventExploreCardPresenter;
import velrato.android.aldeno.presentation.widget.card.explore.event.view.EventExploreCard;
import velrato.android.aldeno.presentation.widget.card.explore.event.view.EventExploreCardAdapter;
import velrato.android.aldeno.presentation.widget.card.explore.mindvibe.MindvibeCard;
import velrato.android.aldeno.presentation.widget.card.fitnessapp.presenter.FitnessAppCardPresenter;
import velrato.android.aldeno.presentation.widget.card.fitnessapp.view.FitnessAppCard;
import velrato.android.aldeno.presentation.widget.card.group.JoinedGroupsCard;
import velrato.android.aldeno.presentation.widget.card.history.HistoryCardBus;
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardMapper;
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardModel;
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardRepository;
import velrato.android.aldeno.presentation.widget.card.history.presenter.HistoryCardPresenter;
import velrato.android.aldeno.presentation.widget.card.history.view.HistoryCard;
import velrato.android.aldeno.presentation.widget.card.history.view.HistoryCardItemView;
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryRetrieveInteractor;
import velrato.android.aldeno.presentation.widget.card.nutrition.history.presenter.NutritionHistoryCardPresenter;
import velrato.android.aldeno.presentation.widget.card.nutrition.history.view.NutritionHistoryCard;
import velrato.android.aldeno.presentation.widget.card.nutrition.history.view.NutritionHistoryItemView;
import velrato.android.aldeno.presentation.widget.card.nutrition.plan.presenter.NutritionPlanCardPresenter;
import velrato.android.aldeno.presentation.widget.card.nutrition.plan.view.NutritionPlanCard;
import velrato.android.aldeno.presentation.widget.card.productscard.presenter.HomeMeProductsCardPresenter;
import velrato.android.aldeno.presentation.widget.card.productscard.view.HomeMeProductsCard;
import velrato.android.aldeno.presentation.widget.card.progress.FitnessProgressCardBottomBarPresenter;
import velrato.android.aldeno.presentation.widget.card.statistics.model.StatisticsCardRetrieveInteractor;
import velrato.android.aldeno.presentation.widget.card.statistics.presenter.StatisticsCardPresenter;
import velrato.android.aldeno.presentation.widget.card.statistics.view.StatisticsCard;
import velrato.android.aldeno.presentation.widget.chip.BrandAwareOutlinedChip;
import velrato.android.aldeno.presentation.widget.coachselection.MyCoachSelectorView;
import velrato.android.aldeno.presentation.widget.dialog.EditMaxHeartRateDialog;
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.OnyxSeDeviceScannerDialog;
import velrato.android.aldeno.presentation.widget.discoverworkouts.model.DiscoverWorkoutsInteractor;
import velrato.android.aldeno.presentation.widget.discoverworkouts.presenter.WorkoutsCardPresenter;
import velrato.android.aldeno.presentation.widget.discoverworkouts.view.WorkoutsCard;
import velrato.android.aldeno.presentation.widget.explore.vod.model.VideoWorkoutExploreInteractor;
import velrato.android.aldeno.presentation.widget.explore.vod.presenter.VideoWorkoutExplorePresenter;
import velrato.android.aldeno.presentation.widget.explore.vod.view.VideoWorkoutExploreWidget;
import velrato.android.aldeno.presentation.widget.navigationfab.BrandAwareNavigationFab;
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationFabItemHolder;
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationItemView;
import velrato.android.aldeno.presentation.widget.progressindicator.BrandAwareStepsProgressIndicator;
import velrato.android.aldeno.presentation.widget.settings.SettingsNavigationView;
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamItemDefaultDelegateAdapter;
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model.StreamItemLikeInteractor;
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor;
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.presenter.StreamItemBasePresenter;
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder;
import velrato.android.aldeno.presentation.widget.weekpager.WeekPagerDayView;
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryBus;
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryInteractor;
import velrato.android.aldeno.presentation.widget.weekschedule.presenter.WeekScheduleWidgetPresenter;
import velrato.android.aldeno.presentation.widget.weekschedule.view.WeekDiaryWidget;
import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester;
import velrato.android.coaching.domain.api.welrinex.requester.WelriNexRequester;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.coaching.domain.model.welrinex.WelriNexMapper;
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientBottomBar;
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientBottomBarPresenter;
import velrato.android.coaching.presentation.widget.bottombar.CoachSelectedClientImage;
import velrato.android.coaching.presentation.widget.fab.CoachSelectedClientImagePresenter;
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
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.groupmember.requester.GroupMembersRequester;
import velrato.android.common.domain.api.message.requester.MessageRequester;
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester;
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponseParser;
import velrato.android.common.domain.asset.VideoClient;
import velrato.android.common.domain.asset.requester.VideoRequester;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.branding.PrimaryDarkColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.db.foodplan.FoodPlanRepository;
import velrato.android.common.domain.ibanvalidation.IbanValidationRequester;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.foodplan.FoodPlanMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.message.MessageMapper;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesContextFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.color.ColorFilterFactory;
import velrato.android.common.presentation.dialog.UserHeightDialogFragment;
import velrato.android.common.presentation.dialog.UserWeightDialogFragment;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentAdapter;
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton;
import velrato.android.common.presentation.widget.card.base.ActionCard;
import velrato.android.common.presentation.widget.card.base.BaseCardView;
import velrato.android.common.presentation.widget.card.base.DoubleButtonActionCard;
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.presentation.widget.chip.BrandAwareChip;
import velrato.android.common.presentation.widget.circle.BrandAwareCircle;
import velrato.android.common.presentation.widget.circle.BrandAwareCircledCharacter;
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget;
import velrato.android.common.presentation.widget.dayselector.DaySelectorWidget;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.base.BrandAwareBaseDialog;
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter_MembersInjector;
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.common.presentation.widget.fab.BrandAwareFab;
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton;
import velrato.android.common.presentation.widget.graph.ChartYAxisDurationFormatter;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.picker.base.BrandAwareNumberPicker;
import velrato.android.common.presentation.widget.radio.BrandAwareRadioButtonView;
import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.common.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.presentation.widget.text.BrandAwareTextView;
import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption;
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.features.achievements.domain.db.AchievementDataMapper;
import velrato.android.features.achievements.domain.db.AchievementRepository;
import velrato.android.features.achievements.domain.model.achievement.AchievementMapper;
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.features.achievements.presentation.AchievementBus;
import velrato.android.features.achievements.presentation.view.AchievementViewHolder;
import velrato.android.features.achievements.presentation.widget.AchievementBadge;
import velrato.android.features.achievements.presentation.widget.AchievementDialog;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository;
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog;
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog;
import velrato.android.features.habits.presentation.navigation.NavigatorHabits;
import velrato.android.features.habits.presentation.widget.habitplanoverview.presenter.HabitPlanOverviewWidgetPresenter;
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView;
import velrato.android.features.heartrate.presentation.widget.HeartRateZoneInfoBottomSheetContent;
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton;
import velrato.android.features.heartrate.presentation.widget.fitzonepromotion.FitzonePromotionView;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItemDelegateAdapter;
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItemDelegateAdapter;
import velrato.android.features.progress.presentation.widget.card.model.ProgressCardModel;
import velrato.android.features.progress.presentation.widget.card.presenter.ProgressCardPresenter;
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard;
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper;
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder;
import velrato.android.features.vod.presentation.widget.videocollection.presenter.VideoWorkoutCollectionPresenter;
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget;
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateInteractor;
import velrato.android.features.zallafen.domain.model.ZallaFenBondInteractor;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoCommandFactory;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoController;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoHeartRateController;
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxController;
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxSeController;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus;
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe;
import velrato.android.features.zallafen.domain.model.onyx.request.write.UserProfilePacketFactory;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseController;
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseHeartRateController;
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent;
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.ActivityNoteCardPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNoteCard;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor;
import velrato.android.ui.activity.presentation.screen.training.summary.view.GpsPathMapView;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataPresenter;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonDelegateAdapter;
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model.MuscleGroupsUsedInteractor;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsUsedPresenter;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.ui.activity.presentation.widget.dialog.ActivityUIDialogFactory;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateLineGraph;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder;
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalUriRetrieveInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalVideoDownloadInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView;

import java.util.Objects;

/**
 * Final implementation of FitnessViewComponent. Callers reach it through the interface's inject
 * methods, and also through the public create, get and provide helpers, which any holder of the
 * concrete instance may call to get a freshly built collaborator.
 */
@DaggerGenerated
public final class DaggerFitnessViewComponent implements FitnessViewComponent {
    /**
     * Parent source of app-wide values: colors, contexts, resource retriever, units, package
     * manager, platform URL and soft keyboard controller. Every read from it is paired with a null
     * check that throws NullPointerException with the same fixed message, so a null anywhere in
     * the parent surfaces as that message.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Passed to the static ViewModule_Provides factories to obtain the Lifecycle, Activity,
     * AppCompatActivity and Context of the screen that hosts the targets. Whether repeated calls
     * give one shared object is decided by those factories, not here.
     */
    public final ViewModule viewModule;
    /**
     * Handed to the coach-navigator factory in injectImage and injectBottomBar. The constructor
     * stores this same object in navigationModule and libraryNavigationModule as well.
     */
    public final FitnessLibraryNavigationModule fitnessLibraryNavigationModule;
    /**
     * Read only in injectProgressCard, where it is null-checked after the bottom bar presenter has
     * been built.
     */
    public final FitnessProgressModule fitnessProgressModule;

    /**
     * Stores the four inputs without any checks. Builder.build is the path that guarantees
     * viewModule and applicationComponent are non-null and fills in default fitness modules. A
     * direct call with nulls therefore defers the failure to the first inject method that uses the
     * null field.
     */
    public DaggerFitnessViewComponent(ViewModule viewModule, FitnessProgressModule fitnessProgressModule,
            FitnessLibraryNavigationModule fitnessLibraryNavigationModule,
            ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.viewModule = viewModule;
        this.fitnessLibraryNavigationModule = fitnessLibraryNavigationModule;
        // navigationModule and libraryNavigationModule are declared much further down, but as
        // final fields they must be assigned in the constructor. After these lines all three
        // navigation-module fields point at one FitnessLibraryNavigationModule.
        this.navigationModule = fitnessLibraryNavigationModule;
        this.libraryNavigationModule = fitnessLibraryNavigationModule;
        this.fitnessProgressModule = fitnessProgressModule;
    }

    /**
     * Wires card → presenter → NutritionHistoryRetrieveInteractor → NutritionHistoryRequester, and
     * the requester holds a fresh ApiClient plus an item response parser. The presenter also gets
     * a date formatter, a food app navigator and user details. The card gets its own user details
     * and club features.
     */
    @Override
    public final void injectNutritionHistoryCard(NutritionHistoryCard card) {
        AccentColor color = applicationComponent.accentColor();
        // This is the first thing that can fail. A null accent color throws here, before any field
        // of the card is touched.
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        NutritionHistoryCardPresenter presenter = new NutritionHistoryCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        NutritionHistoryRetrieveInteractor interactor = new NutritionHistoryRetrieveInteractor();
        NutritionHistoryRequester requester = new NutritionHistoryRequester();
        requester.apiClient = createApiClient();
        requester.responseParser = new NutritionHistoryItemApiResponseParser();
        interactor.requester = requester;
        interactor.userDetails = getUserDetails();
        presenter.retrieveInteractor = interactor;
        presenter.dateFormatter = new DateFormatter();
        // provideFoodAppNavigator pulls in its own ExternalActionHandler, DialogFactory, Navigator
        // and BecomeProController. This one assignment therefore builds a much larger subtree than
        // the rest of the method.
        presenter.navigator = provideFoodAppNavigator();
        // The presenter's user details, the interactor's and the card's are three separate
        // UserDetails objects, because each getUserDetails call constructs a new one from the
        // application context and resource retriever.
        presenter.mUserDetails = getUserDetails();
        card.presenter = presenter;
        card.mUserDetails = getUserDetails();
        // createClubFeatures creates one more UserDetails inside the ClubFeatures. That makes four
        // UserDetails made directly by this method, besides those made inside the food app
        // navigator.
        card.mClubFeatures = createClubFeatures();
    }

    /**
     * Only the presenter's lifecycle, resource retriever and bus are filled. The card itself gets
     * just its accent color and presenter.
     */
    @Override
    public final void injectCoachProductsCard(CoachProductsCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        // This presenter gets a new CoachDetailsBus of its own, and so does the one in
        // injectWelriNexHeaderCard.
        CoachProductsCardPresenter presenter = new CoachProductsCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        // Read from the parent after the card's accent color was already assigned. A null here
        // leaves the card with a color but no presenter.
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        presenter.coachDetailsBus = new CoachDetailsBus();
        card.presenter = presenter;
    }

    /**
     * Fills the account navigation card with a presenter, a DialogFactory and a feedback options
     * presenter. The presenter reaches WelriNex data through a WelriNexRequester, which talks
     * through a CoachApiClient backed by the monolith Retrofit factory.
     */
    @Override
    public final void injectAccountNavigationCard(AccountNavigationCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        AccountNavigationCardPresenter presenter = new AccountNavigationCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.mUserDetails = getUserDetails();
        presenter.mClubFeatures = createClubFeatures();
        // createNavigator is the heaviest helper in this method. Each call makes 12 UserDetails
        // objects, as traced at createNavigator, so this one line builds more than the rest of the
        // presenter wiring.
        presenter.mNavigator = createNavigator();
        presenter.mNetworkDetector = createNetworkDetector();
        // The membership interactor is constructed with no fields assigned here.
        presenter.mCoachMembershipInteractor = new CoachMembershipInteractor();
        // The requester and the presenter each get a separate WelriNexMapper. Both mappers are
        // given user details before use, so neither one is left with that field unset.
        WelriNexRequester requester = new WelriNexRequester();
        requester.coachApiClient = createCoachApiClient();
        WelriNexMapper requesterMapper = new WelriNexMapper();
        requesterMapper.userDetails = getUserDetails();
        requester.welriNexMapper = requesterMapper;
        presenter.mWelriNexRequester = requester;
        WelriNexMapper profileMapper = new WelriNexMapper();
        profileMapper.userDetails = getUserDetails();
        presenter.mWelriNexMapper = profileMapper;
        card.presenter = presenter;
        // card.dialogFactory and feedbackPresenter.dialogFactory (set below) are two separate
        // DialogFactory instances, built from the same Activity, colors and units.
        card.dialogFactory = createDialogFactory();
        FeedbackOptionsPresenter feedbackPresenter = new FeedbackOptionsPresenter();
        feedbackPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        feedbackPresenter.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
        feedbackPresenter.externalActionHandler = provideExternalActionHandler();
        feedbackPresenter.dialogFactory = createDialogFactory();
        feedbackPresenter.userDetails = getUserDetails();
        feedbackPresenter.clubRepository = createClubRepository();
        // injectClub runs only after the feedback presenter's lifecycle, activity, external action
        // handler, dialog factory, user details and club repository are all assigned. Whatever it
        // reads from those fields is in place when it runs.
        FeedbackOptionsPresenter_MembersInjector.injectClub(feedbackPresenter);
        card.feedbackDialogPresenter = feedbackPresenter;
    }

    /**
     * Gives the scanner dialog the theme accent and a DimensionConverter. The two parent values
     * are checked one after the other, so a null converter fails after accentColor has already
     * been assigned.
     */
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
        // createClubFeatures allocates its own UserDetails. The pulse therefore ends up with two
        // distinct UserDetails objects: one inside clubFeatures and one at pulse.userDetails.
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

    /**
     * The presenter reaches challenge data through ChallengeCardModel → ChallengeRequester, which
     * holds an ApiClient, mappers and three response parsers. Navigation, resources, user details
     * and club features are set beside it, and the card gets its own user details and club
     * features.
     */
    @Override
    public final void injectChallengeCard(ChallengeCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        ChallengeCardPresenter presenter = new ChallengeCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        ChallengeCardModel model = new ChallengeCardModel();
        // The three direct getUserDetails calls in this method, for the model, the presenter and
        // the card, produce three UserDetails objects. The two createClubFeatures calls add two
        // ClubFeatures, each with one more UserDetails.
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

    /**
     * No value is read from the parent directly. This injection can still fail through
     * getUserDetails, which null-checks the application context and the resource retriever.
     */
    @Override
    public final void injectMyCoachSelectorView(MyCoachSelectorView view) {
        view.mUserDetails = getUserDetails();
        // A new prefs data mapper per view. It has no dependencies set here.
        view.userSettingsMapper = new UserSettingsPrefsDataMapper();
    }

    /**
     * The holder gets an accent color and an ImageLoader. createImageLoader throws if the parent
     * returns a null context or a null platform URL.
     */
    @Override
    public final void injectChallengeLeaderboardHeaderItemViewHolder(ChallengeLeaderboardHeaderItemViewHolder holder) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        holder.accentColor = color;
        holder.imageLoader = createImageLoader();
    }

    /**
     * Only the accent color is injected. No other field of the fab is set by this method.
     */
    @Override
    public final void injectBrandAwareNavigationFab(BrandAwareNavigationFab fab) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        fab.accentColor = color;
    }

    /**
     * Returns a new NetworkDetector bound to applicationComponent.context(), not
     * applicationContext(). The account navigation presenter, the disconnect card presenter and
     * WorkoutCompletedView each receive one.
     */
    public final NetworkDetector createNetworkDetector() {
        NetworkDetector detector = new NetworkDetector();
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        detector.context = context;
        return detector;
    }

    /**
     * The accent color is read last here. A null accent therefore surfaces only after the
     * presenter and image loader are already assigned to the holder.
     */
    @Override
    public final void injectCommunityComposeItemViewHolder(CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder holder) {
        CommunityComposeItemPresenter presenter = new CommunityComposeItemPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.mUserDetails = getUserDetails();
        presenter.mNavigator = createNavigator();
        // A new HomeCommunityBus for each view holder's presenter. Whether separate bus objects
        // reach the same listeners depends on HomeCommunityBus itself, which is not decided here.
        presenter.homeCommunityBus = new HomeCommunityBus();
        holder.mCommunityComposeItemPresenter = presenter;
        holder.mImageLoader = createImageLoader();
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        holder.accentColor = color;
    }

    /**
     * Fills a StatisticsCard. Its presenter loads data through StatisticsCardRetrieveInteractor →
     * UserProfileRequester, and formats distances with a unit from the parent plus a
     * DistanceConverter.
     */
    @Override
    public final void injectPersonalRecords(StatisticsCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        StatisticsCardPresenter presenter = new StatisticsCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        DistanceUnit unit = applicationComponent.distanceUnit();
        Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
        presenter.distanceUnit = unit;
        // provideDistanceConverter gives the converter its own UserDetails. The presenter's
        // distanceUnit comes straight from the parent, so the unit and the converter are obtained
        // separately.
        presenter.distanceConverter = provideDistanceConverter();
        presenter.mClubFeatures = createClubFeatures();
        presenter.mUserDetails = getUserDetails();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        StatisticsCardRetrieveInteractor interactor = new StatisticsCardRetrieveInteractor();
        // createUserProfileRequester builds an ApiClient, two response parsers, two mappers and
        // two UserDetails on every call.
        interactor.userProfileRequester = createUserProfileRequester();
        presenter.statisticsCardRetrieveInteractor = interactor;
        card.presenter = presenter;
        card.mUserDetails = getUserDetails();
        card.mClubFeatures = createClubFeatures();
    }

    /**
     * Only a DurationFormatter is set. It carries the parent's resource retriever, which
     * provideDurationFormatter null-checks.
     */
    @Override
    public final void inject(CardioDataCollectionView view) {
        view.durationFormatter = provideDurationFormatter();
    }

    /**
     * Builds the presenter for the selected-client image. The parent's dimension converter is only
     * null-checked, so a null value from the parent still stops this injection before any field is
     * set.
     */
    @Override
    public final void injectImage(CoachSelectedClientImage image) {
        CoachSelectedClientImagePresenter presenter = new CoachSelectedClientImagePresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        Objects.requireNonNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        createImageLoader();
        FitnessLibraryNavigationModule navigationModule = this.fitnessLibraryNavigationModule;
        Navigator navigator = createNavigator();
        // The presenter's coachNavigator is the Navigator built on the line before, the same
        // object that was passed into provideCoachNavigator.
        FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory.provideCoachNavigator(navigationModule, navigator);
        presenter.coachNavigator = navigator;
        presenter.userDetails = getUserDetails();
        image.presenter = presenter;
        // The image's loader comes from this call, a separate ImageLoader from any other built in
        // this method.
        image.imageLoader = createImageLoader();
    }

    /**
     * Each call builds a fresh ActivityMapper carrying the parent's velocity, distance and weight
     * units, and attaches the resource retriever. Both the workouts library card and the discover
     * workouts card use it for their plan definition repositories.
     */
    public final PlanDefinitionMapper createPlanDefinitionMapper() {
        PlanDefinitionMapper mapper = new PlanDefinitionMapper();
        mapper.activityMapper = createActivityMapper();
        ResourceRetriever retriever = applicationComponent.resourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        return mapper;
    }

    /**
     * Primary color only. The outlined chip injected further down takes both accent and primary
     * colors.
     */
    @Override
    public final void injectChip(BrandAwareChip chip) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        chip.primaryColor = color;
    }

    /**
     * Primary color only. A null primary color throws before the view is touched.
     */
    @Override
    public final void injectNoContentView(NoContentView view) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        view.primaryColor = color;
    }

    /**
     * Primary color only; the card has no presenter wired here.
     */
    @Override
    public final void injectTipCard(TipCard card) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.primaryColor = color;
    }

    /**
     * The header card gets an accent color, a presenter holding lifecycle, bus and club features,
     * and an image loader. No navigator or user details are given to this presenter.
     */
    @Override
    public final void injectWelriNexHeaderCard(WelriNexHeaderCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        WelriNexHeaderCardPresenter presenter = new WelriNexHeaderCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.coachDetailsBus = new CoachDetailsBus();
        presenter.clubFeatures = createClubFeatures();
        card.presenter = presenter;
        card.imageLoader = createImageLoader();
    }

    /**
     * Builds a ReportPresenter tied to the screen's lifecycle and context, with a DialogFactory
     * and a RetrofitApiClient. Both stream item view holders and the comment view holder call it,
     * so each holder gets its own.
     */
    public final ReportPresenter createReportPresenter() {
        ReportPresenter presenter = new ReportPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.context = ViewModule_ProvidesContextFactory.provideContext(viewModule);
        presenter.dialogFactory = createDialogFactory();
        // createRetrofitApiClient builds both a microservices networking factory and a monolith
        // Retrofit factory, each with its own UserCredentialsProvider.
        presenter.apiClient = createRetrofitApiClient();
        return presenter;
    }

    /**
     * The presenter reads member credits through ClubMemberCreditApiRequester over a
     * CoachApiClient. It gets member permissions and client data from two repositories.
     */
    @Override
    public final void injectClubMemberProductCard(ClubMemberProductCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        ClubMemberProductCardPresenter presenter = new ClubMemberProductCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.clubMemberCreditApiRequester = createClubMemberCreditApiRequester();
        presenter.mUserDetails = getUserDetails();
        presenter.memberPermissionsRepository = new MemberPermissionsRepository();
        presenter.clientRepository = createCoachClientRepository();
        createClubFeatures();
        // This credit mapper is separate from the one that createClubMemberCreditApiRequester put
        // inside the requester.
        presenter.clubMemberCreditMapper = new ClubMemberCreditMapper();
        card.presenter = presenter;
        card.mUserDetails = getUserDetails();
    }

    /**
     * Primary color only.
     */
    @Override
    public final void injectBrandAwareStepsProgressIndicator(BrandAwareStepsProgressIndicator indicator) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        indicator.primaryColor = color;
    }

    /**
     * The presenter gets its own ProfilePickerBus. injectHomeMeHeaderView creates another bus for
     * its presenter, so the two presenters hold different bus objects.
     */
    @Override
    public final void injectCoachUserProfileCard(CoachUserProfileCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        CoachUserProfilePresenter presenter = new CoachUserProfilePresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.profilePickerBus = new ProfilePickerBus();
        presenter.userDetails = getUserDetails();
        card.presenter = presenter;
        card.imageLoader = createImageLoader();
    }

    /**
     * Each list item holder gets a new ActivityHistoryBus, and so does each graph item holder
     * further down.
     */
    @Override
    public final void inject(ActivityHistoryListItemViewHolder holder) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        holder.primaryColor = color;
        holder.activityHistoryBus = new ActivityHistoryBus();
    }

    /**
     * Assembles the client from two factories: a MicroservicesNetworkingFactory built inline and a
     * MonolithRetrofitFactory from createMonolithRetrofitFactory. Each factory carries its own
     * UserCredentialsProvider, CertificateTransparencyProvider and AppInformationProvider.
     */
    public final RetrofitApiClient createRetrofitApiClient() {
        RetrofitApiClient client = new RetrofitApiClient();
        MicroservicesNetworkingFactory factory = new MicroservicesNetworkingFactory();
        factory.userDetails = getUserDetails();
        // The microservices factory takes context(), while both credentials providers and the
        // monolith factory take the application context. These are different parent accessors, and
        // nothing here requires them to return the same object.
        Context context = applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        factory.context = context;
        factory.userCredentialsProvider = getUserCredentialsProvider();
        factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
        factory.appInformationProvider = new AppInformationProvider();
        client.microServicesNetworkingFactory = factory;
        client.monolithRetrofitFactory = createMonolithRetrofitFactory();
        return client;
    }

    /**
     * These holder fields carry the m prefix. The primary color is checked before the image loader
     * is built.
     */
    @Override
    public final void injectDiaryDaySingleActivitiesViewHolder(DiaryDaySingleActivitiesDelegateAdapter.ViewHolder holder) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        holder.mPrimaryColor = color;
        holder.mImageLoader = createImageLoader();
    }

    /**
     * Accent color and then a Navigator. The navigator alone builds 12 UserDetails, as traced at
     * createNavigator.
     */
    @Override
    public final void injectJoinedGroupsCard(JoinedGroupsCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.mAccentColor = color;
        card.mNavigator = createNavigator();
    }

    /**
     * Primary color only.
     */
    @Override
    public final void injectCircledCharacter(BrandAwareCircledCharacter character) {
        PrimaryColor color = applicationComponent.primaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        character.primaryColor = color;
    }

    /**
     * The note card's presenter gets only a lifecycle. The card gets the accent color.
     */
    @Override
    public final void inject(ActivityNoteCard card) {
        AccentColor color = applicationComponent.accentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        card.accentColor = color;
        ActivityNoteCardPresenter presenter = new ActivityNoteCardPresenter();
        presenter.mLifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        // Both lifecycle fields of the presenter end up holding the same Lifecycle object,
        // obtained from a single provideLifecycle call.
        presenter.lifecycle = presenter.mLifecycle;
        card.presenter = presenter;
    }

    /**
     * Each call returns a requester with a new ApiClient, two response parsers and three mappers.
     * getStreamItemBasePresenter calls it twice, so its like and likers interactors hold separate
     * requesters.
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
     * From here on, colors and other values are read through the get-prefixed parent methods such
     * as getAccentColor and getResourceRetriever, rather than accentColor() and
     * resourceRetriever().
     */
    @Override
    public final void injectChallengeExploreCard(ChallengeExploreCard challengeExploreCard) {
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        challengeExploreCard.accentColor = color;
        ChallengeExploreCardPresenter presenter = new ChallengeExploreCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        ChallengeExploreItemInteractor interactor = new ChallengeExploreItemInteractor();
        // Challenge data comes through a ChallengeRequester, the same shape that the challenge
        // card's model uses.
        interactor.challengeRequester = createChallengeRequester();
        interactor.userDetails = getUserDetails();
        presenter.interactor = interactor;
        presenter.navigator = createNavigator();
        // Each createAnalyticsInteractor call makes five UserDetails: its own, one inside its
        // ClubFeatures, and three inside the goal retrieve interactor.
        presenter.analyticsInteractor = createAnalyticsInteractor();
        challengeExploreCard.presenter = presenter;
        challengeExploreCard.userDetails = getUserDetails();
        challengeExploreCard.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectSearchGroupsItemViewHolder(
        SearchGroupsItemAdapter.ViewHolder searchGroupsItemViewHolder) {
        // The holder gets an image loader and a new SearchGroupsBus.
        searchGroupsItemViewHolder.imageLoader = createImageLoader();
        searchGroupsItemViewHolder.groupsBus = new SearchGroupsBus();
    }

    /**
     * Assembles the post-workout view: an audio player, a duration calculator, a ZallaFen
     * navigator, a training summary interactor and a heart-rate interactor covering both the Go
     * and Pulse devices. It also gets user details, club features and a network detector.
     */
    @Override
    public final void inject(WorkoutCompletedView workoutCompletedView) {
        workoutCompletedView.audioPlayer = createActivityAudioPlayer();
        workoutCompletedView.activityDurationCalculator = new ActivityDurationCalculator();
        PrimaryColor color = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        workoutCompletedView.primaryColor = color;
        // NavigatorZallaFen is built inline rather than through a helper. It receives only club
        // features and an external action handler.
        NavigatorZallaFen navigatorZallaFen = new NavigatorZallaFen();
        navigatorZallaFen.clubFeatures = createClubFeatures();
        navigatorZallaFen.externalActionHandler = provideExternalActionHandler();
        workoutCompletedView.navigator = navigatorZallaFen;
        workoutCompletedView.userDetails = getUserDetails();
        TrainingSummaryOptionsInteractor summaryOptionsInteractor = new TrainingSummaryOptionsInteractor();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        summaryOptionsInteractor.resourceRetriever = retriever;
        // The summary interactor has its own ActivityDurationCalculator, separate from the view's,
        // which was created at the top of the method.
        summaryOptionsInteractor.activityDurationCalculator = new ActivityDurationCalculator();
        summaryOptionsInteractor.durationFormatter = provideDurationFormatter();
        summaryOptionsInteractor.userDetails = getUserDetails();
        workoutCompletedView.trainingSummaryOptionsInteractor = summaryOptionsInteractor;
        workoutCompletedView.clubFeatures = createClubFeatures();
        ZallaFenHeartRateInteractor heartRateInteractor = new ZallaFenHeartRateInteractor();
        // The interactor's ZallaFenGo and ZallaFenPulse and the two controllers' device objects
        // come from separate builder calls: two getZallaFenGo and two createZallaFenPulse. Device
        // state kept in one object is therefore not seen through the other.
        heartRateInteractor.zallaFenGo = getZallaFenGo();
        heartRateInteractor.zallaFenPulse = createZallaFenPulse();
        ZallaFenPulseHeartRateController pulseController = new ZallaFenPulseHeartRateController();
        pulseController.zallaFenPulse = createZallaFenPulse();
        // Both heart-rate controllers take getContext(), a different parent accessor from the
        // application context used by ZallaFenGoCommandFactory.
        Context pulseContext = applicationComponent.getContext();
        Objects.requireNonNull(pulseContext, "Cannot return null from a non-@Nullable component method");
        pulseController.context = pulseContext;
        heartRateInteractor.zallaFenPulseHeartRateController = pulseController;
        ZallaFenGoHeartRateController goController = new ZallaFenGoHeartRateController();
        goController.zallaFenGo = getZallaFenGo();
        Context goContext = applicationComponent.getContext();
        Objects.requireNonNull(goContext, "Cannot return null from a non-@Nullable component method");
        goController.context = goContext;
        heartRateInteractor.zallaFenGoHeartRateController = goController;
        workoutCompletedView.zallaFenHeartRateInteractor = heartRateInteractor;
        workoutCompletedView.networkDetector = createNetworkDetector();
    }

    /**
     * The presenter gets a navigator, a club repository and the primary color. The card gets the
     * accent color, club features and an image loader.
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
     * Builds the presenter used by stream item view holders. Its like interactor and its likers
     * interactor each get their own MessageRequester and SocialUpdateRequester, so the two never
     * share network objects.
     */
    public final StreamItemBasePresenter getStreamItemBasePresenter() {
        StreamItemBasePresenter presenter = new StreamItemBasePresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.navigator = createNavigator();
        StreamItemLikeInteractor likeInteractor = new StreamItemLikeInteractor();
        // createMessageRequester builds both an ApiClient and a RetrofitApiClient, the latter with
        // its two networking factories.
        likeInteractor.messageRequester = createMessageRequester();
        likeInteractor.socialUpdateRequester = getSocialUpdateRequester();
        presenter.likeInteractor = likeInteractor;
        StreamItemLikersInteractor likersInteractor = new StreamItemLikersInteractor();
        likersInteractor.userDetails = getUserDetails();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        likersInteractor.resourceRetriever = retriever;
        likersInteractor.socialUpdateRequester = getSocialUpdateRequester();
        likersInteractor.messageRequester = createMessageRequester();
        presenter.likersInteractor = likersInteractor;
        return presenter;
    }

    @Override
    public final void injectViewHolder(AchievementViewHolder achievementViewHolder) {
        // Only a new AchievementBus is assigned.
        achievementViewHolder.bus = new AchievementBus();
    }

    /**
     * Accent color only.
     */
    @Override
    public final void injectProSubscriptionCard(ProSubscriptionCard proSubscriptionCard) {
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        proSubscriptionCard.accentColor = color;
    }

    /**
     * One of several presenters in this file that each get a new CoachDetailsBus. The card gets
     * both accent and primary colors, and the primary color is read after the presenter is
     * assigned.
     */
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
    public final void injectSubHeaderView(
        BrandAwareSubHeaderView brandAwareSubHeaderView) {
        // Primary color only.
        PrimaryColor color = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        brandAwareSubHeaderView.primaryColor = color;
    }

    /**
     * Builds the interactor with an ActivityFactory, which combines activity definition and
     * activity repositories, the parent's velocity, distance and weight units, and calorie and
     * duration calculators. createNavigator reaches this method through
     * createTrainingSettingsDisplayDensityInteractor, so every Navigator carries one. Each call
     * makes four UserDetails: one in the definition mapper, one in the factory, one in the calorie
     * calculator and one in the interactor.
     */
    public final TrainingSettingsDisplayDensityInteractor getTrainingSettingsDisplayDensityInteractor(
        ) {
        TrainingSettingsDisplayDensityInteractor interactor = new TrainingSettingsDisplayDensityInteractor();
        ActivityFactory factory = new ActivityFactory();
        factory.definitionRepository = createActivityDefinitionRepository();
        factory.activityRepository = createActivityRepository();
        // The units are read in velocity, distance, weight order. The first null stops
        // construction with the factory only partly filled, and nothing is returned.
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
        interactor.userDetails = getUserDetails();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = retriever;
        return interactor;
    }

    @Override
    public final void injectCoachClientAddressForm(CoachClientAddressForm coachClientAddressForm) {
        // The form's presenter receives only the resource retriever.
        ClientAddressPresenter presenter = new ClientAddressPresenter();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        coachClientAddressForm.presenter = presenter;
    }

    /**
     * The same bus type as the list item holder, with the primary color from the parent.
     */
    @Override
    public final void inject(ActivityHistoryGraphItemViewHolder historyGraphItem) {
        PrimaryColor color = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        historyGraphItem.primaryColor = color;
        getUserDetails();
        historyGraphItem.activityHistoryBus = new ActivityHistoryBus();
    }

    /**
     * The presenter's data path is EventExploreItemInteractor → ScheduleRetrieveInteractor →
     * ScheduleRequester. The requester holds both an ApiClient and a RetrofitApiClient, and events
     * are mapped by a ScheduleEventMapper over an activity definition repository.
     */
    @Override
    public final void injectEventExploreCard(EventExploreCard eventExploreCard) {
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        eventExploreCard.accentColor = color;
        EventExploreCardPresenter presenter = new EventExploreCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        EventExploreItemInteractor itemInteractor = new EventExploreItemInteractor();
        ScheduleRetrieveInteractor retrieveInteractor = new ScheduleRetrieveInteractor();
        ScheduleRequester requester = new ScheduleRequester();
        requester.apiClient = createApiClient();
        new ScheduleApiResponseParser();
        new ScheduleEventApiResponseParser();
        requester.eventDetailResponseParser = new ScheduleEventDetailApiResponseParser();
        // The requester's date formatter is a new DateFormatter with no dependencies.
        requester.dateFormatter = new DateFormatter();
        requester.retrofitApiClient = createRetrofitApiClient();
        retrieveInteractor.scheduleRequester = requester;
        itemInteractor.retrieveInteractor = retrieveInteractor;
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
        // The card's list adapter is built here rather than by the card. It receives only an image
        // loader.
        EventExploreCardAdapter adapter = new EventExploreCardAdapter();
        adapter.imageLoader = createImageLoader();
        eventExploreCard.adapter = adapter;
    }

    @Override
    public final void injectClubSharingButton(ClubSharingButton clubSharingButton) {
        // Only the screen Lifecycle is set on the button.
        clubSharingButton.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    }

    /**
     * Each call pairs a new UserDetails with the application context. createRetrofitApiClient ends
     * up with two of these providers, one per networking factory.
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
     * The history presenter reads from HistoryCardModel → HistoryCardRepository, which uses a
     * HistoryCardMapper. The presenter gets a new HistoryCardBus, and each HistoryCardItemView
     * injected later gets another.
     */
    @Override
    public final void injectHistoryCard(HistoryCard historyCard) {
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        historyCard.accentColor = color;
        HistoryCardPresenter presenter = new HistoryCardPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        HistoryCardModel model = new HistoryCardModel();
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
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        navigationFabItemView.accentColor = color;
        // The item view gets an AnalyticsInteractor, which costs five UserDetails per build.
        navigationFabItemView.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * The presenter combines an IntakeModel, holding a medical info repository and a data mapper
     * over a coach client repository, with a MedicalInfoFactory, goal retrieval and a
     * CoachClientGoalInteractor. The model, the factory and the goal interactor each hold their
     * own CoachClientRepository or MedicalInfoRepository instances.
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
        MedicalInfoDataMapper mapper = new MedicalInfoDataMapper();
        mapper.coachClientRepository = createCoachClientRepository();
        mapper.mapper = new MedicalInfoMapper();
        model.dataMapper = mapper;
        getUserDetails();
        presenter.model = model;
        presenter.navigator = createNavigator();
        MedicalInfoFactory factory = new MedicalInfoFactory();
        factory.coachClientRepository = createCoachClientRepository();
        presenter.factory = factory;
        presenter.clubFeatures = createClubFeatures();
        // presenter.goalInteractor and the goal interactor's own goalRetrieveInteractor come from
        // two separate provideGoalRetrieveInteractor calls, so they are distinct objects.
        presenter.goalInteractor = provideGoalRetrieveInteractor();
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
        // The holder gets an image loader and a new UserListBus.
        userListItemViewHolder.imageLoader = createImageLoader();
        userListItemViewHolder.userListBus = new UserListBus();
    }

    /**
     * Central to the file: a great many builders call it. Each call constructs a new UserDetails
     * from the application context, the resource retriever and a new WeightConverter. Nothing
     * caches the result, so any state held in the fields of one instance is not visible through
     * another.
     */
    public final UserDetails getUserDetails() {
        UserDetails details = new UserDetails();
        Context context = applicationComponent.getApplicationContext();
        // A null application context aborts here. Because so many builders call getUserDetails,
        // this check guards a large share of all injections.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        details.context = context;
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
        details.resourceRetriever = retriever;
        details.weightConverter = new WeightConverter();
        return details;
    }

    /**
     * The stream item holder gets a deeplink handler, an image loader, user details, club
     * features, the base presenter, the accent color, a report presenter, a navigator and a Vimeo
     * metadata requester.
     */
    @Override
    public final void injectStreamItemDefaultViewHolder(
        StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder streamItemDefaultViewHolder) {
        // createDeeplinkHandler builds two Navigators of its own, one directly and one inside its
        // FoodAppNavigator, on top of the navigator assigned below.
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
        VimeoMetaDetailRequester requester = new VimeoMetaDetailRequester();
        // Client is an inner class of VimeoMetaDetailRequester, so it has to be created through an
        // existing requester. The new Client keeps a reference to that requester.
        requester.client = requester.new Client();
        streamItemDefaultViewHolder.vimeoMetaDetailRequester = requester;
        provideExternalActionHandler();
    }

    @Override
    public final void injectClubDetailServiceItemViewHolder(
        ClubDetailServiceItemViewHolder clubDetailServiceItemViewHolder) {
        createImageLoader();
        // A null holder argument throws NullPointerException here, before the parent is asked for
        // the accent color.
        Objects.requireNonNull(clubDetailServiceItemViewHolder);
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        clubDetailServiceItemViewHolder.accentColor = color;
    }

    @Override
    public final void injectRoundedButton(
        BrandAwareRoundedButton brandAwareRoundedButton) {
        // Accent color only.
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        brandAwareRoundedButton.accentColor = color;
    }

    @Override
    public final void injectDiaryDayHeaderViewHolder(
        DiaryDayHeaderDelegateAdapter.ViewHolder diaryDayHeaderViewHolder) {
        // Accent color only.
        AccentColor color = applicationComponent.getAccentColor();
        Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
        diaryDayHeaderViewHolder.accentColor = color;
    }

    /**
     * Follows injectImage for the bottom bar presenter: a coach navigator from createNavigator,
     * the resource retriever and user details, with the dimension converter only null-checked. The
     * bar itself gets only the presenter.
     */
    @Override
    public final void injectBottomBar(CoachSelectedClientBottomBar coachSelectedClientBottomBar) {
        CoachSelectedClientBottomBarPresenter coachSelectedClientBottomBarPresenter = new CoachSelectedClientBottomBarPresenter();
        coachSelectedClientBottomBarPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        Objects.requireNonNull(applicationComponent.getDimensionConverter(), "Cannot return null from a non-@Nullable component method");
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        coachSelectedClientBottomBarPresenter.resourceRetriever = resourceRetriever;
        createImageLoader();
        FitnessLibraryNavigationModule fitnessLibraryNavigationModule = this.fitnessLibraryNavigationModule;
        Navigator navigator = createNavigator();
        FitnessLibraryNavigationModule_ProvideCoachNavigatorFactory.provideCoachNavigator(fitnessLibraryNavigationModule, navigator);
        // coachNavigator is the Navigator built two lines up, the same object given to
        // provideCoachNavigator.
        coachSelectedClientBottomBarPresenter.coachNavigator = navigator;
        coachSelectedClientBottomBarPresenter.userDetails = getUserDetails();
        coachSelectedClientBottomBar.presenter = coachSelectedClientBottomBarPresenter;
    }

    @Override
    public final void injectWeightDialogFragment(UserWeightDialogFragment userWeightDialogFragment) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        userWeightDialogFragment.accentColor = accentColor;
        userWeightDialogFragment.userDetails = getUserDetails();
        // The dialog's WeightConverter is a separate instance from the one inside its UserDetails.
        userWeightDialogFragment.weightConverter = new WeightConverter();
    }

    /**
     * The presenter loads achievements from an AchievementRepository, whose AchievementMapper
     * combines instance and definition mappers. It also gets its own AchievementCardBus and
     * SyncBus. BodyCompositionCardPresenter creates another SyncBus, so the two presenters do not
     * share one.
     */
    @Override
    public final void injectAchievementCard(AchievementCard achievementCard) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        achievementCard.accentColor = accentColor;
        AchievementCardPresenter achievementCardPresenter = new AchievementCardPresenter();
        achievementCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        AchievementRepository achievementRepository = new AchievementRepository();
        AchievementMapper achievementMapper = new AchievementMapper();
        achievementMapper.achievementInstanceMapper = new AchievementInstanceMapper();
        achievementMapper.achievementDefinitionMapper = new AchievementDefinitionMapper();
        achievementRepository.mapper = achievementMapper;
        achievementCardPresenter.achievementRepository = achievementRepository;
        achievementCardPresenter.dataMapper = new AchievementDataMapper();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        achievementCardPresenter.resourceRetriever = resourceRetriever;
        achievementCardPresenter.bus = new AchievementCardBus();
        achievementCardPresenter.syncBus = new SyncBus();
        achievementCardPresenter.navigator = createNavigator();
        achievementCardPresenter.clubFeatures = createClubFeatures();
        achievementCard.presenter = achievementCardPresenter;
    }

    /**
     * The card's club features are set before its presenter exists. The disconnect interactor
     * combines a CoachClientRepository, a ClubMemberCoachesRequester on a CoachApiClient, and a
     * CoachClientDataMapper.
     */
    @Override
    public final void injectDisconnectClientCard(DisconnectClientCard disconnectClientCard) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        disconnectClientCard.accentColor = accentColor;
        disconnectClientCard.clubFeatures = createClubFeatures();
        DisconnectClientCardPresenter disconnectClientCardPresenter = new DisconnectClientCardPresenter();
        disconnectClientCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        disconnectClientCardPresenter.resourceRetriever = resourceRetriever;
        disconnectClientCardPresenter.userDetails = getUserDetails();
        disconnectClientCardPresenter.networkDetector = createNetworkDetector();
        CoachClientDisconnectInteractor coachClientDisconnectInteractor = new CoachClientDisconnectInteractor();
        coachClientDisconnectInteractor.coachClientRepository = createCoachClientRepository();
        ClubMemberCoachesRequester clubMemberCoachesRequester = new ClubMemberCoachesRequester();
        clubMemberCoachesRequester.coachApiClient = createCoachApiClient();
        coachClientDisconnectInteractor.clubMemberCoachesRequester = clubMemberCoachesRequester;
        CoachClientDataMapper coachClientDataMapper = new CoachClientDataMapper();
        coachClientDataMapper.mapper = new CoachClientMapper();
        coachClientDisconnectInteractor.coachClientDataMapper = coachClientDataMapper;
        disconnectClientCardPresenter.disconnectInteractor = coachClientDisconnectInteractor;
        // This repository is separate from the one inside the disconnect interactor. Both are new
        // CoachClientRepository objects with their own CoachClientMapper.
        disconnectClientCardPresenter.clientRepository = createCoachClientRepository();
        disconnectClientCard.presenter = disconnectClientCardPresenter;
        disconnectClientCard.imageLoader = createImageLoader();
        disconnectClientCard.dialogFactory = createDialogFactory();
    }

    /**
     * Same shape as the club member product card, plus a deeplink handler. The presenter's credit
     * mapper is built here, while the requester builds its own.
     */
    @Override
    public final void injectHomeMeProductsCard(HomeMeProductsCard homeMeProductsCard) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        homeMeProductsCard.accentColor = accentColor;
        HomeMeProductsCardPresenter homeMeProductsCardPresenter = new HomeMeProductsCardPresenter();
        homeMeProductsCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        homeMeProductsCardPresenter.apiRequester = createClubMemberCreditApiRequester();
        homeMeProductsCardPresenter.userDetails = getUserDetails();
        createCoachClientRepository();
        createClubFeatures();
        // createDeeplinkHandler brings two Navigators, an ExternalActionHandler and a
        // ClubRepository.
        homeMeProductsCardPresenter.deeplinkHandler = createDeeplinkHandler();
        ClubMemberCreditMapper clubMemberCreditMapper = new ClubMemberCreditMapper();
        homeMeProductsCardPresenter.mapper = clubMemberCreditMapper;
        homeMeProductsCard.presenter = homeMeProductsCardPresenter;
        homeMeProductsCard.userDetails = getUserDetails();
        homeMeProductsCard.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectGroupCardMoreItemViewHolder(GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder groupCardMoreItemViewHolder) {
        Object workoutBus = WorkoutBus.INSTANCE;
        Objects.requireNonNull(groupCardMoreItemViewHolder);
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        groupCardMoreItemViewHolder.accentColor = accentColor;
        // The holder gets accent color and navigator; the navigator costs 12 UserDetails.
        groupCardMoreItemViewHolder.navigator = createNavigator();
    }

    /**
     * The row gets the accent color, the parent's SoftKeyboardController and the screen Lifecycle.
     * A null keyboard controller aborts after the accent color was already set.
     */
    @Override
    public final void inject(StrengthSetRowView strengthSetRowView) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        strengthSetRowView.accentColor = accentColor;
        SoftKeyboardController softKeyboardController = applicationComponent.getSoftKeyboardController();
        Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
        strengthSetRowView.softKeyboardController = softKeyboardController;
        strengthSetRowView.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    }

    @Override
    public final void injectChallengeLeaderboardUserItemViewHolder(ChallengeLeaderboardUserItemViewHolder challengeLeaderboardUserItemViewHolder) {
        // The holder gets an image loader, a navigator and user details, and reads nothing from
        // the parent directly.
        challengeLeaderboardUserItemViewHolder.imageLoader = createImageLoader();
        challengeLeaderboardUserItemViewHolder.navigator = createNavigator();
        challengeLeaderboardUserItemViewHolder.userDetails = getUserDetails();
    }

    /**
     * The holder gets a new ActivityCalendarPageBus, club features, context() from the parent and
     * the accent color.
     */
    @Override
    public final void inject(ActivityCalendarDayViewHolder activityCalendarDayViewHolder) {
        activityCalendarDayViewHolder.bus = new ActivityCalendarPageBus();
        activityCalendarDayViewHolder.clubFeatures = createClubFeatures();
        getUserDetails();
        Context context = applicationComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        activityCalendarDayViewHolder.context = context;
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        activityCalendarDayViewHolder.accentColor = accentColor;
    }

    @Override
    public final void injectWorkoutEditorDayItemViewHolder(WorkoutEditorDayItemViewHolder workoutEditorDayItemViewHolder) {
        // Each workout editor day holder gets its own WorkoutEditorBus, and the add-day holder
        // below gets yet another.
        workoutEditorDayItemViewHolder.bus = new WorkoutEditorBus();
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        workoutEditorDayItemViewHolder.accentColor = accentColor;
        // A null dimension converter still stops the injection, after the bus and accent color are
        // already assigned.
        Objects.requireNonNull(applicationComponent.getDimensionConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void injectWorkoutEditorPageAdapter(WorkoutEditorAddDayItemViewHolder workoutEditorAddDayItemViewHolder) {
        // A new WorkoutEditorBus, separate from every day holder's bus.
        workoutEditorAddDayItemViewHolder.bus = new WorkoutEditorBus();
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        workoutEditorAddDayItemViewHolder.accentColor = accentColor;
    }

    @Override
    public final void injectEditText(BrandAwareEditText brandAwareEditText) {
        // Accent color only.
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareEditText.accentColor = accentColor;
    }

    @Override
    public final void injectProgressDetailViewHolder(ProgressDetailListItemDelegateAdapter.ViewHolder viewHolder) {
        viewHolder.dateFormatter = new DateFormatter();
        // createBodyMetricValueUnitFormatter builds a BodyMetricUnitSystemConverter, with a
        // definition repository and a distance converter, and a DurationFormatter.
        viewHolder.valueUnitFormatter = createBodyMetricValueUnitFormatter();
    }

    @Override
    public final void injectBaseDialog(BrandAwareBaseDialog brandAwareBaseDialog) {
        // Accent color, then the dimension converter.
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareBaseDialog.accentColor = accentColor;
        DimensionConverter dimensionConverter = applicationComponent.getDimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        brandAwareBaseDialog.dimensionConverter = dimensionConverter;
    }

    @Override
    public final void injectHabitIntroductionDialog(HabitIntroductionDialog habitIntroductionDialog) {
        // Nothing is assigned to the dialog. The method only requires the parent's accent color
        // and the dialog argument to be non-null.
        Objects.requireNonNull(applicationComponent.getAccentColor(), "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(habitIntroductionDialog);
    }

    @Override
    public final void inject(ActivityPlayerCountdown activityPlayerCountdown) {
        // The countdown gets an ActivityAudioPlayer, which is bound to the screen Activity and the
        // parent's asset manager.
        activityPlayerCountdown.audioPlayer = createActivityAudioPlayer();
    }

    @Override
    public final void injectNutritionHistoryItemView(NutritionHistoryItemView nutritionHistoryItemView) {
        // Dimension converter only.
        DimensionConverter dimensionConverter = applicationComponent.getDimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        nutritionHistoryItemView.dimensionConverter = dimensionConverter;
    }

    @Override
    public final void injectDiaryDayEventViewHolder(DiaryDayEventDelegateAdapter.ViewHolder viewHolder) {
        // The holder gets an image loader and the resource retriever.
        viewHolder.imageLoader = createImageLoader();
        getUserDetails();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        viewHolder.resourceRetriever = resourceRetriever;
    }

    @Override
    public final void injectDiaryDayStepsDelegateAdapter(DiaryDayStepsDelegateAdapter diaryDayStepsDelegateAdapter) {
        // Primary color only.
        PrimaryColor primaryColor = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        diaryDayStepsDelegateAdapter.primaryColor = primaryColor;
    }

    @Override
    public final void injectVideoWorkoutViewHolder(VideoWorkoutViewHolder videoWorkoutViewHolder) {
        // Image loader only.
        videoWorkoutViewHolder.imageLoader = createImageLoader();
    }

    @Override
    public final void injectDiaryDayVideoWorkoutDelegateAdapter(DiaryDayVideoWorkoutDelegateAdapter diaryDayVideoWorkoutDelegateAdapter) {
        // Only the image loader is stored. The primary color and the adapter argument are
        // null-checked first.
        Objects.requireNonNull(applicationComponent.getPrimaryColor(), "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(diaryDayVideoWorkoutDelegateAdapter);
        diaryDayVideoWorkoutDelegateAdapter.imageLoader = createImageLoader();
        createActivityDefinitionRepository();
    }

    /**
     * The presenter gets a lifecycle, a navigator, user details, a club repository, the primary
     * color and club features. The view gets the accent color, the presenter, an image loader and
     * its own user details.
     */
    @Override
    public final void injectAccountClubView(AccountClubView accountClubView) {
        AccentColor accentColor = applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        accountClubView.accentColor = accentColor;
        AccountClubViewPresenter presenter = new AccountClubViewPresenter();
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
        presenter.navigator = createNavigator();
        presenter.userDetails = getUserDetails();
        presenter.clubRepository = createClubRepository();
        PrimaryColor primaryColor = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        presenter.primaryColor = primaryColor;
        presenter.clubFeatures = createClubFeatures();
        accountClubView.presenter = presenter;
        accountClubView.imageLoader = createImageLoader();
        accountClubView.userDetails = getUserDetails();
    }

    @Override
    public final void injectToggleOption(BrandAwareToggleOption brandAwareToggleOption) {
        // Primary color only.
        PrimaryColor primaryColor = applicationComponent.getPrimaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareToggleOption.primaryColor = primaryColor;
    }

    /**
     * The device connection sheet receives Go and Pulse device objects, their controllers, a bond
     * interactor, analytics, and a PermissionRequester bound to the screen Activity.
     */
    @Override
    public final void inject(DeviceConnectionBottomSheetContent deviceConnectionBottomSheetContent) {
        deviceConnectionBottomSheetContent.dialogFactory = createDialogFactory();
        PermissionRequester permissionRequester = new PermissionRequester();
        permissionRequester.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
        deviceConnectionBottomSheetContent.permissionRequester = permissionRequester;
        deviceConnectionBottomSheetContent.zallaFenGo = getZallaFenGo();
        deviceConnectionBottomSheetContent.zallaFenGoController = getZallaFenGoController();
        deviceConnectionBottomSheetContent.zallaFenPulse = createZallaFenPulse();
        // This ZallaFenPulseController is created with no fields set, unlike the Go controller,
        // which gets a command factory.
        deviceConnectionBottomSheetContent.zallaFenPulseController = new ZallaFenPulseController();
        deviceConnectionBottomSheetContent.analyticsInteractor = createAnalyticsInteractor();
        deviceConnectionBottomSheetContent.clubFeatures = createClubFeatures();
        deviceConnectionBottomSheetContent.userDetails = getUserDetails();
        // getZallaFenBondInteractor builds its own Go and Pulse controllers. The controllers
        // assigned to the sheet's own fields above are therefore not the ones inside the bond
        // interactor.
        deviceConnectionBottomSheetContent.zallaFenBondInteractor = getZallaFenBondInteractor();
        deviceConnectionBottomSheetContent.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    }

    /**
     * Two UserDetails per call: one inside the UserProfileMapper and one on the requester itself.
     */
    public final UserProfileRequester createUserProfileRequester() {
        UserProfileRequester userProfileRequester = new UserProfileRequester();
        userProfileRequester.apiClient = createApiClient();
        userProfileRequester.userProfileApiResponseParser = new UserProfileApiResponseParser();
        UserProfileMapper userProfileMapper = new UserProfileMapper();
        userProfileMapper.userDetails = getUserDetails();
        userProfileRequester.userProfileMapper = userProfileMapper;
        userProfileRequester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        userProfileRequester.userCompactMapper = new UserCompactMapper();
        userProfileRequester.userDetails = getUserDetails();
        return userProfileRequester;
    }

    /**
     * Takes getAppContext() through its constructor, whereas other builders assign context fields,
     * then attaches user details, club features and a goal retrieve interactor. Each call makes
     * five UserDetails: one direct, one in ClubFeatures and three through
     * provideGoalRetrieveInteractor.
     */
    public final AnalyticsInteractor createAnalyticsInteractor() {
        Context appContext = applicationComponent.getAppContext();
        Objects.requireNonNull(appContext, "Cannot return null from a non-@Nullable component method");
        AnalyticsInteractor analyticsInteractor = new AnalyticsInteractor(appContext);
        analyticsInteractor.userDetails = getUserDetails();
        analyticsInteractor.clubFeatures = createClubFeatures();
        analyticsInteractor.goalRetrieveInteractor = provideGoalRetrieveInteractor();
        return analyticsInteractor;
    }

    /**
     * The controller gets the resource retriever, a DialogFactory and user details.
     */
    public final BecomeProController createBecomeProController() {
        BecomeProController becomeProController = new BecomeProController();
        ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        becomeProController.resourceRetriever = resourceRetriever;
        becomeProController.dialogFactory = createDialogFactory();
        becomeProController.userDetails = getUserDetails();
        return becomeProController;
    }

    /**
     * A new repository over a new ActivityMapper on every call.
     */
    public final ActivityRepository createActivityRepository() {
        ActivityRepository activityRepository = new ActivityRepository();
        activityRepository.activityMapper = createActivityMapper();
        return activityRepository;
    }

    /**
     * The three unit values from the parent are each null-checked. No UserDetails is involved, so
     * this is one of the lighter builders in the file.
     */
    public final ActivityMapper createActivityMapper() {
        ActivityMapper activityMapper = new ActivityMapper();
        VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
        Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
        activityMapper.velocityUnit = velocityUnit;
        DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
        Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
        activityMapper.distanceUnit = distanceUnit;
        WeightUnit weightUnit = applicationComponent.getWeightUnit();
        Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
        activityMapper.weightUnit = weightUnit;
        return activityMapper;
    }

    /**
     * The repository gets a CurrentWorkoutPlanMapper that carries the resource retriever.
     */
    public final WorkoutHistoryItemRepository createWorkoutHistoryItemRepository() {
        WorkoutHistoryItemRepository workoutHistoryItemRepository = new WorkoutHistoryItemRepository();
        CurrentWorkoutPlanMapper currentWorkoutPlanMapper = new CurrentWorkoutPlanMapper();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        currentWorkoutPlanMapper.resourceRetriever = resourceRetriever;
        workoutHistoryItemRepository.currentWorkoutPlanMapper = currentWorkoutPlanMapper;
        return workoutHistoryItemRepository;
    }

    /**
     * The repository's mapper carries one UserDetails.
     */
    public final ActivityDefinitionRepository createActivityDefinitionRepository() {
        ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
        ActivityDefinitionMapper activityDefinitionMapper = new ActivityDefinitionMapper();
        activityDefinitionMapper.userDetails = getUserDetails();
        activityDefinitionRepository.mapper = activityDefinitionMapper;
        return activityDefinitionRepository;
    }

    /**
     * The calculator's WeightConverter is distinct from the one inside its own UserDetails, and it
     * gets a new ActivityDurationCalculator.
     */
    public final ActivityCalorieCalculator createActivityCalorieCalculator() {
        ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
        activityCalorieCalculator.userDetails = getUserDetails();
        activityCalorieCalculator.weightConverter = new WeightConverter();
        activityCalorieCalculator.durationCalculator = new ActivityDurationCalculator();
        return activityCalorieCalculator;
    }

    /**
     * The resource retriever is read from the parent twice, once for AudioPreferences and once for
     * the player. If the parent returned different objects on each call, the two would differ.
     */
    public final ActivityAudioPlayer createActivityAudioPlayer() {
        ActivityAudioPlayer activityAudioPlayer = new ActivityAudioPlayer();
        AudioPreferences audioPreferences = new AudioPreferences();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        audioPreferences.resourceRetriever = resourceRetriever;
        activityAudioPlayer.audioPreferences = audioPreferences;
        AssetManager assetManager = applicationComponent.getAssetManager();
        Objects.requireNonNull(assetManager, "Cannot return null from a non-@Nullable component method");
        activityAudioPlayer.assetManager = assetManager;
        ResourceRetriever resourceRetriever2 = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever2, "Cannot return null from a non-@Nullable component method");
        activityAudioPlayer.resourceRetriever = resourceRetriever2;
        activityAudioPlayer.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
        activityAudioPlayer.durationFormatter = provideDurationFormatter();
        return activityAudioPlayer;
    }

    /**
     * A minimal client: the resource retriever plus a new ApiErrorHandler. The requesters here
     * that need more, such as the schedule and message requesters, also get a RetrofitApiClient
     * beside it.
     */
    public final ApiClient createApiClient() {
        ApiClient apiClient = new ApiClient();
        ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        apiClient.resourceRetriever = resourceRetriever;
        apiClient.apiErrorHandler = new ApiErrorHandler();
        return apiClient;
    }

  @Override
  public final void inject(
      TrainingDetailsButtonDelegateAdapter.ViewHolder viewHolder) {
    // Club features only.
    viewHolder.clubFeatures = createClubFeatures();
  }

  @Override
  public final void injectWorkoutDetailHeaderItemViewHolder(
      WorkoutDetailHeaderItemDelegateAdapter.ViewHolder viewHolder) {
    // The AppCompatActivity is fetched before the primary color, so a null color stops the
    // injection after the activity is already set.
    viewHolder.activity = ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(viewModule);
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    viewHolder.primaryColor = color;
  }

  @Override
  public final void injectWorkoutHistoryItemViewHolder(WorkoutHistoryItemViewHolder viewHolder) {
    // The holder gets an image loader, the resource retriever, a new ColorFilterFactory and a
    // navigator.
    viewHolder.imageLoader = createImageLoader();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    viewHolder.resourceRetriever = retriever;
    viewHolder.colorFilterFactory = new ColorFilterFactory();
    viewHolder.navigator = createNavigator();
  }

  @Override
  public final void injectGroupOverviewItemViewHolder(GroupOverviewItemViewHolder viewHolder) {
    // The holder gets an image loader and a new GroupOverviewBus.
    viewHolder.imageLoader = createImageLoader();
    viewHolder.bus = new GroupOverviewBus();
  }

  /**
   * The presenter gets a navigator, user details, an external action handler and club features.
   * The card gets the accent color, an image loader and a DialogFactory.
   */
  @Override
  public final void injectClubContactCard(ClubContactCard clubContactCard) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    clubContactCard.accentColor = color;
    ClubContactItemPresenter presenter = new ClubContactItemPresenter();
    presenter.navigator = createNavigator();
    presenter.userDetails = getUserDetails();
    presenter.externalActionHandler = provideExternalActionHandler();
    presenter.clubFeatures = createClubFeatures();
    clubContactCard.presenter = presenter;
    clubContactCard.imageLoader = createImageLoader();
    clubContactCard.dialogFactory = createDialogFactory();
  }

  @Override
  public final void injectContentBaseWidget(ContentBaseWidget contentBaseWidget) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    contentBaseWidget.accentColor = color;
  }

  @Override
  public final void injectOnyxSeDeviceScannerDialog(OnyxSeDeviceScannerDialog onyxSeDeviceScannerDialog) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    onyxSeDeviceScannerDialog.accentColor = color;
    DimensionConverter converter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
    onyxSeDeviceScannerDialog.dimensionConverter = converter;
    // getZallaFenOnyxSeController brings its own ZallaFenOnyxSe and its own measurement bus.
    onyxSeDeviceScannerDialog.zallaFenOnyxSeController = getZallaFenOnyxSeController();
    new PermissionRequester().activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
  }

  /**
   * The video view's presenter works with local video. LocalUriRetrieveInteractor uses the
   * application context, and LocalVideoDownloadInteractor downloads through VideoRequester →
   * VideoClient. The presenter also gets four new buses.
   */
  @Override
  public final void inject(ActivityVideoView activityVideoView) {
    ActivityVideoViewPresenter presenter = new ActivityVideoViewPresenter();
    Context context = applicationComponent.applicationContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    presenter.context = context;
    presenter.userDetails = getUserDetails();
    presenter.playerViewBus = new ActivityPlayerViewBus();
    presenter.playerBus = new ActivityPlayerBus();
    presenter.cardioDataBus = new ActivityCardioDataBus();
    presenter.strengthDataBus = new ActivityStrengthDataBus();
    LocalUriRetrieveInteractor uriInteractor = new LocalUriRetrieveInteractor();
    Context uriContext = applicationComponent.applicationContext();
    Objects.requireNonNull(uriContext, "Cannot return null from a non-@Nullable component method");
    uriInteractor.context = uriContext;
    presenter.localUriRetrieveInteractor = uriInteractor;
    LocalVideoDownloadInteractor downloadInteractor = new LocalVideoDownloadInteractor();
    VideoRequester requester = new VideoRequester();
    VideoClient client = new VideoClient();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    client.resourceRetriever = retriever;
    requester.videoClient = client;
    // The video requester takes context(), while the presenter and the URI interactor above take
    // applicationContext().
    Context requesterContext = applicationComponent.context();
    Objects.requireNonNull(requesterContext, "Cannot return null from a non-@Nullable component method");
    requester.context = requesterContext;
    downloadInteractor.videoRequester = requester;
    presenter.localVideoDownloadInteractor = downloadInteractor;
    ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(viewModule);
    activityVideoView.presenter = presenter;
    ActivityUIDialogFactory factory = new ActivityUIDialogFactory();
    ViewModule_ProvidesContextFactory.provideContext(viewModule);
    ResourceRetriever dialogRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(dialogRetriever, "Cannot return null from a non-@Nullable component method");
    factory.resourceRetriever = dialogRetriever;
    createDialogFactory();
    // The view's dialogFactory is the ActivityUIDialogFactory built above, not the general
    // DialogFactory.
    activityVideoView.dialogFactory = factory;
    activityVideoView.imageLoader = createImageLoader();
    activityVideoView.becomeProController = createBecomeProController();
    activityVideoView.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    // The lifecycle and the AppCompatActivity are assigned last, after the BecomeProController.
    activityVideoView.activity = ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(viewModule);
  }

  @Override
  public final void injectHeightDialogFragment(UserHeightDialogFragment userHeightDialogFragment) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    userHeightDialogFragment.accentColor = color;
    // The height dialog gets the accent color and user details, but no weight converter of its
    // own.
    userHeightDialogFragment.userDetails = getUserDetails();
  }

  @Override
  public final void injectRaisedButton(BrandAwareRaisedButton brandAwareRaisedButton) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareRaisedButton.accentColor = color;
  }

  @Override
  public final void injectSettingsNavigationView(SettingsNavigationView settingsNavigationView) {
    // Primary color only.
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    settingsNavigationView.primaryColor = color;
  }

  @Override
  public final void inject(HeartRateLineGraph heartRateLineGraph) {
    // User details only.
    heartRateLineGraph.userDetails = getUserDetails();
  }

  @Override
  public final void injectSwipeRefreshLayout(
      BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareSwipeRefreshLayout.accentColor = color;
  }

  @Override
  public final void injectNavigationFabItemHolder(NavigationFabItemHolder navigationFabItemHolder) {
    // User details only.
    navigationFabItemHolder.userDetails = getUserDetails();
  }

  @Override
  public final void injectJStyleSyncingDialog(JStyleSyncingDialog jStyleSyncingDialog) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    jStyleSyncingDialog.accentColor = color;
  }

  @Override
  public final void injectHabitCompletedDialog(HabitCompletedDialog habitCompletedDialog) {
    // Nothing is assigned, as with HabitIntroductionDialog. Only the parent's accent color and the
    // dialog argument are null-checked.
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    Objects.requireNonNull(habitCompletedDialog);
  }

  @Override
  public final void inject(YoutubeVideoView youtubeVideoView) {
    // The view gets an image loader and the AppCompatActivity.
    youtubeVideoView.imageLoader = createImageLoader();
    youtubeVideoView.activity = ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(viewModule);
  }

  @Override
  public final void injectNumberPicker(BrandAwareNumberPicker brandAwareNumberPicker) {
    // Accent color, then the soft keyboard controller.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareNumberPicker.accentColor = color;
    SoftKeyboardController controller = applicationComponent.softKeyboardController();
    Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable component method");
    brandAwareNumberPicker.softKeyboardController = controller;
  }

  @Override
  public final void injectRadioGroupDialog(RadioGroupDialog radioGroupDialog) {
    // Accent color, then the dimension converter.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    radioGroupDialog.accentColor = color;
    DimensionConverter converter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
    radioGroupDialog.dimensionConverter = converter;
  }

  @Override
  public final void injectTabLayout(BrandAwareTabLayout brandAwareTabLayout) {
    // Primary color and resource retriever.
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareTabLayout.primaryColor = color;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    brandAwareTabLayout.resourceRetriever = retriever;
  }

  /**
   * The connection overview model combines a ZallaFen model, holding all four device objects and a
   * bond interactor, with a Google Fit model. The presenter also gets a navigator and user
   * details, and the widget gets a DialogFactory.
   */
  @Override
  public final void injectDevicesConnectionsWidget(DevicesConnectionsWidget devicesConnectionsWidget) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    devicesConnectionsWidget.accentColor = color;
    DevicesConnectionsWidgetPresenter presenter = new DevicesConnectionsWidgetPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    presenter.navigator = createNavigator();
    ConnectionOverviewModel connectionOverviewModel = new ConnectionOverviewModel();
    ZallaFenConnectionOverviewModel zallaFenModel = new ZallaFenConnectionOverviewModel();
    zallaFenModel.userDetails = getUserDetails();
    zallaFenModel.zallaFenOnyx = getZallaFenOnyx();
    zallaFenModel.zallaFenOnyxSe = getZallaFenOnyxSe();
    zallaFenModel.zallaFenGo = getZallaFenGo();
    // getZallaFenPulse only delegates to createZallaFenPulse, so this pulse is as new as the
    // others.
    zallaFenModel.zallaFenPulse = getZallaFenPulse();
    zallaFenModel.clubFeatures = createClubFeatures();
    zallaFenModel.zallaFenBondInteractor = getZallaFenBondInteractor();
    connectionOverviewModel.zallaFenConnectionOverviewModel = zallaFenModel;
    GoogleFitConnectionOverviewModel googleFitModel = new GoogleFitConnectionOverviewModel();
    GoogleFit googleFit = new GoogleFit();
    googleFit.clubFeatures = createClubFeatures();
    googleFit.userDetails = getUserDetails();
    googleFitModel.googleFit = googleFit;
    connectionOverviewModel.googleFitConnectionOverviewModel = googleFitModel;
    presenter.connectionOverviewModel = connectionOverviewModel;
    presenter.userDetails = getUserDetails();
    devicesConnectionsWidget.presenter = presenter;
    devicesConnectionsWidget.dialogFactory = createDialogFactory();
  }

  /**
   * The presenter reads history through ActivityHistoryInteractor over an activity repository, and
   * navigates with NavigatorActivityUI, which holds only the Activity.
   */
  @Override
  public final void inject(ActivityDetailHistoryView activityDetailHistoryView) {
    ActivityDetailHistoryPresenter presenter = new ActivityDetailHistoryPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    ActivityHistoryInteractor interactor = new ActivityHistoryInteractor();
    interactor.activityRepository = getActivityRepository();
    interactor.userDetails = getUserDetails();
    presenter.historyInteractor = interactor;
    presenter.navigator = getNavigatorActivityUI();
    activityDetailHistoryView.presenter = presenter;
    activityDetailHistoryView.userDetails = getUserDetails();
    activityDetailHistoryView.durationFormatter = provideDurationFormatter();
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    activityDetailHistoryView.primaryColor = color;
  }

  /**
   * The only place in this file that reads primaryDarkColor. The promotion card takes all three
   * brand colors, accent, primary and primary dark.
   */
  @Override
  public final void injectProPromotionCard(ProPromotionCard proPromotionCard) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    proPromotionCard.accentColor = color;
    proPromotionCard.navigator = createNavigator();
    proPromotionCard.userDetails = getUserDetails();
    proPromotionCard.clubFeatures = createClubFeatures();
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    proPromotionCard.primaryColor = primaryColor;
    PrimaryDarkColor primaryDarkColor = applicationComponent.primaryDarkColor();
    Objects.requireNonNull(primaryDarkColor, "Cannot return null from a non-@Nullable component method");
    proPromotionCard.primaryDarkColor = primaryDarkColor;
  }

  @Override
  public final void injectFabMenu(BrandAwareFabMenu brandAwareFabMenu) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareFabMenu.accentColor = color;
  }

  @Override
  public final void inject(ActivityStrengthDataView activityStrengthDataView) {
    // The presenter gets a resource retriever and an ActivityPlayerViewBus. The view gets the
    // presenter, the accent color and a NavigatorActivityUI.
    ActivityStrengthDataPresenter presenter = new ActivityStrengthDataPresenter();
    Object strengthDataBus = ActivityStrengthDataBus.Companion;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = retriever;
    createDialogFactory();
    getActivityCalorieCalculator();
    presenter.activityPlayerViewBus = new ActivityPlayerViewBus();
    Object playerBus = ActivityPlayerBus.Companion;
    getNavigatorActivityUI();
    getUserDetails();
    activityStrengthDataView.presenter = presenter;
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    activityStrengthDataView.accentColor = color;
    activityStrengthDataView.navigator = getNavigatorActivityUI();
  }

  @Override
  public final void injectChallengeViewHolder(ChallengeViewHolder challengeViewHolder) {
    // The holder gets an image loader and a DurationFormatter. The accent color is only
    // null-checked.
    challengeViewHolder.imageLoader = createImageLoader();
    Objects.requireNonNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    challengeViewHolder.durationFormatter = provideDurationFormatter();
  }

  @Override
  public final void injectScheduleEventItemViewHolder(
      ScheduleEventItemViewHolder scheduleEventItemViewHolder) {
    // Image loader only.
    scheduleEventItemViewHolder.imageLoader = createImageLoader();
    getUserDetails();
  }

  @Override
  public final void inject(ActivityPlayerTimelineItemImage activityPlayerTimelineItemImage) {
    // Image loader only.
    activityPlayerTimelineItemImage.imageLoader = createImageLoader();
  }

  /**
   * The repository holds a BodyMetricDefinitionMapper and no user details.
   */
  public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
    BodyMetricDefinitionRepository instance = new BodyMetricDefinitionRepository();
    instance.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
    return instance;
  }

  /**
   * The requester holds an ApiClient, two mappers and three response parsers.
   */
  public final ChallengeRequester createChallengeRequester() {
    ChallengeRequester instance = new ChallengeRequester();
    instance.apiClient = createApiClient();
    instance.challengeMapper = new ChallengeMapper();
    instance.challengeApiResponseParser = new ChallengeApiResponseParser();
    instance.challengesApiResponseParser = new ChallengesApiResponseParser();
    instance.challengeRankingMapper = new ChallengeRankingMapper();
    instance.challengeRankingApiResponseParser = new ChallengeRankingApiResponseParser();
    return instance;
  }

  /**
   * ClubMapper composes a feature mapper and a subscribed content mapper. The subscribed content
   * mapper gets no user details here.
   */
  public final ClubRepository createClubRepository() {
    ClubRepository instance = new ClubRepository();
    ClubMapper clubMapper = new ClubMapper();
    clubMapper.clubFeatureMapper = new ClubFeatureMapper();
    ClubSubscribedContentMapper subscribedContentMapper = new ClubSubscribedContentMapper();
    getUserDetails();
    clubMapper.clubSubscribedContentMapper = subscribedContentMapper;
    instance.clubMapper = clubMapper;
    return instance;
  }

  /**
   * The requester has two mappers and a CoachApiClient over the monolith Retrofit factory.
   */
  public final ClubMemberCreditApiRequester createClubMemberCreditApiRequester() {
    ClubMemberCreditApiRequester instance = new ClubMemberCreditApiRequester();
    instance.clubMemberCreditMapper = new ClubMemberCreditMapper();
    instance.clubMemberCreditHistoryItemMapper = new ClubMemberCreditHistoryItemMapper();
    instance.coachApiClient = createCoachApiClient();
    return instance;
  }

  /**
   * The chain is repository → BodyMetricMapper → BodyMetricUnitSystemConverter → definition
   * repository, so each repository brings its own converter.
   */
  public final BodyMetricRepository createBodyMetricRepository() {
    BodyMetricRepository instance = new BodyMetricRepository();
    instance.mapper = createBodyMetricMapper();
    return instance;
  }

  /**
   * Two UserDetails per call: its own and the one inside the distance converter.
   */
  public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter instance = new BodyMetricUnitSystemConverter();
    instance.weightConverter = new WeightConverter();
    instance.distanceConverter = provideDistanceConverter();
    instance.repository = createBodyMetricDefinitionRepository();
    instance.userDetails = getUserDetails();
    return instance;
  }

  /**
   * The mapper converts units through a new BodyMetricUnitSystemConverter.
   */
  public final BodyMetricMapper createBodyMetricMapper() {
    BodyMetricMapper instance = new BodyMetricMapper();
    instance.unitSystemConverter = createBodyMetricUnitSystemConverter();
    return instance;
  }

  /**
   * The formatter's converter costs two UserDetails, and its duration formatter carries the
   * resource retriever.
   */
  public final BodyMetricValueUnitFormatter createBodyMetricValueUnitFormatter() {
    BodyMetricValueUnitFormatter instance = new BodyMetricValueUnitFormatter();
    instance.durationFormatter = provideDurationFormatter();
    instance.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    return instance;
  }

  /**
   * Uses context(), not the application context, plus a new UserDetails. Many injections call it
   * more than once, and every call makes a new pair.
   */
  public final ClubFeatures createClubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    Context context = applicationComponent.context();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    instance.userDetails = getUserDetails();
    return instance;
  }

  @Override
  public final void injectFitzonePromotionView(FitzonePromotionView fitzonePromotionView) {
    // User details and an image loader.
    fitzonePromotionView.userDetails = getUserDetails();
    fitzonePromotionView.imageLoader = createImageLoader();
  }

  /**
   * The same FitnessLibraryNavigationModule as fitnessLibraryNavigationModule. injectProgressCard
   * reads it for the progress and pro navigators.
   */
  public final FitnessLibraryNavigationModule navigationModule;

  @Override
  public final void inject(WorkoutDetailHeaderItemViewHolder holder) {
    // The resource retriever and then the accent color. The AppCompatActivity is only requested,
    // not assigned.
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    holder.resourceRetriever = retriever;
    ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(viewModule);
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    holder.accentColor = color;
  }

  /**
   * Carries only a monolith Retrofit factory. Unlike RetrofitApiClient, it has no microservices
   * factory.
   */
  public final CoachApiClient createCoachApiClient() {
    CoachApiClient client = new CoachApiClient();
    client.monolithRetrofitFactory = createMonolithRetrofitFactory();
    return client;
  }

  @Override
  public final void injectDaySelectorWidget(DaySelectorWidget widget) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    widget.accentColor = color;
  }

  @Override
  public final void injectNoteOverviewViewHolder(NoteOverviewAdapter.ViewHolder holder) {
    // The holder gets an image loader, user details and a DateFormatter.
    holder.imageLoader = createImageLoader();
    holder.userDetails = getUserDetails();
    holder.dateFormatter = new DateFormatter();
  }

  @Override
  public final void injectFilterEquipmentViewHolder(FilterEquipmentAdapter.ViewHolder holder) {
    // Primary color, an image loader and the dimension converter.
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    holder.primaryColor = color;
    holder.imageLoader = createImageLoader();
    DimensionConverter converter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
    holder.dimensionConverter = converter;
  }

  /**
   * A repository over a new CoachClientMapper on every call.
   */
  public final CoachClientRepository createCoachClientRepository() {
    CoachClientRepository repository = new CoachClientRepository();
    repository.mapper = new CoachClientMapper();
    return repository;
  }

  /**
   * The progress card presenter draws on ProgressCardModel, which holds a body metric mapper,
   * definition and value repositories, a unit converter and a TimeFrameSelector. It also uses two
   * formatters, progress and pro navigators, and a bottom bar presenter over the Onyx and Onyx SE
   * devices.
   */
  @Override
  public final void injectProgressCard(ProgressCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
    ProgressCardPresenter presenter = new ProgressCardPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    ProgressCardModel model = new ProgressCardModel();
    model.bodyMetricMapper = createBodyMetricMapper();
    model.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
    model.bodyMetricRepository = createBodyMetricRepository();
    model.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    model.userDetails = getUserDetails();
    TimeFrameSelector selector = new TimeFrameSelector();
    TimeFrameFactory factory = new TimeFrameFactory();
    ViewModule_ProvidesContextFactory.provideContext(viewModule);
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    factory.resourceRetriever = retriever;
    selector.timeFrameFactory = factory;
    // The parent's timeFrameSelectorDependency only has to be non-null. The selector's fields are
    // filled from this class's own builders.
    Objects.requireNonNull(applicationComponent.timeFrameSelectorDependency(), "Cannot return null from a non-@Nullable component method");
    createBodyMetricMapper();
    getUserDetails();
    selector.bodyMetricRepository = createBodyMetricRepository();
    selector.userDetails = getUserDetails();
    // populateTimeFrames runs only after the selector's timeFrameFactory, bodyMetricRepository and
    // userDetails are assigned. Whatever it reads from those fields is already in place.
    TimeFrameSelector_MembersInjector.populateTimeFrames(selector);
    model.timeFrameSelector = selector;
    ResourceRetriever modelRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(modelRetriever, "Cannot return null from a non-@Nullable component method");
    model.resourceRetriever = modelRetriever;
    presenter.model = model;
    presenter.valueUnitFormatter = createBodyMetricValueUnitFormatter();
    DeltaValueFormatter formatter = new DeltaValueFormatter();
    formatter.durationFormatter = provideDurationFormatter();
    formatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    presenter.deltaValueFormatter = formatter;
    FitnessLibraryNavigationModule progressNavigationModule = this.navigationModule;
    Navigator navigator = createNavigator();
    // The progress navigator and the pro navigator are two separate Navigator objects. Each
    // presenter field takes the Navigator built just before the factory call.
    FitnessLibraryNavigationModule_ProvideProgressNavigatorFactory.provideProgressNavigator(progressNavigationModule, navigator);
    presenter.progressNavigator = navigator;
    FitnessLibraryNavigationModule proNavigationModule = this.navigationModule;
    Navigator navigator2 = createNavigator();
    FitnessLibraryNavigationModule_ProvideProNavigatorFactory.provideProNavigator(proNavigationModule, navigator2);
    presenter.proNavigator = navigator2;
    AccentColor presenterColor = applicationComponent.accentColor();
    Objects.requireNonNull(presenterColor, "Cannot return null from a non-@Nullable component method");
    presenter.accentColor = presenterColor;
    getUserDetails();
    createClubFeatures();
    FitnessProgressModule progressModule = this.fitnessProgressModule;
    FitnessProgressCardBottomBarPresenter bottomBarPresenter = new FitnessProgressCardBottomBarPresenter();
    // The bottom bar's Onyx and Onyx SE device objects are new ones, not shared with any bond
    // interactor or controller.
    bottomBarPresenter.zallaFenOnyx = getZallaFenOnyx();
    bottomBarPresenter.zallaFenOnyxSe = getZallaFenOnyxSe();
    bottomBarPresenter.navigator = createNavigator();
    ResourceRetriever bottomBarRetriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(bottomBarRetriever, "Cannot return null from a non-@Nullable component method");
    bottomBarPresenter.resourceRetriever = bottomBarRetriever;
    bottomBarPresenter.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
    // A null progress module throws NullPointerException here, after the bottom bar presenter is
    // built but before it is attached.
    Objects.requireNonNull(progressModule);
    presenter.bottomBarPresenter = bottomBarPresenter;
    card.presenter = presenter;
    // createBecomeProController gives the card its own DialogFactory and user details.
    card.becomeProController = createBecomeProController();
    card.userDetails = getUserDetails();
    card.clubFeatures = createClubFeatures();
  }

  @Override
  public final void inject(HeartRateGraphView view) {
    // User details and the primary color.
    view.userDetails = getUserDetails();
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    view.primaryColor = color;
  }

  @Override
  public final void injectSwitch(BrandAwareSwitch brandAwareSwitch) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    brandAwareSwitch.accentColor = color;
  }

  @Override
  public final void injectActionCard(ActionCard card) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
  }

  /**
   * Combines a Navigator, a FoodAppNavigator with its own Navigator, an ExternalActionHandler,
   * context, a new DeeplinkBus, club features, user details and a ClubRepository. A single call
   * therefore builds at least two Navigators.
   */
  public final DeeplinkHandler createDeeplinkHandler() {
    DeeplinkHandler handler = new DeeplinkHandler();
    handler.navigator = createNavigator();
    handler.foodAppNavigator = provideFoodAppNavigator();
    handler.externalActionHandler = provideExternalActionHandler();
    Context context = applicationComponent.context();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    handler.context = context;
    handler.deeplinkBus = new DeeplinkBus();
    handler.clubFeatures = createClubFeatures();
    handler.userDetails = getUserDetails();
    handler.clubRepository = createClubRepository();
    return handler;
  }

  @Override
  public final void injectClubOpeninghoursCard(ClubOpeninghoursCard card) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
  }

  @Override
  public final void injectBadge(AchievementBadge badge) {
    // The badge takes the PlatformUrl directly, in addition to its image loader, which gets its
    // own copy from the parent.
    badge.imageLoader = createImageLoader();
    PrimaryColor color = applicationComponent.primaryColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    badge.primaryColor = color;
    PlatformUrl url = applicationComponent.platformUrl();
    Objects.requireNonNull(url, "Cannot return null from a non-@Nullable component method");
    badge.platformUrl = url;
  }

  @Override
  public final void injectFab(BrandAwareFab fab) {
    // Accent color, then the dimension converter.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    fab.accentColor = color;
    DimensionConverter converter = applicationComponent.dimensionConverter();
    Objects.requireNonNull(converter, "Cannot return null from a non-@Nullable component method");
    fab.dimensionConverter = converter;
  }

  /**
   * The presenter reads the current plan through CurrentWorkoutPlanModel →
   * WorkoutHistoryItemRepository, and gets the AppCompatActivity as currentActivity.
   */
  @Override
  public final void injectCurrentWorkoutPlanCard(CurrentWorkoutPlanCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
    card.imageLoader = createImageLoader();
    CurrentWorkoutPlanPresenter presenter = new CurrentWorkoutPlanPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    CurrentWorkoutPlanModel model = new CurrentWorkoutPlanModel();
    model.workoutHistoryItemRepository = createWorkoutHistoryItemRepository();
    model.userDetails = getUserDetails();
    presenter.model = model;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    presenter.resourceRetriever = retriever;
    presenter.navigator = createNavigator();
    presenter.userDetails = getUserDetails();
    presenter.currentActivity = ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(viewModule);
    card.presenter = presenter;
    card.clubFeatures = createClubFeatures();
    card.userDetails = getUserDetails();
  }

  /**
   * Binds a new factory to the screen Activity, the accent color, the resource retriever, and the
   * velocity and distance units. Many cards and presenters get one each, so no two of them share a
   * factory.
   */
  public final DialogFactory createDialogFactory() {
    DialogFactory factory = new DialogFactory();
    factory.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    factory.accentColor = color;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    factory.resourceRetriever = retriever;
    VelocityUnit unit = applicationComponent.velocityUnit();
    Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
    factory.velocityUnit = unit;
    DistanceUnit distanceUnit = applicationComponent.distanceUnit();
    Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    factory.distanceUnit = distanceUnit;
    return factory;
  }

  @Override
  public final void injectActivityStatisticsTotalView(ActivityStatisticsTotalView view) {
    // The presenter gets a lifecycle, a distance unit and a DistanceConverter; the view gets
    // nothing else.
    ActivityStatisticsTotalPresenter presenter = new ActivityStatisticsTotalPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    DistanceUnit unit = applicationComponent.distanceUnit();
    Objects.requireNonNull(unit, "Cannot return null from a non-@Nullable component method");
    presenter.distanceUnit = unit;
    presenter.distanceConverter = provideDistanceConverter();
    view.presenter = presenter;
  }

  /**
   * The presenter gets a SyncBus, an Onyx device and a BodyCompositionInteractor. The interactor
   * combines a pie chart mapper, a list item mapper and factory, value formatters, user details,
   * and metric and definition repositories.
   */
  @Override
  public final void injectBodyCompositionCard(BodyCompositionCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
    BodyCompositionCardPresenter presenter = new BodyCompositionCardPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    presenter.syncBus = new SyncBus();
    presenter.zallaFenOnyx = getZallaFenOnyx();
    BodyCompositionInteractor interactor = new BodyCompositionInteractor();
    PieChartItemMapper mapper = new PieChartItemMapper();
    // Both mappers take the screen Context from ViewModule rather than the parent's context.
    mapper.context = ViewModule_ProvidesContextFactory.provideContext(viewModule);
    mapper.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    mapper.repository = createBodyMetricDefinitionRepository();
    interactor.pieChartItemMapper = mapper;
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    interactor.resourceRetriever = retriever;
    // The interactor and the mappers built above each hold their own definition repository and
    // unit converter.
    BodyCompositionListItemMapper listItemMapper = new BodyCompositionListItemMapper();
    listItemMapper.context = ViewModule_ProvidesContextFactory.provideContext(viewModule);
    listItemMapper.repository = createBodyMetricDefinitionRepository();
    listItemMapper.bodyMetricValueUnitFormatter = createBodyMetricValueUnitFormatter();
    createBodyMetricUnitSystemConverter();
    interactor.bodyCompositionListItemMapper = listItemMapper;
    interactor.listItemFactory = new BodyCompositionListItemFactory();
    interactor.bodyMetricValueUnitFormatter = createBodyMetricValueUnitFormatter();
    interactor.userDetails = getUserDetails();
    interactor.bodyMetricRepository = createBodyMetricRepository();
    interactor.definitionRepository = createBodyMetricDefinitionRepository();
    interactor.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    presenter.bodyCompositionInteractor = interactor;
    presenter.userDetails = getUserDetails();
    presenter.navigator = createNavigator();
    card.presenter = presenter;
    card.clubFeatures = createClubFeatures();
    card.userDetails = getUserDetails();
  }

  @Override
  public final void injectBrandAwareOutlinedChip(BrandAwareOutlinedChip chip) {
    // Accent color, then the primary color.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    chip.accentColor = color;
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    chip.primaryColor = primaryColor;
  }

  @Override
  public final void injectBaseCardView(BaseCardView view) {
    // Accent color only.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    view.accentColor = color;
  }

  /**
   * The mapper and the repository each get their own UserDetails.
   */
  public final DiaryActivityItemRepository createDiaryActivityItemRepository() {
    DiaryActivityItemRepository repository = new DiaryActivityItemRepository();
    DiaryDayInfoMapper mapper = new DiaryDayInfoMapper();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    mapper.resourceRetriever = retriever;
    mapper.userDetails = getUserDetails();
    repository.mapper = mapper;
    repository.userDetails = getUserDetails();
    return repository;
  }

  /**
   * PlanDefinitionRepository combines a plan definition mapper, an activity repository, club
   * features and a subscribed content repository. WorkoutPreviewListItemMapper turns the results
   * into preview items.
   */
  @Override
  public final void injectWorkoutsLibraryCard(WorkoutsLibraryCard card) {
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    card.accentColor = color;
    WorkoutsLibraryCardPresenter presenter = new WorkoutsLibraryCardPresenter();
    presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    presenter.navigator = createNavigator();
    WorkoutsCardRetrieveInteractor interactor = new WorkoutsCardRetrieveInteractor();
    PlanDefinitionRepository repository = new PlanDefinitionRepository();
    repository.planDefinitionMapper = createPlanDefinitionMapper();
    repository.activityRepository = createActivityRepository();
    repository.clubFeatures = createClubFeatures();
    ClubSubscribedContentRepository subscribedContentRepository = new ClubSubscribedContentRepository();
    ClubSubscribedContentMapper mapper = new ClubSubscribedContentMapper();
    getUserDetails();
    subscribedContentRepository.mapper = mapper;
    subscribedContentRepository.userDetails = getUserDetails();
    repository.subscribedContentRepository = subscribedContentRepository;
    interactor.planDefinitionRepository = repository;
    WorkoutPreviewListItemMapper previewMapper = new WorkoutPreviewListItemMapper();
    ResourceRetriever retriever = applicationComponent.resourceRetriever();
    Objects.requireNonNull(retriever, "Cannot return null from a non-@Nullable component method");
    previewMapper.resourceRetriever = retriever;
    interactor.workoutPreviewListItemMapper = previewMapper;
    presenter.interactor = interactor;
    // A new WorkoutBus for this presenter. Workout preview holders and compact action holders
    // create their own.
    presenter.workoutBus = new WorkoutBus();
    card.presenter = presenter;
  }

  @Override
  public final void injectCardioEditorView(CardioEditorView view) {
    // The keyboard controller, a new keyboard scroll helper and the screen Lifecycle.
    SoftKeyboardController controller = applicationComponent.softKeyboardController();
    Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable component method");
    view.softKeyboardController = controller;
    view.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
    view.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
  }

  @Override
  public final void injectPrideRelSearchServiceItemViewHolder(PrideRelSearchServiceItemViewHolder holder) {
    // The holder gets an image loader and a new PrideRelBus.
    holder.imageLoader = createImageLoader();
    holder.prideRelBus = new PrideRelBus();
  }

  @Override
  public final void injectCircle(BrandAwareCircle circle) {
    // Accent color, then the primary color.
    AccentColor color = applicationComponent.accentColor();
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable component method");
    circle.accentColor = color;
    PrimaryColor primaryColor = applicationComponent.primaryColor();
    Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    circle.primaryColor = primaryColor;
  }

  /**
   * The interactor gets a DiaryEventItemMapper, user details and an ActivityDataMapper over a new
   * ActivityMapper.
   */
  public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
    DiaryEventItemInteractor interactor = new DiaryEventItemInteractor();
    interactor.mapper = new DiaryEventItemMapper();
    interactor.userDetails = getUserDetails();
    createActivityRepository();
    ActivityDataMapper mapper = new ActivityDataMapper();
    mapper.activityMapper = createActivityMapper();
    interactor.activityDataMapper = mapper;
    return interactor;
  }

    @Override
    public final void injectFilterButton(
            final BrandAwareFilterButton instance) {
        // Primary color only.
        final PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = primaryColor;
    }

    @Override
    public final void injectFlatButton(
            final BrandAwareFlatButton instance) {
        // Accent color only.
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
    }

    @Override
    public final void injectDiaryDayWorkoutViewHolder(
            final DiaryDayWorkoutDelegateAdapter.ViewHolder instance) {
        // Image loader only.
        instance.imageLoader = createImageLoader();
    }

    @Override
    public final void injectUserProfileHeaderItemViewHolder(
            final UserProfileHeaderItemViewHolder instance) {
        createImageLoader();
        // Nothing is assigned to the holder. A null argument throws after the image loader's own
        // null checks have passed.
        Objects.requireNonNull(instance);
    }

    /**
     * A new converter on every call, carrying its own UserDetails.
     */
    public final DistanceConverter provideDistanceConverter() {
        final DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.userDetails = getUserDetails();
        return distanceConverter;
    }

    /**
     * Built like injectIntakeCard: a model over a medical info repository and a data mapper, plus
     * a MedicalInfoFactory. This presenter additionally gets an external action handler, but no
     * goal interactors.
     */
    @Override
    public final void injectMedicalCard(
            final MedicalCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final MedicalInfoPresenter medicalInfoPresenter;
        medicalInfoPresenter = new MedicalInfoPresenter();
        medicalInfoPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        final MedicalInfoModel medicalInfoModel;
        medicalInfoModel = new MedicalInfoModel();
        medicalInfoModel.medicalInfoRepository = createMedicalInfoRepository();
        final MedicalInfoDataMapper dataMapper;
        dataMapper = new MedicalInfoDataMapper();
        dataMapper.coachClientRepository = createCoachClientRepository();
        dataMapper.mapper = new MedicalInfoMapper();
        medicalInfoModel.dataMapper = dataMapper;
        getUserDetails();
        medicalInfoPresenter.model = medicalInfoModel;
        final ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        medicalInfoPresenter.resourceRetriever = resourceRetriever;
        medicalInfoPresenter.navigator = createNavigator();
        final MedicalInfoFactory medicalInfoFactory;
        medicalInfoFactory = new MedicalInfoFactory();
        medicalInfoFactory.coachClientRepository = createCoachClientRepository();
        medicalInfoPresenter.factory = medicalInfoFactory;
        medicalInfoPresenter.externalActionHandler = provideExternalActionHandler();
        medicalInfoPresenter.analyticsInteractor = createAnalyticsInteractor();
        instance.presenter = medicalInfoPresenter;
    }

    @Override
    public final void injectCheckBox(
            final BrandAwareCheckBox instance) {
        // Accent color only.
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
    }

    @Override
    public final void injectActivityLibraryCard(
            final ActivityLibraryCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        // The presenter gets a lifecycle and a navigator.
        final ActivityLibraryCardPresenter activityLibraryCardPresenter
                = new ActivityLibraryCardPresenter();
        activityLibraryCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        activityLibraryCardPresenter.mNavigator = createNavigator();
        instance.presenter = activityLibraryCardPresenter;
    }

    @Override
    public final void injectExploreSearchResultItemViewHolder(
            final ExploreSearchResultItemViewHolder instance) {
        // Image loader only.
        instance.imageLoader = createImageLoader();
    }

    /**
     * A new formatter per call, carrying the parent's resource retriever.
     */
    public final DurationFormatter provideDurationFormatter() {
        final DurationFormatter durationFormatter = new DurationFormatter();
        final ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        durationFormatter.resourceRetriever = resourceRetriever;
        return durationFormatter;
    }

    @Override
    public final void injectGroupCardGroupItemViewHolder(
            final GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder instance) {
        // Image loader and navigator.
        instance.imageLoader = createImageLoader();
        instance.navigator = createNavigator();
    }

    /**
     * The presenter reads the food plan from FoodPlanRepository and opens the food app through
     * provideFoodAppNavigator. The card gets user details, club features and its own navigator.
     */
    @Override
    public final void injectNutritionPlanCard(
            final NutritionPlanCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final NutritionPlanCardPresenter nutritionPlanCardPresenter;
        nutritionPlanCardPresenter = new NutritionPlanCardPresenter();
        nutritionPlanCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        final FoodPlanRepository foodPlanRepository;
        foodPlanRepository = new FoodPlanRepository();
        foodPlanRepository.mapper = new FoodPlanMapper();
        nutritionPlanCardPresenter.foodPlanRepository = foodPlanRepository;
        nutritionPlanCardPresenter.foodAppNavigator = provideFoodAppNavigator();
        nutritionPlanCardPresenter.userDetails = getUserDetails();
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        nutritionPlanCardPresenter.resourceRetriever = resourceRetriever;
        instance.presenter = nutritionPlanCardPresenter;
        instance.userDetails = getUserDetails();
        instance.clubFeatures = createClubFeatures();
        instance.navigator = createNavigator();
    }

    /**
     * The presenter gets NavigatorHabits bound to the screen Activity, and a HabitInteractor from
     * provideHabitInteractor.
     */
    @Override
    public final void injectHabitPlanOverviewWidget(
            final HabitPlanOverviewWidget instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final HabitPlanOverviewWidgetPresenter habitPlanOverviewWidgetPresenter;
        habitPlanOverviewWidgetPresenter = new HabitPlanOverviewWidgetPresenter();
        habitPlanOverviewWidgetPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        final NavigatorHabits navigatorHabits;
        navigatorHabits = new NavigatorHabits();
        navigatorHabits.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
        habitPlanOverviewWidgetPresenter.navigatorHabits = navigatorHabits;
        habitPlanOverviewWidgetPresenter.habitInteractor = provideHabitInteractor();
        instance.presenter = habitPlanOverviewWidgetPresenter;
        instance.clubFeatures = createClubFeatures();
    }

    /**
     * The presenter gets a lifecycle, the resource retriever, a navigator and a coach client
     * repository. The card gets a new MemberPermissionsRepository.
     */
    @Override
    public final void injectClientInfoCard(
            final ClientInfoCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final ClientInfoCardPresenter clientInfoCardPresenter;
        clientInfoCardPresenter = new ClientInfoCardPresenter();
        clientInfoCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        getUserDetails();
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        clientInfoCardPresenter.resourceRetriever = resourceRetriever;
        clientInfoCardPresenter.navigator = createNavigator();
        clientInfoCardPresenter.coachClientRepository = createCoachClientRepository();
        instance.presenter = clientInfoCardPresenter;
        instance.memberPermissionsRepository = new MemberPermissionsRepository();
    }

    /**
     * Context plus an AnalyticsInteractor; the primary color is only required to be non-null. Each
     * call makes five UserDetails, all of them inside the analytics interactor.
     */
    public final ExternalActionHandler provideExternalActionHandler() {
        final ExternalActionHandler externalActionHandler;
        externalActionHandler = new ExternalActionHandler();
        final Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        externalActionHandler.context = context;
        Objects.requireNonNull(this.applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
        externalActionHandler.analyticsInteractor = createAnalyticsInteractor();
        return externalActionHandler;
    }

    /**
     * The presenter uses a ClubMemberCoachesRequester on a CoachApiClient and a
     * ClubMemberRepository with its own mapper and user details. The card gets the dimension
     * converter, a DialogFactory and club features.
     */
    @Override
    public final void injectConnectDisconnectWithCoachCard(
            final ConnectDisconnectWithCoachCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        instance.userDetails = getUserDetails();
        instance.imageLoader = createImageLoader();
        final ConnectDisconnectWithCoachCardPresenter connectDisconnectWithCoachCardPresenter;
        connectDisconnectWithCoachCardPresenter = new ConnectDisconnectWithCoachCardPresenter();
        connectDisconnectWithCoachCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        connectDisconnectWithCoachCardPresenter.userDetails = getUserDetails();
        final ClubMemberCoachesRequester clubMemberCoachesRequester;
        clubMemberCoachesRequester = new ClubMemberCoachesRequester();
        clubMemberCoachesRequester.coachApiClient = createCoachApiClient();
        connectDisconnectWithCoachCardPresenter.requester = clubMemberCoachesRequester;
        final ClubMemberRepository clubMemberRepository;
        clubMemberRepository = new ClubMemberRepository();
        clubMemberRepository.userDetails = getUserDetails();
        clubMemberRepository.mapper = new ClubMemberMapper();
        connectDisconnectWithCoachCardPresenter.repository = clubMemberRepository;
        createClubFeatures();
        connectDisconnectWithCoachCardPresenter.coachDetailsBus = new CoachDetailsBus();
        instance.presenter = connectDisconnectWithCoachCardPresenter;
        final DimensionConverter dimensionConverter;
        dimensionConverter = this.applicationComponent.dimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        instance.dimensionConverter = dimensionConverter;
        instance.dialogFactory = createDialogFactory();
        instance.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectGroupDetailHeaderItemViewHolder(
            final GroupDetailHeaderItemDelegateAdapter.ViewHolder instance) {
        // The holder gets an image loader, a new GroupDetailBus and club features.
        instance.imageLoader = createImageLoader();
        instance.groupDetailBus = new GroupDetailBus();
        final GroupMembersRequester groupMembersRequester;
        groupMembersRequester = new GroupMembersRequester();
        groupMembersRequester.apiClient = createApiClient();
        groupMembersRequester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        groupMembersRequester.userCompactMapper = new UserCompactMapper();
        groupMembersRequester.userDetails = getUserDetails();
        instance.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectVideoWorkoutCollectionWidget(
            final VideoWorkoutCollectionWidget instance) {
        // The presenter here gets only a lifecycle. The widget gets user details and club
        // features.
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final VideoWorkoutCollectionPresenter videoWorkoutCollectionPresenter;
        videoWorkoutCollectionPresenter = new VideoWorkoutCollectionPresenter();
        videoWorkoutCollectionPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        getUserDetails();
        instance.presenter = videoWorkoutCollectionPresenter;
        instance.userDetails = getUserDetails();
        instance.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectSearchBar(
            final SearchBar instance) {
        // Primary color, dimension converter and soft keyboard controller, each null-checked in
        // that order.
        final PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = primaryColor;
        final DimensionConverter dimensionConverter;
        dimensionConverter = this.applicationComponent.dimensionConverter();
        Objects.requireNonNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
        instance.dimensionConverter = dimensionConverter;
        final SoftKeyboardController softKeyboardController;
        softKeyboardController = this.applicationComponent.softKeyboardController();
        Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
        instance.softKeyboardController = softKeyboardController;
    }

    /**
     * The navigator gets an ExternalActionHandler, the resource retriever, a Navigator, the screen
     * Activity, a BecomeProController and user details.
     */
    public final FoodAppNavigator provideFoodAppNavigator() {
        final FoodAppNavigator foodAppNavigator;
        foodAppNavigator = new FoodAppNavigator();
        foodAppNavigator.externalActionHandler = provideExternalActionHandler();
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        foodAppNavigator.resourceRetriever = resourceRetriever;
        createDialogFactory();
        foodAppNavigator.navigator = createNavigator();
        foodAppNavigator.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
        foodAppNavigator.becomeProController = createBecomeProController();
        foodAppNavigator.userDetails = getUserDetails();
        return foodAppNavigator;
    }

    @Override
    public final void inject(
            final ActivityListDisplayDensitySelectorView instance) {
        // The lifecycle plus the display density interactor that every Navigator also builds for
        // itself.
        instance.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        instance.displayDensityInteractor = getTrainingSettingsDisplayDensityInteractor();
    }

    @Override
    public final void injectNotificationItemViewHolder(
            final NotificationItemViewHolder instance) {
        // The presenter gets a deeplink handler and a NotificationDataMapper. The holder gets an
        // image loader.
        instance.imageLoader = createImageLoader();
        final NotificationItemPresenter notificationItemPresenter;
        notificationItemPresenter = new NotificationItemPresenter();
        notificationItemPresenter.deeplinkHandler = createDeeplinkHandler();
        notificationItemPresenter.notificationDataMapper = new NotificationDataMapper();
        instance.presenter = notificationItemPresenter;
    }

    @Override
    public final void injectProgressDetailGraphViewHolder(
            final ProgressDetailGraphItemDelegateAdapter.ViewHolder instance) {
        // The chart Y axis formatter and the delta formatter each hold their own
        // DurationFormatter. The value formatter and the delta formatter each bring their own unit
        // converter.
        final ChartYAxisDurationFormatter chartYAxisDurationFormatter;
        chartYAxisDurationFormatter = new ChartYAxisDurationFormatter();
        chartYAxisDurationFormatter.durationFormatter = provideDurationFormatter();
        instance.chartYAxisDurationFormatter = chartYAxisDurationFormatter;
        instance.bodyMetricValueUnitFormatter = createBodyMetricValueUnitFormatter();
        final DeltaValueFormatter deltaValueFormatter;
        deltaValueFormatter = new DeltaValueFormatter();
        deltaValueFormatter.durationFormatter = provideDurationFormatter();
        deltaValueFormatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
        instance.deltaValueFormatter = deltaValueFormatter;
        instance.dateFormatter = new DateFormatter();
        getUserDetails();
        createAnalyticsInteractor();
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        // A third converter, separate from those inside the two formatters above.
        instance.metricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    }

    @Override
    public final void inject(
            final GpsPathMapView instance) {
        // Primary color and the screen Activity.
        final PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = primaryColor;
        instance.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
    }

    /**
     * The interactor gets the resource retriever, a ClubGoalRepository whose mapper has its own
     * UserDetails, and club features. That adds up to three UserDetails per call.
     */
    public final GoalRetrieveInteractor provideGoalRetrieveInteractor() {
        final GoalRetrieveInteractor goalRetrieveInteractor;
        goalRetrieveInteractor = new GoalRetrieveInteractor();
        final ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        goalRetrieveInteractor.resourceRetriever = resourceRetriever;
        final ClubGoalRepository clubGoalRepository;
        clubGoalRepository = new ClubGoalRepository();
        final ClubGoalMapper mapper;
        mapper = new ClubGoalMapper();
        mapper.userDetails = getUserDetails();
        clubGoalRepository.mapper = mapper;
        clubGoalRepository.userDetails = getUserDetails();
        goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
        goalRetrieveInteractor.clubFeatures = createClubFeatures();
        return goalRetrieveInteractor;
    }

    @Override
    public final void injectWeekPagerDayView(
            final WeekPagerDayView instance) {
        // Primary color and a new DateFormatter.
        final PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        instance.primaryColor = primaryColor;
        instance.dateFormatter = new DateFormatter();
    }

    /**
     * The presenter gets a lifecycle, the resource retriever, an external action handler and a new
     * CoachDetailsBus. The card gets a DialogFactory.
     */
    @Override
    public final void injectCoachContactInfoCard(
            final CoachContactInfoCard instance) {
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
        final CoachContactInfoPresenter coachContactInfoPresenter;
        coachContactInfoPresenter = new CoachContactInfoPresenter();
        coachContactInfoPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        coachContactInfoPresenter.resourceRetriever = resourceRetriever;
        coachContactInfoPresenter.externalActionHandler = provideExternalActionHandler();
        coachContactInfoPresenter.coachDetailsBus = new CoachDetailsBus();
        instance.presenter = coachContactInfoPresenter;
        instance.dialogFactory = createDialogFactory();
    }

    @Override
    public final void injectCompactWorkoutActionViewHolder(
            final CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder instance) {
        // The holder gets a new WorkoutBus. The accent color is only null-checked.
        instance.workoutBus = new WorkoutBus();
        Objects.requireNonNull(this.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void injectUserProfileHeaderView(
            final UserProfileHeaderView instance) {
        // The presenter gets a UserProfileBus, the resource retriever, user details, follow and
        // like interactors, a navigator and club features. The follow and like interactors each
        // hold their own UserProfileRequester.
        final UserProfileHeaderItemPresenter userProfileHeaderItemPresenter;
        userProfileHeaderItemPresenter = new UserProfileHeaderItemPresenter();
        userProfileHeaderItemPresenter.userProfileBus = new UserProfileBus();
        final ResourceRetriever resourceRetriever;
        resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        userProfileHeaderItemPresenter.resourceRetriever = resourceRetriever;
        userProfileHeaderItemPresenter.userDetails = getUserDetails();
        final UserProfileFollowInteractor userProfileFollowInteractor;
        userProfileFollowInteractor = new UserProfileFollowInteractor();
        userProfileFollowInteractor.userProfileRequester = createUserProfileRequester();
        userProfileHeaderItemPresenter.followInteractor = userProfileFollowInteractor;
        final UserProfileLikeInteractor userProfileLikeInteractor;
        userProfileLikeInteractor = new UserProfileLikeInteractor();
        userProfileLikeInteractor.userProfileRequester = createUserProfileRequester();
        userProfileHeaderItemPresenter.likeInteractor = userProfileLikeInteractor;
        userProfileHeaderItemPresenter.navigator = createNavigator();
        userProfileHeaderItemPresenter.clubFeatures = createClubFeatures();
        instance.presenter = userProfileHeaderItemPresenter;
        instance.imageLoader = createImageLoader();
        final AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        instance.accentColor = accentColor;
    }

    /**
     * The interactor gets a HabitDataMapper, a HabitRepository and a HabitFactory. The repository
     * and the factory each carry their own UserDetails.
     */
    public final HabitInteractor provideHabitInteractor() {
        final HabitInteractor habitInteractor;
        habitInteractor = new HabitInteractor();
        habitInteractor.habitDataMapper = new HabitDataMapper();
        final HabitRepository habitRepository;
        habitRepository = new HabitRepository();
        habitRepository.userDetails = getUserDetails();
        habitInteractor.habitRepository = habitRepository;
        final HabitFactory habitFactory;
        habitFactory = new HabitFactory();
        habitFactory.userDetails = getUserDetails();
        habitInteractor.habitFactory = habitFactory;
        return habitInteractor;
    }

    @Override
    public final void injectHistoryCardItemView(
            final HistoryCardItemView instance) {
        // A new HistoryCardBus per item view.
        instance.historyCardBus = new HistoryCardBus();
    }

  @Override
  public final void inject(ActivityInstructionsDialog instructionsDialog) {
    // checkNotNull returns its argument, so each field is checked and assigned in one statement.
    instructionsDialog.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    instructionsDialog.dimensionConverter = Preconditions.checkNotNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
    instructionsDialog.primaryColor = Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The presenter gets a DialogFactory, velocity and distance units, a calorie calculator, the
   * resource retriever and two buses. The view gets the presenter, the accent color and a
   * NavigatorActivityUI.
   */
  @Override
  public final void inject(ActivityCardioDataView activityCardioDataView) {
    ActivityCardioDataPresenter activityCardioDataPresenter = new ActivityCardioDataPresenter();
    activityCardioDataPresenter.dialogFactory = createDialogFactory();
    activityCardioDataPresenter.velocityUnit = Preconditions.checkNotNull(applicationComponent.velocityUnit(), "Cannot return null from a non-@Nullable component method");
    activityCardioDataPresenter.distanceUnit = Preconditions.checkNotNull(applicationComponent.distanceUnit(), "Cannot return null from a non-@Nullable component method");
    activityCardioDataPresenter.activityCalorieCalculator = createActivityCalorieCalculator();
    activityCardioDataPresenter.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    activityCardioDataPresenter.bus = new ActivityCardioDataBus();
    // The bus singleton is read but never assigned to anything. Keep the read only if touching
    // ActivityPlayerBus.Companion has to trigger class loading.
    Object activityPlayerBus = ActivityPlayerBus.Companion;
    activityCardioDataPresenter.activityPlayerViewBus = new ActivityPlayerViewBus();
    // Provisions whose results are not injected anywhere.
    this.getZallaFenGo();
    this.createZallaFenPulse();
    this.getUserDetails();
    activityCardioDataView.presenter = activityCardioDataPresenter;
    activityCardioDataView.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    activityCardioDataView.navigator = this.getNavigatorActivityUI();
  }

  @Override
  public final void injectStepSlider(StepSlider stepSlider) {
    // Primary color only.
    stepSlider.primaryColor = Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The loader takes context() through its constructor and the platform URL as a field. A null
   * from the parent for either one throws NullPointerException.
   */
  public final ImageLoader createImageLoader() {
    ImageLoader imageLoader = new ImageLoader(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
    imageLoader.platformUrl = Preconditions.checkNotNull(applicationComponent.platformUrl(), "Cannot return null from a non-@Nullable component method");
    return imageLoader;
  }

  /**
   * The widget holds two presenters. One is a VideoWorkoutCollectionPresenter with only a
   * lifecycle; the other is an explore presenter whose interactor maps both VOD items and club
   * items.
   */
  @Override
  public final void injectVideoWorkoutExploreWidget(VideoWorkoutExploreWidget videoWorkoutExploreWidget) {
    videoWorkoutExploreWidget.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    VideoWorkoutCollectionPresenter videoWorkoutCollectionPresenter = new VideoWorkoutCollectionPresenter();
    videoWorkoutCollectionPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    getUserDetails();
    videoWorkoutExploreWidget.presenter = videoWorkoutCollectionPresenter;
    videoWorkoutExploreWidget.userDetails = getUserDetails();
    videoWorkoutExploreWidget.clubFeatures = createClubFeatures();
    VideoWorkoutExplorePresenter videoWorkoutExplorePresenter = new VideoWorkoutExplorePresenter();
    videoWorkoutExplorePresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    VideoWorkoutExploreInteractor videoWorkoutExploreInteractor = new VideoWorkoutExploreInteractor();
    VideoWorkoutVodItemMapper videoWorkoutVodItemMapper = new VideoWorkoutVodItemMapper();
    videoWorkoutVodItemMapper.clubFeatures = createClubFeatures();
    videoWorkoutVodItemMapper.userDetails = getUserDetails();
    videoWorkoutVodItemMapper.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutExploreInteractor.vodItemMapper = videoWorkoutVodItemMapper;
    VideoWorkoutClubItemMapper videoWorkoutClubItemMapper = new VideoWorkoutClubItemMapper();
    videoWorkoutClubItemMapper.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    videoWorkoutClubItemMapper.userDetails = getUserDetails();
    videoWorkoutClubItemMapper.durationFormatter = provideDurationFormatter();
    videoWorkoutClubItemMapper.imageLoader = createImageLoader();
    // The club item mapper gets its own calorie calculator, image loader and duration formatter.
    videoWorkoutClubItemMapper.calorieCalculator = createActivityCalorieCalculator();
    videoWorkoutExploreInteractor.clubItemMapper = videoWorkoutClubItemMapper;
    videoWorkoutExplorePresenter.interactor = videoWorkoutExploreInteractor;
    videoWorkoutExplorePresenter.analyticsInteractor = createAnalyticsInteractor();
    videoWorkoutExplorePresenter.navigator = createNavigator();
    videoWorkoutExplorePresenter.userDetails = getUserDetails();
    videoWorkoutExploreWidget.explorePresenter = videoWorkoutExplorePresenter;
  }

  @Override
  public final void injectMindvibeCard(MindvibeCard mindvibeCard) {
    // The card gets a navigator, user details, club features, a deeplink handler, analytics and a
    // BecomeProController. Together they build at least three Navigators: one direct and two
    // inside the deeplink handler.
    mindvibeCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    mindvibeCard.navigator = createNavigator();
    mindvibeCard.userDetails = getUserDetails();
    mindvibeCard.clubFeatures = createClubFeatures();
    mindvibeCard.deeplinkHandler = createDeeplinkHandler();
    mindvibeCard.analyticsInteractor = createAnalyticsInteractor();
    mindvibeCard.becomeProController = createBecomeProController();
  }

  @Override
  public final void injectDoubleButtonActionCard(DoubleButtonActionCard doubleButtonActionCard) {
    // Accent color only.
    doubleButtonActionCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void injectDialog(AchievementDialog achievementDialog) {
    // Accent color and dimension converter. The image loader is only built, so its null checks
    // still run.
    achievementDialog.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    achievementDialog.dimensionConverter = Preconditions.checkNotNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
    createImageLoader();
  }

  /**
   * The repository gets a MedicalInfoMapper and its own CoachClientRepository.
   */
  public final MedicalInfoRepository createMedicalInfoRepository() {
    MedicalInfoRepository medicalInfoRepository = new MedicalInfoRepository();
    medicalInfoRepository.mapper = new MedicalInfoMapper();
    medicalInfoRepository.coachClientRepository = createCoachClientRepository();
    return medicalInfoRepository;
  }

  @Override
  public final void injectExploreSearchHeaderItemViewHolder(
      ExploreSearchHeaderItemViewHolder exploreSearchHeaderItemViewHolder) {
    // Nothing is assigned. createImageLoader's null checks on the context and the platform URL
    // still run.
    createImageLoader();
  }

  @Override
  public final void injectZoneInfoBottomSheetContent(HeartRateZoneInfoBottomSheetContent heartRateZoneInfoBottomSheetContent) {
    // User details only.
    heartRateZoneInfoBottomSheetContent.userDetails = getUserDetails();
  }

  @Override
  public final void injectCoachClientListViewHolder(
      CoachClientListAdapter.ViewHolder viewHolder) {
    // Image loader only.
    viewHolder.imageLoader = createImageLoader();
  }

  @Override
  public final void injectActivateCoachClientCard(
      ActivateCoachClientCard activateCoachClientCard) {
    // The presenter gets a lifecycle, user details, a coach client repository and a new
    // ActivateClientBus.
    activateCoachClientCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    ActivateCoachClientCardPresenter activateCoachClientCardPresenter = new ActivateCoachClientCardPresenter();
    activateCoachClientCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    activateCoachClientCardPresenter.userDetails = getUserDetails();
    activateCoachClientCardPresenter.coachClientRepository = createCoachClientRepository();
    activateCoachClientCardPresenter.activateClientBus = new ActivateClientBus();
    activateCoachClientCard.presenter = activateCoachClientCardPresenter;
  }

  /**
   * The requester gets an ApiClient, three mapping helpers, user details and a RetrofitApiClient.
   * Including the two credential providers, each call makes three UserDetails.
   */
  public final MessageRequester createMessageRequester() {
    MessageRequester messageRequester = new MessageRequester();
    messageRequester.apiClient = createApiClient();
    messageRequester.messageMapper = new MessageMapper();
    messageRequester.userCompactApiResponseParser = new UserCompactApiResponseParser();
    messageRequester.userCompactMapper = new UserCompactMapper();
    messageRequester.userDetails = getUserDetails();
    messageRequester.retrofitApiClient = createRetrofitApiClient();
    return messageRequester;
  }

  @Override
  public final void injectDiaryDayExternalActivitiesViewHolder(
      final DiaryDayExternalActivitiesDelegateAdapter.ViewHolder viewHolder) {
    // Only the image loader is stored. The primary color is null-checked before it.
    Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    viewHolder.imageLoader = createImageLoader();
  }

  @Override
  public final void injectEditMaxHeartRateDialog(EditMaxHeartRateDialog editMaxHeartRateViewImpl) {
    // Accent color, dimension converter and user details.
    editMaxHeartRateViewImpl.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    editMaxHeartRateViewImpl.dimensionConverter = Preconditions.checkNotNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
    editMaxHeartRateViewImpl.userDetails = getUserDetails();
  }

  @Override
  public final void inject(ActivityListItemViewHolder activityListItemViewHolder) {
    // Image loader only.
    activityListItemViewHolder.imageLoader = createImageLoader();
  }

  /**
   * The presenter's discover interactor pairs an UnusedPlanDefinitionRepository with a preview
   * mapper, user details and club features. The presenter also gets a navigator, a
   * WorkoutHistoryModel and analytics.
   */
  @Override
  public final void injectWorkoutsCard(WorkoutsCard workoutsCard) {
    workoutsCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    WorkoutsCardPresenter workoutsCardPresenter = new WorkoutsCardPresenter();
    workoutsCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    DiscoverWorkoutsInteractor discoverWorkoutsInteractor = new DiscoverWorkoutsInteractor();
    UnusedPlanDefinitionRepository unusedPlanDefinitionRepository = new UnusedPlanDefinitionRepository();
    unusedPlanDefinitionRepository.planDefinitionMapper = createPlanDefinitionMapper();
    discoverWorkoutsInteractor.unusedPlanDefinitionRepository = unusedPlanDefinitionRepository;
    WorkoutPreviewListItemMapper workoutPreviewListItemMapper = new WorkoutPreviewListItemMapper();
    workoutPreviewListItemMapper.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    discoverWorkoutsInteractor.workoutPreviewListItemMapper = workoutPreviewListItemMapper;
    discoverWorkoutsInteractor.userDetails = getUserDetails();
    discoverWorkoutsInteractor.clubFeatures = createClubFeatures();
    workoutsCardPresenter.interactor = discoverWorkoutsInteractor;
    // Built but not handed to the presenter.
    CurrentWorkoutPlanModel currentWorkoutPlanModel = new CurrentWorkoutPlanModel();
    currentWorkoutPlanModel.workoutHistoryItemRepository = createWorkoutHistoryItemRepository();
    currentWorkoutPlanModel.userDetails = getUserDetails();
    workoutsCardPresenter.navigator = createNavigator();
    workoutsCardPresenter.userDetails = getUserDetails();
    WorkoutHistoryModel workoutHistoryModel = new WorkoutHistoryModel();
    workoutHistoryModel.workoutHistoryItemRepository = createWorkoutHistoryItemRepository();
    new ActivityDataMapper().activityMapper = createActivityMapper();
    workoutHistoryModel.userDetails = getUserDetails();
    workoutsCardPresenter.workoutHistoryModel = workoutHistoryModel;
    ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(viewModule);
    workoutsCardPresenter.analyticsInteractor = createAnalyticsInteractor();
    workoutsCard.cardPresenter = workoutsCardPresenter;
    workoutsCard.userDetails = getUserDetails();
    workoutsCard.clubFeatures = createClubFeatures();
    workoutsCard.becomeProController = createBecomeProController();
    // FirebaseRemoteConfigInteractor is created with no fields set.
    workoutsCard.firebaseRemoteConfigInteractor = new FirebaseRemoteConfigInteractor();
  }

  /**
   * The factory gets the platform URL, a credentials provider, an ActAsOtherAccountProvider with a
   * new DevSettingsModel, transparency and app information providers, and the application context.
   */
  public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
    MonolithRetrofitFactory monolithRetrofitFactory = new MonolithRetrofitFactory();
    monolithRetrofitFactory.platformUrl = Preconditions.checkNotNull(applicationComponent.platformUrl(), "Cannot return null from a non-@Nullable component method");
    monolithRetrofitFactory.userCredentialsProvider = getUserCredentialsProvider();
    ActAsOtherAccountProvider actAsOtherAccountProvider = new ActAsOtherAccountProvider();
    actAsOtherAccountProvider.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    actAsOtherAccountProvider.devSettingsModel = new DevSettingsModel();
    monolithRetrofitFactory.actAsOtherAccountProvider = actAsOtherAccountProvider;
    monolithRetrofitFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
    monolithRetrofitFactory.appInformationProvider = new AppInformationProvider();
    monolithRetrofitFactory.context = Preconditions.checkNotNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    return monolithRetrofitFactory;
  }

  /**
   * The presenter gets a WeekDiaryInteractor, a DiaryItemClickInteractor, a navigator and a new
   * WeekDiaryBus. The interactor collects video workout, activity and event items.
   */
  @Override
  public final void injectWeekDiaryWidget(WeekDiaryWidget weekDiaryWidget) {
    weekDiaryWidget.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    WeekScheduleWidgetPresenter weekScheduleWidgetPresenter = new WeekScheduleWidgetPresenter();
    weekScheduleWidgetPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    WeekDiaryInteractor weekDiaryInteractor = new WeekDiaryInteractor();
    getUserDetails();
    DiaryVideoWorkoutItemInteractor diaryVideoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
    diaryVideoWorkoutItemInteractor.userDetails = getUserDetails();
    diaryVideoWorkoutItemInteractor.imageLoader = createImageLoader();
    // The same DiaryVideoWorkoutItemInteractor is stored under two field names of
    // WeekDiaryInteractor. This is one of the few places in the file where one instance is shared.
    weekDiaryInteractor.videoWorkoutItemInteractor = diaryVideoWorkoutItemInteractor;
    weekDiaryInteractor.diaryVideoWorkoutItemInteractor = diaryVideoWorkoutItemInteractor;
    weekDiaryInteractor.diaryActivityItemRepository = createDiaryActivityItemRepository();
    weekDiaryInteractor.diaryEventItemInteractor = createDiaryEventItemInteractor();
    weekDiaryInteractor.clubFeatures = createClubFeatures();
    weekScheduleWidgetPresenter.interactor = weekDiaryInteractor;
    DiaryItemClickInteractor diaryItemClickInteractor = new DiaryItemClickInteractor();
    diaryItemClickInteractor.navigator = createNavigator();
    diaryItemClickInteractor.activityRepository = createActivityRepository();
    diaryItemClickInteractor.userDetails = getUserDetails();
    createDialogFactory();
    weekScheduleWidgetPresenter.itemClickInteractor = diaryItemClickInteractor;
    weekScheduleWidgetPresenter.navigator = createNavigator();
    weekScheduleWidgetPresenter.bus = new WeekDiaryBus();
    weekDiaryWidget.presenter = weekScheduleWidgetPresenter;
    weekDiaryWidget.userDetails = getUserDetails();
    weekDiaryWidget.clubFeatures = createClubFeatures();
  }

  @Override
  public final void inject(
      TrainingDetailsActivityItemViewHolder trainingDetailsActivityItemViewHolder) {
    // Only the image loader and the duration formatter are stored. The parent's
    // displayDensityInteractor and dimension converter are only null-checked.
    trainingDetailsActivityItemViewHolder.imageLoader = createImageLoader();
    Preconditions.checkNotNull(applicationComponent.displayDensityInteractor(), "Cannot return null from a non-@Nullable component method");
    trainingDetailsActivityItemViewHolder.durationFormatter = provideDurationFormatter();
    Preconditions.checkNotNull(applicationComponent.dimensionConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void injectToolbar(BrandAwareToolbar brandAwareToolbar) {
    // Primary color, then the accent color.
    brandAwareToolbar.primaryColor = Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    brandAwareToolbar.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final void injectAchievementCardItemView(AchievementCardItemView achievementCardItemView) {
    // A new AchievementCardBus per item view.
    achievementCardItemView.bus = new AchievementCardBus();
  }

  /**
   * Each call builds a Navigator with the screen Activity, user details, an ExternalActionHandler,
   * a display density interactor, a NavigatorVideoWorkout and an AutologinUrlGenerator. Worked
   * count of UserDetails: 1 for the navigator, 5 inside the external action handler, 4 inside the
   * density interactor, 1 in createClubFeatures and 1 in the generator, giving 12 per call.
   */
  public final Navigator createNavigator() {
    Navigator navigator = new Navigator();
    navigator.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
    navigator.userDetails = getUserDetails();
    navigator.externalActionHandler = provideExternalActionHandler();
    Preconditions.checkNotNull(applicationComponent.primaryColor(), "Cannot return null from a non-@Nullable component method");
    // Goes through createTrainingSettingsDisplayDensityInteractor, which returns
    // getTrainingSettingsDisplayDensityInteractor(). Every Navigator therefore gets a full
    // ActivityFactory.
    navigator.displayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
    NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
    navigatorVideoWorkout.activity = ViewModule_ProvidesActivityFactory.provideActivity(viewModule);
    navigator.videoWorkoutNavigator = navigatorVideoWorkout;
    new FirebaseRemoteConfigInteractor();
    createClubFeatures();
    AutologinUrlGenerator autologinUrlGenerator = new AutologinUrlGenerator();
    // The URL generator takes the application context, while the navigator's own activity comes
    // from ViewModule.
    autologinUrlGenerator.context = Preconditions.checkNotNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    autologinUrlGenerator.userDetails = getUserDetails();
    navigator.autologinUrlGenerator = autologinUrlGenerator;
    return navigator;
  }

  @Override
  public final void injectActivitiesExploreCard(ActivitiesExploreCard activitiesExploreCard) {
    // The presenter's interactor maps items with an ActivityBrowserItemMapper, which holds the
    // resource retriever, user details and a duration formatter.
    activitiesExploreCard.accentColor = Preconditions.checkNotNull(applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method");
    ActivitiesExploreCardPresenter activitiesExploreCardPresenter = new ActivitiesExploreCardPresenter();
    activitiesExploreCardPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(viewModule);
    activitiesExploreCardPresenter.navigator = createNavigator();
    ActivitiesExploreItemInteractor activitiesExploreItemInteractor = new ActivitiesExploreItemInteractor();
    ActivityBrowserItemMapper activityBrowserItemMapper = new ActivityBrowserItemMapper();
    activityBrowserItemMapper.resourceRetriever = Preconditions.checkNotNull(applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method");
    activityBrowserItemMapper.userDetails = getUserDetails();
    activityBrowserItemMapper.durationFormatter = provideDurationFormatter();
    activitiesExploreItemInteractor.activityBrowserItemMapper = activityBrowserItemMapper;
    activitiesExploreCardPresenter.interactor = activitiesExploreItemInteractor;
    activitiesExploreCardPresenter.analyticsInteractor = createAnalyticsInteractor();
    activitiesExploreCard.cardPresenter = activitiesExploreCardPresenter;
    activitiesExploreCard.clubFeatures = createClubFeatures();
  }

    /**
     * The third reference to the one navigation module passed to the constructor.
     * injectHabitWeekWidgetView reads it.
     */
    public final FitnessLibraryNavigationModule libraryNavigationModule;

    /**
     * Builds a new ZallaFenGo with club features, package manager, user details and resource
     * retriever, in the same shape as getZallaFenOnyx and getZallaFenOnyxSe.
     */
    public final ZallaFenGo getZallaFenGo() {
        ZallaFenGo zallaFenGo = new ZallaFenGo();
        // This ClubFeatures carries its own UserDetails, distinct from the one set on the Go
        // device two lines below.
        zallaFenGo.clubFeatures = createClubFeatures();
        PackageManager packageManager = this.applicationComponent.packageManager();
        Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable component method");
        zallaFenGo.packageManager = packageManager;
        zallaFenGo.userDetails = getUserDetails();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        zallaFenGo.resourceRetriever = resourceRetriever;
        return zallaFenGo;
    }

    /**
     * The controller's command factory takes the application context, whereas ZallaFenGo itself
     * gets no context.
     */
    public final ZallaFenGoController getZallaFenGoController() {
        ZallaFenGoController zallaFenGoController = new ZallaFenGoController();
        ZallaFenGoCommandFactory zallaFenGoCommandFactory = new ZallaFenGoCommandFactory();
        Context context = this.applicationComponent.applicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        zallaFenGoCommandFactory.context = context;
        zallaFenGoController.commandFactory = zallaFenGoCommandFactory;
        return zallaFenGoController;
    }

    /**
     * Every call returns a new ZallaFenOnyx. getZallaFenBondInteractor calls this twice, so the
     * controller and its packet factory get separate instances.
     */
    public final ZallaFenOnyx getZallaFenOnyx() {
        ZallaFenOnyx zallaFenOnyx = new ZallaFenOnyx();
        zallaFenOnyx.clubFeatures = createClubFeatures();
        PackageManager packageManager = this.applicationComponent.packageManager();
        Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyx.packageManager = packageManager;
        zallaFenOnyx.userDetails = getUserDetails();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyx.resourceRetriever = resourceRetriever;
        return zallaFenOnyx;
    }

    /**
     * Same shape as getZallaFenOnyx. Each call returns a new object with its own ClubFeatures and
     * UserDetails.
     */
    public final ZallaFenOnyxSe getZallaFenOnyxSe() {
        ZallaFenOnyxSe zallaFenOnyxSe = new ZallaFenOnyxSe();
        zallaFenOnyxSe.clubFeatures = createClubFeatures();
        PackageManager packageManager = this.applicationComponent.packageManager();
        Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxSe.packageManager = packageManager;
        zallaFenOnyxSe.userDetails = getUserDetails();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxSe.resourceRetriever = resourceRetriever;
        return zallaFenOnyxSe;
    }

    /**
     * The controller gets its own ZallaFenOnyxSe and a new measurement bus. A bus created here is
     * not shared with the Onyx controller in getZallaFenBondInteractor.
     */
    public final ZallaFenOnyxSeController getZallaFenOnyxSeController() {
        ZallaFenOnyxSeController zallaFenOnyxSeController = new ZallaFenOnyxSeController();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxSeController.context = context;
        zallaFenOnyxSeController.zallaFenOnyxSe = getZallaFenOnyxSe();
        zallaFenOnyxSeController.zallaFenOnyxMeasurementBus = new ZallaFenOnyxMeasurementBus();
        zallaFenOnyxSeController.userDetails = getUserDetails();
        return zallaFenOnyxSeController;
    }

    /**
     * Gathers one controller per device kind: Onyx, built inline, plus Onyx SE, Go and Pulse, and
     * adds analytics and context. Worked count: one call makes two ZallaFenOnyx objects, one
     * ZallaFenOnyxSe and two ZallaFenOnyxMeasurementBus objects, one here and one in the Onyx SE
     * controller.
     */
    public final ZallaFenBondInteractor getZallaFenBondInteractor() {
        ZallaFenBondInteractor zallaFenBondInteractor = new ZallaFenBondInteractor();
        ZallaFenOnyxController zallaFenOnyxController = new ZallaFenOnyxController();
        Context context = this.applicationComponent.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        zallaFenOnyxController.context = context;
        // This ZallaFenOnyx and the one given to userProfilePacketFactory below are separate
        // objects, so state set on one is not seen by the other.
        zallaFenOnyxController.zallaFenOnyx = getZallaFenOnyx();
        UserProfilePacketFactory userProfilePacketFactory = new UserProfilePacketFactory();
        // The packet factory receives the parent's WeightUnitSystem. A null value throws before
        // the factory gets its Onyx device.
        WeightUnitSystem weightUnitSystem = this.applicationComponent.weightUnitSystem();
        Objects.requireNonNull(weightUnitSystem, "Cannot return null from a non-@Nullable component method");
        userProfilePacketFactory.weightUnitSystem = weightUnitSystem;
        userProfilePacketFactory.zallaFenOnyx = getZallaFenOnyx();
        zallaFenOnyxController.userProfilePacketFactory = userProfilePacketFactory;
        zallaFenOnyxController.measurementBus = new ZallaFenOnyxMeasurementBus();
        zallaFenBondInteractor.zallaFenOnyxController = zallaFenOnyxController;
        zallaFenBondInteractor.zallaFenOnyxSeController = getZallaFenOnyxSeController();
        zallaFenBondInteractor.zallaFenGoController = getZallaFenGoController();
        // A new Pulse controller with no fields set, as in the device connection sheet.
        zallaFenBondInteractor.zallaFenPulseController = new ZallaFenPulseController();
        zallaFenBondInteractor.analyticsInteractor = createAnalyticsInteractor();
        Context interactorContext = this.applicationComponent.context();
        Objects.requireNonNull(interactorContext, "Cannot return null from a non-@Nullable component method");
        zallaFenBondInteractor.context = interactorContext;
        return zallaFenBondInteractor;
    }

    /**
     * The navigator holds only the screen Activity.
     */
    public final NavigatorActivityUI getNavigatorActivityUI() {
        NavigatorActivityUI navigatorActivityUI = new NavigatorActivityUI();
        navigatorActivityUI.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
        return navigatorActivityUI;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectHomeMeHeaderView(HomeMeHeaderView homeMeHeaderView) {
        // The presenter gets a ProfilePickerBus, user details, a navigator, club features and a
        // NotificationRepository with its mapper. The view gets an image loader.
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        homeMeHeaderView.accentColor = accentColor;
        HomeMeHeaderPresenter homeMeHeaderPresenter = new HomeMeHeaderPresenter();
        homeMeHeaderPresenter.profilePickerBus = new ProfilePickerBus();
        homeMeHeaderPresenter.userDetails = getUserDetails();
        homeMeHeaderPresenter.navigator = createNavigator();
        homeMeHeaderPresenter.clubFeatures = createClubFeatures();
        NotificationRepository notificationRepository = new NotificationRepository();
        notificationRepository.notificationMapper = new NotificationMapper();
        homeMeHeaderPresenter.notificationRepository = notificationRepository;
        homeMeHeaderView.presenter = homeMeHeaderPresenter;
        homeMeHeaderView.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectRoundedCornersInputEditText(RoundedCornersInputEditText roundedCornersInputEditText) {
        // DialogFactory only.
        roundedCornersInputEditText.dialogFactory = createDialogFactory();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCoachClientBankForm(CoachClientBankForm coachClientBankForm) {
        // The presenter gets a lifecycle and an IbanValidationRequester with no fields set.
        ClientBankInfoPresenter clientBankInfoPresenter = new ClientBankInfoPresenter();
        clientBankInfoPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        clientBankInfoPresenter.ibanValidationRequester = new IbanValidationRequester();
        coachClientBankForm.presenter = clientBankInfoPresenter;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectSelectedCoachClientViewHolder(SelectedCoachClientAdapter.ViewHolder viewHolder) {
        // Image loader only.
        viewHolder.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCoachOverviewProfileViewHolder(CoachOverviewAdapter.WelriNexViewHolder welriNexViewHolder) {
        // Image loader only.
        welriNexViewHolder.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectWorkoutPreviewViewHolder(WorkoutPreviewViewHolder workoutPreviewViewHolder) {
        // The holder gets an image loader and a new WorkoutBus.
        workoutPreviewViewHolder.imageLoader = createImageLoader();
        workoutPreviewViewHolder.workoutBus = new WorkoutBus();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void inject(RotatingSelectMuscleGroupView rotatingSelectMuscleGroupView) {
        // The presenter gets a lifecycle and the resource retriever.
        SelectMuscleGroupPresenter selectMuscleGroupPresenter = new SelectMuscleGroupPresenter();
        selectMuscleGroupPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        selectMuscleGroupPresenter.resourceRetriever = resourceRetriever;
        rotatingSelectMuscleGroupView.presenter = selectMuscleGroupPresenter;
    }

    /**
     * The calendar presenter's interactor collects video workout, activity and event items in the
     * same way as the week diary widget, but holds the video workout interactor under one field
     * only.
     */
    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCalendarWidget(CalendarWidget calendarWidget) {
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        calendarWidget.accentColor = accentColor;
        CalendarWidgetPresenter calendarWidgetPresenter = new CalendarWidgetPresenter();
        calendarWidgetPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        CalendarWidgetInteractor calendarWidgetInteractor = new CalendarWidgetInteractor();
        // Result is not used
        getUserDetails();
        DiaryVideoWorkoutItemInteractor diaryVideoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
        diaryVideoWorkoutItemInteractor.userDetails = getUserDetails();
        diaryVideoWorkoutItemInteractor.imageLoader = createImageLoader();
        calendarWidgetInteractor.diaryVideoWorkoutItemInteractor = diaryVideoWorkoutItemInteractor;
        calendarWidgetInteractor.diaryActivityItemRepository = createDiaryActivityItemRepository();
        calendarWidgetInteractor.diaryEventItemInteractor = createDiaryEventItemInteractor();
        calendarWidgetInteractor.clubFeatures = createClubFeatures();
        calendarWidgetPresenter.interactor = calendarWidgetInteractor;
        calendarWidgetPresenter.dateFormatter = new DateFormatter();
        calendarWidgetPresenter.navigator = createNavigator();
        ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        calendarWidgetPresenter.resourceRetriever = resourceRetriever;
        calendarWidget.presenter = calendarWidgetPresenter;
        calendarWidget.userDetails = getUserDetails();
        // The widget takes the AppCompatActivity last, after its presenter and user details.
        calendarWidget.activity = ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(this.viewModule);
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectHabitWeekWidgetView(HabitWeekWidgetView habitWeekWidgetView) {
        // The navigator is built before the module's null check. A null module therefore throws
        // only after a Navigator has been constructed and before the view is touched.
        FitnessLibraryNavigationModule fitnessLibraryNavigationModule = this.libraryNavigationModule;
        Navigator navigator = createNavigator();
        Objects.requireNonNull(fitnessLibraryNavigationModule);
        habitWeekWidgetView.navigator = navigator;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectHabitsWeekOverviewWidget(HabitsWeekOverviewWidget habitsWeekOverviewWidget) {
        // The presenter gets a lifecycle, club features, a HabitWeekInteractor and
        // NavigatorHabits. The interactor combines a HabitInteractor with a
        // HabitActivityRepository over a HabitActivityMapper.
        HabitsWeekOverviewWidgetPresenter habitsWeekOverviewWidgetPresenter = new HabitsWeekOverviewWidgetPresenter();
        habitsWeekOverviewWidgetPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        habitsWeekOverviewWidgetPresenter.clubFeatures = createClubFeatures();
        HabitWeekInteractor habitWeekInteractor = new HabitWeekInteractor();
        habitWeekInteractor.habitInteractor = provideHabitInteractor();
        HabitActivityRepository habitActivityRepository = new HabitActivityRepository();
        habitActivityRepository.userDetails = getUserDetails();
        HabitActivityMapper habitActivityMapper = new HabitActivityMapper();
        habitActivityMapper.activityMapper = createActivityMapper();
        habitActivityRepository.habitActivityMapper = habitActivityMapper;
        habitWeekInteractor.habitActivityRepository = habitActivityRepository;
        habitsWeekOverviewWidgetPresenter.habitWeekInteractor = habitWeekInteractor;
        NavigatorHabits navigatorHabits = new NavigatorHabits();
        navigatorHabits.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
        habitsWeekOverviewWidgetPresenter.navigatorHabits = navigatorHabits;
        habitsWeekOverviewWidget.presenter = habitsWeekOverviewWidgetPresenter;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectClubLocationCard(ClubLocationCard clubLocationCard) {
        // The card gets the accent color, a ClubLocationItemPresenter with no fields set, and the
        // screen Activity.
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        clubLocationCard.accentColor = accentColor;
        clubLocationCard.presenter = new ClubLocationItemPresenter();
        clubLocationCard.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectPrideRelListItemViewHolder(PrideRelListItemViewHolder prideRelListItemViewHolder) {
        // The holder gets an image loader and a new PrideRelBus.
        prideRelListItemViewHolder.imageLoader = createImageLoader();
        prideRelListItemViewHolder.prideRelBus = new PrideRelBus();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectClubNameHeader(ClubNameHeader clubNameHeader) {
        // Image loader only.
        clubNameHeader.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectStrengthEditorView(StrengthEditorView strengthEditorView) {
        // Keyboard controller, a new scroll helper and the accent color.
        SoftKeyboardController softKeyboardController = this.applicationComponent.softKeyboardController();
        Objects.requireNonNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
        strengthEditorView.softKeyboardController = softKeyboardController;
        strengthEditorView.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        strengthEditorView.accentColor = accentColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectWorkoutImageViewHolder(WorkoutEditorImagesAdapter.WorkoutImageViewHolder workoutImageViewHolder) {
        // Image loader, then the accent color.
        workoutImageViewHolder.imageLoader = createImageLoader();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        workoutImageViewHolder.accentColor = accentColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectImageView(BrandAwareImageView brandAwareImageView) {
        // Accent color, then the primary color.
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareImageView.accentColor = accentColor;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareImageView.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCustomHomeScreenItemHeaderViewHolder(CustomHomeScreenItemHeaderDelegateAdapter.ViewHolder viewHolder) {
        // Image loader, then the primary color.
        viewHolder.imageLoader = createImageLoader();
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        viewHolder.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCustomHomeScreenItemTileViewHolder(CustomHomeScreenItemTileDelegateAdapter.ViewHolder viewHolder) {
        // Image loader only.
        viewHolder.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectCustomHomeScreenItemBannerViewHolder(CustomHomeScreenItemBannerDelegateAdapter.ViewHolder viewHolder) {
        // AppCompatActivity only.
        viewHolder.activity = ViewModule_ProvidesAppCompatActivityFactory.provideAppCompatActivity(this.viewModule);
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectChallengeItemView(ChallengeItemView challengeItemView) {
        // Image loader only.
        challengeItemView.imageLoader = createImageLoader();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectTextView(BrandAwareTextView brandAwareTextView) {
        // Accent color, then the primary color.
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareTextView.accentColor = accentColor;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareTextView.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectLoader(BrandAwareLoader brandAwareLoader) {
        // Primary color only.
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareLoader.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectRadioButtonView(BrandAwareRadioButtonView brandAwareRadioButtonView) {
        // Accent color, then the primary color.
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        brandAwareRadioButtonView.accentColor = accentColor;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        brandAwareRadioButtonView.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectStreamItemDetailCommentItemViewHolder(StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder streamItemDetailCommentItemViewHolder) {
        // The holder gets a StreamItemDetailBus, an image loader, user details, club features, the
        // accent color and a ReportPresenter.
        streamItemDetailCommentItemViewHolder.streamItemDetailBus = new StreamItemDetailBus();
        streamItemDetailCommentItemViewHolder.imageLoader = createImageLoader();
        streamItemDetailCommentItemViewHolder.userDetails = getUserDetails();
        streamItemDetailCommentItemViewHolder.clubFeatures = createClubFeatures();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        streamItemDetailCommentItemViewHolder.accentColor = accentColor;
        // Instance is not used
        new BlockUserInteractor();
        streamItemDetailCommentItemViewHolder.reportPresenter = createReportPresenter();
    }

    /**
     * The same fields as the stream item default holder except the navigator and the Vimeo
     * requester. The base presenter comes from getStreamItemBasePresenter.
     */
    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectStreamItemBaseViewHolder(StreamItemBaseViewHolder streamItemBaseViewHolder) {
        streamItemBaseViewHolder.deeplinkHandler = createDeeplinkHandler();
        streamItemBaseViewHolder.imageLoader = createImageLoader();
        streamItemBaseViewHolder.userDetails = getUserDetails();
        streamItemBaseViewHolder.clubFeatures = createClubFeatures();
        streamItemBaseViewHolder.streamItemBasePresenter = getStreamItemBasePresenter();
        AccentColor accentColor = this.applicationComponent.accentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        streamItemBaseViewHolder.accentColor = accentColor;
        streamItemBaseViewHolder.reportPresenter = createReportPresenter();
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void inject(MuscleGroupsView muscleGroupsView) {
        // The view gets the screen Activity, a presenter whose interactor reads an activity
        // definition repository, and the primary color.
        muscleGroupsView.activity = ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
        MuscleGroupsUsedPresenter muscleGroupsUsedPresenter = new MuscleGroupsUsedPresenter();
        muscleGroupsUsedPresenter.lifecycle = ViewModule_ProvidesLifecycleFactory.provideLifecycle(this.viewModule);
        MuscleGroupsUsedInteractor muscleGroupsUsedInteractor = new MuscleGroupsUsedInteractor();
        muscleGroupsUsedInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
        muscleGroupsUsedPresenter.muscleGroupsUsedInteractor = muscleGroupsUsedInteractor;
        // Result is not used
        ViewModule_ProvidesActivityFactory.provideActivity(this.viewModule);
        muscleGroupsView.presenter = muscleGroupsUsedPresenter;
        PrimaryColor primaryColor = this.applicationComponent.primaryColor();
        Objects.requireNonNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        muscleGroupsView.primaryColor = primaryColor;
    }

    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void inject(StrengthSetContainerView strengthSetContainerView) {
        // Weight unit only, from the parent.
        WeightUnit weightUnit = this.applicationComponent.weightUnit();
        Objects.requireNonNull(weightUnit, "Cannot return null from a non-@Nullable component method");
        strengthSetContainerView.weightUnit = weightUnit;
    }

    /**
     * Does nothing; no component interface declares it, so nothing calls it through one.
     */
    public final void onResume() {
    }

    /**
     * Empty: the call does nothing.
     */
    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectAll() {
    }

    /**
     * Empty: the call does nothing.
     */
    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectAllViews() {
    }

    /**
     * Empty: the call does nothing.
     */
    @Override // velrato.android.aldeno.data.injection.component.FitnessViewComponent
    public final void injectAllWidgets() {
    }


    /**
     * A new, empty Builder on every call. Set the required modules before calling build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the component's inputs. Each setter rejects null immediately with
     * NullPointerException, and build checks the required ones and supplies defaults for the
     * others.
     */
    public static final class Builder {
        public ViewModule viewModule;
        /**
         * Filled by fitnessProgressModule, or defaulted in build.
         */
        public FitnessProgressModule progressModule;
        /**
         * Filled by fitnessLibraryNavigationModule, or defaulted in build.
         */
        public FitnessLibraryNavigationModule libraryNavigationModule;
        public ApplicationComponent applicationComponent;

        public Builder viewModule(ViewModule viewModule) {
            // checkNotNull returns its argument, so a null module throws here and the field keeps
            // its previous value.
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        public Builder fitnessProgressModule(FitnessProgressModule fitnessProgressModule) {
            this.progressModule = Preconditions.checkNotNull(fitnessProgressModule);
            return this;
        }

        public Builder fitnessLibraryNavigationModule(FitnessLibraryNavigationModule fitnessLibraryNavigationModule) {
            this.libraryNavigationModule = Preconditions.checkNotNull(fitnessLibraryNavigationModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Checks the required inputs in order and supplies defaults, so
         * builder().viewModule(v).applicationComponent(a).build() alone is enough.
         */
        public FitnessViewComponent build() {
            // Throws IllegalStateException naming ViewModule when it was never set. Because this
            // check runs first, a builder missing both required inputs reports ViewModule.
            Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
            // A missing progress module is replaced by a new default, so the component never
            // stores a null here when built through the Builder.
            if (progressModule == null) {
                this.progressModule = new FitnessProgressModule();
            }
            if (libraryNavigationModule == null) {
                this.libraryNavigationModule = new FitnessLibraryNavigationModule();
            }
            // The second required input. Without it, build throws IllegalStateException naming
            // ApplicationComponent.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            // The arguments are passed as view, progress, navigation, application, matching the
            // constructor's parameter order.
            return new DaggerFitnessViewComponent(viewModule, progressModule, libraryNavigationModule, applicationComponent);
        }
    }

  // Helpers the injection methods above call; each builds its object from this component's
  // providers like the other create methods (written when the split component was merged).
  public final velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse getZallaFenPulse() {
    // Delegates to createZallaFenPulse, so every call returns a new pulse.
    return createZallaFenPulse();
  }

  public final velrato.android.activity_core.domain.db.activity.ActivityRepository getActivityRepository() {
    // Delegates to createActivityRepository, so every call returns a new repository.
    return createActivityRepository();
  }

  public final velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator getActivityCalorieCalculator() {
    // Delegates to createActivityCalorieCalculator, so every call returns a new calculator.
    return createActivityCalorieCalculator();
  }

  public final velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor createTrainingSettingsDisplayDensityInteractor() {
    // Delegates to getTrainingSettingsDisplayDensityInteractor. createNavigator calls it through
    // this name.
    return getTrainingSettingsDisplayDensityInteractor();
  }

  /**
   * Empty: the call does nothing.
   */
  @Override
  public final void initialize() {
  }
}
