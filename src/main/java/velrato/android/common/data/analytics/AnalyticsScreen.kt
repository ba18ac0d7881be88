/*
 * Maps each screen constant to the fixed string it carries as screenName. Entries are grouped
 * roughly by app area: home, habits, diary, workouts, clubs, settings, community, coach tools and
 * intake. The string is the value other code can read, and in several entries it does not follow
 * the constant name. For example, WORKOUT_SCHEDULAR carries workout_plan_in. Renaming a constant
 * leaves its screenName unchanged, while editing a string changes the value carried. values() and
 * ordinals follow declaration order.
 */
package velrato.android.common.data.analytics

enum class AnalyticsScreen(val screenName: String) {

    /**
     * CMA_SIGNUP_CONNECT carries signup_custom_start and CMA_LOGIN_CONNECT carries
     * signup_custom_connect, so match on the string rather than on the constant name.
     */
    CMA_SIGNUP_CONNECT("signup_custom_start"),
    CMA_LOGIN_CONNECT("signup_custom_connect"),
    CMA_ACCESS("login_cma"),
    COACH_ACCESS("login_coach"),
    FITNESS_ACCESS("login_fitness"),
    /**
     * This entry carries the same string as INTAKE_SELECT_COACH further down, so screenName alone
     * cannot tell the two apart.
     */
    FITNESS_ONBOARDING_COACH_SELECT("intake_select_coach"),
    FITNESS_ONBOARDING_PERSONAL_INFO("intake_personal_info"),
    FITNESS_ONBOARDING_BECOME_PRO("intake_become_pro"),
    HOME_CHS("home_chs"),
    HOME_CALENDAR("home_calendar"),
    HOME_COMMUNITY("home_community"),
    HOME_ME("home_me"),
    HOME_EXPLORE("home_explore"),
    NOTIFICATION_CENTER("notification_center"),

    /**
     * Habit screens. HABITS_SETTINGS_DETAIL carries habit_type_personalize, so a prefix match on
     * habits_ would miss it.
     */
    HABITS_OVERVIEW("habits_overview"),
    HABITS_SETTINGS("habits_settings"),
    HABITS_SETTINGS_DETAIL("habit_type_personalize"),

    /**
     * Diary and training screens share no single prefix: diary, diary_training_detail and
     * training_summary all belong here.
     */
    DIARY_OVERVIEW("diary"),
    TRAINING_DETAILS("diary_training_detail"),
    TRAINING_DETAILS_ONBOARDING("diary_training_introduction"),
    TRAINING_SUMMARY("training_summary"),
    DIARY_MONTH_CALENDAR("diary_month_calendar"),

    /**
     * Workout screens mostly carry workout_ strings, but WORKOUT_SCHEDULAR carries
     * workout_plan_in.
     */
    WORKOUT_OVERVIEW("workout_library"),
    WORKOUT_SEARCH_RESULT("workout_library_filter_results"),
    WORKOUT_FILTER("workout_library_filter"),
    WORKOUT_DETAIL("workout_detail"),
    WORKOUT_SCHEDULAR("workout_plan_in"),
    WORKOUT_EDITOR("workout_editor"),
    WORKOUT_HISTORY("workout_history"),

    PROGRESS_OVERVIEW("progress_overview"),
    PROGRESS_BODY_COMPOSITION("progress_body_metrics"),
    PROGRESS_DETAIL("progress_detail"),
    PROGRESS_SELECTOR("progress_selector"),

    CLUB_DETAIL("club_detail"),
    CLUB_FINDER("club_finder"),
    CLUB_FINDER_CLUB_DETAIL("club_finder_club_detail"),
    /**
     * CLUB_SWITCHER and COACH_CLUB_SWITCHER differ only by the _coach suffix on their strings.
     */
    CLUB_SWITCHER("club_switch"),
    COACH_CLUB_SWITCHER("club_switch_coach"),

    SCHEDULE_OVERVIEW("class_schedule"),
    SCHEDULE_EVENT_DETAIL("class_schedule_event_detail"),
    SCHEDULE_WEB("class_schedule_webview"),

    /**
     * Every settings entry carries a string beginning with app_settings.
     */
    SETTINGS("app_settings"),
    SETTINGS_ACCOUNT("app_settings_account"),
    SETTINGS_NOTFICATIONS("app_settings_notifications"),
    SETTINGS_PRIVACY("app_settings_privacy"),
    SETTINGS_HELP("app_settings_help"),
    SETTINGS_PLAYER("app_settings_player"),
    SETTINGS_GRANT_ACCESS("app_settings_grant_access"),

    USER_PROFILE("user_profile"),
    USER_PROFILE_ME("user_profile_me"),
    USER_FOLLOWERS("user_profile_followers"),
    USER_FOLLOWING("user_profile_following"),
    USER_LIKERS("user_profile_likers"),

    CHALLENGE_OVERVIEW("challenge_overview"),
    CHALLENGE_DETAIL("challenge_detail"),

    ACHIEVEMENTS_OVERVIEW("achievement_overview"),

    GROUP_OVERVIEW("group_overview"),
    GROUP_MEMBERS("group_members"),
    SOCIAL_SEARCH("community_search_group"),
    SEARCH_USERS("community_search_user"),
    GROUP_DETAIL("group_detail"),
    STREAM_ITEM_DETAIL("stream_item"),
    STREAM_ITEM_LIKERS("stream_item_likers"),
    COMPOSE_POST("stream_writepost"),

