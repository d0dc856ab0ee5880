/*
 * Turns Retrofit calls into ApiResult values, so callers get Success or Error instead of
 * exceptions. Each mapping helper first takes the subclass's mapper, then hands a block to
 * executeApiCall, which runs it on Dispatchers.IO, logs any Exception and wraps it as
 * ApiResult.Error. Inside each block a non-success HTTP response is thrown as
 * VirtuagymApiException, so it also ends up as an Error.
 */
package velrato.android.common.data.api

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.ApiResult
import velrato.android.logging.Logger
import velrato.android.networking.api.response.GetResponseWithListResult
import velrato.android.networking.api.response.GetResponseWithResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

abstract class ApiRepository<T : JsonModel, R : Any> {
    /**
     * Subclasses override this to use the mapping helpers; if it stays null, each of them throws
     * before any request is made.
     */
    open val mapper: Mapper.JsonModelMapper<T, R>? = null

    /**
     * Run apiCall and map the results through the mapper that is provided
     */
    suspend fun executeAndMapList(
        apiCall: suspend () -> Response<out GetResponseWithListResult<T>>
    ): ApiResult<List<R>> {
        // This check runs outside executeApiCall, so a missing mapper reaches the caller as an
        // IllegalStateException, not as an ApiResult.Error.
        val mapper = mapper ?: throw IllegalStateException("Mapper is not provided")

        return executeApiCall {
            val response = apiCall()

            if (!response.isSuccessful) {
                // The status code goes with the error, as in executeApiCallVoid (430: the e-mail
                // address is not verified yet).
                throw VirtuagymApiException(response.message(), response.code())
            }

            // A null body or null result makes !! throw a NullPointerException inside the block,
            // which executeApiCall returns as an Error.
            val item = response.body()!!.result!!

            return@executeApiCall mapper.fromJsonModels(item)
        }
    }

    /**
     * Run apiCall and map the results through the mapper that is provided
     */
    suspend fun executeAndMapListToSingleResult(
        apiCall: suspend () -> Response<out GetResponseWithListResult<T>>
    ): ApiResult<R> {
        val mapper = mapper ?: throw IllegalStateException("Mapper is not provided")

        return executeApiCall {
            val response = apiCall()

            if (!response.isSuccessful) {
                throw VirtuagymApiException(response.message(), null)
            }

            val item = response.body()!!.result!!

            // single() throws unless the mapped list holds exactly one item, so an empty list, or
            // a list of two models, becomes an Error.
            return@executeApiCall mapper.fromJsonModels(item).single()
        }
    }

    /**
     * Run apiCall that results in a single model and map it through the mapper that is provided
     */
    suspend fun executeAndMapSingleResult(apiCall: suspend () -> Response<out GetResponseWithResult<T>>): ApiResult<R> {
        val mapper = mapper ?: throw IllegalStateException("Mapper is not provided")

        return executeApiCall {
            val response = apiCall()

            if (!response.isSuccessful) {
                throw VirtuagymApiException(response.message(), null)
            }

            val item = response.body()!!.result!!

            return@executeApiCall mapper.fromJsonModel(item)
        }
    }

    /**
     * This R is separate from the class's R, so a block of any result type can be wrapped,
     * including Unit.
     */
    suspend fun <R : Any> executeApiCall(call: suspend () -> R): ApiResult<R> =
        withContext(Dispatchers.IO) {
            try {
                ApiResult.Success(call.invoke())
            } catch (e: IOException) { // Any error regarding networking
                Logger.logException(e)

                ApiResult.Error(e)
            } catch (e: Exception) {
                Logger.logException(e)

                ApiResult.Error(e)
            }
        }

    suspend fun executeApiCallVoid(apiCall: suspend () -> Response<Void>): ApiResult<Unit> =
        executeApiCall {
            val response = apiCall.invoke()

            // The if has no else, so the block yields Unit and a successful response gives
            // ApiResult.Success(Unit) without reading the body.
            if (!response.isSuccessful) {
                throw VirtuagymApiException(response.message(), response.code())
            }
        }

    class VirtuagymApiException(override val message: String?, val statusCode: Int?) : Exception()
}
