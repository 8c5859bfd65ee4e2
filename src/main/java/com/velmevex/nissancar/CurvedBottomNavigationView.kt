/*
 * Builds a bottom menu from an array of CbnMenuItem, one equal-width child per item holding an
 * icon and a title, and draws the bar behind them itself. setMenuItems must run first; after that
 * the menuItems array, the child views, selectedIndex and curveCenterX all agree by index. select
 * tints and lifts the icons and moves curveCenterX, either at once or through a ValueAnimator.
 * Each change of curveCenterX invalidates the view, and onDraw cuts the curve and places the round
 * button at that x. Until the view has a width, the x cannot be known, so onSizeChanged places it
 * again once layout gives a size.
 */
package com.velmevex.nissancar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/**
 * The bottom menu: a bar with one item (icon and title) per CbnMenuItem; the selected item's icon
 * rises into a round button that sits in a curve cut into the bar, and the curve slides to the
 * item that is picked. Its attrs are R.styleable.CurvedBottomNavigationView's.
 */
class CurvedBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var menuItems: Array<CbnMenuItem> = emptyArray()
    private var selectedIndex = -1
    private var onItemClick: ((CbnMenuItem, Int) -> Unit)? = null

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fabPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val curvePath = Path()
    /**
     * A negative value means the curve has not been placed yet, so select jumps to the target
     * instead of animating from here.
     */
    private var curveCenterX = -1f

    private var animDuration = 300L
    private var selectedColor = Color.WHITE
    private var unSelectedColor = Color.GRAY
    private var textColor = Color.DKGRAY
    private var textSize = dp(11f)
    private var showDot = false
    private var dotSize = dp(4f)
    private var typeface: Typeface? = null
    /**
     * These sizes fit together: the button's center is 24dp down and its radius is 22dp, the bar
     * starts at 30dp and the curve dips to 52dp, so the button's lower part sits inside the curve.
     */
    private val fabRadius = dp(22f)
    private val fabCenterY = dp(24f)
    private val barTop = dp(30f)
    private val curveDepth = dp(22f)
    private val curveHalfWidth = dp(36f)

    init {
        orientation = HORIZONTAL
        // A LinearLayout, like other ViewGroups, skips onDraw by default; without this call the
        // bar, the curve and the button would not be drawn.
        setWillNotDraw(false)
        // The top padding of barTop keeps every item below the bar's top edge, so the area above
        // it is left for the raised icon and the button.
        setPadding(0, barTop.toInt(), 0, dp(6f).toInt())
        var barColor = Color.WHITE
        var fabColor = Color.parseColor("#C3002F")
        context.obtainStyledAttributes(attrs, R.styleable.CurvedBottomNavigationView).apply {
            animDuration = getInteger(R.styleable.CurvedBottomNavigationView_cbn_animDuration, 300).toLong()
            barColor = getColor(R.styleable.CurvedBottomNavigationView_cbn_bg, barColor)
            // This runs before cbn_fabBg is read, so when cbn_dotColor is not set, the dot takes
            // the built-in red rather than a cbn_fabBg color.
            dotPaint.color = getColor(R.styleable.CurvedBottomNavigationView_cbn_dotColor, fabColor)
            dotSize = getDimension(R.styleable.CurvedBottomNavigationView_cbn_dotSize, dotSize)
            elevation = getDimension(R.styleable.CurvedBottomNavigationView_cbn_elevation, dp(4f))
            fabColor = getColor(R.styleable.CurvedBottomNavigationView_cbn_fabBg, fabColor)
            val fabElevation = getDimension(R.styleable.CurvedBottomNavigationView_cbn_fabElevation, dp(2f))
            // The shadow is blurred by fabElevation and shifted half that distance downward.
            fabPaint.setShadowLayer(fabElevation, 0f, fabElevation / 2, Color.argb(60, 0, 0, 0))
            selectedColor = getColor(R.styleable.CurvedBottomNavigationView_cbn_selectedColor, selectedColor)
            showDot = getBoolean(R.styleable.CurvedBottomNavigationView_cbn_showDot, showDot)
            textColor = getColor(R.styleable.CurvedBottomNavigationView_cbn_textColor, textColor)
            textSize = getDimension(R.styleable.CurvedBottomNavigationView_cbn_textSize, textSize)
            unSelectedColor = getColor(R.styleable.CurvedBottomNavigationView_cbn_unSelectedColor, unSelectedColor)
            val font = getResourceId(R.styleable.CurvedBottomNavigationView_fontFamily, 0)
            if (font != 0) typeface = ResourcesCompat.getFont(context, font)
            recycle()
        }
        bgPaint.color = barColor
        fabPaint.color = fabColor
    }

    /** Shows these items, with the one at activeIndex selected. */
    fun setMenuItems(items: Array<CbnMenuItem>, activeIndex: Int = 0) {
        menuItems = items
        // Old items are removed first, so a second call replaces the items instead of adding more.
        removeAllViews()
        items.forEachIndexed { index, item ->
            addView(LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                id = item.destinationId
                addView(ImageView(context).apply { setImageResource(item.icon) }, LayoutParams(dp(24f).toInt(), dp(24f).toInt()))
                addView(TextView(context).apply {
                    text = item.title
                    setTextColor(textColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, this@CurvedBottomNavigationView.textSize)
                    this@CurvedBottomNavigationView.typeface?.let { typeface = it }
                })
                setOnClickListener { onMenuItemClick(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        select(activeIndex, false)
    }

    fun setOnMenuItemClickListener(listener: (CbnMenuItem, Int) -> Unit) {
        onItemClick = listener
    }

    /** Selects the item at index, as a tap on it does, and tells the listener. */
    fun onMenuItemClick(index: Int) {
        // An index outside the items is ignored, and the listener is not called.
        if (index !in menuItems.indices) return
        select(index, true)
        onItemClick?.invoke(menuItems[index], index)
    }

    private fun select(index: Int, animate: Boolean) {
        if (index !in menuItems.indices) return
        selectedIndex = index
        for (i in 0 until childCount) {
            // Each child is taken to be one of the item layouts built in setMenuItems, with its
            // ImageView first.
            val icon = (getChildAt(i) as LinearLayout).getChildAt(0) as ImageView
            icon.setColorFilter(if (i == index) selectedColor else unSelectedColor)
            // The icon is 24dp tall and sits under the 30dp top padding, so its center is at 42dp;
            // moving it by 24 − 30 − 12 = −18dp puts its center at 24dp, the button's center.
            icon.animate().translationY(if (i == index) fabCenterY - barTop - dp(12f) else 0f)
                .setDuration(if (animate) animDuration else 0L).start()
        }
        val target = itemCenterX(index)
        // The curve jumps when no animation is asked for, when it has not been placed yet, or when
        // there is no width yet; in every other case it slides from where it is now.
        if (!animate || curveCenterX < 0f || width == 0) {
            curveCenterX = target
            invalidate()
        } else {
            ValueAnimator.ofFloat(curveCenterX, target).apply {
                duration = animDuration
                addUpdateListener { curveCenterX = it.animatedValue as Float; invalidate() }
            }.start()
        }
    }

    private fun itemCenterX(index: Int): Float =
        if (menuItems.isEmpty()) 0f else width * (index + 0.5f) / menuItems.size

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // If nothing is selected yet, the first item's center is used.
        curveCenterX = itemCenterX(selectedIndex.coerceAtLeast(0))
    }

    override fun onDraw(canvas: Canvas) {
        val top = barTop
        val cx = curveCenterX
        val half = curveHalfWidth
        curvePath.reset()
        curvePath.moveTo(0f, top)
        // With a half-width of 36dp, the curve runs from 54dp left of cx to 54dp right of it; the
        // two cubics dip down to curveDepth exactly at cx.
        curvePath.lineTo(cx - half * 1.5f, top)
        curvePath.cubicTo(cx - half, top, cx - half, top + curveDepth, cx, top + curveDepth)
        curvePath.cubicTo(cx + half, top + curveDepth, cx + half, top, cx + half * 1.5f, top)
        curvePath.lineTo(width.toFloat(), top)
        curvePath.lineTo(width.toFloat(), height.toFloat())
        curvePath.lineTo(0f, height.toFloat())
        curvePath.close()
        // Item views are drawn after onDraw, so the icons appear on top of the bar and the button.
        canvas.drawPath(curvePath, bgPaint)
        // The button and the dot appear only once an item has been selected.
        if (selectedIndex >= 0) {
            canvas.drawCircle(cx, fabCenterY, fabRadius, fabPaint)
            // The dot has a diameter of dotSize, and its center is dotSize above the bottom edge.
            if (showDot) canvas.drawCircle(cx, height - dotSize, dotSize / 2, dotPaint)
        }
        super.onDraw(canvas)
    }

    /**
     * Converts dp to pixels using the screen density, so the values depend on the device.
     */
    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
