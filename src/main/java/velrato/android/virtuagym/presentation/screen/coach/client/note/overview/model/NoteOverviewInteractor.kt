/*
 * Supplies paged note items for a note overview, filtered by noteType. getNotesFlow builds a Pager
 * whose factory creates a fresh offset-based PagingSource. Each load reads a slice from the
 * repository on the IO dispatcher and maps every stored note into a NoteOverViewNoteItem.
 * getNoteCount counts notes with the same filter. noteType is read at load time, so it should be
 * set before collecting or counting.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.model.note.MemberNoteType
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class NoteOverviewInteractor @Inject constructor() {
    /**
     * Holds the most recently created source. Reading it before the factory has run throws,
     * because it is lateinit.
     */
    lateinit var pagingSource: PagingSource<Int, NoteOverViewNoteItem>
    @Inject
    lateinit var repository: MemberNoteRepository

    @Inject
    lateinit var dataMapper: MemberNoteDataMapper

    @Inject
    lateinit var mapper: NoteOverviewNoteItemMapper

    var noteType: MemberNoteType? = null

    fun getNotesFlow(): Flow<PagingData<NoteOverViewNoteItem>> {
        val getUsers: suspend (limit: Int, offset: Int) -> List<NoteOverViewNoteItem> = { limit, offset ->
            withContext(Dispatchers.IO) {
                // The lambda receives limit then offset, but the repository takes offset then
                // limit.
                repository.getNotes(noteType, offset, limit).map { dataNote ->
                    NoteOverViewNoteItem(
                        dataNote.remoteId ?: 0,
                        dataNote.title,
                        dataNote.note,
                        try {
                            // Uppercasing with the English locale makes the result independent of
                            // the device locale. Unknown type strings give a null type instead of
                            // failing the whole page.
                            MemberNoteType.valueOf(dataNote.type.uppercase(Locale.ENGLISH))
                        } catch (e: Exception) {
                            null
                        },
                        dataNote.creatorName,
                        dataNote.timestamp!!,
                        dataNote.creatorId?.toInt() ?: 0,
                        dataNote.id
                    )
                }
            }
        }

        return Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = getNotesListFlow(getUsers),
        ).flow
    }

    suspend fun getNoteCount() = withContext(Dispatchers.IO) {
        repository.countNotes(noteType)
    }

    private fun getNotesListFlow(
        getNotes: suspend (limit: Int, offset: Int) -> List<NoteOverViewNoteItem>
    ): () -> PagingSource<Int, NoteOverViewNoteItem> {
        return {
            object : PagingSource<Int, NoteOverViewNoteItem>() {
                override fun getRefreshKey(state: PagingState<Int, NoteOverViewNoteItem>): Int? {
                    return state.anchorPosition?.let { anchorPosition ->
                        val anchorPage = state.closestPageToPosition(anchorPosition)
                        // prevKey is always null, so this falls back to nextKey minus one. For
                        // example, an anchor page with nextKey 3 refreshes from key 2.
                        anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
                    }
                }

                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NoteOverViewNoteItem> {
                    val page = params.key ?: initialPage
                    // The offset is page times loadSize. For example, page 2 with loadSize 10
                    // reads from offset 20. initialLoadSize equals pageSize, so offsets stay
                    // aligned with page numbers.
                    val items = getNotes(params.loadSize, page * params.loadSize)
                    return LoadResult.Page(
                        data = items,
                        prevKey = null,
                        nextKey = if (items.isEmpty()) null else page + 1
                    )
                }
            }.also { pagingSource = it }
        }
    }

    companion object {
        const val initialPage = 0
    }
}
