/*
 * Draws one circle per page of the attached ViewPager. The count is read live from the pager's
 * adapter on each measure and draw. It listens to the pager for page selection and to the adapter,
 * as it was at setViewPager, for data changes. Both trigger a redraw, and data changes also
 * trigger a new measure because the width depends on the count. setCurrentItem moves the pager and
 * the indicator together.
 */
package velrato.android.common.presentation.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A row of circles, one per page of a [ViewPager]: the current page's circle is filled, the others
 * are outlined. Follows the pager's page changes and its adapter's data set changes.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    /**
     * Radius and gap are 4 dp and 8 dp in pixels; the gap lies between circle edges.
     */
    private val density = resources.displayMetrics.density
    private val radius = 4 * density
    private val gap = 8 * density

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
    }

    private var viewPager: ViewPager? = null
    /**
     * Kept so the observer is unregistered from the same adapter it was registered with.
     */
    private var observedAdapter: PagerAdapter? = null
    private var currentPage = 0

    /**
     * 0 when there is no pager or adapter, and then nothing is drawn.
     */
    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    private val dataSetObserver = object : android.database.DataSetObserver() {
        override fun onChanged() {
            // The width depends on the page count, so a layout pass is needed as well as a redraw.
            requestLayout()
            invalidate()
        }
    }

    fun setViewPager(pager: ViewPager) {
        // Detaches from the previous pager and adapter first, so they stop updating this view.
        viewPager?.removeOnPageChangeListener(this)
        observedAdapter?.unregisterDataSetObserver(dataSetObserver)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        observedAdapter = pager.adapter
        observedAdapter?.registerDataSetObserver(dataSetObserver)
        currentPage = pager.currentItem
        requestLayout()
        invalidate()
    }

    fun setCurrentItem(item: Int) {
        viewPager?.currentItem = item
        currentPage = item
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount
        // With 3 pages at density 2 (radius 8, gap 16), the width is 3*16 + 2*16 = 80 px plus
        // padding. coerceAtLeast keeps zero pages at 0 rather than minus one gap. The height adds
        // 2 dp beyond the diameter.
        val width = paddingLeft + paddingRight + (count * 2 * radius + (count - 1).coerceAtLeast(0) * gap).toInt()
        val height = paddingTop + paddingBottom + (2 * radius + 2 * density).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return
        // The row is centred in the full view width. For a width of 100 and a row of 80, the
        // centres are at 18, 50 and 82.
        val rowWidth = count * 2 * radius + (count - 1) * gap
        var x = (width - rowWidth) / 2 + radius
        val y = height / 2f
        for (page in 0 until count) {
            // When currentPage is outside 0 until count, no circle is filled.
            canvas.drawCircle(x, y, radius, if (page == currentPage) fillPaint else strokePaint)
            x += 2 * radius + gap
        }
    }

    /**
     * Scroll progress is ignored, so the filled circle jumps on selection and does not slide.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
