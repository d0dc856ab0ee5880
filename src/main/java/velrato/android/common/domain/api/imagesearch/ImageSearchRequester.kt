/*
 * Fetches thumbnail URLs for an image search query from a remote search API, using a Retrofit
 * client with Moshi conversion that is built lazily. Both failure paths, an unsuccessful HTTP
 * status and a thrown error, are logged and return an empty list. Callers therefore cannot tell a
 * failure from a search that found nothing.
 */
package velrato.android.common.domain.api.imagesearch

import velrato.android.common.domain.api.imagesearch.client.ImageSearchApiClient
import velrato.android.logging.Logger
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Inject

class ImageSearchRequester @Inject constructor() {
    /**
     * Built on the first call to getImagesForQuery and reused on every later call.
     */
    private val apiClient: ImageSearchApiClient by lazy {
        Retrofit.Builder()
            .baseUrl(API_URL)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(ImageSearchApiClient::class.java)
    }

    suspend fun getImagesForQuery(query: String, amount: Int): List<String> {
        return try {
            val response = apiClient.get(amount, query)
            when {
                // A successful response without a body yields no images
                response.isSuccessful ->
                    response.body()?.value?.map { it.thumbnailUrl } ?: listOf()

                else -> {
                    val message = response.raw().message
                    Logger.error(Exception(message))
                    listOf()
                }
            }
        } catch (throwable: Throwable) {
            Logger.error(throwable)
            listOf()
        }
    }

    companion object {
        const val API_URL = "https://api.cognitive.microsoft.com/bing/v5.0/"
    }
}
