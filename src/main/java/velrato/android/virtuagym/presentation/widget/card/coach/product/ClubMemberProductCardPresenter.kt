package velrato.android.virtuagym.presentation.widget.card.coach.product

import kotlinx.coroutines.launch
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.widget.card.productscard.model.ClubProduct
import velrato.android.virtuagym.presentation.widget.card.productscard.model.ClubProductsRequester
import javax.inject.Inject

/** Loads the products of the selected coach client's club. */
class ClubMemberProductCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var clubProductsRequester: ClubProductsRequester

    lateinit var view: View

    /** Without a selected client, or when the products cannot be loaded, the card keeps what it shows. */
    fun loadProducts() {
        presenterScope.launch {
            try {
                val client = coachClientRepository.findSelectedCoachClient() ?: return@launch
                view.showProducts(clubProductsRequester.getProducts(client.clubId))
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    interface View {
        fun showProducts(products: List<ClubProduct>)
    }
}
