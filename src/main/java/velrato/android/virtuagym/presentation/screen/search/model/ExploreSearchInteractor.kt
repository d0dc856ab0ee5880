/*
 * Runs three searches for one term and joins them into one list: challenges, workouts and videos.
 * Each is capped at ten results and mapped into result rows whose header and type label come from
 * its kind. The zip waits for all three and keeps a fixed order. Each non-empty group goes under a
 * titled header, and empty groups are dropped. The last term is read from and written to app
 * preferences through storeSearchTerm, so it outlives the screen.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutFilter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import rx.Single
import rx.functions.Func3
import javax.inject.Inject

/**
 * The explore search: the club's challenges, the workouts and the library's videos that match a
 * term, each kind under its header. The term last searched for is kept, so explore can show it in
 * its search bar.
 */
class ExploreSearchInteractor @Inject constructor() {

    @Inject
    lateinit var challengeRequester: ChallengeRequester

    @Inject
    lateinit var workoutPreviewRetrieveInteractor: WorkoutPreviewRetrieveInteractor

    @Inject
    lateinit var videoWorkoutRetrieveInteractor: VideoWorkoutRetrieveInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /** The term last searched for in explore; null when none was searched. */
    var storeSearchTerm: String?
        get() = VelratoAppBase.prefs.getStringOrNull(SEARCH_TERM_KEY)
        set(value) = VelratoAppBase.prefs.putString(SEARCH_TERM_KEY, value)

    fun search(term: String): Single<List<ListItem>> {
        // Without a connection the challenges are left out; the stored workouts and videos still show.
        val challenges = challengeRequester
            .getChallenges(challengeRequester.clubChallengesPath(userDetails.clubId, term), 1, MAX_RESULTS)
            .map<List<ListItem>> { list ->
                list.map {
                    // The challenge request already asks for page 1 with at most MAX_RESULTS, so
                    // no take is needed here; a missing picture becomes an empty image URL.
                    result(ExploreSearchListHeaderItem.HeaderType.CHALLENGE, ExploreSearchListResultItem.ResultType.CHALLENGE, it.id, it.picture ?: "", it.name, it.description, it.isPro)
                }
            }
            .onErrorReturn { emptyList() }
        // Unlike the challenges, the workouts and videos have no error fallback, so a failure in
        // either fails the whole zip and the caller gets an error instead of partial results.
        val workouts = workoutPreviewRetrieveInteractor.getFilteredWorkoutItems(WorkoutFilter(searchQuery = term), false)
            .map<List<ListItem>> { list ->
                list.take(MAX_RESULTS).map {
                    // Workouts are capped only after loading, e.g. 25 matches show as the first
                    // 10; they carry no image, so an empty URL is passed.
                    result(ExploreSearchListHeaderItem.HeaderType.WORKOUT, ExploreSearchListResultItem.ResultType.WORKOUT, it.planDefinitionId, "", it.name ?: "", it.detailsText, it.requiresPremium)
                }
            }
        val videos = videoWorkoutRetrieveInteractor.getVideos(VideoWorkoutFilter().apply { searchTerm = term }, 0, MAX_RESULTS)
            .map<List<ListItem>> { list ->
                list.map {
                    // Videos are requested from 0 with MAX_RESULTS as the limit and are never
                    // marked premium.
                    result(ExploreSearchListHeaderItem.HeaderType.VIDEO_WORKOUT_VOD, ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_VOD, it.id, it.thumbnailUrl ?: "", it.title, it.description ?: "", false)
                }
            }
        // The zip's argument order fixes the screen order. For example, 3 challenges, no workouts
        // and 2 videos give a header plus 3 rows, then a header plus 2 rows: seven rows in all.
        return Single.zip(challenges, workouts, videos, Func3<List<ListItem>, List<ListItem>, List<ListItem>, List<ListItem>> { challengeItems, workoutItems, videoItems ->
            withHeader(R.string.challenges, ExploreSearchListHeaderItem.HeaderType.CHALLENGE, challengeItems) +
                withHeader(R.string.workouts, ExploreSearchListHeaderItem.HeaderType.WORKOUT, workoutItems) +
                withHeader(R.string.videos, ExploreSearchListHeaderItem.HeaderType.VIDEO_WORKOUT_VOD, videoItems)
        })
    }

    /**
     * The type label is resolved to text from type.nameResId at the moment each row is built.
     */
    private fun result(
        header: ExploreSearchListHeaderItem.HeaderType,
        type: ExploreSearchListResultItem.ResultType,
        id: Long,
        imageUrl: String,
        title: String,
        description: String,
        premium: Boolean
    ) = ExploreSearchListResultItem(
        header, type, id, null, null, imageUrl, title, description, resourceRetriever.getString(type.nameResId), premium
    )

    /**
     * An empty group adds no header, so a kind with no matches leaves no trace in the list.
     */
    private fun withHeader(titleResId: Int, type: ExploreSearchListHeaderItem.HeaderType, results: List<ListItem>): List<ListItem> =
        if (results.isEmpty()) {
            emptyList()
        } else {
            listOf(ExploreSearchListHeaderItem(resourceRetriever.getString(titleResId), null, false, type)) + results
        }

    companion object {
        /**
         * Preference key under which the last searched term is kept.
         */
        private const val SEARCH_TERM_KEY = "explore.search_term"
        /**
         * Cap on results per kind, applied separately to challenges, workouts and videos.
         */
        private const val MAX_RESULTS = 10
    }
}
