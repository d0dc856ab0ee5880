package velrato.android.virtuagym.presentation.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/* Custom recyclerview that can be used in a viewpager
 * Slide to left/right to change tabs, vertical scrolling will propagate to recyclerview
 */
class ViewPagerLinkableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    lateinit var viewPager: ViewPager2

    private var startY = 0.0f
    private var startX = 0.0f
    private var lastX = 0.0f
    private var dragging = false

    /**
     * A swipe counts as horizontal only while the previous move stayed within 50px of the start,
     * the current x is more than 50px away and vertical travel is under 100px; e.g. start (0,0),
     * move to (60,30) qualifies.
     */
    private fun isHorizontalSwipe(event: MotionEvent) = Math.abs(startX - lastX) < 50 && Math.abs(startX - event.x) > 50 && Math.abs(startY - event.y) < 100

    override fun onInterceptTouchEvent(e: MotionEvent) = when (e.action) {
        MotionEvent.ACTION_DOWN -> {
            startY = e.y
            startX = e.x
            lastX = e.x
            super.onInterceptTouchEvent(e)
        }

        // Once dragging is set, every further move is intercepted so the gesture stays with the
        // pager until ACTION_UP or ACTION_CANCEL.
        MotionEvent.ACTION_MOVE -> if (dragging || isHorizontalSwipe(e)) {
            // hand horizontal scrolling to viewpager
            dragging = true
            true
        } else {
            // vertical scrolling, don't interfere
            lastX = e.x
            super.onInterceptTouchEvent(e)
        }

        else -> {
            lastX = e.x
            super.onInterceptTouchEvent(e)
        }
    }

    override fun onTouchEvent(e: MotionEvent) = when (e.action) {
        MotionEvent.ACTION_MOVE -> {
            if (dragging || isHorizontalSwipe(e)) {
                // update views, drag viewpager
                dragging = true
                // Offset is the change since the last event, so each move drags the pager by its
                // own delta, e.g. 120 after 100 gives 20.
                val offset = e.x - lastX
                // viewPager must be assigned before any horizontal move reaches this line, or the
                // lateinit access throws.
                viewPager.beginFakeDrag()
                viewPager.fakeDragBy(offset)
                lastX = e.x
                true
            } else {
                // vertical scrolling, don't interfere
                super.onTouchEvent(e)
            }
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            // reset positions
            startX = 0f
            startY = 0f
            lastX = 0f

            // only resolve dragging if we were dragging viewpager
            if (dragging) {
                dragging = false
                viewPager.endFakeDrag()
                true
            } else {
                super.onTouchEvent(e)
            }
        }

        else -> super.onTouchEvent(e)
    }

}
