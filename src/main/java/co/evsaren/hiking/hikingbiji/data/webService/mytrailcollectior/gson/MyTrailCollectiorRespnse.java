/*
 * Gson target for the collected-trails reply, reading return_code and the return_msg array into
 * MyTrailCollector entries in the order the reply lists them.
 */
package co.evsaren.hiking.hikingbiji.data.webService.mytrailcollectior.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getMyTrailCollection.
 */
public class MyTrailCollectiorRespnse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    @SerializedName("return_msg")
    @Expose
    private ArrayList<MyTrailCollector> myTrailCollectors = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<MyTrailCollector> getMyTrailCollectors() {
        return myTrailCollectors;
    }

    public void setMyTrailCollectors(ArrayList<MyTrailCollector> myTrailCollectors) {
        this.myTrailCollectors = myTrailCollectors;
    }
}
