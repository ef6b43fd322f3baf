/*
 * Gson target for the trail-list reply, reading return_code and a return_msg array of TrailList
 * entries in reply order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.traillist.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getTrailList / getTrailFromTheme.
 */
public class TrailListReponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Starts empty and stays empty when return_msg is absent; an explicit JSON null sets it to
     * null.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<TrailList> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<TrailList> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<TrailList> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
