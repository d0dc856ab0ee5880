/*
 * A bottom sheet of filter options, built in code: a title, a list and, for the two button modes,
 * an apply button. Callers set the title, mode, options and listener through setup or one of its
 * aliases before the sheet is shown. onCreateView reads those fields into the adapter. The adapter
 * sends taps to onOptionChanged, which flips the selected flag on the option objects themselves.
 * apply then passes the options to every Listener method in turn. The sheet's list is a copy, but
 * it holds the caller's item objects, so the caller's items carry the picks.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Bottom sheet listing filter options under a title. SINGLE keeps one option picked and applies
 * with the button, MULTIPLE toggles options and applies with the button, SINGLE_WITHOUT_BUTTON
 * applies as soon as an option is tapped. The listener gets every option with its picked state.
 */
open class BottomSheetFilterOptionFragment : BottomSheetDialogFragment() {

    /**
     * Told when the options are applied. The screens implement the one form they use; the sheet
     * reports through all of them.
     */
    interface Listener {
        /**
         * Each method has an empty body, so a screen overrides only the form it needs; apply calls
         * all four in this order.
         */
        fun onSelectionApplied(items: List<BottomSheetFilterOptionItem>) {}
        fun onOptionsSelected(items: List<BottomSheetFilterOptionItem>) {}
        fun onItemsSelected(items: MutableList<BottomSheetFilterOptionItem>) {}
        /**
         * apply passes the sheet title, the first picked option (null when none is picked), the
         * mode and always null for the extra option id.
         */
        fun onConfirmClicked(
            adapterTitle: String?,
            clickedOption: BottomSheetFilterOptionItem?,
            selectionType: BottomSheetFilterOptionAdapter.SelectionType?,
            clickedExtraOptionId: Long?
        ) {}
    }

    /**
     * onCreateView reads these fields, so they must be set before the view is created.
     */
    var title: String = ""
    var selectionType = BottomSheetFilterOptionAdapter.SelectionType.SINGLE
    var options: MutableList<BottomSheetFilterOptionItem> = mutableListOf()
    var listener: Listener? = null
    var buttonText: String? = null

    private val adapter = BottomSheetFilterOptionAdapter()

    @JvmOverloads
    fun setup(
        title: String,
        selectionType: BottomSheetFilterOptionAdapter.SelectionType,
        options: List<BottomSheetFilterOptionItem>,
        listener: Listener,
        buttonText: String? = null
    ) {
        this.title = title
        this.selectionType = selectionType
        // A new list holding the same item objects, so picking changes the caller's items too.
        this.options = options.toMutableList()
        this.listener = listener
        // When null, onCreateView labels the button with R.string.apply.
        this.buttonText = buttonText
    }

    /**
     * Same as setup.
     */
    @JvmOverloads
    fun initialize(
        title: String,
        selectionType: BottomSheetFilterOptionAdapter.SelectionType,
        options: List<BottomSheetFilterOptionItem>,
        listener: Listener,
        buttonText: String? = null
    ) = setup(title, selectionType, options, listener, buttonText)

    /**
     * Same as setup, with the default button text.
     */
    fun setupOptions(
        title: String,
        selectionType: BottomSheetFilterOptionAdapter.SelectionType,
        options: List<BottomSheetFilterOptionItem>,
        listener: Listener
    ) = setup(title, selectionType, options, listener)

    /** Shows the sheet over the screen that holds [anchor]. */
    open fun show(anchor: View) {
        // Precondition: the anchor's context must itself be a FragmentActivity, or the cast throws
        // ClassCastException.
        val manager = (anchor.context as FragmentActivity).supportFragmentManager
        // A sheet that is already added is not shown again.
        if (!isAdded) show(manager, TAG)
    }

    /**
     * Aliases of show(anchor).
     */
    fun showIn(anchor: View) = show(anchor)

    fun showBottomSheet(anchor: View) = show(anchor)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        CustomBottomSheetDialog(requireContext()).apply { initialize() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = resources.getDimensionPixelSize(R.dimen.keyline1)
        val titleView = TextView(context).apply {
            text = title
            setPadding(padding, padding, padding, padding)
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
        }
        // The image loader is given the platform URL from CommonInjector before the adapter uses
        // it.
        adapter.imageLoader = ImageLoader(context).also { it.platformUrl = CommonInjector(context).platformUrl }
        adapter.selectionType = selectionType
        adapter.listener = object : BottomSheetFilterOptionAdapter.ViewHolder.Listener {
            override fun onOptionSelected(item: BottomSheetFilterOptionItem, isSelected: Boolean) {
                onOptionChanged(item, isSelected)
            }
        }
        list.adapter = adapter
        // The adapter gets a snapshot list of the same items, so later flag changes reach it
        // through notifyDataSetChanged rather than a new list.
        adapter.submitList(options.toList())

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(list)
        }
        // SINGLE_WITHOUT_BUTTON applies on each tap, so it gets no button.
        if (selectionType != BottomSheetFilterOptionAdapter.SelectionType.SINGLE_WITHOUT_BUTTON) {
            root.addView(Button(context).apply {
                text = buttonText ?: getString(R.string.apply)
                setOnClickListener { apply() }
            })
        }
        return root
    }

    /** Marks [item] picked or not; a single choice unpicks the others first. */
    fun onOptionChanged(item: BottomSheetFilterOptionItem, isSelected: Boolean) {
        // MULTIPLE sets only this item's flag. In both single modes a pick sets selected to
        // whether the id matches. For example, with ids 1, 2 and 3 and 1 picked, tapping 3 leaves
        // 1 off, 2 off and 3 on. An unpick in single mode changes nothing, so the current pick
        // stays. Options that share an id are picked together.
        when (selectionType) {
            BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE -> item.selected = isSelected
            else -> if (isSelected) options.forEach { it.selected = it.id == item.id }
        }
        // This mode applies at once instead of redrawing the list.
        if (selectionType == BottomSheetFilterOptionAdapter.SelectionType.SINGLE_WITHOUT_BUTTON) {
            apply()
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /** Hands every option, with its picked state, to the listener. */
    fun apply() {
        // Without a listener the options are still changed, but nobody is told.
        val listener = listener ?: return
        // Each listener gets this one new list, holding the shared items.
        val items = options.toMutableList()
        listener.onSelectionApplied(items)
        listener.onOptionsSelected(items)
        listener.onItemsSelected(items)
        listener.onConfirmClicked(title, items.firstOrNull { it.selected }, selectionType, null)
    }

    companion object {
        const val TAG = "BottomSheetFilterOptionFragment"

        /**
         * Static for Java callers; it leaves the button text at its default.
         */
        @JvmStatic
        fun configure(
            fragment: BottomSheetFilterOptionFragment,
            title: String,
            selectionType: BottomSheetFilterOptionAdapter.SelectionType,
            options: List<BottomSheetFilterOptionItem>,
            listener: Listener
        ) = fragment.setup(title, selectionType, options, listener)
    }
}
