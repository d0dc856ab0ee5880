/*
 * Shows one training summary option as a row with a title, an optional value-and-unit subtitle and
 * a switch. The layout is inflated lazily on the first binding access, which happens during init.
 * A switch change writes the new state into the item and passes the item to onItemSelected.
 * Tapping the row toggles the switch, and enable and disable control whether it can be toggled.
 */
package velrato.android.virtuagym.presentation.screen.training.summary.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import velrato.android.common.extensions.applyBrandStyle
import velrato.android.common.extensions.hide
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderTrainingSummaryListItemBinding

class TrainingSummaryListItemView(
    context: Context,
    val item: TrainingSummaryItem,
    val onItemSelected: (TrainingSummaryItem) -> Unit
) : LinearLayout(context) {

    companion object {
        @JvmStatic
        fun toggleChecked(trainingSummaryListItemView: TrainingSummaryListItemView) {
            trainingSummaryListItemView.binding.summaryOptionSwitch.isChecked = !trainingSummaryListItemView.binding.summaryOptionSwitch.isChecked
        }
    }

    // Inflates the item layout into this view and binds it on first use
    private val binding: ViewHolderTrainingSummaryListItemBinding by lazy(LazyThreadSafetyMode.NONE) {
        // attachToRoot is false, so the inflated view is added explicitly and then bound.
        val view = LayoutInflater.from(this.context).inflate(R.layout.view_holder_training_summary_list_item, this, false)
        addView(view)
        ViewHolderTrainingSummaryListItemBinding.bind(view)
    }

    init {
        setUpView()
    }

    private fun setUpView() {
        setTitle(item.title)
        var secondItemPadding = 0
        // With no value, the subtitle is hidden and the title gets label_spacing bottom padding.
        // With value "12" and unit "km", the subtitle reads "12 km" and the padding stays 0.
        if (item.value.isEmpty()) {
            binding.subtitleView.hide()
            secondItemPadding = resources.getDimensionPixelSize(R.dimen.label_spacing)
        } else {
            setSubtitle(item.value + " " + item.unit)
        }
        binding.titleView.setPadding(0, 0, 0, secondItemPadding)
        setChecked(item.isChecked)

        binding.container.setOnClickListener { toggleChecked(this) }
        binding.summaryOptionSwitch.applyBrandStyle()
    }

    fun setTitle(text: String) {
        binding.titleView.text = text
    }

    private fun setSubtitle(subTitle: String) {
        binding.subtitleView.text = subTitle
    }

    private fun setChecked(isChecked: Boolean) {
        // The listener is detached while the initial state is set, so that setting it does not
        // call onItemSelected, and is attached again afterwards.
        binding.summaryOptionSwitch.setOnCheckedChangeListener(null)
        binding.summaryOptionSwitch.isChecked = isChecked
        binding.summaryOptionSwitch.setOnCheckedChangeListener { _, checked ->
            onItemSelected(item.apply { this.isChecked = checked })
        }
    }

    fun enable() {
        // Restores the click handler that disable removes, and full opacity.
        binding.summaryOptionSwitch.isClickable = true
        binding.container.setOnClickListener { toggleChecked(this) }
        binding.container.setAlpha(1f)
    }

    fun disable() {
        // Only unchecked rows are locked and dimmed to half opacity, so a checked option can still
        // be switched off.
        if (!binding.summaryOptionSwitch.isChecked) {
            binding.summaryOptionSwitch.isClickable = false
            binding.container.setOnClickListener(null)
            binding.container.alpha = 0.5f
        }
    }
}
