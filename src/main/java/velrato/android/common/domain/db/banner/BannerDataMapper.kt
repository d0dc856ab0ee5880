package velrato.android.common.domain.db.banner

import javax.inject.Inject

/** The mapper of the stored banners (table banner); the banner sync task takes one for its storage. */
class BannerDataMapper @Inject constructor()
