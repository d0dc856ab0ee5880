package velrato.android.common.domain.db.banner.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.banner.BannerTable
import velrato.android.common.domain.model.banner.Banner

/** Removes the stored banners of the given ids; returns how many rows went. */
class DeleteBanners(banners: List<Banner>) : AsyncDatabaseListTransaction<Banner>(banners) {

    override fun executeForItem(item: Banner): Int =
        database.delete(BannerTable.TABLE, AsyncDatabaseOperation.createSelection(BannerTable.ID, item.id), AsyncDatabaseOperation.createSelectionArgs(item.id))
}
