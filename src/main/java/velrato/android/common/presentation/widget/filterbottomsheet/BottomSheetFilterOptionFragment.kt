package velrato.android.common.presentation.widget.filterbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter.SelectionType
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A sheet of filter options under a title. With one choice a pick clears the others; with
 * several each pick toggles. The button (or, without a button, the pick itself) hands the picked
 * options to the listener. The sheet is made once and set up again before each showing.
 */
class BottomSheetFilterOptionFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onOptionsSelected(selectedFilters: List<BottomSheetFilterOptionItem>)
    }

    private var title: String = ""
    private var type: SelectionType = SelectionType.SINGLE
    private var options: List<BottomSheetFilterOptionItem> = emptyList()
    private var listener: Listener? = null

    fun setupOptions(title: String, type: SelectionType, options: List<BottomSheetFilterOptionItem>, listener: Listener) {
        this.title = title
        this.type = type
        this.options = options
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val adapter = BottomSheetFilterOptionAdapter()
        adapter.imageLoader = ImageLoader(context)
        adapter.selectionType = type
        adapter.listener = object : BottomSheetFilterOptionAdapter.ViewHolder.Listener {
            override fun onOptionSelected(item: BottomSheetFilterOptionItem, isSelected: Boolean) {
                if (type == SelectionType.MULTIPLE) {
                    item.selected = isSelected
                    return
                }
                if (!isSelected) return
                options.forEach { it.selected = it === item }
                if (type == SelectionType.SINGLE_WITHOUT_BUTTON) {
                    listener?.onOptionsSelected(listOf(item))
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        adapter.submitList(options)

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            })
            if (type != SelectionType.SINGLE_WITHOUT_BUTTON) {
                addView(Button(context).apply {
                    setText(R.string.confirm)
                    setOnClickListener { listener?.onOptionsSelected(options.filter { it.selected }) }
                })
            }
        }
    }
}
