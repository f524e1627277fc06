/*
 * Finds local documents through MediaStore's Files table by running one SQL-style query on the
 * internal volume and then on the external volume. search2 builds a QueryArguments in stages:
 * allowed-extension LIKE clauses, NOT LIKE clauses for system paths and handset storage roots, an
 * optional path substring, then ordering with LIMIT and OFFSET. At each stage every ? in the
 * selection stays in step with its argument. Each returned row is filtered for directories and
 * excluded paths, then converted by toDescriptionItem. The CancelHandler is polled before each
 * volume and each row, and whatever was gathered by then is returned.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;


import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelHandler;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.LocalFileBrowser;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.network.repo.ContentType;
import com.bridato.syncdrive.android.network.repo.Path;
import com.minonia.android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

public class LocalFileBrowserImpl implements LocalFileBrowser {

    /**
     * SQL LIKE patterns, where % matches any run of characters. The first drops any path with a
     * component that starts with a dot, and the rest drop paths beginning with those system roots.
     */
    public static final String[] excludedPathPatterns = new String[] {
            "%/.%",
            "/sys%",
            "/proc%",
            "/dev%",
    };
	
    /**
     * Volume names given to MediaStore.Files.getContentUri; results from the internal volume are
     * listed before those from the external one.
     */
    public static final String[] storageVolumes = new String[] {
            "internal",
            "external",
    };

    /**
     * Columns fetched for each row; toDescriptionItem reads them back by name, and the two date
     * columns hold seconds.
     */
    public static final String[] projectionColumns = new String[] {
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DATE_ADDED,
    };

	/**
	 * Mutable holder for the four ContentResolver.query arguments. The n-th ? in selection binds
	 * to the n-th entry of selectionArgs, so a clause and its arguments must be appended together
	 * and in the same order.
	 */
	public static class QueryArguments {
	    public String selection;
	    public String[] selectionArgs;
	    public String sortOrder;
	    public String[] projection;
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("projection=[");
            if (projection != null && projection.length > 0) {
                for (int i = 0; i < projection.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(projection[i]);
                }
            }
            sb.append("] ");
            sb.append(", selection=\"");
            if(selection != null && !selection.isEmpty()){
                sb.append(selection);
            }
            sb.append("\" ");
            sb.append(", selection_args=[");
            if (selectionArgs != null && selectionArgs.length > 0) {
                for (int i = 0; i < selectionArgs.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(selectionArgs[i]);
                }
            }
            sb.append("] ");
            sb.append("order_by=\"");
            if(sortOrder != null && !sortOrder.isEmpty()){
                sb.append(sortOrder);
            }
            sb.append("\"");
            return sb.toString();
        }
	}
	
    public final Log log;
    public final ContentResolver contentResolver;

    public final ApiConfigManager apiConfigManager;
    public final TypeRecognized typeRecognized;
    public final Storage storage;
    /**
     * Null when the constructor's useExcludePath is false, and then search2 skips the per-file
     * exclusion check.
     */
    public final ExcludePathsHelper excludePathsHelper;
    /**
     * Polled by search2 before each volume and before each cursor row.
     */
    public final CancelHandler cancelHandler;
    public final DataStorage dataStorage;


    /**
     * The helper provider is asked for an instance only when useExcludePath is true.
     */
    @Inject
    public LocalFileBrowserImpl(Log log,
			ContentResolver contentResolver, ApiConfigManager apiConfigManager,
            TypeRecognized typeRecognized, Storage storage,
            DataStorage dataStorage,
			Provider<ExcludePathsHelper> excludePathsHelperProvider, CancelHandler cancelHandler,
			boolean useExcludePath) {
    	this.log = log;

        this.contentResolver = contentResolver;
    	this.apiConfigManager = apiConfigManager;
        this.typeRecognized = typeRecognized;
        this.storage = storage;
        this.dataStorage = dataStorage;
        this.cancelHandler = cancelHandler;

		// No exclusion helper when the feature is off
		this.excludePathsHelper =
                useExcludePath ? excludePathsHelperProvider.get() : null;
    }

	/**
	 * Returns a new list, which is empty when nothing matches. A null pQueryDto applies no
	 * ordering, paging or text filter, so every row that passes the fixed filters is returned.
	 */
	@Override
    public List<DescriptionItem> search2(ListQueryDto pQueryDto) {
        log.debug("LocalFileBrowser", "+search()");

        final List<DescriptionItem> descItemsList = new ArrayList<DescriptionItem>();
    	
        final QueryArguments queryArgs = new QueryArguments();
        queryArgs.projection = projectionColumns;
        {
        	// Construct the "WHERE" clause appending the allowed extensions (case-insensitive)
		    String[] extensions = apiConfigManager.getDocumentExtensions();
		    // Example: extensions pdf and doc give _data LIKE ? OR _data LIKE ? with the arguments
		    // %.pdf and %.doc. With an empty extension list the pattern is empty, and
		    // concatenateWhere then adds no extension restriction at all.
		    StringBuilder patterns = new StringBuilder();
		    for(int i = 0; i < extensions.length; ++i){
		    	if(i > 0){
		    		patterns.append(" OR ");
		    	}
		    	patterns.append(MediaStore.MediaColumns.DATA).append(" LIKE ?");
                queryArgs.selectionArgs = DatabaseUtils.appendSelectionArgs(queryArgs.selectionArgs, new String[]{"%." + extensions[i]});
		    }
    		// selection is still null here, so concatenateWhere returns the OR group as it is.
    		// Later calls wrap both sides in parentheses and join them with AND, which keeps this
    		// OR group from binding to the later clauses.
    		queryArgs.selection = DatabaseUtils.concatenateWhere(queryArgs.selection, patterns.toString());
        }

        {
            // Filter out path patterns, mostly for system directories
            for (final String pathPattern : excludedPathPatterns) {
                // One NOT LIKE ? is added per pattern, and then all patterns are appended as
                // arguments in the same array order, so the four placeholders line up with the
                // four values.
                queryArgs.selection = DatabaseUtils.concatenateWhere(queryArgs.selection,
                        MediaStore.MediaColumns.DATA + " NOT LIKE ?");
            }
            queryArgs.selectionArgs = DatabaseUtils.appendSelectionArgs(
                    queryArgs.selectionArgs, excludedPathPatterns);
        }

        {
            // Filter out the handset storages
            final List<String> handsetStorages = new ArrayList<String>(4);
            final String externalStoragePath =
                    storage.getStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            // The storage path is excluded only when it is non-empty; an empty entry would become
            // the pattern %, which matches every path.
            if (!TextUtils.isEmpty(externalStoragePath)) {
                handsetStorages.add(externalStoragePath);
            }
            // The second root is looked up only when handset storage is reported available, so the
            // list holds zero, one or two paths.
            if (storage.isHandsetStorageAvailable(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)) {
                final String internalStoragePath =
                        dataStorage.getHandsetStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
                if (!TextUtils.isEmpty(internalStoragePath)) {
                    handsetStorages.add(internalStoragePath);
                }
            }

            final String[] excludedHandsetPaths = handsetStorages.toArray(new String[handsetStorages.size()]);
            for (final String excludedPath : excludedHandsetPaths) {
                queryArgs.selection = DatabaseUtils.concatenateWhere(queryArgs.selection,
                        MediaStore.MediaColumns.DATA + " NOT LIKE ?");
                // Each root becomes a prefix pattern, so /storage/x becomes /storage/x% and
                // removes every file beneath it.
                queryArgs.selectionArgs = DatabaseUtils.appendSelectionArgs(
                        queryArgs.selectionArgs, new String[] { excludedPath + "%" });
            }
        }

        // Append sorting
        if (pQueryDto != null) {
            // Any field not listed here leaves sortOrder null, which gives the provider's default
            // order, or _ID order for a paged query.
            if (isSortedBy(pQueryDto, "name")) {
                // The name field orders by the MediaStore title column, not by the file name.
                queryArgs.sortOrder = MediaStore.MediaColumns.TITLE;
            } else if (isSortedBy(pQueryDto, "versionCreated")
                        || isSortedBy(pQueryDto, "captureDate")
                        || isSortedBy(pQueryDto, MediaStore.MediaColumns.DATE_ADDED)
                        || isSortedBy(pQueryDto, MediaStore.MediaColumns.DATE_MODIFIED)) {
                // All four date-like fields map to the same DATE_ADDED ordering.
                queryArgs.sortOrder = MediaStore.MediaColumns.DATE_ADDED;
            } else if (isSortedBy(pQueryDto, "_id")) {
                queryArgs.sortOrder = MediaStore.MediaColumns._ID;
            } else {
                queryArgs.sortOrder =  null;
            }

            // Local queries only accept very simplistic sorting
            if (queryArgs.sortOrder != null && (pQueryDto.getSortInfo().sortType != null)) {
                if ("asc".equals(pQueryDto.getSortInfo().sortType)) {
                    queryArgs.sortOrder += " asc";
                } else if ("desc".equals(pQueryDto.getSortInfo().sortType)) {
                    queryArgs.sortOrder += " desc";
                }
            }

            // Apply filter (query)
            ListQueryDto query = pQueryDto;
            // Only a SearchQueryDto with a non-empty query string adds a filter. It matches
            // anywhere in the full path, so report becomes %report% and folder names match too.
            if (query instanceof SearchQueryDto) {
                SearchQueryDto searchQuery = SearchQueryDto.class.cast(query);
                String queryString = searchQuery.getQueryString();
                if (queryString != null && !queryString.isEmpty()) {
                    queryArgs.selection = DatabaseUtils.concatenateWhere(
                            queryArgs.selection, MediaStore.MediaColumns.DATA + " LIKE ?");
                    queryArgs.selectionArgs = DatabaseUtils.appendSelectionArgs(
                            queryArgs.selectionArgs, new String[] { "%" + queryString + "%" });
                }
            }

            // Apply offset and limit
            final int offset = query.getStartIndex();
            // Example: start 20 and end 50 give numItems 30 and append LIMIT 30 OFFSET 20 to the
            // order clause, while an end not above the start adds no paging. The same clause runs
            // on every volume, so one call can return up to twice numItems items.
            final int numItems = query.getEndIndex() - offset;
            if (numItems > 0) {
                if (queryArgs.sortOrder != null) {
                    queryArgs.sortOrder += " LIMIT " + numItems + " OFFSET " + offset;
                } else {
                    queryArgs.sortOrder = MediaStore.MediaColumns._ID + " LIMIT " + numItems + " OFFSET " + offset;
                }
            }
        }

        log.debug("LocalFileBrowser", "+execute()");
        {
            // Cancellation is checked before each volume, so a cancelled search stops without
            // querying the remaining volumes.
            for (int i = 0; (i < storageVolumes.length) && !cancelHandler.isCancelled(); ++i) {
                final Uri volumeBaseUri = getVolumeUri(storageVolumes[i]);
                log.debug("LocalFileBrowser", "obtainCursor(" + volumeBaseUri + "," + queryArgs);
                // The query may return a null cursor, which the loop below treats as having no
                // rows.
                final Cursor cursor = contentResolver.query(volumeBaseUri, queryArgs.projection,
                        queryArgs.selection, queryArgs.selectionArgs, queryArgs.sortOrder);
                try {
                    for (boolean hasItems = cursor != null ? cursor.moveToFirst() : false;
                            hasItems && !cancelHandler.isCancelled();
                            hasItems = cursor.moveToNext()) {
                        
                        // Read only file path
                        final int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        // Rows lacking the data column are skipped entirely.
                        if(columnIndex >= 0){
                            final File file = new File(cursor.getString(columnIndex));
                            // The Files table can list folders as well as files, so directories
                            // are dropped here.
                            if(file.isDirectory()){
                                continue;
                            }
    
                            // Use exclusion patterns to filter out files
                            final String path = file.getAbsolutePath();
    						if (excludePathsHelper != null
    								&& excludePathsHelper.isExcluded(path, ExcludePathsHelper.ContentType.DOCUMENTS)) {
    							continue;
    						}
    
                            // Create and store a new DescriptionItem to return
                            try {
                                // A failure converting one row is logged and skips only that row,
                                // so the rest of the cursor is still read.
                                final DescriptionItem item = toDescriptionItem(this, cursor);
                                descItemsList.add(item);
                            } catch (Exception ex) {
                                // Skip this file for any reason
                                log.error("LocalFileBrowser", "Exception getting DesciptionItem: " + ex);
                            }
    					}
    				}
    			} finally {
    				// Closing in finally releases the cursor even when cancellation ends the loop
    				// early or an unexpected error escapes.
    				if (cursor != null) {
    					cursor.close();
    				}
    			}
    		}
    	}
        log.debug("LocalFileBrowser", "-execute()");

        log.debug("LocalFileBrowser", "-search(), count=" + descItemsList.size());
        return descItemsList;
    }

    /**
     * Maps a volume name from storageVolumes to its MediaStore Files content URI.
     */
    public Uri getVolumeUri(final String volume) {
        return MediaStore.Files.getContentUri(volume);
    }

    /**
     * Copies the cursor's current row into ContentValues keyed by column name, so each field can
     * be read with a typed getter.
     */
    public ContentValues toContentValues(final Cursor cursor) {
        final ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return values;
    }

    /**
     * Builds a DocumentDescriptionItem from the current row. The name and both paths come from the
     * data column, the title falls back to the file name, and the extension comes from the path.
     * The method is static but takes a browser instance for its row copying and MIME lookup.
     */
    public static DescriptionItem toDescriptionItem(final LocalFileBrowserImpl obj, final Cursor cursor) {
        final ContentValues values = obj.toContentValues(cursor);

        final DocumentDescriptionItem item = new DocumentDescriptionItem();
        final File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        item.setFileName(file.getName());
        item.setLocalFilePath(file.getAbsolutePath());
        item.setFilePath(file.getAbsolutePath());

        final String title = values.getAsString(MediaStore.MediaColumns.TITLE);
        item.setTitle(title != null ? title : file.getName());
        item.setExtension(Path.getExtension(file.getAbsolutePath()));

        String mimeType = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        // The MIME type falls back in this order: the provider value, then typeRecognized by path,
        // then .txt or .html/.htm by lower-cased name. Any other file keeps a null MIME type.
        if (mimeType == null) {
            mimeType = obj.typeRecognized.getMimeType(item.getFilePath());
            if (mimeType == null) {
                final String fileNameLower = file.getName().toLowerCase();
                if (fileNameLower.endsWith(".txt")) {
                    mimeType = "text/plain";
                } else if (fileNameLower.endsWith(".html") || fileNameLower.endsWith(".htm")) {
                    mimeType = "text/html";
                }
            }
        }
        // The size is unboxed, so a row with a null size throws here, and search2 logs and skips
        // that row.
        final long size = values.getAsLong(MediaStore.MediaColumns.SIZE);
        item.setContentType(new ContentType(mimeType, size));
        item.setSize(size);

        // Falls back to the added time. Both values are in seconds, so 90 becomes 90000
        // milliseconds. If both are null the conversion throws and search2 skips the row.
        Long lastModifiedInSeconds = values.getAsLong(MediaStore.MediaColumns.DATE_MODIFIED);
        if (lastModifiedInSeconds == null) {
            lastModifiedInSeconds = values.getAsLong(MediaStore.MediaColumns.DATE_ADDED);
        }
        item.setLastModifiedDate((new Date(TimeUnit.MILLISECONDS.convert(lastModifiedInSeconds, TimeUnit.SECONDS))));
        
        return item;
    }

    /** True when the query is sorted by the given field. */
    public static boolean isSortedBy(ListQueryDto queryDto, String field) {
        // The match is exact and case-sensitive, and a null sortField gives false.
        return field.equals(queryDto.getSortInfo().sortField);
    }
}
