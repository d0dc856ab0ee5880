/*
 * Turns the Intent returned by the activity browser into stored activities. A single exercise
 * edited in the detail is stored through ActivityEditableDataSaveInteractor with its sets. In
 * every other case, each picked definition becomes a new activity with no sets and no plan or day
 * link, inserted through ActivityDataMapper on the IO dispatcher.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser

import android.app.Activity.RESULT_OK
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import javax.inject.Inject

/**
 * Logs the exercises picked in the activity browser as the user's activities on one day (outside
 * any plan).
 */
class ActivityBrowserResultSimpleHelper @Inject constructor() {

    @Inject
    lateinit var activityFactory: ActivityFactory

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var editableDataSaveInteractor: ActivityEditableDataSaveInteractor

    @Inject
    lateinit var userDetails: UserDetails

    class Result(val activities: List<Activity>, val timestamp: Timestamp) {
        val count: Int get() = activities.size
    }

    /** The activities stored from the browser's result, or null when nothing was picked. */
    suspend fun handleResult(resultCode: Int, data: Intent?, timestamp: Timestamp): Result? {
        // A cancelled or failed browser run stores nothing.
        if (resultCode != RESULT_OK) return null
        // A missing extra, or an extra of another type, also yields null through the safe cast.
        val result = data?.getSerializableExtra(EXTRA_ACTIVITY_BROWSER_RESULT) as? ActivityBrowserResult ?: return null
        // One exercise set up in the detail keeps its sets and note, on the day the detail gives.
        result.editableData?.takeIf { result.getType() == ActivityBrowserResult.Type.SINGLE_ACTIVITY }?.let { editableData ->
            val day = editableData.flowConfig.timestamp ?: timestamp
            editableDataSaveInteractor.save(editableData, day, userDetails.getUserWeight())
            // The detail's own timestamp wins over the caller's, and the returned Result carries
            // that day.
            return Result(listOf(editableData.activity), day)
        }
        // Multi-select gives several definition ids. Any other type that reaches this point stores
        // one fresh activity for the edited definition, without the editor's sets or note.
        val definitionIds = when (result.getType()) {
            ActivityBrowserResult.Type.MULTI_SELECT -> result.selection!!.selectedActivityIds
            else -> listOf(result.editableData!!.definition.id)
        }
        val activities = withContext(Dispatchers.IO) {
            // Definitions the factory cannot build are dropped: if ids 12 and 40 are picked and
            // only 12 resolves, one activity is stored and returned.
            definitionIds.mapNotNull { definitionId ->
                activityFactory.createActivity(definitionId.toInt(), 0, 0, SetType.REPS, emptyList(), null)?.activity?.also {
                    // Clearing the plan and day links and setting the user id make the row a
                    // free-standing entry for this user.
                    it.planDefinitionLocalId = null
                    it.dayId = null
                    it.userId = userDetails.getUserId().toLong()
                    it.timestamp = timestamp
                    it.isDirty = true
                    // The id returned by the insert is written back, so each activity in the
                    // Result refers to its stored row.
                    it.localId = activityDataMapper.insertActivity(it)
                }
            }
        }
        // If every definition was dropped, null is returned, the same as for a cancelled run.
        return if (activities.isEmpty()) null else Result(activities, timestamp)
    }

    companion object {
        const val EXTRA_ACTIVITY_BROWSER_RESULT = "extra_activity_browser_result"
    }
}
