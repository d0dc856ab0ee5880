package velrato.android.coaching.domain.model.credit

import org.json.JSONObject
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/**
 * Reads a change of a credit balance from the API's JSON: credits, is_unlimited, balance (or null),
 * action_date, valid_from and valid_until (ms or null), source_name, description and
 * fallback_description.
 */
class ClubMemberCreditHistoryItemMapper @Inject constructor() {

    fun fromJson(json: JSONObject): ClubMemberCreditHistoryItem = ClubMemberCreditHistoryItem(
        credits = json.optInt("credits"),
        isUnlimited = json.optBoolean("is_unlimited"),
        balance = if (json.isNull("balance")) null else json.getInt("balance"),
        actionDate = Timestamp.fromMillis(json.getLong("action_date")),
        validFrom = timestamp(json, "valid_from"),
        validUntil = timestamp(json, "valid_until"),
        sourceName = json.optString("source_name"),
        description = json.optString("description"),
        fallbackDescription = if (json.isNull("fallback_description")) null else json.getString("fallback_description")
    )

    private fun timestamp(json: JSONObject, key: String): Timestamp? =
        if (json.isNull(key)) null else Timestamp.fromMillis(json.getLong(key))
}
