/*
 * Inherits the track picker's listing unchanged and overrides only the result intent that a tapped
 * row produces.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.biji;

import android.app.Activity;
import android.content.Intent;

import co.evsaren.hiking.hikingbiji.data.webService.getTrackList.GetTrackList;
import co.evsaren.hiking.hikingbiji.ui.track.bijitrackpicker.BijiTrackPickerAdapter;

/**
 * Server tracks of the track loader, listed as the track picker lists them; a row returns RETURN_TYPE 23611 with
 * GPX_URL_WEB, as the imported tab returns 23612 with GPX_URL_LOCAL.
 */
public class TL_BijiTrackAdapter extends BijiTrackPickerAdapter {
    public TL_BijiTrackAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected Intent result(GetTrackList track) {
        Intent intent = new Intent();
        intent.putExtra("RETURN_TYPE", 23611);
        intent.putExtra("GPX_URL_WEB", track.getGpxFile());
        return intent;
    }
}
