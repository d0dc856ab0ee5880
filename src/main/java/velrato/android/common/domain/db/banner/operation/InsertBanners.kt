package velrato.android.common.domain.db.banner.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.banner.BannerTable
import velrato.android.common.domain.model.banner.Banner
import velrato.android.common.domain.model.banner.BannerMapper

/** Stores the banners, each replacing the stored one of the same id; returns how many were written. */
class InsertBanners(banners: List<Banner>) : AsyncDatabaseListTransaction<Banner>(banners) {

    override fun executeForItem(item: Banner): Int =
        if (database.insertWithOnConflict(BannerTable.TABLE, null, BannerMapper.bannerToContentValues(item), SQLiteDatabase.CONFLICT_REPLACE) >= 0) 1 else 0
}
