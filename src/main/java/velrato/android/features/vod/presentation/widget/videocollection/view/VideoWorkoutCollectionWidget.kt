/*
 * Shows one category as a titled horizontal row of small video cards. Taps on a card, on see all
 * and on see more go to the listener set on the widget. The collection must be assigned before see
 * more is tapped. setItems replaces the row, while appendItems adds the next videos after the ones
 * already shown.
 */
package velrato.android.features.vod.presentation.widget.videocollection.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.video_on_demand.databinding.WidgetVideoWorkoutCollectionBinding
import velrato.android.common.extensions.onClick
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutAdapter
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem

/**
 * One category of the video library: its title, a horizontal row of its videos, "see all" (the
 * category as filter) and "see more" (the next videos of the row).
 */
class VideoWorkoutCollectionWidget(context: Context) : FrameLayout(context) {

    interface Listener {
        fun onVideoClicked(item: VideoWorkoutListItem)
        fun onSeeMoreClicked(collection: VideoOnDemandCollectionItem, position: Int)
        fun onSeeAllClicked()
    }

    val binding = WidgetVideoWorkoutCollectionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read only when see more is tapped; if it is still unassigned at that moment, the read
     * throws.
     */
    lateinit var collection: VideoOnDemandCollectionItem
    /**
     * While this is null, every tap is dropped.
     */
    private var listener: Listener? = null

    private val adapter = VideoWorkoutAdapter(VideoWorkoutAdapter.Size.SMALL, object : VideoWorkoutViewHolder.Listener {
        override fun onWorkoutClicked(workout: VideoWorkoutListItem) {
            listener?.onVideoClicked(workout)
        }
    })

    init {
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = adapter
        binding.seeAll.onClick { listener?.onSeeAllClicked() }
        // The position is this widget's index in its holder, which the overview uses to find it again.
        binding.seeMore.onClick {
            // Without a ViewGroup parent, the position sent is 0.
            val holder = parent as? android.view.ViewGroup
            listener?.onSeeMoreClicked(collection, holder?.indexOfChild(this) ?: 0)
        }
    }

    fun setWidgetTitle(title: String) {
        binding.collectionTitle.text = title
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setItems(items: List<VideoWorkoutListItem>) {
        // Passes a copy, so later changes to the caller's list, such as a collection's growing
        // items, do not change the list the adapter holds.
        adapter.submitList(items.toList())
    }

    fun appendItems(items: List<VideoWorkoutListItem>) {
        // Builds a new list of the shown videos followed by the new ones; for example, 10 shown
        // and 5 appended give 15 in that order.
        adapter.submitList(adapter.currentList + items)
    }
}
