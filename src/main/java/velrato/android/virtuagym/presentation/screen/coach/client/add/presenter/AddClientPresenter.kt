/*
 * Collects the add-client form from four sub-views, builds a CoachClient from it, saves it
 * locally, and then creates and assigns it on the server through AddCoachClientRemoteInteractor.
 * onStepperCompleted is the entry point: it checks the network, launches addCoachClient in the
 * presenter's scope and turns any exception into an error message on the view. The view field must
 * be set before any method here is called, because each one reads it. trackCurrentScreen reports
 * which step of the form is showing.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAdvancedPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class AddClientPresenter @Inject constructor() : ScreenPresenter() {
    /**
     * Implemented by the screen; it supplies the form's sub-views and the contact details, and
     * receives the loading, error, success and navigation calls.
     */
    interface View {
        fun retrieveContactDetails(): ContactRetriever.ContactDetails?
        fun currentPageIndex(): Int
        fun showSaving()
        fun showLoading()
        fun showAddClientError()
        fun finish()
        fun goToPage(page: Int)
        fun hideKeyboard()
        fun showClientAdded()
        fun showNoNetworkError()

        fun getClientBasicInfoView(): ClientBasicInfoView
        fun getClientAddressView(): ClientAddressPresenter.View
        fun getBankInfoView(): ClientBankInfoPresenter.View
        fun getAdvancedInfoView(): ClientAdvancedPresenter.View
    }

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    val subscriptions = CompositeSubscription()

    lateinit var view: View

    @Inject
    lateinit var addCoachClientRemoteInteractor: AddCoachClientRemoteInteractor

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Runs the whole save; any exception propagates to onStepperCompleted, which catches it.
     * Analytics and the success message happen only after the remote call returns without
     * throwing.
     */
    suspend fun addCoachClient() {
        view.showSaving()
        view.showLoading()

        val basicInfoView = view.getClientBasicInfoView()
        val addressInfoView = view.getClientAddressView()
        val bankInfoView = view.getBankInfoView()
        val advancedInfoView = view.getAdvancedInfoView()

        // A null birth date gives a null formatted date rather than an error.
        val birthDate = basicInfoView.birthDate
        val formattedBirthDate = birthDate?.let {
            val bDay = Timestamp.Factory.fromMillis(it.time)
            dateFormatter.formatInEnglish(bDay, DateFormatter.DateFormat._01_01_1970_HYPHENATED, false)
        }

        // Falls back to club 0 when no primary club is stored.
        val clubId = VelratoAppBase.prefs.getLong("primary_club.id", 0)
        val coachClient = CoachClient(
            null,
            null,
            null,
            clubId,
            0.0f,
            0.0f,
            null,
            basicInfoView.firstName.trim(),
            basicInfoView.phone.trim(),
            basicInfoView.email.trim(),
            null,
            basicInfoView.lastName.trim(),
            formattedBirthDate,
            basicInfoView.locale.language,
            addressInfoView.streetName.trim(),
            addressInfoView.streetExtra.trim(),
            addressInfoView.zipcode.trim(),
            addressInfoView.city.trim(),
            addressInfoView.selectedCountryCode.trim(),
            basicInfoView.gender,
            bankInfoView.accountNumber.trim(),
            bankInfoView.accountHolder.trim(),
            bankInfoView.holderPlace.trim(),
            bankInfoView.bicCode.trim(),
            false,
            null,
            null,
            null,
            true,
            true,
            Timestamp.Factory.now(),
            null,
            advancedInfoView.ownMemberId
        )

        // The local save and onClientSaved run before the server call, and this code does not undo
        // them if the remote step fails.
        coachClientDataMapper.save(coachClient)
        coachClientDataMapper.onClientSaved(coachClient)
        // Read from settings with a default of 0, and passed to the interactor as the club
        // membership ID used for the coach assignment.
        val memberId = ActivityDefinitionUtils.getLongSetting(VelratoAppBase, "member.member_id", 0L)
        addCoachClientRemoteInteractor.addCoachClient(coachClient, memberId)

        analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_NEW_CLIENT_ADDED)
        view.showClientAdded()
    }

    fun onStepperCompleted() {
        view.hideKeyboard()

        // Without a connection nothing is saved, not even locally.
        if (networkDetector.isConnected()) {
            scope.launch {
                try {
                    addCoachClient()
                } catch (e: Exception) {
                    view.showAddClientError()
                }
            }
        } else {
            view.showNoNetworkError()
        }
    }

    fun trackCurrentScreen() {
        // Page 0 is the basic info step; any other index counts as advanced info.
        val currentScreen = if (view.currentPageIndex() == 0) {
            AnalyticsScreen.COACH_ADD_CLIENT_BASIC_INFO
        } else {
            AnalyticsScreen.COACH_ADD_CLIENT_ADVANCED_INFO
        }
        analyticsInteractor.trackScreen(currentScreen)
    }
}
