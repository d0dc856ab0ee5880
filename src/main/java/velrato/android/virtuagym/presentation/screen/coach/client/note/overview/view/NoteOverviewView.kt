/*
 * Lets the notes presenter drive the notes tab. The view receives each new page list along with
 * the lifecycle to submit it under, the note count and the selected type, and it decides which of
 * the list, empty state, spinner and tab tip show.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view

import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem

/** The notes tab of a coach client, as its presenter drives it. */
interface NoteOverviewView {
    fun showNoteOptions(item: NoteOverViewNoteItem)
    fun setNoteCount(count: Int)
    fun submitPagingData(lifecycle: Lifecycle, pagingData: PagingData<NoteOverViewNoteItem>)
    fun setSelectedCategory(category: MemberNoteType?)
    fun hideNoContent()
    fun hideNotesList()
    fun hideRefreshIndicator()
    fun showNoContent()
    fun showNotesList()
    fun showTabTip()
}
