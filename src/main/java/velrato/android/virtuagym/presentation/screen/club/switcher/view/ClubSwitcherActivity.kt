/*
 * Lists the user's clubs and lets the user switch between them. onCreate injects the presenter and
 * adapter, and wires the toolbar-and-list setup to the presenter's click handler. It then attaches
 * itself as the presenter's view and asks for the items, which come back through showItems into
 * the adapter.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickDispatcher
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The user's clubs; tapping one switches the app to that club, and the finder control opens the club finder. */
class ClubSwitcherActivity : BaseActivity(), ClubSwitcherPresenter.View {

    @Inject
    lateinit var presenter: ClubSwitcherPresenter

    @Inject
    lateinit var adapter: ClubSwitcherAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_switcher)
        // Injection must come before setUpClubSwitcher, which reads the injected adapter and
        // presenter. A lateinit field throws if read before it is set.
        Injector.obtain(this).injectClubSwitcherActivity(this)
        setUpClubSwitcher(adapter) { presenter.onClubClicked(it) }
        findViewById<View>(R.id.find_club)!!.apply {
            visibility = View.VISIBLE
            setOnClickListener(ClickDispatcher(this@ClubSwitcherActivity, 14))
        }
        // The view is set before loadItems, so the result callback has a target.
        presenter.view = this
        presenter.loadItems()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending loads and club switches, so their callbacks don't run against a
        // destroyed activity.
        presenter.subscriptions.clear()
    }

    override fun showItems(items: List<ClubSwitcherItem>) {
        // The adapter's setter redraws the whole list.
        adapter.items = items
    }
}

/** The switcher's toolbar and club list, shared with the coach's switcher; a tapped club goes to [onClubClicked]. */
internal fun BaseActivity.setUpClubSwitcher(adapter: ClubSwitcherAdapter, onClubClicked: (ClubSwitcherItem) -> Unit) {
    val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
    // The toolbar becomes the action bar first, so supportActionBar below refers to it when the
    // title is set.
    setSupportActionBar(toolbar)
    supportActionBar?.setTitle(R.string.menu_switch_club)
    displayBackArrow(toolbar)

    // The click handler goes onto the adapter before the adapter is attached, so every row bound
    // from then on calls it.
    adapter.onClubClicked = onClubClicked
    findViewById<RecyclerView>(R.id.list)!!.apply {
        layoutManager = LinearLayoutManager(this@setUpClubSwitcher)
        this.adapter = adapter
    }
}
