/*
 * Checks HandleActivityBatchResult, built from one batch reply and then called once per local
 * activity. An activity listed as stored goes to the second callback with its server id, one
 * listed in errors goes to the first, and one in neither reaches no callback.
 */
package velrato.android.activity_core.domain.sync.activity

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityPutBatchActivityJsonModel
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityPutBatchErrorJsonModel
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityPutBatchJsonModel
import velrato.android.activity_core.domain.model.activity.Activity

class ActivityBatchResultTest {
    @Test
    fun storedActivitiesGetTheirInstanceIdRefusedOnesStayDirtyOthersAreLeft() = runBlocking {
        val model = ActivityPutBatchJsonModel(
            activities = listOf(ActivityPutBatchActivityJsonModel("a", 11)),
            errors = listOf(ActivityPutBatchErrorJsonModel("b", "invalid"))
        )
        val synced = mutableListOf<Pair<String?, Long>>()
        val dirty = mutableListOf<String?>()
        val handle = HandleActivityBatchResult(model, { dirty.add(it.clientId) }, { activity, id -> synced.add(activity.clientId to id) })

        // All three share localId 1, so the reply is matched by clientId.
        for (clientId in listOf("a", "b", "c")) handle(Activity(localId = 1, clientId = clientId))

        assertEquals(listOf<Pair<String?, Long>>("a" to 11L), synced)
        assertEquals(listOf<String?>("b"), dirty)
    }
}
