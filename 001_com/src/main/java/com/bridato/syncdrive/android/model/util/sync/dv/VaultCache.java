/*
 * Answers file, folder, search and summary requests from a local vault table reached through a
 * ContentResolver, and turns its rows into FileNode, FolderNode, SearchResult, SummaryResultHolder
 * and ContentPermission objects. Search text arrives as a string of field:value terms. The
 * add...Clauses helpers scan it, and each one appends a parenthesised predicate to one list and
 * its bound values, in placeholder order, to a second list. joinAnd then combines the predicates
 * with AND. runQuery executes that selection with a sort and a LIMIT built from the paging
 * parameters, maps each row through cursorToFileNode and issues a second COUNT query for the
 * total. summarize lists distinct values of one column, or of year-month for date columns, and
 * fillSummaryResult runs a count query and a sample-token query for each listed value.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderNode;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SearchResult;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryResultHolder;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultJoin;
import com.bridato.syncdrive.android.network.model.dv.repositories.Repositories;
import com.bridato.syncdrive.android.network.model.dv.repositories.Repository;
import com.bridato.syncdrive.android.network.repo.FileNode;
import com.bridato.syncdrive.android.network.repo.Path;
import com.bridato.syncdrive.android.network.repo.SummaryResult;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Apart from the injected collaborators it keeps no instance fields, so separate calls share no
 * state through this object, and each cursor opened here is closed in a finally block.
 */
public class VaultCache implements SystemAttributeKeys {
    // Column order matters: cursorToFileNode reads these by index.
    public static final String[] fileColumns = {"file", "parentPath", "name", "extension", "repository",
            "contentToken", "checksum", "mimeType", "versionCreated", "timelineDate", "favorite", "width", "height",
            "album", "artist", "title", "track", "genre", "duration", "size", "contentPermissions",
            "contentPermissionsDetail", "said", "orientation"};
    public final Converter converter;
    public final VaultContract.File fileContract;
    public final Log log;
    public final VaultContract.Repository repositoryContract;
    public final ContentResolver resolver;
    public final TextUtils textUtils;
    /**
     * Each date calculation asks this provider for a Calendar and then moves it with setTime and
     * add, so the instance it hands out is changed here.
     */
    public final Provider<Calendar> calendarProvider;

    @Inject
    public VaultCache(Log log, ContentResolver resolver, Converter converter, VaultContract.Repository repositoryContract,
            VaultContract.File fileContract, Provider<Calendar> calendarProvider, TextUtils textUtils,
            ApiConfigManager apiConfigManager) {
        this.log = log;
        this.resolver = resolver;
        this.converter = converter;
        this.repositoryContract = repositoryContract;
        this.fileContract = fileContract;
        this.calendarProvider = calendarProvider;
        this.textUtils = textUtils;
    }

    /**
     * Joins predicates with " AND " in list order, which keeps each placeholder aligned with the
     * argument list built alongside it. For example ["a=?", "b=?"] gives "a=? AND b=?". An empty
     * list gives the empty string, which the resolver then receives as the selection.
     */
    public String joinAnd(List<String> selectionParts) {
        StringBuilder stringBuilder = new StringBuilder();

        boolean first = true;
        for (String part : selectionParts) {
            if (!first) {
                stringBuilder.append(" AND ");
            }
            first = false;

            stringBuilder.append(part);
        }

        return stringBuilder.toString();
    }

    /**
     * Container factories that searchFiles obtains its lists and result through; searchWithJoin
     * and summarize create theirs directly.
     */
    public List<FileNode> newFileList() {
        return new ArrayList<>();
    }

    public SearchResult newSearchResult() {
        return new SearchResult();
    }

    public List<String> newStringList() {
        return new ArrayList<>();
    }

    /**
     * Builds an ORDER BY body from parallel comma-separated field and direction lists, making
     * every field case-insensitive. For example sortField "name,size" with sortType "asc,desc"
     * gives "name COLLATE NOCASE asc, size COLLATE NOCASE desc". A null sort info returns null.
     */
    public String buildSortOrder(FolderDetailQueryParameters params) {
        String sort = null;
        SortInfoDto sortInfo = params.getSortInfo();
        if (sortInfo != null) {
            // Both lists are split on commas and paired by index, so sortType needs an entry for
            // every entry of sortField; extra types are ignored.
            String[] order = sortInfo.sortField.split(",");
            String[] type = sortInfo.sortType.split(",");

            StringBuilder sortBuilder = new StringBuilder();

            for (int i = 0; i < order.length; i += 1) {
                if (i > 0) {
                    sortBuilder.append(", ");
                }

                sortBuilder.append(order[i]);
                sortBuilder.append(" COLLATE NOCASE ");
                sortBuilder.append(type[i]);
            }

            sort = sortBuilder.toString();

            // This check runs after the sort string is built, so any non-empty sort query aborts
            // the whole call with UnsupportedOperationException.
            if (!textUtils.isEmpty(sortInfo.query)) {
                throw new UnsupportedOperationException("Unsupported query type: \"" + sortInfo.query + '"');
            }
        }

        // Only this exact single-field descending timeline sort is rewritten. It drops NOCASE and
        // breaks ties on versionCreated, newest first, so items sharing a timeline date still come
        // out in a stable order.
        if ("timelineDate COLLATE NOCASE desc".equals(sort)) {
            sort = "timelineDate desc, versionCreated desc";
        }
        return sort;
    }

    /**
     * Pages count from 1, and the result is SQLite's "offset,count" form: page 3 with pageSize 20
     * gives (3-1)*20 = 40, so the result is "40,20". If either value is null it returns null, and
     * runQuery then passes the sort with no LIMIT.
     */
    public String buildLimitClause(Integer page, Integer pageSize) {
        String limitClause = null;

        if (null != page && null != pageSize) {
            limitClause = Integer.valueOf((page - 1) * pageSize) + "," + pageSize;
        }
        return limitClause;
    }

    /**
     * A null join means a plain query on the file table; otherwise the join supplies its own
     * content URI, which qualifyColumns must match.
     */
    public Uri getJoinUri(VaultJoin join) {
        if (null != join) {
            return join.getContentUri();
        }
        return fileContract.getFileUri();
    }

    /**
     * Ties and a null primary go to the secondary date. Both null gives null, and laterDate(a,
     * null) gives a. buildFolderNode folds child dates through this to find the newest one.
     */
    public Date laterDate(Date primary, Date secondary) {
        if (null != secondary && (null == primary || !secondary.before(primary))) {
            return secondary;
        }
        return primary;
    }

