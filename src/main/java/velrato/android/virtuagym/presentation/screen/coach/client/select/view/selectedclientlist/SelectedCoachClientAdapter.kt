/*
 * Lists the picked clients by display name, using the view_holder_coach_client_list_item layout,
 * and reports a tap through the listener given at construction. items is a plain public list that
 * the caller changes and then notifies about; this adapter never changes it.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.view.selectedclientlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The strip of picked clients; the screen changes [items] itself and notifies this adapter. A tap
 * on a client deselects it.
 */
class SelectedCoachClientAdapter(private val listener: OnClickListener) :
    RecyclerView.Adapter<SelectedCoachClientAdapter.ViewHolder>() {

    interface OnClickListener {
        fun onClientDeselected(client: CoachClientListItem)
    }

    /**
     * The caller must notify the adapter after each change, or the bound rows and getItemCount
     * disagree.
     */
    val items = ArrayList<CoachClientListItem>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.client_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_coach_client_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.coachClient.displayName
        // The listener gets the item bound here, not one looked up by position at tap time.
        holder.itemView.setOnClickListener { listener.onClientDeselected(item) }
    }

    override fun getItemCount(): Int = items.size
}
