package velrato.android.common.data.api.requester

import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.api.pagination.BaseApiGetResponseV1
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.logging.Logger
import velrato.android.networking.api.response.BaseApiGetResponseV0
import javax.inject.Inject
import retrofit2.Response
import rx.Single

open class ApiRequester @Inject constructor() {

    @Inject
    lateinit var apiClient: ApiClient

    fun executeApiRequest(request: ApiRequest, shouldDeny4xxResponse: Boolean = true): rx.Single<ApiResponse> {
        return apiClient.send(request, shouldDeny4xxResponse)
    }

    fun executeMultipleRequests(singles: List<Single<Int>>): rx.Single<Number> {
        return Single.create(ZipSinglesAction(singles))
    }

    /**
     * Tail recursion turns the page walk into a loop, so many pages do not grow the stack.
     */
    private tailrec suspend fun <T, R : BaseApiGetResponseV0<T>> getNextPageV0(
        totalItems: MutableList<T>,
        request: suspend (page: Int, maxPerPage: Int) -> Response<R>,
        page: Int,
        maxPerPage: Int,
    ): List<T> {
        try {
            val response = request(page, maxPerPage)
            // Failures, an empty body or a thrown error end the walk and return the items gathered
            // so far, never an error.
            if (!response.isSuccessful) return totalItems

            val body = response.body() ?: return totalItems
            totalItems.addAll(body.result ?: listOf())

            // If we got maxPerPage items, possibly there's more
            return if (body.result_count == maxPerPage.toLong()) {
                getNextPageV0(totalItems, request, page + 1, maxPerPage)
            } else {
                totalItems
            }
        } catch (error: Throwable) {
            Logger.logException(error)
            return totalItems
        }
    }

    /**
     * @param maxPerPage max items to fetch per request
     * @param request function that takes a page and max per page parameter to fetch the later pages.<br>
     * How to use:
     *
     *     override suspend fun getAllPR(): List<PersonalRecordDtoV0> {
     *         return apiRequester.getAllByPaginationV0(MAX_PER_PAGE) { page, _ -> getPersonalRecordsPage(page) }
     *     }
     *
     * The request should have the parameter for max_per_page = MAX_PER_PAGE
     * page parameter should be applied here if not incrementing by MAX_PER_PAGE.
     */
    suspend fun <T : JsonModel, R : BaseApiGetResponseV0<T>> getAllByPaginationV0(
        maxPerPage: Int,
        request: suspend (page: Int, maxPerPage: Int) -> Response<R>,
    ): List<T> {
        // Pages are numbered from 1.
        return getNextPageV0(mutableListOf(), request, 1, maxPerPage)
    }

    /**
     * @param request function that takes a page parameter to fetch the later pages.
     * How to use:
     *
     * override fun getAllMMPO(): List<MobileMessagePersonalisedOffer> {
     *      return apiRequester.getAllByPaginationV1 { page: Map<String, String> -> getMMPOPage(page) }
     * }
     *
     * The request should have the parameter for max_per_page = MAX_PER_PAGE
     */
    fun <T : JsonModel, R : BaseApiGetResponseV1<T>> getAllByPaginationV1(
        request: (page: Map<String, String>) -> Response<R>,
    ): List<T> {
        val totalItems = mutableListOf<T>()
        var complete = false
        var nextPageIndex: String? = null
        var errorMessage: String? = null
        while (!complete && errorMessage == null) {
            try {
                // next_page must look like "key=value"; with any other number of "=" signs the
                // loop ends with an error. The first request sends no page parameter.
                val page: Map<String, String> = nextPageIndex?.let {
                    val indices = it.split("=")
                    if (indices.size != 2) {
                        throw Throwable("Invalid next page parameter : $nextPageIndex")
                    }
                    mapOf(indices[0] to indices[1])
                }
                    ?: mapOf()
                val request = request(page)
                if (!request.isSuccessful || request.body() == null) {
                    // A response without a message throws out of the loop here rather than being
                    // recorded as the error.
                    errorMessage = request.message() ?: throw NullPointerException()
                } else {
                    request.body()?.let {
                        totalItems.addAll(it.result ?: listOf())

                        // Continue while results remain and a next page is given
                        if ((it.status.results_remaining ?: 0) > 0 && !it.status.next_page.isNullOrEmpty()) {
                            nextPageIndex = it.status.next_page
                        } else {
                            complete = true
                        }
                    }
                }
            } catch (error: Throwable) {
                // An exception without a message escapes as a NullPointerException instead of
                // ending the loop normally.
                errorMessage = error.message ?: throw NullPointerException()
            }
        }

        // Items already collected are dropped when any page fails.
        errorMessage?.let { throw Throwable(it) }

        return totalItems
    }
}
