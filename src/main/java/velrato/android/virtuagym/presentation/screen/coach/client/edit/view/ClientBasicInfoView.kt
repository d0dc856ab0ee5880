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
    val birthDate: Date?
    fun clearBirthDate()
    fun setBirthday(date: Date)
    fun updateDate(calendar: Calendar, timestamp: Timestamp)

    fun showDatePicker()
    fun showCountryPicker()
    fun showGenderPicker()

    fun setPhoneNumber(phone: String)
    val firstName: String
    fun setFirstName(firstName: String)

    val lastName: String
    fun setEmail(email: String)
    val email: String

    fun setLastName(lastName: String)
    val phone: String
    val age: Int

    val locale: Locale

    val gender: Gender

    fun setGender(gender: Gender)
    fun setHeight(height: Int)
    fun setSpinnerItems(genders: ArrayList<Gender>)
    fun showLoading()
    fun hideProgress()

    fun showValidationErrors(errors: List<String>)
}
