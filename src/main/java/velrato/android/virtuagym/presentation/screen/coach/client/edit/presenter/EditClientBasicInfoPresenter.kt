/*
 * Copies the selected client into a ClientBasicInfoView and the edited values back. The first
 * onResume subscribes to the load and records the screen; once coachClient is set, later resumes
 * return before either step, so neither the form nor analytics is touched again. Save writes
 * trimmed fields, a reformatted birthday, the language and, where the club shows gender, the
 * gender into that same object.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * Edits the selected client's basic info in the add flow's basic-info form: the stored client
 * fills the form once, and save writes the form back when it passes the form's own checks.
 */
class EditClientBasicInfoPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var editCoachClientInteractor: EditCoachClientInteractor
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var clubFeatures: ClubFeatures

    lateinit var view: ClientBasicInfoView
    lateinit var coachClient: CoachClient
    val subscriptions = CompositeSubscription()

    fun onResume() {
        // The guard checks a field that is set inside the callback, so a resume before the first
        // load finishes starts a second load.
        if (::coachClient.isInitialized) return
        subscriptions.add(
            editCoachClientInteractor
                .loadCoachClient()
                .subscribeOnSuccess { client ->
                    coachClient = client
                    view.setFirstName(client.firstName)
                    view.setLastName(client.lastName)
                    client.email?.let { view.setEmail(it) }
                    client.mobile?.let { view.setPhoneNumber(it) }
                    // The birthday is stored in the add flow's day-month-year form.
                    client.birthday?.let { runCatching { BIRTHDAY_FORMAT.parse(it) }.getOrNull() }?.let { view.setBirthday(it) }
                    // Only the add flow's fragment can take a language; any other view leaves it
                    // unset.
                    client.language?.let { (view as? ClientBasicInfoFragment)?.setLanguage(it) }
                    // With gender options hidden, the stored gender is neither shown nor
                    // overwritten at save.
                    if (!clubFeatures.isGenderOptionsHidden()) view.setGender(client.gender)
                },
        )
        analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_BASIC_INFO)
    }

    /** Save does nothing until the client is loaded, and keeps the screen open while a field fails. */
    fun saveClientBasicInfo() {
        if (!::coachClient.isInitialized || view.verifyStep() != null) return
        // Trimming means "  Ann " is saved as "Ann".
        coachClient.firstName = view.firstName.trim()
        coachClient.lastName = view.lastName.trim()
        coachClient.email = view.email.trim()
        coachClient.mobile = view.phone.trim()
        // A null birth date clears the stored birthday; otherwise the date is written as English
        // text in the hyphenated format.
        coachClient.birthday = view.birthDate?.let {
            dateFormatter.formatInEnglish(Timestamp.Factory.fromMillis(it.time), DateFormatter.DateFormat._01_01_1970_HYPHENATED, false)
        }
        // Only the language code of the chosen locale is kept, so a country part such as the GB of
        // en_GB is dropped.
        coachClient.language = view.locale.language
        if (!clubFeatures.isGenderOptionsHidden()) coachClient.gender = view.gender
        subscriptions.add(
            editCoachClientInteractor
                .saveCoachClient(coachClient)
                .subscribeOnSuccess { view.finish() },
        )
    }

    companion object {
        /**
         * Locale.ENGLISH keeps parsing independent of the device locale: "31-12-1990" parses to 31
         * December 1990, while text in another layout fails and leaves the birthday unset.
         */
        private val BIRTHDAY_FORMAT = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
    }
}
