package com.bridato.syncdrive.android.model.cs.db.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.cs.db.helper.CsDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Batches over the cloud share tables of cloud_share.db. */
@RunWith(RobolectricTestRunner.class)
public class CsContentProviderTest {

    @Test
    public void aBatchStartingWithAResourceSummaryGroupInsertAppliesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CsContentProvider provider = new CsContentProvider();
        provider.attachInfo(app, null);
        provider.mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        provider.csDbSchema = new CsDbSchema(null, null) {
            @Override
            public String getAuthority() {
                return "test.cscontentprovider";
            }

            @Override
            public Uri getContentUri() {
                return Uri.parse("content://test.cscontentprovider");
            }
        };
        provider.csDatabaseHelper = new CsDatabaseHelper(app);
        provider.registerUris();
        provider.initialized = true;
        Uri groups = Uri.parse("content://test.cscontentprovider/resourceSummaryGroups");
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(groups)
                .withValue("share_uid", "s1").withValue("direction", "in").build());

        ContentProviderResult[] results = provider.applyBatch(operations);

        assertEquals(1, results.length);
        try (Cursor cursor = provider.query(groups, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
    }
}
