/*
 * One element of the collected-events array, giving the event's id, title, date, city and place as
 * strings. The date is kept as the text the reply sends, so any formatting or date arithmetic
 * needs it parsed first; a missing key leaves its field null rather than empty.
 */
package co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event the user collected.
 */
public class MyEventCollector {

    @SerializedName("event_id")
    @Expose
    private String eventId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("event_date")
    @Expose
    private String eventDate;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("place")
    @Expose
    private String place;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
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
}
