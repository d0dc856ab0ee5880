package velrato.android.common.data.session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/**
 * Ends the user's session: the account, membership and primary club kept in the prefs are removed,
 * so the app no longer counts anyone as logged in.
 */
open class SessionHandler @Inject constructor() {

    open suspend fun logout() = withContext(Dispatchers.IO) {
        val prefs = VelratoAppBase.prefs
        prefs.remove("profile.")
        prefs.remove("member.")
        prefs.remove("primary_club.")
    }
}
