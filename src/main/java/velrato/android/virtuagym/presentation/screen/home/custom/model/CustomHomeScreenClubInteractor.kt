package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.db.navigationitem.NavigationItemTable
import velrato.android.common.presentation.adapter.ListItem
import javax.inject.Inject
import rx.Single

/**
 * Builds the home screen list for a club that has configured its own tiles. Navigation item rows
 * for the primary club are read through the tile repository and zipped with the club banners. The
 * zipped result is a header, then the tiles, then one banner item if there are any banners.
 */
class CustomHomeScreenClubInteractor @Inject constructor() {
    companion object {
        const val defaultPosition = 0
    }

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var tileRepository: CustomHomeScreenTileRepository

    @Inject
    lateinit var bannerInteractor: ClubBannerWidgetRetrieveInteractor

    @Inject
    lateinit var userDetails: UserDetails

    fun loadItems(): Single<List<ListItem>> {
        val tiles = tileRepository.get {
            val clubId = tileRepository.userDetails.getPrimaryClubId()
            // Get all items that:
            //   - have the primary club id set as club id,
            //   - are enabled and not deleted,
            //   - match the visibility of the current user,
            //   - have a link
            val clubIdQuery = "(${NavigationItemTable.VISIBILITY} = 0 OR ${NavigationItemTable.VISIBILITY} = ${if (tileRepository.userDetails.isPremium()) 1 else 2})"

            // Produces, for example, "<CLUB_ID> = 7 AND <ENABLED> = 1 AND <DELETED> = 0 AND
            // (<VISIBILITY> = 0 OR <VISIBILITY> = 1) AND <URL> IS NOT NULL" for a premium user of
            // club 7. A non-premium user gets 2 instead of 1.
            val query = buildString {
                append(NavigationItemTable.CLUB_ID)
                append(" = ")
                append(clubId)
                append(" AND ")
                append(NavigationItemTable.ENABLED)
                append(" = 1 AND ")
                append(NavigationItemTable.DELETED)
                append(" = 0 AND ")
                append(clubIdQuery)
                append(" AND ")
                append(NavigationItemTable.URL)
                append(" IS NOT NULL")
            }
            from(NavigationItemTable.TABLE)
            where(query)
            // Tiles keep the club's configured sort order; the list below does not re-sort them.
            orderBy("${NavigationItemTable.SORT_ORDER} ASC")
        }

        val banners = bannerInteractor.retrieveBanners()

        // zip emits only after both the tile query and the banner query succeed. If either of them
        // fails, the whole list fails.
        return Single.zip(
            tiles,
            banners,

            { tilesList, bannerList ->

                val items = mutableListOf<ListItem>().apply {
                    // The header always comes first and is filled from the primary club
                    // preferences. An empty stored background type resolves to NONE.
                    add(
                        CustomHomeScreenHeaderItem(
                            logoUrl = VelratoAppBase.getPrefs().getString(
                                "primary_club.logo",
                                ""
                            ),
                            logoBackground = VelratoAppBase.getPrefs().getString(
                                "primary_club.logo_bg",
                                ""
                            ),
                            type = VelratoAppBase.getPrefs().getString("primary_club.header_background_type", "").let {
                                CustomHomeScreenHeaderItem.BackgroundType.fromValue(value = it)
                            }
                        )
                    )
                    // Leave out tiles that link into the fitness app section
                    if (userDetails.isCoachingClient()) {
                        // The match is a plain string prefix on the tile URL, so any deeper path
                        // under that prefix is dropped too.
                        addAll(tilesList.filter { !it.url.startsWith("virtuagym://app.virtuagym.com/fitness/app") })
                    } else {
                        addAll(tilesList)
                    }
                    // The banner row goes last and is left out entirely when there are no banners.
                    if (bannerList.isNotEmpty()) add(CustomHomeScreenBannerItem(bannerList = bannerList.toMutableList()))
                }

                items
            }
        )
    }
}
