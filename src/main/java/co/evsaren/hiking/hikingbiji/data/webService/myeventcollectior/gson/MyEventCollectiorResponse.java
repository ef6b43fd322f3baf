/*
 * Gson target for the collected-events reply: return_code plus the return_msg array, which Gson
 * reads into the myEventCollectors list, one MyEventCollector per element.
 */
package co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getMyEventCollection.
 */
public class MyEventCollectiorResponse {

    @SerializedName("return_code")
    @Expose
    private String returnCode;

    @SerializedName("return_msg")
    @Expose
    private ArrayList<MyEventCollector> myEventCollectors = new ArrayList<>();

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<MyEventCollector> getMyEventCollectors() {
        return myEventCollectors;
    }

    public void setMyEventCollectors(ArrayList<MyEventCollector> myEventCollectors) {
        this.myEventCollectors = myEventCollectors;
    }
}
