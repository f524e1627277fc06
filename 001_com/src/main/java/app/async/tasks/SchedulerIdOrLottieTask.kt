package app.async.tasks

import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.a
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import java.util.concurrent.Callable

// Kind 0 hands out the next JobScheduler id and restarts the sequence once it leaves 0..limit;
// any other kind loads the Lottie composition for the raw resource id held in limit.
class SchedulerIdOrLottieTask(val limit: Int, val kind: Int, val owner: Any) :
    Callable<Any?> {
    /**
     * Kind 0 returns an id in 0..limit and leaves the next one stored. Any other kind reads limit
     * as a raw resource id.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val gen = owner as IdGenerator
                val db = gen.a
                var next = a(db, "next_job_scheduler_id")
                // When the stored value is outside 0..limit, 1 is stored and 0 is returned, so the
                // following call starts from 1. Example: limit 5 and stored 6 store 1 and return
                // 0.
                if (next < 0 || next > limit) {
                    (db.r() as PreferenceDao_Impl).b(
                        Preference(
                            "next_job_scheduler_id", 1L
                        )
                    )
                    next = 0
                }
                return next
            }

            else -> {
                val view = owner as LottieAnimationView
                // The third argument is h(limit, context) only when view.j is set, and null
                // otherwise.
                return if (view.j) {
                    val context = view.context
                    LottieCompositionFactory.e(
                        context,
                        limit,
                        LottieCompositionFactory.h(limit, context)
                    )
                } else {
                    LottieCompositionFactory.e(view.context, limit, null)
                }
            }
        }
    }
}
