/*
 * Decides whether a file path is excluded, one content type at a time, using path rules built from
 * configuration strings and then a local storage-space check. loadExcludePaths reads the include
 * and exclude rule strings for each type. addRules turns each string into a Rule subclass, and
 * expands "//" definitions once per storage root. The per-type lists live in contentTypeRules and
 * are built on the first check, guarded by rulesLoaded. The check methods apply include rules,
 * then exclude rules, then the space check, and stop at the first stage that excludes the path.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.net.Uri;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl;
import com.minonia.android.extensions.StringExtKt;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance holds the loaded rules. loadExcludePaths and the check methods are synchronized on
 * it, so a check never reads a list while loadExcludePaths is rebuilding it.
 */
@Singleton
public class ExcludePathsHelper {

    private static final String LOG_TAG = "ExcludePathsHelper";

    /**
     * Keys for contentTypeRules; loadExcludePaths builds one include list and one exclude list for
     * each of the four values.
     */
    public enum ContentType {
        PICTURES,
        VIDEOS,
        MUSIC,
        DOCUMENTS
    }

    /**
     * Base of every path rule. Include subclasses invert matches, so a true result always speaks
     * against the path. An exclude rule that matches excludes it, and an include rule that matches
     * means the path falls outside that rule.
     */
    public static abstract class Rule {

        public final String pattern;
        public final boolean include;
        public final boolean anchored;
        // Restricted is for exact root level only
        public final boolean restricted;
        public final boolean extension;
        /**
         * Number of '/' characters in the raw pattern, set only for restricted rules and 0
         * otherwise; RestrictedRootRule compares it with the slash count of the path being tested.
         */
        public final int slashCount;

        public Rule(String pattern, boolean include, boolean anchored, boolean restricted,
                boolean extension) {
            // The stored pattern is normalized, while slashCount below counts slashes in the raw
            // argument.
            this.pattern = StringExtKt.normalize(pattern);
            this.include = include;
            this.anchored = anchored;
            this.restricted = restricted;
            this.extension = extension;
            this.slashCount = restricted ?
                    (pattern.length() - pattern.replace("/", "").length()) : 0;
        }

        public abstract boolean matches(String path);

