/*
 * A Retrofit interface with one call; the caller executes the returned Call and reads the raw
 * body.
 */
package velrato.android.virtuagym.domain.api.notification.client

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

/** The user's notifications, newest first. */
interface NotificationApiClient {

    @GET("v0/notification")
    fun getNotifications(): Call<ResponseBody>
}
