package velrato.android.virtuagym.domain.reporting

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/**
 * The users this user blocked: their posts and comments are hidden. The ids are kept on the
 * device, so the choice holds across screens at once.
 */
class BlockUserInteractor @Inject constructor() {

    private var lastSeenCount = blockedUserIds().size
    private var lastSeenIds = blockedUserIds().toSet()

    /** Whether users were blocked or unblocked since this interactor last looked. */
    val blockedUsersCountChanged: Boolean
        get() {
            val ids = blockedUserIds().toSet()
            val count = ids.size
            val changed = count != lastSeenCount || ids != lastSeenIds
            lastSeenCount = count
            lastSeenIds = ids
            return changed
        }

    fun isUserBlocked(userId: Int): Boolean = blockedUserIds().contains(userId.toString())

    fun isBlocked(userId: Int): Boolean = isUserBlocked(userId)

    fun blockUser(userId: Int) {
        VelratoAppBase.prefs.putStringSet(KEY_BLOCKED_USERS, blockedUserIds() + userId.toString())
    }

    fun unblockUser(userId: Int) {
        VelratoAppBase.prefs.putStringSet(KEY_BLOCKED_USERS, blockedUserIds() - userId.toString())
    }

    private fun blockedUserIds(): Set<String> = VelratoAppBase.prefs.getStringSet(KEY_BLOCKED_USERS, emptySet())

    companion object {
        private const val KEY_BLOCKED_USERS = "social.blocked_user_ids"
    }
}
