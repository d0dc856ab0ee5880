/*
 * Drives the leaderboard tab. start either shows the everyone ranking that was handed in or
 * fetches a ranking through the interactor, and showUsers splits the ranked list into one header
 * item followed by the remaining rows. The header holds the podium and the user's own entry. The
 * header gets this presenter as its listener, so a tap on the rank type reaches onRankTypeChanged,
 * which asks the view to offer the options. The option picked comes back through
 * onRankOptionSelected and triggers a new load. Every view call is null-safe, so nothing shows
 * until view is set.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder
import javax.inject.Inject

/**
 * The leaderboard tab of a challenge: the top three on the podium, the user's own rank, and the
 * others below, ranked among everyone or among the users the user follows.
 */
class ChallengeLeaderboardPresenter @Inject constructor() : ScreenPresenter(),
    ChallengeLeaderboardHeaderItemViewHolder.OnLeaderboardRankTypeChangedListener {

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var challengeLeaderboardInteractor: ChallengeLeaderboardInteractor

    @Inject
    lateinit var userDetails: UserDetails

    var view: View? = null

    /**
     * Kept across start calls, so a restart after switching away from EVERYONE loads the ranking
     * again instead of showing the preloaded one.
     */
    var selectedOption = ChallengeLeaderboardRankOption.EVERYONE
        private set

    /**
     * Stays 0 until start sets it, so start must run before any loadRanking for the request to
     * name the right challenge.
     */
    private var challengeId = 0L

    /** Shows the ranking among everyone that the detail screen loaded already, or loads it. */
    fun start(challengeId: Long, preloadedUsers: List<ChallengeLeaderboardUserItem>?) {
        this.challengeId = challengeId
        // The preloaded list is the ranking among everyone, so it is only used while that option
        // is selected.
        if (preloadedUsers != null && selectedOption == ChallengeLeaderboardRankOption.EVERYONE) {
            showUsers(preloadedUsers)
        } else {
            loadRanking()
        }
    }

    fun loadRanking() {
        if (!networkDetector.isConnected()) {
            view?.showNoNetwork()
            return
        }
        // Captured before the request so a late answer for an older choice is dropped. For
        // example, switching to the followed users while the everyone request runs makes option !=
        // selectedOption when it returns, so only the newer load shows.
        val option = selectedOption
        scope.launch {
            try {
                val users = challengeLeaderboardInteractor.getRankedUsers(challengeId, option, userDetails.getUserId())
                if (option == selectedOption) showUsers(users)
            } catch (e: Exception) {
                Logger.logException(e)
                view?.showNoNetwork()
            }
        }
    }

    /**
     * Called by the header's view holder; the view offers the options, and the choice comes back
     * through onRankOptionSelected.
     */
    override fun onRankTypeChanged() {
        view?.showRankOptions(ChallengeLeaderboardRankOption.entries, selectedOption)
    }

    fun onRankOptionSelected(option: ChallengeLeaderboardRankOption) {
        // Picking the option already shown costs no request.
        if (option == selectedOption) return
        selectedOption = option
        loadRanking()
    }

    private fun showUsers(users: List<ChallengeLeaderboardUserItem>) {
        // A fresh header is built on each show, so it always carries the option selected at that
        // moment.
        val header = ChallengeLeaderboardHeaderItem(ChallengeLeaderboardRankOption.entries.toMutableList(), selectedOption, this)
        // With 10 users the first 3 go on the podium and the other 7 follow as rows; with 2 users
        // the podium has 2 and no rows follow.
        header.topRankers = users.take(PODIUM_SIZE)
        // The whole list is searched, podium included, so a top-three user appears on the podium
        // and again as the own entry; this is null when the user is not ranked.
        header.currentUserItem = users.firstOrNull { it.userId == userDetails.getUserId().toLong() }
        view?.showItems(listOf<ListItem>(header) + users.drop(PODIUM_SIZE))
    }

    interface View {
        fun showItems(items: List<ListItem>)
        fun showRankOptions(options: List<ChallengeLeaderboardRankOption>, selectedOption: ChallengeLeaderboardRankOption)
        fun showNoNetwork()
    }

    companion object {
        private const val PODIUM_SIZE = 3
    }
}
