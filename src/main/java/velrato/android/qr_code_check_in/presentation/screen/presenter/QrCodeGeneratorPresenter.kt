/*
 * Drives a check-in QR code screen. loadData reads the primary club, picks the QR provider, and
 * shows either a restricted notice or a location line. loadQrCodeFromProvider then builds or
 * fetches the code and starts a timer that regenerates it. VIRTUAGYM codes are encrypted JSON
 * built on the device, RESAMANIA codes are HMAC-signed JSON built from values cached in app
 * preferences, and any other provider is fetched from a server. The provider and refresh interval
 * live in fields shared by the first load, the timer refreshes and the retry action.
 */
package velrato.android.qr_code_check_in.presentation.screen.presenter

import android.text.TextUtils
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.encryption.HexUtils
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.qr_code_check_in.presentation.screen.model.QrCodeGeneratorRetrieveInteractor
import velrato.android.qr_code_check_in.presentation.screen.model.ResamaniaException
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * The view field must be assigned before loadData or onErrorRetryClicked runs, because both call
 * it straight away.
 */
class QrCodeGeneratorPresenter @Inject constructor() : ScreenPresenter() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var qrCodeGeneratorRetrieveInteractor: QrCodeGeneratorRetrieveInteractor

    @Inject
    lateinit var clubRepository: ClubRepository

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * This is injected as nullable; when it is null, createVirtuagymQrCode shows an error instead
     * of returning a code.
     */
    @Inject
    @JvmField
    var cryptLib: CryptLib? = null

    lateinit var view: View

    /**
     * Holds at most the single refresh ticker, because loadQrCodeFromProvider clears it before
     * adding a new one, so retries do not stack timers.
     */
    val subscriptions = CompositeSubscription()

    /**
     * This is set by each provider branch before the ticker is created; a value of zero or less
     * means no ticker is started.
     */
    private var refreshIntervalSeconds: Long = 0
    /**
     * This stays VIRTUAGYM until loadData finds a primary club, and the timer and retry paths
     * reuse whatever value was stored last.
     */
    private var qrCodeProvider: QrCodeProvider = QrCodeProvider.VIRTUAGYM

    interface View {
        fun showError(message: String)
        fun showLocation(location: String)
        fun showQrCode(qrCode: String)
        fun showQrSize(size: Int?)
        fun showLoader()
        fun showRestrictedInfo()
        fun hideLoader()
        fun clearQrCode()
        fun usesClubMemberId(): Boolean
    }

    class QrCodeGenerationException(message: String) : Exception(message)

    companion object {
        private const val RESTRICT_UNTIL_DATE_TIME = 1735686000
    }

    /**
     * If getPrimaryClub returns null, nothing inside the let runs, so the loader stays visible and
     * no code is loaded; the analytics call sits outside the coroutine and runs either way.
     */
    fun loadData() {
        view.showLoader()

        presenterScope().launch {
            clubRepository.getPrimaryClub()?.let { club ->
                qrCodeProvider = club.qrCodeProvider ?: QrCodeProvider.default
                val ownerIdsToRestrict = listOf(58137, 60051, 77327, 44684)
                val countryCodesToRestrict = listOf("FR", "GP", "MQ", "RE", "GF")

                // A club with no owner id can never match the restricted list.
                val club_owner_id = club.ownerId?.toInt()
                // Upper-casing means a stored "fr" still matches "FR".
                val club_country_code = club.countryCode.uppercase()

                // The time is in seconds, to compare with the constant, which is also in seconds.
                val now = System.currentTimeMillis() / 1000

                // Clubs of these owners in these countries get the restricted screen until the given time
                if ((club_owner_id != null) && (club_owner_id in ownerIdsToRestrict)
                    && (club_country_code in countryCodesToRestrict)
                    && (now < RESTRICT_UNTIL_DATE_TIME)
                ) {
                    // The restricted notice replaces the location line, but the QR code is still
                    // loaded below in both branches.
                    view.showRestrictedInfo()
                } else {
                    // The region wins whenever it is non-empty, otherwise the postal code is used,
                    // and an empty string is used when both are missing.
                    var location = club.postalCode ?: ""
                    if (!TextUtils.isEmpty(club.region)) {
                        location = club.region!!
                    }

                    view.showLocation(location)
                }

                loadQrCodeFromProvider()
            }
        }
        analyticsInteractor.trackScreen(AnalyticsScreen.QR_GENERATOR)
    }

    private suspend fun loadQrCodeFromProvider() {
        var qrSize: Int? = null
        val qrCode: String? = when (qrCodeProvider) {
            QrCodeProvider.VIRTUAGYM -> {
                refreshIntervalSeconds = 15
                createVirtuagymQrCode()
            }

            QrCodeProvider.RESAMANIA -> {
                refreshIntervalSeconds = 15

                // The stored credentials are fetched again if either the identifier or the badge
                // number is missing or blank.
                val refetchRequired =
                    VelratoAppBase.getPrefs()
                        .getStringOrNull("primary_club.resamania_identificator").isNullOrBlank() ||
                        VelratoAppBase.getPrefs().getStringOrNull("primary_club.resamania_badge_number").isNullOrBlank()

                if (refetchRequired) {
                    // Because isRefresh is false, a failed fetch is shown to the user as an error.
                    requestResamaniaInformation(isRefresh = false)
                } else if (QrCodeProvider.fromName(
                        VelratoAppBase.getPrefs().getString(
                            "feature.qr_code_provider",
                            QrCodeProvider.default.technicalName
                        )
                    ) == QrCodeProvider.RESAMANIA
                ) {
                    // The stored data is renewed in the background once 30 or more hours have
                    // passed since the last sync. This check only runs when the provider feature
                    // preference also says RESAMANIA.
                    val hoursAfterLastSync = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.RESAMANIA_INFORMATION)
                        .diffInHours(Timestamp.Factory.now())
                    if (hoursAfterLastSync >= 30) {
                        // This runs alongside the code below, which does not wait for it, so the
                        // code shown now is built from the values that are already stored.
                        presenterScope().async {
                            requestResamaniaInformation(isRefresh = true)
                            createResamaniaQrCode()
                        }
                    }
                }

                // The stored size is used, or 40 when none has been saved.
                qrSize =
                    ActivityDefinitionUtils.getIntSetting(VelratoAppBase, "primary_club.resamania_qr_size", 40)

                createResamaniaQrCode()
            }

            else -> requestExternalQrCode()
        }

        // A null code means an error path has already run, so the loader and any earlier ticker
        // are left as they are.
        if (qrCode != null) {
            if (qrCodeProvider == QrCodeProvider.RESAMANIA) {
                // The old image is cleared before the new code is drawn.
                view.clearQrCode()
            }

            // Drops the previous ticker so that only one refresh timer runs.
            subscriptions.clear()
            if (refreshIntervalSeconds > 0) {
                subscriptions.add(
                    RxJavaExtensionsUtils.subscribeOnNext(
                        Observable.interval(refreshIntervalSeconds, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                    ) {
                        // Each tick of the interval starts its own coroutine that builds the next
                        // code.
                        presenterScope().launch {
                            refreshQrCode()
                        }
                    }
                )
            }

            view.showQrSize(qrSize)
            view.showQrCode(qrCode)
            view.hideLoader()
        }
    }

    /**
     * The code is rebuilt with the provider that was stored last, without reading the club again.
     * A null result keeps the code already on screen.
     */
    private suspend fun refreshQrCode() {
        val qrCode: String? = when (qrCodeProvider) {
            QrCodeProvider.VIRTUAGYM -> createVirtuagymQrCode()
            QrCodeProvider.RESAMANIA -> createResamaniaQrCode()
            else -> requestExternalQrCode()
        }

        qrCode?.let {
            view.showQrCode(it)
        }
    }

    /**
     * Returns the server's code on success. On a null response, an unsuccessful response or an
     * exception, it shows an error and returns null.
     */
    private suspend fun requestExternalQrCode(): String? {
        try {
            qrCodeGeneratorRetrieveInteractor.retrieveExternalQrCode()?.let {
                if (it.isSuccessful) {
                    val body = it.body()!!
                    // The timer is set to fire 10 seconds before the expiry. For example, if
                    // valid_until_timestamp is now plus 60, then refreshIntervalSeconds becomes
                    // 50.
                    body.valid_until_timestamp?.let { timestamp ->
                        refreshIntervalSeconds =
                            timestamp.toLong() - Timestamp.Factory.now().toSeconds() - 10
                    }
                    return body.qr_code
                } else {
                    handleExternalError(it.errorBody())
                }
            } ?: run {
                view.showError(resourceRetriever.getString(R.string.unable_to_create_qr_code))
            }
        } catch (exception: Exception) {
            Logger.logException(QrCodeGenerationException("External QR code request crashed: $exception"))
            view.showError(resourceRetriever.getString(R.string.unable_to_create_qr_code))
        }
        return null
    }

    /**
     * Errors are only logged during a background refresh but are shown to the user on the first
     * fetch. On success, the identifier, badge number and QR size are written to the preferences
     * that createResamaniaQrCode reads.
     */
    private suspend fun requestResamaniaInformation(isRefresh: Boolean) {
        qrCodeGeneratorRetrieveInteractor.retrieveResamaniaQrData().let {
            val errorMessage = it.errorMessage
            if (errorMessage != null) {
                if (isRefresh) {
                    Logger.logException(ResamaniaException("Error while refreshing Qr data: $errorMessage"))
                } else {
                    Logger.logException(ResamaniaException("Showing error to user: $errorMessage"))
                    view.showError(errorMessage)
                }
            } else {
                VelratoAppBase.getPrefs().apply {
                    setString(
                        "primary_club.resamania_identificator",
                        it.identificator!!
                    )
                    setString(
                        "primary_club.resamania_badge_number",
                        it.badgeNumber!!
                    )
                    setInt(
                        it.qrSize ?: 40,
                        "primary_club.resamania_qr_size"
                    )
                }
            }
        }
    }

    /**
     * Returns null, after logging the stored values, if either credential is missing or blank.
     */
    private fun createResamaniaQrCode(): String? {
        val resamaniaIdentificator = VelratoAppBase.getPrefs().getStringOrNull("primary_club.resamania_identificator")
        val resamaniaBadgeNumber = VelratoAppBase.getPrefs().getStringOrNull("primary_club.resamania_badge_number")

        if (resamaniaIdentificator.isNullOrBlank() ||
            resamaniaBadgeNumber.isNullOrBlank()
        ) {
            Logger.logException(
                ResamaniaException(
                    "resamaniaIdentificator or resamaniaBadgeNumber is empty. " +
                        "prefs.resamaniaIdentificator: ${VelratoAppBase.getPrefs().getStringOrNull("primary_club.resamania_identificator")}, " +
                        "prefs.resamaniaBadgeNumber: ${VelratoAppBase.getPrefs().getStringOrNull("primary_club.resamania_badge_number")}"
                )
            )
            return null
        }

        // Taking the time offset into account
        val timeOffset: Long = ActivityDefinitionUtils.getLongSetting(
            VelratoAppBase,
            "device_server_time_offset_seconds",
            0
        )
        // The device offset is subtracted. For example, with now at 1000 and an offset of 5, the
        // timestamp becomes 995.
        val timestamp = Timestamp.Factory.now().toSeconds() - timeOffset

        val version = "QR1"

        // The badge number is the HMAC key
        val sgPrivate = resamaniaBadgeNumber.toByteArray()
        val sgKeySpec = SecretKeySpec(sgPrivate, "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(sgKeySpec)
        // The signed text joins the version, the timestamp and the identifier with "+", for
        // example "QR1+995+<id>".
        val stringToEncode = "$version+$timestamp+$resamaniaIdentificator"
        val encodedString = mac.doFinal(stringToEncode.toByteArray())

        // Only the 6 first hex characters
        val sg = HexUtils.bytesToHex(encodedString).substring(0, 6).lowercase(Locale.ROOT)
        val json = JsonObject()
        json.put("id", resamaniaIdentificator)
        json.put("sg", sg)
        json.put("t", timestamp)
        json.put("v", version)

        // The reader gets the identifier, the short signature, the timestamp and the version, so
        // it can rebuild the same HMAC with the badge number.
        return json.toString()
    }

    /**
     * Builds a timestamped JSON with the member ids and encrypts it. On success the result is
     * prefixed with "vg_checkin_qr=", and it returns null after showing an error when cryptLib is
     * null.
     */
    private fun createVirtuagymQrCode(): String? {
        val vgMemberId: Long = ActivityDefinitionUtils.getLongSetting(
            VelratoAppBase,
            "member.member_id", 0
        )

        // The view decides whether the club member id or the external member id is sent, and an
        // empty string is used when the setting is missing.
        val clubMemberId: String = if (view.usesClubMemberId()) {
            ActivityDefinitionUtils.getStringSetting(
                VelratoAppBase,
                "member.club_member_id", ""
            )
        } else {
            ActivityDefinitionUtils.getStringSetting(
                VelratoAppBase,
                "member.external_member_id", ""
            )
        }

        // Taking the time offset into account
        val timeOffset: Long = VelratoAppBase.getPrefs().getLong(
            "device_server_time_offset_seconds",
            0
        )
        val timestamp = Timestamp.Factory.now().toSeconds() - timeOffset

        // The JSON structure to be encrypted
        val json = JsonObject()
        json.put("timestamp", timestamp)
        json.put("vg_member_id", vgMemberId)
        json.putOpt("club_member_id", clubMemberId)

        val unencrypted = json.toString()

        cryptLib?.let {
            // A member id of zero or less falls back to the user id.
            val memberId = userDetails.getMemberId().let { id ->
                if (id <= 0) userDetails.getUserId().toLong() else id
            }
            // Encryption key derived from the member id
            val key = (65 + memberId) * memberId * 754 + 9476221
            return "vg_checkin_qr=${it.encrypt(unencrypted, key.toString())}"
        } ?: run {
            view.showError(resourceRetriever.getString(R.string.unable_to_create_qr_code))
            Logger.logException(QrCodeGenerationException("Virtuagym QR code enryptor is null"))
            return null
        }
    }

    /**
     * Shows the "message" field of the JSON error body. If the body is null, is not JSON or has no
     * message, the generic text is shown instead.
     */
    private fun handleExternalError(body: ResponseBody?) {
        val message = try {
            JSONObject(body!!.string()).getString("message")
        } catch (exception: Exception) {
            Logger.logException(QrCodeGenerationException("External QR provider error could not be parsed: $exception"))
            resourceRetriever.getString(R.string.unable_to_create_qr_code)
        }

        view.showError(message)
        Logger.logException(QrCodeGenerationException("External QR provider error showm: $message"))
    }

    /**
     * Retries with the provider stored last, without reading the club or the restriction again.
     */
    fun onErrorRetryClicked() {
        presenterScope().launch {
            view.showLoader()
            loadQrCodeFromProvider()
        }
    }
}
