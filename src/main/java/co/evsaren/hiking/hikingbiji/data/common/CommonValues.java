/*
 * Gathers shared string keys and int codes as public static final constants so that every user
 * refers to one spelling of each; the class holds no state and no methods.
 */
package co.evsaren.hiking.hikingbiji.data.common;

public class CommonValues {

    /**
     * Only the quoted text exists at runtime, not the constant name: some values contain spaces
     * and others use camelCase or underscores, so each must be kept exactly as written wherever it
     * is matched.
     */
    public static final String MAPSFORGE_LOCATION = "mapsforegeLocation";
    public static final String NOTIFICATION_TOKEN = "notification token";
    public static final String PREVIEW_STATUS = "preview_status";
    public static final String KEYWORD = "keyword";
    public static final String BOUNDING_BOX = "boundingBox";
    public static final String GPX_ID = "gpx_id";
    public static final String NEWS_ID = "news id";
    public static final String REVIEW_ID = "review id";
    public static final String EVENT_ID = "event_id";
    public static final String TRAIL_ID = "trail_id";
    public static final String MISSION_ID = "mission_id";
    public static final String NEWS_FILTER_LIST = "news_filter_list";
    public static final String REVIEW_FILTER_LIST = "review_filter_list";
    public static final String EVENT_FILTER_LIST = "event_filter_list";
    public static final String TRAIL_FILTER_LIST = "trail_filter_list";
    public static final String SUMMARY = "summary";
    public static final String GPX_NAME = "gpx_name";
    public static final String TRAIL_TITLE = "trail_title";
    public static final String EVENT_TITLE = "event_title";
    public static final String MISSION_TITLE = "mission_title";
    public static final String PERMISSION_CHECK = "permission_check";
    public static final String PERMISSION_SETTING_PAGE = "permission_setting_page";
    public static final String SELECTED_POI_DATA = "selected_poi_data";
    public static final String USER_GROUP = "user_group";
    public static final String IS_COLLECT = "is_collect";

    public static final String PHOTO_MARKER = "photo_marker";

    public static final String MAP_TYPE = "map_type";
    public static final String POI_FILTER_TYPE = "poiFilterType";
    public static final String POI_FILTER_ID_LIST = "poiFilterIdList";
    public static final String POI_SHARED_PREFERENCES = "poiSharedPreferences";
    /**
     * The int codes are unique only within their own group: 0 is shared by POI_FILTER_SCREEN,
     * LOCAL and OK, and 1 by POI_FILTER, ONLINE and REPAIRED, so a bare int does not say which
     * group it came from.
     */
    public static final int POI_FILTER_SCREEN = 0;
    public static final int POI_FILTER = 1;
    public static final String POI_DISTANCE = "distance:";

    public static final String JSON = "json";
    public static final int LOCAL = 0;
    public static final int ONLINE = 1;
    /**
     * Values do not follow declaration order: REPAIRED is 1 and DAMAGED is 2, so comparing codes
     * numerically puts REPAIRED between OK and DAMAGED.
     */
    public static final int OK = 0;
    public static final int DAMAGED = 2;
    public static final int REPAIRED = 1;
}
