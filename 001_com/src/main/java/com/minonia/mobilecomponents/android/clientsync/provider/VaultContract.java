package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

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

   public final Uri getBaseUri() {
      String authority = this.context.getPackageName() + ".vault.sync";
      String uri = "content://" + authority;
      return Uri.parse(uri);
   }

   /**
    * File implements BaseColumns but not VaultJoin, so it offers getFileUri() instead of
    * getContentUri() and has no join accessors.
    */
   @Singleton
   public static class File implements BaseColumns {
      public final VaultContract contract;

      @Inject
      public File(VaultContract contract) {
         this.contract = contract;
      }

      public final Uri getFileUri() {
         return this.contract.getBaseUri().buildUpon().appendPath("file").build();
      }
   }

   @Singleton
   public static class PrintFolder implements BaseColumns, VaultJoin {
      public final VaultContract contract;

      @Inject
      public PrintFolder(VaultContract contract) {
         this.contract = contract;
      }

      @Override
      public final Uri getContentUri() {
         return this.contract.getBaseUri().buildUpon().appendPath("filePrintFolder").build();
      }

      /**
       * The join column and table are constant strings. ScanPathAlbums, Screenshot and UserDetails
       * return this same pair, so those classes differ only in their content URI.
       */
      @Override
      public final String getJoinColumn() {
         return "a";
      }

      @Override
      public final String getTableName() {
         return "b";
      }
   }

   /**
    * Repository exposes no URI or join accessor; it only carries the BaseColumns constants.
    */
   @Singleton
   public static class Repository implements BaseColumns {
      @Inject
      public Repository(VaultContract contract) {
      }
   }

   @Singleton
   public static class RepositoryClientAttributes implements BaseColumns, VaultJoin {
      public final VaultContract contract;

      @Inject
      public RepositoryClientAttributes(VaultContract contract) {
         this.contract = contract;
      }

      @Override
      public final Uri getContentUri() {
         return this.contract.getBaseUri().buildUpon().appendPath("repositoryClientAttributes").build();
      }

      @Override
      public final String getJoinColumn() {
         return "c";
      }

      @Override
      public final String getTableName() {
         return "d";
      }
   }

   /**
    * ScanPathAlbums and Screenshot implement VaultJoin without BaseColumns, so they do not inherit
    * the _ID and _COUNT column constants.
    */
   @Singleton
   public static class ScanPathAlbums implements VaultJoin {
      public final VaultContract contract;

      @Inject
      public ScanPathAlbums(VaultContract contract) {
         this.contract = contract;
      }

      @Override
      public final Uri getContentUri() {
         // The path segment is lower-case scanpathalbums, unlike the camel-case segments of the
         // other classes.
         return this.contract.getBaseUri().buildUpon().appendPath("scanpathalbums").build();
      }

      @Override
      public final String getJoinColumn() {
         return "a";
      }

      @Override
      public final String getTableName() {
         return "b";
      }
   }

   @Singleton
   public static class Screenshot implements VaultJoin {
      public final VaultContract contract;

      @Inject
      public Screenshot(VaultContract contract) {
         this.contract = contract;
      }

      @Override
      public final Uri getContentUri() {
         return this.contract.getBaseUri().buildUpon().appendPath("screenshots").build();
      }

      @Override
      public final String getJoinColumn() {
         return "a";
      }

      @Override
      public final String getTableName() {
         return "b";
      }
   }

   @Singleton
   public static class UserDetails implements BaseColumns, VaultJoin {
      public final VaultContract contract;

      @Inject
      public UserDetails(VaultContract contract) {
         this.contract = contract;
      }

      @Override
      public final Uri getContentUri() {
         // The path appended is familyShareFile, a segment that does not match the class name.
         return this.contract.getBaseUri().buildUpon().appendPath("familyShareFile").build();
      }

      @Override
      public final String getJoinColumn() {
         return "a";
      }

      @Override
      public final String getTableName() {
         return "b";
      }
   }
}
