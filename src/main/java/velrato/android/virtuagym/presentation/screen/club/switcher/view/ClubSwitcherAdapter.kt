/*
 * Binds each ClubSwitcherItem to a single TextView row. Setting items redraws the whole list, and
 * each row's click is forwarded to onClubClicked, which the hosting screen sets.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** One row per club, its name; the primary club's row is selected. */
class ClubSwitcherAdapter @Inject constructor() : RecyclerView.Adapter<ClubSwitcherAdapter.ViewHolder>() {

    var items: List<ClubSwitcherItem> = emptyList()
        set(value) {
            // Every assignment triggers a full rebind, even of an equal list.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Defaults to a no-op, so taps before the host sets a handler do nothing.
     */
    var onClubClicked: (ClubSwitcherItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_club_switcher_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.name.isSelected = item.isActive
        // The listener is set at every bind and captures that item, so a recycled row reports the
        // club it currently shows.
        holder.name.setOnClickListener { onClubClicked(item) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
