package com.garnenex.storage.manager.junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garnenex.common.util.Maybe;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.storage.manager.junkcleaner.details.files.result.UnusedFilesResultHandler;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.UnusedFilesView;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.model.UnusedFilesState;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.presenter.UnusedFilesPresenter;
import com.garnenex.storage.manager.junkcleaner.filetype.FileType;
import com.garnenex.storage.manager.junkcleaner.model.FileClassifierImpl;
import com.garnenex.storage.manager.junkcleaner.ui.helper.FileIconProvider;
import com.garvimex.tools.data.UnusedFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The unused files details screen's presenter, joined as UnusedFilesDetailsActivity joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnusedFilesSelectionTest {
    private Activity activity;
    private final List<UnusedFilesState> shown = new ArrayList<>();
    private final List<Analytic> tracked = new ArrayList<>();
    private final UnusedFilesView view = shown::add;
    private final AnalyticsTracker analytics = new AnalyticsTracker() {
        @Override
        public void track(Analytic analytic) {
            tracked.add(analytic);
        }

        @Override
        public void flush() {
        }

        @Override
        public void startTimer(Analytic analytic) {
        }

        @Override
        public void stopTimer(Analytic analytic) {
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private UnusedFilesPresenter present(Map<UnusedFile, Boolean> files) {
        return new UnusedFilesPresenter(view,
                new FileIconProvider(activity, new FileClassifierImpl()),
                new UnusedFilesResultHandler(activity),
                analytics,
                files == null ? Maybe.<Map<UnusedFile, Boolean>>nothing() : Maybe.just(files));
    }

    @Test
    public void listsTwoUnusedFilesAndReturnsTheChangedSelection() {
        UnusedFile song = new UnusedFile("/sdcard/Download/song.mp3", 1L, 3L);
        UnusedFile report = new UnusedFile("/sdcard/Download/report.pdf", 2L, 5L);
        Map<UnusedFile, Boolean> files = new LinkedHashMap<>();
        files.put(song, true);
        files.put(report, false);

        UnusedFilesPresenter presenter = present(files);

        UnusedFilesState state = shown.get(0);
        assertEquals(2, state.files.size());
        assertSame(song, state.files.get(0).item);
        assertEquals(3L, state.selectedSize);
        assertEquals(8L, state.totalSize);

        presenter.onItemChecked(1, true);
        assertEquals(8L, shown.get(1).selectedSize);
        assertTrue(shown.get(1).files.get(1).selected);
        // The state first shown is left as it was.
        assertFalse(state.files.get(1).selected);

        presenter.onClose();
        assertEquals(1, tracked.size());
        assertTrue(activity.isFinishing());
        @SuppressWarnings("unchecked")
        Map<UnusedFile, Boolean> result = (Map<UnusedFile, Boolean>)
                org.robolectric.Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("unused_files");
        assertEquals(2, result.size());
        assertTrue(result.get(report));
    }

    @Test
    public void withNoFilesItFinishesWithoutAResult() {
        present(null);

        assertTrue(shown.isEmpty());
        assertTrue(activity.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(activity).getResultIntent());
    }

    @Test
    public void classifiesByTheLastDotOfTheFileName() {
        FileClassifierImpl classifier = new FileClassifierImpl();
        assertEquals(FileType.PHOTO, classifier.classify("/sdcard/DCIM/IMG.JPG"));
        assertEquals(FileType.PHOTO, classifier.classify("/sdcard/com.example.app/IMG.2024.JPG"));
        assertEquals(FileType.APK, classifier.classify("app.apk"));
        assertEquals(FileType.OTHER, classifier.classify("/sdcard/archive.tar.gz"));
        assertEquals(FileType.OTHER, classifier.classify("README"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsABlankPath() {
        new FileClassifierImpl().classify("  ");
    }
}
