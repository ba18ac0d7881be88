/*
 * Lists every club feature the app knows, each paired with a key string. ClubFeatureMapper
 * persists and restores features by the constant name, which toString also returns, not by key.
 * Renaming a constant therefore makes rows stored under the old name fail to read.
 */
package velrato.android.common.domain.model.club.feature

/**
 * Names and keys follow no single rule: CLUB_FINDER has key enable_club_picker, VIEW_CREDITS has
 * clients_can_view_credits and HIDE_GENDER has hide_all_gender_options.
 */
enum class ClubFeatureOption(val key: String) {

    QR_CODES("enable_qrcodes"),
    COMMUNITY("enable_community"),
    CHALLENGES("enable_challenges"),
    PROGRESS_TRACKER("enable_progress_tracker"),
    ACTIVITY_CALENDAR("enable_activity_calendar"),
    TRAINING("enable_training"),
    CLUB_PLANS("enable_club_plans"),
    PLATFORM_PLANS("enable_platform_plans"),
    PLAN_CREATION("enable_plan_creation"),
    CUSTOM_HOME_SCREEN("enable_custom_homescreen"),
    COACHES_COACH_ALL("enable_coaches_coach_all_clients"),
    TOUCH_APP("enable_touch_app"),
    NUTRITION("enable_nutrition"),
    NEO_HEALTH_ONYX("enable_neo_health_onyx"),
    NEO_HEALTH_ONYX_SE("enable_neo_health_onyx_se"),
    NEO_HEALTH_GO("enable_neo_health_go"),
    NEO_HEALTH_PULSE("enable_neo_health_pulse"),
    CLUB_FINDER("enable_club_picker"),
    COACH_FINDER("enable_coach_finder"),
    QUESTIONNAIRES("enable_questionnaires"),
    VIEW_CREDITS("clients_can_view_credits"),
    ADMINISTRATION_MODULE("enable_administration_module"),
    SCHEDULE("enable_schedule"),
    CUSTOM_GOALS("enable_custom_goals"),
    ACCOUNT_INFO("enable_club_account_info"),
    HABITS("enable_habits"),
    APP_INTAKE_PERSONAL_INFO("enable_app_intake_personal_info"),
    HIDE_GENDER("hide_all_gender_options"),
    FITNESS_ON_DEMAND("enable_fitness_on_demand"),
    FITNESS_ON_DEMAND_FOR_NON_PRO_USERS("enable_fitness_on_demand_for_non_pro_users"),
    VIDEO_WORKOUTS("enable_video_workouts"),
    MINDVIBE("enable_mindvibe"),
    CLASS_SCHEDULE_DAY_VIEW("enable_schedule_day_view"),
    FITZONE("enable_fitzone"),
    ADDITIONAL_GENDER_OPTIONS("enable_additional_gender_options"),
    FLEXIBLE_SCHEDULE("enable_flexible_schedule"),
    FLEXIBLE_SCHEDULE_COACH_APP("enable_flexible_schedule_coach_app");

    /**
     * Returns the constant name rather than key, so string conversion gives the same value the
     * mapper stores in the name column.
     */
    override fun toString(): String {
        return name
    }

    /**
     * Thrown by ClubFeatureMapper.fromCursor when a stored name matches no constant; it carries no
     * message.
     */
    class UnknownClubFeatureOption : Exception()

    companion object
}
