/*
 * Loads an exercise's history when the view attaches. It looks up the definition by the remote id
 * the view supplies, reads the history on the IO dispatcher, and then hands the results to the
 * view in three calls. If no definition is found, the view receives nothing.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItemRepository
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import javax.inject.Inject

/**
 * The history of one exercise: the user's past results as a list, newest first, and as a graph,
 * oldest first, with the filters that fit the exercise.
 */
class ActivityHistoryPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var historyItemRepository: ActivityHistoryItemRepository

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Set by attachView; any access before that throws.
     */
    lateinit var view: View

    fun attachView(view: View) {
        this.view = view
        val remoteId = view.getActivityDefinitionRemoteId()
        // Runs in the presenter's scope; the code after withContext continues on that scope's
        // dispatcher.
        scope.launch {
            val history = withContext(Dispatchers.IO) {
                // Blocks the IO thread until the single emits. The remote id is narrowed from Long
                // to Int.
                activityDefinitionRepository.findByRemoteId(remoteId.toInt()).toBlocking().value()
                    ?.let { it to historyItemRepository.getHistory(it, userDetails.getUserId()) }
            } ?: return@launch
            val (definition, items) = history
            // The repository returns results oldest first. The list gets them reversed and the
            // graph gets the original order, so [A, B, C] shows as C, B, A in the list and A, B, C
            // in the graph.
            view.showHistoryItems(definition, items.reversed())
            view.showGraphItems(definition, items.map { ActivityHistoryGraphItem(it.definition, it.item) })
            // The filter options are shown last, after both the list and the graph have their
            // items.
            view.showFilterOptions(definition)
        }
    }

    interface View {
        fun showHistoryItems(definition: ActivityDefinition, items: List<ActivityHistoryListItem>)
        fun showGraphItems(definition: ActivityDefinition, items: List<ActivityHistoryGraphItem>)
        fun showFilterOptions(definition: ActivityDefinition)
        fun getActivityDefinitionRemoteId(): Long
    }
}
