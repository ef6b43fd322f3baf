/*
 * Declares what the offline mission list's presenter offers: the current and online map
 * last-modified times as Calendars, the map download status, the mission folder list for a mode,
 * and a Completable that deletes a mission's Realm rows for a user. MyMissionFragment calls
 * clearCall when its view is destroyed.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;

import io.reactivex.rxjava3.core.Completable;

import java.util.Calendar;
import java.util.List;

/**
 * Contract of the offline mission list: the view is MyMissionFragment, the presenter MyMissionPresenter.
 */
public interface MyMissionContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void getCurrentMapLastModified(Context context);

        Calendar getCurrentMapLastModifiedCalendar(Context context);

        int getMapDownloadStatus(Context context);

        Completable deleteMissionRealmResource(String missionId, String userId);

        List<String> getMissionFileList(Context context, int mode);

        void clearCall();

        void getOnlineMapLastModified();

        Calendar getOnlineMapLastModifiedCalendar();
    }
}
