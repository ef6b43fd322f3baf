/*
 * Declares the two roles of the event detail screen: the view needs only the network-check
 * callbacks, and the presenter sends collect toggles and offers call clearing.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public interface MyEventContentContract {
    interface View extends CheckNetworkContract.View {

    }

    interface Presenter extends BaseContract.Presenter<View>{
        /**
         * The button is passed along so the reply handler can re-enable it once the request ends.
         */
        void eventCollection(String access_token, String event_id, String eid, FloatingActionButton collectButton);
        void clearCall();
    }
}
