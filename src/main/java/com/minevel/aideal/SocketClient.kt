/*
 * Wraps a socket.io Socket: connect registers the connection callbacks, listenEvents decodes
 * incoming campaigns for the Listener, and the send methods emit serialized models or JSON.
 * Conversion data waits in pendingConversion until the server acknowledges the init emit. sendInit
 * clears the flag, and its ack sets the flag and flushes any waiting conversion. disconnect
 * removes every handler and resets the flag, so connect and listenEvents must be called again
 * before the client is reused.
 */
package com.minevel.aideal

import android.util.Log
import com.minevel.aideal.model.CampaignAttributes
import com.minevel.aideal.model.CampaignInteractionEvent
import com.minevel.aideal.model.InitData
import com.minevel.common.json.deserialization.deserialize
import com.minevel.common.json.serialization.serialize
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.StringReader
import org.json.JSONArray
import org.json.JSONObject

open class SocketClient(
    private val socket: Socket
) {
    interface Listener {
        fun onConnect()
        fun onReply(reply: JSONObject)
        fun onReceive(attributes: CampaignAttributes)
    }

    companion object {
        /**
         * With multiplexing off, this socket gets its own connection instead of sharing one with
         * other sockets to the same host.
         */
        private val MULTIPLEX = false
        /**
         * WebSocket is tried first, with HTTP long-polling as the fallback.
         */
        private val TRANSPORTS = arrayOf("websocket", "polling")

        private fun createSocket(apikey: String): Socket {
            val options = IO.Options().also {
                it.multiplex = MULTIPLEX
                it.transports = TRANSPORTS
            }
            // The API key is appended to the base URL, which a system property can override.
            return IO.socket(System.getProperty("hikingbiji.AIDEAL_SOCKET_URL", "https://visitor-fleet.zenclerk.com/") + apikey, options)
        }
    }

    /**
     * Only the init ack sets this, and sendInit and disconnect reset it. It is volatile because
     * the ack runs on the socket's event thread.
     */
    @Volatile
    private var receivedInitAct: Boolean = false
    /**
     * Holds at most one conversion; a second sendConversionData before the flush replaces the
     * first.
     */
    private var pendingConversion: JSONObject? = null

    constructor(apikey: String) : this(SocketClient.createSocket(apikey))

    fun connect(listener: Listener) {
        socket.on(Socket.EVENT_CONNECT, Emitter.Listener {
            Log.d("AIDConnectivity", "connect")
            listener.onConnect()
        })
        socket.on(Socket.EVENT_CONNECT_ERROR, Emitter.Listener {
            Log.d("AIDConnectivity", "connect_error")
        })
        // Reconnects also call onConnect, so the listener repeats its connect handling each time.
        socket.on("reconnect", Emitter.Listener {
            Log.d("AIDConnectivity", "reconnect")
            listener.onConnect()
        })
        socket.connect()
    }

    fun disconnect() {
        receivedInitAct = false
        socket.off()
        socket.disconnect()
    }

    fun listenEvents(listener: Listener) {
        socket.on(RECEIVE_CAMPAIGN_EVENT, object : Emitter.Listener {
            override fun call(vararg os: Any?) {
                Log.d("AIDConnectivity", RECEIVE_CAMPAIGN_EVENT)
                // Assumes the first argument is a JSONObject. The raw object is echoed back to the
                // server before it is decoded into CampaignAttributes.
                val attributes = os[0] as JSONObject
                sendCampaignReceiveEvent(attributes)
                val campaignAttributes = deserialize(StringReader(attributes.toString()), CampaignAttributes::class)
                listener.onReceive(campaignAttributes)
            }
        })
    }

    private fun sendCampaignReceiveEvent(attributes: JSONObject) {
        socket.emit(CAMPAIGN_RECEIVE_EVENT, attributes)
    }

    fun sendBehavior(behaviors: JSONArray) {
        sendEmit(USER_BEHAVIOR_EVENT, behaviors)
    }

    fun sendCampaignInteractionEvent(interactionEvent: CampaignInteractionEvent) {
        val events = serialize(interactionEvent)
        socket.emit(CAMPAIGN_EVENT, JSONObject(events))
    }

    fun sendConversionData(data: JSONObject) {
        pendingConversion = data
        sendingPendingConversionData()
    }

    fun sendEmit(event: String, arg: Any?, ack: Ack? = null) {
        socket.emit(event, arg, ack)
    }

    fun sendInit(initData: InitData, listener: Listener) {
        receivedInitAct = false
        sendEmit(INIT_EVENT, JSONObject(serialize(initData))) { os ->
            receivedInitAct = true
            listener.onReply(os[0] as JSONObject)
            // Flushes a conversion that arrived before the ack, e.g. sendConversionData called
            // right after sendInit.
            sendingPendingConversionData()
        }
    }

    fun sendSaveCampaign(attributes: CampaignAttributes) {
        sendEmit(SAVE_CAMPAIGN_EVENT, serialize(attributes))
    }

    private fun sendingPendingConversionData() {
        // Before the init ack, the data stays pending until the ack in sendInit sends it.
        if (receivedInitAct) {
            pendingConversion?.let {
                sendEmit(CONVERSION_EVENT, it)
                pendingConversion = null
            }
        }
    }
}
