/*
 * Mutable carrier for a GPX download request: eventCode tells the receiver what to do, and the url
 * and the file name travel with it.
 */
package co.evsaren.hiking.hikingbiji.data.eventbus;

/**
 * EventBus message asking for a web GPX download: its url and the name to save it under.
 */
public class GpxDownloadEvent {
    /**
     * Unset fields stay 0 or null; nothing here checks that the url or the name was filled.
     */
    private int eventCode;
    private String webGpxUrl;
    private String gpxName;

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public String getWebGpxUrl() {
        return webGpxUrl;
    }

    public void setWebGpxUrl(String webGpxUrl) {
        this.webGpxUrl = webGpxUrl;
    }

    public String getGpxName() {
        return gpxName;
    }

    public void setGpxName(String gpxName) {
        this.gpxName = gpxName;
    }
}
