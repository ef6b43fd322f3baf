/*
 * Declares that the imported-track presenter returns lists of ImportedTrackEntity, either for a
 * list type or filtered by a search keyword. The view adds nothing to the base contract.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.importedtracktab;

import co.evsaren.hiking.hikingbiji.data.db.importedtrack.ImportedTrackEntity;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;

import java.util.List;

/**
 * Contract of the imported-track list: the view is ImportedTrackTabFragment, the presenter ImportedTrackTabPresenter.
 */
public interface ImportedTrackTabContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View> {
        List<ImportedTrackEntity> getTrackList(int type);

        List<ImportedTrackEntity> searchContent(String keyword);
    }
}
