/*
 * Builds the URL and headers that API requests share, on top of HttpRequest. The base URL comes
 * from a domain string resource plus the API version. The path from getPath is appended, then
 * query parameters driven by stored preferences: developer act-as-user, test club id, api key and
 * data-segregation group. prepareRequest adds app and device headers, and adds Basic
 * authentication when the stored auth type matches the basic value. The auth type and test-club
 * status are fixed when the request is constructed, while credentials and developer overrides are
 * read from preferences each time the URL or headers are built.
 */
package velrato.android.common.data.api.request

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Base64
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.http.HttpRequest
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.prefs.InstallIdPrefsInteractor
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.pro.teamwave.R
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

abstract class ApiRequest : HttpRequest() {

    val platformUrl: PlatformUrl
    val isAppleTestClub: Boolean
    val isDefaultAuthType: Boolean
    /**
     * This is a var, so another install id source can be assigned before prepareRequest reads it.
     */
    var installIdPrefsInteractor = InstallIdPrefsInteractor()

    enum class Version(private val versionNumber: Int) {
        V0(0),
        V1(1);

        fun getVersionNumber(): Int {
            return versionNumber
        }
    }

    /**
     * Defaults to V0, so the base URL contains /api/v0/ unless a subclass overrides this.
     */
    open val apiVersion: Version
        get() = Version.V0

    /**
     * This runs once per instance, so a request keeps the test-club and auth-type values it saw at
     * construction even if preferences change later. getAuthType is open and is called here during
     * superclass construction, so a subclass override runs before that subclass's own properties
     * are initialised.
     */
    init {
        val platformDependencies = CommonInjector.component
        platformUrl = platformDependencies.platformUrl()
        isAppleTestClub = VelratoAppBase.prefs.getTestAccountClubId() > 0
        isDefaultAuthType = VelratoPrefs.authTypeBasic == getAuthType().toString()
    }

    open val username: String?
        get() = VelratoAppBase.prefs.getEmail()

    open val password: String?
        get() = VelratoAppBase.prefs.getDecryptedString("profile.password")

    /**
     * Matches the stored string against each AuthType's toString. A missing preference yields
     * VelratoPrefs.authTypeNone, and any string that matches no constant returns AUTH_TYPE_NONE.
     */
    open fun getAuthType(): AuthType {
        val authTypeString = VelratoAppBase.prefs.getStringOrDefault(
            "profile.authtype",
            VelratoPrefs.authTypeNone
        )
        for (authType in AuthType.values()) {
            if (authType.toString() == authTypeString) {
                return authType
            }
        }
        return AuthType.AUTH_TYPE_NONE
    }

    /**
     * For example, a domain resource D with V1 gives D/api/v1/. Locale.ENGLISH keeps the version
     * digits ASCII whatever the device locale is.
     */
    override fun getBaseUrl(): String {
        val format = String.format(
            Locale.ENGLISH, "%s/api/v%d/",
            platformUrl.context.getString(R.string.default_domain_api),
            apiVersion.getVersionNumber()
        )
        return format
    }

    override fun getFullUrl(): String {
        var fullUri = Uri.parse(getBaseUrl() + getPath())
        // When the developer flag is on, act_as_user is appended with the stored user id, which is
        // read with a default of 0.
        val hasDevOverride: Boolean = VelratoAppBase.prefs
            .getOrSetBoolean("dev.act_as_user", false)
        if (hasDevOverride) {
            val userId: Int = VelratoAppBase.prefs
                .getOrSetInt("dev.act_as_user_id", 0)
            val userIdAsString = Integer.toString(userId)
            fullUri = fullUri.buildUpon()
                .appendQueryParameter("act_as_user", userIdAsString)
                .build()
        }
        // Should not have an act_as_club added to our URL
        if (isAppleTestClub || VelratoAppBase.prefs.getOrSetBoolean("dev.act_as_user", false)) {
            // The check runs on the whole URL text. The rebuild keeps every other parameter but
            // drops all act_as_club values. For a repeated key, only the first value, as returned
            // by getQueryParameter, survives the copy.
            if (fullUri.toString().contains("act_as_club")) {
                // Build a URI from any other query params other than act_as_club
                val queryParamKeys = fullUri.queryParameterNames
                val uriBuilder = fullUri.buildUpon().clearQuery()
                for (key in queryParamKeys) {
                    if ("act_as_club" != key) {
                        uriBuilder.appendQueryParameter(key, fullUri.getQueryParameter(key))
                    }
                }
                fullUri = uriBuilder.build()
            }
        }
        // This is appended after the act_as_club removal, so the test club id is added after that
        // cleanup has run.
        if (isAppleTestClub) {
            fullUri = fullUri.buildUpon()
                .appendQueryParameter(
                    "apple_test_club_id",
                    VelratoAppBase.prefs.getTestAccountClubId().toString() + ""
                )
                .build()
        }
        // api_key is appended to every URL, after the conditional parameters.
        fullUri = fullUri.buildUpon()
            .appendQueryParameter(
                "api_key",
                "YOUR_API_KEY"
            )
            .build()

        val applicationContext: Context = CommonInjector.component.applicationContext()
        val sharedPreferences: VelratoPrefs =
            VelratoAppBase.prefs
        // The boolean resource is passed as the default for this preference key.
        val usesDataSegregation =
            sharedPreferences.getOrSetBoolean(
                "authtype.uses_data_segregation",
                applicationContext.getResources()
                    .getBoolean(R.bool.feature_enable_data_segregation)
            )
        // The group id comes from an integer resource, so every request from a given build sends
        // the same private_club_group_id.
        if (usesDataSegregation) {
            val segregationFeatureId =
                CommonInjector.component.applicationContext().getResources()
                    .getInteger(R.integer.data_segregation_private_club_group_id)
                    .toLong()
            fullUri = fullUri.buildUpon()
                .appendQueryParameter(
                    "private_club_group_id",
                    "" + segregationFeatureId
                )
                .build()
        }
        return fullUri.toString()
    }

    /**
     * The OS header has the form Android:<SDK level>, for example Android:33.
     */
    override fun prepareRequest() {
        addHeader("Content-Type", "application/json")
        addHeader("App-Version", VelratoAppBase.instance.getAppVersion())
        addHeader("App-Id", VelratoAppBase.instance.packageName)
        addHeader("App-PhoneModel", Build.MODEL)
        addHeader("App-OSVersion", "Android:" + Build.VERSION.SDK_INT)
        addHeader("App-InstallId", installIdPrefsInteractor.getInstallId())

        // Uses the auth type captured at construction, but reads username and password now. A null
        // value appears as the text null in user:password because of Kotlin string concatenation.
        // NO_WRAP keeps the Base64 value on one header line.
        if (isDefaultAuthType) {
            val authString = username + ":" + password
            val authHeaderValue =
                String.format("Basic %s", Base64.encodeToString(authString.toByteArray(), Base64.NO_WRAP))
            addHeader("Authorization", authHeaderValue)
        }
    }

    /**
     * Serialises the JSON object with the UTF-8 JSON media type. The POST and PUT subclasses send
     * their bodies through this.
     */
    fun toRequestBody(jsonRequestBody: JSONObject): RequestBody {
        return jsonRequestBody.toString().toRequestBody(jsonMediaType)
    }

    companion object {
        /**
         * toMediaTypeOrNull returns null only for an unparsable type string.
         */
        val jsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jpegMediaType: MediaType? = "image/jpeg".toMediaTypeOrNull()
    }
}
