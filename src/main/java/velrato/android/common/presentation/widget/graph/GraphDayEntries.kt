package velrato.android.common.presentation.widget.graph

import com.github.mikephil.charting.data.Entry

/** The points of a graph, one per day with a value: x is the day counted from the time frame's start, y the value. */
class GraphDayEntries(val entries: List<Entry>)
