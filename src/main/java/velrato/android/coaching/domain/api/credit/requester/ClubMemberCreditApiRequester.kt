/*
 * Fetches one credit or its balance history and maps the reply's result field with the injected
 * mappers. Both calls run the same checks: they read the body first, then throw
 * IllegalStateException with the status code and message when the status is not a success or no
 * body came back.
 */
package velrato.android.coaching.domain.api.credit.requester

import org.json.JSONObject
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper
import javax.inject.Inject

/**
 * Asks the API for a club member's credits.
 */
class ClubMemberCreditApiRequester @Inject constructor() {

    @Inject
    lateinit var clubMemberCreditMapper: ClubMemberCreditMapper

    @Inject
    lateinit var clubMemberCreditHistoryItemMapper: ClubMemberCreditHistoryItemMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient

    /** The credit with its validity; a failed request throws with the server's answer. */
    suspend fun getClubMemberCredit(clubId: Long, memberId: Long, creditId: Long): ClubMemberCredit {
        val response = coachApiClient.clubMemberCreditApi.getClubMemberCredit(clubId, memberId, creditId)
        val body = response.body()
        // Retrofit leaves body null for error statuses, so both conditions cover a refusal; the
        // error body is not read, only the code and message.
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("Credit request failed: ${response.code()} ${response.message()}")
        }
        // The reply must be an object whose result is an object; a missing or differently typed
        // result throws JSONException.
        return clubMemberCreditMapper.fromJson(JSONObject(body.string()).getJSONObject("result"))
    }

    /** The changes of the credit's balance, as the server orders them; a failed request throws. */
    suspend fun getClubMemberCreditHistory(clubId: Long, memberId: Long, creditId: Long): List<ClubMemberCreditHistoryItem> {
        val response = coachApiClient.clubMemberCreditApi.getClubMemberCreditHistory(clubId, memberId, creditId)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("Credit history request failed: ${response.code()} ${response.message()}")
        }
        val items = JSONObject(body.string()).getJSONArray("result")
        // Items are mapped in array order; an empty result array gives an empty list.
        return (0 until items.length()).map { clubMemberCreditHistoryItemMapper.fromJson(items.getJSONObject(it)) }
    }
}
