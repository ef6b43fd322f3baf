package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

/**
 * Holds paging state shared by the callbacks. index is the offset sent to the service, and rows is
 * the page size.
 */
public class MyEventPresenter extends BasePresenter<MyEventContract.View> implements MyEventContract.Presenter {
    private static final String TAG = "MyEventPresenter";
    /**
     * Advances by rows on each load: 0, 15, 30, and so on.
     */
    private int index = 0;
    private int rows = 15;
    private String eid;//開啟活動索引ID
    private List<MyEventCollector> myEventCollectors;//列表收集容器
    private Call callGetMyEventCollection;
    private Call callGetMyEventCollection2;
    /**
     * Set to false while a next-page request is in flight, so scrolling cannot start a second one.
     */
    private boolean canLoad = true;
    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // Starts empty so the paging callbacks have a list to append to.
        myEventCollectors = new ArrayList<>();
    }


    @Override
    public void clearCall() {
        // Cancels whichever requests were started, since either may still be null.
        if (!Objects.equals(callGetMyEventCollection, null)) {
            callGetMyEventCollection.cancel();
        }
        if (!Objects.equals(callGetMyEventCollection2, null)) {
            callGetMyEventCollection2.cancel();
        }
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public List<MyEventCollector> getMyEventCollectors() {
        return myEventCollectors;
    }

    /**
     * Stores the given list itself, so later addAll calls modify the list passed here.
     */
    void setMyEventCollectors(List<MyEventCollector> myEventCollectors) {
        this.myEventCollectors = myEventCollectors;
    }

    int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    int getRows() {
        return rows;
    }

    boolean isCanLoad() {
        return canLoad;
    }

    void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    Call getCallGetMyEventCollection2() {
        return callGetMyEventCollection2;
    }

    void setCallGetMyEventCollection2(Call callGetMyEventCollection2) {
        this.callGetMyEventCollection2 = callGetMyEventCollection2;
    }
}
