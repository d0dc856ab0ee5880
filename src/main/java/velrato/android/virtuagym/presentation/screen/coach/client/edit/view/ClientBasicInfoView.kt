package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import com.stepstone.stepper.Step
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * View contract for the client basic-info form; it extends the stepper library's Step so the same
 * view can sit inside a step flow.
 */
interface ClientBasicInfoView : Step {
    fun finish()

    fun showSelectedDate(date: Date)
    fun getBirthDate(): Date?
    fun clearBirthDate()
    fun setBirthDate(date: Date)
    fun updateDate(calendar: Calendar, timestamp: Timestamp)

    fun showDatePicker()
    fun showCountryPicker()
    fun showGenderPicker()

    fun setCity(city: String)
    fun getFirstName(): String
    fun setFirstName(firstName: String)

    fun getLastName(): String
    fun setEmail(email: String)
    fun getEmail(): String

    fun setPhone(phone: String)
    fun getPhone(): String
    fun getAge(): Int

    fun getLocale(): Locale
    fun setNationality(nationality: String)

    fun getGender(): Gender

    fun setGender(gender: Gender)
    fun setHeight(height: Int)
    /**
     * Takes an untyped list, so the element type is not checked here.
     */
    fun setSpinnerItems(goals: ArrayList<*>)
    fun showLoading()
    fun hideProgress()

    fun showValidationErrors(errors: List<String>)
}
