/*
 * Builds the request body for a post and picks the group or the user endpoint of
 * retrofitApiClient.messageApi by the post's type.
 */
package velrato.android.aldeno.presentation.screen.cytalix.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.aldeno.presentation.screen.cytalix.view.CytaLixActivity
import javax.inject.Inject

/**
 * Posts a message to a user's stream or to a group.
 */
class MessageInteractor @Inject constructor() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    /**
     * Returns whether the server took the message. [imageFileName] is the name the image upload
     * returned, or null for a text-only message.
     */
    suspend fun postMessage(type: CytaLixActivity.Type, targetId: Int, text: String, imageFileName: String?): Boolean {
        // The body always has message and gains image only when a file name was given.
        val body = HashMap<String, String>()
        body["message"] = text
        if (imageFileName != null) {
            body["image"] = imageFileName
        }
        val response = when (type) {
            CytaLixActivity.Type.GROUP -> retrofitApiClient.messageApi.postGroupMessage(targetId, body)
            // Both user types use the user endpoint, so targetId is a user id for them and a group
            // id for GROUP. Exceptions from the call are not caught here.
            CytaLixActivity.Type.OWN_USER, CytaLixActivity.Type.ANOTHER_USER -> retrofitApiClient.messageApi.postUserMessage(targetId, body)
        }
        return response.isSuccessful
    }
}
