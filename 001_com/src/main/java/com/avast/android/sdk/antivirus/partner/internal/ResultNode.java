/*
 * Holds the scan outcome for one item as a tree: its own result entries, extra groups of entries,
 * and named child nodes that are ResultNodes too. Callers add entries through addResult,
 * addOkResult and setClassification, then call finish once to deduplicate, filter by severity and
 * category, sort and add default OK entries across the whole tree. Only after finish sets
 * finalized can collectResults flatten the tree into one sorted list; hasDetections and
 * filterResults likewise walk every group and child recursively.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

/**
 * Node holding the results of a scanned item, its extra result groups and its child nodes.
 */
public class ResultNode {
    /** Classification of the item */
    public ScanResult2 classification;
    /** List of results added to this node */
    public final LinkedList results;
    /** Extra result groups */
    public final LinkedList<ErrorChain> extraGroups;
    /** Child nodes: {name -> node} */
    public final HashMap<String, ResultNode> childNodes;
    /** Are the results finalized (sorted, filtered, etc.). */
    public boolean finalized;
    /** Strict detections only */
    public boolean strict;
    public DetectionFlag fallback;

    /** Removes detections with known prefixes from this node, its groups and its children */
    public final void filterResults() {
        // Only entries above OK severity whose text starts with a known prefix are removed;
        // entries at or below OK, and entries without text, stay.
        ResultUtils.removeWhitelisted(results, DefinitionProperties.knownPrefixes);
        for (ErrorChain chain : extraGroups) {
            ResultUtils.removeWhitelisted(chain.list, DefinitionProperties.knownPrefixes);
        }
        for (Map.Entry<String, ResultNode> next : childNodes.entrySet()) {
            next.getValue().filterResults();
        }
    }

    public ResultNode() {
        classification = null;
        results = new LinkedList();
        extraGroups = new LinkedList();
        childNodes = new HashMap<>();
        finalized = false;
        strict = false;
        fallback = null;
        // unused allocation
        new HashMap<>();
    }

    public final void addResult(ScanResultCode resultCode) {
        results.add(new AppEntry(resultCode));
    }

    /**
     * Each call appends a new entry rather than replacing one, so two calls add two entries;
     * finish relies on this to put the classification entry back after filtering.
     */
    public final void setClassification(ScanResult2 classification) {
        this.classification = classification;
        AppEntry entry;
        // the two highest classifications carry the threat name, the two lowest give an OK result
        switch (classification.classification.ordinal()) {
            case 3:
                entry = new AppEntry(ScanResultCode.RESULT_INFECTED, classification.threatName);
                break;
            case 2:
                entry = new AppEntry(ScanResultCode.RESULT_SUSPICIOUS, classification.threatName);
                break;
            case 1:
            case 0:
                entry = new AppEntry(ScanResultCode.RESULT_OK);
                break;
            default:
                // Any other ordinal is mapped by the classification's numeric value through
                // ScanResultCode.byCode, with RESULT_UNKNOWN_ERROR when no code matches.
                ScanResultCode code = (ScanResultCode) ScanResultCode.byCode.get(classification.classification.value);
                entry = new AppEntry(code == null ? ScanResultCode.RESULT_UNKNOWN_ERROR : code);
                break;
        }
        results.add(entry);
    }

    public final void addOkResult() {
        results.add(new AppEntry(ScanResultCode.RESULT_OK));
    }

