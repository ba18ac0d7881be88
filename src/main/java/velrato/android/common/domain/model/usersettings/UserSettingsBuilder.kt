/*
 * Collects option values in a mutable map through chainable putSetting calls; putting the same
 * option again overwrites its earlier value.
 */
package velrato.android.common.domain.model.usersettings

class UserSettingsBuilder {

    val settings = mutableMapOf<UserSettings.UserSettingsOption, Int>()

    fun putSetting(userSettingsOption: UserSettings.UserSettingsOption, value: Int): UserSettingsBuilder {
        settings.put(userSettingsOption, value)
        return this
    }
}
