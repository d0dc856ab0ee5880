/*
 * Loads the explore card's activities in the presenter's coroutine scope and hands them to the
 * attached view. loadData asks the interactor for items using the view's flag, keeps them in
 * items, stores the load time in prefs under the companion key, and then calls showItems. view is
 * read inside the coroutine, so it must be set before a load runs; the card sets it in onShown.
 */
package velrato.android.ui.activity.presentation.widget.activity.explore.presenter

import androidx.lifecycle.Lifecycle
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IActivityUiNavigator
import velrato.android.ui.activity.presentation.widget.activity.explore.model.ActivitiesExploreItemInteractor
import velrato.android.ui.activity.presentation.widget.activity.explore.model.getActivities
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActivitiesExploreCardPresenter @Inject constructor() : Presenter() {

    /**
     * Holds the last loaded list and stays null until a load finishes; the card reloads whenever
     * it is null.
     */
    var items: List<ActivityListItem>? = null

    @Inject
    lateinit var navigator: IActivityUiNavigator

    @Inject
    lateinit var activitiesExploreItemInteractor: ActivitiesExploreItemInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /** The lifecycle of the screen that shows the card; null until the card was shown there. */
    var lifecycleStatus: Lifecycle? = null

    /**
     * Kept so onPause can cancel the load; a new loadData replaces it without cancelling the
     * earlier job.
     */
    private var loadJob: Job? = null

    interface View {
        fun showItems(items: List<ActivityListItem>)
        fun isAdlExploreCard(): Boolean
    }

    fun loadData() {
        loadJob = presenterScope.launch {
            items = activitiesExploreItemInteractor.getActivities(view.isAdlExploreCard())
            // The card compares this stored time with today's midnight to decide whether to
            // reload.
            VelratoAppBase.prefs.putLong(Timestamp.Factory.now().toMillis(), TIMESTAMP_ACTIVITIES_EXPLORE_LOADED)
            view.showItems(items!!)
        }
    }

    /** Loads the activities anew. */
    fun refresh() = loadData()

    /** Stops a load under way; the next update starts it again. */
    fun onPause() {
        loadJob?.cancel()
    }

    companion object {
        const val TIMESTAMP_ACTIVITIES_EXPLORE_LOADED = "timestamp_activities_explore_loaded"
    }
}
