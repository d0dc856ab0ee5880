package velrato.android.common.domain.model.group

import java.io.Serializable

/**
 * A community group of a club as the server shows it to the current user: whether the user joined
 * it, and whether an invitation to it still waits for an answer.
 */
class Group(
    val id: Int,
    val name: String,
    val avatarUrl: String?,
    val memberCount: Int,
    private val joined: Boolean,
    val isPending: Boolean,
) : Serializable {

    /** A membership counts once no invitation is pending. */
    val isApproved: Boolean
        get() = !isPending

    fun isMember(): Boolean = joined
}
