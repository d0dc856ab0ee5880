/*
 * Shows the workout's pictures followed by one extra add-picture slot that the backing list does
 * not hold. The count and view type are derived from the submitted list, so positions inside it
 * are pictures and the single position after it is the add button. Both kinds share one plain
 * square ImageView holder, and binding branches on the view type. Clicks go to the ClickListener,
 * passing the bound picture item or no value for the add slot. Rows are matched by image URL.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorImageItem
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The pictures the workout can get, the selected one marked, then a button to add a picture of
 * one's own.
 */
class WorkoutEditorImagesAdapter(private val clickListener: ClickListener) :
    ListAdapter<WorkoutEditorImageItem, RecyclerView.ViewHolder>(UIExtensionsUtils.createDiffCallback { a, b -> a.imageUrl == b.imageUrl }) {

    interface ClickListener {
        fun onImageSelected(item: WorkoutEditorImageItem)
        fun onAddImageClicked()
    }

    // One slot more than the submitted list: with 3 pictures the count is 4, positions 0 to 2 are
    // pictures and position 3 is the add button.
    override fun getItemCount(): Int = super.getItemCount() + 1

    // Type 0 is any position inside the submitted list and type 1 is the trailing add slot; with
    // an empty list, position 0 is type 1.
    override fun getItemViewType(position: Int): Int = if (position < super.getItemCount()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types get the same 72dp square, centre-cropped view, so only binding tells
        // them apart.
        val size = UIExtensionsUtils.dpToPx(72, parent.context)
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // The anonymous holder keeps no fields because binding works on itemView directly.
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        // The add slot has no backing item, so it must return before getItem, which would be out
        // of range here.
        if (getItemViewType(position) == 1) {
            image.setImageResource(R.drawable.placeholder_activity)
            image.alpha = 1f
            image.setOnClickListener { clickListener.onAddImageClicked() }
            return
        }
        val item = getItem(position)
        ImageLoader(image.context).load(item.imageUrl).into(image)
        // Unselected pictures are drawn at half opacity, which is how the selection is marked.
        image.alpha = if (item.selected) 1f else 0.5f
        // The listener captures the item bound now and is replaced on every bind.
        image.setOnClickListener { clickListener.onImageSelected(item) }
    }
}
