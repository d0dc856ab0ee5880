package velrato.android.common.domain.api.access.requester

import velrato.android.common.domain.api.access.AccessResponse
import rx.Single

/**
 * Login and sign-up against the server. Refusals (wrong password, e-mail in use, too many failed
 * logins, the device limit of a branded app) come back as an [AccessResponse], not as errors.
 */
interface IAccessRequester {

    /** Reads the current user with these credentials, which checks them. */
    fun getUserCurrentWithBasicAuth(email: String, password: String): Single<AccessResponse>

    /**
     * As [getUserCurrentWithBasicAuth], giving up the install [deactivateInstallGuid] (one of
     * those a limited-device reply offered) for this one.
     */
    fun getUserCurrentWithBasicAuth(email: String, password: String, deactivateInstallGuid: String?): Single<AccessResponse>

    /** Creates an account, then logs in with it. */
    fun signUp(email: String, password: String, ipAddress: String): Single<AccessResponse>
}
