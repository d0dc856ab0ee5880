/*
 * Loads the names of the selected client's activities for one day and hands them to the view.
 * loadDay shows the day at once, reads the names on the IO dispatcher through a raw query, and
 * then shows either the names or the empty state back on the presenter's scope. selectedDay starts
 * at the start of today and changes only through navigateToOtherDay. view must be set before the
 * first load.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.plan.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.activity.DiaryModifiedActivitiesData
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import javax.inject.Inject

/**
 * The plan tab of a coach client: the activities planned for the client on the selected day, as the
 * client sync stores them.
 */
class CoachClientPlanPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showDay(day: Timestamp)
        fun showActivities(names: List<String>)
        fun showNoActivities()
    }

    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    lateinit var view: View
    var selectedDay: Timestamp = Timestamp.now().startOfDay()

    /** Shows the day a screen changed (the client detail hands it on when reopened on a day). */
    fun navigateToOtherDay(data: DiaryModifiedActivitiesData) {
        // Only the start of the first changed day counts, so the selected day is always a whole
        // day from its start.
        selectedDay = data.firstDay.startOfDay()
        loadDay()
    }

    fun loadDay() {
        // The day is read before launching, so the query and the shown day match even if
        // selectedDay changes while the names load.
        val day = selectedDay
        view.showDay(day)
        scope.launch {
            val names = withContext(Dispatchers.IO) { activityNames(CoachClientRepository.getClientUserId(), day) }
            if (names.isEmpty()) view.showNoActivities() else view.showActivities(names)
        }
    }

    /**
     * Runs synchronously on the calling thread through execute(); loadDay calls it inside
     * withContext(IO). The cursor is closed by use, and the names come back in timestamp order.
     */
    private fun activityNames(clientUserId: Long, day: Timestamp): List<String> = object : AsyncDatabaseOperation<List<String>>() {
        // This is an inner join, so an activity whose definition id matches no definition row
        // gives no name. BETWEEN includes both ends, from the day's start to endOfDay. Rows
        // flagged deleted are skipped, while a null flag counts as kept.
        override fun execute(): List<String> = database.rawQuery(
            "SELECT d.${ActivityDefinitionTable.nameColumn} FROM ${ActivityTable.tableName} a" +
                " JOIN ${ActivityDefinitionTable.tableName} d ON a.${ActivityTable.activityDefinitionIdColumn} = d.${ActivityDefinitionTable.remoteIdColumn}" +
                " WHERE a.${ActivityTable.userIdColumn} = ? AND a.${ActivityTable.timestampColumn} BETWEEN ? AND ?" +
                " AND (a.${ActivityTable.deletedColumn} IS NULL OR a.${ActivityTable.deletedColumn} = 0)" +
                " ORDER BY a.${ActivityTable.timestampColumn}",
            arrayOf(clientUserId.toString(), day.getMillis().toString(), day.endOfDay().getMillis().toString()),
        ).use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.getString(0) } }
    }.execute()
}
