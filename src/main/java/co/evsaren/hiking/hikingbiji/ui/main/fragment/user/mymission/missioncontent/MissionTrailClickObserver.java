/*
 * Handles the throttled row clicks from MissionContentAdapter. Each click offers a two-item
 * dialog, start mission or check report. The choice is handled by MissionTrailOptionListener,
 * which reads this object's package-visible fields and its adapter. Clicks are ignored while the
 * adapter is deleting.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission.missioncontent;

import android.app.AlertDialog;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MissionTrailClickObserver implements Observer<Unit> {

    final MissionContentAdapter adapter;

    final GetMissionResources resources;

    final String groupName;

    final String decodedUserSeg;
    final String trailPath;

    final int position;

    final String encodedTrailName;
    final String trailId;

    /**
     * The adapter passes the mission id as groupName and the decoded event id as decodedUserSeg.
     * trailPath is the full row path, and encodedTrailName is the still-encoded folder name.
     */
    MissionTrailClickObserver(MissionContentAdapter adapter, GetMissionResources resources, String groupName, String decodedUserSeg, String trailPath, int position, String encodedTrailName, String trailId) {
        this.adapter = adapter;
        this.resources = resources;
        this.groupName = groupName;
        this.decodedUserSeg = decodedUserSeg;
        this.trailPath = trailPath;
        this.position = position;
        this.encodedTrailName = encodedTrailName;
        this.trailId = trailId;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Unit unit) {

        // Drops clicks while a delete is running in the adapter.
        if (adapter.isDeleting()) {
            return;
        }

        List<String> optionList = new ArrayList<>();

        optionList.add(adapter.getMyMissionFragment().getString(R.string.action_mission_start));

        optionList.add(adapter.getMyMissionFragment().getString(R.string.action_check_report));

        // Option order matters: index 0 is start and index 1 is check report, the same indexes
        // that MissionTrailOptionListener tests.
        new AlertDialog.Builder(adapter.getMyMissionFragment().getActivity())
                .setItems(optionList.toArray(new String[optionList.size()]),
                        new MissionTrailOptionListener(this)
                )
                .show();

    }

    @Override
    public void onError(Throwable e) {
        // A stream error is only reported; the row then stops reacting to clicks.
        DeviceController.sendCrashlytics(e);
    }

    @Override
    public void onComplete() {

    }
}
