/*
 * Handles the product dialog's buttons. clickType 0 validates the input, saves the product, passes
 * it to the listener and closes the dialog. Any other value closes the dialog without saving.
 */
package app.coach.listeners

import android.view.View

import velrato.android.virtuagym.presentation.widget.dialog.coachfinder.AddEditProductDialog
import velrato.android.virtuagym.pro.gymnasium.R

import kotlin.math.roundToInt

class AddEditProductClickListener(val dialog: AddEditProductDialog, val clickType: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val name = dialog.binding.productName.text.toString()
                // An empty name saves nothing, keeps the dialog open and puts a mandatory-field
                // error on the name.
                if (name.isNotEmpty()) {
                    dialog.product.name = name
                    val priceText = dialog.binding.productPrice.text.toString()
                    if (priceText.isNotEmpty()) {
                        // Round the price to two decimals
                        val factor = 100f
                        // For example, "19.999" becomes 1999.9, rounds to 2000 and ends as 20.0.
                        // An empty price field sets the price to null instead.
                        dialog.product.price = (priceText.toFloat() * factor).roundToInt() / factor
                    } else {
                        dialog.product.price = null
                    }
                    dialog.listener?.onProductSaved(dialog.product)
                    dialog.dismiss()
                } else {
                    dialog.binding.productName.error = dialog.getString(R.string.field_mandatory)
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
