package velrato.android.virtuagym.presentation.widget.card.productscard.model

import org.json.JSONObject
import velrato.android.common.data.api.MonolithRetrofitFactory
import javax.inject.Inject

/** Asks the API for the products of a club. */
class ClubProductsRequester @Inject constructor() {

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    private val api: ClubProductsApi by lazy {
        monolithRetrofitFactory.createRetrofit().create(ClubProductsApi::class.java)
    }

    /** The club's products in the order the server sends them; a failed request throws with the server's answer. */
    suspend fun getProducts(clubId: Long): List<ClubProduct> {
        val response = api.getClubProducts(clubId)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("Products request failed: ${response.code()} ${response.message()}")
        }
        val result = JSONObject(body.string()).getJSONArray("result")
        return (0 until result.length()).map { index ->
            val json = result.getJSONObject(index)
            ClubProduct(
                id = json.getLong("id"),
                name = json.getString("name"),
                price = if (json.isNull("price")) null else json.optDouble("price"),
                currency = if (json.isNull("currency")) null else json.optString("currency").ifEmpty { null },
            )
        }
    }
}
