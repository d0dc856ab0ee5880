package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewView
import javax.inject.Inject

/**
 * Pages the selected client's notes of the chosen type ([filter]) into the notes tab, keeps the
 * count and the empty state, reloads after a client sync and deletes a note of the coach.
 */
class NoteOverviewPresenter @Inject constructor() : ScreenPresenter() {

    /** The note type shown; null shows every type. */
    class Filter {
        var type: MemberNoteType? = null
    }

    @Inject lateinit var noteOverviewInteractor: NoteOverviewInteractor
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    lateinit var view: NoteOverviewView
    val subscriptions = CompositeSubscription()
    val filter = Filter()

    fun attachView(view: NoteOverviewView) {
        this.view = view
        view.setSelectedCategory(filter.type)
        if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "coach.tab_tip_coach_notes_enabled", true)) {
            view.showTabTip()
        }
        noteOverviewInteractor.noteType = filter.type
        scope.launch {
            noteOverviewInteractor.getNotesFlow().collectLatest { view.submitPagingData(lifecycle, it) }
        }
    }

    /** Notes written or synced while the tab was away show when it returns. */
    fun onResume() {
        if (::view.isInitialized) reloadNotes()
    }

    /** Loads the notes again from the first page, of the type the filter holds. */
    fun reloadNotes() {
        noteOverviewInteractor.noteType = filter.type
        try {
            noteOverviewInteractor.pagingSource.invalidate()
        } catch (e: UninitializedPropertyAccessException) {
            // No page was loaded yet: the first load reads the new type.
        }
    }

    fun scrollToTop() = reloadNotes()

    fun onNotesLoaded() {
        scope.launch {
            val count = noteOverviewInteractor.getNoteCount()
            view.setNoteCount(count)
            view.hideRefreshIndicator()
            if (count > 0) {
                view.hideNoContent()
                view.showNotesList()
            }
        }
    }

    fun subscribeToSyncEvents() {
        subscriptions.clear()
        subscriptions.add(SyncBus.subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
            override fun onSyncFinished() = reloadNotes()
        }))
        subscriptions.add(SyncBus.subscribeNoConnectionError { view.hideRefreshIndicator() })
        subscriptions.add(SyncBus.subscribeHttpError { view.hideRefreshIndicator() })
    }

    /** Marks the stored note deleted, so the next client sync deletes it on the server too. */
    fun confirmDeleteNote(item: NoteOverViewNoteItem) {
        scope.launch {
            withContext(Dispatchers.IO) {
                val repository = noteOverviewInteractor.repository
                val note = repository.getNotes(null, 0, repository.countNotes(null)).firstOrNull { it.remoteId == item.itemId }
                if (note != null) {
                    note.isDeleted = true
                    note.isDirty = true
                    noteOverviewInteractor.dataMapper.save(note).toBlocking().value()
                }
            }
            reloadNotes()
        }
    }
}
