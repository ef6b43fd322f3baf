/*
 * Declares the contract for the web events screen. The view is told when a refresh finishes. The
 * presenter supplies banners, paged event lists, mission mini-site lists, a search keyword, date
 * text for a TextView, and cancellation of pending calls.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent;

import android.content.Context;
import android.widget.TextView;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.eventlist.gson.EventList;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface EventContract {
    interface View extends CheckNetworkContract.View {

        void refreshCompleted();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void clearCall();


        Single<List<GetBannerInfo>> getBannerInfoList(Context context, int iemMode);

        void setKeyWord(String text);

        String getKeyWord();

        /**
         * The no-argument overload returns a list directly, while the paged one delivers its list
         * through a Single.
         */
        List<EventList> getEventList();

        Single<List<EventList>> getEventList(Context context, int page);

        List<GetMissionList> getMinisiteList(Context context, int itemMode);

        void setDateTime(TextView textView, Context context);
    }
}
