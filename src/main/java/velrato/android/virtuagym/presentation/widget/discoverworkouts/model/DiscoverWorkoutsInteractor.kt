/*
 * Picks up to ten unused workout plans for the discover widget and caches the chosen plan ids in
 * preferences as JSON, together with the club id and a timestamp. loadDiscoveredWorkouts first
 * reads that cache. If it holds ids for the current club from today and no refresh is forced, the
 * same plans are reloaded by id. Otherwise a fresh batch is fetched, shuffled, interleaved between
 * new and other plans, mapped to preview items and written back to the cache. Both paths return a
 * Single passed through applySchedulers.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.model

import velrato.android.activity_core.domain.db.plandefinition.UnusedPlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.applySchedulers
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import javax.inject.Inject
import kotlin.math.min

class DiscoverWorkoutsInteractor @Inject constructor() {

    @Inject
    lateinit var unusedPlanDefinitionRepository: UnusedPlanDefinitionRepository

    @Inject
    lateinit var workoutPreviewListItemMapper: WorkoutPreviewListItemMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    fun loadDiscoveredWorkouts(forceRefresh: Boolean): Single<List<WorkoutPreviewListItem>> {
        // These defaults stand unless the cached JSON parses; a null ids value fails the reuse
        // check and leads to a fresh batch.
        var ids: String? = null
        var workoutsWereDiscoveredForCurrentClub = true
        var timestamp = Timestamp.Factory.fromMillis(0L)

        // Try to use the previously discovered ids, if any exist
        val prefs = VelratoAppBase.getPrefs()
        val json: String? = prefs.getString(DISCOVER_WORKOUT_JSON_KEY)
        if (!json.isNullOrEmpty()) {
            try {
                val obj = JSONObject(json)
                timestamp = Timestamp.Factory.fromMillis(obj.getLong(TIMESTAMP_MILLIS_KEY))
                ids = obj.getString(PLAN_IDS_KEY)
                // A cache written for another club is ignored, so switching clubs yields a new
                // batch.
                workoutsWereDiscoveredForCurrentClub = userDetails.getClubId() == obj.getLong(CLUB_ID_KEY)
            } catch (e: JSONException) {
                Logger.log(e)
            }
        }

        return if (ids != null
            && ids.isNotEmpty()
            && workoutsWereDiscoveredForCurrentClub
            && timestamp.isToday()
            && !forceRefresh
        ) {
            unusedPlanDefinitionRepository
                .getByPlanIds(ids)
                .map { it.toPreviewItems() }
                .applySchedulers()

        } else {
            // Discover a new batch of 10 workouts
            unusedPlanDefinitionRepository
                .getUnusedPlanDefinitions(
                    userDetails.getUserId(),
                    userDetails.getClubId(),
                    userDetails.getSuperClubId(),
                    clubFeatures.isPlatformPlansEnabled
                )
                .map { definitions ->
                    if (definitions.isEmpty()) {
                        emptyList<PlanDefinition>()
                    } else {
                        // Shuffling first puts both the new and the other lists in random order.
                        val shuffledPlans = definitions.shuffled()
                        val newPlans = shuffledPlans.filter { it.isNew }.toMutableList()
                        val recentlyAddedPlans = shuffledPlans.filter { !it.isNew }.toMutableList()

                        val list = mutableListOf<PlanDefinition>()
                        val listSize = min(10, shuffledPlans.size)
                        // Example: 3 new and 12 other plans give listSize 10. Positions 0 to 5
                        // alternate other and new, then new runs out and positions 6 to 9 are all
                        // other, giving 7 other and 3 new. Since list.size stays below the total,
                        // the chosen batch is never empty when first() is called.
                        while (list.size < listSize) {
                            // True at even list sizes, so positions 0, 2 and 4 take from the
                            // non-new plans while any remain.
                            val oddIndex = list.size % 2 == 0
                            // Alternate between recently added and new plans while both are available
                            val planBatch = if ((oddIndex && recentlyAddedPlans.isNotEmpty()) || newPlans.isEmpty()) {
                                recentlyAddedPlans
                            } else {
                                newPlans
                            }
                            list.add(planBatch.first())
                            planBatch.removeAt(0)
                        }
                        list
                    }
                }
                .map { definitions -> definitions.toPreviewItems() }
                .map { previewItems ->
                    if (previewItems.isNotEmpty()) {
                        val array = JSONObject()
                        // Ids come from the preview items, so plans without an id are never
                        // stored.
                        val planIds = previewItems.joinToString(",") { it.planId.toString() }
                        array.put(CLUB_ID_KEY, userDetails.getClubId())
                        array.put(TIMESTAMP_MILLIS_KEY, Timestamp.Factory.now().getMillis())
                        array.put(PLAN_IDS_KEY, planIds)
                        VelratoAppBase.getPrefs().setString(
                            DISCOVER_WORKOUT_JSON_KEY,
                            array.toString()
                        )
                    }
                    previewItems
                }
                .applySchedulers()
        }
    }

    private fun List<PlanDefinition>.toPreviewItems(): List<WorkoutPreviewListItem> {
        // Plans with a null planId are dropped, so the result can hold fewer items than were
        // chosen or cached.
        return filter { it.planId != null }
            .map { workoutPreviewListItemMapper.toListItem(it, emptyList()) }
    }

    companion object {
        private const val DISCOVER_WORKOUT_JSON_KEY = "discover_workout_json"
        private const val CLUB_ID_KEY = "club_id"
        private const val TIMESTAMP_MILLIS_KEY = "timestamp_millis"
        private const val PLAN_IDS_KEY = "plan_ids"
    }
}
