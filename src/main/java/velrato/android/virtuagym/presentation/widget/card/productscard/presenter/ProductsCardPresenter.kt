package velrato.android.virtuagym.presentation.widget.card.productscard.presenter

import kotlinx.coroutines.launch
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.widget.card.productscard.model.ClubProduct
import velrato.android.virtuagym.presentation.widget.card.productscard.model.ClubProductsRequester
import javax.inject.Inject

/** Loads a club's products for a products card. */
class ProductsCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var clubProductsRequester: ClubProductsRequester

    lateinit var view: View

    /** Shows the club's products; when they cannot be loaded the card keeps what it shows. */
    fun loadProducts(clubId: Long) {
        presenterScope.launch {
            try {
                view.showProducts(clubProductsRequester.getProducts(clubId))
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    interface View {
        fun showProducts(products: List<ClubProduct>)
    }
}
