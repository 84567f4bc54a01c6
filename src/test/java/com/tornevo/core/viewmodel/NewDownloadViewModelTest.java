/*
 * Checks NewDownloadViewModel's download records, which are kept in lists named by a key string.
 * Records are added and read back in insertion order, found by link, by saved path or by id, have
 * their encryption value set, and are removed by link. A real file under the app's files folder
 * backs the saved path, because lookup by link gives nothing once that file is missing.
 */
package com.tornevo.core.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tornevo.core.JobTest;
import com.tornevo.core.model.NewDownloadModel;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class NewDownloadViewModelTest extends JobTest {

    private static final String VIDEOS = "VIDEO_DOWNLOADS";

    private final NewDownloadViewModel viewModel = new NewDownloadViewModel(app());

    /**
     * Builds a record titled "Lecture " plus the id. Its saved path is the file's path string,
     * which lookups by path must match exactly.
     */
    private NewDownloadModel download(String id, String link, File saved) {
        return new NewDownloadModel(id, "Lecture " + id, link, saved.getPath(), "0");
    }

    @Test
    public void downloadRecordsChangeAsEachMethodSays() throws Exception {
        File saved = new File(app().getFilesDir(), "a.mp4");
        // The file must exist so that getNewDownloadModelByUrl can find the record for a.mp4.
        assertTrue(saved.createNewFile());
        NewDownloadModel a = download("1", "https://cdn/a.mp4", saved);
        NewDownloadModel pdf = download("2", "https://cdn/b.pdf", new File("b.pdf"));
        viewModel.addToDownloadList(a, VIDEOS);
        viewModel.addToDownloadList(pdf, VIDEOS);
        assertEquals(List.of(a, pdf), viewModel.getNewDownloadModelList(VIDEOS));
        // A key with no records gives an empty list, not null.
        assertEquals(List.of(), viewModel.getNewDownloadModelList("PDF_DOWNLOADS"));

        viewModel.setLatestVideoDownloadModel(a);
        viewModel.setLatestPdfDownloadModel(pdf);
        assertEquals(a, viewModel.getLatestVideoDownloadModel());
        assertEquals(pdf, viewModel.getLatestPdfDownloadModel());

        assertEquals(a, viewModel.getNewDownloadModelByUrl("https://cdn/a.mp4", VIDEOS));
        assertTrue(viewModel.isDownloadAlreadyPresentUsingURL("https://cdn/b.pdf", VIDEOS));
        // getDownloadModel matches the saved path, here the relative b.pdf, not the link.
        assertEquals(pdf, viewModel.getDownloadModel("b.pdf", VIDEOS));

        // setEncryptFile finds its record by link and sets encryption to 1, while
        // setEncryptionValue finds its record by saved path and stores the value given.
        viewModel.setEncryptFile("https://cdn/a.mp4", VIDEOS);
        viewModel.setEncryptionValue("b.pdf", VIDEOS, "2");
        assertEquals("1", viewModel.getDownloadModel(saved.getPath(), VIDEOS).getEncryption());
        assertEquals("2", viewModel.getDownloadModel("b.pdf", VIDEOS).getEncryption());

        // Deleting by link drops record 1, leaving only id 2, and a path lookup of a.mp4 then
        // gives null.
        viewModel.deleteFileFromDownloadList("https://cdn/a.mp4", VIDEOS);
        assertEquals(List.of("2"), viewModel.getNewDownloadModelList(VIDEOS).stream().map(NewDownloadModel::getId).toList());
        assertNull(viewModel.getDownloadModel(saved.getPath(), VIDEOS));
    }

    @Test
    public void recordsMatchByLinkOrByIdsThatAreSet() {
        File missing = new File(app().getFilesDir(), "gone.mp4");
        // Neither file is created, so both records point at a missing file, and the second record
        // has an empty id.
        viewModel.addToDownloadList(download("7", "https://cdn/gone.mp4", missing), VIDEOS);
        viewModel.addToDownloadList(download("", "https://cdn/blank.mp4", missing), VIDEOS);

        // A match on the link alone is enough here, even though the record's file is missing.
        assertTrue(viewModel.isDownloadAlreadyPresent("x", "https://cdn/gone.mp4", VIDEOS));
        assertTrue(viewModel.isDownloadAlreadyPresent("7", "https://cdn/other.mp4", VIDEOS));
        // An id matches only when it is non-empty, so neither an empty id nor a null id finds the
        // record whose id is empty.
        assertFalse(viewModel.isDownloadAlreadyPresent("", "https://cdn/other.mp4", VIDEOS));
        assertFalse(viewModel.isDownloadAlreadyPresent(null, "https://cdn/other.mp4", VIDEOS));
        // A record whose saved file is gone is not found by its link.
        assertNull(viewModel.getNewDownloadModelByUrl("https://cdn/gone.mp4", VIDEOS));
    }
}
