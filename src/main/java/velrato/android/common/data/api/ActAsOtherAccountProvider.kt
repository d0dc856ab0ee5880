/*
 * Reports whether the app is acting as another account, using stored preferences and dev settings,
 * and supplies the error text shown when such a session blocks an action.
 */
package velrato.android.common.data.api

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel
import velrato.android.networking.api.auth.IActAsOtherAccountProvider
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class ActAsOtherAccountProvider @Inject constructor() : IActAsOtherAccountProvider {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var devSettingsModel: DevSettingsModel

    /**
     * Falls back to 0 when no act-as user id is set.
     */
    override fun getActAsUserId(): Long = DevSettingsModel.getActAsUserId()?.toLong() ?: 0

    override fun isActAsOtherAccountEnabled(): Boolean {
        // Act-as mode is on for an Apple test account session, or when the dev.act_as_user setting
        // is true; the setting defaults to false.
        return isActAsAppleTestAccountEnabled() || VelratoAppBase.prefs.getBooleanSetting("dev.act_as_user", false)
    }

    override fun isActAsAppleTestAccountEnabled(): Boolean {
        return VelratoAppBase.prefs.isAppleTestAccount()
    }

    override fun getAppleTestAccountClubId(): Long = VelratoAppBase.prefs.getLongSetting("test_account_club_id", -1)

    override fun getErrorMessage(): String {
        return resourceRetriever.getString(R.string.apple_test_account_action_unsupported_action)
    }

}
