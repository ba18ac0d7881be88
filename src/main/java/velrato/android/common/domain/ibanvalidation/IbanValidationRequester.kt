/*
 * Asks a public IBAN validation service about one IBAN and turns its JSON reply into an
 * IbanValidationResponse delivered through an rx Single. getIbanValidationResponse builds an
 * IbanValidationRequest and hands it to the Client, whose callback parses the reply and emits one
 * result. Transport failures, non-success statuses and unparsable JSON each emit a result with
 * success false instead of a parsed one.
 */
package velrato.android.common.domain.ibanvalidation

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.http.HttpClient
import velrato.android.common.data.http.HttpRequest
import velrato.android.logging.Logger
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import rx.Single
import rx.SingleSubscriber

@StabilityInferred(parameters = 0)
class IbanValidationRequester @Inject constructor() {
    var client: Client = Client()

    /** Checks the IBAN with openiban.com; the response also names the bank's BIC. */
    fun getIbanValidationResponse(iban: String): Single<IbanValidationResponse> =
        client.execute(IbanValidationRequest(iban))

    class Client : HttpClient<IbanValidationResponse>()  {
        override fun createCallback(subscriber: SingleSubscriber<in IbanValidationResponse>): AsyncRequestCallback {
            return object : AsyncRequestCallback(subscriber){
                override fun onFailure(call: Call, e: IOException) {
                    super.onFailure(call, e)
                    // After the base class has handled the failure, an all-false result with an
                    // empty BIC is still emitted to the subscriber.
                    subscriber.onSuccess(IbanValidationResponse(false, false, ""))
                }

                override fun onResponse(call: Call, response: Response) {
                    // Unsuccessful result, emitted when the call failed or the body could not be parsed
                    var ibanValidationResponse = IbanValidationResponse(false, false, "")
                    // Non-success status codes skip parsing and emit the default result, so a 404
                    // gives (false, false, "").
                    if (response.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(response.body?.string())

                            val isValid = jsonObject.optBoolean("valid", false)

                            val bankData = jsonObject.optJSONObject("bankData")
                            val bic = bankData?.optString("bic", "") ?: ""

                            // success true only means the reply was parsed, and the verdict itself
                            // is in isValid. For example, {"valid":true} with no bankData gives
                            // (true, true, "").
                            ibanValidationResponse = IbanValidationResponse(true, isValid, bic)
                        } catch (e: JSONException) {
                            Logger.recordException(e)
                        }
                    }
                    subscriber.onSuccess(ibanValidationResponse)
                }
            }
        }
    }

    class IbanValidationRequest(val iban: String) : HttpRequest() {
        override fun getPath() =
            "validate/$iban?getBIC=true"

        override fun getBaseUrl() = "https://openiban.com/"

        // openiban.com is public: the plain HttpRequest sends no credentials.
        override fun validateRequest() {
        }

        override fun prepareRequest() {

        }
    }

    /**
     * success tells whether a reply was parsed, valid is the service's verdict, and bic is empty
     * when unknown.
     */
    class IbanValidationResponse(val success: Boolean, val valid: Boolean, val bic: String)
}
