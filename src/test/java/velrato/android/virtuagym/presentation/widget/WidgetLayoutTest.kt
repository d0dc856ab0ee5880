/*
 * Robolectric tests for three custom widgets: an app bar sized from a ratio, a span helper that
 * marks a name in a TextView, and a RecyclerView that decides whether to take over a drag. Each
 * test builds its widget on a themed context with no activity. It then drives the widget directly
 * through measure, a span click or touch interception calls, and checks the outcome.
 */
package velrato.android.virtuagym.presentation.widget

import android.os.SystemClock
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.presentation.widget.appbar.AppBarRatioLayout
import velrato.android.virtuagym.presentation.widget.headerimageview.DimensionRatio
import velrato.android.virtuagym.presentation.widget.recyclerview.ViewPagerLinkableRecyclerView
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.ClickSpan
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class WidgetLayoutTest {

    /**
     * A getter, so every use builds a new wrapper that applies the Material Components light theme
     * over the application.
     */
    private val context get() = android.view.ContextThemeWrapper(AppStart.application(), com.google.android.material.R.style.Theme_MaterialComponents_Light)

    @Test
    fun appBarHeightFollowsItsRatio() {
        val appBar = AppBarRatioLayout(context, null)
        appBar.ratio = DimensionRatio.FOUR_BY_THREE
        // The width may be up to 1080 and the height is unconstrained, so the layout picks its own
        // height: at 1080 wide with a four-by-three ratio that is 1080 * 3 / 4 = 810.
        appBar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(1080, appBar.measuredWidth)
        assertEquals(810, appBar.measuredHeight)
    }

    @Test
    fun clickSpanMarksOnlyTheFirstMatchAndCallsItsListener() {
        val text = TextView(context)
        // The name occurs twice, at index 0 and again at index 11 inside "Anna's", so the checks
        // below show whether only the first occurrence gets a span.
        text.text = "Anna likes Anna's run"
        var clicks = 0
        ClickSpan.makeClickable(text, "Anna", 0xFF0000, object : ClickSpan.OnClickListener {
            override fun onSpanClicked() { clicks++ }
        })
        val spanned = text.text as Spanned
        val span = spanned.getSpans(0, spanned.length, ClickSpan::class.java).single()
        assertEquals(0, spanned.getSpanStart(span))
        assertEquals(4, spanned.getSpanEnd(span))
        // Exactly one colour span is expected, covering the same single match as the click span.
        assertEquals(1, spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java).size)
        span.onClick(text)
        assertEquals(1, clicks)

        val plain = TextView(context)
        plain.text = "no name here"
        // Reuses the first span's listener; since the text lacks the name, it must stay a plain,
        // unspanned string.
        ClickSpan.makeClickable(plain, "Anna", 0xFF0000, span.listener)
        assertFalse(plain.text is Spanned)
    }

    /**
     * Builds a touch event with down time 0, the current uptime as event time and no meta state.
     */
    private fun event(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)

    @Test
    fun onlyAHorizontalSwipeIsTakenFromTheList() {
        val list = ViewPagerLinkableRecyclerView(context, Robolectric.buildAttributeSet().build())
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 0f, 0f))
        // A move of 10 across and 120 down is mostly vertical, so the list does not intercept it.
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 10f, 120f)))

        // A fresh ACTION_DOWN resets the gesture start before the second drag is judged.
        list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 0f, 0f))
        // A move of 60 across and 30 down is mostly horizontal, so the list intercepts it.
        assertTrue(list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 60f, 30f)))
    }
}
