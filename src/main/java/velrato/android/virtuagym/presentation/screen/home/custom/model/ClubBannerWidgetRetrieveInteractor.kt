/*
 * Loads the promotional banners for the home screen from the local banner table, but only for club
 * members; everyone else gets an empty list without a query. The WHERE clause is built by hand
 * from the primary club id, an optional super club id from preferences and the current time in
 * seconds. Rows come back newest first, and the resulting Single goes through applySchedulers
 * before it is returned.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.banner.BannerTable
import velrato.android.common.extensions.applySchedulers
import javax.inject.Inject
import rx.Single

class ClubBannerWidgetRetrieveInteractor @Inject constructor() {
    @Inject
    lateinit var repository: ClubBannerWidgetItemRepository

    @Inject
    lateinit var userDetails: UserDetails

    fun retrieveBanners(): Single<List<ClubBannerItem>> {

        // Non-members skip the database entirely and get an empty list right away.
        val single = if (userDetails.isClubMember()) {
            repository.get {
                select(
                    BannerTable.ID,
                    BannerTable.TITLE,
                    BannerTable.IMAGE,
                    BannerTable.LINK,
                )
                from(BannerTable.TABLE)
                val clubId = repository.userDetails.getPrimaryClubId()
                // A stored value of 0, the default when the preference is missing, means there is
                // no super club.
                val superclubId = VelratoAppBase.getPrefs().getLong("profile.primary_super_club", 0L)

                // With a super club id of 12 this gives "OR <CLUB_ID> = 12", placed inside the
                // parentheses that hold the primary club match so that it cannot escape the AND
                // conditions.
                val clubQuery = if (superclubId > 0) {
                    "OR ${BannerTable.CLUB_ID} = $superclubId"
                } else {
                    ""
                }

                // Current time in seconds, the unit of the start and end columns compared in the
                // WHERE clause below.
                val piDateQuery = Timestamp.Factory.now().getSeconds()

                // Both validity bounds are open when NULL. For example, with now = 1000,
                // VALID_FROM = 900 and VALID_TILL NULL the banner is shown, while VALID_TILL = 950
                // hides it.
                val dateQuery = buildString {
                    append(BannerTable.DELETED)
                    append(" IS NOT 1 AND ")
                    append(BannerTable.TITLE)
                    append(" IS NOT NULL AND (")

                    append(BannerTable.CLUB_ID)
                    append(" = ")
                    append(clubId)

                    append(" ")
                    append(clubQuery)
                    append(") AND (")
                    append(BannerTable.VALID_FROM)
                    append(" IS NULL OR ")
                    append(piDateQuery)
                    append(" >= ")
                    append(BannerTable.VALID_FROM)
                    append(") AND (")
                    append(BannerTable.VALID_TILL)
                    append(" IS NULL OR ")
                    append(piDateQuery)
                    append(" <= ")
                    append(BannerTable.VALID_TILL)
                    append(")")
                }
                where(dateQuery)
                // Newest banner first.
                orderBy("${BannerTable.ID} DESC")
            }
        } else {
            Single.just(emptyList<ClubBannerItem>())
        }

        return single.applySchedulers()
    }
}
