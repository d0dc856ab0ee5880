package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import rx.Single
import javax.inject.Inject

/**
 * Saves several changed activities at once.
 */
class ActivityMultipleSaveInteractor @Inject constructor() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /** Completes once every activity is stored; an empty list completes at once. */
    fun save(activities: List<Activity>): Single<*> =
        Single.zip(activities.map { activityDataMapper.update(it) } + Single.just(Unit)) { it }
}