    /**
     * Prefixes every column with the join's getJoinCondition value and a dot, so "name" becomes
     * "<value>.name". Null, empty, no join or a null join condition return the array unchanged,
     * and the order is kept so the indexes used by cursorToFileNode still hold.
     */
    public String[] qualifyColumns(String[] columns, VaultJoin join) {
        if (null == columns || columns.length < 1 || null == join || null == join.getJoinCondition()) {
            return columns;
        }

        String[] result = new String[columns.length];

        for (int i = 0; i < columns.length; i += 1) {
            result[i] = join.getJoinCondition() + "." + columns[i];
        }
        return result;
    }

    /**
     * Builds one item from a row laid out as fileColumns. Column 0 decides between a FileNode and
     * a FolderNode. A folder's size and permissions are not read from its row; they come from an
     * extra query over its subtree, so each folder row costs one more resolver query.
     */
    public FileNode cursorToFileNode(Cursor cursor) {
        // The file flag is stored as an integer, and only 1 counts as a file; 0, or anything else,
        // becomes a folder.
        boolean isFile = 1 == cursor.getInt(0);

        FileNode item;
        if (isFile) {
            item = new FileNode();
        } else {
            item = new FolderNode();
        }

        // The parentPath text is read before the folder branch because that branch extends it into
        // the folder's own full path.
        String path = cursor.getString(1);
        item.setParentPath(new Path(path));

        String name = cursor.getString(2);
        item.setName(name);

        item.setExtension(cursor.getString(3));

        String repo = cursor.getString(4);
        item.setRepository(repo);

        long fileSize;
        String folderId = null;
        String fullPath = null;
        // For a file, columns 19 to 21 hold size and permission ordinals. Each ordinal is turned
        // into an enum constant name; an ordinal beyond the enum's range throws
        // ArrayIndexOutOfBoundsException.
        if (isFile) {
            fileSize = cursor.getLong(19);
            if (!cursor.isNull(20)) {
                // The permission name is passed to setFolderId and the detail name to setFullPath
                // below, as the setters stand.
                folderId = ContentPermission.Permission.values()[cursor.getInt(20)].name();
            }
            if (!cursor.isNull(21)) {
                fullPath = ContentPermission.Detail.values()[cursor.getInt(21)].name();
            }
        } else {
            // Builds the folder's own path from parent and name. For example parent "/a" and name
            // "b" give "/a/b", and parent "/a/" gives the same "/a/b" because no second slash is
            // added.
            if (!path.endsWith("/")) {
                path = path + "/";
            }
            path = path + name;

            // A folder's size and permissions are aggregated from everything below it.
            Cursor sumCursor = null;
            try {
                sumCursor = resolver.query(fileContract.getFileUri(), new String[]{
                        "SUM(size)",
                        "MAX(contentPermissions)",
                        "MAX(contentPermissionsDetail)"
                }, "(parentPath=? OR parentPath GLOB ?) AND repository=?", new String[]{path, path + "/*", repo}, null);
                // A null cursor or no row leaves the size at 0 and both permission names null.
                if (null == sumCursor || !sumCursor.moveToFirst()) {
                    fileSize = 0;
                } else {
                    // 1024 is added on top of the children's total, so an empty folder that still
                    // yields an aggregate row reports 1024.
                    fileSize = sumCursor.getLong(0) + 1024;
                    log.debug("VaultCache", "Folder size = %d", fileSize);

                    if (!sumCursor.isNull(1)) {
                        folderId = ContentPermission.Permission.values()[sumCursor.getInt(1)].name();
                    }
                    if (!sumCursor.isNull(2)) {
                        fullPath = ContentPermission.Detail.values()[sumCursor.getInt(2)].name();
                    }
                    // Both permission values here are the highest ordinals found among the
                    // descendants, so the most permissive child sets the folder's permission.
                    log.debug("VaultCache", "Folder permissions: %s, %s", folderId, fullPath);
                }
            } finally {
                if (sumCursor != null) {
                    sumCursor.close();
                }
            }
        }

        item.setSize(fileSize);
        item.setFolderId(folderId);
        item.setFullPath(fullPath);

        String contentToken = cursor.getString(5);
        if (null != contentToken) {
            item.setContentToken(contentToken);
        }

        String checksum = cursor.getString(6);
        if (null != checksum) {
            item.setChecksum(checksum);
        }

        String mimeType = cursor.getString(7);
        if (null != mimeType) {
            item.setMimeType(mimeType);
        }

        if (!cursor.isNull(8)) {
            Date created = new Date(cursor.getLong(8));
            item.setVersionCreatedDate(created);
        }

        // The timeline date also serves as the last-modified date; when the column is null,
        // neither is set.
        if (!cursor.isNull(9)) {
            Date timelineDate = new Date(cursor.getLong(9));
            item.setTimelineDate(timelineDate);
            item.setLastModified(timelineDate);
        }

        // The favorite column is stored through setShared; only the value 1 counts as true, and a
        // null leaves the item's default in place.
        if (!cursor.isNull(10)) {
            item.setShared(1 == cursor.getInt(10));
        }

        // Width and height are read as strings even if the table stores numbers, because the
        // setters take strings.
        if (!cursor.isNull(11)) {
            item.setWidth(cursor.getString(11));
        }
        if (!cursor.isNull(12)) {
            item.setHeight(cursor.getString(12));
        }

        String album = cursor.getString(13);
        if (album != null) {
            item.setAlbum(album);
        }
        String artist = cursor.getString(14);
        if (artist != null) {
            item.setArtist(artist);
        }
        String title = cursor.getString(15);
        if (title != null) {
            item.setTitle(title);
        }
        if (!cursor.isNull(16)) {
            item.setTrack(cursor.getString(16));
        }
        String genre = cursor.getString(17);
        if (genre != null) {
            item.setGenre(genre);
        }
        if (!cursor.isNull(18)) {
            item.setDuration(cursor.getString(18));
        }

        // Column 22 is the "said" column, and it is passed to setSubtype.
        if (!cursor.isNull(22)) {
            item.setSubtype(cursor.getString(22));
        }

        if (!cursor.isNull(23)) {
            item.setOrientation(cursor.getInt(23));
        }

        return item;
    }

