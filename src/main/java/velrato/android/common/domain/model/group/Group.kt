package velrato.android.common.domain.model.group

import java.io.Serializable

/**
 * A community group of a club as the server shows it to the current user: its look and size,
 * whether the user joined it, and whether an invitation to it still waits for an answer. The group
 * id is its remote id (the stored groups are keyed by it too).
 */
class Group(
    val id: Int,
    val name: String,
    val description: String?,
    val avatarUrl: String?,
    val backgroundImage: String?,
    val memberCount: Int,
    private val joined: Boolean,
    /** Anyone may join a public group; a private one is joined on invitation. */
    val isPublic: Boolean,
    /** The member list of a hidden group is not shown. */
    val isHidden: Boolean,
    /** The user may post in the group (and pin and edit its posts). */
    val isAdmin: Boolean,
    /** The group invited the user, who has not answered yet. */
    val isPending: Boolean,
    val pinnedMessageIds: List<Int> = emptyList(),
) : Serializable {

    val remoteId: Int
        get() = id

    val profileImage: String?
        get() = avatarUrl

    val coverImage: String?
        get() = backgroundImage

    @get:JvmName("isMemberValue")
    val isMember: Boolean
        get() = joined

    fun isMember(): Boolean = joined

    fun isPrivate(): Boolean = !isPublic

    /** The user's own entry is left out of the members shown to a member. */
    val hideCurrentUser: Boolean
        get() = joined

    val isUserAdmin: Boolean
        get() = isAdmin

    /** The user asked the group for an invitation; the group API reports no such request. */
    val isInvited: Boolean
        get() = false

    /** A membership counts once no invitation is pending. */
    val isApproved: Boolean
        get() = !isPending

    /** A member gets the group's options (leave, mute, report). */
    fun hasOptions(): Boolean = joined
}
