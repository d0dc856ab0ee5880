package velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus

/** A row of the search filter's service list; its check changes go out on the finder's bus. */
class ClubFinderSearchServiceItemViewHolder(view: View, val bus: ClubFinderBus) : RecyclerView.ViewHolder(view) {

    /** The service at [position] of the list was checked or unchecked. */
    class ServiceCheckChanged(val position: Int, val isChecked: Boolean)
}
