/*
 * Shows a check-in QR code for the user's primary club and keeps it current while the screen is
 * open. loadData reads the club, stores its provider in qrCodeProvider and calls
 * loadQrCodeFromProvider. That method builds a local ALDENO or RESAMANIA code, or fetches one for
 * other providers, sets refreshDelaySeconds and arms a one-shot timer. Each timer tick runs
 * refreshQrCode, which rebuilds the code and re-arms the timer while the delay is positive. view
 * must be assigned before loadData is called.
 */
package velrato.android.qr_code_check_in.presentation.screen.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.encryption.HexUtils
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.extensions.await
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.qr_code_check_in.model.QrCodeRequester
import velrato.android.qr_code_check_in.model.QrCodeResponse
import velrato.android.qr_code_check_in.model.ResamaniaResponse
import velrato.android.aldeno.pro.teamwave.R
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class QrCodeGeneratorPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Callbacks into the screen. useClubMemberId is the only query; it decides which member id
     * goes into the ALDENO payload.
     */
    interface View {
        fun initToolbar()
        fun setPrimaryColor(color: Int)
        fun showLoader()
        fun showClubName(clubName: String)
        fun setQrCodeSize(size: Int?)
        fun showQrCode(qrCode: String)
        fun useClubMemberId(): Boolean
        fun hideLoader()
        fun showErrorMessage(message: String)
        fun closeScreen()
    }

    @Inject
    lateinit var clubRepository: ClubRepository

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Nullable, unlike the other injected fields; while it is null, buildAldenoQrCode returns an
     * empty string.
     */
    @Inject
    @JvmField
    var cryptLib: CryptLib? = null

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var qrCodeRequester: QrCodeRequester

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the
     * screen must set it before calling loadData.
     */
    lateinit var view: View

    /**
     * Zero or negative means no further refresh. For other providers, a response without an expiry
     * leaves the previous value in place, which is 0 on the first load.
     */
    var refreshDelaySeconds: Long = 0
    /**
     * Holds every timer subscription so they can all be unsubscribed together.
     */
    val subscriptions = CompositeSubscription()
    var qrCodeProvider = QrCodeProvider.ALDENO

    fun loadData() {
        view.showLoader()
        presenterScope.launch {
            // Suspends until the repository lookup completes, so provider and name are known
            // before any code is built.
            val club = clubRepository.getClubById(VelratoAppBase.prefs.getPrimaryClubId()).await()
            if (club != null) {
                // A club without a provider falls back to ALDENO. With no primary club, the
                // loader is never hidden.
                qrCodeProvider = club.qrCodeProvider ?: QrCodeProvider.ALDENO
                var clubName = club.name ?: ""
                if (!club.secondaryName.isNullOrEmpty()) {
                    // The club's custom (secondary) name wins over club.name.
                    clubName = club.secondaryName
                }
                view.showClubName(clubName)
                loadQrCodeFromProvider()
            }
        }
        // Runs at once, without waiting for the coroutine above.
        analyticsInteractor.trackScreen(AnalyticsScreen.QR_GENERATOR)
    }

    private fun startQrCodeRefreshTimer() {
        // Fires once after refreshDelaySeconds. refreshQrCode re-arms it after each refresh
        // while the delay is positive.
        val subscription = Observable.timer(refreshDelaySeconds, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The timer emits on the main thread, but refreshQrCode suspends, so it runs
                    // inside a coroutine.
                    presenterScope.launch {
                        refreshQrCode()
                    }
                }
        subscriptions.add(subscription)
    }

    private suspend fun loadQrCodeFromProvider() {
        var qrCode = ""
        var qrCodeSize: Int? = null
        when (qrCodeProvider) {
            QrCodeProvider.ALDENO -> {
                // ALDENO codes carry a timestamp and are rebuilt every 15 s. RESAMANIA codes
                // are re-signed every 1100 s.
                refreshDelaySeconds = 15
                qrCode = buildAldenoQrCode()
            }
            QrCodeProvider.RESAMANIA -> {
                refreshDelaySeconds = 1100

                // If either stored credential is blank, they are fetched and saved first, because
                // buildSignedQrCode reads them back from prefs. If the fetch fails, the signed
                // code comes out empty.
                val identificator = VelratoAppBase.prefs.getResamaniaIdentificator()
                val badgeNumber = VelratoAppBase.prefs.getResamaniaBadgeNumber()

                if (identificator.isNullOrBlank() || badgeNumber.isNullOrBlank()) {
                    requestResamaniaInformation()
                }

                // Read after the fetch, so a freshly saved size is used. The default of 40 applies
                // when none is stored.
                qrCodeSize = VelratoAppBase.prefs.getInt("primary_club.resamania_qr_size", 40)
                qrCode = buildSignedQrCode()
            }
            else -> {
                qrCode = requestExternalQrCode()
            }
        }

        // The timer is armed before the code is displayed. An external code that expires within 10
        // s leaves the delay at zero or below, so no timer starts.
        if (refreshDelaySeconds > 0) {
            startQrCodeRefreshTimer()
        }

        // null for all providers except RESAMANIA.
        view.setQrCodeSize(qrCodeSize)
        view.showQrCode(qrCode)
        view.hideLoader()
    }

    /**
     * Unlike the initial load, this neither refetches RESAMANIA credentials nor resets the size;
     * it only rebuilds or refetches the code.
     */
    private suspend fun refreshQrCode() {
        val qrCode = when (qrCodeProvider) {
            QrCodeProvider.ALDENO -> buildAldenoQrCode()
            QrCodeProvider.RESAMANIA -> buildSignedQrCode()
            else -> requestExternalQrCode()
        }

        view.showQrCode(qrCode)

        if (refreshDelaySeconds > 0) {
            startQrCodeRefreshTimer()
        }
    }

    /**
     * Returns an empty string when the response is null or unsuccessful; in the failure case, the
     * error is also shown. Example: an expiry at 1000 s with now at 940 s gives a delay of 50.
     */
    private suspend fun requestExternalQrCode(): String {
        val response = qrCodeRequester.getQrCode()
        var qrCode = ""
        response?.let {
            if (it.isSuccessful) {
                val body = (it.body() as QrCodeResponse)
                body.valid_until_timestamp?.let { timestamp ->
                    // Request a new QR code 10 seconds before the old one becomes invalid
                    refreshDelaySeconds = timestamp.toSeconds() - Timestamp.now().toSeconds() - 10
                }
                qrCode = body.qr_code
            } else {
                handleErrorResponse(it.errorBody())
            }
        }
        return qrCode
    }

    /**
     * On success, records the sync time and saves the identifier, badge number and size. The !!
     * operators throw if the body lacks either credential.
     */
    private suspend fun requestResamaniaInformation() {
        val response = qrCodeRequester.getResamaniaInformation()
        response?.let {
            if (it.isSuccessful) {
                CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.RESAMANIA_INFORMATION, Timestamp.now())
                val prefs = VelratoAppBase.prefs
                (it.body() as ResamaniaResponse).let { body ->
                    prefs.saveEncryptedString("primary_club.resamania_identificator", body.identificator_id!!)
                    prefs.saveEncryptedString("primary_club.resamania_badge_number", body.badge_number!!)
                    prefs.saveInt("primary_club.resamania_qr_size", body.size_requirements.width_percentage)
                }
            } else {
                handleErrorResponse(it.errorBody())
            }
        }
    }

    /**
     * Shows the server's "message" field. A null body, non-JSON text or a missing key all fall
     * back to the generic string resource.
     */
    private fun handleErrorResponse(responseBody: ResponseBody?) {
        val errorMessage: String = try {
            val json = JSONObject(responseBody!!.string())
            json.getString("message")
        } catch (e: Exception) {
            resourceRetriever.getString(R.string.unable_to_create_qr_code)
        }
        view.showErrorMessage(errorMessage)
    }

    /**
     * Returns an empty string without credentials. Otherwise it signs "QR1+t+id" with HMAC-SHA256,
     * keyed by the badge number's UTF-8 bytes. For t=100 and id A1, the signed text is
     * "QR1+100+A1".
     */
    private fun buildSignedQrCode(): String {
        val identificatorId = VelratoAppBase.prefs.getResamaniaIdentificator()
        val badgeNumber = VelratoAppBase.prefs.getResamaniaBadgeNumber()
        if (identificatorId.isNullOrBlank() || badgeNumber.isNullOrBlank()) {
            return ""
        }
        val currentTimestamp = Timestamp.now().toSeconds()
        val qrCodeValue = "QR1+$currentTimestamp+$identificatorId"
        val code = badgeNumber.toByteArray()
        val keySpec = SecretKeySpec(code, "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(keySpec)
        val macData = mac.doFinal(qrCodeValue.toByteArray())
        // The first six hex characters, taken from the MAC's first three bytes, form the
        // signature.
        val hmac = HexUtils.bytesToHex(macData).subSequence(0, 6).toString().lowercase()
        val qrCodeJson = JsonObject()
        qrCodeJson.put("id", identificatorId)
        qrCodeJson.put("sg", hmac)
        qrCodeJson.put("t", currentTimestamp)
        qrCodeJson.put("v", "QR1")
        return qrCodeJson.toString()
    }

    private fun buildAldenoQrCode(): String {
        // 0 is used when no member id is stored.
        val vgMemberId = VelratoAppBase.prefs.getLong("member.member_id", 0L)
        val vgClubMemberId = if (view.useClubMemberId()) userDetails.getClubMemberId() else userDetails.externalMemberId
        val qrCodeJson = JsonObject()
        // Shifted into server time by the stored offset: a device time of 1000 s with an offset of
        // 5 gives 995.
        qrCodeJson.put("timestamp", Timestamp.now().toSeconds() - VelratoAppBase.prefs.getLong("device_server_time_offset_seconds", 0L))
        qrCodeJson.put("vg_member_id", vgMemberId)
        qrCodeJson.putOpt("club_member_id", vgClubMemberId)
        var qrCode = ""
        cryptLib?.let {
            val club = userDetails.superclubId
            // A positive superclub id selects the encryption key; otherwise the primary club's id
            // is used.
            val clubId = if (club > 0L) club else VelratoAppBase.prefs.getPrimaryClubId()
            // The encrypted JSON is prefixed with a fixed marker before it is shown as the code.
            qrCode = "vg_checkin_qr=" + it.encrypt(qrCodeJson.toString(), cryptLib!!.getKeyForClub(clubId))
        }
        return qrCode
    }
}
