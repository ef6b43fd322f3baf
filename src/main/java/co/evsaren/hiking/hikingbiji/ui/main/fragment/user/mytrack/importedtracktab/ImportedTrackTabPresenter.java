/*
 * Builds the imported-track tab's list by merging tracks stored in the Realm database with tracks
 * read from the /MY_GPX/ and /DOWNLOADED_GPX/ folders, then sorts them newest first.
 * getTrackList() fills one held list and searchContent() narrows that same list in place. Both
 * calls therefore return the same object, and a later cached read returns whatever the last call
 * left in it.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.importedtracktab;

import co.evsaren.hiking.hikingbiji.data.db.importedtrack.ImportedTrackDao;
import co.evsaren.hiking.hikingbiji.data.db.importedtrack.ImportedTrackEntity;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ImportedTrackTabPresenter
        extends BasePresenter<ImportedTrackTabContract.View>
        implements ImportedTrackTabContract.Presenter {

    /**
     * Created lazily by getTrackList(). getImportedTrackEntityList() appends to this list, so it
     * must only run after the list exists.
     */
    private List<ImportedTrackEntity> importedTrackEntityList;

    private void getImportedTrackEntityList(){
        LogUtil.dd("ImportedTrackTabPresenter getImportedTrackEntityList");
        // Each stored row is copied into a new unmanaged entity because this Realm instance is
        // closed at the end of the method. After the close, the managed rows read from it can no
        // longer be used.
        Realm mRealm = Realm.getDefaultInstance();
        ImportedTrackDao importedTrackDao = new ImportedTrackDao(mRealm);
        RealmResults<ImportedTrackEntity> realmImportedTrackEntityList = importedTrackDao.searchAll();
        if(!Objects.equals(realmImportedTrackEntityList,null)){
            for (ImportedTrackEntity importedTrackEntity  :realmImportedTrackEntityList) {
                ImportedTrackEntity newImportedTrackEntity = new ImportedTrackEntity();
                LogUtil.dd("ImportedTrackTabPresenter getImportedTrackEntityList getId:"+importedTrackEntity.getId());
                newImportedTrackEntity.setId(importedTrackEntity.getId());
                newImportedTrackEntity.setTitle(importedTrackEntity.getTitle());
                newImportedTrackEntity.setDate(importedTrackEntity.getDate());
                newImportedTrackEntity.setFilePath(importedTrackEntity.getFilePath());
                importedTrackEntityList.add(newImportedTrackEntity);
            }
        }
        mRealm.close();
    }

    @Override
    public List<ImportedTrackEntity> getTrackList(int type) {
        LogUtil.dd("ImportedTrackTabPresenter getTrackList:"+type);
        // Type 1 forces a reload: the list is emptied and rebuilt. Any other type returns the held
        // list if it has entries and otherwise falls through to load it, so an empty result is
        // fetched again on every call.
        if(type == 1){
            if(!Objects.equals(importedTrackEntityList, null)){
                importedTrackEntityList.clear();
            }
        }else if (!Objects.equals(importedTrackEntityList, null) && !importedTrackEntityList.isEmpty()){
            return importedTrackEntityList;
        }
        if (Objects.equals(importedTrackEntityList, null)){
            importedTrackEntityList = new ArrayList<>();
        }
        getImportedTrackEntityList();
        importedTrackEntityList.addAll(GPXFileController.getTrackList("/MY_GPX/"));
        importedTrackEntityList.addAll(GPXFileController.getTrackList("/DOWNLOADED_GPX/"));
        // newest first
        Collections.sort(importedTrackEntityList, new Comparator<ImportedTrackEntity>() {
            @Override
            public int compare(ImportedTrackEntity o1, ImportedTrackEntity o2) {
                // Dates are parsed with the pattern "yyyy-MM-dd HH:mm:ss", and comparing o2 to o1
                // reverses the order. For example, a track at 10:00:00 sorts ahead of one at
                // 09:00:00 on the same day. If either date fails to parse, the pair counts as
                // equal and the exception is reported through DeviceController.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
                Date o1d = null;
                try {
                    o1d = formatter.parse(o1.getDate());
                    Date o2d = formatter.parse(o2.getDate());
                    return o2d.compareTo(o1d);
                } catch (ParseException e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
                return 0;
            }
        });
        return importedTrackEntityList;
    }

    @Override
    public List<ImportedTrackEntity> searchContent(final String keyword) {
        LogUtil.dd("ImportedTrackTabPresenter searchContent:"+keyword);
        // Reloads the full list first, so each keyword filters every track rather than the
        // previous search result.
        getTrackList(1);
        List<ImportedTrackEntity> importedTrackEntities = new ArrayList<>();
        importedTrackEntities.addAll(importedTrackEntityList);
        importedTrackEntityList.clear();
        for (ImportedTrackEntity importedTrackEntity:importedTrackEntities) {
            // The match is a case-sensitive substring test, so an empty keyword keeps every track.
            if(importedTrackEntity.getTitle().contains(keyword)){
                LogUtil.dd("ImportedTrackTabPresenter searchContent - added");
                importedTrackEntityList.add(importedTrackEntity);
            }
        }
        return importedTrackEntityList;
    }
}
