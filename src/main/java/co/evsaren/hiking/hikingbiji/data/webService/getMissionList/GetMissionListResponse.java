/*
 * Gson maps a mission list reply onto a return code and an ArrayList of GetMissionList entries.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getMissionList.
 */
public class GetMissionListResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Typed as ArrayList, which Gson builds directly. It starts empty, so a reply without
     * return_msg yields zero missions instead of null.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<GetMissionList> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<GetMissionList> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<GetMissionList> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
