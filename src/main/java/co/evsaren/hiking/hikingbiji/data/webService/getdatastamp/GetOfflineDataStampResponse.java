/*
 * Gson maps a getOfflineDataStamp reply onto a return code and one GetOfflineDataStamp object.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getdatastamp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getOfflineDataStamp.
 */
public class GetOfflineDataStampResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Has no default, so a reply without return_msg leaves this null and no stamp can be read.
     * Check it first.
     */
    @SerializedName("return_msg")
    @Expose
    private GetOfflineDataStamp returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public GetOfflineDataStamp getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(GetOfflineDataStamp returnMessage) {
        this.returnMessage = returnMessage;
    }
}
