/*
 * Turns compact user JSON models into UserCompact values, copying the id, online flag, display
 * name and avatar into userId, online, name and imageId.
 */
package velrato.android.common.domain.model.usercompact

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel

import javax.inject.Inject

class UserCompactMapper
@Inject
constructor() : Mapper(), Mapper.JsonModelMapper<JsonModel, UserCompact> {

    @Suppress("UNCHECKED_CAST")
    override fun fromJsonModels(jsonModels: List<JsonModel>): List<UserCompact> {
        // The list cast checks no elements, so each one is cast only when map reaches it, and a
        // foreign element throws ClassCastException at that point.
        return (jsonModels as List<UserCompactJsonModel>).map {
            UserCompact(it.userId, it.online, it.userDisplayName, it.userAvatar)
        }
    }

    override fun fromJsonModel(jsonModel: JsonModel): UserCompact {
        // A model of any other JsonModel type throws ClassCastException here; after this smart
        // cast, the fields below can be read directly.
        jsonModel as UserCompactJsonModel
        return UserCompact(
            jsonModel.userId,
            jsonModel.online,
            jsonModel.userDisplayName,
            jsonModel.userAvatar
        )
    }
}
