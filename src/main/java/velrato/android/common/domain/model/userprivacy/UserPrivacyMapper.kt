/*
 * Converts privacy settings between the server JSON model and UserPrivacy in both directions.
 * Every read goes through toUserPrivacy, which both instance read methods share, and @JvmStatic
 * exposes it as a static Java method. Writing fills a new JSON model field by field. All nine
 * settings are copied each way, so a new setting must be added to both toUserPrivacy and
 * toJsonModel.
 */
package velrato.android.common.domain.model.userprivacy

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel
import velrato.android.common.domain.api.userprivacy.requestbody.UserPrivacyRequestBody

import javax.inject.Inject

class UserPrivacyMapper @Inject constructor() :
        Mapper(), Mapper.JsonModelMapper<UserPrivacyJsonModel, UserPrivacy>,
        Mapper.JsonRequestBodyMapper<UserPrivacyRequestBody, UserPrivacy> {

    override fun fromJsonModel(jsonModel: UserPrivacyJsonModel): UserPrivacy {
        return toUserPrivacy(jsonModel)
    }

    override fun fromJsonModels(jsonModels: List<UserPrivacyJsonModel>): List<UserPrivacy> {
        // Keeps the list's order and length, so an empty list gives an empty list.
        return jsonModels.map { toUserPrivacy(it) }
    }

    /** The settings as the server takes them back. */
    fun toJsonModel(userPrivacy: UserPrivacy): UserPrivacyJsonModel =
        UserPrivacyJsonModel().apply {
            // Assignments inside apply target a JSON model built anew on each call, so returned
            // models never share state with one another.
            visibleName = userPrivacy.visibleName
            canSendMessagesAndBuddyInvites = userPrivacy.canSendMessagesAndBuddyInvites
            viewProfile = userPrivacy.viewProfile
            viewProgressPictures = userPrivacy.viewProgressPictures
            viewNutrition = userPrivacy.viewNutrition
            viewProgressAndChallenges = userPrivacy.viewProgressAndChallenges
            viewFollowersAndFollowing = userPrivacy.viewFollowersAndFollowing
            viewExercises = userPrivacy.viewExercises
            visibleOnLeaderboard = userPrivacy.visibleOnLeaderboard
        }

    companion object {
        @JvmStatic
        fun toUserPrivacy(jsonModel: UserPrivacyJsonModel): UserPrivacy {
            // All arguments are positional Strings, so swapping two would still compile; their
            // order must follow UserPrivacy's constructor.
            return UserPrivacy(
                jsonModel.visibleName,
                jsonModel.canSendMessagesAndBuddyInvites,
                jsonModel.viewProfile,
                jsonModel.viewProgressPictures,
                jsonModel.viewNutrition,
                jsonModel.viewProgressAndChallenges,
                jsonModel.viewFollowersAndFollowing,
                jsonModel.viewExercises,
                jsonModel.visibleOnLeaderboard
            )
        }
    }
}
