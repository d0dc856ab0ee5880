/*
 * Describes a PUT to the current user's clubs path, sending the club to add with the primary club
 * as its origin.
 */
package velrato.android.common.domain.api.club.request

import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

class ClubAddApiRequestPut(val primaryClubId: Long, val clubIdToAdd: Long) : ApiRequestPut() {

    override fun getPath(): String {
        return "user/current/clubs"
    }

    override fun getJsonRequestBody(): JSONObject {
        return JSONObject()
                .put("club_id", clubIdToAdd)
                .put("from_club_id", primaryClubId)
    }
}
