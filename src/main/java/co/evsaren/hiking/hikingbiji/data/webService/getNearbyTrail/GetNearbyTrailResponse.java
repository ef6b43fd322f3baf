/*
 * Gson maps a getNearbyTrail reply onto a return code and the list of nearby trails.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getNearbyTrail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getNearbyTrail.
 */
public class GetNearbyTrailResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Starts as an empty ArrayList, so a reply without return_msg gives zero trails instead of
     * null. The getter returns this list itself.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<GetNearbyTrail> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<GetNearbyTrail> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<GetNearbyTrail> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
