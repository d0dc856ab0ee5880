/*
 * Holds nine privacy settings as mutable strings; as a data class, two instances with equal
 * strings compare equal.
 */
package velrato.android.common.domain.model.userprivacy

data class UserPrivacy constructor(
    var visibleName: String,
    var canSendMessagesAndBuddyInvites: String,
    var viewProfile: String,
    var viewProgressPictures: String,
    var viewNutrition: String,
    var viewProgressAndChallenges: String,
    var viewFollowersAndFollowing: String,
    var viewExercises: String,
    var visibleOnLeaderboard: String,
)
