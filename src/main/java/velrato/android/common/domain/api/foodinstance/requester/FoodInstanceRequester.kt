/*
 * Talks to the server's food log through ApiRequester.executeApiRequest and returns RxJava 1
 * Single and Observable results. get maps one reply to FoodInstances with the parser and
 * FoodInstanceMapper, and put reads the server id from the reply's JSON. getAll hands paging to
 * GetAllFoodInstancesByPagination, which builds each page's FoodInstanceGetResponse with
 * foodInstanceResponseMapper. Each mapping lambda goes through func, which wraps it with a mode
 * number as a FoodInstancePaginationFunc; the unwrap functions in both companions call a Kotlin
 * function with one argument.
 */
package velrato.android.common.domain.api.foodinstance.requester

import org.json.JSONObject
import rx.Observable
import rx.Single
import rx.functions.Func1
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestDelete
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestGet
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestPut
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceApiResponseParser
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceGetResponse
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceResponseMapper
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import javax.inject.Inject

/** The user's logged food on the server ("food"): read since the last food sync, sent and deleted. */
open class FoodInstanceRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var foodInstanceApiResponseParser: FoodInstanceApiResponseParser
    @Inject lateinit var foodInstanceMapper: FoodInstanceMapper
    @Inject lateinit var foodInstanceResponseMapper: FoodInstanceResponseMapper

    /** The food logged since the last food sync, in one request. */
    fun get(): Single<List<FoodInstance>> = executeApiRequest(FoodInstanceApiRequestGet())
        .map(func(2) { response: ApiResponse -> foodInstanceMapper.fromJsonModels(foodInstanceApiResponseParser.parse(response)) })

    /** The food logged since the last food sync, one reply per page of [max]. */
    fun getAll(max: Int = PAGE_SIZE): Observable<FoodInstanceGetResponse> = GetAllFoodInstancesByPagination(this, max).execute()

    /** Sends a logged food (new when its id is 0); gives its id on the server. */
    fun put(foodInstance: FoodInstance): Single<Long> =
        executeApiRequest(FoodInstanceApiRequestPut(foodInstanceMapper.toJsonRequestBody(foodInstance)))
            .map { JSONObject(it.responseBody).getJSONObject("result").getLong("id") }

    /**
     * Gives the raw reply back without reading its body.
     */
    fun delete(foodInstance: FoodInstance): Single<ApiResponse> = executeApiRequest(FoodInstanceApiRequestDelete(foodInstance))

    /** Reads page after page until a page comes back with fewer than [max] entries. */
    class GetAllFoodInstancesByPagination(private val requester: FoodInstanceRequester, private val max: Int) {

        fun execute(): Observable<FoodInstanceGetResponse> = page(1)

        // Emits each page as it arrives and asks for the next one only while pages come back full.
        // With max 100, pages of 100, 100 and 37 entries make three requests and then completion;
        // a last page of exactly 100 costs one more request, which may return nothing. defer
        // builds the next page's request only when concatWith subscribes to it, after the current
        // page has gone out. An error on any page ends the stream.
        private fun page(number: Int): Observable<FoodInstanceGetResponse> =
            requester.executeApiRequest(FoodInstanceApiRequestGet(number, max)).toObservable()
                .map(func(0) { response: ApiResponse -> requester.foodInstanceResponseMapper.map(response) })
                .concatMap(func(1) { response: FoodInstanceGetResponse ->
                    if (response.result.size < max) Observable.just(response)
                    else Observable.just(response).concatWith(Observable.defer { page(number + 1) })
                })

        companion object {
            @JvmStatic
            fun unwrapResponse(response: Any?, function: Function1<*, *>): Any? = call(function, response)

            @JvmStatic
            fun unwrapPage(response: Any?, function: Function1<*, *>): Any? = call(function, response)
        }
    }

    companion object {
        const val PAGE_SIZE = 100

        @JvmStatic
        fun unwrapFoodInstances(response: Any?, function: Function1<*, *>): Any? = call(function, response)

        /**
         * The cast is unchecked, so an argument of the wrong type fails only when the function
         * runs, with a ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        private fun call(function: Function1<*, *>, argument: Any?): Any? = (function as (Any?) -> Any?)(argument)

        /**
         * get passes mode 2, the page mapping passes mode 0 and the page chaining passes mode 1.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T, R> func(mode: Int, function: (T) -> R): Func1<T, R> =
            FoodInstancePaginationFunc(function as Function1<Any?, Any?>, mode) as Func1<T, R>
    }
}
