/*
 * Runs onSyncFinished only after a sync whose options are the COACH_CLIENT tracker options, and
 * ignores every other sync.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncOptions

@StabilityInferred(parameters = 0)
abstract class CoachClientSyncFinishedAction : OnSyncFinishedAction() {
    val timestampOptions = CommonSyncTimestampTracker.Options.COACH_CLIENT

    override fun call(syncOptions: SyncOptions) {
        // === compares identity, so only that same options object matches, not an equal copy.
        if (syncOptions === timestampOptions) {
            onSyncFinished()
        }
    }
}
