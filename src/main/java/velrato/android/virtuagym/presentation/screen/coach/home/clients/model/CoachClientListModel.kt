package velrato.android.virtuagym.presentation.screen.coach.home.clients.model

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import javax.inject.Inject

/**
 * The coach's stored clients as a paged list, narrowed to [searchText] when one is set. The list
 * loads again from the first page whenever [pagingSource] is invalidated.
 */
class CoachClientListModel @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    var searchText: String? = null

    /** The source of the page set shown now; a new one takes its place once it is invalidated. */
    var pagingSource: PagingSource<Int, CoachClientListItem> = ClientPagingSource()
        private set

    fun getClientsFlow(): Flow<PagingData<CoachClientListItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            if (pagingSource.invalid) pagingSource = ClientPagingSource()
            pagingSource
        }.flow

    private inner class ClientPagingSource : PagingSource<Int, CoachClientListItem>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CoachClientListItem> {
            val offset = params.key ?: 0
            return try {
                val clients = withContext(Dispatchers.IO) {
                    coachClientRepository.getClients(userDetails.getUserId(), searchText, params.loadSize, offset)
                }
                val nextKey = if (clients.size < params.loadSize) null else offset + clients.size
                LoadResult.Page(clients.map { CoachClientListItem(it) }, null, nextKey)
            } catch (error: Exception) {
                LoadResult.Error(error)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, CoachClientListItem>): Int? = null
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
