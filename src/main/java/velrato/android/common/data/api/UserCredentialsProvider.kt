/*
 * Builds the login credentials for network requests from the stored user token and password. When
 * data segregation is enabled, it also attaches a club group id taken from the app's resources.
 * The on/off flag is read through `getOrSetBoolean` on the app preferences, with the resource
 * boolean passed as the default.
 */
package velrato.android.common.data.api

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.networking.api.auth.IUserCredentialsProvider
import velrato.android.networking.api.auth.UserCredentials
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class UserCredentialsProvider @Inject constructor() : IUserCredentialsProvider {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var context: Context

    /**
     * The preference is read again on each call, so a change to the stored flag applies to the
     * next credentials built. The default comes from `userDetails.context`, but the club id is
     * read through the injected `context`.
     */
    override fun getCredentials(): UserCredentials {
        return if (VelratoAppBase.prefs.getOrSetBoolean(
                "authtype.uses_data_segregation",
                userDetails.context.resources.getBoolean(R.bool.feature_enable_data_segregation)
            )
        ) {
            // With data segregation the credentials carry the private club group id
            UserCredentials(
                    username = userDetails.token,
                    password = userDetails.password,
                    dataSegregatedClubId = context.resources.getInteger(R.integer.data_segregation_private_club_group_id)
            )
        } else {
            // Without data segregation no dataSegregatedClubId is passed, so UserCredentials uses
            // its own default for that field.
            UserCredentials(
                    username = userDetails.token,
                    password = userDetails.password
            )
        }
    }
}
