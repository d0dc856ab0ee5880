/*
 * A card widget that hosts the nutrition history and implements the presenter's View. It does this
 * by toggling two message texts and rebuilding a row of per-day item views. setupViews injects the
 * dependencies, and onCardShown inflates the binding, sets the title, links the top action to the
 * food app and attaches itself to the presenter. updateContent starts a load. The binding is
 * lateinit and is created only in onCardShown, so every View callback depends on onCardShown
 * having run first.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter.NutritionHistoryCardPresenter
import velrato.virtuagym.client.android.databinding.WidgetNutritionHistoryCardBinding
import javax.inject.Inject

class NutritionHistoryCard(
        context: Context,
        attrs: AttributeSet
) : BaseCardView(context, attrs), NutritionHistoryCardPresenter.View {

    @Inject
    lateinit var presenter: NutritionHistoryCardPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    private lateinit var binding: WidgetNutritionHistoryCardBinding

    /**
     * The card is shown to logged-in users only if they are pro, and to logged-out users only if
     * their club has nutrition enabled. A logged-in non-pro user never sees it.
     */
    override fun shouldDisplay() = (userDetails.isLoggedIn() && userDetails.isPro()) || (!userDetails.isLoggedIn() && clubFeatures.isNutritionEnabled)

    override fun setupViews() {
        Injector.getComponent(this).inject(this)
    }

    override fun updateContent() {
        presenter.loadItems()
    }

    override fun onCardShown() {
        binding = WidgetNutritionHistoryCardBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        setTitle(resources.getString(R.string.nutrition_history_card_title))
        val topActionString = resources.getString(R.string.nutrition_plan_card_log_food)
        setTopAction(topActionString) { presenter.navigator.openFoodApp() }

        // This must run before any load result arrives, because the presenter's success and error
        // callbacks read this lateinit view.
        presenter.view = this

        // This uses the presenter's injected UserDetails, not this card's own userDetails field.
        if (presenter.userDetails.isLoggedIn()) {
            onReset()
        }
    }

    override fun showNoInternet() {
        binding.noInternetText.visibility = VISIBLE
    }

    override fun hideNoInternet() {
        binding.noInternetText.visibility = GONE
    }

    override fun showDataError() {
        binding.dataErrorText.visibility = VISIBLE
    }

    override fun hideDataError() {
        binding.dataErrorText.visibility = GONE
    }

    override fun showItems(items: List<NutritionHistoryItemJsonModel>, shouldAnimate: Boolean) {
        // Old item views are removed first, so that repeated loads replace the row instead of
        // appending to it.
        binding.container.removeAllViews()
        // Each item view takes weight 1, so with a weightSum equal to the item count every day
        // gets an equal share of the width. For example, 7 items get 1/7 each.
        binding.container.weightSum = items.size.toFloat()
        items.forEach { item ->
            binding.container.addView(NutritionHistoryItemView(binding.container.context, item, shouldAnimate))
        }
    }
}
