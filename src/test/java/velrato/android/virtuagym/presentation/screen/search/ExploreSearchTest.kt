package velrato.android.virtuagym.presentation.screen.search

import android.content.ContentValues
import android.os.Looper
import android.view.inputmethod.EditorInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.ScreenInjection
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.virtuagym.presentation.screen.search.model.RecentSearchInteractor
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchRepository
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper
import velrato.android.virtuagym.presentation.screen.search.presenter.ExploreSearchPresenter
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchHeaderItemViewHolder
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchResultItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub
import java.time.Duration

/** The explore search lists the club's challenges and the workouts that match a term, and keeps the term. */
@RunWith(RobolectricTestRunner::class)
class ExploreSearchTest {

    @Test
    fun searchingATermListsTheMatchingChallengesAndWorkoutsAndKeepsTheTerm() {
        val app = AppStart.application()
        val email = "search${System.nanoTime()}@example.com"
        VelratoAppBase.prefs.putValue("profile.userid", AppStart.signUp(email).getInt("id"))
        AppStart.logIn(email)
        val clubId = joinNewClub("Harbour Gym")
        val end = System.currentTimeMillis() / 1000 + 86400
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing").put("timestamp_end", end))
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Summer steps").put("timestamp_end", end))
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insert(PlanDefinitionTable.tableName, null, ContentValues().apply {
            put(PlanDefinitionTable.nameColumn, "Rowing intervals")
            put(PlanDefinitionTable.daysColumn, 1)
            put(PlanDefinitionTable.weeksColumn, 1)
            put(PlanDefinitionTable.durationColumn, 1200)
            put(PlanDefinitionTable.difficultyColumn, Difficulty.BEGINNER.id)
        })

        ScreenInjection.register(ExploreSearchActivity::class.java) { activity ->
            activity.presenter = ExploreSearchPresenter().apply {
                lifecycle = activity.lifecycle
                navigator = Navigator().apply { this.activity = activity }
                exploreSearchInteractor = ExploreSearchInteractor().apply {
                    challengeRequester = ChallengeRequester().apply { apiClient = AppStart.apiRequester().apiClient; mapper = ChallengeMapper() }
                    workoutPreviewRetrieveInteractor = WorkoutPreviewRetrieveInteractor().apply {
                        planDefinitionRepository = PlanDefinitionRepository()
                        workoutPreviewListItemMapper = WorkoutPreviewListItemMapper().apply { resourceRetriever = ResourceRetriever(app) }
                    }
                    videoWorkoutRetrieveInteractor = VideoWorkoutRetrieveInteractor()
                    userDetails = UserDetails()
                    resourceRetriever = ResourceRetriever(app)
                }
                recentSearchInteractor = RecentSearchInteractor().apply {
                    repository = RecentSearchRepository().apply { mapper = RecentSearchMapper().apply { userDetails = UserDetails() }; userDetails = UserDetails() }
                    userDetails = UserDetails()
                    resourceRetriever = ResourceRetriever(app)
                }
            }
        }
        ScreenInjection.register(ExploreSearchHeaderItemViewHolder::class.java) { }
        ScreenInjection.register(ExploreSearchResultItemViewHolder::class.java) { holder ->
            holder.imageLoader = ImageLoader(app).apply { platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) } }
        }

        val activity = AppStart.launch(ExploreSearchActivity::class.java.name) as ExploreSearchActivity
        activity.binding.searchField.setText("rowing")
        activity.binding.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        fun titles() = (activity.binding.list.adapter as MultiViewTypeAdapter).items.filterIsInstance<ExploreSearchListResultItem>().map { it.title }
        val until = System.currentTimeMillis() + 10_000
        while (titles().size < 2 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertEquals(listOf("Spring rowing", "Rowing intervals"), titles())
        assertEquals("rowing", activity.presenter.exploreSearchInteractor.storeSearchTerm)
    }
}
