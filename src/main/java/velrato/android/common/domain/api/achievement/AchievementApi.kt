/*
 * Retrofit interface for two achievement reads. Both return a Call rather than being suspend
 * functions, so a caller chooses between execute() and enqueue() to run them.
 */
package velrato.android.common.domain.api.achievement

import retrofit2.Call
import retrofit2.http.GET
import velrato.android.common.domain.api.achievementdefinition.reponse.AchievementDefinitionGetResponse
import velrato.android.common.domain.api.achievementinstance.response.AchievementInstanceGetResponse

/** The achievements there are, and the user's progress in each. */
interface AchievementApi {

    @GET("v0/achievement/definition")
    fun getDefinitions(): Call<AchievementDefinitionGetResponse>

    @GET("v0/achievement/instance")
    fun getInstances(): Call<AchievementInstanceGetResponse>
}
