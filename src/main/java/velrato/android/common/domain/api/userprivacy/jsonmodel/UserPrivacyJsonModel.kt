package velrato.android.common.domain.api.userprivacy.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Who may see which part of a user's profile. Each value is the technical value of a privacy
 * option; a key the server leaves out keeps its empty value.
 */
@JsonClass(generateAdapter = true)
class UserPrivacyJsonModel : JsonModel {
    @Json(name = "visible_name") var visibleName: String = ""
    @Json(name = "can_send_messages_and_buddy_invites") var canSendMessagesAndBuddyInvites: String = ""
    @Json(name = "view_profile") var viewProfile: String = ""
    @Json(name = "view_progress_pictures") var viewProgressPictures: String = ""
    @Json(name = "view_nutrition") var viewNutrition: String = ""
    @Json(name = "view_progress_and_challenges") var viewProgressAndChallenges: String = ""
    @Json(name = "view_followers_and_following") var viewFollowersAndFollowing: String = ""
    @Json(name = "view_exercises") var viewExercises: String = ""
    @Json(name = "visible_on_leaderboard") var visibleOnLeaderboard: String = ""
}
