/*
 * Narrows scan detections into a final result list. getItemsByType returns the named categories
 * for a module type, served from CacheRegistry's registry when present, or else fetched from
 * AvLibrary definitions and then cached. The two filters match detection names against those
 * categories by case-insensitive prefix. filterResults keeps only add-on matches for the app's own
 * package, and for any other package reduces the list to the highest-severity detections with
 * duplicates removed. Each filter adds an UNKNOWN result when nothing remains, so callers get a
 * non-empty list.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public abstract class ResultFilter {
    public static AbstractList getItemsByType(Integer num, NamedCategory.ModuleType moduleType) {
        HashMap cache = CacheRegistry.cache;
        HashMap registry;
        LinkedList linkedList;
        // Copying under the class lock keeps the read consistent with concurrent puts. Returning a
        // second copy lets callers change the list without touching the cache.
        synchronized (CacheRegistry.class) {
            registry = CacheRegistry.registry;
            List linkedList2 = (List) registry.get(moduleType);
            if (linkedList2 != null) {
                linkedList = new LinkedList(linkedList2);
            } else {
                linkedList = null;
            }
        }
        if (!(linkedList == null || linkedList.isEmpty())) {
            return new LinkedList(linkedList);
        }
        Object obj = null;
        // With no usable context (null or negative), one is acquired and flagged through obj, so
        // the finally block releases it even if getDefinitions throws. A context supplied by the
        // caller is left for the caller to release.
        if (num == null || num.intValue() < 0) {
            obj = 1;
            num = AvLibrary.getInstance().acquireContext();
        }
        // If acquisition also yields a negative value, the result is an empty list, and nothing is
        // cached.
        if (num.intValue() < 0) {
            return new LinkedList();
        }
        ArrayList definitions;
        try {
            definitions = AvLibrary.getInstance().getDefinitions(moduleType.name());
        } finally {
            if (obj != null) {
                AvLibrary.getInstance().releaseContext(num);
            }
        }
        // Only non-empty results are cached, so an empty lookup is retried on the next call.
        if (!definitions.isEmpty()) {
            LinkedList linkedList3 = new LinkedList(definitions);
            synchronized (CacheRegistry.class) {
                registry.put(moduleType, new LinkedList(linkedList3));
            }
        }
        return definitions;
    }

    public static LinkedList filterByMalwareType(Integer num, ArrayList arrayList) {
        List itemsByType = ResultFilter.getItemsByType(num, NamedCategory.ModuleType.MALWARE);
        LinkedList linkedList = new LinkedList();
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Detection2 detection2 = (Detection2) it.next();
                Iterator it2 = itemsByType.iterator();
                while (it2.hasNext()) {
                    NamedCategory namedCategory = (NamedCategory) it2.next();
                    // A detection is kept when its name starts with any malware category name,
                    // ignoring case; the break adds it at most once. A null name never matches.
                    if (!(detection2.name == null || !detection2.name.toLowerCase().startsWith(namedCategory.name.toLowerCase()))) {
                        linkedList.add(detection2);
                        break;
                    }
                }
            }
        }
        if (linkedList.isEmpty()) {
            linkedList.add(ResultFactory.create(ThreatCategory.UNKNOWN));
        }
        return linkedList;
    }

    public static List filterResults(Context context, Integer num, AbstractList abstractList, PackageInfo packageInfo) {
        ThreatCategory threatCategory = ThreatCategory.UNKNOWN;
        // Taken for other packages, or when the context or the package info is missing.
        if (packageInfo == null || context == null || !context.getApplicationContext().getPackageName().equals(packageInfo.packageName)) {
            Iterator it;
            Detection2 detection2;
            // When AppInfo's enabled flag is off, detections classified as PUP are dropped first.
            if (!AppInfo.getInstance().enabled) {
                ListIterator listIterator = abstractList.listIterator();
                while (listIterator.hasNext()) {
                    detection2 = (Detection2) listIterator.next();
                    if (detection2 != null && detection2.classification == ScanClassification.CLASSIFICATION_PUP) {
                        listIterator.remove();
                    }
                }
            }
            // With zero or one entry, the list is returned as is, after adding the placeholder if
            // it is empty.
            if (abstractList.size() < 2) {
                if (abstractList.size() == 0) {
                    abstractList.add(ResultFactory.create(threatCategory));
                }
                return abstractList;
            }
            // Starts from an UNKNOWN placeholder that is not in the list and keeps the first
            // detection of strictly higher severity. The same pass removes null entries.
            detection2 = ResultFactory.create(threatCategory);
            it = abstractList.listIterator();
            while (it.hasNext()) {
                Detection2 detection22 = (Detection2) it.next();
                if (detection22 != null) {
                    if (detection22.classification.severity > detection2.classification.severity) {
                        detection2 = detection22;
                    }
                } else {
                    it.remove();
                }
            }
            it = abstractList.listIterator();
            while (it.hasNext()) {
                // Drops everything below the top severity. Severities [2,5,5,3] become [5,5].
                if (((Detection2) it.next()).classification.severity < detection2.classification.severity) {
                    it.remove();
                }
            }
            // When the top detection has a name, duplicates are removed by lowercase name ("Foo"
            // and "foo" keep one) and unnamed entries are dropped. Otherwise duplicates are
            // removed by classification.
            if (detection2.name != null) {
                Set hashSet = new HashSet();
                it = abstractList.listIterator();
                while (it.hasNext()) {
                    Detection2 detection23 = (Detection2) it.next();
                    if (detection23.name != null) {
                        if (!hashSet.contains(detection23.name.toLowerCase())) {
                            hashSet.add(detection23.name.toLowerCase());
                        } else {
                            it.remove();
                        }
                    } else {
                        it.remove();
                    }
                }
            } else {
                Set hashSet2 = new HashSet();
                it = abstractList.listIterator();
                while (it.hasNext()) {
                    detection2 = (Detection2) it.next();
                    if (hashSet2.contains(detection2.classification)) {
                        it.remove();
                    } else {
                        hashSet2.add(detection2.classification);
                    }
                }
            }
            // If removals left the list empty, the placeholder is added back.
            if (abstractList.size() < 1) {
                abstractList.add(ResultFactory.create(threatCategory));
            }
            return abstractList;
        }
        // For each add-on category, every detection whose non-null name lacks that prefix is
        // removed, along with null entries. A detection therefore survives only if it matches
        // every category or has a null name. With no categories, the list is left unchanged.
        Iterator it2 = ResultFilter.getItemsByType(num, NamedCategory.ModuleType.ADDONS).iterator();
        while (it2.hasNext()) {
            NamedCategory namedCategory = (NamedCategory) it2.next();
            Iterator it3 = abstractList.iterator();
            while (it3.hasNext()) {
                Detection2 detection24 = (Detection2) it3.next();
                if (detection24 != null && (detection24.name == null || detection24.name.toLowerCase().startsWith(namedCategory.name.toLowerCase()))) {
                    continue;
                }
                it3.remove();
            }
        }
        if (abstractList.isEmpty()) {
            abstractList.add(ResultFactory.create(threatCategory));
        }
        return abstractList;
    }
}
