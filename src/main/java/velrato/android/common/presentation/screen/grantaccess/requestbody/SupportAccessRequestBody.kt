/*
 * Defines the one-field JSON request body that carries the grant_access flag for the support
 * access call.
 */
package velrato.android.common.presentation.screen.grantaccess.requestbody

import com.squareup.moshi.JsonClass

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class SupportAccessRequestBody(
    val grant_access: Boolean
) : JsonModel
