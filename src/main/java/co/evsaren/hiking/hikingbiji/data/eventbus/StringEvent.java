/*
 * General-purpose message that pairs an int code with a String; eventContent stays null when only
 * the code matters.
 */
package co.evsaren.hiking.hikingbiji.data.eventbus;

/**
 * EventBus message: a numeric code saying what happened, plus an optional text (a path, an id, a url).
 */
public class StringEvent {
    /**
     * Defaults to 0 when setEventCode is never called.
     */
    private int eventCode;
    private String eventContent;

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }
}
