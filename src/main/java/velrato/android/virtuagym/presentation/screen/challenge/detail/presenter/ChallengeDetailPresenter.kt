/*
 * Shows one challenge and lets the user join or leave it. `loadChallenge` fetches the challenge in
 * the screen scope. `onChallengeLoaded` then fetches the everyone-leaderboard before pushing the
 * challenge, tracking type and ranked users to the view together and filling the header. Joining
 * and leaving go through `setJoined`, which fetches the challenge again and rebuilds the tabs.
 * Quiet reloads come from pull-to-refresh, `syncChallenge` and the periodic refresher, and they
 * leave the tabs as they are. Failures are logged. A network failure (`IOException`) shows the
 * network error; anything else shows an error dialog with the exception's message.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.presenter

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.formatTrimmed
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.challenge.ChallengeTimeFormatter
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import java.io.IOException
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.min

/**
 * A challenge's detail: its header (title, cover, time left, the user's progress towards the
 * goal), joining and leaving, and the leaderboard the tabs preload. A pro challenge is joined by
 * pro users only. The shown challenge is refreshed from the server while the screen is in front.
 */
class ChallengeDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var challengeDetailInteractor: ChallengeDetailInteractor

    @Inject
    lateinit var challengeLeaderboardInteractor: ChallengeLeaderboardInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var challengeTimeFormatter: ChallengeTimeFormatter

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Nullable. Each method that needs the view returns early, or skips the call, when it is null.
     */
    var view: View? = null

    /**
     * Written only by `onChallengeLoaded`. Once set, its id replaces the view's id for every later
     * load.
     */
    var challenge: Challenge? = null
        private set

    val subscriptions = CompositeSubscription()

    /**
     * Every refresh reloads without a loader and with `isRefresh` true, so the tabs are not
     * rebuilt.
     */
    val challengeRefresher = ChallengeRefresher(REFRESH_PERIOD_SECONDS) { loadChallenge(false, true) }

    /** Loads the challenge of the view's id (or the one shown) from the server. */
    fun loadChallenge(showLoader: Boolean, isRefresh: Boolean) {
        val view = view ?: return
        // The view's id is used only until a challenge has been loaded.
        val challengeId = challenge?.id ?: view.getChallengeId()
        if (showLoader) view.showLoader()
        scope.launch {
            try {
                val loaded = challengeDetailInteractor.getChallenge(challengeId)
                // `rebuildTabs` is the negation of `isRefresh`. The first load sets up tabs and
                // pages, and refreshes keep them.
                onChallengeLoaded(loaded, !isRefresh)
            } catch (e: Exception) {
                onError(e)
            } finally {
                // Runs on success and on failure. The main loader is hidden separately, by
                // `onChallengeLoaded` or by `onError`.
                view.hideSyncLoader()
            }
        }
    }

    /**
     * Shows [challenge] with the leaderboard preloaded for its tabs; [rebuildTabs] sets up the
     * tabs and pages again (the first load, or after joining or leaving).
     */
    fun onChallengeLoaded(challenge: Challenge, rebuildTabs: Boolean) {
        // Stored before the view check, so the challenge is kept even when no view is attached.
        this.challenge = challenge
        val view = view ?: return
        scope.launch {
            val users = try {
                challengeLeaderboardInteractor.getRankedUsers(challenge.id, ChallengeLeaderboardRankOption.EVERYONE, userDetails.getUserId())
            } catch (e: Exception) {
                Logger.logException(e)
                emptyList<ChallengeLeaderboardUserItem>()
            }
            // The view's pages follow its challenge, so it gets the challenge only together with the pages.
            view.setChallenge(challenge)
            view.setTrackingType(getTrackingType(challenge))
            view.setLeaderboardUsers(users)
            // `showChallenge` reads the field set above, so the header shows this challenge.
            showChallenge()
            if (rebuildTabs) {
                view.updateTabs()
                view.setupViewPager()
            }
            // Hidden only after the pages are set up, when they are rebuilt.
            view.hideLoader()
        }
    }

    /** Fills the header from the challenge loaded last. */
    fun showChallenge() {
        val challenge = challenge ?: return
        val view = view ?: return
        view.setTitle(challenge.name)
        challenge.picture?.takeIf { it.isNotBlank() }?.let { view.loadCoverImage(it) }
        if (challenge.isPro && !userDetails.isPro()) view.showProIcon()

        // Seconds since the epoch, the same unit as `endTimestamp`. The day counts below divide by
        // 86400.
        val now = System.currentTimeMillis() / 1000
        // An end of 0 means the challenge has no end, so it never counts as ended. For example,
        // end 1000 with now 2000 has ended; end 0 has not.
        val hasEnded = challenge.endTimestamp in 1..<now
        // The join button is hidden once the user has joined, once the challenge has ended, or in
        // history view mode.
        if (challenge.isJoined || hasEnded || view.isInChallengeHistoryViewMode()) {
            view.hideJoinButton()
        } else {
            view.showJoinButton()
        }

        if (challenge.isJoined) {
            if (challenge.hasGoal()) {
                // The percentage is capped at 100 and truncated. For example, progress 7.5 with
                // goal 10 gives 75, and progress 12 with goal 10 gives 120, capped to 100.
                val percentage = min(100.0, challenge.progress / challenge.goal * 100).toInt()
                view.setChallengeProgress(percentage)
                view.setProgressPerc("$percentage%")
                // The label reads progress / goal, followed by the unit. Both numbers go through
                // `formatTrimmed` with 1 as its second argument.
                view.setProgressValue("${formatTrimmed(challenge.progress, 1)} / ${formatTrimmed(challenge.goal, 1)} ${challenge.unit}")
            } else {
                view.setProgressValue("${formatTrimmed(challenge.progress, 1)} ${challenge.unit}")
            }
            // The bar is shown only when there is a goal. Without one, only the progress value is
            // shown.
            view.setProgressVisible(false, challenge.hasGoal())
        } else {
            view.setProgressHidden(false)
        }

        when {
            !challenge.hasStarted() -> {
                // Partial days round up. For example, 3600 seconds until the start gives 1 day,
                // and 90000 seconds gives 2.
                val daysUntilStart = ceil(challenge.getSecondsUntilStart() / SECONDS_PER_DAY).toInt()
                view.showStartDate(challengeTimeFormatter.formatDayLabel(daysUntilStart))
            }
            // Checked only once the challenge has started. An ended challenge, or one without an
            // end (0), shows no time remaining.
            hasEnded || challenge.endTimestamp == 0L -> view.hideTimeRemaining()
            else -> view.showDaysLeft(ceil((challenge.endTimestamp - now) / SECONDS_PER_DAY).toInt())
        }
    }

    /** Reloads the challenge quietly and keeps it fresh while the screen is in front. */
    fun syncChallenge() {
        view?.showSyncLoader()
        loadChallenge(false, true)
        // The refresher starts after the immediate reload has been launched.
        challengeRefresher.start()
    }

    /** Sends the user's unsynced progress (the challenge-update sync) and reloads the challenge. */
    fun onPullToRefresh() {
        // Starts the challenge-update sync, then reloads the challenge quietly.
        syncWorkerManager.startSync(FitnessSyncWorkerType.CHALLENGE_UPDATE_SYNC.type)
        loadChallenge(false, true)
    }

    /** A pro challenge asks a user without pro to become pro first. */
    fun onJoinChallengeClicked() {
        val challenge = challenge ?: return
        // The user is sent to become pro instead. `onBecomeProResult` comes back here, and that
        // time the check passes.
        if (challenge.isPro && !userDetails.isPro()) {
            view?.requestBecomePro()
            return
        }
        setJoined(challenge, true)
    }

    fun leaveChallenge() {
        challenge?.let { setJoined(it, false) }
    }

    /** Joins at once once the user came back from becoming pro. */
    fun onBecomeProResult(resultCode: Int, data: Intent?) {
        // Only a successful result with the user now pro joins. The returned intent is not read.
        if (resultCode == Activity.RESULT_OK && userDetails.isPro()) onJoinChallengeClicked()
    }

    /**
     * The same interactor call both joins and leaves; `join` picks which.
     */
    private fun setJoined(challenge: Challenge, join: Boolean) {
        val view = view ?: return
        view.showLoader()
        scope.launch {
            try {
                val response = challengeDetailInteractor.joinChallenge(challenge.id, join)
                if (response.isSuccessful) {
                    // Joined state changes the pages, so the challenge is fetched again with tabs
                    // rebuilt. `onChallengeLoaded` then hides the loader.
                    onChallengeLoaded(challengeDetailInteractor.getChallenge(challenge.id), true)
                } else {
                    view.hideLoader()
                    // An unsuccessful response shows its message. The challenge and the tabs stay
                    // as they were.
                    view.showErrorDialog(response.message())
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun onError(e: Exception) {
        Logger.logException(e)
        val view = view ?: return
        view.hideLoader()
        // An `IOException` shows the network error. Any other exception shows its message, or an
        // empty one when it has none.
        if (e is IOException) view.showNetworkError() else view.showErrorDialog(e.message.orEmpty())
    }

    /** How the challenge's progress is logged: steps from a device, activities, or body metrics. */
    enum class TrackingType {
        ACTIVITY_STEPS,
        ACTIVITY,
        BODYMETRIC,
    }

    interface View {
        fun setChallenge(challenge: Challenge)
        fun isInChallengeHistoryViewMode(): Boolean
        fun setChallengeProgress(percentage: Int)
        fun setProgressVisible(withAnimation: Boolean, showProgressBar: Boolean)
        fun setProgressHidden(hideAnimation: Boolean)
        fun setTitle(title: String)
        fun setProgressPerc(text: String)
        fun setProgressValue(text: String)
        fun showTimeRemaining(text: String)
        fun showJoinButton()
        fun hideJoinButton()
        fun hideTimeRemaining()
        fun showStartDate(date: String)
        fun showSyncLoader()
        fun hideSyncLoader()
        fun loadCoverImage(url: String)
        fun updateTabs()
        fun showLoader()
        fun setupViewPager()
        fun hideLoader()
        fun showErrorDialog(message: String)
        fun showNetworkError()
        fun setTrackingType(type: TrackingType)
        fun setLeaderboardUsers(users: List<ChallengeLeaderboardUserItem>)
        fun requestBecomePro()
        fun showProIcon()
        fun getChallenge(): Challenge?
        fun getChallengeId(): Long
        fun showConfirmationDialog(dialogMessageResId: Int)
        fun showDaysLeft(daysLeft: Int)
    }

    companion object {
        /**
         * The period, in seconds, handed to the refresher.
         */
        private const val REFRESH_PERIOD_SECONDS = 60L
        /**
         * A `Double`, so that the divisions above keep the fraction for `ceil`.
         */
        private const val SECONDS_PER_DAY = 86400.0

        /** Steps come from a device; weightlifting, cardio and one-activity challenges from logged activities; the rest are body metrics. */
        @JvmStatic
        fun getTrackingType(challenge: Challenge): TrackingType = when {
            // Checked first, so a step challenge counts as steps even when its type or activity id
            // would also match activities.
            challenge.isActivityStepChallenge -> TrackingType.ACTIVITY_STEPS
            challenge.type == Challenge.Type.WEIGHTLIFTING.technicalName ||
                challenge.type == Challenge.Type.CARDIO_ALL.technicalName ||
                challenge.activityId > 0 -> TrackingType.ACTIVITY
            else -> TrackingType.BODYMETRIC
        }

        /**
         * Carries the challenge's id, name and type as the analytics content id, content name and
         * content type.
         */
        @JvmStatic
        fun getAnalyticsProperties(challenge: Challenge): AnalyticsParameterBuilder =
            AnalyticsParameterBuilder()
                .add(AnalyticsParameterEvent.CONTENT_ID, challenge.id.toString())
                .add(AnalyticsParameterEvent.CONTENT_NAME, challenge.name)
                .add(AnalyticsParameterEvent.CONTENT_TYPE, challenge.type)
    }
}
