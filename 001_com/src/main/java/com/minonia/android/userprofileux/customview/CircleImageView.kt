/*
 * Shows a user's avatar clipped to a circle. setUser stores the profile, and setValues either
 * builds a drawable with the uppercase initials on a filled circle or falls back to a bundled
 * avatar when either name is empty. onMeasure records the measured size in rectF; onDraw fills a
 * circle of half that height with paint, then clips the canvas to the same circle before the image
 * view draws. paint and textPaint are shared with the inner drawable, so setValues sets their
 * color and size before the drawable is drawn.
 */
package com.minonia.android.userprofileux.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.minonia.android.userprofilesdk.model.UserProfile
import com.minonia.android.userprofileux.R
import kotlin.math.max
import kotlin.math.roundToInt

class CircleImageView(context : Context, attributeSet: AttributeSet) : AppCompatImageView(context, attributeSet) {

    internal lateinit var userProfile: UserProfile
    internal lateinit var drawable: Drawable
    internal lateinit var text: String
    private var textSize: Float = 20F
    internal var shape = RECT
    private lateinit var rectF: RectF
    private lateinit var clipPath: Path
    internal lateinit var paint: Paint
    internal lateinit var textPaint: TextPaint

    inner class CircleImageDrawable : Drawable() {
        override fun draw(canvas: Canvas) =
            with(canvas) {
                val centerX = (bounds.width() * 0.5f).roundToInt()
                val centerY = (bounds.height() * 0.5f).roundToInt()
                // This is half the measured text width, so drawing at centerX - textWidth centers
                // the text; for example, text measuring 40px gives 20 and starts 20px left of
                // center.
                val textWidth = textPaint.measureText(text) * 0.5f
                // ascent is negative, so scaling by -0.4 gives a positive offset that moves the
                // baseline below center; for example, an ascent of -30 gives 12.
                val textHeight = textPaint.fontMetrics.ascent * -0.4f
                // The radius is the larger of half the bounds height and a quarter of the full
                // text width; for example, a height of 100 with 40px text gives 50.
                val radius = max(bounds.height() / 2f, textWidth / 2f)
                drawCircle(centerX.toFloat(), centerY.toFloat(), radius, paint)
                drawText(text, centerX - textWidth, centerY + textHeight, textPaint)
            }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        @Suppress("DeprecatedCallableAddReplaceWith")
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return PixelFormat.UNKNOWN
        }
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.CircularView, 0, 0
        )
        try {
            shape = RECT
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
        rectF = RectF()
        clipPath = Path()

        val profileImageDimension =
            context.resources.getDimensionPixelSize(R.dimen.profile_image_dimension)
        val scale = context.resources.displayMetrics.density
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        val scaleText = context.resources.displayMetrics.scaledDensity
        // The default size follows the user's font scale; for example, 20 at scaledDensity 1.5
        // gives 30px.
        textPaint.textSize = textSize * scaleText
    }

    private fun setValues(userProfile: UserProfile) {
        val firstName = userProfile.firstName
        val lastName = userProfile.lastName
        // Both names must be non-empty because first() throws on an empty string.
        if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
            textPaint.color = Color.WHITE
            paint.color = userProfile.textColor
            val name: String = Character.toUpperCase(userProfile.firstName.first()).toString()
            val surname: String = Character.toUpperCase(userProfile.lastName.first()).toString()
            // For example, "ada" and "lovelace" give "AL".
            text = name + surname
            textSize = userProfile.textSize
            textPaint.textSize = textSize * context.resources.displayMetrics.scaledDensity
            drawable = CircleImageDrawable()
            setImageDrawable(drawable)
            // This requests a redraw so the new colors and initials appear.
            invalidate()
        } else setImageResource(R.drawable.asset_avatar)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = rectF.centerX()
        val cy = rectF.centerY()
        // The radius comes from the height alone, so a wider view still gets a circle that fits
        // its height.
        val r: Float = (rectF.height() / 2)
        canvas.drawCircle(cx, cy, r, paint)
        val scx = rectF.centerX()
        val scy = rectF.centerY()
        val sr: Float = (rectF.height() / 2).toFloat()
        // Start from an empty path so repeated draws don't accumulate circles
        clipPath.reset()
        clipPath.addCircle(scx, scy, sr, Path.Direction.CW)
        // The clip is set before super.onDraw so drawable pixels outside the circle are cut off.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    /**
     * rectF takes the measured sizes, and onDraw uses half of its height as the radius.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val width = measuredWidth
        val height = measuredHeight
        rectF.set(0F, 0F, width.toFloat(), height.toFloat())
    }

    /**
     * This must be called before the initials drawable exists, since text and drawable are only
     * assigned in setValues.
     */
    fun setUser(userProfile: UserProfile) {
        this.userProfile = userProfile
        setValues(userProfile)
    }

    companion object {
        private const val RECT = 0
    }
}
