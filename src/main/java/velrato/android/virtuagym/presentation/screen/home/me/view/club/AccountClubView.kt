/*
 * Card for the club tab of the profile that shows the name of the user's primary club. setupViews
 * injects the presenter and user details, and shouldDisplay reads those details. onCardShown
 * builds the text view, title and optional coach action, then connects the presenter and starts a
 * load. The presenter answers through showClubName, which writes into the text view created in
 * onCardShown; updateContent repeats the load.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.club

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ui.click.ClickDispatcher
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.me.presenter.club.AccountClubPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The user's club on the club tab of the profile; shown to club members only. A coach gets the
 * action that opens the coach's club switcher.
 */
class AccountClubView : BaseCardView, AccountClubPresenter.View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Inject lateinit var presenter: AccountClubPresenter

    @Inject lateinit var userDetails: UserDetails

    private lateinit var clubName: TextView

    override fun setupViews() {
        // The presenter and userDetails are lateinit, so neither can be used until this injection
        // has run.
        Injector.viewComponent(this).inject(this)
    }

    override fun shouldDisplay() = userDetails.isClubMember()

    override fun onCardShown() {
        // A fresh TextView is created and set as the card content each time the card is shown.
        clubName = TextView(context)
        setContentView(clubName)
        setTitle(resources.getString(R.string.user_profile_tab_club))
        if (userDetails.isCoach()) {
            setTopAction(resources.getString(R.string.menu_switch_club), ClickDispatcher(this, 27))
        }
        // The view must be assigned before loadClub, because the presenter's view is lateinit and
        // the loaded name is delivered to it.
        presenter.view = this
        presenter.loadClub()
    }

    override fun updateContent() {
        // The result lands in the clubName TextView that onCardShown created.
        presenter.loadClub()
    }

    override fun showClubName(name: String) {
        clubName.text = name
    }
}
