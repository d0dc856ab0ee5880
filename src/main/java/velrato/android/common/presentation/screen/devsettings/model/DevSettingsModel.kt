package velrato.android.common.presentation.screen.devsettings.model

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/** The developer settings kept in the prefs. */
class DevSettingsModel @Inject constructor() {

    companion object {
        /** The user a developer acts as, or null when none is set. */
        @JvmStatic
        fun getActAsUserId(): Int? =
                VelratoAppBase.prefs.getInt("dev.act_as_user_id", 0).takeIf { it > 0 }
    }
}
