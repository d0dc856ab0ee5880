/*
 * Builds the set of per-club downloads that follow a club sync and merges them into one Single
 * through ZipSinglesAction. The banner and app-settings syncs are added unless club app settings
 * sync is disabled for the user. The goal sync needs both the feature.enable_custom_goals setting,
 * which defaults to false, and goal sync not being disabled.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class DownloadClubEntities @Inject constructor() : Func1<Long?, Single<Number>> {

    @Inject
    lateinit var clubBannerSyncTask: ClubBannerSyncTask

    @Inject
    lateinit var clubAppSettingsSyncTask: ClubAppSettingsSyncTask

    @Inject
    lateinit var clubGoalSyncTask: ClubGoalSyncTask

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * countClubs is not read. For example, with app settings sync on and the custom goals setting
     * off, the list holds two Singles, banner then app settings.
     */
    override fun call(countClubs: Long?): Single<Number> {
        val actions = ArrayList<Single<*>>().apply {
            if (!userDetails.isClubAppSettingsSyncDisabled()) {
                add(Single.create(clubBannerSyncTask))
                add(Single.create(clubAppSettingsSyncTask))
            }

            if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "feature.enable_custom_goals", false)) {
                if (!userDetails.isClubGoalSyncDisabled()) {
                    add(Single.create(clubGoalSyncTask))
                }
            }
        }

        // If every switch is off, the list is empty and ZipSinglesAction emits 0 at once.
        return Single.create(ZipSinglesAction(actions))
    }
}
