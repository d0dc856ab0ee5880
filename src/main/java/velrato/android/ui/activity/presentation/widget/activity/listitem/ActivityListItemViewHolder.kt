/*
 * Binds one activity row: thumbnail, pro badge, note indicator, equipment, title and subtitle,
 * plus an optional selection checkbox. Display options and listeners are copied from the builder
 * at construction, and ImageLoader is injected in init before any bind. Both bind and
 * updateSelectionState go through updateCheckBoxLayout, which either hides the checkbox and
 * narrows the right-hand holder, or shows it, widens the holder and enlarges its touch area.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.graphics.Rect
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.extensions.dpToPx
import velrato.android.common.extensions.gone
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.features.ui.activity.databinding.ViewHolderActivityListItemBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActivityListItemViewHolder(
    val binding: ViewHolderActivityListItemBinding,
    builder: ActivityListItemViewHolderBuilder<ActivityListItem>
) :
    CanMoveActivityItemViewHolder(binding.rootView),
    ActivityListItemViewHolderBuilder.IActivityListItemViewHolder, SelectableViewHolder {
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Last bound item; the checkbox listener reads it when the box changes, so a recycled holder
     * reports the row it currently shows.
     */
    var currentItem: ActivityListItem? = null
    val showCheckBox: Boolean
    val elevated: Boolean
    val onItemClickedListener: ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem>?
    val onCheckBoxChangedListener: ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener<ActivityListItem>?

    init {
        InjectorActivityUI.component(itemView)
            .injectActivityListItemViewHolder(this)
        showCheckBox = builder.showCheckBox
        elevated = builder.elevated
        onItemClickedListener = builder.onItemClickedListener
        onCheckBoxChangedListener = builder.onCheckBoxChangedListener
    }

    override fun updateSelectionState() {
        updateCheckBoxLayout(currentItem)
    }

    override fun bind(item: ActivityListItem) {
        // The thumbnail is loaded only when the holder gets a different activity id, so rebinding
        // the same item keeps the image already shown.
        if (currentItem == null || item.id != currentItem?.id) {
            val builder = imageLoader
                .load(item.thumbnailUrl, ImageQualityPath.ACTIVITY_THUMB_180_180)
            builder.error(item.placeholder)
            builder.into(binding.thumbnail)
        }
        currentItem = item

        binding.pro.visibility = if (item.isPro) View.VISIBLE else View.GONE

        val activity = item.activity
        val hasNote = activity != null &&
            (!activity.note.isNullOrEmpty() || !activity.secondaryNote.isNullOrEmpty())
        binding.note.visibility =
            if (hasNote) View.VISIBLE else View.GONE


        if (TextUtils.isEmpty(item.equipment)) {
            binding.equipment.visibility = View.GONE
        } else {
            binding.equipment.visibility = View.VISIBLE
            binding.equipment.text = item.equipment
        }

        binding.title.text = item.title
        binding.subtitle.text = if (item.getSubtitle() != null) item.getSubtitle() else ""

        updateCheckBoxLayout(item)

        // Only the flat case is forced here; with elevated set, the container keeps whatever
        // translation, radius and elevation the layout gives it.
        if (!elevated) {
            binding.activityContainer
                .let {
                    it.setTranslationY(0f)
                    it.setRadius(0f)
                    it.setElevation(0f)
                }
        }

        // Replaced on every bind so a click reports the item bound last.
        itemView.setOnClickListener { v ->
            onItemClickedListener?.onItemClicked(item)
        }
    }

    /**
     * Requires a non-null item whenever showCheckBox is true, because of the item!! below.
     */
    fun updateCheckBoxLayout(item: ActivityListItem?) {
        if (!showCheckBox) {
            binding.checkbox.gone()
            (binding.rightActionHolder.layoutParams as RelativeLayout.LayoutParams).apply {
                // A narrow 16dp holder keeps a margin once the checkbox is gone; the branch that
                // shows the checkbox widens it to 48dp to fit it.
                width = 16.dpToPx(itemView.context)
                binding.rightActionHolder.layoutParams = this
            }
        } else {
            val parent = binding.checkbox.parent as View
            // Let the whole parent area forward its touches to the checkbox
            parent.post {
                parent.touchDelegate =
                    TouchDelegate(Rect(0, 0, parent.width, parent.height), binding.checkbox)
            }
            binding.checkbox.visibility = View.VISIBLE
            // Cleared before isChecked is set, so the state change made while binding is not
            // reported as a user change.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = item!!.checked
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                currentItem?.let { onCheckBoxChangedListener?.onItemCheckedChanged(it, isChecked) }
            }
            (binding.rightActionHolder.layoutParams as RelativeLayout.LayoutParams).apply {
                width = 48.dpToPx(itemView.context)
                binding.rightActionHolder.layoutParams = this
            }
        }
    }
}
