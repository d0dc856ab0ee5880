package velrato.android.virtuagym.domain.db.group

import velrato.android.common.domain.model.group.Group

/**
 * Returns the first group of a list, or null when the list is empty.
 */
internal class FirstGroupOrNull : Function1<List<Group>, Group?> {
    /**
     * An empty list gives null rather than throwing.
     */
    override fun invoke(groups: List<Group>): Group? {
        return groups.firstOrNull()
    }
}
