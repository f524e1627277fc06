/*
 * Splits a list into at most four sublists for parallel work, and holds two shared inconclusive
 * Detection results for a missing file or app. maxGroups and splitThreshold are computed once from
 * the processor count, and partition uses them to decide whether to split and how many parts to
 * produce.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.sdk.antivirus.partner.detection.Category
import com.avast.android.sdk.antivirus.partner.detection.Classification
import com.avast.android.sdk.antivirus.partner.detection.Detection
import com.avast.android.sdk.antivirus.partner.detection.InconclusiveError
import java.util.LinkedList

/**
 * ListPartitioner is tool for splitting a list into multiple parts to split over the threads.
 */
object ListPartitioner {

    /**
     * Half the processor count, capped at 4; with one processor it is 0 and with two or three it
     * is 1, and in those cases partition returns the list whole.
     */
    private val maxGroups by lazy {
        val desiredNumber = Runtime.getRuntime().availableProcessors() shr 1
        // limit to maximum 4 threads
        minOf(4, desiredNumber)
    }
    /**
     * Twice maxGroups, so with 8 processors lists of 8 or fewer elements stay in one part.
     */
    private val splitThreshold by lazy { maxGroups shl 1 }

    fun <T> partition(theList: List<T>): List<List<T>> {
        val size = theList.size
        if (size <= splitThreshold) {
            return listOf(theList)
        } else {
            // The queue splits the oldest part first, so with maxGroups 4 a 10-element list
            // becomes parts of 3, 2, 3 and 2.
            val queue = LinkedList<List<T>>()
            queue.add(theList)
            while (queue.size < maxGroups) {
                val remove = queue.remove()
                val first = ArrayList<T>()
                val second = ArrayList<T>()
                // elements at even indexes go to the first part, odd ones to the second
                remove.forEach {
                    val indexOf = remove.indexOf(it)
                    if (indexOf and 0x01 == 0) {
                        first.add(it)
                    } else {
                        second.add(it)
                    }
                }
                queue.add(first)
                queue.add(second)
            }

            return ArrayList(queue)
        }
    }

    /**
     * Built once on first use and then shared by every caller, as is appNotFoundError.
     */
    val fileNotFoundError: Detection by lazy {
        Detection(
            "File not found.", "File not found, most likely the invalid file was provided to scan.",
            Category.CATEGORY_UNKNOWN, Classification.CLASSIFICATION_INCONCLUSIVE, -1, InconclusiveError.ERROR_UNKNOWN
        )
    }

    val appNotFoundError: Detection by lazy {
        Detection(
            "App not found.", "Application not found, most likely uninstalled meanwhile.",
            Category.CATEGORY_UNKNOWN, Classification.CLASSIFICATION_INCONCLUSIVE, -1, InconclusiveError.ERROR_UNKNOWN
        )
    }
}
