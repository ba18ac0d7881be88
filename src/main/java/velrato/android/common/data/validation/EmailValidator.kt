/*
 * Matches the whole input against Android's EMAIL_ADDRESS pattern; @JvmStatic lets Java callers
 * use isValid without INSTANCE.
 */
package velrato.android.common.data.validation

import android.util.Patterns

/**
 * Checks the form of an e-mail address typed by the user.
 */
object EmailValidator {
    @JvmStatic
    fun isValid(email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
