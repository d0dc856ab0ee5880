/*
 * Binds stream items that carry activity previews. Each bind inflates a fresh activities widget
 * and copies the previews into an in-memory cursor. StreamItemActivitiesListItemAdapter turns each
 * cursor row into a view, and those views are stacked in the list container. A "more" footer
 * appears when previews were left out, and countProvider is read on each bind for the bottom
 * shadow.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.database.MatrixCursor
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderStreamItemBaseBinding
import velrato.virtuagym.client.android.databinding.WidgetStreamActivitiesViewBinding

/**
 * Because countProvider is a callback, the shadow uses whatever value it returns at bind time.
 */
class StreamItemActivitiesDelegateAdapter(
    val countProvider: () -> Int
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches holder views itself, and the lazy
        // value is read at once.
        val binding = lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderStreamItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return StreamItemActivitiesViewHolder(binding.value)
    }

    /**
     * Both casts throw ClassCastException if the delegate is given any other holder or item type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemActivitiesViewHolder).bind(item as StreamItem)
    }

    inner class StreamItemActivitiesViewHolder(binding: ViewHolderStreamItemBaseBinding) : StreamItemBaseViewHolder(binding) {

        lateinit var activitiesBinding: WidgetStreamActivitiesViewBinding
        lateinit var activitiesAdapter: StreamItemActivitiesListItemAdapter

        override fun bind(streamItem: StreamItem) {
            super.bind(streamItem)

            // Initialize view and binding
            val view = WidgetStreamActivitiesViewBinding.inflate(LayoutInflater.from(itemView.context))
            activitiesBinding = view
            setContentLayout(view.root)

            // Display activities
            val activityPreviews = streamItem.socialUpdate.activityPreviews
            // Column names come from ActivityTable and ActivityDefinitionTable, and each row below
            // fills them in this order.
            val cursor = MatrixCursor(
                arrayOf(
                    BaseColumns._ID,
                    ActivityTable.remoteIdColumn,
                    ActivityDefinitionTable.remoteIdColumn,
                    ActivityDefinitionTable.thumbnailColumn,
                    ActivityDefinitionTable.thumbnailFemaleColumn,
                    ActivityDefinitionTable.nameColumn,
                    ActivityDefinitionTable.typeColumn,
                    ActivityTable.repsColumn,
                    ActivityTable.durationColumn,
                    ActivityTable.stepsColumn
                )
            )
            activityPreviews
                .forEachIndexed { index, activityPreview ->
                    val enableItemClick = streamItem.enableItemClick
                    val count = 3
                    // Keeps the first three previews, or all of them when item clicks are
                    // disabled. With five previews and clicks enabled, only indexes 0 to 2 become
                    // rows.
                    if (index < count || !enableItemClick) {
                        // The list index fills both the _ID and the activity remote id, and the
                        // type column is 0 for "cardio" and 1 for anything else.
                        cursor.addRow(
                            arrayOf<Any?>(
                                index,
                                index,
                                activityPreview.actId,
                                activityPreview.thumb,
                                activityPreview.thumb_female,
                                activityPreview.name,
                                if (activityPreview.type != "cardio") 1 else 0,
                                if (activityPreview.reps.isNotEmpty()) {
                                    // Reps becomes a count of comma-separated entries with
                                    // trailing empty pieces dropped, so "10,10,8" gives 3 and
                                    // "10,10," gives 2.
                                    activityPreview.reps.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
                                } else {
                                    0
                                },
                                activityPreview.duration,
                                activityPreview.steps
                            )
                        )
                    }
                }

            activitiesAdapter = StreamItemActivitiesListItemAdapter(itemView.context)
            activitiesAdapter.swapCursor(cursor)

            // Each row view comes from getView with no view to recycle. With zero rows the range
            // 0..-1 is empty, so nothing is built.
            val views = ArrayList<View>()
            (0..activitiesAdapter.count
                .minus(1)).map { i ->
                val listItem = activitiesAdapter.getView(i, null, activitiesBinding.doneActivitiesList)

                // Only the last row loses its divider, so dividers sit between rows but not below
                // the last one.
                if (i == activitiesAdapter.count - 1) {
                    listItem.findViewById<View>(R.id.divider)?.hide()
                }

                views.add(listItem)
            }

            activitiesBinding.doneActivitiesList.removeAllViews()

            for (activityView in views) {
                activitiesBinding.doneActivitiesList.addView(activityView)
            }

            val activities = streamItem.socialUpdate.activityPreviews
            // With five previews and clicks enabled, the footer shows the plural string for 2
            // left-out activities.
            if (activities.size > count && streamItem.enableItemClick) {
                activitiesBinding.moreDivider.show()
                activitiesBinding.moreActivitiesText.show()
                activitiesBinding.moreIcon.show()

                val moreActivitiesCount = activities.size - 3
                val moreActivitiesText = itemView.resources.getQuantityString(
                    R.plurals.social_update_more_activities, moreActivitiesCount, moreActivitiesCount
                )
                activitiesBinding.moreActivitiesText.text = moreActivitiesText
            } else {
                // Here every preview is already listed, so the footer is hidden.
                activitiesBinding.moreDivider.hide()
                activitiesBinding.moreActivitiesText.hide()
                activitiesBinding.moreIcon.hide()
            }

            updateBottomShadow(countProvider())
        }
    }

    companion object {
        private const val count = 3
    }
}
