package com.bridato.syncdrive.android.model.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionItemManager;
import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.stories.nop.StoriesManagerImpl;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A story's item comes from the cache when it is held there; otherwise the stories manager is
 * asked, and a story it does not hold is reported as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class GetStoryDescriptionItemTaskTest {

    @Test
    public void cachedStoryIsFoundAndAnUnknownOneFails() {
        LogImpl log = new LogImpl(new ThreadUtils(), RuntimeEnvironment.getApplication(), "test");
        StoryDescriptionItemManager cache = new StoryDescriptionItemManager();
        StoryDescriptionItem cached = new StoryDescriptionItem();
        cache.putItem("story-1", cached);
        List<Object> results = new ArrayList<>();
        GetStoryDescriptionItemTask.Callback callback = new GetStoryDescriptionItemTask.Callback() {
            @Override
            public void onSuccess(StoryDescriptionItem item) {
                results.add(item);
            }

            @Override
            public void onError(Exception e) {
                results.add(e.getMessage());
            }
        };
        GetStoryDescriptionItemTask task = new GetStoryDescriptionItemTask(log, new LooperUtils(),
                StoriesManagerImpl::new, cache, new StoryToDescriptionItemConverter(log), callback);

        task.onPostExecute(task.doInBackground("story-1"));
        task.onPostExecute(task.doInBackground("story-2"));

        assertSame(cached, results.get(0));
        assertEquals("Unable to find story", results.get(1));
    }
}
