package velrato.android.virtuagym.presentation.screen.club.finder.view.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.pro.gymnasium.R

/** Shows a club's name and where it is (address and city, as far as known). */
class ClubFinderListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val name: TextView = view.requireViewById<TextView>(R.id.club_finder_item_name)
    private val address: TextView = view.requireViewById<TextView>(R.id.club_finder_item_address)

    fun bind(item: ClubFinderListItem) {
        name.text = item.club.name
        address.text = listOfNotNull(item.club.address, item.club.city).filter { it.isNotBlank() }.joinToString(", ")
    }
}
