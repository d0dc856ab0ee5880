/*
 * A DialogFragment for a coach profile product. newInstance stores the product and the listener in
 * plain fields, and neither goes into the arguments bundle, so only an instance made through
 * newInstance has them. onCreateView fills in the name, and the price when there is one, then
 * wires both buttons to AddEditProductClickListener.
 */
package velrato.android.virtuagym.presentation.widget.dialog.coachfinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.coach.listeners.AddEditProductClickListener
import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.virtuagym.client.android.databinding.DialogAddEditProductBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Adds a product to the coach's profile or edits one: its name and optional price. */
class AddEditProductDialog : DialogFragment() {

    lateinit var binding: DialogAddEditProductBinding
    lateinit var product: CoachProfileProduct
    var listener: Listener? = null

    interface Listener {
        fun onProductSaved(product: CoachProfileProduct)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAddEditProductBinding.inflate(inflater, container, false)
        // Recreated by the framework (rotation, process restore) without its product and listener, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return binding.root
        }
        binding.productName.setText(product.name)
        // US symbols are used, with at most two decimals and no trailing zeros: 12.5 gives "12.5",
        // 12.0 gives "12", and 9.999 rounds to "10".
        product.price?.let { binding.productPrice.setText(DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(it)) }
        // Both buttons use the same listener class; only the integer passed, 0 here and 1 for
        // cancel, tells them apart.
        binding.saveButton.setOnClickListener(AddEditProductClickListener(this, 0))
        binding.cancelButton.setOnClickListener(AddEditProductClickListener(this, 1))
        return binding.root
    }

    companion object {
        fun newInstance(product: CoachProfileProduct, listener: Listener): AddEditProductDialog =
            AddEditProductDialog().also {
                it.product = product
                it.listener = listener
            }
    }
}
