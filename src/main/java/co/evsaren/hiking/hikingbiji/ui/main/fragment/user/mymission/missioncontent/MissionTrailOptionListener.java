/*
 * Acts on the option chosen in the row dialog. Start (index 0) refuses while a GPS recording runs,
 * outside the mission's date window, or when no offline vector map file exists, offering a
 * download in that last case. Otherwise it logs an event and opens the record screen with the
 * row's path. Check report (index 1) needs network access. It opens the response screen for each
 * .gpx file in the row's folder.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission.missioncontent;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Objects;

public class MissionTrailOptionListener implements DialogInterface.OnClickListener {

    private final MissionTrailClickObserver observer;

    public MissionTrailOptionListener(MissionTrailClickObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which follows the option list built in MissionTrailClickObserver.onNext: 0 start, 1
        // check report.
        if (which == 0) {

            // Only one recording at a time: a running recording blocks a new mission start.
            if (LocationUpdatesService.getIsRecording(observer.adapter.getMyMissionFragment().getContext())) {
                Toast.makeText(observer.adapter.getMyMissionFragment().getContext(),
                        observer.adapter.getMyMissionFragment().getString(R.string.please_end_current_record),
                        Toast.LENGTH_SHORT).show();
            } else {

                final long timeSinceEpochInSeconds = Calendar.getInstance().getTimeInMillis() / 1000;

                // With no parsed mission info, the date checks are skipped and the mission can
                // start at any time.
                if (!Objects.equals(observer.resources, null)) {

                    // Same window as the row's disable icon. Example: with bDate 1000 and now 900,
                    // this shows the not-started toast; a time equal to bDate or eDate passes.
                    if (observer.resources.getbDate() > timeSinceEpochInSeconds) {
                        Toast.makeText(observer.adapter.getMyMissionFragment().getActivity(),
                                observer.adapter.getMyMissionFragment().getString(R.string.event_not_start),
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else if (observer.resources.geteDate() < timeSinceEpochInSeconds) {
                        Toast.makeText(observer.adapter.getMyMissionFragment().getActivity(),
                                observer.adapter.getMyMissionFragment().getString(R.string.event_end),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                }

                // Stays null unless a file in the offline vector map folder qualifies.
                File mapFile = null;

                File[] mapFiles = new File(
                        MissionResourceController.getOfflineVectorMapDirectoryPath(
                                observer.adapter.getMyMissionFragment().getContext())).listFiles();

                for (File file :
                        mapFiles) {

                    LogUtil.dd("MissionContentAdapter loadVectorRudyMap: file path: " +
                            file.getAbsolutePath());

                    LogUtil.dd("MissionContentAdapter onBindViewHolder: " +
                            "file.getName().substring(file.getName().length() - 3): " + file.getName().substring(
                            file.getName().length() - 3));

                    // A file qualifies when its name contains the map name and its last three
                    // characters are "map", e.g. a name ending in ".map".
                    if (file.getName().contains("MOI_OSM_Taiwan_TOPO_Rudy") &&
                            Objects.equals(file.getName().substring(
                                    file.getName().length() - 3), "map")
                    ) {
                        mapFile = file;
                        break;
                    }

                }

                // Without the map, the user gets a toast and a dialog; choosing download calls the
                // fragment's downloadVectorRudyMap, and the mission is not started.
                if (Objects.equals(mapFile, null)) {
                    Toast.makeText(observer.adapter.getMyMissionFragment().getActivity(),
                            observer.adapter.getMyMissionFragment().getString(R.string.please_download_or_wait_offline_rudy_map),
                            Toast.LENGTH_LONG).show();

                    new AlertDialog.Builder(observer.adapter.getMyMissionFragment().getActivity())
                            .setTitle(observer.adapter.getMyMissionFragment().getString(R.string.map_offline_status_never_download))
                            .setMessage(observer.adapter.getMyMissionFragment().getString(R.string.notification_map_offline_never_download_checked))
                            .setPositiveButton(observer.adapter.getMyMissionFragment().getString(R.string.action_download_immediate), (dialog1, which1)
                                    -> observer.adapter.getMyMissionFragment().downloadVectorRudyMap())
                            .setNegativeButton(observer.adapter.getMyMissionFragment().getString(R.string.action_download_later), (dialog1, which1) -> {

                            })

                            .show();

                    return;
                }

                LogUtil.dd("MissionContentAdapter onBindViewHolder: " + "開啟活動任務紀錄頁 - " + observer.groupName + ":" + observer.decodedUserSeg);

                // Null ids are sent as "" so the analytics call always gets strings.
                MinevelUtil.logEventMyOfflineTask(
                        observer.adapter.getMyMissionFragment().getActivity(),
                        observer.groupName != null ? observer.groupName : "",
                        observer.decodedUserSeg != null ? observer.decodedUserSeg : ""
                );

                Intent intent = new Intent(observer.adapter.getMyMissionFragment().getActivity(),
                        MissionRecordActivityKt.class);

                // The record screen gets the full row path captured at bind time.
                intent.putExtra("offline_mission_path", observer.trailPath);

                observer.adapter.getMyMissionFragment().getActivity().startActivity(intent);
            }

        } else if (which == 1) {

            // The report screen is not opened without network access.
            if (!DeviceChecker.checkInternet(observer.adapter.getMyMissionFragment().getActivity())) {
                Toast.makeText(observer.adapter.getMyMissionFragment().getActivity(),
                        observer.adapter.getMyMissionFragment().getResources().getString(R.string.please_check_network),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Reads the adapter's current list at the position captured when the row was bound,
            // not the observer's stored trailPath.
            String offlineMissionPath = observer.adapter.getMissionTrailList().get(observer.position);

            LogUtil.d("MissionContentAdapter onClick: offlineMissionPath: " + offlineMissionPath);

            if (Objects.equals(offlineMissionPath, null) || Objects.equals(offlineMissionPath, "")) {
                return;
            }

            File missionDirectory = new File(offlineMissionPath);

            LogUtil.d("MissionContentAdapter onMapReady: " +
                    "missionDirectory.path: " + missionDirectory.getAbsolutePath());

            // Every file in the row's folder is checked, so each .gpx file found opens its own
            // response screen.
            File[] files = missionDirectory.listFiles();

            for (File file :
                    files) {

                LogUtil.d("MissionContentAdapter onMapReady: " +
                        "fileName: " + file.getName());

                // The extension is everything from the last dot, e.g. "track.gpx" gives ".gpx".
                String fileExtension = file.getAbsolutePath().substring(
                        file.getAbsoluteFile().getAbsolutePath().lastIndexOf("."));

                if (Objects.equals(fileExtension, ".gpx")) {

                    LogUtil.d("MissionContentAdapter onViewCreated: " +
                            "gpxFilePath: " + file.getAbsolutePath());

                    String decodedTrailName = "";
                    try {
                        // The folder name is URL-encoded; it is decoded here for display.
                        decodedTrailName = URLDecoder.decode(observer.encodedTrailName,
                                observer.adapter.getMyMissionFragment().getResources().getString(R.string.utf_8));
                    } catch (UnsupportedEncodingException e) {
                        DeviceController.sendCrashlytics(e);
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(observer.adapter.getMyMissionFragment().getActivity(), CheckResponseActivity.class);
                    intent.putExtra("trail_id", observer.trailId);
                    // If decoding fails or gives "", the encoded name is sent so the screen still
                    // has a title.
                    intent.putExtra("trail_name", !Objects.equals(decodedTrailName, "") ? decodedTrailName : observer.encodedTrailName);
                    intent.putExtra("gpx_file_url", file.getAbsolutePath());
                    observer.adapter.getMyMissionFragment().getActivity().startActivity(intent);

                }

            }
        }
    }
}
