/*
 * Fills a statistics card with four totals (calories, exercise minutes, distance and fitness
 * points), each formatted with the default locale's number format. updateStatistics first hides
 * the whole card when the club's activity calendar feature is off. Otherwise it loads the selected
 * user's profile in presenterScope, or reads stored settings values when no user is selected.
 * Distances arrive in kilometres, and showTotalTraveled converts them, rounding up, when the
 * injected unit is miles. The view must be assigned before updateStatistics is called, since every
 * path touches it.
 */
package velrato.android.virtuagym.presentation.widget.card.statistics.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import java.text.NumberFormat
import javax.inject.Inject

class StatisticsCardPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var userProfileApiRepository: UserProfileApiRepository

    val subscriptions = CompositeSubscription()

    /**
     * Must be assigned by the owner before updateStatistics or showTotalTraveled runs, or the
     * lateinit access throws.
     */
    lateinit var view: StatisticsView

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Hides the spinner and shows a localized failure message; used both for an Error result and
     * for a Success that carries no data.
     */
    private fun showLoadError() {
        view.hideLoader()
        view.showError(resourceRetriever.getString(R.string.error_failed_load_statistics))
    }

    fun updateStatistics() {
        if (!clubFeatures.isActivityCalendarEnabled) {
            view.hide()
            return
        }

        view.show()

        if (userDetails.hasSelectedUser()) {
            // The loader goes up and the content goes down before the request starts, so stale
            // numbers are not visible while it runs.
            view.showLoader()
            view.hideContent()

            presenterScope.launch {
                when (
                    val result = userProfileApiRepository.getUserProfile(
                        userDetails.getUserId(),
                        userDetails.getClubId(),
                    )
                ) {
                    is ApiResult.Error -> {
                        showLoadError()
                    }
                    // A Loading result changes nothing, which leaves the loader shown.
                    ApiResult.Loading -> Unit
                    is ApiResult.Success -> {
                        val userProfile = result.data
                        if (userProfile != null) {
                            // Each null total falls back to zero before formatting, so a profile
                            // missing kcal shows 0 rather than failing.
                            view.setCaloriesBurned(
                                NumberFormat.getInstance().format(userProfile.totalKcal ?: 0L),
                            )

                            view.setMinutesOfExercise(
                                NumberFormat.getInstance().format(userProfile.totalMin ?: 0L),
                            )

                            showTotalTraveled(userProfile.totalKm ?: 0L)

                            view.setFitnessPoints(
                                NumberFormat.getInstance().format(userProfile.fitnessPoints ?: 0L),
                            )

                            // Content is revealed only after all four values are set, and then the
                            // view is told that loading finished.
                            view.hideLoader()
                            view.showContent()
                            view.onStatisticsLoaded()
                        } else {
                            showLoadError()
                        }
                    }
                }
            }
        } else {
            // Without a selected user the locally stored profile totals are shown.
            view.setCaloriesBurned(
                NumberFormat
                    .getInstance()
                    .format(VelratoAppBase.settings.getLong("profile.total_kcal", 0)),
            )

            view.setMinutesOfExercise(
                NumberFormat
                    .getInstance()
                    .format(VelratoAppBase.settings.getLong("profile.total_min", 0)),
            )

            showTotalTraveled(
                VelratoAppBase.settings.getLong("profile.total_km", 0),
            )

            view.setFitnessPoints(
                NumberFormat
                    .getInstance()
                    .format(VelratoAppBase.settings.getLong("profile.fitnesspoints", 0)),
            )
        }

        // This runs synchronously right after the launch, so the label is set in both branches and
        // before any profile result arrives.
        when (distanceUnit) {
            DistanceUnit.KM -> view.setTotalTraveledLabelText(R.string.stats_profile_distance_new)
            DistanceUnit.MILES -> view.setTotalTraveledLabelText(R.string.stats_profile_distance_new_imp)
        }
    }

    /**
     * Kilometre amounts are shown as given; for miles the converted value is rounded up, so a
     * conversion result of 6.2 displays as 7.
     */
    fun showTotalTraveled(amount: Long) {
        when (distanceUnit) {
            DistanceUnit.KM -> view.setTotalTraveled(NumberFormat.getInstance().format(amount))
            DistanceUnit.MILES -> {
                val miles = Math.ceil(DistanceConverter.kilometersToMiles(amount.toFloat()).toDouble()).toLong()
                view.setTotalTraveled(NumberFormat.getInstance().format(miles))
            }
        }
    }

    /**
     * Implemented by the card view; the presenter controls the visibility of the whole card, the
     * loader and the content separately.
     */
    interface StatisticsView {
        fun showError(message: String)

        fun hideLoader()

        fun hideContent()

        fun showLoader()

        fun showContent()

        fun setMinutesOfExercise(value: String)

        fun setTotalTraveled(value: String)

        fun setTotalTraveledLabelText(resource: Int)

        fun setCaloriesBurned(value: String)

        fun setFitnessPoints(value: String)

        fun hide()

        fun show()

        fun onStatisticsLoaded()
    }
}
