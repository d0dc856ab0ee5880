/*
 * Hosts the explore search list and wires it to the presenter. The adapter maps view types 0, 1
 * and 2 to the header, result and clear-recent delegates. Result taps and clearing go to the
 * presenter, and header taps do nothing. On create it injects, sets presenter.view and listens for
 * the keyboard search action. It then reruns the stored term or shows recent searches, and destroy
 * clears the presenter's subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.os.Bundle
import android.util.SparseArray
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListHeaderItem
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.virtuagym.presentation.screen.search.presenter.ExploreSearchPresenter
import velrato.virtuagym.client.android.databinding.ActivityExploreSearchBinding
import javax.inject.Inject

/** The explore search: a term is searched when the keyboard's search action is tapped. */
class ExploreSearchActivity : BaseActivity(), ExploreSearchPresenter.View {

    @Inject
    lateinit var presenter: ExploreSearchPresenter

    lateinit var binding: ActivityExploreSearchBinding

    /**
     * Delegates are keyed by view type, so each key must match the getViewType of its items, e.g.
     * 2 for ExploreSearchClearRecentItem.
     */
    private val adapter = object : MultiViewTypeAdapter() {
        private val delegates = SparseArray<ViewTypeDelegateAdapter>().apply {
            put(0, ExploreSearchHeaderItemDelegateAdapter(object : ExploreSearchHeaderItemViewHolder.Listener {
                override fun onHeaderClicked(headerType: ExploreSearchListHeaderItem.HeaderType) = Unit
            }))
            put(1, ExploreSearchResultItemDelegateAdapter(object : ExploreSearchResultItemViewHolder.Listener {
                // presenter is read only when the tap happens, after onCreate has injected it.
                override fun onItemClick(item: ExploreSearchListResultItem) = presenter.onResultClicked(item)
            }))
            put(2, ExploreSearchClearRecentItemDelegateAdapter(object : ExploreSearchClearRecentItemViewHolder.Listener {
                override fun clearRecent() = presenter.clearRecentSearches()
            }))
        }

        override fun getDelegateAdapters() = delegates
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExploreSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before presenter.view is set and before any presenter call below.
        Injector.activityComponent(this).injectExploreSearchActivity(this)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        presenter.view = this
        // Only the search action triggers a search; returning false leaves other actions to
        // default handling.
        binding.searchField.setOnEditorActionListener { field, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.search(field.text.toString())
                true
            } else {
                false
            }
        }
        // A stored term is put back in the field and searched again, so reopening the screen
        // resumes the last search; otherwise recent searches show.
        presenter.exploreSearchInteractor.storeSearchTerm?.let { term ->
            binding.searchField.setText(term)
            presenter.search(term)
        } ?: presenter.showRecentSearches()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing stops pending results from reaching showResults on a destroyed activity.
        presenter.subscriptions.clear()
    }

    override fun showResults(items: List<ListItem>) {
        // Each result replaces the whole list; the adapter takes a mutable copy.
        adapter.items = items.toMutableList()
    }
}
