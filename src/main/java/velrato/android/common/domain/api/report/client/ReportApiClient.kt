package velrato.android.common.domain.api.report.client

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import velrato.android.common.domain.api.report.requestbody.ReportRequestBody

/** Sends the user's report of a post, message or user to the moderators. */
interface ReportApiClient {

    @POST("v0/report")
    suspend fun report(@Body body: ReportRequestBody): Response<ResponseBody>
}
