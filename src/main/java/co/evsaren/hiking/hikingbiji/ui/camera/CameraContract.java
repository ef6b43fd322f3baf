/*
 * An empty View and Presenter pair, adding nothing beyond BaseContract.
 */
package co.evsaren.hiking.hikingbiji.ui.camera;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;

public interface CameraContract {
    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View> {
    }
}
