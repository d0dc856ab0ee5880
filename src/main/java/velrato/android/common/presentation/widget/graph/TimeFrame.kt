package velrato.android.common.presentation.widget.graph

import velrato.android.common.data.unit.Timestamp

/** A stretch of time a graph shows, from [startDate] until today; [title] names it, [description] tells it in a sentence. */
class TimeFrame(val title: String, val startDate: Timestamp, val description: String) {

    /** What stretch it is (the frames of one selector differ in their titles). */
    val type: String get() = title

    /** This time frame, as a selector's current selection is read. */
    fun timeFrame(): TimeFrame = this
}
