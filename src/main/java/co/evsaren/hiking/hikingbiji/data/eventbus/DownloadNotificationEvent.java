/*
 * Immutable message carrying one notification update. updateType holds one of the three constants
 * below, and the receiver reads every value through the getters.
 */
package co.evsaren.hiking.hikingbiji.data.eventbus;

/**
 * EventBus message from a download/unzip job to the notification owner: which row, what changed, progress and texts.
 */
public class DownloadNotificationEvent {
    /**
     * The three values of updateType: progress changed, download finished, or download failed.
     */
    public static final int NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE = 0;
    public static final int NOTIFICATION_DOWNLOAD_PROGRESS_COMPLETED = 1;
    public static final int NOTIFICATION_DOWNLOAD_PROGRESS_FAILED = 2;

    private final int position;
    private final int downloadType;
    private final int updateType;
    /**
     * Stored as given; the constructor does not clamp it to any range.
     */
    private final int progress;
    private final String contentTitle;
    private final String contentText;

    /**
     * Takes updateType before downloadType, the reverse of the field order. Both are ints, so
     * swapped arguments still compile.
     */
    public DownloadNotificationEvent(int position, int updateType, int downloadType, int progress, String contentTitle, String contentText) {
        this.position = position;
        this.downloadType = downloadType;
        this.updateType = updateType;
        this.progress = progress;
        this.contentTitle = contentTitle;
        this.contentText = contentText;
    }

    public int getPosition() {
        return position;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getProgress() {
        return progress;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentText() {
        return contentText;
    }
}
