/*
 * Declares the two sides of the event detail screen: a view that needs only the network-check view
 * methods, and a presenter that adds collecting, call cancelling and the user id.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public interface EventContentContract {
    interface View extends CheckNetworkContract.View {

    }

    interface Presenter extends BaseContract.Presenter<EventContentContract.View> {

        /**
         * isCollect is the state before the tap, since the fragment flips its own flag right after
         * this call.
         */
        void collectEvent(Context context, LifecycleOwner owner, FloatingActionButton fab, String eid, boolean isCollect);

        void clearCall();

        String getEid();

    }
}
