/*
 * Acts as an Rx callback that branches on the `actionId` fixed at construction. Id 0 runs the
 * presenter's workout check. Any other id starts a Wi-Fi connection through the presenter's
 * `merakiWifiInteractor`, setting a listener wrapped around the presenter first. The SSID and WPA
 * key resources are chosen by whether the user is a pro member.
 */
package velrato.android.aldeno.presentation.screen.home.overview.presenter

import velrato.android.aldeno.pro.teamwave.R
import rx.functions.Action1

class HomePresenterAction internal constructor(
    private val presenter: HomePresenter,
    private val actionId: Int
) : Action1<Any> {

    override fun call(data: Any?) {
        when (actionId) {
            QUERY_CHECK_WORKOUT -> presenter.checkWorkout()

            else -> {
                // `data` must be null or an Int here, because any other type makes this cast throw
                // ClassCastException.
                val requestId = data as Int?
                val merakiInteractor = presenter.merakiWifiInteractor
                // The listener is set before `connect` is called, so the connection result reaches
                // this presenter.
                merakiInteractor.listener = MerakiWifiConnectListener(presenter)
                if (merakiInteractor.userDetails.isProMember) {
                    merakiInteractor.connect(
                        merakiInteractor.resourceRetriever.getString(R.string.wifi_ssid_pro),
                        merakiInteractor.resourceRetriever.getString(R.string.wifi_wpa_key_pro)
                    )
                } else {
                    merakiInteractor.connect(
                        merakiInteractor.resourceRetriever.getString(R.string.wifi_ssid),
                        merakiInteractor.resourceRetriever.getString(R.string.wifi_wpa_key)
                    )
                }
            }
        }
    }

    companion object {
        private const val QUERY_CHECK_WORKOUT: Int = 0
    }

}
