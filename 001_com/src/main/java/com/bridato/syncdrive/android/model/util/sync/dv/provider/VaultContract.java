package com.bridato.syncdrive.android.model.util.sync.dv.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minonia.mockable.android.net.UriUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VaultContract {
    
    public final Context context;

    public final UriUtils uriUtils;
    
    @Inject
    public VaultContract(Context context, UriUtils uriUtils) {
        this.context = context;
        this.uriUtils = uriUtils;
    }
    
    /**
     * For a package named com.example this yields com.example.vault.sync.
     * VaultProvider.ensureInitialized registers its URI patterns under this same string, so the
     * provider and these URIs always agree.
     */
    public String getAuthority() {
        return context.getPackageName() + ".vault.sync";
    }
    
    public Uri getBaseUri() {
        return uriUtils.parse("content://" + getAuthority());
    }

    @Singleton
    public static class Repository implements BaseColumns {
        
        public final VaultContract vaultContract;
        
        @Inject
        public Repository(VaultContract vaultContract) {
            this.vaultContract = vaultContract;
        }
        
        public Uri getRepositoryUri() {
            return vaultContract.getBaseUri().buildUpon().appendPath("repository").build();
        }
        
    }
    
    @Singleton
    public static class File implements BaseColumns {
        
        public final VaultContract vaultContract;
        
        @Inject
        public File(VaultContract vaultContract) {
            this.vaultContract = vaultContract;
        }
        
        public Uri getApiUri() {
            return vaultContract.getBaseUri().buildUpon().appendPath("api").build();
        }
        
        public Uri getFileUri() {
            return vaultContract.getBaseUri().buildUpon().appendPath("file").build();
        }
        
        /**
         * VaultProvider answers this path from the file table of the private vault database
         * instead of vault.db.
         */
        public Uri getPrivateFileUri() {
            return vaultContract.getBaseUri().buildUpon().appendPath("privateFile").build();
        }

        /**
         * The files as third parties read them: the "api" path, whose rows carry a checksum and
         * the thumbnail columns.
         */
        public Uri getContentUri() {
            return getApiUri();
        }

        /**
         * The file table itself, for queries with their own projection and selection.
         */
        public Uri getQueryUri() {
            return getFileUri();
        }
    }
    
    @Singleton
    public static class PrintFolder implements BaseColumns, VaultJoin {

        public final VaultContract vaultContract;

        @Inject
        public PrintFolder(VaultContract vaultContract) {
            this.vaultContract = vaultContract;
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return getPrintFolderUri();
        }

        /**
         * Yields "a._id = b.file_id". VaultProvider puts it first in the WHERE clause of its query
         * over "file a, print_folder b", so these aliases must match that FROM clause.
         */
        @NonNull
        public String buildJoinCondition() {
            StringBuilder sb = new StringBuilder();
            sb.append(getJoinCondition()).append(".").append(_ID);
            sb.append(" = ");
            sb.append(getJoinAlias()).append(".").append("file_id");
            return sb.toString();
        }

        @Nullable
        @Override
        public String getJoinCondition() {
            return "a";
        }

        @Nullable
        public String getJoinAlias() {
            return "b";
        }

        public Uri getPrintFolderUri() {
            return vaultContract.getBaseUri().buildUpon().appendPath("filePrintFolder").build();
        }
    }

    @Singleton
    public static class Screenshot implements BaseColumns, VaultJoin {

        public final VaultContract vaultContract;

        @Inject
        public Screenshot(VaultContract vaultContract) {
            this.vaultContract = vaultContract;
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return getScreenshotsUri();
        }

        /**
         * Yields "a._id = b.file_Id", spelled as the screenshots table column, for VaultProvider's
         * query over "file a, screenshots b".
         */
        @NonNull
        public String buildJoinCondition() {
            StringBuilder sb = new StringBuilder();
            sb.append(getJoinCondition()).append(".").append(_ID);
            sb.append(" = ");
            sb.append(getJoinAlias()).append(".").append("file_Id");
            return sb.toString();
        }

        @Nullable
        @Override
        public String getJoinCondition() {
            return "a";
        }

        @Nullable
        public String getJoinAlias() {
            return "b";
        }

        public Uri getScreenshotsUri() {
            return vaultContract.getBaseUri().buildUpon().appendPath("screenshots").build();
        }
    }


}
