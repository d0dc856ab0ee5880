package velrato.android.common.presentation.widget.recyclerview.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks its listener for the next page when the list is scrolled near its end. Pages are 1-based
 * and hold [pageSize] items; a page that came back shorter than that was the last one, so no later
 * page is asked for. A page is asked for once: the next request waits until its rows arrived.
 */
class RecyclerViewPaginationHandler(
    private val recyclerView: RecyclerView,
    private val layoutManager: LinearLayoutManager,
    private val pageSize: Int,
) {

    /** Told which page to load next; a screen implements one of the two names. */
    interface NextPageListener {
        fun onNextPage(nextPageNumber: Int) = onLoadNextPage(nextPageNumber)

        fun onLoadNextPage(currentPageNumber: Int) {}
    }

    private var listener: NextPageListener? = null
    private var currentPage = 1
    private var isLoading = false
    private var itemCountWhenRequested = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            checkForNextPage()
        }
    }

    init {
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setNextPageListener(listener: NextPageListener) {
        this.listener = listener
    }

    fun setListener(listener: NextPageListener) = setNextPageListener(listener)

    /** The first page was asked for; the next one is asked for only once its rows arrived. */
    fun showPageLoader() {
        isLoading = true
        itemCountWhenRequested = layoutManager.itemCount
    }

    fun setIsLoadingMoreItems(loading: Boolean) {
        isLoading = loading
        itemCountWhenRequested = layoutManager.itemCount
    }

    /** Starts over at page 1, as after a new search or a refresh. */
    fun reset() {
        currentPage = 1
        isLoading = false
        itemCountWhenRequested = 0
    }

    private fun checkForNextPage() {
        val total = layoutManager.itemCount
        if (isLoading && total > itemCountWhenRequested) isLoading = false
        if (isLoading || total < currentPage * pageSize) return
        if (layoutManager.findLastVisibleItemPosition() >= total - 1 - VISIBLE_THRESHOLD) {
            currentPage++
            isLoading = true
            itemCountWhenRequested = total
            listener?.onNextPage(currentPage)
        }
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}
