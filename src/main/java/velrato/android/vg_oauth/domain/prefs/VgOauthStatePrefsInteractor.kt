/*
 * Stores one AppAuth AuthState as a JSON string in private shared preferences behind a single
 * process-wide instance. Each getState deserializes a fresh copy, so changes to a returned state
 * are kept only once passed to replaceState. All three methods lock the instance, so
 * updateAfterTokenResponse's read, update and write cannot interleave with other calls on it.
 */
package velrato.android.vg_oauth.domain.prefs

import android.content.Context
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse
import org.json.JSONException

/**
 * Keeps the AppAuth state of the VG OAuth login in its own preferences file, as JSON.
 */
class VgOauthStatePrefsInteractor private constructor(context: Context) {
    /**
     * The application context is kept, so the long-lived instance holds no Activity.
     */
    private val prefs = context.applicationContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    @Synchronized
    fun getState(): AuthState {
        // A missing entry, and below a JSON parse failure, both yield an empty AuthState instead
        // of an error.
        val json = prefs.getString(KEY_STATE, null) ?: return AuthState()
        return try {
            AuthState.jsonDeserialize(json)
        } catch (error: JSONException) {
            AuthState()
        }
    }

    @Synchronized
    fun replaceState(state: AuthState): AuthState {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following getState sees the new state.
        prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).apply()
        return state
    }

    @Synchronized
    fun updateAfterTokenResponse(response: TokenResponse?, exception: AuthorizationException?): AuthState {
        val state = getState()
        state.update(response, exception)
        return replaceState(state)
    }

    companion object {
        private const val STORE_NAME = "VgOauthState"
        private const val KEY_STATE = "state"

        /**
         * Volatile lets the unlocked first check see an instance published by another thread.
         */
        @Volatile
        private var instance: VgOauthStatePrefsInteractor? = null

        @JvmStatic
        fun getInstance(context: Context): VgOauthStatePrefsInteractor =
            instance ?: synchronized(this) {
                // Checked again under the lock, so two threads racing here create one instance;
                // the context of the first call is the one kept.
                instance ?: VgOauthStatePrefsInteractor(context).also { instance = it }
            }
    }
}
