/*
 * Lays out challenges in a horizontal list inside a content widget and lets the presenter fill it.
 * setupViews injects. onShown inflates the list, sets the title and the "show all" action, and
 * registers this card as the presenter's view. onUpdate asks the presenter for joined challenges.
 * The presenter answers through the View methods: challenges fill the adapter, while the empty and
 * error states only hide the list, and the loading calls do nothing here.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.features.common.databinding.WidgetCollectionViewBinding
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeOverviewListAdapter
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.presentation.widget.card.challenge.presenter.ChallengeCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The card of the running challenges the user joined (or, on another user's profile, that user
 * joined), side by side; a tap opens the challenge, "show all" the challenge overview.
 */
class ChallengeCard : ContentBaseWidget, ChallengeCardPresenter.View {

    @Inject
    lateinit var presenter: ChallengeCardPresenter

    /**
     * Built in onShown, so a View call that reaches the binding earlier throws for an
     * uninitialized property.
     */
    private lateinit var binding: WidgetCollectionViewBinding
    private lateinit var adapter: ChallengeOverviewListAdapter

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun onShown() {
        // Inflated on every show, so a later onShown replaces the content, the list and the
        // adapter.
        binding = WidgetCollectionViewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        resetPadding()
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The tapped challenge opens through the presenter's navigator, with false as the second
        // argument.
        adapter = ChallengeOverviewListAdapter { challenge -> presenter.navigator.openChallenge(challenge, false) }
        binding.list.adapter = adapter
        setTitle(R.string.challenge_card_title)
        setTopAction(R.string.show_all, ChallengeCardClickListener(this, 2))
        // Set last, once list and adapter exist, so presenter callbacks find them ready.
        presenter.view = this
    }

    override fun onUpdate() {
        // Depends on onShown having run, because results land in binding and adapter.
        presenter.loadJoinedChallenges()
    }

    override fun isContentEnabled(): Boolean = true

    override fun hideCard() {
        // GONE removes the whole card from layout, while the empty and error states hide only the
        // list.
        visibility = GONE
    }

    override fun showChallenges(challenges: List<Challenge>) {
        binding.list.visibility = VISIBLE
        // Each challenge is wrapped in a ChallengeItem. The whole list is replaced and redrawn,
        // and the list is made visible again after any earlier empty or error state.
        adapter.updateItems(challenges.map { ChallengeItem(it) }.toMutableList<ListItem>())
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyState() {
        binding.list.visibility = GONE
    }

    override fun hideLoading() {}

    override fun showLoading() {}

    override fun setCardTitle(title: String) {
        setTitle(title)
    }

    override fun showError() {
        binding.list.visibility = GONE
    }
}
