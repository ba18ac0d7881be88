/*
 * Defines the fixed set of analytics events the app reports, each constant carrying the exact
 * string sent as the event name. Callers pass a constant to AnalyticsInteractor, whose sendEvent
 * reads technicalName and hands that string to Firebase Analytics and, when it is set up,
 * Amplitude. The constant name itself is never sent. Renaming a constant does not change any
 * report, while editing a string splits reports between the old and new name.
 */
package velrato.android.common.data.analytics

/**
 * technicalName is the only value the sender reads; the ordinal and the constant name play no part
 * in what is reported.
 */
enum class AnalyticsEvent(val technicalName: String) {
    // Screen events.
    SCREEN_EVENT("screen_event"),

    ACTION_LOGIN_SUCCESSFUL("action_login_successful"),
    ACTION_SIGNUP_SUCCESSFUL("action_signup_successful"),
    ACTION_CHS_TILE_CLICK("action_chs_tile_click"),
    ACTION_CHS_BANNER_CLICK("action_chs_banner_click"),

    // Misc events.
    ACTION_APP_CREATE_NOTIFICATION("action_app_create_notification"),
    /**
     * The string drops the word "with" from the constant name, so searching reports by the
     * constant name will not find this event.
     */
    ACTION_APP_RESUME_WITH_NOTIFICATION("action_app_resume_notification"),

    // FAB.
    ACTION_FAB_NAVIGATION_ITEM_CLICKED("action_fab_menu_item_click"),
    ACTION_FAB_MENU_CLICKED("action_fab_menu_click"),

    /**
     * From here on the strings often put the object before the verb. For example,
     * ACTION_ADD_WORKOUT is sent as action_workout_add, so look up the string rather than deriving
     * it from the constant name.
     */
    ACTION_ADD_WORKOUT("action_workout_add"),
    ACTION_JOINED_CHALLENGE("action_challenge_join"),
    ACTION_CLUB_ADDED("action_club_add"),
    ACTION_WORKOUT_CREATED("action_workout_create"),
    ACTION_ADD_BODY_METRIC_MEASUREMENT("action_bodymetric_value_add"),
    // Upgrade events.
    ACTION_FREEMIUM_MEMBERSHIP_PURCHASED("action_upgrade_freemium"),
    ACTION_PRO_MEMBERSHIP_PURCHASED("action_purchase_pro"),

    ACTION_HABIT_GOAL_ACHIEVED("action_habit_goal_achieved"),
    ACTION_HABIT_TYPE_ENABLED("action_habit_type_enable"),
    ACTION_HABIT_TYPE_DISABLED("action_habit_type_disable"),
    ACTION_JOIN_CLASS("action_class_join"),
    ACTION_JOIN_WAITINGLIST_CLASS("action_class_waitinglist_join"),
    ACTION_FILTER_APPLY("action_filter_apply"),
    ACTION_FILTER_TAP("action_filter_tap"),
    ACTION_SCHEDULE_EVENT_LINK_CLICK("action_class_custom_link_click"),
    ACTION_SCHEDULE_PLAY_CUSTOM_VIDEO("action_play_custom_video"),

    ACTION_ACTIVITY_PERSONAL_NOTE_ADDED("action_activity_personal_note_added"),
    ACTION_ACTIVITY_DELETE("action_activity_delete"),
    ACTION_ACTIVITY_LINK("action_activity_link"),
    ACTION_ACTIVITY_MOVE("action_activity_move"),
    ACTION_ACTIVITY_DUPLICATE("action_activity_duplicate"),
    ACTION_ACTIVITY_DONE("action_activity_done"),

    ACTION_PLAYER_COMPLETE("action_player_complete"),
    ACTION_PLAYER_SKIP("action_player_skip"),
    ACTION_PLAYER_PAUSE("action_player_pause"),
    ACTION_PLAYER_START("action_player_start"),
    ACTION_ACTIVITY_REST_MODIFY("action_rest_modify"),
    ACTION_ACTIVITY_ADD_MULTIPLE("action_activity_add_multiple"),
    ACTION_ACTIVITY_ADD_SINGLE("action_activity_add_single"),

    ACTION_TRAINING_SHARE_IMAGE_CHANGE("action_training_share_image_change"),
    ACTION_TRAINING_SHARE_CLICK("action_training_share_click"),

    ACTION_SYNC_STARTED("action_sync_started"),

    // Explore screen events.
    ACTION_EXPLORE_TAB_CLICK("action_explore_tab_clicked"),
    ACTION_EXPLORE_ITEM_CLICK("action_explore_item_click"),
    ACTION_EXPLORE_SEARCH_ITEM_CLICK("action_explore_search_item_click"),
    ACTION_EXPLORE_SHOW_ALL_CLICK("action_explore_show_all"),

    // Intake.
    ACTION_INTAKE_START("action_intake_start"),
    ACTION_INTAKE_COMPLETE("action_intake_complete"),
    ACTION_INTAKE_PAUSE("action_intake_pause"),
    ACTION_INTAKE_EXIT("action_intake_exit"),

    // Community.
    ACTION_COMMUNITY_POST("action_community_post"),

    ACTION_GROUP_JOIN("action_group_join"),

    ACTION_MY_PLAN_CLICK("action_my_plan_click"),

    // General video workout actions.
    ACTION_VIDEO_WORKOUT_PLAY("action_video_workout_play"),
    ACTION_VIDEO_WORKOUT_DIRECT_PLAY("action_video_workout_direct_play"),
    ACTION_VIDEO_WORKOUT_PLANNED("action_video_workout_planned"),
    ACTION_VIDEO_WORKOUT_ACTIVITY_ADD("action_video_workout_activity_add"),
    ACTION_VIDEO_WORKOUT_FINISH("action_finish_video_workout"),

    ACTION_EXPLORE_HEART_RATE_WEARABLES("action_explore_heart_rate_wearables"),
    ACTION_FINISH_TRAINING("action_finish_training"),
    ACTION_FINISH_UNCOMPLETED_TRAINING("action_finish_uncompleted_training"),
    ACTION_HEART_RATE_STARTED("action_heart_rate_tracking_started"),
    ACTION_HEART_RATE_COMPLETED("action_heart_rate_tracking_completed"),

    // VOD.
    VOD_BILLABLE_PLAY("Billable Play"),
    /**
     * Unlike the other constants, the VOD names are title case with spaces and have no action_
     * prefix; they are sent exactly as written.
     */
    VOD_PLAY_FINISHED("Video Play Finished"),
    VOD_VIDEO_ERROR("Video Error"),

    ACTION_FITZONE_CLICKED("action_fitzone_clicked"),
    ACTION_FITZONE_STARTED("action_fitzone_started"),
    ACTION_CONNECT_DEVICE("action_connect_device_successful"),
    ACTION_CARDIO_TRACKING_STARTED("action_cardio_tracking_started"),
    /**
     * The last entry needs no semicolon because the enum declares no members after its entries;
     * adding a property or method would require a semicolon after this entry.
     */
    ACTION_CARDIO_TRACKING_COMPLETED("action_cardio_tracking_completed")
}
