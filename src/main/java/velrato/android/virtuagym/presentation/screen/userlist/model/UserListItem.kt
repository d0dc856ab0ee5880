/*
 * One user-list row: id, online flag, display name and image id.
 */
package velrato.android.virtuagym.presentation.screen.userlist.model

class UserListItem(
    val userId: Int,
    val isOnline: Boolean,
    val name: String,
    val imageId: String
)
