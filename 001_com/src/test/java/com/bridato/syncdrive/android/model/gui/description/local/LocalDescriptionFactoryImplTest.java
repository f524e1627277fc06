package com.bridato.syncdrive.android.model.gui.description.local;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.provider.MediaStore;

import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The media store queries the factory makes for the phone's songs. */
@RunWith(RobolectricTestRunner.class)
public class LocalDescriptionFactoryImplTest {

    @Test
    public void aPlaylistsSongsAreAlsoLookedUpAmongThePhoneStoragesPlaylistMembers() {
        // A handset whose phone storage has its own media tables, as some devices do.
        Storage storage = new Storage(null, null) {
            @Override
            public Uri getStorageUri(Class<?> clazz) {
                if (clazz == MediaStore.Audio.Playlists.class) {
                    return Uri.parse("content://media/phone/audio/playlists");
                }
                return clazz == MediaStore.Audio.Genres.class
                        ? Uri.parse("content://media/phone/audio/genres") : null;
            }
        };
        LocalDescriptionFactoryImpl factory = new LocalDescriptionFactoryImpl(
                RuntimeEnvironment.getApplication(), null, new LocalDescriptionHelper(storage), null,
                storage, null);
        ListQueryDto query = new ListQueryDto();
        query.setTypeOfItem("SONG_WITH_SPECIFIC_PLAYLIST");
        query.setCollectionName("7");
        LocalDescriptionFactoryImpl.QueryHelper queryHelper = new LocalDescriptionFactoryImpl.QueryHelper();

        factory.loadSongs(query, queryHelper);

        assertEquals(Uri.parse("content://media/phone/audio/playlists/7/members"),
                queryHelper.fallbackUri);
    }
}
