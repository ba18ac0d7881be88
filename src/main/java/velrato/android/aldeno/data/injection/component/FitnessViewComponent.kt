/*
 * Declares the Dagger component that fills the @Inject members of the app's existing views, cards,
 * dialogs and RecyclerView view holders. Each abstract one-argument method returning nothing is a
 * members-injection method whose body Dagger generates: it sets the @Inject fields and calls the
 * @Inject methods of the instance passed in, and never creates that instance. The interface also
 * extends nine feature view components, so the generated class implements their abstract methods
 * too, and one component instance serves the views of all those features. A view is injected
 * either through its named method or through one of the inject(target) overloads at the end, each
 * of which is a single call to a named method.
 */
package velrato.android.aldeno.data.injection.component

import dagger.Component

import velrato.android.coaching.injection.component.CoachingViewComponent
import velrato.android.common.injection.component.ViewComponent
import velrato.android.common.injection.scope.app.AppViewScope
import velrato.android.features.achievements.injection.component.AchievementsViewComponent
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.heartrate.injection.HeartRateViewComponent
import velrato.android.features.zallafen.injection.component.ZallaFenViewComponent
import velrato.android.features.progress.injection.component.ProgressViewComponent
import velrato.android.features.vod.injection.component.VideoWorkoutViewComponent
import velrato.android.ui.activity.injection.component.ActivityUIViewComponent
import velrato.android.aldeno.presentation.adapter.clientlist.view.CoachClientListAdapter
import velrato.android.aldeno.presentation.adapter.workoutcompact.CreateWorkoutDelegateAdapter
import velrato.android.aldeno.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder
import velrato.android.aldeno.presentation.screen.activity.editor.view.CardioEditorView
import velrato.android.aldeno.presentation.screen.activity.editor.view.StrengthEditorView
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardUserItemViewHolder
import velrato.android.aldeno.presentation.screen.challenge.overview.grid.ChallengeViewHolder
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactCard
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubNameHeader
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationCard
import velrato.android.aldeno.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursCard
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubDetailServiceItemViewHolder
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListItemViewHolder
import velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog.PrideRelSearchServiceItemViewHolder
import velrato.android.aldeno.presentation.screen.coach.client.account.view.ClientInfoCard
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.IntakeCard
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view.MedicalCard
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter
import velrato.android.aldeno.presentation.screen.coach.client.select.view.selectedclientlist.SelectedCoachClientAdapter
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view.CoachOverviewAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayEventDelegateAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayExternalActivitiesDelegateAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayHeaderDelegateAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDaySingleActivitiesDelegateAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayStepsDelegateAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayVideoWorkoutDelegateAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayWorkoutDelegateAdapter
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailHeaderItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewItemViewHolder
import velrato.android.aldeno.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.GroupCardGroupItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.GroupCardMoreItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenItemBannerDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenItemHeaderDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenItemTileDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.me.view.club.AccountClubView
import velrato.android.aldeno.presentation.screen.home.me.view.devices.DevicesConnectionsWidget
import velrato.android.aldeno.presentation.screen.home.me.view.pro.ProPromotionCard
import velrato.android.aldeno.presentation.screen.zallafen.JStyleSyncingDialog
import velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.view.NotificationItemViewHolder
import velrato.android.aldeno.presentation.screen.onboarding.level.view.StepSlider
import velrato.android.aldeno.presentation.screen.onboarding.pro.view.ProSubscriptionCard
import velrato.android.aldeno.presentation.screen.profile.view.header.view.HomeMeHeaderView
import velrato.android.aldeno.presentation.screen.profile.view.header.view.UserProfileHeaderItemViewHolder
import velrato.android.aldeno.presentation.screen.profile.view.header.view.UserProfileHeaderView
import velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleEventItemViewHolder
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchHeaderItemViewHolder
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchResultItemViewHolder
import velrato.android.aldeno.presentation.screen.ixretix._page.group.view.SearchGroupsItemAdapter
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailCommentItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.userlist.view.UserListItemViewHolder
import velrato.android.aldeno.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorAddDayItemViewHolder
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorDayItemViewHolder
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorImagesAdapter
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder
import velrato.android.aldeno.presentation.widget.activity.explore.view.ActivitiesExploreCard
import velrato.android.aldeno.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView
import velrato.android.aldeno.presentation.widget.calendar.view.CalendarWidget
import velrato.android.aldeno.presentation.widget.card.accountnavigation.view.AccountNavigationCard
import velrato.android.aldeno.presentation.widget.card.achievement.view.AchievementCard
import velrato.android.aldeno.presentation.widget.card.achievement.view.AchievementCardItemView
import velrato.android.aldeno.presentation.widget.card.bodycomposition.view.BodyCompositionCard
import velrato.android.aldeno.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.aldeno.presentation.widget.card.challenge.view.ChallengeItemView
import velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateCoachClientCard
import velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard
import velrato.android.aldeno.presentation.widget.card.coach.contactinfo.view.CoachContactInfoCard
import velrato.android.aldeno.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard
import velrato.android.aldeno.presentation.widget.card.coach.product.ClubMemberProductCard
import velrato.android.aldeno.presentation.widget.card.coach.profileheader.view.WelriNexHeaderCard
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.view.ConnectDisconnectWithCoachCard
import velrato.android.aldeno.presentation.widget.card.coachfinder.products.view.CoachProductsCard
import velrato.android.aldeno.presentation.widget.card.coachfinder.skills.view.CoachSkillsCard
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard
import velrato.android.aldeno.presentation.widget.card.explore.challenge.view.ChallengeExploreCard
import velrato.android.aldeno.presentation.widget.card.explore.event.view.EventExploreCard
import velrato.android.aldeno.presentation.widget.card.explore.mindvibe.MindvibeCard
import velrato.android.aldeno.presentation.widget.card.fitnessapp.view.FitnessAppCard
import velrato.android.aldeno.presentation.widget.card.group.JoinedGroupsCard
import velrato.android.aldeno.presentation.widget.card.history.view.HistoryCard
import velrato.android.aldeno.presentation.widget.card.history.view.HistoryCardItemView
import velrato.android.aldeno.presentation.widget.card.nutrition.history.view.NutritionHistoryCard
import velrato.android.aldeno.presentation.widget.card.nutrition.history.view.NutritionHistoryItemView
import velrato.android.aldeno.presentation.widget.card.nutrition.plan.view.NutritionPlanCard
import velrato.android.aldeno.presentation.widget.card.productscard.view.HomeMeProductsCard
import velrato.android.aldeno.presentation.widget.card.statistics.view.StatisticsCard
import velrato.android.aldeno.presentation.widget.chip.BrandAwareOutlinedChip
import velrato.android.aldeno.presentation.widget.coachselection.MyCoachSelectorView
import velrato.android.aldeno.presentation.widget.dialog.EditMaxHeartRateDialog
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.OnyxSeDeviceScannerDialog
import velrato.android.aldeno.presentation.widget.discoverworkouts.view.WorkoutsCard
import velrato.android.aldeno.presentation.widget.explore.vod.view.VideoWorkoutExploreWidget
import velrato.android.aldeno.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationFabItemHolder
import velrato.android.aldeno.presentation.widget.navigationfab.NavigationItemView
import velrato.android.aldeno.presentation.widget.progressindicator.BrandAwareStepsProgressIndicator
import velrato.android.aldeno.presentation.widget.settings.SettingsNavigationView
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamItemDefaultDelegateAdapter
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.aldeno.presentation.widget.weekpager.WeekPagerDayView
import velrato.android.aldeno.presentation.widget.weekschedule.view.WeekDiaryWidget