    /**
     * Removes one pair of surrounding double quotes only when both ends have one, so "\"rock\""
     * becomes "rock" and "\"rock" is returned unchanged.
     */
    public final String stripQuotes(String value) {
        if (value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    /**
     * The regex "\\\\" matches one literal backslash, so every backslash is dropped: "a\\b"
     * becomes "ab".
     */
    public final String removeBackslashes(String substring) {
        return substring.replaceAll("\\\\", "");
    }

    /**
     * Looks only at the first "said:"-style term for the given field. After decoding, backslash
     * removal, trimming and quote stripping, NULL adds a "null or empty" predicate and NOTNULL
     * adds a "not null and not empty" predicate, both without bound arguments. Case is ignored, so
     * "said:notnull" gives "(said is not null AND said != \"\")". Any other value adds nothing.
     */
    public void addNullClause(String decodedQuery, String query, List<String> predicateParts) {
        String fieldName = query + ":";
        int position = decodedQuery.indexOf(fieldName);
        if (-1 != position) {
            position += query.length() + 1;
            String fieldValue;
            // A value that starts with a quote runs through the next quote, so spaces inside
            // quotes stay in the value. An unquoted value runs to the next space, or to the end of
            // the text.
            if (decodedQuery.startsWith("\"", position) && -1 != decodedQuery.indexOf('"', position + 1)) {
                int end = decodedQuery.indexOf('"', position + 1) + 1;
                fieldValue = decodedQuery.substring(position, end);
            } else {
                int end = decodedQuery.indexOf(' ', position + 1);
                if (-1 != end) {
                    end++;
                    // Only the unquoted, space-terminated case turns "^2Q" into a double quote;
                    // the trailing space kept here is removed by the trim below.
                    fieldValue = decodedQuery.substring(position, end).replace("^2Q", "\"");
                } else {
                    fieldValue = decodedQuery.substring(position);
                }
            }
            if (!this.textUtils.isEmpty(fieldValue)) {
                try {
                    String fieldValue2 = URLDecoder.decode(fieldValue);
                    fieldValue = stripQuotes(removeBackslashes(fieldValue2).trim());
                } catch (IllegalArgumentException e) {
                    this.log.error("VaultCache", "processQueryEmptyElement(): IllegalArgumentException", e, new Object[0]);
                    throw e;
                }
            }
            if ("NULL".equalsIgnoreCase(fieldValue)) {
                predicateParts.add("(" + query + " is null or " + query + " = \"\")");
            }
            if ("NOTNULL".equalsIgnoreCase(fieldValue)) {
                predicateParts.add("(" + query + " is not null AND " + query + " != \"\")");
            }
        }
    }

    /**
     * Collects every occurrence of "fieldName:value" and ORs them into one parenthesised group
     * with one placeholder each. For example "genre:rock genre:jazz" gives "(genre=? OR genre=?)"
     * bound to "rock" and "jazz". Boolean fields bind "1" when the value parses as true and "0"
     * otherwise, so "file:true" binds "1". An empty value still adds a placeholder, bound to an
     * empty string, or to "0" for a boolean field.
     */
    public final void addFieldClauses(String query, String fieldName, List<String> predicateParts, List<String> arguments,
            boolean isBooleanField, boolean useSafeQueryEscape) {
        StringBuilder orClause = new StringBuilder();
        int searchStart = 0;
        String key = fieldName + ":";

        while (true) {
            searchStart = query.indexOf(key, searchStart);
            if (-1 != searchStart) {
                int valueStart = searchStart + fieldName.length() + 1;
                String value;

                // The value boundaries follow the same quote-or-space rule as addNullClause, but
                // here "^2Q" becomes a double quote only in the quoted case.
                if (query.startsWith("\"", valueStart) && -1 != query.indexOf('"', valueStart + 1)) {
                    int endQuote = query.indexOf('"', valueStart + 1) + 1;
                    value = query.substring(valueStart, endQuote).replace("^2Q", "\"");
                } else {
                    int endSpace = query.indexOf(' ', valueStart + 1);
                    if (-1 != endSpace) {
                        value = query.substring(valueStart, endSpace + 1);
                    } else {
                        value = query.substring(valueStart);
                    }
                }

                if (!this.textUtils.isEmpty(value)) {
                    // With the escape flag set, the value is first re-encoded by the converter and
                    // '+' is forced to "%2B" so that the decode below gives back a literal plus
                    // instead of a space; only album uses this flag.
                    if (useSafeQueryEscape) {
                        value = this.converter.encodeQueryValue(value).replace("+", "%2B");
                    }
                    try {
                        value = URLDecoder.decode(value);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        // Decode errors are rethrown only when the escape flag is off; with the
                        // flag on, the undecoded value is kept and processing continues.
                        if (!useSafeQueryEscape) {
                            throw e;
                        }
                        this.log.debug("VaultCache", "Ignoring exception in second decoding phase", new Object[0]);
                    }
                    value = stripQuotes(removeBackslashes(value).trim());
                }

                if (orClause.length() != 0) {
                    orClause.append(" OR ");
                }
                orClause.append(fieldName);
                orClause.append("=?");

                if (isBooleanField) {
                    arguments.add(Boolean.parseBoolean(value) ? "1" : "0");
                } else {
                    arguments.add(value);
                }

                // Advancing past the match start by one lets the next indexOf find a later
                // occurrence without matching this one again; the loop stops when indexOf returns
                // -1.
                searchStart++;
            }
            if (-1 == searchStart) {
                break;
            }
        }

        String finalClause = orClause.toString();
        if (!finalClause.isEmpty()) {
            predicateParts.add("(" + finalClause + ")");
        }
    }

    /**
     * Builds one GLOB placeholder per mime type, wrapped in parentheses only when there are two or
     * more. A count of 0 gives "", 1 gives "mimeType GLOB ?", and 3 gives "(mimeType GLOB ? OR
     * mimeType GLOB ? OR mimeType GLOB ?)".
     */
    public String mimeTypeClause(int count) {
        String out = "";
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                out += " OR ";
            }
            out += "mimeType GLOB ?";
        }
        return (1 < count) ? ("(" + out + ")") : out;
    }

    /**
     * Appends the mimeType clause and " AND ", or nothing when no type is asked for.
     */
    private void appendMimeTypeFilter(StringBuilder selection, List<String> mimeTypes) {
        // An empty list appends nothing, so the caller's field condition then stands alone as the
        // whole selection.
        if (!mimeTypes.isEmpty()) {
            selection.append(mimeTypeClause(mimeTypes.size()));
            selection.append(" AND ");
        }
    }

