/*
 * Turns the API's challenge JSON into Challenge objects. fromJsonArray maps each element, in
 * order, through fromJson, and fromJson reads every field with an opt getter, so a missing key
 * gives a default instead of an exception. A missing goal reads as 0.0, so hasGoal is false. Empty
 * picture and reward URL texts become null, and participants stays null unless its key is present.
 */
package velrato.android.virtuagym.domain.model.challenge

import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

/**
 * Builds [Challenge]s from the challenge objects of the API. Absent numbers read as 0, absent
 * flags as false; the joined flag of the list is both the challenge's and the list's own.
 */
class ChallengeMapper @Inject constructor() {

    fun fromJsonArray(array: JSONArray?): List<Challenge> {
        // A null array gives an empty list rather than an error.
        if (array == null) return emptyList()
        // getJSONObject throws when an element is not an object, so one such element fails the
        // whole list.
        return (0 until array.length()).map { fromJson(array.getJSONObject(it)) }
    }

    fun fromJson(json: JSONObject): Challenge {
        // Read once and passed to both isJoined and hasUserJoinedChallenge, so the two flags
        // always agree.
        val joined = json.optBoolean("joined")
        return Challenge(
            id = json.optLong("id"),
            name = json.optString("name"),
            description = json.optString("description"),
            picture = json.optString("picture").ifEmpty { null },
            type = json.optString("type"),
            unit = json.optString("unit"),
            unitTranslations = json.optString("unit_translations"),
            goal = json.optDouble("goal", 0.0),
            progress = json.optDouble("progress", 0.0),
            activityId = json.optLong("act_id"),
            participantCount = json.optInt("nr_members"),
            participants = if (json.has("participants")) json.optInt("participants") else null,
            startTimestamp = json.optLong("timestamp_start"),
            endTimestamp = json.optLong("timestamp_end"),
            position = json.optInt("position"),
            rewardName = json.optString("reward_name"),
            rewardUrl = json.optString("reward_url").ifEmpty { null },
            isPro = json.optBoolean("pro"),
            isJoined = joined,
            hasUserJoinedChallenge = joined,
            isPersonal = json.optBoolean("personal"),
            individual = json.optBoolean("individual"),
            isSampleChallaenge = json.optBoolean("sample"),
            isActivityStepChallenge = json.optBoolean("activity_steps"),
        )
    }
}
