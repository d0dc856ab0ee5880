/*
 * Wraps the coach profile API. Every call goes through result, which throws on a non-success
 * status and otherwise returns the reply's result field. The mapper turns each JSON object into a
 * CoachProfile, and a profile back into the request body.
 */
package velrato.android.coaching.domain.api.coachprofile.requester

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper
import javax.inject.Inject

/** Reads a club's coach profiles and saves a coach's own; throws when the server refuses. */
class CoachProfileRequester @Inject constructor() {

    @Inject
    lateinit var coachApiClient: CoachApiClient

    @Inject
    lateinit var mapper: CoachProfileMapper

    /** The club's coaches; each one's [CoachProfile] with whether the user's membership has that coach. */
    suspend fun getCoaches(clubId: Long): List<Pair<CoachProfile, Boolean>> {
        // Here result must be a JSON array; an object makes the cast throw ClassCastException.
        val coaches = result(coachApiClient.coachProfileApi.getCoaches(clubId)) as JSONArray
        return (0 until coaches.length()).map { coaches.getJSONObject(it) }
            .map { mapper.map(it) to it.optBoolean("is_connected") }
    }

    suspend fun getCoachProfile(clubId: Long, coachId: Long): CoachProfile =
        mapper.map(result(coachApiClient.coachProfileApi.getCoachProfile(clubId, coachId)) as JSONObject)

    suspend fun saveCoachProfile(profile: CoachProfile): CoachProfile {
        val body = mapper.toJson(profile).toString().toRequestBody("application/json".toMediaType())
        // Saved under the profile's own clubId and id; the returned profile is the server's reply,
        // not the one passed in.
        return mapper.map(result(coachApiClient.coachProfileApi.saveCoachProfile(profile.clubId, profile.id, body)) as JSONObject)
    }

    private fun result(response: Response<ResponseBody>): Any {
        if (!response.isSuccessful) throw IllegalStateException("Coach profile request failed: ${response.code()}")
        // A successful reply with no body becomes an empty object, so get throws a JSONException
        // for the missing result.
        return JSONObject(response.body()?.string() ?: "{}").get("result")
    }
}
