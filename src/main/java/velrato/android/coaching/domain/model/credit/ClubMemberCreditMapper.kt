/*
 * Builds ClubMemberCredit values from the API's JSON, one object per credit.
 */
package velrato.android.coaching.domain.model.credit

import org.json.JSONObject
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/**
 * Reads a credit from the API's JSON: id, name, amount and validity [{valid_until (ms or null),
 * amount}].
 */
class ClubMemberCreditMapper @Inject constructor() {

    fun fromJson(json: JSONObject): ClubMemberCredit {
        // A missing validity array gives an empty list; the !! below runs only when the length is
        // positive.
        val validity = json.optJSONArray("validity")
        return ClubMemberCredit(
            json.getLong("id"),
            json.optString("name"),
            json.optInt("amount"),
            (0 until (validity?.length() ?: 0)).map { index ->
                val item = validity!!.getJSONObject(index)
                // A null or missing valid_until gives a Validity with no known end; a missing
                // amount reads as 0.
                ClubMemberCredit.Validity(
                    if (item.isNull("valid_until")) null else Timestamp.fromMillis(item.getLong("valid_until")),
                    item.optInt("amount")
                )
            }
        )
    }
}
