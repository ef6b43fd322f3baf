/*
 * Gson target for the authorization reply, pairing return_code with one RequestAuthorization token
 * object from return_msg.
 */
package co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of requestAuthorization.
 */
public class RequestAuthorizationResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Null when return_msg is absent or JSON null, so a failed request must be handled before the
     * token is read.
     */
    @SerializedName("return_msg")
    @Expose
    private RequestAuthorization returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public RequestAuthorization getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(RequestAuthorization returnMessage) {
        this.returnMessage = returnMessage;
    }
}
