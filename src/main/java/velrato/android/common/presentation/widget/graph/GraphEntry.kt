package velrato.android.common.presentation.widget.graph

import velrato.android.common.data.unit.Timestamp

/** One point of a time graph: the value ([yValue]) measured at a moment ([xValue]). */
class GraphEntry(val yValue: Float, val xValue: Timestamp) {

    constructor(yValue: Int, xValue: Timestamp) : this(yValue.toFloat(), xValue)
}
