/*
 * Builds the mission-resource request. It first waits for an authorization token, then calls the
 * API with the mission id, the trail id and the stored eid, and turns the response into a
 * GetMissionResources. The eid is read when the token arrives, so setEid must come before
 * subscribing. The Disposable of the latest subscription is kept so that clearCall can cancel it.
 */
package co.evsaren.hiking.hikingbiji.ui.mission;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

import retrofit2.Response;

/**
 * Fetches the resources of the mission shown by MissionActivity (its title, and the mt_id,
 * round_id and type that the mission trail screen needs).
 */
public class MissionPresenter extends BasePresenter<MissionContract.View> implements MissionContract.Presenter {
    private String eid;

    /**
     * Holds only the latest subscription's Disposable, because each new subscribe replaces it.
     */
    private Disposable disposable;

    @Override
    public Single<GetMissionResources> getMissionResources(Context context, String mission_id, String trail_id) {
        NormalRetrofit.NormalDataService api = NormalRetrofit.getmInstance().getAPI();
        // The request waits for the token; a failed answer gives an empty GetMissionResources.
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(token -> api.getMissionResourcesRX(token, mission_id, trail_id, eid))
                .map((Response<GetMissionResourcesResponse> response) -> {
                    // Any non-200 code that has an error body is handed to
                    // DeviceController.sendCrashlytics and is then treated like any other failure
                    // below.
                    if (response.code() != 200 && response.errorBody() != null) {
                        DeviceController.sendCrashlytics(response.errorBody());
                    }
                    if (response.isSuccessful() && response.body() != null && response.body().getReturnMessage() != null) {
                        return response.body().getReturnMessage();
                    }
                    // A successful answer whose body or return message is null also ends here, so
                    // subscribers get an empty object rather than null; only a token or network
                    // error reaches them as an error.
                    return new GetMissionResources();
                })
                .doOnSubscribe(d -> disposable = d);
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
    public void clearCall() {
        // Does nothing before the first subscribe; disposing a call that has already finished has
        // no effect in RxJava.
        if (!Objects.equals(disposable, null)) {
            disposable.dispose();
        }
    }
}
