/*
 * Gson model of the reply to collecting or uncollecting an event. Both fields stay strings and
 * stay null when absent, and checking return_code is left to the caller.
 */
package co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of an event collect toggle.
 */
public class EventCollectionResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * A plain text message, not an object as in the authenticationUser reply.
     */
    @SerializedName("return_msg")
    @Expose
    private String returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
