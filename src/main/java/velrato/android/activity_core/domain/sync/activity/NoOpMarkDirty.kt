package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.model.activity.Activity

internal class NoOpMarkDirty {

    /**
     * Does nothing with the given activity
     * @param activity activity that is ignored
     */
    suspend operator fun invoke(activity: Activity) {
    }
}
