/*
 * Drives a 400 by 200 scratch card with touch events on its overlay child until enough of it is
 * scratched, then checks what the listener heard and how the overlay ends. The highest progress
 * reported must reach the card's revealThreshold. The reveal callback must fire exactly once.
 * After one second of main-looper time the overlay must be gone.
 */
package com.velmevex.nissancar.view

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.velmevex.nissancar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchCardViewTest {

    @Test
    fun scratchingPastTheThresholdRevealsTheCardOnce() {
        val card = ScratchCardView(RuntimeEnvironment.getApplication())
        card.setOverlayImageResource(R.drawable.img_scratch)
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        card.layout(0, 0, 400, 200)
        var seen = 0f
        var revealed = 0
        card.listener = object : ScratchCardView.OnScratchListener {
            override fun onScratchProgressChanged(progress: Float) { seen = maxOf(seen, progress) }
            override fun onScratchRevealed() { revealed++ }
        }
        val overlay = card.getChildAt(0)
        val t = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Nine rows at y = 0, 25, ..., 200, each with 41 points 10 px apart, sweep alternately
        // left to right and right to left; row 1 runs from x = 400 down to 0, so the path never
        // jumps back across the card.
        for (row in 0..8) {
            for (x in 0..40) {
                val px = if (row % 2 == 0) x * 10f else 400f - x * 10f
                overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, px, row * 25f, 0))
            }
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5f, 195f, 0))
        // One second of looper time lets the overlay's fade-out run to its end before the
        // visibility check.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

        assertTrue("progress $seen", seen >= card.revealThreshold)
        // Progress reports that come while the card fades out reveal it no more.
        assertEquals(1, revealed)
        assertEquals(View.GONE, overlay.visibility)
    }
}
