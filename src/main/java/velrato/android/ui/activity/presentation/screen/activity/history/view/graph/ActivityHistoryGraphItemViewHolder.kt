package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** A bar of the history graph, filling its share of the column from the bottom. */
class ActivityHistoryGraphItemViewHolder(itemView: View, private val bar: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    init {
        InjectorActivityUI.get(itemView).injectActivityHistoryGraphItemViewHolder(this)
    }

    /** [share] of the column's height, from 0 to 1; the selected bar takes the primary colour. */
    fun bind(share: Float, selected: Boolean) {
        val column = itemView as LinearLayout
        column.weightSum = 1f
        column.gravity = android.view.Gravity.BOTTOM
        bar.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, share)
        bar.setBackgroundColor(if (selected) primaryColor.getColor() else ContextCompat.getColor(itemView.context, R.color.secondary_grey))
    }
}
