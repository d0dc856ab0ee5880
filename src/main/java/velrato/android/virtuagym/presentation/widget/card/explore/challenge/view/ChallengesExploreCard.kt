/*
 * Shows the challenges of the user's club in the explore card's horizontal row. setupViews injects
 * the presenter and club features. ExploreCard calls createAdapter when the card is shown, and the
 * presenter passes the loaded challenges to showItems. Taps on a challenge or on "show all" go
 * through the presenter's navigator.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge.view

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeOverviewListAdapter
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.presenter.ChallengesExploreCardPresenter
import velrato.android.virtuagym.presentation.widget.card.explore.view.ExploreCard
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The challenges of the user's club on the explore tab; a challenge opens its detail. */
class ChallengesExploreCard : ExploreCard<Challenge> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Inject
    lateinit var presenter: ChallengesExploreCardPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * Set only in createAdapter, so showItems must not run before the card has been shown, or the
     * lateinit access throws.
     */
    private lateinit var adapter: ChallengeOverviewListAdapter

    override val cardPresenterOf get() = presenter

    override fun setupViews() {
        Injector.getViewComponent(this).inject(this)
    }

    /**
     * Reads an injected field, so it relies on setupViews having run first.
     */
    override fun isContentEnabled(): Boolean = clubFeatures.isChallengesEnabled

    override fun createAdapter(): ChallengeOverviewListAdapter {
        // The lambda reaches the navigator through the presenter, so it needs the injected
        // presenter. That holds because setupViews runs before the card is shown.
        adapter = ChallengeOverviewListAdapter { challenge -> presenter.navigator.openChallenge(challenge, false) }
        setTitle(context.getString(R.string.challenges))
        setTopAction(R.string.show_all) { presenter.navigator.openChallengeOverview(null) }
        return adapter
    }

    override fun showItems(items: List<Challenge>) {
        // An empty list shows the empty state text; any items hide it again.
        showEmptyState(items.isEmpty())
        // The explicit type arguments widen each ChallengeItem to ListItem, which gives the
        // adapter the mutable ListItem list it takes. An empty result hands it an empty list.
        adapter.updateItems(items.map<Challenge, ListItem> { ChallengeItem(it) }.toMutableList())
    }
}
