package velrato.android.common.data.api.auth.v3.service

import velrato.android.common.data.api.auth.v3.AccessTokenV3RetrieveInteractor

/** Keeps the current v3 access token; asks [retrieveInteractor] for one when there is none or it was refused. */
class AccessTokenV3RefreshInteractor(private val retrieveInteractor: AccessTokenV3RetrieveInteractor) {

    private var accessToken: String? = null

    @Synchronized
    fun accessToken(): String = accessToken ?: refresh()

    @Synchronized
    fun refresh(): String = retrieveInteractor.retrieveAccessToken().also { accessToken = it }
}
