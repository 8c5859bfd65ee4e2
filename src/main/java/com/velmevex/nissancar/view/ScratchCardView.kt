/*
 * Lays a scratchable overlay over the card's own child views, so dragging a finger erases the
 * overlay and shows the children underneath. The overlay reports the scratched fraction through a
 * callback, and the card passes each value on to listener. When the fraction first reaches
 * revealThreshold, the card fades the overlay out and calls onScratchRevealed. The revealing flag
 * is shared by that callback, revealAll and reset, so the threshold path starts the fade once per
 * round until reset clears it.
 */
package com.velmevex.nissancar.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.max

class ScratchCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnScratchListener {
        fun onScratchProgressChanged(progress: Float) {}
        fun onScratchRevealed() {}
    }

    private val overlayView = ScratchOverlayView(context)

    var listener: OnScratchListener? = null

    /** Set from revealAll until reset, so the fade's later progress reports reveal nothing more. */
    private var revealing = false

    /**
     * Fraction from 0 to 1 of the downscaled progress mask that must be scratched, compared with
     * >=; with 0.35, a 100x50 mask reveals once 1750 of its 5000 pixels are no longer black.
     */
    var revealThreshold = 0.35f

    /**
     * Defaults to 24dp in pixels, so 72px at density 3; the overlay erases with this full width
     * and measures progress with a quarter of it.
     */
    var scratchLineWidth: Float = dp(24f)
        set(value) {
            field = value
            overlayView.setScratchStrokeWidth(value)
        }

    init {
        setWillNotDraw(false)
        clipChildren = true
        clipToPadding = true
        overlayView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // A property initializer does not run the custom setter, so the starting width has to be
        // pushed to the overlay here.
        overlayView.setScratchStrokeWidth(scratchLineWidth)
        // Fires on every progress report; the card is revealed once, when the threshold is first
        // reached.
        overlayView.onProgressChanged = { progress ->
            listener?.onScratchProgressChanged(progress)
            if (progress >= revealThreshold && !revealing) {
                revealAll()
            }
        }

        // The overlay is added during construction, before any inflated children, so it would
        // otherwise sit beneath them.
        addView(overlayView)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children from XML are added after init, so this moves the overlay back on top of them.
        overlayView.bringToFront()
    }

    fun setOverlayColor(color: Int) {
        overlayView.setOverlayColor(color)
    }

    fun setOverlayImageBitmap(bitmap: Bitmap?) {
        overlayView.setOverlayBitmap(bitmap)
    }

    fun setOverlayImageDrawable(drawable: Drawable?) {
        overlayView.setOverlayBitmap(
            drawable?.let {
                // A drawable with no intrinsic size reports -1, which becomes a 1x1 bitmap; the
                // overlay then stretches it to the full view size.
                val width = max(1, it.intrinsicWidth)
                val height = max(1, it.intrinsicHeight)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                it.setBounds(0, 0, width, height)
                it.draw(canvas)
                bitmap
            }
        )
    }

    fun setOverlayImageResource(drawableRes: Int) {
        setOverlayImageDrawable(context.getDrawable(drawableRes))
    }

    fun reset() {
        revealing = false
        overlayView.reset()
    }

    /**
     * revealing is set before the fade so that progress reports arriving during the 250ms
     * animation cannot start a second reveal.
     */
    fun revealAll(animated: Boolean = true) {
        revealing = true
        if (animated) {
            overlayView.animate()
                .alpha(0f)
                .setDuration(250L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Marking the overlay revealed stops it from drawing and makes it ignore
                        // touches; alpha is then put back to 1 so that a later reset shows it
                        // fully opaque.
                        overlayView.markFullyRevealed()
                        overlayView.visibility = GONE
                        overlayView.alpha = 1f
                        listener?.onScratchRevealed()
                    }
                })
                .start()
        } else {
            overlayView.markFullyRevealed()
            overlayView.visibility = GONE
            listener?.onScratchRevealed()
        }
    }

    fun getScratchProgress(): Float = overlayView.getScratchProgress()

    private fun dp(value: Float): Float =
        value * resources.displayMetrics.density
}
