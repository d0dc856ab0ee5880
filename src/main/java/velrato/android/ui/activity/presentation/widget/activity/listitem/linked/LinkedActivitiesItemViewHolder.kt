package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.injection.CommonInjector
import velrato.android.features.ui.activity.databinding.ViewHolderLinkedActivitiesItemBinding
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder

@StabilityInferred(parameters = 0)
open class LinkedActivitiesItemViewHolder<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>>(
    private val binding: ViewHolderLinkedActivitiesItemBinding,
    private val itemClickListener: OnItemClickedListener<InnerItem, Item>,
    private val checkBoxViewHolder: CanSelectLinkedActivitiesItemViewHolder<InnerItem, Item>?
) : CanMoveActivityItemViewHolder(binding.root) {

    private val primaryColor: PrimaryColor = CommonInjector.getCommonComponent().primaryColor()
    private val dimensionConverter: DimensionConverter = CommonInjector.getCommonComponent().dimensionConverter()

    /** The [Item] that will be represented in this view. */
    lateinit var item: Item

    private lateinit var adapter: ActivityListItemAdapter<ActivityListItem>

    fun getAdapter(): ActivityListItemAdapter<ActivityListItem> = adapter

    fun bind(item: Item) {
        this.item = item
        // The checkbox holder is optional; when present it shares the same item so its checkbox
        // reflects this row.
        checkBoxViewHolder?.let { holder ->
            holder.item = item
            holder.bindCheckBox()
        }

        val linkedActivitiesList = binding.list
        // The nested adapter is created once per holder and reused on rebinds, since it is still
        // attached when the holder is recycled.
        if (linkedActivitiesList.adapter == null) {
            linkedActivitiesList.layoutManager = LinearLayoutManager(itemView.context)
            val onItemClickListener = object : ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem> {
                override fun onItemClicked(item: ActivityListItem) {
                    // Maps the clicked inner row back to its index among the inner items; indexOf
                    // gives -1 if the item is not found there.
                    itemClickListener.onItemClicked(this@LinkedActivitiesItemViewHolder.item, this@LinkedActivitiesItemViewHolder.item.getInnerItems().indexOf(item as InnerItem))
                }
            }
            val adapterBuilder = ActivityListItemViewHolderBuilder<ActivityListItem>()
            adapterBuilder.onItemClickedListener = onItemClickListener
            adapter = ActivityListItemAdapter(adapterBuilder)
            linkedActivitiesList.adapter = adapter
        }

        // Only inner items that are also ActivityListItem are shown, so the row count can be lower
        // than the inner item count.
        val items = item.getInnerItems().filterIsInstance(ActivityListItem::class.java).toMutableList()

        // The previous count is taken before setItems, so lines are redrawn only when the number
        // of rows changes.
        val count = adapter.itemCount
        adapter.setItems(items)

        if (count != item.getInnerItems().size) {
            binding.linkContainer.removeAllViews()
            // Draws the link lines once the nested list has laid out its rows.
            linkedActivitiesList.post {
                // Nothing is drawn if no row has been laid out yet.
                val firstRow = linkedActivitiesList.getChildAt(0) ?: return@post
                val rowHeight = firstRow.height
                val startGap = dimensionConverter.dpToPx(16)
                val lineWidth = dimensionConverter.dpToPx(4)
                binding.linkContainer.apply {
                    // One line for each gap between rows, so n items give n - 1 lines and a single
                    // item gives none.
                    repeat(item.getInnerItems().size - 1) { viewIndex ->
                        val linkView = View(context).apply {
                            setBackgroundColor(primaryColor.getColor())
                        }

                        linkView.layoutParams = ViewGroup.MarginLayoutParams(lineWidth, rowHeight).apply {
                            // Each line starts at the middle of its row and spans one row height
                            // down to the middle of the next; with 100 px rows, line 1 runs from
                            // 150 to 250.
                            setMargins(startGap, viewIndex * rowHeight + rowHeight / 2, 0, 0)
                        }

                        addView(linkView)
                    }
                }
            }
        }
    }

    /**
     * This listener should be implemented by class who want to be notified
     * about click events on an item belonging to this view.
     *
     * @param InnerItem The `class` corresponding to the inner items in this item.
     * @param Item The `class` corresponding to this item.
     */
    interface OnItemClickedListener<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>> {

        /**
         * Called when an item in this view has been clicked.
         *
         * @param item The clicked item.
         * @param position The position of the clicked item.
         */
        fun onItemClicked(item: Item, position: Int)
    }
}
