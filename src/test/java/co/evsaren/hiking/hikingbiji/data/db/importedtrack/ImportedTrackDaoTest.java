package co.evsaren.hiking.hikingbiji.data.db.importedtrack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;

/**
 * delete(id) removes the imported track with that id (it used to read the id as a row position).
 * The app's own Application class does not compile yet, so the test runs with the plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImportedTrackDaoTest {

    @Test
    public void deleteRemovesTheTrackWithThatId() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        ImportedTrackDao dao = new ImportedTrackDao(realm);
        dao.insert("track-a", track("ridge.gpx"));
        dao.insert("track-b", track("valley.gpx"));

        dao.delete("track-b");

        assertEquals(1, dao.searchAll().size());
        assertEquals("ridge", dao.searchAll().first().getTitle());
        realm.close();
    }

    private static ImportedTrackEntity track(String title) {
        ImportedTrackEntity entity = new ImportedTrackEntity();
        entity.setTitle(title);
        entity.setDate("2026-01-01");
        entity.setFilePath("/tracks/" + title);
        return entity;
    }
}
