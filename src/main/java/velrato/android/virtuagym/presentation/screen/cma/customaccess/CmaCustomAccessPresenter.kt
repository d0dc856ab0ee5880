/*
 * Connects a login to a member of one fixed club and then logs in through accessPresenter.
 * connectAndLogin first checks the credentials by basic auth and connects with reconnecting
 * allowed; register connects straight away without that. Both set a
 * SwitchClubAfterSuccessfulLoginListener on accessPresenter first. connectUserToMember then
 * fetches the public IP, posts the connect request, and on success hands the stored email and
 * password to accessPresenter.login. Failures go through handleHttpError, which maps the JSON
 * error types to ApiError values for view and may set clubName. Every Rx subscription goes into
 * one CompositeSubscription shared with the helper classes.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.http.HttpRequester
import velrato.android.common.domain.api.ApiError
import velrato.android.common.domain.api.access.AccessRequester
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberConnectUserJsonRequestBody
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.networking.api.auth.UserCredentials
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView
import org.json.JSONException
import org.json.JSONObject
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Club id used both as the connect target and inside its body, and emitted by
 * SwitchToJustConnectedClub when no newest member is found.
 */
internal const val CMA_CUSTOM_CLUB_ID = 25848L

@StabilityInferred(parameters = 0)
class CmaCustomAccessPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var switchClub: SwitchClub

    @Inject
    lateinit var clubMemberRepository: ClubMemberRepository

    @Inject
    lateinit var accessRequester: AccessRequester

    @Inject
    lateinit var httpRequester: HttpRequester

    @Inject
    @JvmField
    var cryptLib: CryptLib? = null

    /**
     * Must be set before any connect request completes, because handleHttpError reads it and an
     * unset lateinit throws.
     */
    lateinit var view: View

    @Inject
    lateinit var accessView: AccessView

    @Inject
    lateinit var accessPresenter: AccessPresenter

    @Inject
    lateinit var clubMemberRequester: ClubMemberRequester

    /**
     * SwitchClubAfterSuccessfulLoginListener also adds its club-switch subscription to this shared
     * set.
     */
    val subscriptions = CompositeSubscription()

    /** The club named by an "email_in_use_connect_allowed" error. */
    var clubName: String = ""
        private set
    /**
     * Written at the start of each connect and read back for the login once the connect succeeds.
     */
    private var email: String = ""
    private var password: String = ""

    interface View {
        fun showErrors(errors: List<ApiError>)
    }

    /**
     * Passes allowReconnect as true, so an address that already has an account can be connected
     * once its password passes the basic-auth check.
     */
    fun connectAndLogin(
        email: String,
        password: String,
        identifiers: List<ClubMemberIdentifier>,
    ) {
        accessView.showLoggingIn()
        accessPresenter.listener = SwitchClubAfterSuccessfulLoginListener(this)
        // Deferred so the connect runs only after CredentialsCheckSubscriber sees a successful
        // response; a failed check leaves the member unconnected.
        val onSuccessAction = {
            connectUserToMember(email, password, identifiers, true)
        }

        // ErrorAction handles a thrown error, while CredentialsCheckSubscriber handles any
        // returned response, including null and unsuccessful ones.
        subscriptions.add(
            accessRequester.getUserCurrentWithBasicAuth(email, password)
                .applySchedulers().subscribe(
                    CredentialsCheckSubscriber(onSuccessAction, this),
                    ErrorAction(this)
                )
        )
    }

    /**
     * Makes a new account connected to the member: no credentials check, and an address that has
     * an account is not connected to it.
     */
    fun register(email: String, password: String, identifiers: List<ClubMemberIdentifier>) {
        accessView.showLoggingIn()
        accessPresenter.listener = SwitchClubAfterSuccessfulLoginListener(this)
        connectUserToMember(email, password, identifiers, false)
    }

    // Looks up the public IP address first, as it is sent along with the connect request.
    private fun connectUserToMember(email: String, password: String, identifiers: List<ClubMemberIdentifier>, allowReconnect: Boolean) {
        this.email = email
        this.password = password

        subscriptions.add(
            // The "dev.domain_api_ipify" setting replaces the lookup host's address (a test server).
            httpRequester.request(VelratoAppBase.prefs.getNullableString("dev.domain_api_ipify") ?: "https://" + resourceRetriever.getString(R.string.hostname_api_ipify))
                .flatMap(
                    ResultFunc { ipAddress: String ->
                        val userCredentials = UserCredentials(email, password)
                        // Built inside flatMap so the looked-up IP can be included; if cryptLib
                        // was not injected, the !! throws here and the error branch below shows
                        // UNEXPECTED.
                        val requestBody = ClubMemberConnectUserJsonRequestBody(
                            CMA_CUSTOM_CLUB_ID,
                            cryptLib!!,
                            userCredentials.username,
                            userCredentials.password,
                            identifiers,
                            allowReconnect,
                            ipAddress
                        )
                        clubMemberRequester.connectUser(
                            CMA_CUSTOM_CLUB_ID,
                            requestBody
                        ).applySchedulers()
                    }
                )
                .subscribe(
                    {
                        accessView.hideLoading()
                        // A null response is shown as a server timeout rather than parsed as an
                        // HTTP error.
                        if (it == null) {
                            accessView.showServerTimeoutError()
                        } else if (it.isSuccessful()) {
                            // Starts the normal login with the credentials just connected, while
                            // accessPresenter still holds the listener set by the caller.
                            accessPresenter.login(this.email, this.password)
                        } else {
                            // Wraps the unsuccessful response so its body is parsed the same way
                            // as a thrown HttpError.
                            handleHttpError(HttpError(it))
                        }
                    },
                    {
                        // Failures other than an HttpError are shown as an unexpected error.
                        handleHttpError(it as? HttpError)
                    }
                )
        )
    }

    /**
     * Example: the body
     * {"errors":[{"type":"email_in_use_connect_allowed","information":[{"value":"North"}]}]} gives
     * errorCodes ["email_in_use_connect_allowed"] and sets clubName to "North". A null e, or a
     * non-JSON body with no errorMessage, leaves the list empty and shows ApiError.UNEXPECTED.
     */
    fun handleHttpError(e: HttpError?) {
        accessView.hideLoading()
        var errorCodes: MutableList<String> = arrayListOf()
        if (e != null) {
            // A body that is not valid JSON is treated as holding no typed errors.
            val json = try {
                JSONObject(e.response.responseBody.toString())
            } catch (ex: JSONException) {
                null
            }
            val errors = json?.optJSONArray("errors")
            if (errors != null) {
                errorCodes = (0 until errors.length()).map { i ->
                    val type = errors.getJSONObject(i).getString("type")

                    if (type == "email_in_use_connect_allowed") {
                        val information = errors.getJSONObject(i).optJSONArray("information")
                        if (information != null) {
                            // Only the first information entry is read, and a later matching error
                            // overwrites a club name set by an earlier one.
                            clubName = information.optJSONObject(0).optString("value")
                        }
                    }
                    type
                }.toMutableList()
            }
            // The response's errorMessage is used only when the body gave no error types.
            if (errorCodes.isEmpty()) {
                e.errorMessage?.let {
                    errorCodes.add(it)
                }
            }
        }

        // If getListOfApiErrors returns nothing for these codes, UNEXPECTED is used so the view
        // always receives at least one error.
        var error = ApiError.getListOfApiErrors(errorCodes)
        if (error.isEmpty()) {
            error = listOf(ApiError.UNEXPECTED)
        }
        accessView.hideLoading()
        view.showErrors(error)
    }
}
