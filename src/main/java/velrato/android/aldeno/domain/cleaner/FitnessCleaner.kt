/*
 * Clears the app's stored data by calling each injected clean task one after another. clean runs
 * every task, and runs the four coaching tasks only when the user has coaching features.
 * cleanUnitData clears only the two unit-based tables. cleanClubData deletes the given clubs and
 * resets the club sync timestamps. Member injection must set every field before any of these
 * methods runs, because the first read of an unset lateinit field throws.
 */
package velrato.android.aldeno.domain.cleaner

import javax.inject.Inject
import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask
import velrato.android.activity_core.domain.cleaner.ClubSubscribedContentCleanTask
import velrato.android.activity_core.domain.cleaner.PlanInstanceCleanTask
import velrato.android.activity_core.domain.cleaner.UserActivitiesCleanTask
import velrato.android.aldeno.domain.cleaner.task.CheckInBarcodeCleanTask
import velrato.android.aldeno.domain.cleaner.task.GroupsCleanTask
import velrato.android.aldeno.domain.cleaner.task.SocialUpdateCleanTask
import velrato.android.aldeno.domain.cleaner.task.club.ClubActivityDefinitionsCleanTask
import velrato.android.aldeno.domain.cleaner.task.club.ClubBannersCleanTask
import velrato.android.aldeno.domain.cleaner.task.club.ClubCustomHomeScreenSettingsCleanTask
import velrato.android.aldeno.domain.cleaner.task.club.ClubNavigationItemsCleanTask
import velrato.android.aldeno.domain.cleaner.task.club.ClubPlanDefinitionsCleanTask
import velrato.android.aldeno.domain.cleaner.task.coach.CaltaDorCleanTask
import velrato.android.aldeno.domain.cleaner.task.coach.medical.MedicalInfoCleanTask
import velrato.android.aldeno.domain.cleaner.task.coach.note.MemberNoteCleanTask
import velrato.android.aldeno.domain.cleaner.task.platform.PlatformPlanDefinitionsCleanTask
import velrato.android.aldeno.domain.cleaner.task.user.NotificationCleanTask
import velrato.android.aldeno.domain.cleaner.task.user.UserActivityDefinitionsCleanTask
import velrato.android.aldeno.domain.cleaner.task.user.UserClubEventsCleanTask
import velrato.android.aldeno.domain.cleaner.task.user.UserGoogleFitCleanTask
import velrato.android.aldeno.domain.cleaner.task.user.UserPlanDefinitionsCleanTask
import velrato.android.aldeno.domain.cleaner.task.user.UserRecentSearchCleanTask
import velrato.android.aldeno.domain.cleaner.task.user.UserZallaFenCleanTask
import velrato.android.coaching.domain.db.permission.MemberPermissionCleanTask
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.cleaner.task.club.ClubFeaturesCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubGoalsCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubMemberCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubsCleanTask
import velrato.android.common.domain.cleaner.task.user.FoodPlanCleanTask
import velrato.android.common.domain.cleaner.task.user.UserCleanTask
import velrato.android.common.domain.db.club.operation.DeleteAllClubData
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.db.AchievementDefinitionCleanTask
import velrato.android.features.achievements.domain.db.AchievementInstanceCleanTask
import velrato.android.features.habits.domain.db.habit.UserHabitCleanTask
import velrato.android.features.progress.domain.cleaner.BodyMetricDefinitionsCleanTask
import velrato.android.features.progress.domain.cleaner.UserBodyMetricsCleanTask
import velrato.android.features.vod.domain.cleaner.VideoOnDemandCleanTask

/**
 * The app's cleaner: runs the clean task of every stored entity type. The application component
 * (injectFitnessCleaner) sets each task.
 */
class FitnessCleaner @Inject constructor() : Cleaner() {

    /**
     * The task fields are declared in the same order in which clean calls them, with the coaching
     * tasks grouped together.
     */
    @Inject
    lateinit var userCleanTask: UserCleanTask

    @Inject
    lateinit var userActivitiesCleanTask: UserActivitiesCleanTask

    @Inject
    lateinit var userBodyMetricsCleanTask: UserBodyMetricsCleanTask

    @Inject
    lateinit var userZallaFenCleanTask: UserZallaFenCleanTask

    @Inject
    lateinit var userGoogleFitCleanTask: UserGoogleFitCleanTask

    @Inject
    lateinit var userPlanDefinitionsCleanTask: UserPlanDefinitionsCleanTask

    @Inject
    lateinit var userActivityDefinitionsCleanTask: UserActivityDefinitionsCleanTask

    @Inject
    lateinit var userClubEventsCleanTask: UserClubEventsCleanTask

    @Inject
    lateinit var userHabitCleanTask: UserHabitCleanTask

    @Inject
    lateinit var userRecentSearchCleanTask: UserRecentSearchCleanTask

    @Inject
    lateinit var clubsCleanTask: ClubsCleanTask

    @Inject
    lateinit var clubBannersCleanTask: ClubBannersCleanTask

    @Inject
    lateinit var clubPlanDefinitionsCleanTask: ClubPlanDefinitionsCleanTask

    @Inject
    lateinit var clubActivityDefinitionsCleanTask: ClubActivityDefinitionsCleanTask

    @Inject
    lateinit var clubCustomHomeScreenSettingsCleanTask: ClubCustomHomeScreenSettingsCleanTask

