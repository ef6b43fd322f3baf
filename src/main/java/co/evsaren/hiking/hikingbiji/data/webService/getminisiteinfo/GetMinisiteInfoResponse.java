/*
 * Gson target for the mini-site info reply, pairing the return_code string with a single
 * GetMinisiteInfo object from return_msg.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getminisiteinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getMinisiteInfo.
 */
public class GetMinisiteInfoResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Stays null when the reply has no return_msg object or sends it as JSON null, so check it
     * before use.
     */
    @SerializedName("return_msg")
    @Expose
    private GetMinisiteInfo returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public GetMinisiteInfo getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(GetMinisiteInfo returnMessage) {
        this.returnMessage = returnMessage;
    }
}
