/*
 * Hosts the group search. The toolbar's text field publishes each edit on
 * SearchGroupsBus.querySubject, and the SearchGroupsFragment added here lists the results. While
 * resumed, the activity listens on SearchGroupsBus.groupsSubject for a picked group and either
 * returns it to the caller or opens its detail. presenter.setView runs before any of this, and the
 * fragment is added only on a fresh start.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.view

import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import velrato.android.common.data.RxBus
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.GroupSearchPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityGroupSearchBinding
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * Finds groups by name. A tapped group opens, or, when the caller asked for a group
 * ([Navigator.EXTRA_RETURN_AS_RESULT]), goes back to it as the result.
 */
class GroupSearchActivity : BaseActivity(), GroupSearchPresenter.SocialSearchView {

    @Inject
    lateinit var presenter: GroupSearchPresenter

    private val binding by viewBinding(ActivityGroupSearchBinding::inflate)
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.activityComponent(this).inject(this)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.group_overview_search)
        displayBackArrow(binding.toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        presenter.setView(this)

        // Only on a fresh start; after recreation the fragment manager brings back the earlier
        // fragment, and replacing it would drop its state.
        if (savedInstanceState == null) {
            // Defaults to false, so callers that don't set the extra get the search over all
            // groups.
            val joinedOnly = intent.getBooleanExtra(Navigator.EXTRA_JOINED_ONLY, false)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SearchGroupsFragment.newInstance(joinedOnly))
                .commitNow()
        }
        // Each change is sent, even one that empties the field; a null text becomes an empty
        // string, so the subject never gets null.
        binding.searchQuery.doAfterTextChanged { text -> SearchGroupsBus.querySubject.onNext(text?.toString().orEmpty()) }
    }

    override fun onResume() {
        super.onResume()
        // Subscribed in onResume and cleared in onPause, so a group picked while this screen is
        // paused is not handled here.
        subscriptions.add(RxBus.subscribe(SearchGroupsBus.groupsSubject) { item ->
            if (intent.getBooleanExtra(Navigator.EXTRA_RETURN_AS_RESULT, false)) {
                // The result carries the id under Navigator.EXTRA_GROUP_ID and the name under
                // EXTRA_GROUP_NAME before the activity closes.
                setResult(RESULT_OK, Intent().putExtra(Navigator.EXTRA_GROUP_ID, item.id).putExtra(EXTRA_GROUP_NAME, item.name))
                finish()
            } else {
                presenter.navigator.openGroupDetail(item.id)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    /**
     * setText fires the text watcher set in onCreate, so showing a term also publishes it as a new
     * query.
     */
    override fun showSearchTerm(searchTerm: String) {
        binding.searchQuery.setText(searchTerm)
    }

    override fun hasSearchTerm(): Boolean = binding.searchQuery.text.isNotEmpty()

    companion object {
        const val EXTRA_GROUP_NAME = "extra_group_name"
    }
}
