package co.evsaren.hiking.hikingbiji.ui.camera;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;

/**
 * The camera screen keeps its work in the activity; the presenter only holds the view.
 */
public class CameraPresenter extends BasePresenter<CameraContract.View> implements CameraContract.Presenter {
}
