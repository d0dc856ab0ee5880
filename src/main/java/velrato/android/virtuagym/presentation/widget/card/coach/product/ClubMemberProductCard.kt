/*
 * Shows the selected client's club products in a vertical list. setupViews injects, and
 * shouldDisplay checks that a client is selected. onCardShown inflates the card, sets its title
 * and registers it as the presenter's view, and updateContent asks the presenter to load. Products
 * arrive in showProducts, which replaces the adapter's list.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.productscard.model.ClubProduct
import velrato.android.virtuagym.presentation.widget.card.productscard.view.ClubProductsAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetClubProductsCardBinding
import javax.inject.Inject

/**
 * The products of the selected coach client's club, on the coach's client screens; hidden while no
 * client is selected.
 */
class ClubMemberProductCard(
    context: Context,
    attrs: AttributeSet
) : BaseCardView(context, attrs), ClubMemberProductCardPresenter.View {

    @Inject
    lateinit var presenter: ClubMemberProductCardPresenter

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var binding: WidgetClubProductsCardBinding

    /**
     * Created with the card, so it keeps its items when onCardShown inflates again.
     */
    val adapter = ClubProductsAdapter()

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    // A local id of 0 means no coach client is selected.
    override fun shouldDisplay() = userDetails.getSelectedCoachClientLocalId() != 0L

    override fun onCardShown() {
        binding = WidgetClubProductsCardBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setTitle(resources.getString(R.string.club_products))
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        // Assigned after the list is ready, so showProducts finds the binding initialized.
        presenter.view = this
    }

    override fun updateContent() {
        presenter.loadProducts()
    }

    override fun showProducts(products: List<ClubProduct>) {
        // Any transition still running on the container ends first, so the new list is laid out
        // without a half-finished animation.
        TransitionManager.endTransitions(binding.container)
        adapter.items = products
        // The whole list is redrawn because it is replaced outright.
        adapter.notifyDataSetChanged()
    }
}
