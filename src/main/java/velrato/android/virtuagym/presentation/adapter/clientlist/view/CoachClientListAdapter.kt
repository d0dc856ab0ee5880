/*
 * Binds paged CoachClientListItems into rows inflated from the client list layout. Each bind sets
 * the name and e-mail and attaches new click and long-click handlers, which pass the bound item to
 * the listener. Items are matched across page updates by the client's id.
 */
package velrato.android.virtuagym.presentation.adapter.clientlist.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The paged rows of a coach's clients: the client's name, and the e-mail address under it.
 * [selectable] tells a list whose rows pick clients from one whose rows open them.
 */
class CoachClientListAdapter(
    val selectable: Boolean,
    private val listener: ItemClickListener
) : PagingDataAdapter<CoachClientListItem, CoachClientListAdapter.ClientViewHolder>(DIFF) {

    /**
     * Both callbacks receive the item that was bound when the handlers were set.
     */
    interface ItemClickListener {
        fun onItemClicked(item: CoachClientListItem)
        fun onItemLongClicked(item: CoachClientListItem)
    }

    class ClientViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById<TextView>(R.id.client_name)
        val email: TextView = view.requireViewById<TextView>(R.id.client_email)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder =
        ClientViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_coach_client_list_item, parent, false))

    override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
        // getItem gives null for a placeholder while its page loads, and such a row is left as it
        // is.
        val item = getItem(position) ?: return
        val client = item.coachClient
        holder.name.text = client.displayName
        // A missing e-mail shows as empty text.
        holder.email.text = client.email.orEmpty()
        UIExtensionsUtils.setOnClick(holder.itemView) { listener.onItemClicked(item) }
        // Returning true consumes the long press, so no click is sent after it.
        holder.itemView.setOnLongClickListener {
            listener.onItemLongClicked(item)
            true
        }
    }

    companion object {
        /**
         * Items count as the same when their client ids are equal. A null id on both sides also
         * compares equal.
         */
        private val DIFF = UIExtensionsUtils.createDiffCallback<CoachClientListItem> { old, new ->
            old.coachClient.id == new.coachClient.id
        }
    }
}
