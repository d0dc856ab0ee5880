/*
 * Shows the presenter's metric list as rows in a container. The fragment injects itself in
 * onCreate, then in onViewCreated registers itself as the presenter's view and asks it to load;
 * the presenter answers through showTimeFrame and showMetrics. Tapping the time frame label opens
 * a menu whose item ids are indexes into the selector's time frames, and picking one makes the
 * presenter select it and load again.
 */
package velrato.android.features.progress.presentation.screen.overview.metrics.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.androd.features.progress.databinding.FragmentProgressMetricsBinding
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.presentation.screen.overview.metrics.presenter.ProgressMetricsPresenter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * The metrics tab of the progress overview: one row per followed body metric with its newest value
 * and change over the time frame picked at the top.
 */
class ProgressMetricsFragment : Fragment(), ProgressMetricsPresenter.View {

    @Inject
    lateinit var presenter: ProgressMetricsPresenter

    @Inject
    lateinit var accentColor: AccentColor

    lateinit var binding: FragmentProgressMetricsBinding

    /**
     * At most one decimal and no trailing zero, so 80.0 shows as 80 and 72.3 as 72.3.
     */
    private val valueFormat = DecimalFormat("0.#")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads the lateinit presenter.
        Injector.getFragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProgressMetricsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before loadMetrics, which calls showTimeFrame on the view at once, before its
        // coroutine starts.
        presenter.view = this
        binding.timeFrame.setOnClickListener { showTimeFrames() }
        presenter.loadMetrics()
    }

    private fun showTimeFrames() {
        val popup = PopupMenu(requireContext(), binding.timeFrame)
        // Each item's id and order are its index, so the clicked item's id is the index
        // selectTimeFrame takes.
        presenter.timeFrameSelector.timeFrames.forEachIndexed { index, timeFrame ->
            popup.menu.add(0, index, index, timeFrame.title)
        }
        popup.setOnMenuItemClickListener {
            presenter.selectTimeFrame(it.itemId)
            true
        }
        popup.show()
    }

    override fun showTimeFrame(timeFrame: TimeFrame) {
        binding.timeFrame.text = timeFrame.description
    }

    override fun showMetrics(items: List<ProgressMetricsPresenter.MetricItem>) {
        // Rows are reused in order; one is added for each item beyond them.
        items.forEachIndexed { index, item ->
            val row = binding.container.getChildAt(index)
                ?: layoutInflater.inflate(R.layout.view_progress_metric_row, binding.container, false)
                    .also { binding.container.addView(it) }
            row.requireViewById<TextView>(R.id.metric_name).text = item.name
            row.requireViewById<TextView>(R.id.value).apply {
                // A metric with no value in the time frame gets an empty field.
                text = item.value?.let { valueFormat.format(it) } ?: ""
                setTextColor(accentColor.getColor())
            }
            // Only a positive change gets a plus sign and the format adds the minus, so 1.5 reads
            // +1.5, -1.5 reads -1.5 and 0 reads 0.
            row.requireViewById<TextView>(R.id.delta_value).text =
                item.delta?.let { (if (it > 0) "+" else "") + valueFormat.format(it) } ?: ""
        }
        // Drop rows that no longer have a matching item
        if (binding.container.childCount > items.size) {
            // With 5 rows and 3 items this removes 2 rows, starting at index 3.
            binding.container.removeViews(items.size, binding.container.childCount - items.size)
        }
    }
}
