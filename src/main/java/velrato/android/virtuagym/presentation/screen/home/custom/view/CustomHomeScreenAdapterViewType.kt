package velrato.android.virtuagym.presentation.screen.home.custom.view

/**
 * View types of the club's custom home screen: the logo header, the tiles (several to a row) and
 * the banners (one to a row).
 */
object CustomHomeScreenAdapterViewType {
    const val HEADER = 0
    const val TILE = 1
    const val BANNER = 2
}
