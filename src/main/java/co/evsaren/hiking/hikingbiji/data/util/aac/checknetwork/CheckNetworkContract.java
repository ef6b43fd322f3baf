package co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;

/**
 * Contract of the screens built on CheckNetworkActivity/CheckNetworkFragment.
 */
public interface CheckNetworkContract {

    interface View extends BaseContract.View {
    }
}
