/*
 * Holds the collaborators that FilesQueryController reads for each remote search and item build,
 * plus the character test it uses to group document titles.
 */
package com.bridato.syncdrive.android.model.workers

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

open class FileQueryWrapper @Inject constructor(
    val remoteDescriptionFactory: RemoteDescriptionFactory,
    val mLog: Log,
    val localFileDao: LocalFileDao,
    @param:Named("sync") val searchManagerProvider: Provider<SearchManager>,
    val featureManagerProvider: Provider<FeatureManager>,
) {

    companion object {
        /**
         * True only when the character's Unicode block is katakana, hiragana, halfwidth and
         * fullwidth forms, CJK unified ideographs, or CJK symbols and punctuation; so 'A' gives
         * false, and characters in any other block, including other CJK blocks, also give false.
         */
        @JvmStatic
        fun isCjkOrKana(cs: Char): Boolean = (Character.UnicodeBlock.of(cs) === Character.UnicodeBlock.KATAKANA
                || Character.UnicodeBlock.of(cs) === Character.UnicodeBlock.HIRAGANA
                || Character.UnicodeBlock.of(cs) === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || Character.UnicodeBlock.of(cs) === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || Character.UnicodeBlock.of(cs) === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
    }
}
