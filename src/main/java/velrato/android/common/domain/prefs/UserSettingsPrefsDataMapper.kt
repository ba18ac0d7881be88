package velrato.android.common.domain.prefs

import javax.inject.Inject

/**
 * Injected into the user settings sync steps, which write the settings prefs themselves.
 */
class UserSettingsPrefsDataMapper @Inject constructor()
