/*
 * Gson fills one string stamp for each offline data set from a getOfflineDataStamp reply. The sets
 * are the report type, the trail list, and the trail, event, review and news filters.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getdatastamp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Version stamps of the data kept offline; a changed stamp means that data is fetched again.
 */
public class GetOfflineDataStamp {

    /**
     * Nothing here parses the stamps, so each one is compared as a whole string with the copy
     * saved earlier.
     */
    @SerializedName("report_type")
    @Expose
    private String reportType;

    @SerializedName("trail_list")
    @Expose
    private String trailList;

    @SerializedName("trail_filter")
    @Expose
    private String trail_filter;

    @SerializedName("event_filter")
    @Expose
    private String event_filter;

    @SerializedName("review_filter")
    @Expose
    private String review_filter;

    @SerializedName("news_filter")
    @Expose
    private String news_filter;

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getTrailList() {
        return trailList;
    }

    public void setTrailList(String trailList) {
        this.trailList = trailList;
    }

    /**
     * Returns null until Gson or setTrail_filter sets a value, for example when the reply omits
     * trail_filter.
     */
    public String getTrail_filter() {
        return trail_filter;
    }

    public void setTrail_filter(String trail_filter) {
        this.trail_filter = trail_filter;
    }

    public String getEvent_filter() {
        return event_filter;
    }

    public void setEvent_filter(String event_filter) {
        this.event_filter = event_filter;
    }

    public String getReview_filter() {
        return review_filter;
    }

    public void setReview_filter(String review_filter) {
        this.review_filter = review_filter;
    }

    public String getNews_filter() {
        return news_filter;
    }

    public void setNews_filter(String news_filter) {
        this.news_filter = news_filter;
    }
}
