/*
 * Each constant carries the string resource of its message in messageId. Four concern the e-mail,
 * four concern the password, and one, UNKNOWN, is neither.
 */
package velrato.android.common.domain.api

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

/**
 * Validation errors the API reports for a login or signup, each with the message shown for it.
 */
enum class ApiError(@StringRes val messageId: Int) {
    EMAIL_INVALID(R.string.api_error_email_invalid),
    EMAIL_TOO_SHORT(R.string.api_error_email_too_short),
    EMAIL_TOO_LONG(R.string.api_error_email_too_long),
    EMAIL_REQUIRED(R.string.api_error_email_required),
    PASSWORD_INVALID_CHARS(R.string.api_error_password_invalid_chars),
    PASSWORD_TOO_LONG(R.string.api_error_password_too_long),
    PASSWORD_TOO_SHORT(R.string.api_error_password_too_short),
    PASSWORD_REQUIRED(R.string.api_error_password_required),
    UNKNOWN(R.string.api_error_unknown)
}
