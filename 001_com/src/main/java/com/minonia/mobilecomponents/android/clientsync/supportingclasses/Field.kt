/*
 * Names the database columns a fetch request can project, filter or sort on. Each Field wraps the
 * raw column text, which FetchRequest.sortBy writes verbatim into SQL. Because Field is a data
 * class, two constants with the same text compare equal and are interchangeable.
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

/** Possible field for a fetch request. */
public data class Field(val name: String) {

    public companion object {

        public val ID: Field = Field("_id")
        public val CONTENT_TOKEN: Field = Field("contentToken")
        public val MIME_TYPE: Field = Field("mimeType")
        public val CHECKSUM: Field = Field("checksum")
        public val PARENT_PATH: Field = Field("parentPath")
        public val NAME: Field = Field("name")
        public val TIMELINE_DATE: Field = Field("timelineDate")
        public val VERSION_CREATED: Field = Field("versionCreated")
        /**
         * This has the same column text as TIMELINE_DATE, so the two are equal, and a Sorter built
         * on either renders the same SQL.
         */
        public val TIMELINE_DATE_ALT: Field = Field("timelineDate")
        public val FILE_EXTENSION: Field = Field("extension")
        public val SIZE: Field = Field("size")
        public val GENRE: Field = Field("genre")
        public val ARTIST: Field = Field("artist")
        public val ALBUM: Field = Field("album")
        public val TITLE: Field = Field("title")
        public val FILE: Field = Field("file")
        public val FAVORITE: Field = Field("favorite")
        public val SAID: Field = Field("said")
        public val REPOSITORY: Field = Field("repository")
        /** The file table's repository column holds the repository's name. */
        public val REPOSITORY_NAME: Field = REPOSITORY
        public val LCID: Field = Field("lcid")
        public val STATE: Field = Field("state")
        public val IS_PRINT_FOLDER_ITEM: Field = Field("isPrintFolderItem")
        public val IS_SECURED_FOLDER_ITEM: Field = Field("isSecureFolderItem")
        public val IS_SCREEN_SHOT: Field = Field("isScreenShot")
        public val IS_SCAN_PATH_ALBUMS: Field = Field("isScanPathAlbums")
        /**
         * This is snake case, unlike most of its neighbours, and the string must match the column
         * exactly, so keep it as written.
         */
        public val SOURCE_PATH: Field = Field("source_path")
        public val IS_PRIVATE_FOLDER: Field = Field("isPrivateFolder")
        public val IS_SECURE_FOLDER: Field = Field("isSecureFolder")
        public val IS_FAMILY_SHARE: Field = Field("isFamilyShare")
        public val IS_SAVED_STORIES: Field = Field("isSavedStories")
        public val WIDTH: Field = Field("width")
        public val HEIGHT: Field = Field("height")
        /**
         * This is qualified with the prefix b., so SQL built from it resolves only in a query that
         * gives some table the alias b.
         */
        public val PRINT_FOLDER_DATE: Field = Field("b.print_folder_date")
        public val NODE_ID: Field = Field("nodeId")
        public val ALIAS_NAME: Field = Field("aliasName")
    }
}
