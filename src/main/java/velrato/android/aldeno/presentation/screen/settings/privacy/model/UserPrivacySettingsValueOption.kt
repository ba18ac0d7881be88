/*
 * Maps each allowed privacy value between its server string and its display label; the presenter
 * writes value strings into the loaded settings and shows nameResId.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.model

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

/**
 * A value a privacy setting can take. value is the string the server keeps for the setting.
 */
enum class UserPrivacySettingsValueOption(val value: String, @StringRes val nameResId: Int) {
    /**
     * These strings must match the server's exactly, since fromValue and the presenter's pick
     * compare them with ==.
     */
    NOBODY("nobody", R.string.privacy_option_nobody),
    PEOPLE_I_FOLLOW("people_i_follow", R.string.privacy_option_people_i_follow),
    FOLLOWERS_OF_FOLLOWERS("followers_of_followers", R.string.privacy_option_followers_of_followers),
    EMPLOYEES_OF_MY_CLUB("employees_of_my_club", R.string.privacy_option_employees_of_my_club),
    EVERYONE_OF_MY_CLUB("everyone_of_my_club", R.string.privacy_option_everyone_of_my_club),
    VISIBLE("visible", R.string.privacy_option_visible),
    VISIBLE_FOR_CLUB("visible_for_club", R.string.privacy_option_visible_for_club),
    NOT_VISIBLE("not_visible", R.string.privacy_option_not_visible);

    /**
     * fromValue scans all constants for an exact, case-sensitive match: "visible_for_club" gives
     * VISIBLE_FOR_CLUB, "Visible" gives null.
     */
    companion object {
        /** The option the server value stands for, or null for an unknown value. */
        fun fromValue(value: String): UserPrivacySettingsValueOption? = values().firstOrNull { it.value == value }
    }
}
