/*
 * Draws an opaque overlay bitmap, made from a stretched source image or a solid color, and clears
 * it along touch strokes with a CLEAR transfer mode. Each stroke is also drawn in white onto a
 * black progress bitmap at a quarter of the size, and progress is the share of that bitmap that is
 * no longer black. Both bitmaps are rebuilt when the size changes and on reset. Until the first
 * layout they are null, so erasing does nothing and progress reads 0. Progress is pushed through
 * onProgressChanged on down, on up or cancel, and on every fourth move. Once fullyRevealed is set,
 * drawing and touch handling stop.
 */
package com.velmevex.nissancar.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

internal class ScratchOverlayView(context: Context) : AppCompatImageView(context) {

    private var overlayBitmap: Bitmap? = null
    private var overlayCanvas: Canvas? = null
    private var overlaySourceBitmap: Bitmap? = null
    private var overlayColor: Int = Color.LTGRAY

    private var progressBitmap: Bitmap? = null
    private var progressCanvas: Canvas? = null

    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val scratchPath = Path()
    private var hasLastPoint = false
    private var lastX = 0f
    private var lastY = 0f
    private var moveCounter = 0

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    var onProgressChanged: ((Float) -> Unit)? = null
    private var fullyRevealed: Boolean = false

    /**
     * Each progress pixel covers a 4x4 block of view pixels, so a 400x200 view gives a 100x50
     * mask.
     */
    private val progressScale = 4

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isClickable = true
        isFocusable = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun setScratchStrokeWidth(width: Float) {
        erasePaint.strokeWidth = width
        // The progress stroke is scaled down by the same factor so both bitmaps cover the same
        // area. For example, 72px becomes 18px, and a 2px width would give 0.5, which is raised to
        // 1.
        progressPaint.strokeWidth = (width / progressScale).coerceAtLeast(1f)
    }

    fun setOverlayColor(color: Int) {
        overlayColor = color
        rebuildOverlay()
        invalidate()
    }

    fun setOverlayBitmap(bitmap: Bitmap?) {
        overlaySourceBitmap = bitmap
        rebuildOverlay()
        invalidate()
    }

    fun isFullyRevealed(): Boolean = fullyRevealed

    fun markFullyRevealed() {
        fullyRevealed = true
    }

    /**
     * This undoes the visibility and alpha changes left by a reveal and redraws the overlay in
     * full. It also refills the mask with black and reports 0 progress through the callback.
     */
    fun reset() {
        fullyRevealed = false
        visibility = VISIBLE
        alpha = 1f
        scratchPath.reset()
        hasLastPoint = false
        moveCounter = 0
        rebuildOverlay()
        rebuildProgressBitmap()
        invalidate()
        onProgressChanged?.invoke(0f)
    }

    // Share of the downscaled mask that has been scratched (pixels no longer black).
    fun getScratchProgress(): Float {
        val bitmap = progressBitmap ?: return 0f
        val totalPixels = bitmap.width * bitmap.height
        if (totalPixels <= 0) return 0f
        // A new array of every mask pixel is filled on each call. Antialiased gray stroke edges
        // also count as scratched, because only exact opaque black counts as untouched.
        val pixels = IntArray(totalPixels)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val erasedPixels = pixels.count { it != Color.BLACK }

        return erasedPixels.toFloat() / totalPixels.toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildOverlay()
        rebuildProgressBitmap()
    }

    private fun rebuildOverlay() {
        // Nothing can be built before layout, so a color or image set earlier takes effect when
        // onSizeChanged calls this.
        if (width <= 0 || height <= 0) return
        overlayBitmap?.recycle()
        overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        overlayCanvas = Canvas(overlayBitmap!!)
        // The source is stretched to the exact view size without keeping its aspect ratio;
        // overlayColor is used only when no source bitmap is set.
        if (overlaySourceBitmap != null) {
            overlaySourceBitmap?.let { source ->
                val src = Rect(0, 0, source.width, source.height)
                val dst = Rect(0, 0, width, height)
                overlayCanvas?.drawBitmap(source, src, dst, null)
            }
        } else {
            overlayCanvas?.drawColor(overlayColor)
        }
    }
    private fun rebuildProgressBitmap() {
        if (width <= 0 || height <= 0) return
        progressBitmap?.recycle()
        // Integer division could give 0 for views under 4px, and a bitmap cannot have a zero
        // dimension.
        progressBitmap = Bitmap.createBitmap(
            (width / progressScale).coerceAtLeast(1),
            (height / progressScale).coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        progressCanvas = Canvas(progressBitmap!!)
        progressCanvas?.drawColor(Color.BLACK)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Once revealed, only the base image view content is drawn and the overlay bitmap is
        // skipped.
        if (fullyRevealed) return
        overlayBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, 0f, 0f, overlayPaint)
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches pass on to the views underneath once the card is revealed.
        if (fullyRevealed) return false
        val x = event.x
        val y = event.y
        // Points outside the view are consumed but do not update lastX and lastY. When the finger
        // comes back inside, the next segment is drawn from the last point that was inside.
        if (x < 0f || y < 0f || x > width || y > height) return true

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                hasLastPoint = true
                lastX = x
                lastY = y
                erasePoint(x, y)
                drawProgressPoint(x, y)
                notifyProgress(force = true)
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // If a move arrives with no stroke started, for example after the down fell
                // outside the view, the stroke starts at this point as a zero-length segment.
                if (!hasLastPoint) {
                    lastX = x
                    lastY = y
                    hasLastPoint = true
                }
                eraseLine(lastX, lastY, x, y)
                drawProgressLine(lastX, lastY, x, y)
                lastX = x
                lastY = y
                moveCounter++
                notifyProgress(force = moveCounter % 4 == 0)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                hasLastPoint = false
                notifyProgress(force = true)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun erasePoint(x: Float, y: Float) {
        val canvas = overlayCanvas ?: return
        // A tap with no movement still clears a round dot as wide as a stroke.
        val radius = erasePaint.strokeWidth / 2f
        canvas.drawCircle(
            x,
            y,
            radius,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
        )
    }

    private fun eraseLine(x1: Float, y1: Float, x2: Float, y2: Float) {
        overlayCanvas?.drawLine(x1, y1, x2, y2, erasePaint)
    }

    private fun drawProgressPoint(x: Float, y: Float) {
        // Touch coordinates are divided down into mask space, so (200, 80) maps to (50, 20).
        val scale = progressScale.toFloat()
        progressCanvas?.drawCircle(
            x / scale,
            y / scale,
            progressPaint.strokeWidth / 2f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
            }
        )
    }

    private fun drawProgressLine(x1: Float, y1: Float, x2: Float, y2: Float) {
        val scale = progressScale.toFloat()
        progressCanvas?.drawLine(x1 / scale, y1 / scale, x2 / scale, y2 / scale, progressPaint)
    }

    private fun notifyProgress(force: Boolean) {
        // Throttled moves leave the progress unreported until the next forced call.
        if (!force) return
        onProgressChanged?.invoke(getScratchProgress())
    }
}
