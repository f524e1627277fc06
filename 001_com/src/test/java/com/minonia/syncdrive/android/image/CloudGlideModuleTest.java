package com.minonia.syncdrive.android.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.garvimex.android.MainApplication;
import com.minonia.syncdrive.android.image.media.GenericMediaImageModelLoader;
import com.minonia.syncdrive.android.image.media.GenericResourceToBitmapModelLoader;
import com.minonia.syncdrive.android.image.media.ResourceImage;
import com.minonia.syncdrive.android.image.network.GenericUrlLoader;
import com.minonia.syncdrive.android.image.util.DeviceUtil;

import java.security.MessageDigest;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The current app's Glide starts with the cloud image module (found through Glide's generated
 * module): URLs and media images load through the cloud loaders.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudGlideModuleTest {

    private MainApplication app;

    /** A resource image, as the media library's callers make them. */
    private static final class IconImage extends ResourceImage {
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update("icon".getBytes());
        }
    }

    @Before
    public void setUp() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Glide.tearDown();
        DeviceUtil.isLowMemoryDevice = null;
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void appGlideLoadsUrlsAndMediaImagesThroughTheCloudLoaders() {
        Registry registry = Glide.get(app).getRegistry();

        GlideUrl url = new GlideUrl("http://localhost/thumb.jpg");
        List<ModelLoader<GlideUrl, ?>> urlLoaders = registry.getModelLoaders(url);
        assertTrue(urlLoaders.get(0) instanceof GenericUrlLoader);

        List<ModelLoader<IconImage, ?>> imageLoaders = registry.getModelLoaders(new IconImage());
        assertEquals(2, imageLoaders.size());
        assertTrue(imageLoaders.get(0) instanceof GenericMediaImageModelLoader);
        assertTrue((Object) imageLoaders.get(1) instanceof GenericResourceToBitmapModelLoader);
    }

    @Test
    public void lessThanOneGigabyteFreeMarksTheDeviceLowMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 768L * 1024L * 1024L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

        Glide.get(app);

        assertEquals(Boolean.TRUE, DeviceUtil.isLowMemoryDevice);
    }
}