    /**
     * Turns each "constraint...]" range into a one-month window on fieldName. Only the first
     * space-separated token inside the brackets is used, read as day/month/year. For example
     * "timelineDate:[01/03/2021 ...]" binds local-midnight 1 March 2021 and 1 April 2021 in
     * milliseconds, as "field >= ? AND field < ?". A year before 1970 instead adds "field < 0"
     * with no arguments.
     */
    public final void addDateRangeClauses(String query, List<String> predicateParts, List<String> arguments, String constraint, String fieldName) {
        StringBuilder orClause = new StringBuilder();
        int searchStart = 0;
        String key = constraint;

        while (true) {
            searchStart = query.indexOf(key, searchStart);
            if (-1 == searchStart) {
                break;
            }

            int valueStart = searchStart + key.length();
            int valueEnd = searchStart + key.length();

            // The range text runs from just after the constraint to the next ']', so each bracket
            // must be closed or substring throws. The text is URL-decoded once more, although the
            // caller has already decoded the query.
            String timePeriod = URLDecoder.decode(query.substring(valueStart, query.indexOf(']', valueEnd)));
            this.log.debug("VaultCache", "range = %s", timePeriod);
            // The search position moves past the key and the decoded range, which is enough to
            // find the next occurrence of the constraint.
            searchStart += timePeriod.length() + key.length();

            String from = timePeriod.split(" ")[0].replaceAll("\\\\", "");
            this.log.debug("VaultCache", "from = %s", from);
            // The start of the range is given as day/month/year.
            String[] fromValues = from.split("/");
            String year = fromValues[2];
            String month = fromValues[1];
            String day = fromValues[0];

            if (orClause.length() != 0) {
                orClause.append(" OR ");
            }

            if (1970 > Integer.parseInt(year)) {
                orClause.append("(").append(fieldName).append(" < 0").append(")");
            } else {
                // The deprecated Date constructor takes the year minus 1900 and a zero-based month
                // and builds local midnight. The Calendar then adds one month, so a start of 31
                // January 2021 ends at the Calendar's end-of-month date.
                Date start = new Date(Integer.parseInt(year) - 1900, Integer.parseInt(month) - 1, Integer.parseInt(day));
                Calendar calendar = this.calendarProvider.get();
                calendar.setTime(start);
                calendar.add(Calendar.MONTH, 1);
                Date end = calendar.getTime();

                orClause.append("(").append(fieldName).append(" >= ?) AND ").append(fieldName).append(" < ?");
                arguments.add(String.valueOf(start.getTime()));
                arguments.add(String.valueOf(end.getTime()));
            }
        }

        String finalClause = orClause.toString();
        if (!finalClause.isEmpty()) {
            predicateParts.add("(" + finalClause + ")");
        }
    }

    /**
     * Maps each "contentType:<type>*" term to a mediaType code and ORs them together. Types other
     * than image, video and audio add no predicate. Every distinct type string, known or not, is
     * also appended to collectedMimeTypes when a list is given, and summarize later binds those
     * strings as GLOB patterns.
     */
    public final void addMediaTypeClauses(String query, List<String> predicateParts, List<String> arguments, ArrayList<String> collectedMimeTypes) {
        StringBuilder orClause = new StringBuilder();
        int searchStart = 0;
        String prefix = "contentType:";

        while (true) {
            searchStart = query.indexOf(prefix, searchStart);
            if (-1 == searchStart) {
                break;
            }

            // 11 + 1 is the length of "contentType:", so the value starts right after the colon.
            int valueStart = searchStart + 11 + 1;

            // The value ends just after the next '*'. A term with no '*' makes indexOf return -1,
            // so the end becomes 0 and substring throws; each contentType value therefore needs a
            // wildcard.
            int valueEnd = query.indexOf('*', valueStart) + 1;

            String contentType = stripQuotes(removeBackslashes(URLDecoder.decode(query.substring(valueStart, valueEnd))).trim());
            // mediaType column values: 1 image, 2 audio, 3 video; 0 means no filter
            int mediaType;
            if (contentType.startsWith("image/*")) {
                mediaType = 1;
            } else if (contentType.startsWith("video/*")) {
                mediaType = 3;
            } else if (contentType.startsWith("audio/*")) {
                mediaType = 2;
            } else {
                mediaType = 0;
            }
            if (0 != mediaType) {
                if (orClause.length() != 0) {
                    orClause.append(" OR ");
                }
                orClause.append("mediaType=?");
                arguments.add(String.valueOf(mediaType));
            }
            if (null != collectedMimeTypes && !collectedMimeTypes.contains(contentType)) {
                collectedMimeTypes.add(contentType);
            }
            searchStart++;
        }

        String finalClause = orClause.toString();
        if (!finalClause.isEmpty()) {
            predicateParts.add("(" + finalClause + ")");
        }
    }

