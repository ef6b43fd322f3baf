/*
 * Declares the MVP pair for the collected-events screen: the view extends the network-checking
 * view and exposes its adapter, and the presenter holds the event list, the eid used in requests,
 * and clearCall, which the fragment invokes from onDestroyView.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;

import java.util.List;

public interface MyEventContract {
    interface View extends CheckNetworkContract.View{
        MyEventAdapter getMyEventAdapter();
    }

    interface Presenter extends BaseContract.Presenter<MyEventContract.View>{
        List<MyEventCollector> getMyEventCollectors();

        String getEid();

        void setEid(String eid);

        void clearCall();
    }
}
