/*
 * Turns a URL-encoded, prefix-based search query into client sync matchers and sorters, runs a
 * folder item query on the manager built at construction, and converts the result to a
 * SearchResult. search decodes the query, collects content type codes, and lets the date and
 * string helpers each append at most one combined matcher per field. It then builds sorters and a
 * page limit. queryFolderNode reads the same query text on its own to describe the folder named by
 * its parentPath: filter.
 */
package com.bridato.syncdrive.android.model.util.sync.dv

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters
import com.bridato.syncdrive.android.model.util.Converter
import com.minonia.android.clientsync.ClientSyncUtil
import com.minonia.android.extensions.toLowerCaseSafe
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.ClientSync
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.matcher.ValueMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mockable.android.text.TextUtils
import java.net.URLDecoder
import java.util.Calendar
import java.util.Collections
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

open class SearchQueryResultHelper @Inject internal constructor(
    private val mLog: Log,
    converter: Converter,
    private val mCalendarProvider: Provider<Calendar>,
    private val mTextUtils: TextUtils,
    clientSyncManagerFactory: ClientSyncManagerFactory,
    private val clientSyncUtil: ClientSyncUtil
) {

    /**
     * Created once per helper with the NORMAL sync type; every search runs through it, and
     * clientSync wraps its vault cache.
     */
    val clientSyncManager: ClientSyncManager =
        clientSyncManagerFactory.create(RequestSyncType.NORMAL)

    /** The client sync features over the manager's vault cache; the log-out wipe clears its storage. */
    @JvmField
    val clientSync: ClientSync = ClientSync(clientSyncManager.vaultCache)

    /**
     * For each "<field name>:" occurrence, left to right, it builds a StringMatcher from the
     * value. All of them are combined through an empty StringMatcher into one appended matcher,
     * and nothing is appended if the field is absent. For a field named x, the query x:"a b" x:c
     * gives the values a b and c.
     */
    private fun addStringMatchers(source: String, field: Field, matchers: ArrayList<Matcher>, convertToBool: Boolean) {
        val stringMatchers = ArrayList<Matcher>()
        val emptyMatcher = StringMatcher()
        var lastStart = 0
        while (lastStart != -1) {
            val prefix = field.name + ":"
            lastStart = source.indexOf(prefix, lastStart)
            if (-1 != lastStart) {
                val startIndex = lastStart + prefix.length
                // A quoted value ends at its closing quote; any other value ends at the next space, or else at the end of the query
                val quoteIndex = if (source.startsWith("\"", startIndex)) source.indexOf('"', startIndex + 1) else -1
                // A quoted value keeps both quotes here until they are stripped below, and each
                // ^2Q in it is replaced by a double quote. An opening quote with no closing one
                // falls through to the space rule.
                var value: String = if (-1 != quoteIndex) {
                    source.substring(startIndex, quoteIndex + 1).replace("^2Q", "\"")
                } else {
                    // The space search starts one past the value's first character, and the space
                    // is kept and then trimmed below, so x:ab cd gives "ab " and then "ab". A
                    // prefix at the very end of the query gives an empty value.
                    val spaceIndex = source.indexOf(' ', startIndex + 1)
                    if (-1 != spaceIndex) {
                        source.substring(startIndex, spaceIndex + 1)
                    } else {
                        source.substring(startIndex)
                    }
                }
                if (!android.text.TextUtils.isEmpty(value)) {
                    try {
                        // This is a second decoding, because search already decoded the whole
                        // query. A plus sign becomes a space, and a malformed percent sequence is
                        // logged and rethrown, which ends the search.
                        value = URLDecoder.decode(value)
                    } catch (e: IllegalArgumentException) {
                        mLog.e(TAG, "Failed to decode %s", e, value)
                        throw e
                    }
                    value = value.replace("\\", "").trim({ it <= ' ' })
                    // Quotes are stripped only when both ends carry one, so a value of "abc with a
                    // single leading quote keeps that quote.
                    if (value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length - 1)
                    }
                }
                if (convertToBool) {
                    // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives
                    // "1" while "yes" or "1" gives "0".
                    value = java.lang.Boolean.valueOf(value).toString()
                    value = if (java.lang.Boolean.TRUE.toString() == value) {
                        "1"
                    } else {
                        "0"
                    }
                }
                stringMatchers.add(StringMatcher(field, value))
                // Stepping one past the found prefix makes the next indexOf find a later
                // occurrence rather than the same one.
                ++lastStart
            }
        }
        if (!stringMatchers.isEmpty()) {
            matchers.add(emptyMatcher.combineWith(stringMatchers))
        }
    }

    /**
     * Each "<field name>:[...]" occurrence is decoded up to the next ']', and its first
     * space-separated token is read as day/month/year. The result is a window from that date's
     * local midnight to one calendar month later, start included and end excluded. Years before
     * 1970 instead give a comparison with 0. A missing ']', fewer than three date parts or a
     * non-numeric part throws.
     */
    private fun addDateRangeMatchers(
        source: String,
        matchers: ArrayList<Matcher>,
        field: Field
    ) {
        var lastStart = 0
        val dateMatchers = ArrayList<Matcher>()
        val emptyMatcher = StringMatcher()
        while (lastStart != -1) {
            val prefix = field.name + ":["
            lastStart = source.indexOf(prefix, lastStart)
            if (-1 != lastStart) {
                val range = URLDecoder.decode(
                    source.substring(
                        lastStart + prefix.length,
                        source.indexOf(']', lastStart + prefix.length)
                    )
                )
                mLog.d(TAG, "range = %s", range)
                // Decoding only shortens text, so this lands at or before the ']'. The next search
                // still starts past the current prefix, and the loop moves forward.
                lastStart = lastStart + prefix.length + range.length
                val from = range.split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()[0].replace("\\", "")
                mLog.d(TAG, "from = %s", from)
                val dateParts = from.split("/".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                var dateMatcher: Matcher = ValueMatcher()
                // Years before 1970 give no date window; the matcher compares the field with 0,
                // with EQ and then LESS_THAN.
                if (1970 > Integer.parseInt(dateParts[2])) {
                    val zeroMatcher = ValueMatcher()
                    zeroMatcher.setComparison(field, 0.toString(), Comparator.EQ)
                    zeroMatcher.setComparison(field, 0.toString(), Comparator.LESS_THAN)
                    dateMatcher = zeroMatcher
                } else {
                    // The deprecated Date constructor counts years from 1900 and months from zero,
                    // uses the local time zone and rolls over out-of-range parts. So 15/3/2021
                    // gives 15 March 2021, and 31/4/2021 gives 1 May 2021.
                    val startDate =
                        Date(
                            Integer.parseInt(dateParts[2]) - 1900,
                            Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[0])
                        )
                    // Adding a month clamps to the end of a shorter month, so a window from 31
                    // January ends on 28 or 29 February.
                    val endDate = mCalendarProvider.get()
                    endDate.time = startDate
                    endDate.add(Calendar.MONTH, 1)
                    val valueMatchers = ArrayList<ValueMatcher>(2)
                    valueMatchers.add(
                        ValueMatcher(
                            field, startDate.time, Comparator.GREATER_THAN_OR_EQUAL
                        )
                    )
                    valueMatchers.add(
                        ValueMatcher(
                            field, endDate.time.time, Comparator.LESS_THAN
                        )
                    )
                    // Keeps each bound that differs from a fresh ValueMatcher with EmptySelection;
                    // if none remains, dateMatcher stays the plain ValueMatcher created above.
                    val valueMatchersFiltered: ArrayList<ValueMatcher> = ArrayList()
                    for (valueMatcher in valueMatchers) {
                        val emptyValueMatcher = ValueMatcher()
                        emptyValueMatcher.selection = Matcher.EmptySelection
                        if (valueMatcher != emptyValueMatcher) {
                            valueMatchersFiltered.add(valueMatcher)
                        }
                    }
                    if (!valueMatchersFiltered.isEmpty()) {
                        val combinedMatcher = ValueMatcher()
                        // The window is the AND of its bounds.
                        combinedMatcher.selection = Matcher.CompoundSelection(
                            valueMatchersFiltered.map { it.selection },
                            Matcher.Operator.AND
                        )
                        dateMatcher = combinedMatcher
                    }
                }
                dateMatchers.add(dateMatcher)
            }
        }
        if (!dateMatchers.isEmpty()) {
            matchers.add(emptyMatcher.combineWith(dateMatchers))
        }
    }

    /**
     * Matchers are built in a fixed order: date ranges for TIMELINE_DATE and VERSION_CREATED,
     * strings for TITLE and PARENT_PATH, the FILE flag as "1" or "0", and then the media types.
     * These are combined into one matcher and queried with the sorters and the page limit.
     */
    fun search(folderDetailQueryParameters: FolderDetailQueryParameters): SearchResult {
        var searchQuery = folderDetailQueryParameters.searchQueryItem.query
        val offset = folderDetailQueryParameters.pageIndex
        val limit = folderDetailQueryParameters.pageSize
        val sortInfo = folderDetailQueryParameters.sortInfo
        searchQuery = URLDecoder.decode(searchQuery)
        val basicMatcher = StringMatcher()
        val contentTypes = HashSet<Long>()
        val matchers = ArrayList<Matcher>()
        var lastStart = 0
        while (lastStart != -1) {
            val prefix = "contentType:"
            lastStart = searchQuery.indexOf(prefix, lastStart)
            if (-1 != lastStart) {
                // A contentType: value runs up to and including the first '*' after the prefix.
                // With no '*', the end index becomes 0 and substring throws.
                var value: String = URLDecoder.decode(
                    searchQuery.substring(
                        lastStart + prefix.length,
                        searchQuery.indexOf('*', lastStart + prefix.length) + 1
                    )
                )
                value = value.replace("\\", "").trim({ it <= ' ' })
                if (value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length - 1)
                }
                if (value.startsWith("image/*")) {
                    contentTypes.add(32L)
                } else if (value.startsWith("video/*")) {
                    contentTypes.add(64L)
                } else if (value.startsWith("audio/*")) {
                    contentTypes.add(16L)
                }
                ++lastStart
            }
        }
        addDateRangeMatchers(searchQuery, matchers, Field.TIMELINE_DATE)
        addDateRangeMatchers(searchQuery, matchers, Field.VERSION_CREATED)
        addStringMatchers(searchQuery, Field.TITLE, matchers, false)
        addStringMatchers(searchQuery, Field.PARENT_PATH, matchers, false)
        addStringMatchers(searchQuery, Field.FILE, matchers, true)
        // Code 4 is added only when the decoded query begins with file:true.
        if (searchQuery.startsWith("file:true")) {
            contentTypes.add(4)
        }
        val contentTypeMatcher =
            basicMatcher.byMediaTypes(contentTypes)
        matchers.add(contentTypeMatcher)
        //dv sync
        val projectionFields: Set<Field> = Collections.emptySet()
        val sortersTmp: Set<Sorter>
        // A null sortInfo means no sorters. A non-empty query type in it throws
        // UnsupportedOperationException before any sorter is built.
        if (sortInfo != null) {
            val queryType = sortInfo.query
            if (!android.text.TextUtils.isEmpty(queryType)) {
                throw UnsupportedOperationException(
                    "Unsupported query type: \"$queryType\""
                )
            }
            // Fields and types are paired by index after splitting on commas. A field that reaches
            // the generic branch needs a type at the same index, or the lookup throws
            // ArrayIndexOutOfBoundsException.
            val sortFieldList =
                sortInfo.sortField.split(",")
                    .toTypedArray()
            val sortTypeList = sortInfo.sortType.split(",")
                .toTypedArray()
            val sorters = LinkedHashSet<Sorter>(sortFieldList.size)
            for (i in sortFieldList.indices) {
                val rawSorterName = sortFieldList[i]
                // startsWith lets a sort field with extra text after the field name still take
                // this branch; sortType is ignored for both date fields.
                if (rawSorterName.startsWith(Field.TIMELINE_DATE.name)) {
                    sorters.add(
                        Sorter(
                            Field.FILE,
                            true,
                            true,
                            0
                        )
                    )
                    sorters.add(
                        Sorter(
                            Field.TIMELINE_DATE,
                            false,
                            true
                        )
                    )
                    sorters.add(
                        Sorter(
                            Field.VERSION_CREATED,
                            false,
                            true
                        )
                    )
                } else if (rawSorterName.startsWith(Field.VERSION_CREATED.name)) {
                    sorters.add(
                        Sorter(
                            Field.FILE,
                            true,
                            true,
                            0
                        )
                    )
                    sorters.add(
                        Sorter(
                            Field.TIMELINE_DATE,
                            false,
                            true,
                            1
                        )
                    )
                    sorters.add(
                        Sorter(
                            Field.VERSION_CREATED,
                            false,
                            true,
                            0
                        )
                    )
                } else {
                    sorters.add(
                        Sorter(
                            Field.FILE,
                            true,
                            true,
                            0
                        )
                    )

                    // The second argument is true only when the sort type at the same index,
                    // lowercased, equals "asc".
                    sorters.add(
                        Sorter(
                            Field(rawSorterName),
                            "asc" == sortTypeList[i].toLowerCaseSafe(),
                            true
                        )
                    )
                }
            }
            sortersTmp = sorters
        } else {
            sortersTmp = setOf()
        }
        val contentMatcher =
            basicMatcher.combineMatchers(matchers)
        // The page index is one-based: page 3 with size 20 gives Limit(20, 40). Page 0 gives an
        // offset of -limit. If either value is null, Limit.NONE is used.
        val calculatedLimit = if (offset != null && limit != null) {
            Limit(limit, (offset - 1) * limit)
        } else {
            Limit.NONE
        }
        return clientSyncUtil.toSearchResult(
            clientSyncManager.queryFolderItems(
                // The media types are already in contentMatcher; projectionFields stays empty.
                emptySet(),
                sortersTmp,
                contentMatcher as StringMatcher,
                Matcher.defaultMatcher,
                calculatedLimit
            ) as ClientSyncFolderItemSource
        )
    }

    /**
     * The folder that the query's "parentPath:" filter names, in the query's repository: its name
     * and parent path. Without that filter it is the root folder. Its contents come from search().
     */
    fun queryFolderNode(
        itemRepositoryQuery: ItemRepositoryQuery?,
        folderDetailQueryParameters: FolderDetailQueryParameters
    ): FolderNode {
        // Decodes the query independently of search and reads only the first parentPath:
        // occurrence.
        val searchQuery = URLDecoder.decode(folderDetailQueryParameters.searchQueryItem.query)
        val prefix = "parentPath:"
        val start = searchQuery.indexOf(prefix)
        var path = "/"
        if (-1 != start) {
            // A quoted value runs to its closing quote, an unquoted one to the next space.
            var value = searchQuery.substring(start + prefix.length).trim()
            value = if (value.startsWith("\"")) {
                // An opening quote with no closing one keeps the rest of the query.
                value.substring(1).substringBefore('"')
            } else {
                value.substringBefore(' ')
            }
            value = value.replace("\\", "")
            // An empty value, as from parentPath:"", leaves the root path.
            if (value.isNotEmpty()) {
                path = value
            }
        }
        // A trailing slash is dropped except on the root, so "/a/b/" becomes "/a/b".
        if ("/" != path && path.endsWith("/")) {
            path = path.substring(0, path.length - 1)
        }
        val folderNode = FolderNode()
        val parent = Path.retrieveParentFromPath(path)
        // A null or empty parent from Path is stored as "/".
        folderNode.setParentPath(Path(if (parent.isNullOrEmpty()) "/" else parent))
        folderNode.setName(if ("/" == path) "" else Path.retrieveFileNameFromPath(path))
        folderNode.setRepository(itemRepositoryQuery?.repositoryName)
        mLog.d(TAG, "queryFolderNode: %s", path)
        return folderNode
    }

    private companion object {
        private const val TAG = "SearchQueryResultHelper"
    }
}
