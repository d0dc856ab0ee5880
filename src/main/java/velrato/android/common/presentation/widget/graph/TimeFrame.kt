package velrato.android.common.presentation.widget.graph

import velrato.android.common.data.unit.Timestamp

/** A stretch of time a graph shows, from [startDate] until today; [title] names it, [description] tells it in a sentence. */
class TimeFrame(val title: String, val startDate: Timestamp, val description: String)
