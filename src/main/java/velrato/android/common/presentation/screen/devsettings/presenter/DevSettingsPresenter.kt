/*
 * Each club sync switch is read through UserDetails and written straight into the app prefs under
 * its own "dev.disable_…" key.
 */
package velrato.android.common.presentation.screen.devsettings.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel
import javax.inject.Inject

/**
 * Presenter of the developer settings: the switches that leave parts of the club sync out, as
 * [UserDetails] reads them.
 */
class DevSettingsPresenter @Inject constructor() {

    @Inject lateinit var devSettingsModel: DevSettingsModel

    @Inject lateinit var userDetails: UserDetails

    fun isClubContentSyncDisabled(): Boolean = userDetails.isClubContentSyncDisabled()

    fun isClubAppSettingsSyncDisabled(): Boolean = userDetails.isClubAppSettingsSyncDisabled()

    fun isClubGoalSyncDisabled(): Boolean = userDetails.isClubGoalSyncDisabled()

    /**
     * Each setter stores the switch state as given: true leaves that part of the club sync out.
     */
    fun setClubContentSyncDisabled(disabled: Boolean) = VelratoAppBase.prefs.setBoolean("dev.disable_club_content_sync", disabled)

    fun setClubAppSettingsSyncDisabled(disabled: Boolean) = VelratoAppBase.prefs.setBoolean("dev.disable_club_app_settings_sync", disabled)

    fun setClubGoalSyncDisabled(disabled: Boolean) = VelratoAppBase.prefs.setBoolean("dev.disable_club_goal_sync", disabled)
}
