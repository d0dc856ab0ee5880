/*
 * Declares Retrofit endpoints that page through food definitions and write one back. Each call
 * suspends and returns the raw Response, so callers check the status themselves.
 */
package velrato.android.common.domain.api.fooddefinition

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody
import velrato.android.common.domain.api.fooddefinition.response.FoodDefinitionApiResponse
import velrato.android.common.domain.api.fooddefinition.response.FoodDefinitionPutResponse

/** The user's food definitions: a page of those changed since a time (seconds), and writing one. */
interface FoodDefinitionApi {

    /**
     * For example, get(0, 2, 50) requests v0/food/definition?sync_from=0&page=2&max_results=50.
     */
    @GET("v0/food/definition")
    suspend fun get(
        @Query("sync_from") syncFrom: Long,
        @Query("page") page: Int,
        @Query("max_results") maxResults: Int,
    ): Response<FoodDefinitionApiResponse>

    /**
     * Without an id in the path, the body is put on the collection path.
     */
    @PUT("v0/food/definition")
    suspend fun put(@Body body: FoodDefinitionJsonRequestBody): Response<FoodDefinitionPutResponse>

    /**
     * The id goes into the path, as in v0/food/definition/7, and the body is the same as above.
     */
    @PUT("v0/food/definition/{id}")
    suspend fun put(@Path("id") id: Long, @Body body: FoodDefinitionJsonRequestBody): Response<FoodDefinitionPutResponse>
}
