/*
 * RecyclerView adapter for bottom-sheet filter options that draws each option with an optional
 * thumbnail, a title and a selection control chosen by SelectionType. selectionType, listener and
 * the injected imageLoader are copied into every ViewHolder when it is created, so they must be
 * set before the list is first laid out. Binding connects a row click to the control for the
 * current mode and sends every selection change to Listener.onOptionSelected; the adapter never
 * changes item state itself.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.enable
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.itemsCallback
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.features.common.databinding.ViewHolderBottomSheetFilterOptionBinding

import javax.inject.Inject

/**
 * Rows are diffed by id alone when the adapter decides whether two entries are the same item.
 */
class BottomSheetFilterOptionAdapter @Inject constructor() :
    ListAdapter<BottomSheetFilterOptionItem, RecyclerView.ViewHolder>(
        itemsCallback<BottomSheetFilterOptionItem> { oldItem, newItem -> oldItem.id == newItem.id }
    ) {

    @Inject
    lateinit var imageLoader: ImageLoader
    // Must be assigned before onCreateViewHolder runs. Each holder keeps the value it was created
    // with, so a later change affects only holders created afterwards.
    lateinit var selectionType: SelectionType
    lateinit var listener: ViewHolder.Listener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val currentItem = getItem(position)

        val binding = viewHolder.binding

        // The click handler captures this position's item and is replaced on every bind, so a
        // recycled row reports the item it now shows.
        binding.root.onClick {
            when (viewHolder.selectionType) {
                SelectionType.SINGLE -> {
                    // Checking the radio button fires the checked-change listener set below, which
                    // reports the selection. Clicking a button that is already checked changes
                    // nothing, so no callback fires.
                    binding.radioButton.isChecked = true
                }
                SelectionType.SINGLE_WITHOUT_BUTTON -> {
                    // In this mode a click always reports true; there is no way to deselect from
                    // the row.
                    viewHolder.listener.onOptionSelected(currentItem, true)
                }
                SelectionType.MULTIPLE -> {
                    // Toggling the checkbox fires its change listener, which reports the new
                    // state.
                    binding.checkbox.isChecked = !binding.checkbox.isChecked
                }
            }
        }

        val imageView = binding.image
        if (currentItem.imageUrl != null) {
            imageView.show()
            viewHolder.imageLoader.load(
                url = currentItem.imageUrl,
                imageQualityPath = ImageQualityPath.COACH_HOME_THUMB_220_220
            ).apply {
                // When errorImageResId is present, it is shown as the placeholder while the
                // thumbnail loads.
                currentItem.errorImageResId?.let {
                    placeholder(it)
                }
                centerCrop()
            }.into(imageView)
        } else {
            imageView.hide()
        }

        binding.title.text = currentItem.name

        val checkboxView = binding.checkbox
        val radioButtonChecked = binding.radioButton
        val checkmark = binding.checkMark

        when (viewHolder.selectionType) {
            SelectionType.SINGLE -> {
                checkboxView.hide()

                radioButtonChecked.show()
                radioButtonChecked.enable()

                // Detaching the listener first stops the bound state from being reported as a user
                // selection. For example, a recycled row that was checked, when rebound to an
                // unselected item, would otherwise report false.
                radioButtonChecked.setOnCheckedChangeListener(null)
                radioButtonChecked.isChecked = currentItem.selected
                radioButtonChecked.setOnCheckedChangeListener { _, isChecked ->
                    viewHolder.listener.onOptionSelected(currentItem, isChecked)
                }
            }
            SelectionType.SINGLE_WITHOUT_BUTTON -> {
                checkboxView.hide()

                radioButtonChecked.hide()
                // Here selection is shown only by the checkmark.
                if (currentItem.selected)
                    checkmark.show()
                else checkmark.hide()
            }
            SelectionType.MULTIPLE -> {
                radioButtonChecked.hide()

                checkboxView.show()
                checkboxView.enable()

                checkboxView.setOnCheckedChangeListener(null)
                checkboxView.isChecked = currentItem.selected
                checkboxView.setOnCheckedChangeListener { _, isChecked ->
                    viewHolder.listener.onOptionSelected(currentItem, isChecked)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderBottomSheetFilterOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val viewHolder = ViewHolder(
            binding = binding,
            imageLoader = imageLoader,
            selectionType = selectionType,
            listener = listener
        )

        return viewHolder
    }

    enum class SelectionType {
        SINGLE,
        SINGLE_WITHOUT_BUTTON,
        MULTIPLE
    }

    class ViewHolder(
        val binding: ViewHolderBottomSheetFilterOptionBinding,
        val imageLoader: ImageLoader,
        val selectionType: SelectionType,
        val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Receives the item and its new checked state whenever a row's selection changes.
         */
        interface Listener {
            fun onOptionSelected(
                item: BottomSheetFilterOptionItem,
                isSelected: Boolean
            )
        }
    }

}
