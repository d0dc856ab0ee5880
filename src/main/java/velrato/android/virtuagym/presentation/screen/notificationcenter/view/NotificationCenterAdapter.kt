/*
 * Backs the notification list with a plain List that the activity replaces as a whole. Each row is
 * inflated from a binding and filled by NotificationItemViewHolder. Stable ids come from each
 * notification's id, which lets RecyclerView match rows across full data-set refreshes.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.listitem.view.NotificationItemViewHolder
import velrato.virtuagym.client.android.databinding.ViewHolderNotificationItemBinding
import javax.inject.Inject

class NotificationCenterAdapter @Inject constructor() :
    RecyclerView.Adapter<NotificationItemViewHolder>() {

    var notifications: List<Notification> = emptyList()

    init {
        // RecyclerView only accepts this before the adapter has observers. Calling it in init
        // places it before the adapter is attached.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun getItemId(position: Int): Long {
        // Stable ids hold only if notification ids are unique within the list.
        return notifications[position].id.toLong()
    }

    override fun onBindViewHolder(holder: NotificationItemViewHolder, i: Int) {
        holder.bind(notifications[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ViewHolderNotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationItemViewHolder(binding)
    }
}
