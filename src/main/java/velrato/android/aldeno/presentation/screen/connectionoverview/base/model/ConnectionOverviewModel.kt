package velrato.android.aldeno.presentation.screen.connectionoverview.base.model

import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionListHeaderItem
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionListItem
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionOverviewModel
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model.ZallaFenConnectionOverviewModel
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ConnectionOverviewModel @Inject constructor() {

    @Inject lateinit var zallaFenConnectionOverviewModel: ZallaFenConnectionOverviewModel
    @Inject lateinit var googleFitConnectionOverviewModel: GoogleFitConnectionOverviewModel

    /**
     * Builds the flat list the overview shows: a "devices" header followed by the ZallaFen items,
     * then a "connections" header followed by the Google Fit items. A header is added only when at
     * least one item follows it, so an empty section shows nothing.
     */
    fun getAllItems(): List<ConnectionListItem> {
        val items = mutableListOf<ConnectionListItem>()

        if (getAvailableZallaFenItems().isNotEmpty() || getConnectedZallaFenItems().isNotEmpty()) {
            // A device can be both available and connected, so it would appear in both lists.
            // Because items are separate objects, union alone would not merge them, and distinctBy
            // on device id keeps the first one, which is the available-list entry.
            val zallaFenItems = getAvailableZallaFenItems().union(getConnectedZallaFenItems())
                .distinctBy { it.deviceId }

            items.add(ConnectionListHeaderItem(R.string.devices))
            items.addAll(zallaFenItems)
        }

        if (getGoogleFitItems().isNotEmpty()) {
            items.add(ConnectionListHeaderItem(R.string.connections))
            items.addAll(getGoogleFitItems())
        }

        return items
    }

    fun getConnectedZallaFenItems(): List<ConnectionListItem> {
        return zallaFenConnectionOverviewModel.createListItems(
                zallaFenConnectionOverviewModel.getDevices()
                        .filter { it.hasMacAddress() }
        )
    }

    fun getAvailableZallaFenItems(): List<ConnectionListItem> {
        return zallaFenConnectionOverviewModel.createListItems(
                zallaFenConnectionOverviewModel.getDevices()
                        .filter { it.isAvailable() }
        )
    }

    fun getGoogleFitItems(): List<ConnectionListItem> {
        return mutableListOf<ConnectionListItem>().apply {
            if (googleFitConnectionOverviewModel.googleFit.isAvailable()) {
                add(GoogleFitConnectionListItem(googleFitConnectionOverviewModel.googleFit))
            }
        }
    }

    /**
     * Only Google Fit counts here. An enabled ZallaFen device never makes this return true.
     */
    fun hasEnabledConnection(): Boolean {
        return getGoogleFitItems().any { it.isEnabled }
    }
}
