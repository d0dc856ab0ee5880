/*
 * Turns domain UserCompact records into UserListItem rows, copying id, online flag, name and image
 * id one to one.
 */
package velrato.android.virtuagym.presentation.screen.userlist.model

import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.usercompact.UserCompact

import javax.inject.Inject

class UserListItemMapper
@Inject constructor() : Mapper() {

    companion object {
        /**
         * Called on the companion, so no instance is needed; input order is kept, and an empty
         * input gives an empty list.
         */
        fun toUserListItems(userCompactList: List<UserCompact>): ArrayList<UserListItem> {
            val userListItemList = arrayListOf<UserListItem>()
            for (userCompact in userCompactList) {
                userListItemList.add(UserListItem(userCompact.userId, userCompact.online, userCompact.name,
                    userCompact.imageId))
            }

            return userListItemList
        }
    }
}
