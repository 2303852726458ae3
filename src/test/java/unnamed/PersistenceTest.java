/*
 * Saves a playlist of two songs and deletes one of the files. It then builds a fresh ItemStore and
 * loads it again with RecordHelper, expecting only the song that is still there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class PersistenceTest {

    @Test
    public void theSavedPlaylistIsReadBackLessDeletedFiles() throws Exception {
        Phone.newHome();
        Phone.lay("c/a.mp3", "tone.mp3");
        Phone.lay("e/b.mp3", "tone.mp3");
        Phone.start();
        Phone.addAll(2);
        assertEquals(2, ItemStore.getItems().size());

        new File(Phone.home, ".microemulator/filesystem/c/a.mp3").delete();
        // A new store is built before load, so the list that load produces comes only from what
        // was saved.
        new ItemStore();
        RecordHelper.load();
        // The deleted a.mp3 is dropped and only the file on root e stays.
        assertEquals("[file:///e/b.mp3]", ItemStore.getItems().toString());
        assertEquals(0, Phone.openFiles());
    }
}
