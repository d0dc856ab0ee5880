/*
 * Drives the club detail screen. It resolves one ClubDetailItem, pushes its contact, opening
 * hours, location, services and membership data into a passive View, and records analytics.
 * loadItems must run first, because it stores the item that addClubToUserClubs later reads for the
 * club id. Adding a club chains a network request, then a club sync worker, then a club switch
 * through Rx callbacks, and any failure along the way goes to showError. Subscriptions from both
 * flows are collected in one shared CompositeSubscription.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applyDefaultSchedulers
import velrato.android.common.extensions.observeWorkInfoOptional
import velrato.android.common.extensions.subscribeWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItem
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItemMapper
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesItem
import javax.inject.Inject
import rx.Single
import rx.subscriptions.CompositeSubscription

class ClubDetailPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Must be assigned before loadItems or addClubToUserClubs runs, since reading a lateinit var
     * that was never set throws UninitializedPropertyAccessException.
     */
    lateinit var view: ClubDetailPresenter.View

    /**
     * Holds the result of loadItems and supplies the club id and analytics name for
     * addClubToUserClubs, which sends no request while this is still null.
     */
    private var clubDetailItem: ClubDetailItem? = null

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var clubDetailItemMapper: ClubDetailItemMapper

    @Inject
    lateinit var clubRepository: ClubRepository

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var clubRequester: ClubRequester

    /**
     * Every subscription from both flows is added here, so unsubscribing this composite stops all
     * of them at once.
     */
    val subscriptions = CompositeSubscription()

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var switchClub: SwitchClub

    /**
     * When the view returns an item, it is emitted directly without touching the repository. A
     * null stored club maps to a null item, which the subscriber ignores.
     */
    fun loadItems() {
        // Prefer the item handed over by the view, otherwise map the stored club
        val single: Single<ClubDetailItem?> = view.getClubDetailItem()
            ?.let { Single.just(it) }
            ?: clubRepository.club.map { club: Club? ->
                club?.let {
                    clubDetailItemMapper.map(it)
                }
            }
        val subscription = single.applyDefaultSchedulers().subscribeWith(
            { clubDetailItem ->
                clubDetailItem?.let {
                    // Kept so that a later add request uses the same club that is shown on screen.
                    this.clubDetailItem = it

                    val contactItem = it.contactItem
                    view.apply {
                        showClubInfo(contactItem)
                        showContactDetails(contactItem)
                        // The button is enabled only when all three conditions hold. For example,
                        // a guest user always gets false regardless of isAddAllowed.
                        setAddButtonVisible(
                            enabled = it.isAddAllowed
                                    && !userDetails.isGuest
                                    && !userDetails.canAddClub()
                        )
                        // Each optional section follows the same rule: a present item reveals the
                        // section and fills it, and a null item hides it, so the view always
                        // receives either a show or a hide call for every section.
                        it.openingHoursItem?.let { openingHoursItem ->
                            showOpeningHoursSection()
                            showOpeningHours(openingHoursItem)
                        } ?: hideOpeningHours()

                        it.locationItem?.let { locationItem ->
                            showLocationSection()
                            showLocation(locationItem)
                        } ?: hideLocation()

                        it.servicesItem?.let { servicesListItem ->
                            showServicesSection()
                            showServices(servicesListItem)
                        } ?: hideServices()

                        // Membership is read from UserDetails rather than from the item itself.
                        if (userDetails.isMemberOfClub(it.clubId)) {
                            showMembershipState()
                        } else {
                            hideMembershipState()
                        }
                    }

                    // Screens opened from the club finder are tracked under their own screen name,
                    // with the club name and id as parameters. Any other entry sends CLUB_DETAIL
                    // with no parameters.
                    clubDetailItem?.let { detailItem ->
                        if (view.isFromClubFinder()) {
                            analyticsInteractor.trackScreen(AnalyticsScreen.CLUB_FINDER_CLUB_DETAIL, AnalyticsParameterBuilder().apply {
                                addParameter(AnalyticsParameterEvent.CONTENT_NAME, detailItem.contactItem.clubName)
                                addParameter(AnalyticsParameterEvent.CONTENT_ID, detailItem.clubId.toString())
                            })
                        } else {
                            analyticsInteractor.trackScreen(AnalyticsScreen.CLUB_DETAIL)
                        }
                    }
                }
            }
        )
        subscriptions.add(subscription)
    }

    fun addClubToUserClubs() {
        // When offline, the method returns without giving the view any feedback.
        if (networkDetector.isConnected()) {
            view.showProgress()
            clubDetailItem?.clubId?.let { clubId ->
                val subscription = clubRequester.addClub(clubId)
                    .applyDefaultSchedulers()
                    .subscribe(
                        {
                            // The status code and message are logged for every response, before
                            // success is checked.
                            Logger.logDebug("onClubAdded : Status Code ${it.statusCode()}")
                            Logger.logDebug("onClubAdded : Status Message : ${it.statusMessage()}")

                            // A completed request with an unsuccessful status takes the else
                            // branch and shows the response's status message. A thrown error
                            // instead shows the throwable's message, or an empty string when it
                            // has none.
                            if (it.isSuccessful) {
                                clubDetailItem?.let { clubDetailItem ->
                                    analyticsInteractor.trackEvent(
                                        AnalyticsEvent.ACTION_CLUB_ADDED, AnalyticsParameterBuilder().apply {
                                            addParameter(AnalyticsParameterEvent.CONTENT_NAME, clubDetailItem.contactItem.clubName)
                                            addParameter(AnalyticsParameterEvent.CONTENT_ID, clubDetailItem.clubId.toString())
                                        }
                                    )
                                }

                                // After the club sync has run, switch to the newly added club
                                syncWorkerManager.enqueueWorker(FitnessSyncWorkerType.CLUB_SYNC.type)
                                    .observeWorkInfoOptional {
                                        // Progress stays visible through the sync and is hidden
                                        // only when the switch succeeds or showError runs.
                                        clubDetailItem?.let { club ->
                                            val switchSubscription = switchClub.switchTo(club.clubId)
                                                .applyDefaultSchedulers()
                                                .subscribe({ _ ->
                                                    view.hideProgress()
                                                    view.showMembershipState()
                                                }, { throwable -> showError(throwable.message.orEmpty()) })
                                            subscriptions.add(switchSubscription)
                                        }
                                    }
                            } else {
                                showError(it.statusMessage())
                            }
                        },
                        { throwable -> showError(throwable.message.orEmpty()) }
                    )
                subscriptions.add(subscription)
            }
        }
    }

    /**
     * Shared failure path for the add request, an unsuccessful response and the club switch. It
     * logs the message, clears the progress indicator and then displays the same text.
     */
    private fun showError(message: String) {
        Logger.logDebug(message)
        view.hideProgress()
        view.showErrorMessage(message)
    }

    /**
     * Contract the screen implements. The presenter drives the UI only through these calls and
     * keeps no view state apart from the loaded item.
     */
    interface View {
        fun showClubInfo(clubContactItem: ClubContactItem)

        fun showContactDetails(contactItem: ClubContactItem)

        fun setAddButtonVisible(enabled: Boolean)

        fun showOpeningHours(openingHoursItem: ClubOpeninghoursItem)

        fun showOpeningHoursSection()

        fun hideOpeningHours()

        fun showLocation(locationItem: ClubLocationItem)

        fun showLocationSection()

        fun hideLocation()

        fun showServices(servicesListItem: ClubServicesItem)

        fun showServicesSection()

        fun hideServices()

        fun showErrorMessage(message: String)

        fun showProgress()

        fun hideProgress()

        /**
         * A non-null result lets loadItems skip the repository, while null makes it fall back to
         * the stored club.
         */
        fun getClubDetailItem(): ClubDetailItem?

        fun isFromClubFinder(): Boolean

        /**
         * Called when loadItems finds the user is a member, and again after a successful add and
         * club switch.
         */
        fun showMembershipState()

        fun hideMembershipState()
    }
}
