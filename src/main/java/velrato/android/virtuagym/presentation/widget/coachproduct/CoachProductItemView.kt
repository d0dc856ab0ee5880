/*
 * Builds one row for a coach product inside this RelativeLayout. The layout is inflated on first
 * access to binding, which happens in init. Init then sets the editing controls according to
 * whether a listener exists and fills in the name and price. With a listener, tapping the edit
 * area reports the product as selected and tapping the close icon reports it as removed.
 */
package velrato.android.virtuagym.presentation.widget.coachproduct

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.common.extensions.gone
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.databinding.WidgetCoachProductBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * A UI element for displaying meta information for a coach product.
 * Without a listener the edit spacing and the close icon are hidden and the price uses a smaller text size.
 */
@StabilityInferred(parameters = 0)
class CoachProductItemView(
    context: Context,
    val product: CoachProfileProduct,
    val listener: Listener?
) : RelativeLayout(context) {

    /**
     * The NONE mode skips locking, and the first access happens in init on the constructing
     * thread. The root is added to this view exactly once, when the lazy value is created.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetCoachProductBinding.inflate(LayoutInflater.from(context), this, false).also { addView(it.root) }
    }

    interface Listener {
        fun onProductSelected(product: CoachProfileProduct)
        fun onProductRemoved(product: CoachProfileProduct)
    }

    init {
        Injector.viewComponent(this).injectCoachProductItemView()

        if (listener == null) {
            binding.editSpacing.gone()
        }

        if (listener != null) {
            // listener is a val, so the null check lets the lambda call it without a null-safe
            // call.
            binding.editArea.setOnClickListener { listener.onProductSelected(product) }
        }

        bindProduct()

        if (listener != null) {
            binding.closeIcon.setOnClickListener { listener.onProductRemoved(product) }
        } else {
            binding.closeIcon.gone()
        }
    }

    /**
     * When a listener exists, the size from the layout is kept.
     */
    private fun setTextSize(textView: TextView) {
        if (listener == null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    /**
     * Binds the product info to the correct views in the layout and shows them to the user.
     */
    fun bindProduct() {
        product?.let {
            binding.productName.text = it.name

            if (it.price != null) {
                // With the pattern "0.00", grouping size 3 and the separators swapped to '.' and
                // ',', a price of 1234.5 is shown as the currency followed by 1.234,50. These two
                // characters are the same in every locale.
                val decimalFormat = DecimalFormat("0.00")
                val dfs = DecimalFormatSymbols()
                dfs.groupingSeparator = '.'
                dfs.decimalSeparator = ','
                decimalFormat.groupingSize = 3
                decimalFormat.isGroupingUsed = true
                decimalFormat.decimalFormatSymbols = dfs
                binding.productPrice.text = "${it.currency} ${decimalFormat.format(it.price)}"
                setTextSize(binding.productPrice)
            } else {
                // A missing price gives empty text rather than the currency shown on its own.
                binding.productPrice.text = ""
            }
        }
    }
}
