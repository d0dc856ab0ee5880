/*
 * Builds a GET request whose path is user/<id>/food/history?days=7, runs it through the API
 * requester, and maps the response's result array to NutritionHistoryItemJsonModel objects, one
 * per element. historyUserId picks the id. The stream is returned as an Observable with the app's
 * schedulers applied.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.model

import android.net.Uri
import org.json.JSONObject
import rx.Observable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.applySchedulers
import javax.inject.Inject

/**
 * Fetches the nutrition totals of the last seven days, one item a day: of the coach's selected
 * client when one is selected, else of the user the app acts for.
 */
class NutritionHistoryRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var apiRequester: ApiRequester

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * A stored id of 0 (the default when the key is absent) or any negative id falls back to the
     * acting user. For example, 42 gives 42, and 0 gives getActingUserId().
     */
    private fun historyUserId(): Long =
        VelratoAppBase.prefs.getLong("selected_coach_client.user_id", 0L).takeIf { it > 0 } ?: userDetails.getActingUserId()

    fun getHistoryIntake(): Observable<List<NutritionHistoryItemJsonModel>> {
        val request = object : ApiRequestGet() {
            // historyUserId is read each time getPath is called, not once when the request object
            // is created.
            override fun getPath(): String = Uri.parse("user").buildUpon()
                .appendPath(historyUserId().toString())
                .appendPath("food").appendPath("history")
                .appendQueryParameter("days", "7")
                .build().toString()
        }
        // A body without a result array gives an empty list: the range is 0 until 0, so result!!
        // is never reached. A body that is not a JSON object makes map throw, and the stream
        // delivers that as an error.
        return apiRequester.executeApiRequest(request)
            .map { response ->
                val result = JSONObject(response.responseBody).optJSONArray("result")
                (0 until (result?.length() ?: 0)).map { index ->
                    val json = result!!.getJSONObject(index)
                    // A missing field takes the opt default: an empty date, or 0 for the numbers.
                    NutritionHistoryItemJsonModel().apply {
                        date = json.optString("date")
                        kcal = json.optInt("kcal")
                        carbs = json.optInt("carbs")
                        fats = json.optInt("fats")
                        protein = json.optInt("protein")
                    }
                }
            }
            .toObservable()
            .applySchedulers()
    }
}
