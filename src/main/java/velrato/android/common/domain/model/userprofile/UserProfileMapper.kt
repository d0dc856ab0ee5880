/*
 * Builds UserProfile values from profile JSON, mixing in the current user's id and pro state from
 * the injected UserDetails. The list method and the generic single-model method both cast and then
 * funnel into the typed fromJsonModel, so all conversion rules live there. userDetails is
 * field-injected and must be set before any mapping call.
 */
package velrato.android.common.domain.model.userprofile

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel

import javax.inject.Inject

class UserProfileMapper
@Inject
constructor() : Mapper(), Mapper.JsonModelMapper<JsonModel, UserProfile> {

    @Suppress("UNCHECKED_CAST")
    override fun fromJsonModels(jsonModels: List<JsonModel>): List<UserProfile> {
        return (jsonModels as List<UserProfileJsonModel>).map {
            fromJsonModel(it)
        }
    }

    override fun fromJsonModel(jsonModel: JsonModel): UserProfile {
        // The cast selects the typed overload rather than recursing into this method.
        return fromJsonModel(jsonModel as UserProfileJsonModel)
    }

    fun fromJsonModel(jsonModel: UserProfileJsonModel): UserProfile {
        val currentUserId = userDetails.getCurrentUserId()
        val isCurrentUser = currentUserId == jsonModel.userId
        // The own pro state comes from the local user details
        val pro = if (isCurrentUser) {
            userDetails.isPro()
        } else {
            // Other users count as pro only when the JSON flag equals exactly 1.
            jsonModel.pro == 1
        }
        // isPrivate is true when privacyContact is false and the profile belongs to someone else,
        // so the own profile is never private.
        return UserProfile(
            jsonModel.userId,
            jsonModel.online,
            jsonModel.userDisplayName,
            jsonModel.userAvatar,
            jsonModel.coverPhoto,
            pro,
            jsonModel.gender,
            jsonModel.nrLikes,
            jsonModel.country,
            jsonModel.city,
            jsonModel.totalKcal,
            jsonModel.totalMin,
            jsonModel.totalKm,
            jsonModel.fitnessPoints,
            jsonModel.userLiked,
            jsonModel.userFollowing,
            !jsonModel.privacyContact && !isCurrentUser,
            jsonModel.nrFollowing,
            jsonModel.nrFollowers,
        )
    }

    @Inject
    lateinit var userDetails: UserDetails
}
