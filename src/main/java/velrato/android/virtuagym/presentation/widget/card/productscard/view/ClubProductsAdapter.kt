/*
 * A RecyclerView adapter over a plain list of ClubProduct. Each row inflates a layout holding a
 * name TextView and a price TextView, and bind formats the price in the app's locale. Replacing
 * items triggers no notification, so the caller must notify after swapping.
 */
package velrato.android.virtuagym.presentation.widget.card.productscard.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.Language
import velrato.android.virtuagym.presentation.widget.card.productscard.model.ClubProduct
import velrato.android.virtuagym.pro.gymnasium.R
import java.text.NumberFormat
import java.util.Currency

/** The rows of a products card: each product's name and price; the card swaps [items] and notifies. */
class ClubProductsAdapter : RecyclerView.Adapter<ClubProductsAdapter.ViewHolder>() {

    var items: List<ClubProduct> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_club_product, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if the layout lacks the id, so a mismatched layout fails when the
         * holder is created, not later.
         */
        private val name: TextView = itemView.requireViewById<TextView>(R.id.product_name)
        private val price: TextView = itemView.requireViewById<TextView>(R.id.product_price)

        fun bind(product: ClubProduct) {
            name.text = product.name
            // Without a currency the bare amount is shown; without a price, nothing.
            price.text = product.price?.let { amount ->
                val format = product.currency?.let { code ->
                    NumberFormat.getCurrencyInstance(Language.getLocale()).apply { currency = Currency.getInstance(code) }
                } ?: NumberFormat.getNumberInstance(Language.getLocale()).apply { minimumFractionDigits = 2 }
                // With a currency, the locale's currency format is used: 12.5 with EUR in a German
                // locale gives "12,50 €". Without one, the plain number with at least two decimals
                // gives "12,50". An unknown currency code makes Currency.getInstance throw.
                format.format(amount)
            }.orEmpty()
        }
    }
}
