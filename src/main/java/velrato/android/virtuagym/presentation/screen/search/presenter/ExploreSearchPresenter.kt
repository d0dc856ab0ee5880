/*
 * Drives the explore search screen. search first cancels pending work, then shows recent searches
 * for a blank term, or stores the term and shows the merged results. A failure shows an empty
 * list. A result the user picks is saved as recent and opened by its kind. Work goes into one
 * CompositeSubscription that the activity clears on destroy, and view must be set before results
 * arrive.
 */
package velrato.android.virtuagym.presentation.screen.search.presenter

import android.content.Intent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.virtuagym.presentation.screen.search.model.RecentSearchInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/** Searches explore for a term and opens the result the user picks. */
class ExploreSearchPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showResults(items: List<ListItem>)
    }

    @Inject
    lateinit var exploreSearchInteractor: ExploreSearchInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var recentSearchInteractor: RecentSearchInteractor

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** Keeps [term] as the last search and shows its results; a blank term shows the recent searches. */
    fun search(term: String) {
        // Clearing first drops a slower earlier request, so its results cannot replace newer ones.
        subscriptions.clear()
        if (term.isBlank()) {
            showRecentSearches()
            return
        }
        // Only non-blank terms are stored, so a blank search keeps the previous term for the next
        // launch.
        exploreSearchInteractor.storeSearchTerm = term
        subscriptions.add(exploreSearchInteractor.search(term).applySchedulers().subscribe({ items ->
            view.showResults(items)
        }, {
            // A failed search shows an empty list instead of the previous results.
            view.showResults(emptyList())
        }))
    }

    fun showRecentSearches() {
        subscriptions.add(recentSearchInteractor.getRecentItems().applySchedulers().subscribe({ view.showResults(it) }, { view.showResults(emptyList()) }))
    }

    fun clearRecentSearches() {
        // After deleting, the recent list is reloaded and now comes back empty; a failed delete is
        // ignored.
        subscriptions.add(recentSearchInteractor.clear().applySchedulers().subscribe({ showRecentSearches() }, { }))
    }

    fun onResultClicked(item: ExploreSearchListResultItem) {
        // A result without a primary id is neither stored nor opened.
        val id = item.primaryId ?: return
        // This subscription is not added to subscriptions, so the save still completes after the
        // screen closes; its outcome is ignored.
        recentSearchInteractor.store(item).applySchedulers().subscribe({ }, { })
        when (item.itemType) {
            ExploreSearchListResultItem.ResultType.WORKOUT -> navigator.openWorkoutDetail(id, Timestamp.now(), null)
            // Challenges are opened by title, not by id.
            ExploreSearchListResultItem.ResultType.CHALLENGE -> navigator.openChallengeOverview(item.title)
            ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_VOD -> navigator.startActivity(
                Intent(navigator.getActivity(), VideoWorkoutDetailActivity::class.java)
                    .putExtra(VideoWorkoutDetailActivity.EXTRA_VIDEO_ID, id)
            )
            else -> Unit
        }
    }
}
