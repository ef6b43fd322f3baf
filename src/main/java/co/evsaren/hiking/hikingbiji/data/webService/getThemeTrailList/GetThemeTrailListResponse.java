/*
 * Gson maps a getThemeTrailList reply onto a return code and an ArrayList of themes.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getThemeTrailList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getThemeTrailList.
 */
public class GetThemeTrailListResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    /**
     * Empty by default, so a reply without return_msg yields no themes rather than null. The
     * getter hands out this same list.
     */
    @SerializedName("return_msg")
    @Expose
    private ArrayList<GetThemeTrailList> returnMessage = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<GetThemeTrailList> getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ArrayList<GetThemeTrailList> returnMessage) {
        this.returnMessage = returnMessage;
    }
}
