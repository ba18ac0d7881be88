/*
 * Turns Wi-Fi connection callbacks into messages on the home presenter's view. Each callback
 * resolves a string resource through the presenter's resourceRetriever and passes it to showError,
 * showInfo or showSuggestionCreated, except disconnect, which calls showWifiDisconnected with no
 * text.
 */
package velrato.android.aldeno.presentation.screen.home.overview.presenter

import velrato.android.aldeno.data.wifi.WifiConnectInteractor
import velrato.android.aldeno.pro.teamwave.R

/**
 * The presenter's view is read at each callback, so it must be assigned before any callback fires.
 */
class MerakiWifiConnectListener(val presenter: HomePresenter) : WifiConnectInteractor.Listener {

    override fun onWifiDisabled() { presenter.view.showError(presenter.resourceRetriever.getString(R.string.wifi_please_enable)) }

    override fun onNetworkConfigUpdating() { presenter.view.showInfo(presenter.resourceRetriever.getString(R.string.wifi_connecting)) }

    override fun onSuggestionAdded() { presenter.view.showSuggestionCreated(presenter.resourceRetriever.getString(R.string.wifi_suggestion_created)) }

    override fun onConnectionFailed() { presenter.view.showError(presenter.resourceRetriever.getString(R.string.wifi_connection_error)) }

    override fun onConnected() { presenter.view.showError(presenter.resourceRetriever.getString(R.string.wifi_connected)) }

    /**
     * The only callback that passes no resolved string.
     */
    override fun onDisconnected() { presenter.view.showWifiDisconnected() }

    override fun onUnsupportedVersion() { presenter.view.showError(presenter.resourceRetriever.getString(R.string.feature_requires_android_5)) }
}
