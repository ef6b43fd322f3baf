/*
 * Success consumer for the news filter refresh in checkOfflineDataStamp. It replaces the stored
 * news filter only when labels arrived, then records the server's news filter stamp.
 */
package co.evsaren.hiking.hikingbiji;

import android.content.Context;
import android.content.SharedPreferences;

import co.evsaren.hiking.hikingbiji.data.sharedpreference.newsfilter.NewsFilterController;
import co.evsaren.hiking.hikingbiji.data.webService.getdatastamp.GetOfflineDataStamp;
import co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist.GetNewsFilterList;

import io.reactivex.rxjava3.functions.Consumer;

class NewsFilterUpdateConsumer implements Consumer<GetNewsFilterList> {

    private Context context;
    private GetOfflineDataStamp stamp;
    private SharedPreferences preferences;

    public NewsFilterUpdateConsumer(Context context, SharedPreferences preferences, GetOfflineDataStamp stamp) {
        this.context = context;
        this.stamp = stamp;
        this.preferences = preferences;

    }


    @Override
    public void accept(GetNewsFilterList getNewsFilterList) throws Throwable {
        // An empty label list, which the fetch also emits after a non-200 reply, keeps the old
        // filter. The version stamp is written regardless.
        if (getNewsFilterList.getLabelList().size() > 0)
            NewsFilterController.update(context, getNewsFilterList);

        preferences.edit().putString("news_filter_version", stamp.getNews_filter()).commit();
    }
}