    /**
     * Looks up one row by repository, parent path and name, and returns null when nothing matches.
     * The path is first converted with toSlashPath; a top-level item's empty parent becomes "/",
     * which is how root children are stored. Only the first matching row is used.
     */
    public FileNode getFile(String repository, Path path) {
        this.log.debug("VaultCache", "Get file: %s:%s", repository, path);

        String filePath = path.getPath();
        String parentPath;
        String slashPath = this.converter.toSlashPath(filePath);
        parentPath = Path.getParentPath(slashPath);
        if (parentPath.isEmpty()) {
            parentPath = "/";
        }
        String fileName = Path.getFileName(slashPath);

        Cursor cursor = null;
        FileNode fileNode = null;
        try {
            cursor = this.resolver.query(this.fileContract.getFileUri(), fileColumns,
                    "repository=? and parentPath=? and name=?", new String[]{ repository, parentPath, fileName }, null);
            if (null != cursor && cursor.moveToFirst()) {
                fileNode = cursorToFileNode(cursor);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return fileNode;
    }

    /**
     * Unlike getFile, the caller's parentPath and name are used exactly as given, with no slash
     * conversion or root handling. The result is null when no row matches or when the column is
     * null.
     */
    public String getSaid(String repository, String parentPath, String fileName) {
        this.log.debug("VaultCache", "Get said: %s:%s:%s", repository, parentPath, fileName);

        Cursor cursor = null;
        String said = null;
        try {
            cursor = this.resolver.query(this.fileContract.getFileUri(), new String[] {
                            "said"
                    }, "repository=? and parentPath=? and name=?",
                    new String[]{ repository, parentPath, fileName }, null);
            if (null != cursor && cursor.moveToFirst()) {
                said = cursor.getString(0);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return said;
    }

    /**
     * getFolder and getFolderEx differ only in their log text; both delegate to buildFolderNode.
     */
    public FolderNode getFolder(ItemRepositoryQuery itemRepositoryQuery, FolderDetailQueryParameters queryParameters) {
        this.log.debug("VaultCache", "getFolder: %s, %s", null != itemRepositoryQuery ? itemRepositoryQuery.getRepositoryName() : "null",
                queryParameters);
        return buildFolderNode(itemRepositoryQuery, queryParameters);
    }

    /**
     * Lists one folder's direct children through search and sorts them into subfolders and files.
     * The folder's versionCreated date is the newest child's date, and depth is set to the total
     * matching child count rather than the size of the returned page. Exactly one path is
     * accepted, and the caller's sort info must be non-null because its field is read.
     */
    public FolderNode buildFolderNode(ItemRepositoryQuery itemRepositoryQuery, FolderDetailQueryParameters queryParameters) {
        this.log.debug("VaultCache", "getFolderInternal: %s, %s",
                null != itemRepositoryQuery ? itemRepositoryQuery.getRepositoryName() : "null", queryParameters);
        if (1 != queryParameters.getPaths().size()) {
            throw new UnsupportedOperationException("Only one path supported");
        }

        Path filePath = (Path) queryParameters.getPaths().get(0);

        String path = this.converter.toSlashPath(filePath.getPath());
        // A trailing slash is trimmed except on the root, so "/a/b/" gives parent "/a" and name
        // "b". The root "/" keeps its slash.
        if (!"/".equals(path) && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String parent = Path.getParentPath(path);
        if (parent.isEmpty()) {
            parent = "/";
        }
        String name = Path.getFileName(path);

        FolderNode folderNode = new FolderNode();
        folderNode.setParentPath(new Path(parent));
        folderNode.setName(name);

        folderNode.setSubfolders(new ArrayList<>());

        folderNode.setFiles(new ArrayList<>());

        // The path goes through escapeQueryPath here, and then again when it is placed inside the
        // quoted parentPath term below.
        String queryPath = this.converter.escapeQueryPath(path);
        FolderDetailQueryParameters internalQueryParams = new FolderDetailQueryParameters();
        // This rewrites "type" to "file" in the caller's own SortInfoDto, because the same object
        // is shared with the internal parameters; the caller sees the changed field afterwards.
        if (queryParameters.getSortInfo().sortField.contains("type")) {
            queryParameters.getSortInfo().sortField = queryParameters.getSortInfo().sortField.replace("type", "file");
        }
        internalQueryParams.setSortInfo(queryParameters.getSortInfo());
        internalQueryParams.setPage(queryParameters.getPage());
        internalQueryParams.setPageSize(queryParameters.getPageSize());
        internalQueryParams.setQuery(new SearchQueryItem("parentPath:\"" + this.converter.escapeQueryPath(queryPath) + "\""));
        // The repository filters come from itemRepositoryQuery, and the parentPath term selects
        // direct children only, unlike the GLOB subtree query in cursorToFileNode.
        SearchResult result = search(itemRepositoryQuery, internalQueryParams);

        Date latestChange = null;
        for (FileNode fileNode : result.getItems()) {
            latestChange = laterDate(fileNode.getVersionCreatedDate(), latestChange);

            if (fileNode instanceof FolderNode) {
                folderNode.getSubfolders().add((FolderNode) fileNode);
            } else {
                folderNode.getFiles().add(fileNode);
            }
        }

        folderNode.setVersionCreatedDate(latestChange);
        folderNode.setDepth(result.getTotal());

        return folderNode;
    }

    public FolderNode getFolderEx(ItemRepositoryQuery itemRepositoryQuery, FolderDetailQueryParameters queryParameters) {
        this.log.debug("VaultCache", "getFolderEx: %s, %s", null != itemRepositoryQuery ? itemRepositoryQuery.getRepositoryName() : "null",
                queryParameters);
        return buildFolderNode(itemRepositoryQuery, queryParameters);
    }

    public SearchResult searchFolder(FolderDetailQueryParameters queryParameters) {
        return this.search(null, queryParameters);
    }

    public SearchResult searchDocuments(ItemRepositoryQuery itemRepositoryQuery, FolderDetailQueryParameters queryParameters) {
        this.log.debug("VaultCache", "Document search: %s, %s", null != itemRepositoryQuery ? itemRepositoryQuery.getRepositoryName() : "null",
                queryParameters);
        return this.search(itemRepositoryQuery, queryParameters);
    }

    /**
     * search is the join-less form of searchWithJoin; searchFolder calls it with no repository
     * filter at all.
     */
    public SearchResult search(ItemRepositoryQuery itemRepositoryQuery, FolderDetailQueryParameters queryParameters) {
        return this.searchWithJoin(itemRepositoryQuery, queryParameters, null);
    }

    /**
     * Lists every file row (file=1) across all repositories with the requested sort and page.
     * Folders are excluded, and no search text is read.
     */
    public SearchResult searchFiles(FolderDetailQueryParameters queryParameters) {
        SearchResult result = this.newSearchResult();
        List<FileNode> items = this.newFileList();
        String sort = this.buildSortOrder(queryParameters);
        String limit = buildLimitClause(queryParameters.getPage(), queryParameters.getPageSize());

        List<String> searchClauses = this.newStringList();
        List<String> arguments = this.newStringList();

        searchClauses.add("file=?");
        arguments.add("1");

        String condition = joinAnd(searchClauses);

        this.runQuery(this.fileContract.getFileUri(), fileColumns, items, sort, limit, condition, result, arguments);

        return result;
    }

    /**
     * Parses the decoded query into predicates, adds the repository filters, and runs the query
     * against the plain file table or a join. The order of the builder calls sets the order of the
     * placeholders, and each builder appends its predicate and its arguments together, so the
     * argument list stays aligned as long as each clause is added together with its values.
     */
    public SearchResult searchWithJoin(ItemRepositoryQuery itemRepositoryQuery, FolderDetailQueryParameters queryParameters,
            VaultJoin join) {
        SearchResult result = new SearchResult();
        List<FileNode> items = new ArrayList<>();
        // The whole query is URL-decoded here, and the field builders decode each extracted value
        // again.
        String decodedQuery = URLDecoder.decode(queryParameters.getQuery().query);

        List<String> searchClauses = new ArrayList<>();
        List<String> arguments = new ArrayList<>();

        // A null collector is passed because search does not need the raw mime patterns; only
        // summarize uses them.
        addMediaTypeClauses(decodedQuery, searchClauses, arguments, null);

        addDateRangeClauses(decodedQuery, searchClauses, arguments, "timelineDate:[", "timelineDate");
        addDateRangeClauses(decodedQuery, searchClauses, arguments, "versionCreated:[", "versionCreated");

        addFieldClauses(decodedQuery, "genre", searchClauses, arguments, false, false);
        addFieldClauses(decodedQuery, "album", searchClauses, arguments, false, true);
        addFieldClauses(decodedQuery, "artist", searchClauses, arguments, false, false);
        addFieldClauses(decodedQuery, "title", searchClauses, arguments, false, false);
        addFieldClauses(decodedQuery, "parentPath", searchClauses, arguments, false, false);
        addFieldClauses(decodedQuery, "file", searchClauses, arguments, true, false);
        addFieldClauses(decodedQuery, "favorite", searchClauses, arguments, true, false);

        addNullClause(decodedQuery, "said", searchClauses);

        // A single repository name and a list of repositories can both apply; together they
        // produce two ANDed repository predicates.
        if (null != itemRepositoryQuery && null != itemRepositoryQuery.getRepositoryName()) {
            searchClauses.add("repository=?");
            arguments.add(itemRepositoryQuery.getRepositoryName());
        }

        if (null != itemRepositoryQuery) {
            List<String> repositories = itemRepositoryQuery.getRepositories();
            // The repositories list is read without a null check, so a non-null
            // itemRepositoryQuery must return a list, even an empty one.
            if (!repositories.isEmpty()) {
                StringBuilder repositoryClause = new StringBuilder();
                repositoryClause.append("(");
                boolean first = true;
                for (String repositoryId : repositories) {
                    if (!first) {
                        repositoryClause.append(" OR ");
                    }
                    first = false;
                    repositoryClause.append("repository=?");
                    arguments.add(repositoryId);
                }
                repositoryClause.append(")");
                searchClauses.add(repositoryClause.toString());
            }
        }

        // A query that begins with "file:true" also restricts mediaType to 4, on top of the file=1
        // predicate that addFieldClauses builds for the same term.
        if (decodedQuery.startsWith("file:true")) {
            searchClauses.add("mediaType=?");
            arguments.add(String.valueOf(4));
        }

        String condition = joinAnd(searchClauses);
        // For this one exact query text every parenthesis in the assembled condition is removed,
        // so AND and OR then bind by SQLite precedence across the media-type and said predicates.
        if (("contentType:image/* OR contentType:video/* AND said:notnull").equals(decodedQuery)) {
            condition = condition.replaceAll("\\(", "").replaceAll("\\)", "");
        }

        String limit = buildLimitClause(queryParameters.getPage(), queryParameters.getPageSize());
        String sort = buildSortOrder(queryParameters);
        // The columns are qualified only when a join supplies a condition, and they keep the
        // fileColumns order that cursorToFileNode reads by index.
        String[] queryColumns = qualifyColumns(fileColumns, join);
        Uri uri = getJoinUri(join);
        runQuery(uri, queryColumns, items, sort, limit, condition, result, arguments);

        return result;
    }

    /**
     * Runs the page query and then a COUNT(*) query with the same selection and arguments, so
     * total is the full match count regardless of LIMIT. An interrupt before the start does
     * nothing, and result keeps its previous items and total.
     */
    public void runQuery(Uri uri, String[] columns, List<FileNode> items, String sort,
            String limit, String condition, SearchResult result, List<String> arguments) {
        Cursor select = null;
        long startTime = System.currentTimeMillis();
        if (!Thread.currentThread().isInterrupted()) {
            try {
                select = this.resolver.query(uri, columns, condition, (String[]) arguments.toArray(new String[arguments.size()]),
                        null == limit ? sort : sort + " LIMIT " + limit);
                this.log.debug("VaultCache", "search, after query 1, took: %dms", System.currentTimeMillis() - startTime);
                if (null != select) {
                    // An interrupt during the row loop stops mapping further rows. The items read
                    // so far are still stored on result, but the count query is skipped.
                    while (select.moveToNext() && !Thread.currentThread().isInterrupted()) {
                        items.add(cursorToFileNode(select));
                    }
                }
            } finally {
                if (null != select) {
                    select.close();
                    select = null;
                }
            }
            result.setItems(items);
            // After an interrupt, result carries the partial items but no total.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            try {
                select = this.resolver.query(uri, new String[]{
                                "COUNT(*)"
                        }, condition,
                        (String[]) arguments.toArray(new String[arguments.size()]), null);
                if (null != select && select.moveToFirst()) {
                    result.setTotal(select.getInt(0));
                }
            } finally {
                if (null != select) {
                    select.close();
                }
            }
        }
    }

    /**
     * Lists every repository name, in the order the provider returns them. A null cursor returns a
     * Repositories object whose list was never set.
     */
    public Repositories listRepositories() {
        this.log.debug("VaultCache", "listRepositories", new Object[0]);
        Repositories repositories = new Repositories();
        ArrayList<Repository> repoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(this.repositoryContract.getRepositoryUri(), new String[]{
                    "name"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Repository repo = new Repository();
                    repo.setName(cursor.getString(0));
                    repoList.add(repo);
                }
                repositories.setRepository(repoList);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return repositories;
    }

    /**
     * Lists the distinct values of one column, or the distinct local year-months for timelineDate
     * and versionCreated, under the query's filters. It pages the list and counts all distinct
     * values for the total. Unlike searchWithJoin, the query text is not decoded first, and
     * mimeTypes collects the contentType patterns that each fillSummaryResult call binds again.
     */
    public SummaryResultHolder summarize(ItemRepositoryQuery itemRepositoryQuery, SearchQueryParameters queryParameters) {
        this.log.debug("VaultCache", "summary: %s, %s", null != itemRepositoryQuery ? itemRepositoryQuery.getRepositoryName() : "null",
                queryParameters);
        SummaryResultHolder holder = new SummaryResultHolder();
        List<SummaryResult> aggregateList = new ArrayList<>();
        List<String> searchClauses = new ArrayList<>();
        List<String> arguments = new ArrayList<>();
        ArrayList<String> mimeTypes = new ArrayList<>();

        String decodedQuery = queryParameters.getQuery();

        addMediaTypeClauses(decodedQuery, searchClauses, arguments, mimeTypes);

        addFieldClauses(decodedQuery, "genre", searchClauses, arguments, false, false);
        addFieldClauses(decodedQuery, "artist", searchClauses, arguments, false, false);
        addFieldClauses(decodedQuery, "album", searchClauses, arguments, false, false);
        addFieldClauses(decodedQuery, "file", searchClauses, arguments, true, false);

        if (null != itemRepositoryQuery && null != itemRepositoryQuery.getRepositoryName()) {
            searchClauses.add("repository=?");
            arguments.add(itemRepositoryQuery.getRepositoryName());
        }

        String limit = buildLimitClause(queryParameters.getPage(), queryParameters.getPageSize());

        String sort = null;

        // Only sorting on the "name" alias is accepted. For the two date fields, "asc" is turned
        // into "desc", so an ascending request lists the newest month first; any other direction
        // is passed through.
        if (null != queryParameters.getSortInfo()) {

            if (!"name".equals(queryParameters.getSortInfo().sortField)) {
                throw new UnsupportedOperationException("Unsupported sort field: " + queryParameters.getSortInfo().sortField);
            }

            sort = queryParameters.getSortInfo().sortField + " COLLATE NOCASE";
            if ((queryParameters.getFieldName().equals("timelineDate") || queryParameters.getFieldName()
                    .equals("versionCreated")) && "asc".equals(queryParameters.getSortInfo().sortType)) {
                sort = sort + " desc";
            } else {
                sort = sort + ' ' + queryParameters.getSortInfo().sortType;
            }

            if (!this.textUtils.isEmpty(queryParameters.getSortInfo().query)) {
                throw new UnsupportedOperationException("Unsupported query type: " + queryParameters.getSortInfo().query);
            }
        }

        // The IS NOT NULL predicate keeps null values out of both the distinct list and the total
        // count.
        searchClauses.add(queryParameters.getFieldName() + " IS NOT NULL");

        String condition = joinAnd(searchClauses);

        Cursor cursor = null;
        try {
            // strftime works on seconds, so the stored milliseconds are divided by 1000 and
            // grouped by local year and month. For example 1614556800000 becomes one "yyyy-MM"
            // group.
            if (queryParameters.getFieldName().equals("timelineDate") || queryParameters.getFieldName()
                    .equals("versionCreated")) {
                cursor = this.resolver.query(this.fileContract.getFileUri(), new String[]{
                                "DISTINCT strftime('%Y-%m', " + queryParameters.getFieldName() + "/1000, 'unixepoch', 'localtime') " + "as " + "name"}, condition,
                        (String[]) arguments.toArray(new String[arguments.size()]), sort + " LIMIT " + limit);
            } else {
                cursor = this.resolver.query(this.fileContract.getFileUri(), new String[]{"DISTINCT " + queryParameters
                        .getFieldName() + " as name"}, condition,
                        (String[]) arguments.toArray(new String[arguments.size()]), sort + " LIMIT " + limit);
            }

            if (null != cursor) {
                while (cursor.moveToNext()) {
                    SummaryResult aggregate = new SummaryResult();

                    String name = cursor.getString(0);
                    this.log.debug("VaultCache", "Name: %s", name);
                    // A null name is skipped, so a page can hold fewer results than its size.
                    if (null != name) {
                        fillSummaryResult(aggregate, queryParameters.getFieldName(), name, mimeTypes);
                        aggregateList.add(aggregate);
                    }
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
                cursor = null;
            }
        }
        holder.setResults(aggregateList);

        cursor = null;
        try {

            if (queryParameters.getFieldName().equals("timelineDate") || queryParameters.getFieldName()
                    .equals("versionCreated")) {
                // The total is computed with the same grouping expression and filters as the
                // listing, but without LIMIT.
                cursor = this.resolver.query(this.fileContract.getFileUri(), new String[]{
                                "COUNT(DISTINCT strftime('%Y-%m', " + queryParameters.getFieldName() + "/1000, 'unixepoch', 'localtime')" + ")"
                        }, condition,
                        (String[]) arguments.toArray(new String[arguments.size()]), null);
            } else {
                cursor = this.resolver.query(this.fileContract.getFileUri(), new String[]{"COUNT(DISTINCT " + queryParameters.getFieldName() + ")"},
                        condition, (String[]) arguments.toArray(new String[arguments.size()]), null);
            }
            if (null != cursor && cursor.moveToFirst()) {
                holder.setTotal(cursor.getInt(0));
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return holder;
    }

    /**
     * Fills one summary entry: its id, its item count with the highest permission ordinals, and
     * the contentToken of the row with the lowest value of this field. Only the collected mime
     * patterns and this value filter these two queries; the genre, artist, album, file and
     * repository predicates built in summarize are not applied here.
     */
    public final void fillSummaryResult(SummaryResult aggregate, String queryFieldName, String name, ArrayList<String> mimeTypes) {
        Date startMonth = null;
        Date endMonth = null;
        if (queryFieldName.equals("timelineDate") || queryFieldName.equals("versionCreated")) {
            // Date summaries are named "yyyy-MM"; they cover one calendar month.
            int year = Integer.parseInt(name.substring(0, name.lastIndexOf(45)));
            int month = Integer.parseInt(name.substring(name.lastIndexOf(45) + 1));
            startMonth = new Date(year - 1900, month - 1, 1);
            // The month id is formatted as "dd/MM/yyyy hh:mm aa" in US locale, for example
            // "01/03/2021 12:00 AM".
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
            Calendar calendar = this.calendarProvider.get();
            calendar.setTime(startMonth);
            // Field 2 is Calendar.MONTH, so this moves the end to the same day one month later.
            calendar.add(2, 1);
            endMonth = calendar.getTime();
            aggregate.setId(formatter.format(startMonth));
        } else {
            aggregate.setId(name);
        }
        this.log.debug("VaultCache", "value: %s", aggregate.getId());

        Cursor count = null;
        try {
            if (queryFieldName.equals("timelineDate") || queryFieldName.equals("versionCreated")) {
                // A month before the epoch has a negative start, and then every row with a
                // negative field value is counted together instead of that single month, in line
                // with the "< 0" branch of addDateRangeClauses.
                if (0 > startMonth.getTime()) {
                    Uri uri = this.fileContract.getFileUri();
                    StringBuilder selection = new StringBuilder();
                    // The mime clause comes first in the selection, and mergeArgs places the mime
                    // patterns first in the arguments, so the placeholders line up.
                    appendMimeTypeFilter(selection, mimeTypes);
                    selection.append(queryFieldName);
                    selection.append(" < 0");
                    count = this.resolver.query(uri, new String[]{
                                    "COUNT(*)",
                                    "MAX(contentPermissions)",
                                    "MAX(contentPermissionsDetail)"
                            }, selection.toString(),
                            mergeArgs(mimeTypes, null), null);
                } else {
                    Uri uri = this.fileContract.getFileUri();
                    StringBuilder selection = new StringBuilder();
                    appendMimeTypeFilter(selection, mimeTypes);
                    selection.append(queryFieldName);
                    selection.append(" >= ? AND ");
                    selection.append(queryFieldName);
                    selection.append(" < ?");
                    count = this.resolver.query(uri, new String[]{
                                    "COUNT(*)",
                                    "MAX(contentPermissions)",
                                    "MAX(contentPermissionsDetail)"
                            }, selection.toString(),
                            mergeArgs(mimeTypes, new String[]{String.valueOf(startMonth.getTime()), String.valueOf(endMonth.getTime())}),
                            null);
                }
            } else {
                Uri uri = this.fileContract.getFileUri();
                StringBuilder selection = new StringBuilder();
                appendMimeTypeFilter(selection, mimeTypes);
                selection.append(queryFieldName);
                selection.append("=?");
                count = this.resolver.query(uri, new String[]{
                                "COUNT(*)",
                                "MAX(contentPermissions)",
                                "MAX(contentPermissionsDetail)"
                        }, selection.toString(),
                        mergeArgs(mimeTypes, new String[]{name}), null);
            }

            if (null != count && count.moveToFirst()) {
                aggregate.setCount(count.getInt(0));

                // Ordinals are turned into enum constant names; the permission goes to setLabel
                // and the detail to setKind.
                if (!count.isNull(1)) {
                    aggregate.setLabel(ContentPermission.Permission.values()[count.getInt(1)].name());
                }
                if (!count.isNull(2)) {
                    aggregate.setKind(ContentPermission.Detail.values()[count.getInt(2)].name());
                }
            }
        } finally {
            if (null != count) {
                count.close();
            }
        }

        Cursor select = null;
        try {
            if (queryFieldName.equals("timelineDate") || queryFieldName.equals("versionCreated")) {
                // startMonth is always set on the date branch, so this check only guards the
                // dereference below.
                if (null != startMonth) {
                    if (0 > startMonth.getTime()) {
                        Uri uri = this.fileContract.getFileUri();
                        StringBuilder selection = new StringBuilder();
                        appendMimeTypeFilter(selection, mimeTypes);
                        selection.append(queryFieldName);
                        selection.append(" < 0");
                        // Ordering ascending with LIMIT 1 picks the row with the smallest field
                        // value in the group as its sample token.
                        select = this.resolver.query(uri, new String[]{"contentToken"}, selection.toString(),
                                mergeArgs(mimeTypes, null),
                                queryFieldName + " ASC LIMIT 1");
                    } else {
                        Uri uri = this.fileContract.getFileUri();
                        StringBuilder selection = new StringBuilder();
                        appendMimeTypeFilter(selection, mimeTypes);
                        selection.append(queryFieldName);
                        selection.append(" >= ? AND ");
                        selection.append(queryFieldName);
                        selection.append(" < ?");
                        select = this.resolver.query(uri, new String[]{"contentToken"}, selection.toString(),
                                mergeArgs(mimeTypes, new String[]{String.valueOf(startMonth.getTime()), String.valueOf(endMonth.getTime())}),
                                queryFieldName + " ASC LIMIT 1");
                    }
                }
            } else {
                Uri uri = this.fileContract.getFileUri();
                StringBuilder selection = new StringBuilder();
                appendMimeTypeFilter(selection, mimeTypes);
                selection.append(queryFieldName);
                selection.append("=?");
                select = this.resolver.query(uri, new String[]{"contentToken"}, selection.toString(),
                        mergeArgs(mimeTypes, new String[]{name}),
                        queryFieldName + " ASC LIMIT 1");
            }

            if (null != select && select.moveToFirst()) {
                aggregate.setContentToken(select.getString(0));
            }
        } finally {
            if (null != select) {
                select.close();
            }
        }
    }

    public final String[] mergeArgs(ArrayList<String> mimeTypes, String[] args) {
        boolean needsExtra = args != null && args.length > 0;
        String[] result = new String[mimeTypes.size() + (needsExtra ? args.length : 0)];
        mimeTypes.toArray(result);
        if (needsExtra) {
            System.arraycopy(args, 0, result, mimeTypes.size(), args.length);
        }
        return result;
    }

    public String extractName(String parentPath) {
        return Path.getFileName(parentPath);
    }

    public String extractParentPath(String slashPath) {
        return Path.getParentPath(slashPath);
    }

    public String escapeSqlString(String subPath) {
        return DatabaseUtils.sqlEscapeString(subPath);
    }

    /**
     * Computes the highest permission and detail ordinals over a set of items, each given as
     * "repository:path" and split at the first colon. Each item becomes a "repository|parent|name"
     * key that is matched against the same concatenation of the row's columns. Every entry needs a
     * colon, since a missing one makes substring throw.
     */
    public ContentPermission queryPermissions(List<String> fullPathString) {
        StringBuilder queryBuilder = new StringBuilder();
        StringBuilder conBuilder = new StringBuilder();

        // Each entry is "repository:path"; it is matched against repository|parentPath|name.
        for (String s : fullPathString) {
            int colonIndex = s.indexOf(':');
            String repository = s.substring(0, colonIndex);
            String slashPath = this.converter.toSlashPath(s.substring(colonIndex + 1));
            String parent = extractParentPath(slashPath);
            if (parent.isEmpty()) {
                parent = "/";
            }
            String name = extractName(slashPath);

            if (conBuilder.length() > 0) {
                conBuilder.append(",");
            }

            // sqlEscapeString wraps each key in single quotes and doubles any inner quote, so the
            // keys can be placed straight into the IN list; the query has no bound arguments.
            conBuilder.append(escapeSqlString(repository + '|' + parent + '|' + name));
        }

        queryBuilder.append("con").append(" IN ").append("(").append(conBuilder).append(")");
        StringBuilder columnsString = new StringBuilder();
        // A single column string that contains commas expands into three result columns: the two
        // MAX values and the concatenated key.
        columnsString.append("MAX(").append("contentPermissions").append("),MAX(")
                .append("contentPermissionsDetail").append("),")
                .append("(repository || '|' || parentPath || '|' || name) as con");

        int permissionIndex = 0;
        int detailIndex = 0;
        Cursor select = null;
        try {
            String condition = queryBuilder.toString();
            String concatColumn = columnsString.toString();
            select = this.resolver.query(this.fileContract.getFileUri(), new String[]{concatColumn}, condition, null, null);
            // When nothing matches, or a MAX is null, or a value is zero or negative, index 0 is
            // used, so the result always names the first constant of each enum.
            if (null != select && select.moveToFirst()) {
                if (!select.isNull(0)) {
                    permissionIndex = select.getInt(0);
                    if (permissionIndex <= 0) {
                        permissionIndex = 0;
                    }
                }
                if (!select.isNull(1)) {
                    detailIndex = select.getInt(1);
                    if (detailIndex <= 0) {
                        detailIndex = 0;
                    }
                }
            }
        } finally {
            if (null != select) {
                select.close();
            }
        }

        ContentPermission permissions = new ContentPermission();
        // The index is used as an ordinal, so a stored value beyond the enum's range throws
        // ArrayIndexOutOfBoundsException.
        permissions.setPermission(ContentPermission.Permission.values()[permissionIndex].name());
        permissions.setDetail(ContentPermission.Detail.values()[detailIndex].name());

        return permissions;
    }
}
