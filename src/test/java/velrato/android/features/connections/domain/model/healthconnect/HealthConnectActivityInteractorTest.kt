/*
 * Runs the Health Connect import end to end under Robolectric. Each test builds an in-memory
 * HealthConnectClient that holds records, granted permissions and pending changes, and wires it
 * into the interactor taken from the app's Dagger component. It then calls updateActivities(0) and
 * reads today's diary for user 4711 back through ActivityRepository. The app's preferences (user
 * id, steps changes token, last sync time) and the activity store carry state between imports. So
 * a second importer in the same test works on what the first one wrote.
 */
package velrato.android.features.connections.domain.model.healthconnect

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.changes.Change
import androidx.health.connect.client.changes.DeletionChange
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ChangesResponse
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.response.ReadRecordResponse
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.start.AppStart
import java.time.ZoneOffset
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class HealthConnectActivityInteractorTest {

    /** The phone's Health Connect as the import sees it: its records, granted permissions and changes. */
    private class HostHealthConnect(val records: List<Record>, val granted: Set<String>) : HealthConnectClient {
        /**
         * Read by getChangesToken, whose token embeds the list's size, and by getChanges, which
         * returns the whole list on every call with "next" as the following token, no further
         * pages and no expired token.
         */
        var changes: List<Change> = emptyList()

        /**
         * Reports exactly the set passed in, so each test controls which record types the import
         * may read through that set alone; revoking does nothing here.
         */
        override val permissionController = object : PermissionController {
            override suspend fun getGrantedPermissions() = granted
            override suspend fun revokeAllPermissions() = Unit
        }

        /**
         * The cast is needed because filtering by the request's runtime record type still gives
         * List<Record>. The request's time range is ignored, so every record of the type comes
         * back, and the null page token means a single page.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>) =
            ReadRecordsResponse(records.filter { request.recordType.isInstance(it) } as List<T>, null)

        override suspend fun getChangesToken(request: ChangesTokenRequest) = "token-${changes.size}"
        override suspend fun getChanges(changesToken: String) = ChangesResponse(changes, "next", false, false)
        override suspend fun insertRecords(records: List<Record>): InsertRecordsResponse = TODO()
        override suspend fun updateRecords(records: List<Record>) = TODO()
        override suspend fun deleteRecords(recordType: KClass<out Record>, recordIdsList: List<String>, clientRecordIdsList: List<String>) = TODO()
        override suspend fun deleteRecords(recordType: KClass<out Record>, timeRangeFilter: TimeRangeFilter) = TODO()
        override suspend fun <T : Record> readRecord(recordType: KClass<T>, recordId: String): ReadRecordResponse<T> = TODO()
        override suspend fun aggregate(request: AggregateRequest): AggregationResult = TODO()
        override suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration> = TODO()
        override suspend fun aggregateGroupByPeriod(request: AggregateGroupByPeriodRequest): List<AggregationResultGroupedByPeriod> = TODO()
    }

    /**
     * Midnight of the current day; todayAt places records after it, and the diary is read for this
     * day.
     */
    private val today = Timestamp.now().withTime(0, 0, 0)

    /** The moment [part] of today's time so far has passed (0.25 = a quarter), so every record lies in today's past. */
    private fun todayAt(part: Double): java.time.Instant =
        java.time.Instant.ofEpochSecond(today.getSeconds() + ((Timestamp.now().getSeconds() - today.getSeconds()) * part).toLong())

    /**
     * A manually entered run from the quarter to the half mark of today's elapsed time. At 08:00
     * that is 02:00 to 04:00. Its id "run-1" is what the diary keeps as clientId and what a
     * DeletionChange later names.
     */
    private val run = ExerciseSessionRecord(
        todayAt(0.25), ZoneOffset.UTC, todayAt(0.5), ZoneOffset.UTC,
        Metadata.manualEntryWithId("run-1"), ExerciseSessionRecord.EXERCISE_TYPE_RUNNING, null, null, emptyList(), emptyList(), null
    )
    /**
     * 4200 steps from the half to the three-quarter mark, starting where the run ends, with id
     * "steps-1".
     */
    private val steps = StepsRecord(todayAt(0.5), ZoneOffset.UTC, todayAt(0.75), ZoneOffset.UTC, 4200, Metadata.manualEntryWithId("steps-1"))

    private fun importer(host: HostHealthConnect): HealthConnectActivityInteractor {
        // Starts the application so the component and the preferences exist before they are
        // touched.
        AppStart.application()
        // The same user id the tests pass to getActivitiesForDay.
        VelratoAppBase.prefs.setInt(4711, "profile.userid")
        // Only the method returning the platform client is overridden, so the rest of
        // VgHealthConnectClient runs unchanged over host.
        val client = object : VgHealthConnectClient() {
            override fun getHealthConnectClient() = host
        }
        // The cast reaches the generated component implementation to get the interactor with its
        // injected collaborators.
        return (Injector.applicationComponent as DaggerFitnessApplicationComponent.FitnessApplicationComponentImpl)
            .healthConnectActivityInteractor().apply {
                // Both the importer and its permission interactor get the client, so permission
                // checks also read host.granted.
                vgHealthConnectClient = client
                healthConnectPermissionInteractor.vgHealthConnectClient = client
                // The connection is switched on before each import; the no-permission test checks
                // that the import switches it off again.
                healthConnect.enableConnection()
            }
    }

    private val stepsPermission = HealthConnectPermissionInteractor.Companion.HealthConnectPermissions.READ_STEPS.permission
    private val exercisePermission = HealthConnectPermissionInteractor.Companion.HealthConnectPermissions.READ_EXERCISE.permission

    @Test
    fun importingPutsTheDaysExercisesAndStepsInTheDiary() = runBlocking {
        // True here with both permissions granted; the last test shows false when none is granted.
        assertTrue(importer(HostHealthConnect(listOf(run, steps), setOf(stepsPermission, exercisePermission))).updateActivities(0))

        // Sorting by order fixes the positions the later asserts use: index 0 is the run, index 1
        // the steps.
        val diary = ActivityRepository().getActivitiesForDay(today, 4711).sortedBy { it.order }
        assertEquals(listOf(511L, 517L), diary.map { it.activityDefinitionId })
        assertTrue(diary.all { it.origin == ExternalOrigin.HEALTH_CONNECT && it.isDone })
        assertEquals("run-1", diary[0].clientId)
        // Duration is whole seconds between the run's end and start. For example, 02:00 to 04:00
        // gives 7200.
        assertEquals((run.endTime.epochSecond - run.startTime.epochSecond).toInt(), diary[0].duration)
        assertEquals(4200, diary[1].steps)
    }

    @Test
    fun moreStepsOfADayUpdateItsOneStepsActivity() = runBlocking {
        importer(HostHealthConnect(listOf(run, steps), setOf(stepsPermission, exercisePermission))).updateActivities(0)
        // A second steps record directly after the first, 1800 more steps under its own id.
        val moreSteps = StepsRecord(todayAt(0.75), ZoneOffset.UTC, todayAt(0.9), ZoneOffset.UTC, 1800, Metadata.manualEntryWithId("steps-2"))
        // A full read of the steps again, as after a lost changes token.
        VelratoAppBase.prefs.setString("health_connect.steps_changes_token", "")

        // The host now holds only the two steps records; the run from the first import stays in
        // the diary.
        importer(HostHealthConnect(listOf(steps, moreSteps), setOf(stepsPermission, exercisePermission))).updateActivities(0)

        val diary = ActivityRepository().getActivitiesForDay(today, 4711).sortedBy { it.order }
        assertEquals(listOf(511L, 517L), diary.map { it.activityDefinitionId })
        // Both records land in the one existing steps entry: 4200 + 1800 = 6000, not a second
        // steps entry.
        assertEquals(6000, diary[1].steps)
        // The import stores the time of its last sync.
        assertTrue(VelratoAppBase.prefs.getLong("health_connect.last_sync", 0) > 0)
    }

    @Test
    fun withoutTheExercisePermissionOnlyStepsAreImported() = runBlocking {
        // Only READ_STEPS is granted, so the run is skipped and the steps still arrive.
        importer(HostHealthConnect(listOf(run, steps), setOf(stepsPermission))).updateActivities(0)

        assertEquals(listOf(517L), ActivityRepository().getActivitiesForDay(today, 4711).map { it.activityDefinitionId })
    }

    @Test
    fun aSessionDeletedInHealthConnectLeavesTheDiary() = runBlocking {
        val host = HostHealthConnect(listOf(run, steps), setOf(stepsPermission, exercisePermission))
        // A first import writes the run and the steps.
        importer(host).updateActivities(0)

        // getChanges now reports the run's id as deleted; the second import on the same host
        // removes that entry and keeps the steps.
        host.changes = listOf(DeletionChange("run-1"))
        importer(host).updateActivities(0)

        assertEquals(listOf(517L), ActivityRepository().getActivitiesForDay(today, 4711).map { it.activityDefinitionId })
    }

    @Test
    fun withoutAnyPermissionTheConnectionIsTurnedOff() = runBlocking {
        // No permission is granted at all.
        val importer = importer(HostHealthConnect(listOf(run, steps), emptySet()))

        // The import reports failure, switches the connection off and writes nothing to the diary.
        assertFalse(importer.updateActivities(0))
        assertFalse(importer.healthConnect.isConnectionEnabled)
        assertTrue(ActivityRepository().getActivitiesForDay(today, 4711).isEmpty())
    }
}
