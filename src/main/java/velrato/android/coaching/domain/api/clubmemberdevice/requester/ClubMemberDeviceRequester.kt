/*
 * Collects every device for one club by calling the device endpoint page by page on the IO
 * dispatcher. Each pass turns the previous page token into a query map, adds that page's results,
 * and stops once no results remain or no next-page token comes back. A failed response or thrown
 * error ends the loop and is rethrown as a Throwable, so callers get either the full list or an
 * exception, never a partial list.
 */
package velrato.android.coaching.domain.api.clubmemberdevice.requester

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.clubmemberdevice.jsonmodel.ClubMemberDeviceJsonModel
import velrato.android.common.data.api.requester.ApiRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ClubMemberDeviceRequester @Inject constructor() : ApiRequester() {
    @Inject lateinit var coachApiClient: CoachApiClient

    suspend fun getAllByPagination(clubId: Long): List<ClubMemberDeviceJsonModel> = withContext(Dispatchers.IO) {
        val allDevices : MutableList<ClubMemberDeviceJsonModel> = mutableListOf()
        var page : String? = null
        var isLastPage = false
        var errorMessage : String? = null
        while (!isLastPage && errorMessage == null) {
            try {
                // The next page is given as a single "key=value" query parameter
                val params: Map<String, String> = if (page != null) {
                    // A token like "cursor=abc" gives one map entry, while "a=b=c" splits into
                    // three parts and is rejected.
                    val split = page.split("=")
                    if (split.size != 2) {
                        throw Throwable("Invalid next page parameter : $page")
                    }
                    mapOf(split[0] to split[1])
                } else {
                    emptyMap()
                }
                val response = coachApiClient.clubMemberDeviceApi.getAntPlusDevices(clubId, PAGINATION_LIMIT, clubId, params)

                val body = response.body()
                if (response.isSuccessful && body != null) {
                    allDevices.addAll(body.result.orEmpty())
                    // A missing count counts as zero, so the loop ends even when a next-page token
                    // is present.
                    val resultsRemaining = body.status.results_remaining ?: 0
                    if (resultsRemaining > 0 && !body.status.next_page.isNullOrEmpty()) {
                        page = body.status.next_page!!
                    } else {
                        isLastPage = true
                    }
                } else {
                    errorMessage = response.message() ?: "Pagination Error - ${ClubMemberDeviceJsonModel::class.simpleName}"
                }
            } catch (e: Throwable) {
                // The error is recorded rather than rethrown so that the loop condition ends the
                // loop, and the single throw below reports it.
                errorMessage = e.message ?: "Pagination Error - ${ClubMemberDeviceJsonModel::class.simpleName}"
            }
        }
        if (errorMessage != null) {
            throw Throwable(errorMessage)
        }
        allDevices
    }

    companion object {
        private const val PAGINATION_LIMIT = 500L
    }
}