        /**
         * Identity is checked first, then include, anchored, restricted, extension and pattern are
         * compared; the concrete class and slashCount are not. addRules relies on this through
         * rules.contains to skip duplicate root rules.
         */
        @Override
        public final boolean equals(Object other) {
            if (!super.equals(other)) {
                if (other instanceof Rule) {
                    final Rule rule = (Rule) other;
                    return (rule.include == this.include) && (rule.anchored == this.anchored) &&
                            (rule.restricted == this.restricted) &&
                            (rule.extension == this.extension) &&
                            rule.pattern.equals(this.pattern);
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public final String toString() {
            return this.getClass().getSimpleName() + "[mask=" + this.pattern + "]";
        }
    }

    public static abstract class ContainsRule extends Rule {

        public ContainsRule(String pattern, boolean include,
                boolean anchored, boolean restricted, boolean extension) {
            super(pattern, include, anchored, restricted, extension);
        }

        @Override
        public boolean matches(String path) {
            // Plain substring test against the stored pattern. A null or empty path always
            // matches.
            return TextUtils.isEmpty(path) || path.contains(pattern);
        }
    }

    public static class ExcludeContainsRule extends ContainsRule {

        public ExcludeContainsRule(String pattern, boolean include, boolean anchored,
                boolean restricted, boolean extension) {
            super(pattern, include, anchored, restricted, extension);
        }
    }

    public static class IncludeContainsRule extends ContainsRule {
        public IncludeContainsRule(String pattern, boolean include, boolean anchored,
                boolean restricted, boolean extension) {
            super(pattern, include, anchored, restricted, extension);
        }

        @Override
        public final boolean matches(String path) {
            // Returns false when the path contains the pattern, which the include stage in
            // isExcluded reads as the path being let through. An empty path also returns false.
            return !super.matches(path);
        }
    }

    /**
     * Built from "*.ext" definitions. addRules passes the definition without its first character,
     * so "*.jpg" becomes the suffix ".jpg", and a path such as "/x/photo.jpg" matches.
     */
    public static abstract class ExtensionRule extends Rule {

        public ExtensionRule(String pattern, boolean include) {
            super(pattern, include, false, false, true);
        }

        @Override
        public boolean matches(String path) {
            return TextUtils.isEmpty(path) || path.endsWith(pattern);
        }
    }

    public static class ExcludeExtensionRule extends ExtensionRule {

        public ExcludeExtensionRule(String pattern, boolean include) {
            super(pattern, include);
        }
    }

    public static class IncludeExtensionRule extends ExtensionRule {

        public IncludeExtensionRule(String pattern, boolean include) {
            super(pattern, include);
        }

        @Override
        public final boolean matches(String path) {
            return !super.matches(path);
        }
    }

    /**
     * Prefix test, so every path that begins with the pattern matches, at any depth below it.
     * addRules builds these from "//" definitions without a trailing "/.", each prefixed with a
     * storage root.
     */
    public static abstract class RootRule extends Rule {

        public RootRule(String pattern, boolean include) {
            super(pattern, include, true, false, false);
        }

        @Override
        public boolean matches(String path) {
            return TextUtils.isEmpty(path) || path.startsWith(pattern);
        }
    }

    public static class ExcludeRootRule extends RootRule {

        public ExcludeRootRule(String pattern, boolean include) {
            super(pattern, include);
        }
    }

    public static class IncludeRootRule extends RootRule {

        public IncludeRootRule(String pattern, boolean include) {
            super(pattern, include);
        }

        @Override
        public final boolean matches(String path) {
            return !super.matches(path);
        }
    }

    public static abstract class RestrictedRootRule extends Rule {

        public RestrictedRootRule(String pattern, boolean include) {
            super(pattern, include, true, true, false);
        }

        @Override
        public boolean matches(String path) {
            // Matches only entries directly inside the pattern folder: the path must start with
            // the pattern and have the same number of slashes. Example: pattern "/sdcard/DCIM/"
            // has 3 slashes, so "/sdcard/DCIM/a.jpg" (3) matches and "/sdcard/DCIM/x/a.jpg" (4)
            // does not. An empty path matches.
            boolean result = TextUtils.isEmpty(path);
            if (!result) {
                if (path.startsWith(this.pattern)) {
                    int slashCount = path.length() - path.replace("/", "").length();
                    result = (this.slashCount == slashCount);
                }
            }
            return result;
        }
    }

    public static class ExcludeRestrictedRootRule extends RestrictedRootRule {

        public ExcludeRestrictedRootRule(String pattern, boolean include) {
            super(pattern, include);
        }
    }

    public static class IncludeRestrictedRootRule extends RestrictedRootRule {

        public IncludeRestrictedRootRule(String pattern, boolean include) {
            super(pattern, include);
        }

        @Override
        public final boolean matches(String path) {
            return !super.matches(path);
        }
    }

    public static abstract class InternalStorageRootRule extends Rule {

        public InternalStorageRootRule(String pattern, boolean include, boolean anchored,
                boolean restricted, boolean extension) {
            super(pattern, include, anchored, restricted, extension);
        }
    }

    public static class IncludeInternalStorageRootRule extends InternalStorageRootRule {

        public IncludeInternalStorageRootRule(String pattern, boolean include, boolean anchored,
                boolean restricted, boolean extension) {
            super(pattern, include, anchored, restricted, extension);
        }

        /**
         * Lets a path through only when the pattern is "//." and the path contains exactly one
         * '/'. For any other pattern, matches returns true for every path, so this rule admits
         * nothing. Example: "/a.jpg" has one slash, so matches returns false and the include stage
         * keeps it.
         */
        @Override
        public final boolean matches(String path) {
            boolean isRootDir = false;
            if (("//.").equals(pattern)) {
                int slashCount = 0;
                char[] chars = path.toCharArray();
                for (char ch : chars) {
                    if (ch == '/') {
                        slashCount++;
                    }
                }
                if (slashCount == 1) {
                    isRootDir = true; // That's a root directory
                }
            }
            return !isRootDir;
        }
    }

    public final Log log;
    public final ApiConfigManager apiConfigManager;
    public final FileDownloadController fileDownloadController;
    public final BackupPathHelper backupPathHelper;
    /**
     * Set once loadExcludePaths has filled all four rule sets; while it is false, every check
     * method loads the rules before matching.
     */
    public boolean rulesLoaded;
    public final DataStorage dataStorage;

    /**
     * The rule lists for one content type. The has* flags record whether each list is non-empty
     * and are refreshed by addRulesForContentType after the lists are rebuilt.
     */
    public static class RuleListRefs {
        public final ArrayList<Rule> includeRules = new ArrayList<>();
        public final ArrayList<Rule> excludeRules = new ArrayList<>();
        public boolean hasIncludeRules;
        public boolean hasExcludeRules;
    }

    /**
     * The constructor puts an empty RuleListRefs under every ContentType, so get never returns
     * null for a ContentType value.
     */
    public final HashMap<ContentType, RuleListRefs> contentTypeRules;

    @Inject
    public ExcludePathsHelper(final Log log, final ApiConfigManager apiConfigManager,
            final FileDownloadController fileDownloadController, final BackupPathHelper backupPathHelper,
            final DataStorage dataStorage) {
        this.log = log;
        this.apiConfigManager = apiConfigManager;
        this.fileDownloadController = fileDownloadController;
        this.backupPathHelper = backupPathHelper;
        this.dataStorage = dataStorage;
        contentTypeRules = new HashMap<>();
        for (ContentType type : ContentType.values()) {
            contentTypeRules.put(type, new RuleListRefs());
        }
    }

    /**
     * Rebuilds every content type's rules from the current configuration, with the same storage
     * roots for each. Calling it again replaces the lists instead of appending to them.
     */
    public final synchronized void loadExcludePaths() {
        final String[] storageRoots = dataStorage.getStorageRoots();
        addRulesForContentType(ContentType.PICTURES, storageRoots,
                backupPathHelper.getPicturePaths(),
                apiConfigManager.sncConfigProvider.getUpload().getSearchPaths().getExcludePaths()
                        .getPictures());
        addRulesForContentType(ContentType.VIDEOS, storageRoots, backupPathHelper.getVideoPaths(),
                apiConfigManager.sncConfigProvider.getUpload().getSearchPaths().getExcludePaths()
                        .getVideos());
        addRulesForContentType(ContentType.MUSIC, storageRoots, backupPathHelper.getMusicPaths(),
                apiConfigManager.sncConfigProvider.getUpload().getSearchPaths().getExcludePaths()
                        .getMusic());
        // Documents take their include rules from the configured document include paths; the other
        // three types take theirs from backupPathHelper.
        addRulesForContentType(ContentType.DOCUMENTS, storageRoots,
                apiConfigManager.sncConfigProvider.getUpload().getSearchPaths().getIncludePaths()
                        .getDocumentPaths(),
                apiConfigManager.sncConfigProvider.getUpload().getSearchPaths().getExcludePaths()
                        .getDocuments());
        // Set only after all four types are built.
        rulesLoaded = true;
    }

    /**
     * addRules clears each list before filling it, so a second call for the same type replaces
     * that type's rules.
     */
    public final void addRulesForContentType(ContentType contentType,
            final String[] storageRoots, String[] includeRuleDefs, String[] excludeRuleDefs) {
        log.d(LOG_TAG,
                "addRulesForContentType: contentType=%s, includeRuleDefs=%s, excludeRuleDefs=%s",
                contentType, includeRuleDefs, excludeRuleDefs);
        RuleListRefs contentRelatedRules = contentTypeRules.get(contentType);
        addRules(contentRelatedRules.includeRules, true, storageRoots, includeRuleDefs);
        addRules(contentRelatedRules.excludeRules, false, storageRoots, excludeRuleDefs);
        // With no include rules the include stage is skipped and every path passes it.
        contentRelatedRules.hasIncludeRules = contentRelatedRules.includeRules.isEmpty() == false;
        contentRelatedRules.hasExcludeRules = contentRelatedRules.excludeRules.isEmpty() == false;
    }

    /**
     * Three definition forms are handled. "//path" or "//path/." gives one root rule per storage
     * root, "*.ext" gives an extension rule, and anything else gives a contains rule. A null
     * array, an empty array or an empty string adds nothing.
     */
    @SuppressWarnings("PMD.CyclomaticComplexity")
    public final void addRules(final ArrayList<Rule> rules,
            final boolean include, final String[] storageRoots, final String[] ruleDefs) {
        rules.clear();
        if ((ruleDefs != null) && (ruleDefs.length > 0)) {
            for (String ruleDef : ruleDefs) {
                if (TextUtils.isEmpty(ruleDef)) {
                    continue;
                }
                if (ruleDef.startsWith("//")) {
                    final boolean anchored;
                    boolean failed = false;

                    // Under scoped storage, "//." also adds a rule that lets through only files at
                    // the root level. It goes into the include list only.
                    if (include && MediaStoreUtils.INSTANCE.isExternalStorageScoped() &&
                            ("//.".equals(ruleDef))) {
                        rules.add(new IncludeInternalStorageRootRule(ruleDef,
                                true, true, false, false));
                    }

                    // Without storage roots a "//" definition yields no root rules, although the
                    // scoped-storage rule above may already have been added.
                    if ((storageRoots != null) && (storageRoots.length > 0)) {
                        // A trailing "/." limits the rule to one folder level. "//DCIM/." loses
                        // its leading "//" and its final "." and becomes "DCIM/". "//." becomes
                        // the empty string, so that rule covers the files directly in the root.
                        anchored = ruleDef.endsWith("/.");
                        try {
                            if (anchored) {
                                ruleDef = ruleDef.substring(2, ruleDef.length() - 1);
                            } else {
                                // Example: "//DCIM" becomes "DCIM", a prefix that covers
                                // everything whose path starts with the root followed by "DCIM".
                                ruleDef = ruleDef.substring(2);
                            }
                        } catch (Exception e) {
                            log.e(LOG_TAG, "Failed to parse path", e);
                            failed = true;
                        }
                        if (!failed) {
                            // Root and remainder are joined with no separator added: root
                            // "/sdcard/" plus "DCIM/" gives "/sdcard/DCIM/".
                            for (String root : storageRoots) {
                                Rule rule = null;
                                if (include) {
                                    if (anchored) {
                                        rule = new IncludeRestrictedRootRule(
                                                root + ruleDef,
                                                true);
                                    } else {
                                        rule = new IncludeRootRule(
                                                root + ruleDef,
                                                true);
                                    }
                                } else {
                                    if (anchored) {
                                        rule = new ExcludeRestrictedRootRule(
                                                root + ruleDef,
                                                false);
                                    } else {
                                        rule = new ExcludeRootRule(
                                                root + ruleDef,
                                                false);
                                    }
                                }
                                // The duplicate check uses Rule.equals, so a root listed twice, or
                                // two definitions that give the same pattern, add only one rule.
                                if (!rules.contains(rule)) {
                                    rules.add(rule);
                                }
                            }
                        } else {
                            log.d(LOG_TAG, " - could not add rule for: %s", ruleDef);
                        }
                    }
                } else {
                    Rule rule = null;
                    // "*.jpg" becomes an extension rule on ".jpg". Any other text, such as
                    // "Screenshots", becomes a rule that matches that text anywhere in the path.
                    if (ruleDef.startsWith("*.")) {
                        if (include) {
                            rule = new IncludeExtensionRule(ruleDef.substring(1), true);
                        } else {
                            rule = new ExcludeExtensionRule(ruleDef.substring(1), false);
                        }
                    } else {
                        if (include) {
                            rule = new IncludeContainsRule(ruleDef, true, false, false, false);
                        } else {
                            rule = new ExcludeContainsRule(ruleDef, false, false, false, false);
                        }
                    }
                    // Extension and contains rules are added without a duplicate check.
                    rules.add(rule);
                }
            }
        }
    }

    /**
     * Checks if the item should be excluded.
     * If the file is not found locally then it will
     * not be reported as excluded.
     *
     * @param item item to be checked
     * @param contentType content type
     * @return true if excluded, false otherwise
     */
    public final synchronized boolean isDescriptionItemExcluded(final DescriptionItem item,
            final ContentType contentType) {
        boolean isExcluded = false;
        if (!rulesLoaded) {
            loadExcludePaths();
        }
        final String itemPath = item.getFilePath();
        // The rules are tested first; the space check runs only for paths the rules keep.
        isExcluded = isExcluded(itemPath, contentType);
        if (!isExcluded) {
            // Under scoped storage the item's recorded size is used, and the file is not opened.
            if (MediaStoreUtils.INSTANCE.isExternalStorageScoped()) {
                isExcluded = checkLocalFileSize(item.size, true);
            } else {
                File file = new File(itemPath);
                if (file.exists()) {
                    isExcluded = checkLocalFileSize(file.length(), true);
                } else {
                    // Without scoped storage, a file that is missing on disk is reported as not
                    // excluded, and no space check runs.
                    isExcluded = false;
                }
            }
        }
        return isExcluded;
    }

    /**
     * Whether the content type's include and exclude rules leave the path out: with include rules,
     * a path that no include rule lets through is out; then any matching exclude rule puts it out.
     */
    public final synchronized boolean isExcluded(final String filePath, final ContentType contentType) {
        if (!rulesLoaded) {
            loadExcludePaths();
        }
        final RuleListRefs contentRelatedRules = contentTypeRules.get(contentType);
        // Rule patterns were normalized when built, so the path is normalized the same way before
        // matching.
        final String path = StringExtKt.normalize(filePath);
        boolean isExcluded = false;
        // Example: with include rules for the prefix "/sdcard/DCIM" and the suffix ".jpg",
        // "/sdcard/Music/a.mp3" fits neither, so each rule's matches is true and the path stays
        // excluded. "/sdcard/Music/a.jpg" fits the suffix and is kept.
        if (contentRelatedRules.hasIncludeRules) {
            isExcluded = true;
            for (Rule rule : contentRelatedRules.includeRules) {
                if (!rule.matches(path)) {
                    isExcluded = false;
                    break;
                }
            }
        }
        // Exclude rules are consulted only for paths the include stage kept, and the first match
        // decides.
        if (!isExcluded && contentRelatedRules.hasExcludeRules) {
            for (Rule rule : contentRelatedRules.excludeRules) {
                if (rule.matches(path)) {
                    isExcluded = true;
                    break;
                }
            }
        }
        return isExcluded;
    }

    /**
     * Returns true (excluded) when check is set and the storage-space call reports no room or
     * throws; with check false it always returns false. The injected controller must be a
     * FileDownloadControllerImpl, because the cast throws ClassCastException for any other
     * implementation.
     */
    public final boolean checkLocalFileSize(long size, boolean check) {
        boolean isExcluded = false;
        if (check) {
            FileDownloadControllerImpl controller = (FileDownloadControllerImpl) fileDownloadController;
            boolean hasSpace;
            try {
                hasSpace = controller.localFileManager.hasStorageSpace(size);
            } catch (Exception e) {
                controller.log.e("FileDownloadControllerImpl", "checkLocalFileSize exception", e);
                hasSpace = false;
            }
            isExcluded = !hasSpace;
        }
        return isExcluded;
    }

    /**
     * Checks if the item should be excluded.
     * If the file is not found locally then it will
     * not be reported as excluded.
     *
     * @param folderItem item to be checked
     * @param contentType content type
     * @param checkLocal true to check the local storage space for the item
     * @return true if excluded, false otherwise
     */
    public final synchronized boolean isFolderItemExcluded(final FolderItem folderItem,
            final ContentType contentType, boolean checkLocal) {
        boolean isExcluded = false;
        if (!rulesLoaded) {
            loadExcludePaths();
        }
        final Uri itemUri = folderItem.getUri();
        // An item without a URI cannot be matched, so it is reported as not excluded.
        if (itemUri == null) {
            return false;
        }
        final RuleListRefs contentRelatedRules = contentTypeRules.get(contentType);
        // The rules see the whole URI string, normalized, as the path.
        final String path = StringExtKt.normalize(itemUri.toString());

        // Same include-then-exclude logic as isExcluded, applied here to the URI string.
        if (contentRelatedRules.hasIncludeRules) {
            isExcluded = true;
            for (Rule rule : contentRelatedRules.includeRules) {
                if (!rule.matches(path)) {
                    isExcluded = false;
                    break;
                }
            }
        }
        if (!isExcluded && contentRelatedRules.hasExcludeRules) {
            for (Rule rule : contentRelatedRules.excludeRules) {
                if (rule.matches(path)) {
                    isExcluded = true;
                    break;
                }
            }
        }
        if (!isExcluded) {
            if (MediaStoreUtils.INSTANCE.isExternalStorageScoped()) {
                // checkLocal is passed through, so when it is false only the rules decide.
                isExcluded = checkLocalFileSize(folderItem.getSize(), checkLocal);
            } else {
                // Outside scoped storage the URI string is used directly as a file path; if no
                // file exists there, the item is not excluded.
                File file = new File(itemUri.toString());
                if (file.exists()) {
                    isExcluded = checkLocalFileSize(file.length(), checkLocal);
                } else {
                    isExcluded = false;
                }
            }
        }
        return isExcluded;
    }
}
