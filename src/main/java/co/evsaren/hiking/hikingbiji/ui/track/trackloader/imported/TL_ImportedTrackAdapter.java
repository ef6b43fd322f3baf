/*
 * Shows the imported tracks in a list and hands the chosen file path back to the host activity.
 * The list is rebuilt from two sources: Realm records, copied into plain entities, and GPX files
 * that GPXFileController finds in two folders. The result is sorted newest first by its date
 * string. The constructor builds the list once, refresh rebuilds it on the main thread, and
 * searchContent rebuilds it keeping only titles that contain the search text. Tapping a row sets
 * an OK result with the file path and finishes the activity.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.imported;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.importedtrack.ImportedTrackDao;
import co.evsaren.hiking.hikingbiji.data.db.importedtrack.ImportedTrackEntity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class TL_ImportedTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ImportedTrackTabAdapter";

    /**
     * Single backing list: the rebuild methods clear and refill it in place, and the setter
     * replaces it.
     */
    private List<ImportedTrackEntity> importedTrackEntityList;

    private Activity activity;

    public TL_ImportedTrackAdapter(Activity activity) {
        this.activity = activity;
        getTrackList();
    }

    /**
     * Copies each record's fields into a new entity so the rows stay readable after the Realm
     * instance is closed at the end. It appends to `importedTrackEntityList`, so callers must
     * create or clear that list first.
     */
    private void getImportedTrackEntityList() {
        Realm realm = Realm.getDefaultInstance();

        ImportedTrackDao importedTrackDao = new ImportedTrackDao(realm);
        RealmResults<ImportedTrackEntity> importedTrackEntities = importedTrackDao.searchAll();

        if(!Objects.equals(importedTrackEntities,null)){
            for (ImportedTrackEntity listImportedTrackEntity : importedTrackEntities) {
                Log.d(TAG, "getImportedTrackEntityList: listImportedTrackEntity.getId(): " + listImportedTrackEntity.getId());
                ImportedTrackEntity destImportedTrackEntity = new ImportedTrackEntity();
                destImportedTrackEntity.setId(listImportedTrackEntity.getId());
                destImportedTrackEntity.setTitle(listImportedTrackEntity.getTitle());
                destImportedTrackEntity.setDate(listImportedTrackEntity.getDate());
                destImportedTrackEntity.setFilePath(listImportedTrackEntity.getFilePath());
                importedTrackEntityList.add(destImportedTrackEntity);
            }

        }
        realm.close();
    }

    private void getTrackList() {
        // Creates the list on the first call from the constructor and clears it on later calls, so
        // repeated refreshes don't duplicate rows.
        if (Objects.equals(importedTrackEntityList, null)) {
            importedTrackEntityList = new ArrayList<>();
        } else {
            importedTrackEntityList.clear();
        }
        getImportedTrackEntityList();
        importedTrackEntityList.addAll(GPXFileController.getTrackList("/MY_GPX/"));
        importedTrackEntityList.addAll(GPXFileController.getTrackList("/DOWNLOADED_GPX/"));
        // Parses both dates as "yyyy-MM-dd HH:mm:ss" and compares them in reverse order, so a
        // later date sorts before an earlier one. If either string fails to parse, the error is
        // reported and the pair counts as equal.
        Collections.sort(importedTrackEntityList, new Comparator<ImportedTrackEntity>() {
            @Override
            public int compare(ImportedTrackEntity o1, ImportedTrackEntity o2) {//最新日期排前面
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
                Date date1 = null;
                try {
                    date1 = format.parse(o1.getDate());
                    Date date2 = format.parse(o2.getDate());
                    return date2.compareTo(date1);
                } catch (ParseException e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    @Override
    public int getItemCount() {
        return importedTrackEntityList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder vh=(ViewHolder)holder;
        vh.titleView.setText(importedTrackEntityList.get(position).getTitle());
        vh.contentView.setText(importedTrackEntityList.get(position).getDate());
        // The listener reads the list at the bound position when tapped, so it uses whatever entry
        // sits there at click time.
        vh.frameLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent importTrackEntityIntent = new Intent();
                // The host reads "RETURN_TYPE" and "GPX_URL_LOCAL" from the result Intent; the
                // numeric value is passed as-is.
                importTrackEntityIntent.putExtra("RETURN_TYPE", 23612);
                importTrackEntityIntent.putExtra("GPX_URL_LOCAL", importedTrackEntityList.get(position).getFilePath());
                activity.setResult(Activity.RESULT_OK, importTrackEntityIntent);
                activity.finish();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the three views of the item_simple layout so binding doesn't look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout frameLayout;
        public TextView titleView;
        public TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);

            frameLayout = itemView.findViewById(R.id.constarintLayout_frame);
            titleView=itemView.findViewById(R.id.textView_title);
            contentView=itemView.findViewById(R.id.textView_content);
        }
    }

    public void refresh() {
        Log.d(TAG, "refresh: ");
        // The fragment calls refresh on an io thread, so the rebuild and the notify are scheduled
        // on the main thread.
        Completable.fromAction(() -> {
                    // Rebuild and notify run in the same main-thread action, so the RecyclerView
                    // sees the new contents together with the change signal.
                    getTrackList();
                    notifyDataSetChanged();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Runs synchronously on the caller's thread: it reloads every source into the list, copies the
     * list aside, then keeps only entries whose title contains the text. The match is
     * case-sensitive and is not trimmed.
     */
    public void searchContent(String containContent) {
        Log.d(TAG, "searchContent: searchContent: " + containContent);
        if (Objects.equals(importedTrackEntityList, null)) {
            importedTrackEntityList = new ArrayList<>();
        } else {
            importedTrackEntityList.clear();
        }
        getImportedTrackEntityList();
        importedTrackEntityList.addAll(GPXFileController.getTrackList("/MY_GPX/"));
        importedTrackEntityList.addAll(GPXFileController.getTrackList("/DOWNLOADED_GPX/"));
        List<ImportedTrackEntity> originImportedTrackEntityList = new ArrayList<>();
        originImportedTrackEntityList.addAll(importedTrackEntityList);
        importedTrackEntityList.clear();

        for (ImportedTrackEntity importedTrackEntity : originImportedTrackEntityList) {
            if (importedTrackEntity.getTitle().contains(containContent)) {
                importedTrackEntityList.add(importedTrackEntity);
            }
        }
        // An empty result skips sorting; both branches still notify so the list redraws.
        if(importedTrackEntityList.size()==0){
            notifyDataSetChanged();
        } else {
            Collections.sort(importedTrackEntityList, new Comparator<ImportedTrackEntity>() {
                @Override
                public int compare(ImportedTrackEntity o1, ImportedTrackEntity o2) {//最新日期排前面
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
                    Date date1 = null;
                    try {
                        date1 = format.parse(o1.getDate());
                        Date date2 = format.parse(o2.getDate());
                        return date2.compareTo(date1);
                    } catch (ParseException e) {
                        DeviceController.sendCrashlytics(e);
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the backing list without notifying, so the caller must trigger a redraw; later
     * rebuilds clear and refill the list passed in here.
     */
    public void setImportedTrackEntityList(List<ImportedTrackEntity> importedTrackEntityList) {
        Log.d(TAG, "setImportedTrackEntityList: ");
        this.importedTrackEntityList = importedTrackEntityList;
    }
}
