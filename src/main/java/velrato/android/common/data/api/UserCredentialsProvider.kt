package velrato.android.common.data.api

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.networking.api.auth.UserCredentials
import javax.inject.Inject

/** The logged-in account's e-mail and password, and whether requests authenticate with them. */
class UserCredentialsProvider @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var context: Context

    val credentials: UserCredentials
        get() = UserCredentials(
                VelratoAppBase.prefs.getNullableString("profile.email"),
                VelratoAppBase.prefs.getNullableString("profile.password"))

    /** Only accounts that log in with e-mail and password send them as basic auth. */
    fun usesBasicAuth(): Boolean = VelratoAppBase.prefs.getAuthType() == VelratoPrefs.AUTH_TYPE_EMAIL
}
