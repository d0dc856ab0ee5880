package velrato.android.virtuagym.presentation.screen.notificationcenter.view.listitem.view

import android.text.format.DateUtils
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.virtuagym.client.android.databinding.ViewHolderNotificationItemBinding

/** One row of the notification center: what happened and how long ago (times are in seconds). */
class NotificationItemViewHolder(val binding: ViewHolderNotificationItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(notification: Notification) {
        binding.message.text = notification.message
        binding.time.text = DateUtils.getRelativeTimeSpanString(
            notification.timestamp * 1000, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        )
        // A notification the user has not seen yet stands out.
        binding.root.alpha = if (notification.isRead) 0.6f else 1f
    }
}
