/*
 * Runs one two-way habit sync: first every locally changed habit is sent, then the server's full
 * list is fetched and stored. Sending comes first because HabitSyncInteractor.storeHabits leaves
 * rows that are still dirty untouched. After a successful send a row is no longer dirty, so the
 * fetched values can replace it, and a newly posted habit already carries its server guid, so the
 * fetched copy updates that row instead of being inserted again.
 */
package velrato.android.features.habits.domain.sync

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.habit.requestbody.HabitPostRequestBody
import velrato.android.common.domain.api.habit.requestbody.HabitPutRequestBody
import velrato.android.common.domain.api.habit.response.HabitListGetResponse
import velrato.android.common.domain.api.habit.response.HabitPostResponse
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.HabitSyncInteractor
import velrato.android.features.habits.injection.component.DaggerHabitDatabaseOperationComponent
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Sends the habits changed on the device to the server ("habit"), then brings the user's habits in
 * and stores them; it injects itself
 * through the habit database component.
 */
class HabitsSync {

    @Inject
    lateinit var habitSyncInteractor: HabitSyncInteractor

    @Inject
    lateinit var habitDataMapper: HabitDataMapper

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var habitRepository: HabitRepository

    /**
     * Injection runs in the constructor, so a new HabitsSync is ready for sync without further
     * setup.
     */
    init {
        DaggerHabitDatabaseOperationComponent.Builder()
            .also { it.applicationComponent = CommonInjector.getApplicationComponent() }
            .build()
            .injectSync(this)
    }

    /** Sends the local changes, then returns how many habits were written. */
    suspend fun sync(): Int {
        val api = ActivityCoreApiClient().also { it.monolithRetrofitFactory = retrofitApiClient.monolithRetrofitFactory }
        send(api)
        val response = api.service.getItems("habit")
        // A failed fetch throws after the sends have already happened; the sent habits stay marked
        // as sent and nothing is stored.
        if (!response.isSuccessful) throw IllegalStateException("GET habit failed: ${response.code()}")
        // A body that parses to null or has no data gives an empty list, and storeHabits then
        // writes nothing and returns 0.
        val habits = Moshi.Builder().build().adapter(HabitListGetResponse::class.java)
            .fromJson(response.body()!!.string())?.data.orEmpty()
            .map { habitDataMapper.fromJsonModel(it) }
        return habitSyncInteractor.storeHabits(habits)
    }

    /** A habit the server has is put, a new one posted; each sent one is no longer marked for sending. */
    private suspend fun send(api: ActivityCoreApiClient) {
        val moshi = Moshi.Builder().build()
        for (habit in habitSyncInteractor.dirtyHabits()) {
            val enabled = if (habit.enabled) 1 else 0
            val days = habit.getPreferredDaysTechnicalString()
            // A habit without an end is sent as 0, the same value HabitDataMapper reads back as
            // not ended; all times go out in seconds.
            val end = habit.timestampEnd?.toSeconds() ?: 0
            val guid = habit.remoteId
            if (guid != null) {
                val body = HabitPutRequestBody(enabled, 0, habit.created.toSeconds(), habit.modified.toSeconds(), end, days, habit.dailyGoal)
                val response = api.service.putItem("habit/$guid", moshi.adapter(HabitPutRequestBody::class.java).toJson(body).toRequestBody(JSON))
                // A failed PUT is only logged. The row stays dirty, so the next dirtyHabits call
                // returns it again.
                if (response.isSuccessful) habitSyncInteractor.markSent(habit.localId!!, guid) else Logger.log("PUT habit failed: ${response.code()}")
            } else {
                val body = HabitPostRequestBody(habit.typeTechnicalValue, days, habit.dailyGoal, enabled, 0, habit.created.toSeconds(), end)
                val response = api.service.postItem("habit", moshi.adapter(HabitPostRequestBody::class.java).toJson(body).toRequestBody(JSON))
                if (!response.isSuccessful) {
                    Logger.log("POST habit failed: ${response.code()}")
                    // Moves on to the next habit without marking this one, so it is posted again
                    // on the next sync.
                    continue
                }
                val sent = moshi.adapter(HabitPostResponse::class.java).fromJson(response.body()!!.string())!!
                habitSyncInteractor.markSent(habit.localId!!, sent.data.guid)
            }
        }
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
