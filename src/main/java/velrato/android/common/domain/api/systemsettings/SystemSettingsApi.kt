package velrato.android.common.domain.api.systemsettings

import retrofit2.Response
import retrofit2.http.GET
import velrato.android.common.domain.api.systemsettings.response.SystemSettingsGetResponse

/** The settings the server gives for the whole system (the path is chosen here: no file names it). */
interface SystemSettingsApi {

    @GET("v0/system/settings")
    suspend fun get(): Response<SystemSettingsGetResponse>
}
