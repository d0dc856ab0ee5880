package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.databinding.ViewHolderActivityListItemBinding
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.add.TrainingDetailsButtonDelegateAdapter

/**
 * The activities of a training day, each in an activity row; a click on a row is handed to
 * [onActivityClicked], the footer row's buttons to [buttonListener].
 */
class TrainingDetailsAdapter(
    private val onActivityClicked: (ActivityDiaryDayItem) -> Unit = {},
    buttonListener: TrainingDetailsButtonDelegateAdapter.OnTrainingDetailsButtonClickedListener? = null,
) : MultiViewTypeAdapter() {

    private val builder = ActivityListItemViewHolderBuilder<ActivityListItem>().apply {
        onItemClickedListener = object : ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem> {
            override fun onItemClicked(item: ActivityListItem) = onActivityClicked(item as ActivityDiaryDayItem)
        }
    }

    private val delegates = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(VIEW_TYPE_ACTIVITY, object : ViewTypeDelegateAdapter {
            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                builder.createViewHolder(
                    ViewHolderActivityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ) as RecyclerView.ViewHolder

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) =
                (holder as ActivityListItemViewHolderBuilder.IActivityListItemViewHolder).bind(item as ActivityListItem)
        })
        put(VIEW_TYPE_BUTTON, TrainingDetailsButtonDelegateAdapter(buttonListener))
    }

    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = delegates

    companion object {
        const val VIEW_TYPE_ACTIVITY = 1
        const val VIEW_TYPE_BUTTON = 3
    }
}
