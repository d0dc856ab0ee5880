/*
 * Imports exercise sessions and step records from Health Connect and turns them into local
 * activities. For each record type, the first sync reads the whole range page by page, at most 30
 * days back, and stores a changes token in prefs. Later syncs read only the changes since that
 * token: deleted sessions remove local activities, and days with step upserts are read again in
 * full. updateActivities is the entry point; it checks the connection and permissions, then
 * updateHealthConnectActivities maps sessions to activities, drops unknown types and implausible
 * values, and saves the result day by day, together with a summed steps activity for each day.
 */
package velrato.android.features.connections.domain.model.healthconnect

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.changes.Change
import androidx.health.connect.client.changes.DeletionChange
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.operation.DeleteActivitiesByClientId
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.logging.Logger
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every dependency is field-injected, so the injector must fill all lateinit fields before any
 * method runs; reading one that is still unset throws UninitializedPropertyAccessException.
 */
class HealthConnectActivityInteractor @Inject constructor() {

    @Inject
    lateinit var vgHealthConnectClient: VgHealthConnectClient

    @Inject
    lateinit var healthConnect: HealthConnect

    @Inject
    lateinit var healthConnectActivityMapper: HealthConnectActivityMapper

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityFactory: ActivityFactory

    @Inject
    lateinit var healthConnectPermissionInteractor: HealthConnectPermissionInteractor

    /**
     * Kotlin lazy caches whatever the first access returns, null included, so a missing client
     * stays null for the life of this instance.
     */
    private val healthConnectClient: HealthConnectClient? by lazy {
        vgHealthConnectClient.getHealthConnectClient()
    }

    companion object {

        // Moves a start moment older than 30 days to the start of the day 30 days ago
        private fun clampToLast30Days(millis: Long): Long {
            // Example: a start 45 days back is more than 30 days from now, so it becomes midnight
            // 30 days before now; a start 10 days back comes back as the same millis.
            var ts = Timestamp.Factory.fromMillis(millis)
            val now = Timestamp.Factory.now()
            if (ts.daysBetween(now) > 30) {
                val calendar = Timestamp.toCalendar(now)
                // Calendar.add on DAY_OF_YEAR carries over into earlier months and years, so a
                // date near early January moves correctly into the previous December.
                calendar.add(Calendar.DAY_OF_YEAR, -30)
                ts = Timestamp.Factory.fromMillis(calendar.timeInMillis).withTime(0, 0, 0)
            }
            return ts.getMillis()
        }
    }

    /**
     * Numbers activities one after another, starting at the count already stored for the first
     * activity's day, so new ones sort after existing ones. Example: with 3 stored activities, two
     * new ones get order 3 and 4. Every item uses the first item's day, so callers should pass
     * activities from a single day. An empty list, or a first activity with no timestamp, is
     * returned unchanged. Otherwise the items are changed in place and the same list is returned.
     */
    private suspend fun applyOrderForDay(unorderedActivities: List<Activity>): List<Activity> {
        val firstActivity = unorderedActivities.firstOrNull() ?: return unorderedActivities
        val timestamp = firstActivity.timestamp ?: return unorderedActivities
        val userId = userDetails.getUserId().toLong()
        var orderCounter = activityRepository.countActivitiesForDay(userId, timestamp)
        for (activity in unorderedActivities) {
            activity.order = orderCounter
            orderCounter++
        }
        return unorderedActivities
    }

    /**
     * Extension form that lets a list call the private helper directly.
     */
    internal suspend fun List<Activity>.applyOrderForDay(): List<Activity> = applyOrderForDay(this)

    /**
     * With every permission granted, all activities pass. Otherwise an activity with a positive
     * step count needs the steps permission, and one with null or zero steps needs the exercise
     * permission.
     */
    internal suspend fun shouldProcessActivity(activity: Activity): Boolean {
        val hasAllPermissions = healthConnectPermissionInteractor.hasAllPermissions()
        if (hasAllPermissions) return true
        return activity.steps.let {
            if (it != null && it > 0) healthConnectPermissionInteractor.hasStepsPermission()
            else healthConnectPermissionInteractor.hasExercisePermission()
        }
    }

