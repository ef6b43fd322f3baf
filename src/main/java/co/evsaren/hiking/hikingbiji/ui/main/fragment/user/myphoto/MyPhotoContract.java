/*
 * Declares how the photo grid's view and presenter cooperate. The view stores the MyPhotoAdapter
 * the presenter builds. The presenter loads a page of a user's track photos into a given grid at a
 * given column width, keeps the URL list behind the adapter, and holds the eid the view sets.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myphoto;

import android.content.Context;
import android.widget.GridView;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotolist.getTrackPhotosByUser;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Contract of the user's photo grid: the view is MyPhotoFragment, the presenter MyPhotoPresenter.
 */
public interface MyPhotoContract {

    interface View extends BaseContract.View {
        MyPhotoAdapter getMyPhotoAdapter();

        void setMyPhotoAdapter(MyPhotoAdapter myPhotoAdapter);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void getTrackPhotoList(String userId, MyPhotoFragment fragment, String eid, GridView gridView, int columnWidth);

        void clearCall();

        List<String> getImageUrls();

        Single<List<getTrackPhotosByUser>> getGetTrackPhotoList(Context context, int type);

        String getEid();

        void setEid(String eid);
    }
}
