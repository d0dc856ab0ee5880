/*
 * Android card view that draws a coach's product list and carries out the height animations its
 * presenter asks for. In setupViews it subscribes the presenter to the coach details bus and keeps
 * that subscription in the presenter. In onCardShown it inflates the layout, routes card clicks to
 * toggleExpanded and registers itself as the presenter's view. binding and presenter.view are both
 * lateinit, so showProducts, animateHeight and toggleExpanded need onCardShown to have run first.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.products.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.circularprogressbar.ArgbUpdateListener
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionClickListener
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.PresenterDispatchAction
import velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter.CoachProductsCardPresenter
import velrato.android.virtuagym.presentation.widget.coachproduct.CoachProductItemView
import velrato.virtuagym.client.android.databinding.WidgetCoachProductsCardBinding
import javax.inject.Inject

class CoachProductsCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), CoachProductsCardPresenter.View {
    @Inject
    lateinit var presenter: CoachProductsCardPresenter

    lateinit var binding: WidgetCoachProductsCardBinding

    override fun injectDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    override fun setupViews() {
        // The subscription is stored in the presenter's CompositeSubscription, so the presenter
        // holds it rather than the view.
        val subscription = presenter.coachDetailsBus.subscribe(PresenterDispatchAction(presenter, 4))
        presenter.subscriptions.add(subscription)
    }

    /**
     * Always returns true; visibility is switched by showCard and hideCard instead.
     */
    override fun shouldDisplay(): Boolean = true

    override fun updateContent() {
    }

    override fun setTopActionTitle(isCollapsed: Boolean) {
        // A collapsed list offers show more and an expanded list offers show less, matching what
        // the next click will do.
        val actionTitle = if (isCollapsed) {
            velrato.android.virtuagym.pro.gymnasium.R.string.show_more
        } else {
            velrato.android.virtuagym.pro.gymnasium.R.string.show_less
        }
        topActionTextView.text = resources.getString(actionTitle)
    }

    override fun hideCard() {
        UIExtensionsUtils.gone(this)
    }

    override fun onCardShown() {
        // The layout is inflated with no parent and attachToRoot false, and setContentView then
        // places its root inside the card.
        binding = WidgetCoachProductsCardBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)

        setCardClickListener { presenter.toggleExpanded() }
        // The view is registered only after the layout exists, so presenter calls cannot reach an
        // uninflated binding through this path.
        presenter.view = this
    }

    override fun showProducts(coachProducts: List<CoachProfileProduct>) {
        // Old rows are removed first, so calling this again replaces the list instead of appending
        // duplicates.
        binding.productsContainer.removeAllViews()

        coachProducts.forEach {
            val textView: CoachProductItemView = CoachProductItemView(context, it, null)
            binding.productsContainer.addView(textView)
        }
    }

    override val productItemHeight: Float
        get() = resources.getDimension(velrato.android.virtuagym.pro.gymnasium.R.dimen.coach_product_item_height)

    override fun showCard() {
        UIExtensionsUtils.visible(this)
    }

    override fun animateHeight(targetHeight: Int, duration: Long) {
        // The animation starts from the container's current measured height. A click in the middle
        // of an animation therefore starts a new one from the current position.
        val animator = ValueAnimator.ofInt(binding.productsContainer.height, targetHeight)
        // A factor of 2 makes the slowdown near the end stronger than the default decelerate
        // curve.
        animator.interpolator = DecelerateInterpolator(2f)
        animator.duration = duration
        animator.addUpdateListener(ArgbUpdateListener(this, 11))
        animator.start()
    }

    override fun setCardClickablity(isClickable: Boolean) {
        if (isClickable) {
            // This sets up the same toggle listener that onCardShown installs.
            setCardClickListener { presenter.toggleExpanded() }
        } else {
            disableCardClick()
        }
    }

    override fun setCardTitle(title: String) {
        setTitle(title)
    }

    override fun setTopActionTitleAndListener(title: String) {
        setTopAction(title, BodyCompositionClickListener(this, 16))
    }
}
