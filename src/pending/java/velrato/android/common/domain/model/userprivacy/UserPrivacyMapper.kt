package velrato.android.common.domain.model.userprivacy

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel
import velrato.android.common.domain.api.userprivacy.requestbody.UserPrivacyRequestBody

import javax.inject.Inject

class UserPrivacyMapper @Inject constructor() :
        Mapper(), Mapper.JsonModelMapper,
        Mapper.JsonRequestBodyMapper<UserPrivacyRequestBody, UserPrivacy> {

    override fun fromJsonModel(jsonModel: JsonModel): UserPrivacy {
        jsonModel as UserPrivacyJsonModel
        return toUserPrivacy(jsonModel)
    }

    override fun fromJsonModels(jsonModels: List<*>): List<UserPrivacy> {
        // Each element is cast on its own, so a wrong element throws ClassCastException at that
        // element.
        return jsonModels.map { toUserPrivacy(it as UserPrivacyJsonModel) }
    }

    /**
     * Static so callers holding a UserPrivacyJsonModel can convert without an injected mapper
     * instance.
     */
    companion object {
        @JvmStatic
        fun toUserPrivacy(jsonModel: UserPrivacyJsonModel): UserPrivacy {
            // Argument order must match the UserPrivacy constructor; all parameters are Strings,
            // so a swap compiles silently.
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