    private suspend fun getExerciseRecords(
        healthConnectClient: HealthConnectClient,
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): List<ExerciseSessionRecord> {
        // Without the exercise permission this returns nothing and leaves the stored token
        // untouched.
        if (!healthConnectPermissionInteractor.hasExercisePermission()) return emptyList()
        Logger.log("Health Connect requesting exercises")
        // A blank token means no full read has been done yet, so the given range is read and a
        // token is stored. When a token exists, startTime and endTime are ignored and only the
        // changes are fetched.
        val prefs = VelratoAppBase.getPrefs().getString("health_connect.exercise_changes_token", "")
        return if (prefs.isBlank()) {
            getInitialExerciseRecords(healthConnectClient, startTime, endTime)
        } else {
            processExerciseChanges(healthConnectClient)
        }
    }

    /**
     * An empty result, which is always the case without the exercise permission, makes
     * updateHealthConnectActivities skip the per-session aggregate call entirely.
     */
    private suspend fun getExtraDataTypesToAggregate(): Set<AggregateMetric<*>> {
        val aggregateDataTypes: MutableSet<AggregateMetric<*>> = mutableSetOf()
        if (!healthConnectPermissionInteractor.hasExercisePermission()) return aggregateDataTypes

        if (healthConnectPermissionInteractor.hasCaloriePermission()) {
            aggregateDataTypes.add(TotalCaloriesBurnedRecord.ENERGY_TOTAL)
        }
        if (healthConnectPermissionInteractor.hasDistancePermission()) {
            aggregateDataTypes.add(DistanceRecord.DISTANCE_TOTAL)
        }
        return aggregateDataTypes
    }

    // Reads all exercise sessions in the range, then stores a changes token for later incremental reads
    private suspend fun getInitialExerciseRecords(
        healthConnectClient: HealthConnectClient,
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): List<ExerciseSessionRecord> {
        val returnValue = mutableListOf<ExerciseSessionRecord>()
        // An empty data origin filter reads records written by all apps. Results come back oldest
        // first, up to 1000 per page.
        val request = ReadRecordsRequest(
            recordType = ExerciseSessionRecord::class,
            timeRangeFilter = TimeRangeFilter.between(
                startTime = startTime,
                endTime = endTime
            ),
            dataOriginFilter = emptySet(),
            ascendingOrder = true,
            pageSize = 1000,
            pageToken = null
        )

        // Read all pages of records
        var response = healthConnectClient.readRecords(request)
        returnValue.addAll(response.records)

        // Each further page repeats the same filter with the token from the previous response. The
        // loop ends when that token is null or blank.
        while (response.pageToken.isNullOrBlank().not()) {
            val nextRequest = ReadRecordsRequest(
                recordType = ExerciseSessionRecord::class,
                timeRangeFilter = TimeRangeFilter.between(
                    startTime = startTime,
                    endTime = endTime
                ),
                dataOriginFilter = emptySet(),
                ascendingOrder = true,
                pageSize = 1000,
                pageToken = response.pageToken
            )
            response = healthConnectClient.readRecords(nextRequest)
            returnValue.addAll(response.records)
        }

        // The token is requested only after every page has been read, and it is saved so that the
        // next call takes the incremental branch.
        val existingToken = healthConnectClient.getChangesToken(
            ChangesTokenRequest(setOf(ExerciseSessionRecord::class))
        )

        VelratoAppBase.getPrefs()
            .setString("health_connect.exercise_changes_token", existingToken)

        return returnValue
    }

    private suspend fun getStepsRecords(
        healthConnectClient: HealthConnectClient,
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): List<StepsRecord> {
        // Without the steps permission this returns nothing and no steps token is written.
        if (!healthConnectPermissionInteractor.hasStepsPermission()) return emptyList()
        Logger.log("Health Connect requesting steps")
        val lastQuery = VelratoAppBase.getPrefs().getString("health_connect.steps_changes_token", "")
        // As with exercises, a blank token leads to a full read of the range; otherwise only
        // changed days are read again.
        return if (lastQuery.isBlank()) {
            getStepsRecordsForDay(healthConnectClient, startTime, endTime)
        } else {
            processStepChanges(healthConnectClient)
        }
    }

