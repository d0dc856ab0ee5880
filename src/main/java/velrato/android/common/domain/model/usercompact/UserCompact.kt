/*
 * Holds the four user fields that UserCompactMapper copies from JSON.
 */
package velrato.android.common.domain.model.usercompact

class UserCompact constructor(
    val userId: Int,
    val online: Boolean,
    val name: String,
    val imageId: String,
)