    @Inject
    lateinit var clubNavigationItemsCleanTask: ClubNavigationItemsCleanTask

    @Inject
    lateinit var clubFeaturesCleanTask: ClubFeaturesCleanTask

    @Inject
    lateinit var clubSubscribedContentCleanTask: ClubSubscribedContentCleanTask

    @Inject
    lateinit var clubMemberCleanTask: ClubMemberCleanTask

    @Inject
    lateinit var groupsCleanTask: GroupsCleanTask

    @Inject
    lateinit var socialUpdateCleanTask: SocialUpdateCleanTask

    @Inject
    lateinit var notificationCleanTask: NotificationCleanTask

    @Inject
    lateinit var foodPlanCleanTask: FoodPlanCleanTask

    @Inject
    lateinit var achievementInstanceCleanTask: AchievementInstanceCleanTask

    @Inject
    lateinit var achievementDefinitionCleanTask: AchievementDefinitionCleanTask

    @Inject
    lateinit var activityDefinitionCleanTask: ActivityDefinitionCleanTask

    @Inject
    lateinit var bodyMetricDefinitionsCleanTask: BodyMetricDefinitionsCleanTask

    @Inject
    lateinit var platformPlanDefinitionsCleanTask: PlatformPlanDefinitionsCleanTask

    @Inject
    lateinit var planInstanceCleanTask: PlanInstanceCleanTask

    /**
     * This task and the three fields after it are used only when userDetails reports coaching
     * features.
     */
    @Inject
    lateinit var caltaDorCleanTask: CaltaDorCleanTask

    @Inject
    lateinit var medicalInfoCleanTask: MedicalInfoCleanTask

    @Inject
    lateinit var memberNoteCleanTask: MemberNoteCleanTask

    @Inject
    lateinit var memberPermissionCleanTask: MemberPermissionCleanTask

    @Inject
    lateinit var checkInBarcodeCleanTask: CheckInBarcodeCleanTask

    @Inject
    lateinit var clubGoalsCleanTask: ClubGoalsCleanTask

    @Inject
    lateinit var videoOnDemandCleanTask: VideoOnDemandCleanTask

    /**
     * Read on every clean call, so the coaching check follows the user's state at that moment.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The tasks run in sequence on the caller's coroutine. An exception from one task stops the
     * rest, so the tables of later tasks keep their data.
     */
    override suspend fun clean() {
        // User tables are cleared first, then club tables, then shared and feature tables.
        userCleanTask.clean()
        userActivitiesCleanTask.clean()
        userBodyMetricsCleanTask.clean()
        userZallaFenCleanTask.clean()
        userGoogleFitCleanTask.clean()
        userPlanDefinitionsCleanTask.clean()
        userActivityDefinitionsCleanTask.clean()
        userClubEventsCleanTask.clean()
        userHabitCleanTask.clean()
        userRecentSearchCleanTask.clean()
        // The club tables start here; cleanClubData clears club data by a separate route that
        // takes a list of clubs.
        clubsCleanTask.clean()
        clubBannersCleanTask.clean()
        clubPlanDefinitionsCleanTask.clean()
        clubActivityDefinitionsCleanTask.clean()
        clubCustomHomeScreenSettingsCleanTask.clean()
        clubNavigationItemsCleanTask.clean()
        clubFeaturesCleanTask.clean()
        clubSubscribedContentCleanTask.clean()
        clubMemberCleanTask.clean()
        groupsCleanTask.clean()
        socialUpdateCleanTask.clean()
        // Social updates and notifications are cleared just before the food plan and achievement
        // tasks.
        notificationCleanTask.clean()
        foodPlanCleanTask.clean()
        achievementInstanceCleanTask.clean()
        achievementDefinitionCleanTask.clean()
        activityDefinitionCleanTask.clean()
        bodyMetricDefinitionsCleanTask.clean()
        platformPlanDefinitionsCleanTask.clean()
        // This is the last task that runs whatever the coaching state is, before the coaching
        // check.
        planInstanceCleanTask.clean()
        // The coaching tables exist only in builds with coaching features (FitnessDatabase.tables).
        if (userDetails.hasCoachingFeatures()) {
            caltaDorCleanTask.clean()
            medicalInfoCleanTask.clean()
            memberNoteCleanTask.clean()
            memberPermissionCleanTask.clean()
        }
        // These last three tasks run whether or not the coaching branch ran.
        checkInBarcodeCleanTask.clean()
        clubGoalsCleanTask.clean()
        videoOnDemandCleanTask.clean()
    }

    /**
     * Activities and body metrics are stored in the user's units; they are fetched again.
     */
    override suspend fun cleanUnitData() {
        // Only these two tasks run; every other table, including the body metric definitions,
        // keeps its data.
        userActivitiesCleanTask.clean()
        userBodyMetricsCleanTask.clean()
    }

    /**
     * Removes the clubs the user left with their features, subscribed content and navigation
     * items; the club data is fetched again on the next sync.
     */
    override suspend fun cleanClubData(clubs: List<Club>) {
        // The club data is deleted before the timestamps are reset, so the next sync refills
        // tables that are already empty.
        DeleteAllClubData(clubs).execute()
        // The tracker resets each timestamp by option, not by club. The next sync therefore
        // refetches clubs, club app settings and subscribed club plan definitions for every club
        // the user still has. The resets run even when clubs is empty.
        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)
        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_SUBSCRIBED_CLUB)
    }
}
