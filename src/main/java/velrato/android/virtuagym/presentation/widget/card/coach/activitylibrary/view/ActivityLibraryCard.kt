/*
 * A card that opens the activity library: it always displays and injects its presenter when its
 * views are set up. It builds its title, content layout and click handler only when the card is
 * shown. A click opens the activity browser in a browse-only library mode that lists all
 * activities.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.presenter.ActivityLibraryCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class ActivityLibraryCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs),
    ActivityLibraryCardPresenter.View {

    @Inject lateinit var presenter: ActivityLibraryCardPresenter

    override fun shouldDisplay(): Boolean = true

    /**
     * Injection happens here, so presenter can be used only after setupViews has run.
     */
    override fun setupViews() = Injector.viewComponent(this).inject(this)

    /**
     * The card's content is fixed, so there is nothing to refresh.
     */
    override fun updateContent() = Unit

    override fun onCardShown() {
        setTitle(resources.getString(R.string.activity_library))


        // The layout is inflated with no parent and is only placed in the card through
        // setContentView.
        val contentView = View.inflate(context, R.layout.widget_activity_library, null)
        setContentView(contentView)

        // A new config is built on each click, so the timestamp is taken at click time rather than
        // when the card was shown.
        setCardClickListener {
            presenter.navigator.openActivityBrowser(null, false, ActivityFlowConfig.Builder().apply {
                timestamp = Timestamp.Factory.now()
                showAllActivities = true
                browseOnly = true
                libraryMode = true
            }.build())
        }
    }
}
