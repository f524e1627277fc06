package com.garvimex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvimex.tools.data.UnusedFile;
import com.garvimex.tools.data.JunkCleanerPrefs;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The junk cleaner deletes the chosen files and remembers when it last cleaned. */
@RunWith(RobolectricTestRunner.class)
public class StorageManagerTest {

    @Test
    public void cleanDeletesTheFilesAndStoresTheCleanTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "junk");
        assertTrue(dir.mkdirs());
        File old = new File(dir, "old.bin");
        assertTrue(old.createNewFile());
        UnusedFile unused = new UnusedFile(dir.getAbsolutePath(), 0L, 0L);
        long before = System.currentTimeMillis();

        Map<UnusedFile, Boolean> result = new StorageManager(context)
                .clean(Collections.singletonList(unused), null, null);

        assertEquals(Boolean.TRUE, result.get(unused));
        assertFalse(old.exists());
        assertFalse(dir.exists());
        assertTrue(new JunkCleanerPrefs(context).getLastUsedTime().getValue() >= before);
    }
}
