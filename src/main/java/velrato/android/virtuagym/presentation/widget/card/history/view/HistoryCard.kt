/*
 * A card view that injects its presenter when its views are set up, always asks to be displayed,
 * has no content to refresh, and sets its localized title each time it is shown.
 */
package velrato.android.virtuagym.presentation.widget.card.history.view

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.history.presenter.HistoryCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The history card; the screen holding it decides when it is shown. */
class HistoryCard : BaseCardView {

    @Inject
    lateinit var presenter: HistoryCardPresenter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setupViews() {
        // The lateinit presenter has no value until this runs, and reading it before then throws.
        Injector.viewComponent(this).inject(this)
    }

    override fun shouldDisplay(): Boolean = true

    /**
     * There is nothing to reload, because the card's only content is its title, which onCardShown
     * sets.
     */
    override fun updateContent() = Unit

    override fun onCardShown() {
        setTitle(resources.getString(R.string.history_card_title))
    }
}
