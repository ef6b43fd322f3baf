/*
 * Callbacks the map screen gives ToolBoxDialog. Each OnClickListener method runs the tool of one
 * row, and the is methods feed the row checkboxes.
 */
package co.evsaren.hiking.hikingbiji.data.util.toolboxdialog;

/** The map screen's side of the toolbox dialog: each tool's action and whether it is on. */
public interface ToolBoxInterface {

    void sosOnClickListener();

    void showMarkerOnClickListener();

    void showPhotoMarkerOnClickListener();

    void rangingOnClickListener();

    void compassOnClickListener();

    void myDirectionOnClickListener();

    void locationSearchOnClickListener();

    /** Called by LocationSearchDialog with the position the user typed. */
    void doLocationSearch(double lat, double lng);

    /**
     * ToolBoxDialog.isOn reads these each time rows 1 to 5 are bound.
     */
    boolean isShowMarker();

    boolean isShowPhotoMarker();

    boolean isRanging();

    boolean isShowCompass();

    boolean isShowMyDirection();
}
