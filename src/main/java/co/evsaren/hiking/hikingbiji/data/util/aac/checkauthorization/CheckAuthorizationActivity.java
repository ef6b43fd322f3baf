/*
 * Activity base that makes the optional hooks of CheckNetworkActivity mandatory: layout,
 * presenter, context, and both network-ready steps. It adds two more steps, initData and
 * initListeners, that run after CheckNetworkActivity has finished its own onCreate.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.checkauthorization;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkActivity;

/**
 * CheckNetworkActivity whose subclass must give the layout, presenter and context, and its data,
 * listener and network steps: onCreate sets the layout, attaches the presenter, then runs
 * initData and initListeners; initOnCreateNetwork runs once and initNetwork on each network-ready.
 */
public abstract class CheckAuthorizationActivity<V extends BaseContract.View, P extends BaseContract.Presenter<V>> extends CheckNetworkActivity<V, P> {

    /**
     * Still allowed to return 0, in which case CheckNetworkActivity sets no layout and the
     * subclass must set it.
     */
    @Override
    public abstract int getLayoutId();

    @Override
    public abstract P createPresenter();

    @Override
    public abstract Context getAppContext();

    public abstract void initData(@Nullable Bundle bundle);

    public abstract void initListeners();

    @Override
    public abstract void initNetwork();

    @Override
    public abstract void initOnCreateNetwork();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super runs the presenter setup, setContentView and the onInitViews, onPrepareUi and
        // onInitData hooks first, so initData and initListeners can use the views.
        super.onCreate(savedInstanceState);
        // savedInstanceState is passed on; it is null on a first creation.
        initData(savedInstanceState);
        initListeners();
    }
}
