package velrato.android.virtuagym.domain.api.challenge

import android.net.Uri
import org.json.JSONObject
import rx.Single
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.extensions.await
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper
import javax.inject.Inject

/**
 * The challenge requests of the app's screens. Those of the challenge detail go through the
 * challenges API of the Retrofit client, so the detail only needs it injected; the lists of a
 * club's challenges are read here.
 */
class ChallengeRequester @Inject constructor() {

    @Inject
    lateinit var apiClient: ApiClient

    @Inject
    lateinit var mapper: ChallengeMapper

    /** A page of a challenge list; [listPath] names the list and its filters (see [clubChallengesPath]). */
    class ChallengeListApiRequestGet(private val listPath: String, private val page: Int, private val pageSize: Int) : ApiRequestGet() {
        override fun getPath(): String = Uri.parse(listPath).buildUpon()
            .appendQueryParameter("max_results", pageSize.toString())
            .appendQueryParameter("page", page.toString())
            .build().toString()
    }

    /** The list of the club's challenges whose name holds [searchQuery] (all of them when null or blank). */
    fun clubChallengesPath(clubId: Long, searchQuery: String?): String {
        val builder = Uri.Builder().path("challenge").appendQueryParameter("club_id", clubId.toString())
        if (!searchQuery.isNullOrBlank()) builder.appendQueryParameter("search", searchQuery)
        return builder.build().toString()
    }

    fun getChallenges(listPath: String, page: Int, pageSize: Int): Single<List<Challenge>> =
        apiClient.send(ChallengeListApiRequestGet(listPath, page, pageSize), true)
            .map { response -> mapper.fromJsonArray(JSONObject(response.responseBody).optJSONArray("result")) }

    /** The challenges of the club that the user joined, of the [label] the server gives them (such as in_progress). */
    suspend fun getJoinedChallenges(clubId: Long, label: String): List<Challenge> =
        getChallenges(joinedChallengesPath(clubId, null, label), 1, JOINED_CHALLENGES_MAX).await()

    /** The same for another user, named by [userId]. */
    suspend fun getJoinedChallengesForUser(clubId: Long, userId: Int, label: String): List<Challenge> =
        getChallenges(joinedChallengesPath(clubId, userId, label), 1, JOINED_CHALLENGES_MAX).await()

    private fun joinedChallengesPath(clubId: Long, userId: Int?, label: String): String {
        val builder = Uri.Builder().path("challenge/joined").appendQueryParameter("club_id", clubId.toString())
        userId?.let { builder.appendQueryParameter("user_id", it.toString()) }
        return builder.appendQueryParameter("label", label).build().toString()
    }

    class ChallengeApiRequestGet(private val challengeId: Long) : ApiRequestGet() {
        override fun getPath(): String = "challenge/$challengeId"
    }

    fun getChallenge(challengeId: Long): Single<Challenge> =
        apiClient.send(ChallengeApiRequestGet(challengeId), true)
            .map { response -> mapper.fromJson(JSONObject(response.responseBody).getJSONObject("result")) }

    companion object {
        private const val JOINED_CHALLENGES_MAX = 50
    }
}
