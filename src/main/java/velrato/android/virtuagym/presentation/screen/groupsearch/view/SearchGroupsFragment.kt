/*
 * Lists the groups that SearchGroupsPresenter finds, page by page. A RecyclerViewPaginationHandler
 * asks presenter.addNextPage for the next page number as the user scrolls. The presenter answers
 * through the View methods: showGroups replaces the list and appendGroups adds to it, and both
 * clear the handler's loading flag so that more pages can be requested. Each term on
 * SearchGroupsBus.querySubject resets paging and starts again at page 1. The presenter gets its
 * view in onCreate, but binding and paginationHandler exist only from onCreateView on.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.data.RxBus
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus
import velrato.android.virtuagym.presentation.screen.groupsearch.model.SearchGroupsItem
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.SearchGroupsPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentSearchGroupsBinding
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * The groups found for the search term the screen sends on [SearchGroupsBus.querySubject], 30 a
 * page; only the joined ones when the fragment is made for the user's own groups.
 */
class SearchGroupsFragment : Fragment(), SearchGroupsPresenter.View {

    @Inject
    lateinit var presenter: SearchGroupsPresenter

    private lateinit var binding: FragmentSearchGroupsBinding
    private lateinit var paginationHandler: RecyclerViewPaginationHandler
    private val adapter = SearchGroupsItemAdapter()
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
        presenter.setView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchGroupsBinding.inflate(inflater, container, false)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        paginationHandler = RecyclerViewPaginationHandler(binding.list, layoutManager, PAGE_SIZE)
        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(nextPageNumber: Int) {
                presenter.addNextPage(nextPageNumber)
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new term starts the list again from its first page.
        subscriptions.add(RxBus.subscribe(SearchGroupsBus.querySubject) { query ->
            presenter.searchQuery = query
            // Resetting before addNextPage(1) keeps the handler's page numbering in step with the
            // fresh list.
            paginationHandler.reset()
            binding.loader.show()
            presenter.addNextPage(1)
        })
        // Loads page 1 as soon as the view exists, without waiting for a term on the bus.
        presenter.addNextPage(1)
    }

    override fun onDestroyView() {
        // Clearing here stops bus events from reaching the destroyed binding; onViewCreated
        // subscribes again when the view is rebuilt.
        subscriptions.clear()
        super.onDestroyView()
    }

    /**
     * False when no arguments were set, as for a fragment not made by newInstance.
     */
    override fun isShowingMyGroups(): Boolean = arguments?.getBoolean(ARG_JOINED_ONLY) ?: false

    /**
     * Inserts after the current last row: with 30 rows shown and 30 new ones, start is 30 and rows
     * 30 to 59 are announced. A new list is assigned instead of the old one being changed.
     */
    override fun appendGroups(groups: List<SearchGroupsItem>) {
        val start = adapter.items.size
        adapter.items = adapter.items + groups
        adapter.notifyItemRangeInserted(start, groups.size)
        paginationHandler.setIsLoadingMoreItems(false)
    }

    /**
     * Replaces the whole list, as for a first page, and redraws every row.
     */
    override fun showGroups(groups: List<SearchGroupsItem>) {
        adapter.items = groups
        adapter.notifyDataSetChanged()
        paginationHandler.setIsLoadingMoreItems(false)
    }

    override fun showList() = binding.list.show()

    override fun showEmptyState() {
        // The message follows the joined-only argument: no_groups_joined for the user's own
        // groups, group_overview_search otherwise.
        binding.noContent.setMessage(R.drawable.ic_group, if (isShowingMyGroups()) R.string.no_groups_joined else R.string.group_overview_search)
        binding.noContent.show()
    }

    override fun showError() {
        binding.noContent.setMessage(R.drawable.ic_no_network_empty_state, R.string.error_no_network_connection)
        binding.noContent.show()
    }

    override fun hideLoader() = binding.loader.hide()

    override fun hideList() = binding.list.hide()

    override fun hideEmptyState() = binding.noContent.hide()

    companion object {
        private const val PAGE_SIZE = 30
        private const val ARG_JOINED_ONLY = "arg_joined_only"

        // Keeps the flag in arguments so that isShowingMyGroups can read it after the fragment is
        // recreated.
        fun newInstance(joinedOnly: Boolean) = SearchGroupsFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_JOINED_ONLY, joinedOnly) }
        }
    }
}
