/*
 * Validates the registration form and hands it to CmaCustomAccessPresenter. It also serves as that
 * presenter's View, so server errors come back through showErrors. The birth date is held only
 * here, set by onBirthdayChanged from the picker, while the other fields are read from the View
 * whenever needed. The identifiers list sends the trimmed member id and, once a date is set, the
 * birth date in a hyphenated English year-month-day form.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.domain.api.ApiError
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import java.util.Calendar
import javax.inject.Inject

/**
 * The club app's registration: a new account for the club member known by its member id and birth
 * date. An e-mail address that already has an account goes on to the login-and-connect screen.
 */
class CmaCustomRegistrationPresenter @Inject constructor() : ScreenPresenter(), CmaCustomAccessPresenter.View {

    /**
     * Set by the activity before any other method is called.
     */
    lateinit var view: View

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var customAccessPresenter: CmaCustomAccessPresenter

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Null until a date is picked. While null it blocks registration and leaves the birthday
     * identifier out.
     */
    private var birthday: Timestamp? = null

    interface View {
        val memberId: String
        val email: String
        val password: String
        fun hideKeyboard()
        fun showBirthdayPicker(birthday: Calendar)
        fun setBirthday(birthday: String)
        fun showMemberIdError()
        fun showBirthdayError()
        fun showEmailError()
        fun showPasswordError()
        fun showErrorMessage(messageId: Int)
        fun showNoNetworkError()
        fun openLoginAndConnect(registrationInfo: CmaCustomRegistrationInfo)
    }

    /** The birth date field is filled only through its date picker. */
    fun onViewFocused() {
        view.hideKeyboard()
        // Opens the picker at the chosen date. When none is chosen yet, it opens DEFAULT_AGE years
        // before now, so thirty years back from today's date.
        view.showBirthdayPicker(birthday?.toCalendar() ?: Calendar.getInstance().apply { add(Calendar.YEAR, -DEFAULT_AGE) })
    }

    fun onBirthdayChanged(date: Timestamp) {
        birthday = date
        // The field shows localized text, while the identifier sent to the server uses the English
        // format, so the display language doesn't change what is sent.
        view.setBirthday(dateFormatter.formatLocalized(date, DateFormatter.DateFormat._1_JAN_1970))
    }

    /** The identifiers the club knows its member by. */
    val identifiers: List<ClubMemberIdentifier>
        get() = listOfNotNull(
            ClubMemberIdentifier("member_id", view.memberId.trim()),
            birthday?.let { ClubMemberIdentifier("birthday", dateFormatter.formatInEnglish(it, DateFormatter.DateFormat._1970_01_01_HYPHENATED)) }
        )

    fun attemptRegistration() {
        // Without a connection nothing is validated, and only the network message is shown.
        if (!networkDetector.isConnected()) {
            view.showNoNetworkError()
            return
        }
        // Every check runs even after an earlier one fails, so the user sees all wrong fields in
        // one pass.
        var valid = true
        if (view.memberId.isBlank()) {
            view.showMemberIdError()
            valid = false
        }
        if (birthday == null) {
            view.showBirthdayError()
            valid = false
        }
        if (!EmailValidator.isValid(view.email)) {
            view.showEmailError()
            valid = false
        }
        // The bounds are inclusive and shared with the login screen, so a password exactly at
        // either bound passes.
        if (view.password.length !in CmaCustomLoginPresenter.MIN_PASSWORD_LENGTH..CmaCustomLoginPresenter.MAX_PASSWORD_LENGTH) {
            view.showPasswordError()
            valid = false
        }
        if (valid) {
            // Errors from the request come back through showErrors, because the activity sets this
            // presenter as the access presenter's view.
            customAccessPresenter.register(view.email, view.password, identifiers)
        }
    }

    /** An address that has an account the club allows to connect opens the login-and-connect screen. */
    override fun showErrors(errors: List<ApiError>) {
        // Every error in the list is handled. One response can therefore open login-and-connect
        // and also mark fields or show several dialogs.
        for (apiError in errors) {
            when (apiError) {
                // Passes the typed credentials and identifiers along, so the login screen can
                // connect the existing account or hand the info back.
                ApiError.EMAIL_IN_USE_CONNECT_ALLOWED -> view.openLoginAndConnect(
                    CmaCustomRegistrationInfo(view.email, view.password, customAccessPresenter.clubName, identifiers)
                )
                ApiError.EMAIL_INVALID, ApiError.EMAIL_TOO_SHORT, ApiError.EMAIL_TOO_LONG, ApiError.EMAIL_REQUIRED -> view.showEmailError()
                ApiError.PASSWORD_INVALID_CHARS, ApiError.PASSWORD_TOO_LONG, ApiError.PASSWORD_TOO_SHORT, ApiError.PASSWORD_REQUIRED -> view.showPasswordError()
                else -> view.showErrorMessage(apiError.messageId)
            }
        }
    }

    companion object {
        /**
         * Age in years used to place the picker's starting date.
         */
        const val DEFAULT_AGE = 30
    }
}
