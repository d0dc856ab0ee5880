/*
 * Loads and saves the coach client record used by the edit screens, applying the shared scheduler
 * setup to each Single so callers only need to subscribe.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.model

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applySchedulers
import javax.inject.Inject
import rx.Single

class EditCoachClientInteractor @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    fun loadCoachClient(): Single<CoachClient> =
        coachClientRepository
            .getCoachClient()
            .applySchedulers()

    /**
     * Stamps the update time and marks the client for sync before the mapper prepares and writes
     * it; the Int result comes from the mapper's update.
     */
    fun saveCoachClient(client: CoachClient): Single<Int> {
        // These fields are set on the passed object itself, so the caller's instance changes even
        // if the update later fails.
        client.clientUpdatedAt = Timestamp.Factory.now()
        client.needsSync = true
        coachClientDataMapper.prepareForUpdate(client)
        return coachClientDataMapper
            .update(client)
            .applySchedulers()
    }
}
