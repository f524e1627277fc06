package app.ui.playback

import android.animation.ValueAnimator
import android.view.Window
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * Animator update listener shared by several targets:
 *
 *     0: ExoPlayer time bar
 *     1: window status bar color
 *     else: Media3 time bar
 */
class TimeBarAnimatorListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animated value must match the kind: a Float for either time bar and an Int color for the
     * status bar. Otherwise a cast throws ClassCastException.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            /* ExoPlayer time bar. */
            0 -> {
                val value = animator.animatedValue as Float
                val bar = target as DefaultTimeBar
                // The value is stored first and the bar is then invalidated, so the redraw uses
                // the new value.
                bar.w0 = value
                bar.invalidate(bar.a)
            }

            /* Status bar color. */
            1 -> {
                val window = target as Window
                window.statusBarColor = animator.animatedValue as Int
            }

            /* Media3 time bar. */
            else -> {
                val value = animator.animatedValue as Float
                val bar = target as androidx.media3.ui.DefaultTimeBar
                bar.x0 = value
                bar.invalidate(bar.a)
            }
        }
    }
} // class TimeBarAnimatorListener
