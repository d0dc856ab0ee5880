package velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter

import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct

/** Orders a coach's products by price, cheapest first; products without a price come first. */
class CoachProductsCardPresenterSortBy : Comparator<CoachProfileProduct> {
    override fun compare(a: CoachProfileProduct, b: CoachProfileProduct): Int = compareValues(a.price, b.price)
}
