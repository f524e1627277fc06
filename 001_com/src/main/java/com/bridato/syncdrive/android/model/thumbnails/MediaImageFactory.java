/*
 * Contract for building a MediaImage from a nullable path and id, a required FileContentMapper and
 * a flag to reload the thumbnail; implementations must also be Serializable.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.minonia.syncdrive.android.image.media.MediaImage;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaImageFactory extends Serializable {

    @NotNull
    MediaImage<?> createImage(
        @Nullable String path, @Nullable String id, @NotNull FileContentMapper fileContentMapper,
        boolean shouldReloadThumbnail);
}
