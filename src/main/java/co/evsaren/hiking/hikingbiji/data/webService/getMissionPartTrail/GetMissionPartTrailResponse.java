/*
 * Gson maps a getMissionPartTrail reply onto a return code and the list of trails in the part.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getMissionPartTrail.
 */
public class GetMissionPartTrailResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Empty by default, so a reply lacking return_msg yields an empty trail list. The getter hands
     * out this same list, so changes made to it show here too.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<GetMissionPartTrail> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<GetMissionPartTrail> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<GetMissionPartTrail> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
