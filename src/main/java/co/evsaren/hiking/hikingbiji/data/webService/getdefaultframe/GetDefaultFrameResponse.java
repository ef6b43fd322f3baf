/*
 * Gson target for the whole default-frame reply: return_code as text beside a nested
 * GetDefaultFrame object read from return_msg.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getdefaultframe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getDefaultFrame.
 */
public class GetDefaultFrameResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Null when return_msg is absent or sent as JSON null, so callers must check it before reading
     * the frame.
     */
    @SerializedName("return_msg")
    @Expose
    private GetDefaultFrame returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public GetDefaultFrame getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(GetDefaultFrame returnMessage) {
        this.returnMessage = returnMessage;
    }
}
