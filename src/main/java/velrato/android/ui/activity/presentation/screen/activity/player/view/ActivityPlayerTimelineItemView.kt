package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.widget.LinearLayout

/**
 * One stop of the player's timeline: the images of one activity, or of the activities grouped
 * with it (a superset), side by side.
 */
class ActivityPlayerTimelineItemView(
    context: Context,
    val itemListener: ActivityPlayerTimelineView.ItemListener?,
) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
    }

    /** Shows the image at [index] as the current one, or as not current. */
    fun toggleChildActivityHighlight(index: Int, show: Boolean) {
        (getChildAt(index) as? ActivityPlayerTimelineItemImage)?.setHighlighted(show)
    }
}
