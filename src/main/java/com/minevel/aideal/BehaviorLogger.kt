/*
 * log appends a typed, timestamped entry under the object's lock. send, under the same lock, sends
 * the batch and then empties it, so entries logged in the meantime wait for it. An empty batch
 * sends nothing.
 */
package com.minevel.aideal

import org.json.JSONArray
import org.json.JSONObject

/** Collects the user's behaviour (taps, scrolls, visibility changes) and sends it over the socket in one batch. */
internal class BehaviorLogger(private val socketClient: SocketClient) {
    private val behaviors = JSONArray()

    @Synchronized
    fun log(type: String, data: JSONObject = JSONObject()) {
        behaviors.put(JSONObject().put("type", type).put("time", System.currentTimeMillis()).put("data", data))
    }

    fun changeVisibility(state: VisibilityState) {
        log("visibility", JSONObject().put("state", state.toString()))
    }

    @Synchronized
    fun send() {
        if (behaviors.length() == 0) return
        // The copy made through toString is the array that goes out, so emptying the buffer
        // afterwards does not change what was sent.
        socketClient.sendBehavior(JSONArray(behaviors.toString()))
        while (behaviors.length() > 0) behaviors.remove(0)
    }
}
