/*
 * Holds the user's totals from the analytics reply, total_time and total_mileage, both kept as the
 * text Gson reads; a JSON number is turned into its digits, so 42.5 becomes "42.5".
 */
package co.evsaren.hiking.hikingbiji.data.webService.getuseranalytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Totals of the user: time and distance walked.
 */
public class GetUserAnalytics {

    @SerializedName("total_time")
    @Expose
    private String totalTime;

    @SerializedName("total_mileage")
    @Expose
    private String totalMileage;

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }
}
