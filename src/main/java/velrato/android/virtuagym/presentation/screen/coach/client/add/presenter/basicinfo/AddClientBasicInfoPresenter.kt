package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.basicinfo

import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import javax.inject.Inject

/**
 * Specialized for basic client info add screen
 * This screen has basic fields for adding a new client.
 */
class AddClientBasicInfoPresenter @Inject constructor()  {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    lateinit var view: ClientBasicInfoView

    var isEmailRequired = true

    fun showBirthdayPicker() {
        val calendar = Timestamp.toCalendar(Timestamp.Factory.now())
        val birthdate = view.birthDate
        if (birthdate != null) {
            calendar.setTime(birthdate)
        } else {
            // Month is zero-based in Calendar, so this opens the picker on 1 January 1980 when no
            // birth date is set.
            calendar.set(1980, 0, 1)
        }
        // The current time is passed alongside the start date, apart from the picker's starting
        // value.
        view.showDatePicker(calendar, Timestamp.Factory.now())
    }

    /** The birth date field was clicked (the form's click dispatch). */
    fun onBirthDateClicked() = showBirthdayPicker()

    /** The birth date field got focus (the form's focus dispatch). */
    fun onBirthDateFocused() = showBirthdayPicker()

    companion object {

        val languageNames: List<String>
            get() {
            // Several locales share one display language, so the set removes duplicates while
            // keeping first-seen order.
            return Language.locales.value.map { it.displayLanguage }.toSet().toList()
        }
    }
}
