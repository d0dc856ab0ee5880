/*
 * Builds the body for connecting a user to a club member. Sign-in details, member identifiers,
 * flags and device details go into an inner object. That object is serialized, encrypted with an
 * IV taken from clubId, and stored under "data", the only key this object gets.
 */
package velrato.android.common.domain.api.clubmember.requestbody

import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone

class ClubMemberConnectUserJsonRequestBody(
        clubId: Long,
        encrypter: CryptLib,
        email: String? = null,
        password: String? = null,
        memberIdentifiers: List<ClubMemberIdentifier> = emptyList(),
        connectToExisting: Boolean = false,
        ipAddress: String?) : JsonObject() {

    init {
        val data = JsonObject()

        // Each identifier becomes an object with its type as a string and its value.
        val jsonMemberIdentifiers = memberIdentifiers.map {
            val memberIdentifier: JSONObject = JsonObject()
            memberIdentifier.put("type", it.type.toString())
            memberIdentifier.put("value", it.value)
            memberIdentifier
        }

        data.put("email", email)
        data.put("password", password)
        data.put("member_identifier", JSONArray(jsonMemberIdentifiers))
        data.put("connect_to_existing", connectToExisting)
        data.putOptString("ip_address", ipAddress)

        data.put("origin", "android")
        data.put("timezone", TimeZone.getDefault().id)

        // encryption
        val iv = ((65 + clubId) * 754 * clubId + 9476221).toString()
        put("data", encrypter.encrypt(data.toString(), iv))
    }
}
