/*
 * Shows the club switcher list and acts as the presenter's view. onCreate injects its members,
 * sends list taps to the presenter, sets itself as the presenter's view and asks for the items.
 * The presenter then calls back into the view methods. After a successful switch the screen
 * returns RESULT_OK to its caller and finishes.
 */
package velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view

import android.app.Activity
import android.os.Bundle
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherAdapter
import velrato.android.virtuagym.presentation.screen.club.switcher.view.setUpClubSwitcher
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** A coach's clubs, opened from the account club card; tapping one switches the coach to that club. */
class CoachClubSwitcherActivity : BaseActivity(), CoachClubSwitcherPresenter.View {

    @Inject lateinit var presenter: CoachClubSwitcherPresenter

    @Inject lateinit var adapter: ClubSwitcherAdapter

    @Inject lateinit var dialogFactory: DialogFactory

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_switcher)
        // Injection must come before the next lines, because they read the injected adapter and
        // presenter.
        Injector.obtain(this).injectCoachClubSwitcherActivity(this)
        setUpClubSwitcher(adapter) { presenter.onClubClicked(it) }
        // The view must be set before loadItems, because the presenter's callback calls into it.
        presenter.view = this
        presenter.loadItems()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing unsubscribes a running load or switch, so neither calls back into this
        // destroyed activity.
        presenter.subscriptions.clear()
        loadingDialog?.dismiss()
    }

    override fun showItems(items: List<ClubSwitcherItem>) {
        adapter.items = items
    }

    override fun showLoader() {
        loadingDialog = LoadingDialog(this, R.string.please_wait).apply {
            // The dialog can't be cancelled, so it stays up until hideLoader runs when the switch
            // ends either way.
            setCancelable(false)
            show()
        }
    }

    override fun hideLoader() {
        loadingDialog?.dismiss()
    }

    override fun showLoadingError() {
        dialogFactory.createMessageDialog(R.string.error_no_network_connection).show()
    }

    override fun finishWithSwitchedClub() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