    /**
     * PRO_FEATURES and PRO_PRICING carry upgrade_pro_b2c strings, PRO_PLATFORM carries
     * upgrade_pro_b2b, and COACH_MEMBERSHIPS carries upgrade_freemium.
     */
    PRO_FEATURES("upgrade_pro_b2c"),
    PRO_PRICING("upgrade_pro_b2c_buy"),
    PRO_PLATFORM("upgrade_pro_b2b"),
    COACH_MEMBERSHIPS("upgrade_freemium"),

    /**
     * The NEO_HEALTH_ONYX entries carry scale_ strings, and CONNECTION_OVERVIEW sits between them
     * in declaration order.
     */
    NEO_HEALTH_ONYX_MEASUREMENT("scale_data"),
    NEO_HEALTH_ONYX_MEASURE("scale_measure"),
    CONNECTION_OVERVIEW("connection_overview"),
    NEO_HEALTH_ONYX_SETTINGS("scale_settings"),
    NEO_HEALTH_PULSE_SETTINGS("pulse_settings"),
    NEO_HEALTH_GO_SETTINGS("go_settings"),

    QR_SCANNER("qr_scanner"),
    QR_GENERATOR("qr_generator"),

    COACH_OVERVIEW("coach_finder"),
    COACH_DETAIL("coach_finder_detail"),
    COACH_PROFILE_EDITOR("coach_finder_edit_profile"),
    /**
     * The CHECK_IN_BARCODE entries carry barcodes_ strings, not check_in ones.
     */
    CHECK_IN_BARCODE("barcodes_overview"),
    CHECK_IN_BARCODE_CREATE("barcodes_create"),
    WEB_PAGE("webview"),
    /**
     * Coach intake screens. The four explainer entries are numbered 1 to 4 in both the constant
     * and the string.
     */
    COACH_ONBOARDING_BASIC_INFO("intake_coach_details"),
    COACH_ONBOARDING_SURVEY("intake_coach_questionnaire"),
    COACH_ONBOARDING_EXPLAIN_STEP_1("intake_coach_explainer_1"),
    COACH_ONBOARDING_EXPLAIN_STEP_2("intake_coach_explainer_2"),
    COACH_ONBOARDING_EXPLAIN_STEP_3("intake_coach_explainer_3"),
    COACH_ONBOARDING_EXPLAIN_STEP_4("intake_coach_explainer_4"),


    COACH_HOME_CLIENT_LIST("coach_client_list"),
    COACH_HOME_LIBRARY("coach_library"),
    COACH_HOME_ACCOUNT("coach_account"),
    COACH_ADD_CLIENT_BASIC_INFO("coach_add_client_basic"),
    COACH_ADD_CLIENT_ADVANCED_INFO("coach_add_client_advanced"),
    COACH_SELECT_CLIENTS("coach_mass_select_clients"),


    COACH_CLIENT_DETAIL_PLAN("coach_client_detail_plan"),
    COACH_CLIENT_DETAIL_PERFORMANCE("coach_client_detail_performance"),
    COACH_CLIENT_DETAIL_NOTES("coach_client_detail_notes"),
    COACH_CLIENT_DETAIL_COACHING("coach_client_detail_coaching"),
    COACH_CLIENT_DETAIL_ACCOUNT("coach_client_detail_account"),

    /**
     * These carry coach_client_edit_ or coach_client_intake_ strings, even where the constant
     * name, such as CLIENT_CREDIT_DETAIL, says detail.
     */
    EDIT_CLIENT_BASIC_INFO("coach_client_edit_basic_info"),
    EDIT_CLIENT_ADDRESS("coach_client_edit_address"),
    EDIT_CLIENT_BANK("coach_client_edit_bank"),
    CLIENT_PRO_DETAIL("coach_client_edit_pro"),
    CLIENT_CREDIT_DETAIL("coach_client_edit_products"),
    CLIENT_INTAKE("coach_client_intake_edit"),
    CLIENT_MEDICAL_INFO("coach_client_intake_medical_edit"),

    COACH_NOTE_COMPOSE("coach_note_compose"),


    ACTIVITY_LIBRARY("activity_library"),
    ACTIVITY_DETAIL("activity_detail"),
    ACTIVITY_HISTORY("activity_history"),
    ACTIVITY_INSTRUCTIONS("activity_instructions"),
    ACTIVITY_PLAYER("activity_player"),
    ACTIVITY_EDITOR("activity_editor"),

    FOOD_APP("food_app"),
    EXPLORE_SEARCH("explore_search"),
    /**
     * Each intake string is intake_ followed by the step name.
     */
    INTAKE_NAME("intake_name"),
    INTAKE_GOAL("intake_goal"),
    INTAKE_LEVEL("intake_level"),
    INTAKE_HEALTH_CONNECTION("intake_health_connection"),
    INTAKE_GENDER("intake_gender"),
    INTAKE_BIRTHDAY("intake_birthday"),
    INTAKE_HEIGHT("intake_height"),
    INTAKE_WEIGHT("intake_weight"),
    /**
     * This string duplicates FITNESS_ONBOARDING_COACH_SELECT, so any reverse lookup by string
     * would find two entries.
     */
    INTAKE_SELECT_COACH("intake_select_coach"),
    INTAKE_MY_PLAN("intake_my_plan"),

    MY_PLAN("my_plan"),
    VIDEO_WORKOUT_OVERVIEW("video_workout_library"),
    VIDEO_WORKOUT_DETAIL("video_workout_detail"),
    /**
     * The last entry has no trailing comma or semicolon. Adding a constant needs a comma, and
     * adding a member body needs a semicolon.
     */
    CARDIO_TRACKING("cardio_tracking")
}
