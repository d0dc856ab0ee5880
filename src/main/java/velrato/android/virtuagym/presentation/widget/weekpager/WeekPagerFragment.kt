/*
 * Shows one week page as a row of WeekPagerDayView cells built from timestamps in the fragment
 * arguments, selects the cell that matches the selected-day argument, and reports taps to an
 * optional listener. Arguments must be set before the view is created, because the lazy properties
 * call requireArguments. Selection state lives in each cell's selected flag. selectDay and the
 * click handler both clear another selected cell through deselectOtherDays before selecting a new
 * one.
 */
package velrato.android.virtuagym.presentation.widget.weekpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.fragment.app.Fragment

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.dpToPx
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.databinding.FragmentWeekPagerWeekPageBinding

import kotlin.math.round

class WeekPagerFragment : Fragment() {

    /**
     * Inflated without a parent and kept for the fragment's lifetime, so onCreateView returns the
     * same root each time the view is recreated.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentWeekPagerWeekPageBinding.inflate(layoutInflater, null, false) }

    /**
     * getLongArray can return null. The array is dereferenced with !! later, so a missing array
     * throws when the view is created.
     */
    val dayTimestampList by lazy { requireArguments().getLongArray("extra_timestamps") }
    /**
     * A missing key gives 0L.
     */
    private val selectedDayMillis by lazy { requireArguments().getLong("extra_selected_day_millis") }
    private val usesIndicators by lazy { requireArguments().getBoolean("extra_uses_indicators", false) }

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the height of the pager so that it takes into account the width of the days
        val width = resources.displayMetrics.widthPixels
        // Each cell is 1.5 times the width of one of seven columns. For example, if the screen is
        // 1104 px wide and 32 dp converts to 96 px, the height is (1104 - 96) / 7 * 1.5 = 216 px.
        val newHeight = (width - 32.dpToPx(requireContext())) / 7 * 1.5f
        binding.itemContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            round(newHeight).toInt()
        )

        // The binding outlives view recreation, so cells from an earlier onViewCreated are cleared
        // before rebuilding.
        binding.itemContainer.removeAllViews()
        dayTimestampList!!.forEach { dayTimestampMillis ->
            val dayTimestamp = Timestamp.fromMillis(dayTimestampMillis)
            val dayView = WeekPagerDayView(requireContext(), dayTimestamp, usesIndicators)
            dayView.listener = object : WeekPagerDayView.Listener {
                override fun onDayClicked() {
                    val dayComponent = dayView

                    // A tap on an already selected day skips select but still notifies the
                    // listener.
                    deselectOtherDays(dayView)
                    if (!dayComponent.selected) dayComponent.select()

                    listener?.onDaySelected(dayComponent.dayTimestamp)
                }
            }
            if (dayTimestamp.isSameDay(Timestamp.fromMillis(selectedDayMillis))) {
                dayView.select()
            }
            // A width of 0 with weight 1 splits the row equally among the cells.
            binding.itemContainer.addView(dayView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun selectDay(dayToSelect: Timestamp) {
        // The cast assumes that every child of itemContainer is a WeekPagerDayView.
        val dayViews = binding.itemContainer.children.map { it as WeekPagerDayView }

        // If no cell matches the day, or the matching cell is already selected, nothing changes.
        dayViews.firstOrNull { it.dayTimestamp.isSameDay(dayToSelect) }?.let { view ->
            if (!view.selected) {
                deselectOtherDays(view)
                view.select()
            }
        }
    }

    fun deselectOtherDays(clickedDay: WeekPagerDayView) {
        val dayViews = binding.itemContainer.children.map { it as WeekPagerDayView }

        // firstOrNull deselects at most one cell, the first selected cell other than clickedDay.
        dayViews.firstOrNull { it.selected && it != clickedDay }?.deselect()
    }

    interface Listener {
        fun onDaySelected(timestamp: Timestamp)
    }

    companion object
}
