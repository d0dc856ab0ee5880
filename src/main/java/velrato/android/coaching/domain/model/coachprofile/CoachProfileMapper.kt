/*
 * Converts a coach profile between the server's JSON object and a CoachProfile. map reads each
 * field and falls back to a default when a key is missing, and toJson builds the object that is
 * sent back.
 */
package velrato.android.coaching.domain.model.coachprofile

import org.json.JSONArray
import org.json.JSONObject
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/** Maps a coach profile to and from the server's JSON; skills are sent by name, unknown names are left out. */
class CoachProfileMapper @Inject constructor() {

    /**
     * Declared lateinit: map reads it only for the club_id fallback, and calling map before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userDetails: UserDetails

    fun map(json: JSONObject): CoachProfile {
        // A missing product or skill array becomes an empty one, so the profile gets empty lists
        // instead of the call failing.
        val products = json.optJSONArray("products") ?: JSONArray()
        val skills = json.optJSONArray("skills") ?: JSONArray()
        // id and user_id default to 0 when missing; club_id falls back to the logged-in user's
        // club.
        return CoachProfile(
            id = json.optLong("id"),
            userId = json.optLong("user_id"),
            clubId = json.optLong("club_id", userDetails.getClubId()),
            firstName = json.text("first_name"),
            lastName = json.text("last_name"),
            pictureUrl = json.text("picture_url"),
            profession = json.text("profession"),
            bio = json.text("bio"),
            birthday = json.text("birthday"),
            phone = json.text("phone"),
            email = json.text("email"),
            website = json.text("website"),
            products = (0 until products.length()).map { products.getJSONObject(it) }.map {
                // A product without a name throws JSONException. A null or missing price becomes
                // null; otherwise a price such as 19.5 becomes 19.5f.
                CoachProfileProduct(it.getString("name"), if (it.isNull("price")) null else it.optDouble("price").toFloat(), it.text("currency"))
            }.toMutableList(),
            skills = (0 until skills.length()).mapNotNull { index -> CoachSkill.values().firstOrNull { it.name == skills.getString(index) } }
        )
    }

    fun toJson(profile: CoachProfile): JSONObject = JSONObject()
        .put("id", profile.id).put("club_id", profile.clubId)
        .put("first_name", profile.firstName).put("last_name", profile.lastName)
        .put("profession", profile.profession).put("bio", profile.bio).put("birthday", profile.birthday)
        .put("phone", profile.phone).put("email", profile.email).put("website", profile.website)
        .put("products", JSONArray(profile.products.map {
            // JSONObject.put with a null value removes the key, so a missing price is written as
            // JSONObject.NULL to keep the key present; null text fields such as first_name are
            // left out of the object instead.
            JSONObject().put("name", it.name).put("price", it.price ?: JSONObject.NULL).put("currency", it.currency)
        }))
        .put("skills", JSONArray(profile.skills.map { it.name }))

    /**
     * Gives null for a missing key or a JSON null, and otherwise optString's text, so a number
     * comes back as its string form.
     */
    private fun JSONObject.text(name: String): String? = if (isNull(name)) null else optString(name)
}