    /**
     * Reads the given range, which spans many days on the first sync and a single day when called
     * from processStepChanges. Every call also saves a new steps changes token, replacing the one
     * processStepChanges stored just before.
     */
    private suspend fun getStepsRecordsForDay(
        healthConnectClient: HealthConnectClient,
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): MutableList<StepsRecord> {
        val returnValue = mutableListOf<StepsRecord>()

        // Build an initial request
        val initialRequest = ReadRecordsRequest(
            recordType = StepsRecord::class,
            timeRangeFilter = TimeRangeFilter.between(
                startTime = startTime,
                endTime = endTime
            ),
            dataOriginFilter = emptySet(),
            ascendingOrder = true,
            pageSize = 1000,
            pageToken = null
        )

        // Read all pages of records
        var response = healthConnectClient.readRecords(
            request = initialRequest
        )

        returnValue.addAll(response.records)
        while (response.pageToken.isNullOrBlank().not()) {
            val nextRequest = ReadRecordsRequest(
                recordType = StepsRecord::class,
                timeRangeFilter = TimeRangeFilter.between(
                    startTime = startTime,
                    endTime = endTime
                ),
                dataOriginFilter = emptySet(),
                ascendingOrder = true,
                pageSize = 1000,
                pageToken = response.pageToken
            )
            response = healthConnectClient.readRecords(
                request = nextRequest
            )

            returnValue.addAll(response.records)
        }

        val token = healthConnectClient.getChangesToken(
            ChangesTokenRequest(setOf(StepsRecord::class))
        )
        VelratoAppBase.getPrefs().setString("health_connect.steps_changes_token", token)

        return returnValue
    }

    /**
     * Gathers all pending exercise changes. Upserted sessions are returned for mapping, and local
     * activities for deleted sessions are removed.
     */
    private suspend fun processExerciseChanges(healthConnectClient: HealthConnectClient): List<ExerciseSessionRecord> {
        val returnValue = mutableListOf<ExerciseSessionRecord>()
        var existingToken = VelratoAppBase.getPrefs().getString(
            "health_connect.exercise_changes_token",
            ""
        )

        // When no token is stored, a new one is fetched here before the changes are requested.
        if (existingToken.isBlank()) {
            existingToken = healthConnectClient.getChangesToken(
                ChangesTokenRequest(setOf(ExerciseSessionRecord::class))
            )
        }

        var response = healthConnectClient.getChanges(existingToken)
        val records = mutableListOf<Change>()

        // Collects every page of changes, following nextChangesToken while hasMore is true. The
        // token of the last response is what gets stored, so the next sync picks up after these
        // changes.
        while (true) {
            records.addAll(response.changes)
            if (!response.hasMore) break
            existingToken = response.nextChangesToken
            response = healthConnectClient.getChanges(existingToken)
        }

        VelratoAppBase.getPrefs()
            .setString("health_connect.exercise_changes_token", response.nextChangesToken)

        val deletedRecordIds = ArrayList<String>()
        for (record in records) {
            if (record is UpsertionChange) {
                // The token was requested only for ExerciseSessionRecord, which is why upserted
                // records are cast to that type.
                returnValue.add(record.record as ExerciseSessionRecord)
            } else if (record is DeletionChange) {
                deletedRecordIds.add(record.recordId)
            }
        }

        // Deletion changes carry only a record id. The ids are passed as client ids; the mapping
        // below stores each session's metadata id with its activity.
        val deleteSources = DeleteActivitiesByClientId(
            deletedRecordIds
        )
        deleteSources.execute()

        return returnValue
    }

