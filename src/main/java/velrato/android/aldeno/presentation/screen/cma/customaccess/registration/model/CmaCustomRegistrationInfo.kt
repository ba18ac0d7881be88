package velrato.android.aldeno.presentation.screen.cma.customaccess.registration.model

import java.io.Serializable

/**
 * What was entered on the custom registration screen, handed to the login screen (and back) as an
 * intent extra.
 */
class CmaCustomRegistrationInfo(
    val registrationId: Long,
    val clubName: String,
    val email: String,
    val password: String
) : Serializable
