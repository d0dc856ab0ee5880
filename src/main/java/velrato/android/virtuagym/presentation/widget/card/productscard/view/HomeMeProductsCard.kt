/*
 * A card that lists the club's products. When shown, it inflates its layout, attaches a
 * ClubProductsAdapter to the list and registers itself as the presenter's view. updateContent asks
 * the presenter to load the products of the user's club id, and the presenter hands the list back
 * through showProducts. showProducts reads the lateinit binding, so it only works after
 * onCardShown has run.
 */
package velrato.android.virtuagym.presentation.widget.card.productscard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.productscard.model.ClubProduct
import velrato.android.virtuagym.presentation.widget.card.productscard.presenter.ProductsCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetClubProductsCardBinding
import javax.inject.Inject

/** The products of the user's club, on the club tab of the profile; shown to club members only. */
class HomeMeProductsCard : BaseCardView, ProductsCardPresenter.View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Inject
    lateinit var presenter: ProductsCardPresenter

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var binding: WidgetClubProductsCardBinding

    val adapter = ClubProductsAdapter()

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    /**
     * Membership alone decides. A member whose club returns no products still gets the card, with
     * an empty list.
     */
    override fun shouldDisplay() = userDetails.isClubMember()

    override fun onCardShown() {
        // The binding is created only here, so products arriving before the card is shown are not drawn.
        binding = WidgetClubProductsCardBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setTitle(resources.getString(R.string.club_products))
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        // Registered last, after the adapter is attached, so a result delivered to showProducts
        // finds the list ready.
        presenter.view = this
    }

    override fun updateContent() {
        presenter.loadProducts(userDetails.getClubId())
    }

    override fun showProducts(products: List<ClubProduct>) {
        // Running transitions under the container are ended first, so the new rows are laid out
        // from a settled state.
        TransitionManager.endTransitions(binding.container)
        adapter.items = products
        // The whole list is replaced and every row rebound; no per-item diff is computed.
        adapter.notifyDataSetChanged()
    }
}
