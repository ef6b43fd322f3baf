/*
 * Gson model of the reply to a change request. Both fields keep the strings as sent and stay null
 * when absent.
 */
package co.evsaren.hiking.hikingbiji.data.webService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a change request: return_code "0" on success, return_msg a text.
 */
public class SendChangeSuccessResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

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
