package velrato.android.common.data.session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.common.VelratoAppBase
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Ends the user's session: the app's cleaner removes the user's stored data, then the account,
 * membership and primary club kept in the prefs are removed, so the app no longer counts anyone as
 * logged in.
 */
open class SessionHandler @Inject constructor() {

    open suspend fun logout() = withContext(Dispatchers.IO) {
        CommonInjector.getApplicationComponent().cleaner().clean()
        val prefs = VelratoAppBase.prefs
        prefs.remove("profile.")
        prefs.remove("member.")
        prefs.remove("primary_club.")
    }
}
