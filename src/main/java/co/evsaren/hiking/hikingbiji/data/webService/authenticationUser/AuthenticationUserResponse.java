/*
 * Gson model of the authenticationUser reply. return_code stays a string, and return_msg is parsed
 * into an AuthenticationUserMessage.
 */
package co.evsaren.hiking.hikingbiji.data.webService.authenticationUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of authenticationUser: return_msg holds the eid and user_id of the signed-in account.
 */
public class AuthenticationUserResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Gson expects an object here, so a reply whose return_msg is a string makes parsing fail
     * instead of yielding null.
     */
    @SerializedName("return_msg")
    @Expose
    private AuthenticationUserMessage returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public AuthenticationUserMessage getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(AuthenticationUserMessage returnMessage) {
        this.returnMessage = returnMessage;
    }
}
