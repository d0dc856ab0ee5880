/*
 * Declares what a client basic-details form exposes. Getters read back the first and last name,
 * email, phone, gender, locale, language index and birth date. Setters, picker calls and error
 * calls push data, choices and validation feedback into the form. Extending Step lets an
 * implementation also serve as a page of a stepstone stepper.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import com.stepstone.stepper.Step
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

interface ClientBasicInfoView : Step {
    fun finish()

    fun showSelectedDate(date: Date)
    /**
     * Unlike the other read-back values this one is nullable, so callers must handle the case
     * where no birth date has been picked.
     */
    val birthDate: Date?
    fun hideGenderPicker()
    fun setBirthday(date: Date)
    fun showDatePicker(calendar: Calendar, timestamp: Timestamp)

    fun showFirstNameRequiredError()
    fun showLastNameRequiredError()
    fun makeEmailOptional()

    fun setPhoneNumber(phone: String)
    val firstName: String
    fun setFirstName(firstName: String)

    val lastName: String
    fun setEmail(email: String)
    val email: String

    fun setLastName(lastName: String)
    val phone: String
    val selectedLanguageIndex: Int

    val locale: Locale

    val gender: Gender

    fun setGender(gender: Gender)
    fun setLanguageSelection(index: Int)
    fun setSpinnerItems(genders: ArrayList<Gender>)
    fun focusEmailField()
    fun showEmailInvalidError()

    fun setLanguageItems(languageOptions: List<String>)
}
