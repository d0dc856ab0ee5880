package velrato.android.activity_core.domain.model.activityinfo

import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import javax.inject.Inject

/** Reads a stored activity together with the stored definition of its exercise. */
class ActivityInfoRepository @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    /** Fails with NoSuchElementException when the activity or its definition is not stored. */
    fun findByLocalId(localId: Long): Single<ActivityInfo> =
        activityRepository.findById(localId).flatMap { activity ->
            activityDefinitionRepository.findByRemoteId(activity.activityDefinitionId.toInt()).map { definition ->
                ActivityInfo(activity, definition ?: throw NoSuchElementException("No definition ${activity.activityDefinitionId}"))
            }
        }
}
