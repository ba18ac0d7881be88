/*
 * Declares a Scarlet WebSocket service. observeEvents exposes connection and message events as a
 * coroutine channel. The three @Send methods each serialize an open-connection, heart-rate or
 * status message and send it over the same socket.
 */
package velrato.android.features.zallafen.domain.api.heartrate.client

import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import velrato.android.features.zallafen.domain.api.heartrate.jsonmodel.HeartRateMesssage
import velrato.android.features.zallafen.domain.api.heartrate.jsonmodel.OpenConnectionMessage
import velrato.android.features.zallafen.domain.api.heartrate.jsonmodel.StatusMessage
import kotlinx.coroutines.channels.ReceiveChannel

interface HeartRateServiceApiClient {
    @Receive
    fun observeEvents(): ReceiveChannel<WebSocket.Event>

    @Send
    fun openConnection(openConnectionMessage: OpenConnectionMessage)

    @Send
    fun sendHeartRate(heartRateMessage: HeartRateMesssage)

    @Send
    fun sendStatus(statusMessage: StatusMessage)
}
