/*
 * Draws the graph item as one chart point per day of the time frame. Each value is placed by its
 * whole days since the frame's start date, and when one day has several values only the last one
 * in the list is kept. The graph is colored with the accent color before its entries are set.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.presentation.widget.graph.ProgressGraph
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit

/** The graph of the time frame's values, one point per day (the last value logged that day). */
class ProgressDetailGraphItemDelegateAdapter(private val listener: Listener) : ViewTypeDelegateAdapter {

    interface Listener {
        fun onEditMetric(metric: BodyMetric)
        fun onDeleteMetric(metric: BodyMetric)
    }

    /**
     * The root of the inflated layout must be a ProgressGraph, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_progress_detail_graph_item, parent, false) as ProgressGraph)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bind(item as ProgressDetailGraphItem)
    }

    class ViewHolder(private val graph: ProgressGraph) : RecyclerView.ViewHolder(graph) {

        fun bind(item: ProgressDetailGraphItem) {
            // The same accent color is used for the line, the fill and the points.
            val color = AccentColor(graph.context).getColor()
            graph.setLineColor(color)
            graph.setFillColor(color)
            graph.setPointColor(color)
            val start = item.timeFrame.startDate.getMillis()
            // The key is the number of whole days since the start, truncated, and associateBy
            // keeps the last value per key. Because values arrive oldest first, the day's latest
            // value wins. For example, values at 10:00 (70.0) and 18:00 (69.5), both on day 2,
            // give Entry(2f, 69.5).
            val entries = item.bodyMetrics
                .associateBy { TimeUnit.MILLISECONDS.toDays(it.timestamp.getMillis() - start) }
                .map { (day, metric) -> Entry(day.toFloat(), metric.value) }
            graph.setEntries(GraphDayEntries(entries), item.timeFrame)
        }
    }
}
