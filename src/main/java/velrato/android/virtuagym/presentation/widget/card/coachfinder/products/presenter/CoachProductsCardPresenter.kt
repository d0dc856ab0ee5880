/*
 * Keeps the expand and collapse state for a card that lists coaching products, and tells its view
 * which height to animate to. toggleExpanded reads the product count and the view's per-item
 * height, picks a target height, flips isCollapsed and then updates the view's action title. The
 * view must be assigned before toggleExpanded runs, because it is lateinit.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter

import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class CoachProductsCardPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var coachDetailsBus: CoachDetailsBus

    /**
     * Assigned by CoachProductsCard in onCardShown. Reading it before then throws, because it is
     * lateinit.
     */
    lateinit var view: View

    var products: List<CoachProfileProduct> = ArrayList()

    /**
     * Starts false, so the first toggle on a long list collapses it.
     */
    var isCollapsed: Boolean = false

    /** Set when the products are shown: more than five make the card expandable. */
    var isExpandable: Boolean = false

    /**
     * The card views add their coach details bus subscriptions to this set.
     */
    val subscriptions: CompositeSubscription = CompositeSubscription()

    fun toggleExpanded() {
        // Only lists of more than five products can be collapsed to three items.
        if (products.size > 5) {
            if (isCollapsed) {
                // Expanding animates to the full height. For example, 7 products with 48px items
                // give 336px. The float item height is truncated by toInt before the multiply.
                view.animateHeight(products.size * view.productItemHeight.toInt(), 200L)
                isCollapsed = false
                // The title is given the new state, so the view can offer the opposite action.
                view.setTopActionTitle(isCollapsed)
            } else {
                // Collapsing keeps the height of three rows. With 48px items that is 144px, and
                // the rest is clipped.
                view.animateHeight(3 * view.productItemHeight.toInt(), 200L)
                isCollapsed = true
                view.setTopActionTitle(isCollapsed)
            }
        }
    }

    interface View {
        fun setCardTitle(title: String)
        fun setTopActionTitle(isCollapsed: Boolean)
        fun showProducts(coachProducts: List<CoachProfileProduct>)
        fun animateHeight(targetHeight: Int, duration: Long)
        fun setCardClickablity(isClickable: Boolean)
        fun showCard()
        fun hideCard()
        val productItemHeight: Float
        fun onTopActionReset()
        fun setTopActionTitleAndListener(title: String)
    }

    companion object
}
