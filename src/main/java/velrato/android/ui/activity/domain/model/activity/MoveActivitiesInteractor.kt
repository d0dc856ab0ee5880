package velrato.android.ui.activity.domain.model.activity

import android.database.sqlite.SQLiteDatabase
import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import velrato.android.ui.activity.injection.component.DatabaseOperationComponent
import javax.inject.Inject

/**
 * Moves activities to another day: each keeps its time of day, follows the activities already on
 * that day, takes the calories it burns at the user's weight and is marked changed, so the next
 * sync sends it. All rows are rewritten in one transaction.
 */
class MoveActivitiesInteractor @Inject constructor() {

    @Inject
    lateinit var database: SQLiteDatabase

    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    init {
        (CommonInjector.getComponentProvider().component(DatabaseOperationComponent::class, this) as DatabaseOperationComponent)
            .injectMoveActivitiesInteractor(this)
    }

    /** Emits the moved activities. */
    fun move(activities: List<Activity>, day: Timestamp): Single<List<Activity>> = Single.fromCallable {
        database.beginTransaction()
        try {
            val dayActivities = activities.firstOrNull()?.let { activityInfoRepository.activityRepository.getActivitiesForDay(day, it.userId.toInt()) }
            var order = dayActivities?.maxOfOrNull { it.order } ?: 0
            activities.forEach { activity ->
                val from = activity.timestamp ?: day
                activity.timestamp = Timestamp.fromMillis(day.startOfDay().toMillis() + from.toMillis() - from.startOfDay().toMillis())
                activity.order = ++order
                activity.updateCalories(activityCalorieCalculator.calculateCalories(activityInfoRepository.findByLocalId(activity.localId).toBlocking().value()))
                activity.markModified()
                activityDataMapper.update(activity, null)
            }
            database.setTransactionSuccessful()
            activities
        } finally {
            database.endTransaction()
        }
    }
}
