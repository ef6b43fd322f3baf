/*
 * Stores two imported tracks in the default Realm under the keys track-a and track-b, deletes
 * track-b by key and checks what remains. The test passes only if delete matches the key given to
 * insert, not the row's position.
 */
package co.evsaren.hiking.hikingbiji.data.db.importedtrack;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

import standin.server.StandInServer;

/**
 * delete(id) removes the imported track with that id (it used to read the id as a row position).
 */
@RunWith(RobolectricTestRunner.class)
public class ImportedTrackDaoTest {
    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    @Test
    public void deleteRemovesTheTrackWithThatId() {
        Realm realm = Realm.getDefaultInstance();
        ImportedTrackDao dao = new ImportedTrackDao(realm);
        dao.insert("track-a", track("ridge.gpx"));
        dao.insert("track-b", track("valley.gpx"));

        dao.delete("track-b");

        assertEquals(1, dao.searchAll().size());
        // Although "ridge.gpx" was set as the title, the remaining track's title is expected to
        // read "ridge".
        assertEquals("ridge", dao.searchAll().first().getTitle());
        // Closes the instance this test opened, so the next test gets a fresh one.
        realm.close();
    }

    /**
     * Builds an entity not yet in Realm, with its file path derived from the title under /tracks/.
     */
    private static ImportedTrackEntity track(String title) {
        ImportedTrackEntity entity = new ImportedTrackEntity();
        entity.setTitle(title);
        entity.setDate("2026-01-01");
        entity.setFilePath("/tracks/" + title);
        return entity;
    }
}
