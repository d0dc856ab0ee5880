/*
 * Shows the user's total activity statistics as a dashboard card. Dependencies are injected in
 * setupViews, onCardShown inflates the layout and registers the card as the presenter's view, and
 * updateContent asks the presenter to refresh. The StatisticsView methods implemented here let the
 * presenter switch the loader, error message and content on and off, and fill in the four values.
 */
package velrato.android.virtuagym.presentation.widget.card.statistics.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.statistics.presenter.StatisticsCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetActivityTotalStatisticsBinding
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class StatisticsCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), StatisticsCardPresenter.StatisticsView {

    /**
     * These three fields are filled by the injection in setupViews, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: StatisticsCardPresenter
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Assigned only in onCardShown, so every method below that touches binding throws if it is
     * called before the card has been shown.
     */
    private lateinit var binding: WidgetActivityTotalStatisticsBinding

    override fun shouldDisplay(): Boolean {
        // The always-shown flag wins over the hidden flag: with both set this returns true, and it
        // is false only when statistics are hidden and not forced on.
        return userDetails.isStatisticsAlwaysShown() || !userDetails.isStatisticsHidden()
    }

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun updateContent() {
        presenter.updateStatistics()
    }

    override fun onCardShown() {
        // Inflated without a parent and then handed to setContentView, which places the root
        // inside the card.
        binding = WidgetActivityTotalStatisticsBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        setTitle(resources.getString(R.string.statistics))
        // The card becomes the presenter's view only after binding exists, so calls the presenter
        // makes through view find the layout ready.
        presenter.view = this
    }

    override fun showError(message: String) {
        binding.errorMessage.setContent(message, null)
        binding.errorMessage.visibility = View.VISIBLE
    }

    override fun showLoader() {
        binding.loader.visible()
    }

    fun hideError() {
        binding.errorMessage.gone()
    }

    override fun hideContent() {
        binding.statisticsContent.invisible()
    }

    override fun hide() {
        // Hides the whole card, not just the statistics area; show below makes it visible again.
        visibility = View.GONE
    }

    override fun hideLoader() {
        binding.loader.gone()
    }

    override fun setCaloriesBurned(valueText: String) {
        binding.calories.text = valueText
    }

    override fun setFitnessPoints(valueText: String) {
        binding.fitnessPoints.text = valueText
    }

    override fun setMinutesOfExercise(valueText: String) {
        binding.minutesOfExercise.text = valueText
    }

    override fun setTotalTraveled(valueText: String) {
        binding.totalTraveled.text = valueText
    }

    override fun setTotalTraveledLabelText(stringResId: Int) {
        // Takes a string resource id instead of text, so the label is resolved from this card's
        // resources.
        binding.totalTraveledLabel.setText(stringResId)
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun showContent() {
        binding.statisticsContent.visible()
    }

    /** A successful load replaces an error message an earlier load left on the card. */
    override fun onStatisticsLoaded() {
        hideError()
    }
}
