/*
 * For each post, deletes the stored row with the same remote id and stream type, then inserts the
 * post's values from SocialUpdateMapper, which the init block injects when the operation is
 * constructed. The delete comes first, so a post that is loaded again into the same stream ends
 * with one row. The same remote id in another stream keeps its own row.
 */
package velrato.android.virtuagym.domain.db.socialupdate.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import javax.inject.Inject

/**
 * Stores the given posts: the stored row of the same post in the same stream is replaced by the
 * new one; answers how many were stored.
 */
class ReplaceSocialUpdates(socialUpdates: List<SocialUpdate>) : AsyncDatabaseListTransaction<SocialUpdate>(socialUpdates) {
    @Inject
    lateinit var socialUpdateMapper: SocialUpdateMapper

    init {
        DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
                .injectSocialUpdates(this)
    }

    override fun executeForItem(item: SocialUpdate): Int {
        // The stream type is matched by its id as text, and the number of deleted rows is not part
        // of the result.
        database.delete(SocialUpdateTable.tableName,
                        "${SocialUpdateTable.REMOTE_ID} = ? AND ${SocialUpdateTable.STREAM_TYPE} = ?",
                        arrayOf(item.remoteId.toString(), item.streamType.id.toString()))
        // The item counts 1 only when insert returns a positive row id.
        return if (database.insert(SocialUpdateTable.tableName, null, socialUpdateMapper.toContentValues(item)) > 0) 1 else 0
    }
}
