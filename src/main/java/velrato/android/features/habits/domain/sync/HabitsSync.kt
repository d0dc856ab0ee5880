package velrato.android.features.habits.domain.sync

import com.squareup.moshi.Moshi
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.habit.response.HabitListGetResponse
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.HabitSyncInteractor
import velrato.android.features.habits.injection.component.DaggerHabitDatabaseOperationComponent
import javax.inject.Inject

/**
 * Brings the user's habits in from the server ("habit") and stores them; it injects itself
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

    init {
        DaggerHabitDatabaseOperationComponent.Builder()
            .also { it.applicationComponent = CommonInjector.getApplicationComponent() }
            .build()
            .injectSync(this)
    }

    /** Returns how many habits were written. */
    suspend fun sync(): Int {
        val api = ActivityCoreApiClient().also { it.monolithRetrofitFactory = retrofitApiClient.monolithRetrofitFactory }
        val response = api.service.getItems("habit")
        if (!response.isSuccessful) throw IllegalStateException("GET habit failed: ${response.code()}")
        val habits = Moshi.Builder().build().adapter(HabitListGetResponse::class.java)
            .fromJson(response.body()!!.string())?.data.orEmpty()
            .map { habitDataMapper.fromJsonModel(it) }
        return habitSyncInteractor.storeHabits(habits)
    }
}
