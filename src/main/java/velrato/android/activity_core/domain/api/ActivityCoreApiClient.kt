package velrato.android.activity_core.domain.api

import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonBatchRequestBody
import velrato.android.activity_core.domain.api.activity.response.ActivityGetResponse
import velrato.android.activity_core.domain.api.activity.response.ActivityPutBatchResponse
import velrato.android.common.data.api.MonolithRetrofitFactory
import javax.inject.Inject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The workout calls of the app's REST API that go through Retrofit; the service is built from the
 * monolith Retrofit (base URL, credentials and app headers) on first use.
 */
class ActivityCoreApiClient @Inject constructor() {

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    val service: Service by lazy { monolithRetrofitFactory.createRetrofit().create(Service::class.java) }

    interface Service {
        /** Creates or updates many activity instances in one call. */
        @PUT("v0/activity/instance/batch")
        suspend fun putActivitiesBatch(@Body body: ActivityJsonBatchRequestBody): Response<ActivityPutBatchResponse>

        /** The user's activity instances changed since [syncFrom] (seconds). */
        @GET("v0/activity/instance")
        suspend fun getActivities(@Query("sync_from") syncFrom: Long): Response<ActivityGetResponse>

        @DELETE("v0/activity/instance/{id}")
        suspend fun deleteActivity(@Path("id") activityInstanceId: Long): Response<ResponseBody>

        /** The user's items of a collection such as "plan/instance"; the reply's result is a list. */
        @GET("v0/{items}")
        suspend fun getItems(@Path("items", encoded = true) items: String): Response<ResponseBody>

        /** Creates an item of the collection, or updates it when the path ends with its id. */
        @PUT("v0/{items}")
        suspend fun putItem(@Path("items", encoded = true) items: String, @Body body: RequestBody): Response<ResponseBody>

        /** Creates an item of the collection (a habit). */
        @POST("v0/{items}")
        suspend fun postItem(@Path("items", encoded = true) items: String, @Body body: RequestBody): Response<ResponseBody>

        @DELETE("v0/{items}/{id}")
        suspend fun deleteItem(@Path("items", encoded = true) items: String, @Path("id") id: Long): Response<ResponseBody>
    }
}