    /** Update/cleanup results */
    public final void finish(boolean allowBlankCat, boolean allowKnownCat, boolean showPup) {
        // 1) remove duplicates
        if (results.size() > 1) {
            // removeDuplicates keeps one entry per result code at or below OK severity and one
            // entry per case-insensitive text, so of two entries named "Foo" and "FOO" only the
            // first survives.
            ResultUtils.removeDuplicates(results);
        }
        // 2) remove weaker results
        ResultUtils.filterBySeverity(results, !EngineHolder.getInstance().reportSuspicious ? ScanResultCode.RESULT_SUSPICIOUS : ScanResultCode.RESULT_OK);
        // 3) remove filtered categories
        HashSet<String> allowCats = new HashSet<>();
        // blankValues and knownPrefixes each go into exactly one of the two sets: the allowed set
        // when the matching flag is true, the filtered set otherwise.
        HashSet<String> filterCats = new HashSet<>();
        if (allowBlankCat) {
            allowCats.addAll(DefinitionProperties.blankValues);
        } else {
            filterCats.addAll(DefinitionProperties.blankValues);
        }
        if (allowKnownCat) {
            allowCats.addAll(DefinitionProperties.knownPrefixes);
        } else {
            filterCats.addAll(DefinitionProperties.knownPrefixes);
        }
        // filterPup drops "[PUP]" entries unless showPup is set. It keeps entries starting with an
        // allowed value and drops those starting with a filtered value. Every other named entry is
        // dropped unless allowKnownCat is true, and entries without text are always kept.
        ResultUtils.filterPup(results, allowCats, filterCats, allowKnownCat, showPup);

        if (allowKnownCat && strict) {
            // remove whitelisted prefixes if strict detection is enabled
            ResultUtils.removeWhitelisted(results, DefinitionProperties.knownPrefixes);
        }
        // 4) assign categories
        if (allowBlankCat) {
            AppCategoryMapper.assignCategories(results, DefinitionProperties.blankValues);
        }
        // 5) sort
        if (results.size() > 1) {
            // resultOrder puts higher severity first; at equal severity, blank-category, "[PUP]"
            // and "[Susp]" entries come after the others, in that priority.
            Collections.sort(results, ResultUtils.resultOrder);
        }
        // default ok result if it's clean after filtering
        if (results.isEmpty() && (classification == null || (classification.classification != Classification2.CLASSIFICATION_INFECTED
                && classification.classification != Classification2.CLASSIFICATION_SUSPICIOUS))) {
            // An infected or suspicious classification gets no OK default here, because its own
            // entry is re-added at the end of finish.
            Log2.logTrace("Returning default OK for empty result list");
            results.add(new AppEntry(ScanResultCode.RESULT_OK));
        }

        for (ErrorChain extraGroup : extraGroups) {
            AbstractList list = extraGroup.list;
            // A group that is empty or holds a single OK entry is left as it is and skips the
            // pipeline below.
            if (list.isEmpty() || list.size() == 1 && ((AppEntry) list.get(0)).result == ScanResultCode.RESULT_OK) {
                continue;
            }
            // 1) remove duplicates
            if (list.size() > 1) {
                // Groups run the same five steps as the node's own results, with the same flags.
                ResultUtils.removeDuplicates(list);
            }
            // 2) remove weaker results
            ResultUtils.filterBySeverity(list, !EngineHolder.getInstance().reportSuspicious ? ScanResultCode.RESULT_SUSPICIOUS : ScanResultCode.RESULT_OK);
            // 3) remove filtered categories
            HashSet<String> al = new HashSet<>();
            HashSet<String> fl = new HashSet<>();
            if (allowBlankCat) {
                al.addAll(DefinitionProperties.blankValues);
            } else {
                fl.addAll(DefinitionProperties.blankValues);
            }
            if (allowKnownCat) {
                al.addAll(DefinitionProperties.knownPrefixes);
            } else {
                fl.addAll(DefinitionProperties.knownPrefixes);
            }
            ResultUtils.filterPup(list, al, fl, allowKnownCat, showPup);

            if (allowKnownCat && strict) {
                // remove known if strict detection is enabled
                ResultUtils.removeWhitelisted(list, DefinitionProperties.knownPrefixes);
            }
            // 4) assign categories
            if (allowBlankCat) {
                AppCategoryMapper.assignCategories(list, DefinitionProperties.blankValues);
            }
            // 5) sort
            if (list.size() > 1) {
                Collections.sort(list, ResultUtils.resultOrder);
            }
            // default ok result if it's clean after filtering
            if (list.isEmpty()) {
                // Unlike the node's own results, a group emptied by filtering always gets an OK
                // entry, whatever the classification.
                list.add(new AppEntry(ScanResultCode.RESULT_OK));
            }
        }

        // finalize children
        for (Map.Entry<String, ResultNode> next : childNodes.entrySet()) {
            // Children are finished with the same flags, so finalized gets set across the whole
            // subtree, which collectResults requires.
            next.getValue().finish(allowBlankCat, allowKnownCat, showPup);
        }

        // add the classification result again, filtering may have removed it
        if (classification != null && (classification.classification == Classification2.CLASSIFICATION_INFECTED
                || classification.classification == Classification2.CLASSIFICATION_SUSPICIOUS)) {
            // setClassification appends a fresh entry, so an infected or suspicious item keeps its
            // threat entry even if filtering removed it; collectResults later drops text
            // duplicates.
            setClassification(classification);
        }
        finalized = true;
    }

    /** Gather the results in a printable format */
    public final ArrayList<AppEntry> collectResults() {
        // The recursive calls on children throw in the same way, so every node in the tree must
        // have been finished.
        if (!finalized) {
            throw new IllegalStateException("Wasn't finalized yet!");
        }
        // The node's results come first, then each group's entries, then each child's already
        // flattened list; the merged list is deduplicated and sorted again as a whole.
        ArrayList<AppEntry> entries = new ArrayList<>(results);
        for (ErrorChain chain : extraGroups) {
            entries.addAll(chain.list);
        }
        for (Map.Entry<String, ResultNode> subNode : childNodes.entrySet()) {
            entries.addAll(subNode.getValue().collectResults());
        }
        if (entries.size() > 1) {
            ResultUtils.removeDuplicates(entries);
        }

        if (entries.size() > 1) {
            Collections.sort(entries, ResultUtils.resultOrder);
        }
        if (entries.isEmpty()) {
            // An empty merge still yields a single OK entry, so callers never get an empty list.
            entries.add(new AppEntry(ScanResultCode.RESULT_OK));
        }
        return entries;
    }

    /** Did we find any threats? */
    public final boolean hasDetections() {
        boolean result = false;
        // The classification alone counts as a detection when it is infected or suspicious.
        if (classification != null && (classification.classification == Classification2.CLASSIFICATION_INFECTED
                || classification.classification == Classification2.CLASSIFICATION_SUSPICIOUS)) {
            result = true;
        }
        // Beyond the classification, only entries above OK severity count, and only if their text
        // starts with a known prefix or with "eicar". The eicar check runs only when knownPrefixes
        // has at least one value.
        result |= ResultUtils.containsWhitelisted(results, DefinitionProperties.knownPrefixes);
        // consider error groups too
        for (ErrorChain group : extraGroups) {
            AbstractList list = group.list;
            boolean groupResult = false;
            // Groups that are empty or hold a single OK entry are not inspected.
            if (!list.isEmpty() && !(list.size() == 1 && ((AppEntry) list.get(0)).result == ScanResultCode.RESULT_OK)) {
                // ok, we have results here, do they have detections?
                groupResult = ResultUtils.containsWhitelisted(list, DefinitionProperties.knownPrefixes);
            }
            result |= groupResult;
        }
        for (Map.Entry<String, ResultNode> next : childNodes.entrySet()) {
            // A detection in any child makes this node report one too.
            result |= next.getValue().hasDetections();
        }
        return result;
    }
}
