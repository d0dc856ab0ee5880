package velrato.android.virtuagym.presentation.screen.home.custom.model

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.ClubScheduleType
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import rx.Single

/*
  Generates the default custom home screen items.
  It will show different tiles based on the enabled club features.
  */
class CustomHomeScreenDefaultInteractor @Inject constructor() {

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var bannerInteractor: ClubBannerWidgetRetrieveInteractor

    /**
     * The title is resolved through the injected Context when the tile is created, so it uses the
     * language active at that moment.
     */
    fun createTile(
        @StringRes stringRes: Int,
        @DrawableRes drawableRes: Int,
        url: String
    ): CustomHomeScreenTileItem = CustomHomeScreenTileItem(
        title = context.getString(stringRes),
        url = url,
        imageRes = drawableRes,
    )

    /**
     * If the banner query fails, map never runs and the caller gets the error instead of a list
     * that simply lacks banners.
     */
    fun generateDefaultItems(): Single<List<ListItem>> {
        val bannerList = bannerInteractor.retrieveBanners()
        return bannerList.map(
            { banners ->
                mutableListOf<ListItem>().apply {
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

                    // The order of the checks below sets the tile order. For example, a member of
                    // a non-freemium club with the activity calendar on and a FIXED schedule, and
                    // every other flag off, sees Activities, Calendar, Schedule, Club, Membership.
                    addAll(mutableListOf<ListItem>().apply {
                        // The same flag also controls the Calendar tile further down, so the two
                        // tiles always appear or disappear together.
                        if (clubFeatures.isActivityCalendarEnabled()) add(
                            createTile(
                                stringRes = R.string.activities,
                                drawableRes = R.drawable.default_chs_exercises,
                                url = "virtuagym://app.virtuagym.com/fitness/activity/search",
                            )
                        )
                        // Unlike the other checks, this flag is read as a property rather than
                        // called as a function.
                        if (clubFeatures.isAnyPlanFeatureEnabled) add(
                            createTile(
                                stringRes = R.string.workouts,
                                drawableRes = R.drawable.default_chs_workouts,
                                url = "virtuagym://app.virtuagym.com/fitness/workout",
                            )
                        )
                        if (clubFeatures.isActivityCalendarEnabled()) add(
                            createTile(
                                stringRes = R.string.calendar,
                                drawableRes = R.drawable.default_chs_calendar,
                                url = "virtuagym://app.virtuagym.com/fitness/calendar",
                            )
                        )
                        // The schedule, club and membership tiles are only offered to club
                        // members.
                        if (userDetails.isClubMember()) {
                            // This check and the flexible schedule check below are independent. If
                            // both conditions hold, two Schedule tiles with different links are
                            // added.
                            if (clubFeatures.scheduleType == ClubScheduleType.FIXED) add(
                                createTile(
                                    stringRes = R.string.schedule,
                                    drawableRes = R.drawable.default_chs_schedule,
                                    url = "virtuagym://app.virtuagym.com/fitness/club/schedule",
                                )
                            )
                            if (clubFeatures.isFlexibleSchedule) add(
                                createTile(
                                    stringRes = R.string.schedule,
                                    drawableRes = R.drawable.default_chs_schedule,
                                    url = "virtuagym://app.virtuagym.com/fitness/club/flexible_class_schedule",
                                )
                            )
                            // Hide club and membership tiles custom HS for freemium
                            if (!clubFeatures.isFreemiumCoaching()) {
                                // Club and Membership are added as a pair, right after any
                                // schedule tile.
                                add(
                                    createTile(
                                        stringRes = R.string.club,
                                        drawableRes = R.drawable.default_chs_clubinfo,
                                        url = "virtuagym://app.virtuagym.com/fitness/club",
                                    )
                                )
                                add(
                                    createTile(
                                        stringRes = R.string.membership,
                                        drawableRes = R.drawable.default_chs_myclubaccount,
                                        url = "virtuagym://app.virtuagym.com/fitness/myservices",
                                    )
                                )
                            }
                        }
                        // The progress, challenges and scanner tiles do not depend on membership
                        // and always follow the member-only tiles.
                        if (clubFeatures.isProgressTrackerEnabled()) add(
                            createTile(
                                stringRes = R.string.progress,
                                drawableRes = R.drawable.default_chs_progress,
                                url = "virtuagym://app.virtuagym.com/fitness/progresstracker",
                            )
                        )
                        if (clubFeatures.isChallengesEnabled) add(
                            createTile(
                                stringRes = R.string.challenges,
                                drawableRes = R.drawable.default_chs_challenges,
                                url = "virtuagym://app.virtuagym.com/fitness/challenge",
                            )
                        )
                        if (clubFeatures.isQrCodesEnabled) add(
                            createTile(
                                stringRes = R.string.scanner,
                                drawableRes = R.drawable.default_chs_scanner,
                                url = "virtuagym://app.virtuagym.com/fitness/qrscanner",
                            )
                        )
                    })

                    // An empty banner list adds no banner row, so the list then ends with the last
                    // tile.
                    if (banners.isNotEmpty()) {
                        add(CustomHomeScreenBannerItem(banners.toMutableList()))
                    }
                }
            }
        )
    }
}
