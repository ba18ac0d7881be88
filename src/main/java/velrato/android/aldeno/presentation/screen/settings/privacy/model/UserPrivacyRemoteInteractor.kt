/*
 * Exposes the injected privacy requester; reading userPrivacyRequester before injection throws
 * UninitializedPropertyAccessException.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.model

import velrato.android.common.domain.api.userprivacy.requester.UserPrivacyRequester
import javax.inject.Inject

/**
 * Holds the requester that reads and saves the user's privacy settings on the server.
 */
class UserPrivacyRemoteInteractor @Inject constructor() {

    @Inject lateinit var userPrivacyRequester: UserPrivacyRequester
}
