package velrato.android.common.domain.api.imagesearch.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.common.domain.api.imagesearch.response.ImageSearchResponse

/** The image search: up to [count] images found for [query]. */
interface ImageSearchApiClient {

    @GET("images/search")
    suspend fun get(@Query("count") count: Int, @Query("q") query: String): Response<ImageSearchResponse>
}