@AppViewScope
@Component
interface FitnessViewComponent : ViewComponent,
                                 AchievementsViewComponent,
                                 ActivityUIViewComponent,
                                 HabitViewComponent,
                                 ProgressViewComponent,
                                 VideoWorkoutViewComponent,
                                 CoachingViewComponent,
                                 HeartRateViewComponent,
                                 ZallaFenViewComponent {
    fun injectAll()
    fun injectAllViews()
    fun injectAllWidgets()


    ///////// WIDGETS
    fun injectGroupCardGroupItemViewHolder(viewHolder: GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder)
    /**
     * Both group-card holders are classes nested inside their delegate adapters, and the
     * parameters name the nested holder types. So the holder instance, not its adapter, is what
     * must be passed and what gets its members filled.
     */
    fun injectGroupCardMoreItemViewHolder(viewHolder: GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder)

    // Cards

    fun injectWorkoutsCard(workoutsCard: WorkoutsCard)
    fun injectAchievementCard(achievementCard: AchievementCard)
    fun injectAccountNavigationCard(accountNavigationCard: AccountNavigationCard)
    fun injectChallengeCard(challengeCard: ChallengeCard)
    fun injectChallengeExploreCard(challengeExploreCard: ChallengeExploreCard)
    fun injectCoachSkillsCard(coachSkillsCard: CoachSkillsCard)
    /**
     * ConnectDisconnectWithCoachCard has no inject overload in this interface, so its code must
     * call this named method directly. The same is true of ClientInfoCard, WelriNexHeaderCard and
     * the two nutrition cards further down this group; the other cards here also have an overload.
     */
    fun injectConnectDisconnectWithCoachCard(connectDisconnectWithCoachCard: ConnectDisconnectWithCoachCard)
    fun injectCoachProductsCard(coachProductsCard: CoachProductsCard)
    fun injectClubMemberProductCard(clubMemberProductCard: ClubMemberProductCard)
    /**
     * Both coach-client forms have overloads below. A form calling inject(this) therefore reaches
     * its own method, picked by the static type of this.
     */
    fun injectCoachClientAddressForm(coachClientAddressForm: CoachClientAddressForm)
    fun injectCoachClientBankForm(coachClientBankForm: CoachClientBankForm)
    fun injectClientInfoCard(clientInfoCard: ClientInfoCard)
    fun injectCoachContactInfoCard(coachContactInfoCard: CoachContactInfoCard)
    fun injectWelriNexHeaderCard(welriNexHeaderCard: WelriNexHeaderCard)
    fun injectDisconnectClientCard(disconnectClientCard: DisconnectClientCard)
    fun injectEventExploreCard(eventExploreCard: EventExploreCard)
    fun injectFitnessAppCard(fitnessAppCard: FitnessAppCard)
    fun injectHomeMeProductsCard(homeMeProductsCard: HomeMeProductsCard)
    fun injectCurrentWorkoutPlanCard(currentWorkoutPlanCard: CurrentWorkoutPlanCard)
    fun injectClubContactCard(clubContactCard: ClubContactCard)
    fun injectIntakeCard(intakeCard: IntakeCard)
    fun injectMedicalCard(medicalCard: MedicalCard)
    fun injectNutritionPlanCard(nutritionPlanCard: NutritionPlanCard)
    fun injectNutritionHistoryCard(nutritionHistoryCard: NutritionHistoryCard)
    fun injectWorkoutsLibraryCard(workoutsLibraryCard: WorkoutsLibraryCard)
    fun injectActivityLibraryCard(activityLibraryCard: ActivityLibraryCard)

    // Views
    fun injectAchievementCardItemView(achievementCardItemView: AchievementCardItemView)
    /**
     * Dagger decides what to inject from the parameter type, HistoryCard, not from the parameter
     * name, so the achievementCard name has no effect on what is filled. HistoryCard,
     * HistoryCardItemView and CoachUserProfileCard have no inject overload and must use these
     * named methods.
     */
    fun injectHistoryCard(achievementCard: HistoryCard)
    fun injectHistoryCardItemView(achievementCardItemView: HistoryCardItemView)
    fun injectCoachUserProfileCard(coachUserProfileCard: CoachUserProfileCard)

    // Widgets
    fun injectCalendarWidget(calendarWidget: CalendarWidget)
    /**
     * Only the type JoinedGroupsCard counts here; the parameter name has no effect. The
     * JoinedGroupsCard overload below forwards to this method.
     */
    fun injectJoinedGroupsCard(currentWorkoutPlanCard: JoinedGroupsCard)
    fun injectChallengeItemView(challengeItemView: ChallengeItemView)
    fun injectUserProfileHeaderView(userProfileHeaderView: UserProfileHeaderView)
    fun injectPersonalRecords(statisticsCard: StatisticsCard)
    fun injectWeekPagerDayView(weekPagerDayView: WeekPagerDayView)
    fun injectWeekDiaryWidget(weekDiaryWidget: WeekDiaryWidget)
    /**
     * The steps progress indicator, SettingsNavigationView, BrandAwareOutlinedChip and
     * NutritionHistoryItemView have no inject overload in this interface. Their code has to call
     * these named methods.
     */
    fun injectBrandAwareStepsProgressIndicator(
        brandAwareStepsProgressIndicator: BrandAwareStepsProgressIndicator)
    fun injectHomeMeHeaderView(homeMeHeaderView: HomeMeHeaderView)
    fun injectSettingsNavigationView(settingsNavigationView: SettingsNavigationView)
    fun injectBrandAwareOutlinedChip(brandAwareOutlinedChip: BrandAwareOutlinedChip)
    fun injectNutritionHistoryItemView(nutritionHistoryItemView: NutritionHistoryItemView)

    //////// DIALOGS
    fun injectBLEDeviceScannerDialog(bleDeviceScannerDialog: BLEDeviceScannerDialog)
    /**
     * Dialogs are injected the same way as views: each one is passed to the method for its own
     * type and has an inject overload below. Only the members visible on that parameter type get
     * filled.
     */
    fun injectOnyxSeDeviceScannerDialog(onyxSeDeviceScannerDialog: OnyxSeDeviceScannerDialog)
    fun injectEditMaxHeartRateDialog(editMaxHeartRateDialog: EditMaxHeartRateDialog)
    fun injectJStyleSyncingDialog(jStyleSyncingDialog: JStyleSyncingDialog)
    fun injectDevicesConnectionsWidget(devicesConnectionsWidget: DevicesConnectionsWidget)
    /**
     * StepSlider has no inject overload and must call this method by name.
     * DevicesConnectionsWidget, though listed among the dialogs, does have one.
     */
    fun injectStepSlider(stepSlider: StepSlider)


    // * * * * * * * * * * * *
    // FEATURE Activity
    // * * * * * * * * * * * *
    fun injectScheduleEventItemViewHolder(scheduleEventItemViewHolder: ScheduleEventItemViewHolder)

    /**
     * Both editor views have overloads below, so either can call inject(this).
     * ScheduleEventItemViewHolder just above has none and needs its named method.
     */
    fun injectStrengthEditorView(strengthEditorView: StrengthEditorView)
    fun injectCardioEditorView(cardioEditorView: CardioEditorView)

    // COACHING
    fun injectCoachClientListViewHolder(viewHolder: CoachClientListAdapter.ViewHolder)
    /**
     * Neither the ViewHolder nested in CoachClientListAdapter nor MyCoachSelectorView has an
     * inject overload in this interface, so both must call their named methods.
     */
    fun injectMyCoachSelectorView(myCoachSelectorView: MyCoachSelectorView)

    // CHALLENGE
    fun injectUserListItemViewHolder(userListItemViewHolder: UserListItemViewHolder)

    /**
     * The three challenge holders and the navigation fab below each have an inject overload.
     * UserListItemViewHolder above does not, and must be passed to its named method.
     */
    fun injectChallengeViewHolder(challengeViewHolder: ChallengeViewHolder)
    fun injectChallengeLeaderboardUserItemViewHolder(challengeLeaderboardUserItemViewHolder: ChallengeLeaderboardUserItemViewHolder)
    fun injectChallengeLeaderboardHeaderItemViewHolder(challengeLeaderboardHeaderItemViewHolder: ChallengeLeaderboardHeaderItemViewHolder)
    fun injectBrandAwareNavigationFab(brandAwareNavigationFab: BrandAwareNavigationFab)

    // WORKOUT EDITOR
    fun injectWorkoutEditorPageAdapter(workoutEditorPageAdapter: WorkoutEditorAddDayItemViewHolder)
    /**
     * The method above, injectWorkoutEditorPageAdapter, takes WorkoutEditorAddDayItemViewHolder,
     * and that holder's overload below forwards to it. The day-item holder declared here has no
     * overload, so it must call this method by name.
     */
    fun injectWorkoutEditorDayItemViewHolder(workoutEditorDayItemViewHolder: WorkoutEditorDayItemViewHolder)

    /**
     * The compose holder nested in CommunityComposeItemDelegateAdapter has no inject overload.
     * Only this named method reaches it.
     */
    fun injectCommunityComposeItemViewHolder(communityComposeItemViewHolder: CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder)

    // Club
    fun injectNotificationItemViewHolder(notificationItemViewHolder: NotificationItemViewHolder)
    /**
     * NotificationItemViewHolder, the service holder, the club name header and the two club cards
     * below all have overloads. The two PrideRel holders do not, and must call their named
     * methods.
     */
    fun injectClubDetailServiceItemViewHolder(clubDetailServiceItemViewHolder: ClubDetailServiceItemViewHolder)
    fun injectClubNameHeader(clubNameHeader: ClubNameHeader)
    fun injectClubLocationCard(clubLocationCard: ClubLocationCard)
    fun injectClubOpeninghoursCard(clubOpeninghoursCard: ClubOpeninghoursCard)
    fun injectPrideRelListItemViewHolder(prideRelListItemViewHolder: PrideRelListItemViewHolder)
    fun injectPrideRelSearchServiceItemViewHolder(
        prideRelSearchServiceItemViewHolder: PrideRelSearchServiceItemViewHolder)

    // Group
    fun injectGroupDetailHeaderItemViewHolder(viewHolder: GroupDetailHeaderItemDelegateAdapter.ViewHolder)
    /**
     * GroupOverviewItemViewHolder has an inject overload. The ViewHolder nested in
     * GroupDetailHeaderItemDelegateAdapter above does not, and must call its named method.
     */
    fun injectGroupOverviewItemViewHolder(groupOverviewItemViewHolder: GroupOverviewItemViewHolder)

    // Coach Finder
    fun injectCoachOverviewProfileViewHolder(viewHolder: CoachOverviewAdapter.WelriNexViewHolder)

    // USER PROFILE
    fun injectUserProfileHeaderItemViewHolder(userProfileHeaderItemViewHolder: UserProfileHeaderItemViewHolder)

    // SEARCH
    fun injectExploreSearchResultItemViewHolder(exploreSearchResultItemViewHolder: ExploreSearchResultItemViewHolder)
    /**
     * Both explore-search holders have overloads. The holder nested in SearchGroupsItemAdapter is
     * reached through inject(SearchGroupsItemAdapter.ViewHolder), which forwards to the method
     * below.
     */
    fun injectExploreSearchHeaderItemViewHolder(exploreSearchHeaderItemViewHolder: ExploreSearchHeaderItemViewHolder)
    fun injectSearchGroupsItemViewHolder(viewHolder: SearchGroupsItemAdapter.ViewHolder)

    //////Workout
    fun injectWorkoutDetailHeaderItemViewHolder(viewHolder: WorkoutDetailHeaderItemDelegateAdapter.ViewHolder)



    ///////Workout Programs
    fun injectWorkoutHistoryItemViewHolder(workoutHistoryItemViewHolder: WorkoutHistoryItemViewHolder)

    /**
     * These three cards have overloads below, and so does the workout history holder above. Any of
     * them can call inject(this) instead of the named method.
     */
    fun injectActivitiesExploreCard(activitiesExploreCard: ActivitiesExploreCard)
    fun injectBodyCompositionCard(bodyCompositionCard: BodyCompositionCard)
    fun injectActivityStatisticsTotalView(activityStatisticsTotalView: ActivityStatisticsTotalView)

    ////MINDVIBE
    fun injectMindvibeCard(mindvibeCard: MindvibeCard)
    /**
     * MindvibeCard has an inject overload below, but TipCard has none and must call this method by
     * name.
     */
    fun injectTipCard(tipCard: TipCard)

    //PRO
    fun injectAccountClubView(accountClubView: AccountClubView)
    /**
     * AccountClubView, ProPromotionCard and ProSubscriptionCard have no inject overload in this
     * interface. Each must call its named method.
     */
    fun injectProPromotionCard(proPromotionCard: ProPromotionCard)
    fun injectProSubscriptionCard(proSubscriptionCard: ProSubscriptionCard)

    /**
     * VideoWorkoutExploreWidget has an overload below that forwards here.
     */
    fun injectVideoWorkoutExploreWidget(videoWorkoutExploreWidget: VideoWorkoutExploreWidget)

    fun injectStreamItemBaseViewHolder(streamItemBaseViewHolder: StreamItemBaseViewHolder)

    /**
     * The comment holder and the default holder each have their own method typed with their own
     * nested class, so passing each one to its method fills the members declared on that class.
     * Both have overloads below.
     */
    fun injectStreamItemDetailCommentItemViewHolder(viewHolder: StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder)

    fun injectStreamItemDefaultViewHolder(viewHolder: StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder)

    /**
     * The event and workout diary holders have inject overloads below. The external-activities,
     * header and single-activities holders have none and must call their named methods.
     */
    fun injectDiaryDayEventViewHolder(viewHolder: DiaryDayEventDelegateAdapter.ViewHolder)

    fun injectDiaryDayExternalActivitiesViewHolder(viewHolder: DiaryDayExternalActivitiesDelegateAdapter.ViewHolder)

    fun injectDiaryDayHeaderViewHolder(viewHolder: DiaryDayHeaderDelegateAdapter.ViewHolder)

    fun injectDiaryDayWorkoutViewHolder(viewHolder: DiaryDayWorkoutDelegateAdapter.ViewHolder)

    /**
     * ActivateCoachClientCard has no inject overload in this interface, so it must call this
     * method by name.
     */
    fun injectActivateCoachClientCard(activateCoachClientCard: ActivateCoachClientCard)

    /**
     * The ViewHolder nested in NoteOverviewAdapter has no inject overload in this interface. It
     * must be passed to this method by name.
     */
    fun injectNoteOverviewViewHolder(viewHolder: NoteOverviewAdapter.ViewHolder)

    /**
     * NavigationItemView and NavigationFabItemHolder both have overloads below that forward to
     * these methods.
     */
    fun injectNavigationItemView(navigationItemView: NavigationItemView)

    fun injectNavigationFabItemHolder(navigationFabItemHolder: NavigationFabItemHolder)

    fun injectDiaryDaySingleActivitiesViewHolder(viewHolder: DiaryDaySingleActivitiesDelegateAdapter.ViewHolder)

    /**
     * Unlike the other diary entries, which take a ViewHolder nested in their adapter, the steps
     * and video-workout methods take the delegate adapter itself. So the adapter instance is what
     * gets injected. Neither has an inject overload in this interface.
     */
    fun injectDiaryDayStepsDelegateAdapter(diaryDayStepsDelegateAdapter: DiaryDayStepsDelegateAdapter)

    fun injectDiaryDayVideoWorkoutDelegateAdapter(diaryDayVideoWorkoutDelegateAdapter: DiaryDayVideoWorkoutDelegateAdapter)
    /**
     * None of the three holders nested in the custom home screen adapters has an inject overload
     * in this interface. Each must call its named method.
     */
    fun injectCustomHomeScreenItemHeaderViewHolder(viewHolder: CustomHomeScreenItemHeaderDelegateAdapter.ViewHolder)

    fun injectCustomHomeScreenItemTileViewHolder(viewHolder: CustomHomeScreenItemTileDelegateAdapter.ViewHolder)

    fun injectCustomHomeScreenItemBannerViewHolder(viewHolder: CustomHomeScreenItemBannerDelegateAdapter.ViewHolder)

    /**
     * The ViewHolder nested in SelectedCoachClientAdapter has an overload below; the two
     * compact-workout holders that follow do not.
     */
    fun injectSelectedCoachClientViewHolder(viewHolder: SelectedCoachClientAdapter.ViewHolder)

    fun injectCompactWorkoutActionViewHolder(compactWorkoutActionViewHolder: CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder)

    /**
     * WorkoutPreviewViewHolder has no inject overload in this interface. It must call this method
     * by name.
     */
    fun injectWorkoutPreviewViewHolder(workoutPreviewViewHolder: WorkoutPreviewViewHolder)

    /**
     * The image holder nested in WorkoutEditorImagesAdapter has an overload below that forwards
     * here.
     */
    fun injectWorkoutImageViewHolder(workoutImageViewHolder: WorkoutEditorImagesAdapter.WorkoutImageViewHolder)

    // The views call inject(this); each overload hands on to the named method Dagger implements.
    fun inject(target: GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder) = injectGroupCardGroupItemViewHolder(target)
    /**
     * Kotlin picks an overload at compile time from the argument's static type and chooses the
     * most specific parameter type that fits. So a class with no overload of its own, but with a
     * listed type as a supertype, lands on that supertype's method and gets only that type's
     * members injected.
     */
    fun inject(target: GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder) = injectGroupCardMoreItemViewHolder(target)
    fun inject(target: WorkoutsCard) = injectWorkoutsCard(target)
    fun inject(target: AchievementCard) = injectAchievementCard(target)
    fun inject(target: AccountNavigationCard) = injectAccountNavigationCard(target)
    fun inject(target: ChallengeCard) = injectChallengeCard(target)
    fun inject(target: ChallengeExploreCard) = injectChallengeExploreCard(target)
    fun inject(target: CoachSkillsCard) = injectCoachSkillsCard(target)
    fun inject(target: CoachProductsCard) = injectCoachProductsCard(target)
    fun inject(target: ClubMemberProductCard) = injectClubMemberProductCard(target)
    fun inject(target: CoachClientAddressForm) = injectCoachClientAddressForm(target)
    fun inject(target: CoachClientBankForm) = injectCoachClientBankForm(target)
    fun inject(target: CoachContactInfoCard) = injectCoachContactInfoCard(target)
    fun inject(target: DisconnectClientCard) = injectDisconnectClientCard(target)
    fun inject(target: EventExploreCard) = injectEventExploreCard(target)
    fun inject(target: FitnessAppCard) = injectFitnessAppCard(target)
    fun inject(target: HomeMeProductsCard) = injectHomeMeProductsCard(target)
    fun inject(target: CurrentWorkoutPlanCard) = injectCurrentWorkoutPlanCard(target)
    fun inject(target: ClubContactCard) = injectClubContactCard(target)
    fun inject(target: IntakeCard) = injectIntakeCard(target)
    fun inject(target: MedicalCard) = injectMedicalCard(target)
    fun inject(target: WorkoutsLibraryCard) = injectWorkoutsLibraryCard(target)
    fun inject(target: ActivityLibraryCard) = injectActivityLibraryCard(target)
    fun inject(target: AchievementCardItemView) = injectAchievementCardItemView(target)
    fun inject(target: CalendarWidget) = injectCalendarWidget(target)
    fun inject(target: JoinedGroupsCard) = injectJoinedGroupsCard(target)
    fun inject(target: ChallengeItemView) = injectChallengeItemView(target)
    fun inject(target: UserProfileHeaderView) = injectUserProfileHeaderView(target)
    /**
     * This overload is the only link from the StatisticsCard type to injectPersonalRecords.
     * Removing it would leave inject(this) in a StatisticsCard matching only an overload for one
     * of its supertypes, if any exists.
     */
    fun inject(target: StatisticsCard) = injectPersonalRecords(target)
    fun inject(target: WeekPagerDayView) = injectWeekPagerDayView(target)
    fun inject(target: WeekDiaryWidget) = injectWeekDiaryWidget(target)
    fun inject(target: HomeMeHeaderView) = injectHomeMeHeaderView(target)
    fun inject(target: BLEDeviceScannerDialog) = injectBLEDeviceScannerDialog(target)
    fun inject(target: OnyxSeDeviceScannerDialog) = injectOnyxSeDeviceScannerDialog(target)
    fun inject(target: EditMaxHeartRateDialog) = injectEditMaxHeartRateDialog(target)
    fun inject(target: JStyleSyncingDialog) = injectJStyleSyncingDialog(target)
    fun inject(target: DevicesConnectionsWidget) = injectDevicesConnectionsWidget(target)
    fun inject(target: StrengthEditorView) = injectStrengthEditorView(target)
    fun inject(target: CardioEditorView) = injectCardioEditorView(target)
    fun inject(target: ChallengeViewHolder) = injectChallengeViewHolder(target)
    fun inject(target: ChallengeLeaderboardUserItemViewHolder) = injectChallengeLeaderboardUserItemViewHolder(target)
    fun inject(target: ChallengeLeaderboardHeaderItemViewHolder) = injectChallengeLeaderboardHeaderItemViewHolder(target)
    fun inject(target: BrandAwareNavigationFab) = injectBrandAwareNavigationFab(target)
    /**
     * This overload forwards to the method named injectWorkoutEditorPageAdapter. Dagger fills the
     * members of WorkoutEditorAddDayItemViewHolder, since that is the parameter type.
     */
    fun inject(target: WorkoutEditorAddDayItemViewHolder) = injectWorkoutEditorPageAdapter(target)
    fun inject(target: NotificationItemViewHolder) = injectNotificationItemViewHolder(target)
    fun inject(target: ClubDetailServiceItemViewHolder) = injectClubDetailServiceItemViewHolder(target)
    fun inject(target: ClubNameHeader) = injectClubNameHeader(target)
    fun inject(target: ClubLocationCard) = injectClubLocationCard(target)
    fun inject(target: ClubOpeninghoursCard) = injectClubOpeninghoursCard(target)
    fun inject(target: GroupOverviewItemViewHolder) = injectGroupOverviewItemViewHolder(target)
    /**
     * WelriNexViewHolder, nested in CoachOverviewAdapter, is injected through
     * injectCoachOverviewProfileViewHolder. The outer class name keeps it apart from the other
     * nested holders.
     */
    fun inject(target: CoachOverviewAdapter.WelriNexViewHolder) = injectCoachOverviewProfileViewHolder(target)
    fun inject(target: UserProfileHeaderItemViewHolder) = injectUserProfileHeaderItemViewHolder(target)
    fun inject(target: ExploreSearchResultItemViewHolder) = injectExploreSearchResultItemViewHolder(target)
    fun inject(target: ExploreSearchHeaderItemViewHolder) = injectExploreSearchHeaderItemViewHolder(target)
    fun inject(target: WorkoutHistoryItemViewHolder) = injectWorkoutHistoryItemViewHolder(target)
    fun inject(target: ActivitiesExploreCard) = injectActivitiesExploreCard(target)
    fun inject(target: BodyCompositionCard) = injectBodyCompositionCard(target)
    fun inject(target: ActivityStatisticsTotalView) = injectActivityStatisticsTotalView(target)
    fun inject(target: MindvibeCard) = injectMindvibeCard(target)
    fun inject(target: VideoWorkoutExploreWidget) = injectVideoWorkoutExploreWidget(target)
    fun inject(target: StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder) = injectStreamItemDetailCommentItemViewHolder(target)
    fun inject(target: StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder) = injectStreamItemDefaultViewHolder(target)
    fun inject(target: NavigationItemView) = injectNavigationItemView(target)
    fun inject(target: NavigationFabItemHolder) = injectNavigationFabItemHolder(target)
    fun inject(target: WorkoutEditorImagesAdapter.WorkoutImageViewHolder) = injectWorkoutImageViewHolder(target)
    /**
     * Several adapters nest a class called ViewHolder. These overloads differ by the enclosing
     * class, so the calls do not clash, and each holder reaches the named method for its own
     * adapter.
     */
    fun inject(target: SearchGroupsItemAdapter.ViewHolder) = injectSearchGroupsItemViewHolder(target)
    fun inject(target: WorkoutDetailHeaderItemDelegateAdapter.ViewHolder) = injectWorkoutDetailHeaderItemViewHolder(target)
    fun inject(target: DiaryDayEventDelegateAdapter.ViewHolder) = injectDiaryDayEventViewHolder(target)
    fun inject(target: DiaryDayWorkoutDelegateAdapter.ViewHolder) = injectDiaryDayWorkoutViewHolder(target)
    /**
     * This is the last overload in this interface. Any named method above that has no overload
     * taking the same type here can be reached only by calling it by name.
     */
    fun inject(target: SelectedCoachClientAdapter.ViewHolder) = injectSelectedCoachClientViewHolder(target)
}