    private suspend fun processStepChanges(healthConnectClient: HealthConnectClient): List<StepsRecord> {
        val returnValue = mutableListOf<StepsRecord>()
        var existingToken = VelratoAppBase.getPrefs().getString(
            "health_connect.steps_changes_token",
            ""
        )

        if (existingToken.isBlank()) {
            existingToken = healthConnectClient.getChangesToken(
                ChangesTokenRequest(setOf(StepsRecord::class))
            )
        }

        // Same paging as for exercises: every page is collected, and the last response's token is
        // saved.
        var response = healthConnectClient.getChanges(existingToken)
        val records = mutableListOf<Change>()

        while (true) {
            records.addAll(response.changes)
            if (!response.hasMore) break
            existingToken = response.nextChangesToken
            response = healthConnectClient.getChanges(existingToken)
        }

        VelratoAppBase.getPrefs()
            .setString("health_connect.steps_changes_token", response.nextChangesToken)

        // Each upserted steps record maps to local midnight of its start, e.g. a record starting
        // at 14:05 gives that day's 00:00. Deletions give null and are dropped by mapNotNull.
        val daysWithChanges = records.mapNotNull { record ->
            return@mapNotNull if (record is UpsertionChange) {
                val changedRecord = record.record as StepsRecord
                Timestamp(changedRecord.startTime.toEpochMilli(), TimeUnit.MILLISECONDS).withTime(0, 0, 0)
            } else {
                // Deletion changes don't have any record data, so they can't be mapped to a time range
                null
            }
        }

        // Re-read the steps of every distinct day that has step changes
        daysWithChanges.distinct().map { day ->
            val earliest = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(clampToLast30Days(day.withTime(0, 0, 0).getMillis())),
                ZoneId.systemDefault()
            )
            // Both ends are clamped. For a day more than 30 days back, start and end both become
            // midnight 30 days ago, so the range read has zero width.
            val latest = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(clampToLast30Days(day.endOfDay().getMillis())),
                ZoneId.systemDefault()
            )
            // The whole day is read again, so the day's steps are rebuilt from all of its records
            // and not only from the changed ones.
            val daysSteps = getStepsRecordsForDay(healthConnectClient, startTime = earliest, endTime = latest)
            returnValue.addAll(daysSteps)
        }

        return returnValue
    }

    /**
     * Returns false when the connection is turned off, and also when no mandatory permission is
     * granted or there is no client; those last two cases also disable the connection. A
     * fromMillis of zero or less means the sync starts at today's midnight.
     */
    suspend fun updateActivities(fromMillis: Long): Boolean {
        if (!healthConnect.isConnectionEnabled) return false

        if (!healthConnectPermissionInteractor.hasAnyMandatoryPermission() || healthConnectClient == null) {
            HealthConnect.disableConnection(false)
            return false
        }

        var starting = fromMillis
        if (starting <= 0) {
            starting = Timestamp.Factory.now().withTime(0, 0, 0).getMillis()
        }
        updateHealthConnectActivities(starting)

        return true
    }

    /**
     * Public and callable on its own. Unlike updateActivities, it checks only for a client;
     * permissions are checked by the getters it calls.
     */
    suspend fun updateHealthConnectActivities(fromMillis: Long) {
        // No Health Connect client available
        if (healthConnectClient == null) {
            return
        }

        val startTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(clampToLast30Days(fromMillis)),
            ZoneId.systemDefault()
        )
        // The range ends at the current local time; its start is clamped to at most 30 days back.
        val endTime: LocalDateTime = LocalDateTime.now()

        // Exercise records are read before steps records. Each getter may store its own changes
        // token along the way.
        val exerciseRecords = getExerciseRecords(healthConnectClient!!, startTime, endTime)
        val stepsRecords = getStepsRecords(healthConnectClient!!, startTime, endTime)
        val extraDataTypes = getExtraDataTypesToAggregate()

        val activityList = exerciseRecords.mapNotNull {
            var energy: Double? = null
            var distanceKilometers: Double? = null
            val start = it.startTime
            val end = it.endTime

            if (extraDataTypes.isNotEmpty()) {
                Logger.log("Health Connect requesting extra exercise data")
                // One aggregate request per session, covering exactly the session's start and end.
                // A metric that was not requested, or has no data, comes back as null.
                val response = healthConnectClient!!.aggregate(
                    AggregateRequest(
                        extraDataTypes,
                        TimeRangeFilter.between(start, end)
                    )
                )
                energy = response[TotalCaloriesBurnedRecord.ENERGY_TOTAL]
                    ?.inKilocalories
                distanceKilometers = response[DistanceRecord.DISTANCE_TOTAL]
                    ?.inKilometers
            }

            val mapper = healthConnectActivityMapper
            val exerciseType = it.exerciseType
            // Exercise types with no entry in HealthConnectActivityTypes give 0, and mapNotNull
            // drops those sessions.
            val activityDefinitionId = HealthConnectActivityTypes.values()
                .firstOrNull { type -> type.healthConnectId == exerciseType }
                ?.virtuagymActDefId ?: 0
            if (activityDefinitionId == 0) {
                return@mapNotNull null
            }

            // A known distance is stored in kilometres. Otherwise the distance is zero in the
            // mapper's unit.
            val distance = if (distanceKilometers != null) {
                Distance(distanceKilometers.toFloat(), DistanceUnit.KM)
            } else {
                Distance(0f, mapper.distanceUnit)
            }

            val speed = Speed(0f, mapper.speedUnit)
            val startTimeStamp = Timestamp.Factory.fromMillis(it.startTime.toEpochMilli())
            val endTimeStamp = Timestamp.Factory.fromMillis(it.endTime.toEpochMilli())
            val userId = mapper.userDetails.getUserId()
            // Duration is the difference between the end and start times in whole seconds.
            val duration = Duration(endTimeStamp.getSeconds() - startTimeStamp.getSeconds(), TimeUnit.SECONDS)

            // Speed starts at zero and is calculated only when a distance was aggregated. Calories
            // fall back to 0 when no energy value is available.
            Activity(
                null,
                null,
                activityDefinitionId,
                userId.toLong(),
                0,
                0,
                duration,
                true,
                energy?.toInt() ?: 0,
                speed,
                distance,
                null,
                null,
                null,
                null,
                null,
                1,
                startTimeStamp.normalized(),
                Timestamp.Factory.now(),
                ArrayList(),
                SetType.REPS,
                null,
                null,
                exerciseType.toString(),
                ExternalOrigin.HEALTH_CONNECT,
                false,
                it.metadata.id,
                null,
                null,
                true,
                false,
                null,
                null
            ).apply {
                if (distanceKilometers != null) {
                    calculateSpeed()
                }
            }
        }

        // Start of day of every new activity and of every steps record
        val daysWithHealthConnectActivities = activityList.map { it.timestamp!!.withTime(0, 0, 0).getMillis() }
        val stepsDaysWithChanges = stepsRecords.map {
            Timestamp(it.startTime.toEpochMilli(), TimeUnit.MILLISECONDS).withTime(0, 0, 0).getMillis()
        }
        // Contains only days with mapped sessions or steps records; when both lists are empty, the
        // loop below does nothing.
        val trueDaysWithActivitiesOrCurrentDay = daysWithHealthConnectActivities + stepsDaysWithChanges

        // Without duplicates, for every day with a new activity or steps record
        for (dayMillis in trueDaysWithActivitiesOrCurrentDay.distinct()) {
            val day = Timestamp.Factory.fromMillis(dayMillis)

            // Collects the new session activities that fall on this day; days that only have steps
            // records get an empty list here.
            val potentialHealthConnectActivitiesToDelete = activityList.filter {
                it.timestamp!!.isSameDay(day)
            }
            // Skip activities with implausibly high values
            val activitiesWithinExpectedLimit = potentialHealthConnectActivitiesToDelete.filter {
                // Limits are checked on raw values regardless of unit: more than 9999 kcal, a
                // distance value above 120 or a speed value above 80. Any activity over a limit is
                // logged and dropped.
                val isWithinInsaneLimits = when {
                    it.calories > 9999 -> false
                    it.distance.value > 120f -> false
                    it.speed.value > 80f -> false
                    else -> true
                }
                if (!isWithinInsaneLimits) {
                    val calories = it.calories
                    val distance = it.distance.value
                    val speed = it.speed.value
                    val seconds = it.duration
                    val message = "Values: $seconds seconds | $calories kcal | $distance distance | $speed speed"
                    Logger.log("Activity: $it")
                    Logger.log(message)
                    // A logged exception records the out-of-range activity without stopping the
                    // sync.
                    Logger.logException(Exception("Health Connect Activity Data Beyond Limit"))
                }
                isWithinInsaneLimits
            }.toMutableList()

            // All steps records of the day are summed into the day's one steps activity; null when
            // there are none and none is stored.
            val stepsActivity = createStepsActivityForDay(day, stepsRecords)
            if (stepsActivity != null) {
                activitiesWithinExpectedLimit.add(stepsActivity)
            }
            // Stored Health Connect activities of the day take the new values of the same id; the
            // others are added.
            replaceHealthConnectActivitiesForDay(day, activitiesWithinExpectedLimit)
        }
    }
}
