/*
 * A Retrofit interface with one suspending GET that puts the club id into the path and returns the
 * raw response.
 */
package velrato.android.virtuagym.presentation.widget.card.productscard.model

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The products a club sells. */
interface ClubProductsApi {

    @GET("v1/club/{club_id}/products")
    suspend fun getClubProducts(@Path("club_id") clubId: Long): Response<ResponseBody>
}
