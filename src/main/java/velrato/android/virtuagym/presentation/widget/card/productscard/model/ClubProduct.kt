package velrato.android.virtuagym.presentation.widget.card.productscard.model

/** A product a club sells (a membership, a class pack, credits), at its price in the club's currency. */
data class ClubProduct(
    val id: Long,
    val name: String,
    val price: Double?,
    val currency: String?,
)
