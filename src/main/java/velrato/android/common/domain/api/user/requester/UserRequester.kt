/*
 * Talks to the user/current endpoints. getCurrent sends a GET built with appPackage, parses the
 * body into UserJsonModels with responseParser, maps them to User entities with userMapper, and
 * reduces that list to the one User it emits. Both update methods serialise the User with
 * userMapper.toJsonRequestBody and send it as a PUT whose ApiResponse is returned unparsed.
 */
package velrato.android.common.domain.api.user.requester

import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestGet
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import org.json.JSONObject
import rx.Single
import javax.inject.Inject

/**
 * Reads the logged-in user (GET user/current) and sends profile edits (PUT user/current).
 */
open class UserRequester @Inject constructor() : ApiRequester(), IUserRequester {

    @Inject
    lateinit var responseParser: UserCurrentApiResponseParser

    @Inject
    lateinit var userMapper: UserMapper

    /**
     * Only used to build the GET request.
     */
    @Inject
    lateinit var appPackage: AppPackage

    override fun getCurrent(): Single<User> {
        // Each step runs only when the Single is subscribed; a failure in parsing or mapping ends
        // the Single with an error.
        return request(UserCurrentApiRequestGet(appPackage))
            .map(ParseApiResponseToJsonModels(responseParser))
            .map(MapJsonModelsToEntities(userMapper))
            .map(GetOne())
    }

    override fun updateUser(user: User): Single<ApiResponse> = request(UserCurrentApiRequestPut(userMapper.toJsonRequestBody(user)))

    /** The email change goes to its own endpoint, user/current/email. */
    fun updateEmail(user: User): Single<ApiResponse> =
        request(UserCurrentApiRequestPut(userMapper.toJsonRequestBody(user), "user/current/email"))

    /**
     * The path defaults to user/current, so only updateEmail passes one.
     */
    private class UserCurrentApiRequestPut(private val body: JSONObject, private val path: String = "user/current") : ApiRequestPut() {
        override fun getPath(): String = path

        override val jsonBody: JSONObject
            get() = body
    }
}
