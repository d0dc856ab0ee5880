/*
 * Handles clicks in a stream item's popup menu: it classifies the bound item's social update as a
 * message or an ordinary update, maps that to a report type, and sends the chosen action to the
 * view holder's report presenter or block-user presenter.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view

import android.app.Activity
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R

class StreamItemBaseMenuListener(val viewHolder: StreamItemBaseViewHolder) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {

        // The item is read at click time, so the type follows whatever item the view holder
        // currently holds.
        val type = if (viewHolder.streamItem.socialUpdate.isDerivedFromMessage()) StreamItem.Type.MESSAGE else StreamItem.Type.SOCIAL_UPDATE

        val reportType = when (type) {
            StreamItem.Type.MESSAGE -> ReportPresenter.Type.MESSAGE
            StreamItem.Type.SOCIAL_UPDATE -> ReportPresenter.Type.UPDATE
        }

        when (menuItem.itemId) {
            R.id.menu_report -> viewHolder.reportPresenter.report(reportType, viewHolder.streamItem.socialUpdate.remoteId)
            R.id.menu_block_user -> viewHolder.presenter.openBlockUser(
                    viewHolder.streamItem.socialUpdate.userId,
                    viewHolder.itemView.context as Activity)
        }
        // Returns true for every item id, including ids matched by neither branch, so each click
        // counts as handled.
        return true
    }
}
