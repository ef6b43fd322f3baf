/*
 * Gson model of one event in the event list, filled from the keys named on its fields. Text fields
 * stay null when absent, and collect_status stays false.
 */
package co.evsaren.hiking.hikingbiji.data.webService.eventlist.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event of the event list.
 */
public class EventList {

    @SerializedName("event_id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * event_date_1 and event_date_2 are kept as raw strings, with no date parsing here.
     */
    @SerializedName("event_date_1")
    @Expose
    private String beginDate;

    @SerializedName("event_date_2")
    @Expose
    private String endDate;

    /**
     * city and place are separate strings, both kept as sent.
     */
    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("place")
    @Expose
    private String place;

    /**
     * A JSON boolean. setCollectStatus lets the held copy change without a new reply.
     */
    @SerializedName("collect_status")
    @Expose
    private boolean collectStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * getCollectStatus and isCollectStatus read the same field, so both give the same answer.
     */
    public boolean getCollectStatus() {
        return collectStatus;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }
}
