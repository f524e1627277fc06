/*
 * Bundles many unrelated ordering rules into one Comparator, with the kind fixed at construction
 * choosing the rule on every call. Each branch casts both arguments to the type it expects and
 * compares one or two of their fields, so an instance may only see values of that type, or the
 * cast throws. Any kind outside 0 to 17 lands in the final FileHeader branch, and only branch 13
 * accepts null.
 */
package app.comparators

import android.view.View
import androidx.compose.ui.node.LayoutNode
import com.android.apksig.internal.apk.ApkSupportedSignature
import com.avast.android.sdk.antivirus.partner.internal.a_2
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.swmansion.gesturehandler.core.GestureHandler
import com.swmansion.reanimated.layoutReanimation.SharedTransitionManager
import java.io.File
import net.lingala.zip4j.model.FileHeader

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(obj: Any?, obj2: Any?): Int {
        when (kind) {
            0 -> {
                val lhs = obj as LayoutNode
                val rhs = obj2 as LayoutNode
                val lhsZ = lhs.z.r.z
                val rhsZ = rhs.z.r.z
                // Ties on z.r.z fall back to t() in ascending order. Because the tie test uses ==,
                // 0.0 and -0.0 count as equal and go to t(), while two NaN values skip the tie
                // test and Float.compare returns 0.
                return if (lhsZ == rhsZ) java.lang.Integer.compare(lhs.t(), rhs.t()) else java.lang.Float.compare(lhsZ, rhsZ)
            }
            1 -> {
                // Shorter spans sort first: (2, 5) against (0, 10) returns 3 - 10 = -7, and toInt
                // truncates, so (0, 2.9) counts as length 2.
                val lhs = obj as Pair<*, *>
                val rhs = obj2 as Pair<*, *>
                // difference of the span lengths (second - first)
                return (lhs.second as Number).toInt() - (lhs.first as Number).toInt() -
                    ((rhs.second as Number).toInt() - (rhs.first as Number).toInt())
            }
            2 -> {
                val lhs = obj as BaseUrl
                val rhs = obj2 as BaseUrl
                val lhsPriority = lhs.c
                val rhsPriority = rhs.c

                val compare = lhsPriority.compareTo(rhsPriority)
                return if (compare != 0) compare else lhs.b.compareTo(rhs.b)
            }
            3 -> {
                val lhs = obj as WebvttCueInfo
                val rhs = obj2 as WebvttCueInfo
                return lhs.b.compareTo(rhs.b)
            }
            4 -> {
                val lhs = obj as Format
                val rhs = obj2 as Format
                // Operands are swapped, giving descending h: h of 3 against 8 returns 5, so the 8
                // entry sorts first.
                return rhs.h - lhs.h
            }
            5 -> {
                val lhs = obj as Int
                val rhs = obj2 as Int
                // -1 sorts ahead of every other value and ties only with itself; the rest go in
                // ascending order, so [3, -1, 1] becomes [-1, 1, 3].
                return when {
                    lhs == -1 -> {
                        if (rhs == -1) 0 else -1
                    }
                    rhs == -1 -> 1
                    else -> lhs - rhs
                }
            }
            6 -> {
                val lhs = obj as Int
                val rhs = obj2 as Int
                // Every pair compares equal, so a stable sort keeps this kind's input order
                // unchanged.
                return 0
            }
            7 -> {
                val lhs = obj as GestureHandler
                val rhs = obj2 as GestureHandler
                // Pairs that share E, or share F, go by D in descending order: D of 2 against 5
                // gives signum(3) = 1, putting the 5 first. Otherwise a handler with E precedes
                // one without, then a handler with F precedes one without, and two handlers with
                // neither flag give 0.
                return if (lhs.E && rhs.E || lhs.F && rhs.F) {
                    java.lang.Integer.signum(rhs.D - lhs.D)
                } else if (lhs.E) {
                    -1
                } else if (rhs.E) {
                    1
                } else if (lhs.F) {
                    -1
                } else if (rhs.F) {
                    1
                } else {
                    0
                }
            }
            8 -> {
                val lhs = obj as ByteArray
                val rhs = obj2 as ByteArray
                // Length decides first, with shorter arrays first. Equal lengths compare bytes as
                // signed values until one differs, so 0x80 (-128) sorts before 0x01.
                return if (lhs.size == rhs.size) {
                    for (i in lhs.indices) {
                        val l = lhs[i].toInt()
                        val r = rhs[i].toInt()
                        if (l != r) {
                            return l - r
                        }
                    }
                    0
                } else {
                    lhs.size - rhs.size
                }
            }
            9 -> {
                val lhs = obj as ApkSupportedSignature
                val rhs = obj2 as ApkSupportedSignature
                return lhs.a.a.compareTo(rhs.a.a)
            }
            10 -> {
                val lhs = obj as CrashlyticsReport.CustomAttribute
                val rhs = obj2 as CrashlyticsReport.CustomAttribute
                return lhs.b().compareTo(rhs.b())
            }
            11 -> {
                val lhs = obj as File
                val rhs = obj2 as File
                // Swapped operands give reverse name order, so "b.txt" precedes "a.txt".
                return rhs.name.compareTo(lhs.name)
            }
            12 -> {
                val lhs = obj as File
                val rhs = obj2 as File
                val substr = CrashlyticsReportPersistence.e
                // Only the first CrashlyticsReportPersistence.e characters count, so names sharing
                // that prefix tie. Every name must be at least that long, or substring throws.
                return lhs.name.substring(0, substr).compareTo(rhs.name.substring(0, substr))
            }
            13 -> {
                val lhs = obj as a_2?
                val rhs = obj2 as a_2?
                return if (lhs == null) {
                    if (rhs == null) 0 else -1
                } else if (rhs == null) {
                    1
                } else if (lhs == rhs || lhs.c == rhs.c) {
                    0
                } else if (lhs.c > rhs.c) {
                    -1
                } else {
                    1
                }
            }
            14 -> {
                return SharedTransitionManager.b(obj as View, obj2 as View)
            }
            15 -> {
                val lhs = obj as androidx.media3.common.Format
                val rhs = obj2 as androidx.media3.common.Format
                // Descending by i, with the same swapped-operand pattern as branch 4.
                return rhs.i - lhs.i
            }
            16 -> {
                val lhs = obj as Int
                val rhs = obj2 as Int
                return when {
                    lhs == -1 -> {
                        if (rhs == -1) 0 else -1
                    }
                    rhs == -1 -> 1
                    else -> lhs - rhs
                }
            }
            17 -> {
                val lhs = obj as androidx.media3.extractor.text.webvtt.WebvttCueInfo
                val rhs = obj2 as androidx.media3.extractor.text.webvtt.WebvttCueInfo
                return lhs.b.compareTo(rhs.b)
            }
            else -> {
                // Where l differs, the smaller x sorts first.
                val lhs = obj as FileHeader
                val rhs = obj2 as FileHeader
                // Equal l gives 0. Otherwise x decides, and equal x returns 0.
                return if (lhs.l.equals(rhs.l)) {
                    0
                } else if (lhs.x == rhs.x) 0 else if (lhs.x > rhs.x) 1 else -1
            }
        }
    }
}
