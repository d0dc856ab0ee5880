/*
 * Backs the add-client basic-info step: it reads names, email, phone, language, gender and birth
 * date from bound widgets, and writes them back when the presenter asks. onCreateView injects the
 * dependencies. onViewCreated then sets itself as presenter.view, fills the language and gender
 * spinners, preselects the primary club language and sends birthday taps to the presenter's date
 * picker. Most calls go through presenter.view, which is this fragment only after onViewCreated
 * has assigned it, so that order is required. verifyStep checks the name and email rules, marks
 * each failing field and returns a VerificationError, or null when every check passes.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.stepstone.stepper.VerificationError
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.gender.GenderRepository
import velrato.android.common.extensions.gone
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.basicinfo.AddClientBasicInfoPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentAddClientBasicInfoBinding
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Implements ClientBasicInfoView over a view binding; the injected fields are lateinit, so nothing
 * may touch them before the inject call in onCreateView.
 */
class ClientBasicInfoFragment : Fragment(), ClientBasicInfoView {
    @Inject
    lateinit var presenter: AddClientBasicInfoPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Inflated on first use and then reused, so the root returned by onCreateView is the same tree
     * every getter and setter reads; NONE does no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentAddClientBasicInfoBinding.inflate(layoutInflater) }

    /**
     * Holds the same list, in the same order, as the gender spinner's adapter items, so spinner
     * position i maps to genders[i]; it stays empty until setSpinnerItems runs.
     */
    private var genders: List<Gender> = listOf()

    /**
     * Reads emailField, which setEmail writes and which showEmailInvalidError marks as invalid.
     */
    override val email: String
        get() = binding.emailField.text.toString()

    /**
     * verifyStep treats an empty string from this getter as a missing first name.
     */
    override val firstName: String
        get() = binding.firstNameField.text.toString()

    /**
     * Reads phoneNumber, which setPhoneNumber writes.
     */
    override val phone: String
        get() = binding.phoneNumber.text.toString()

    /**
     * Reads lastNameField; setLastName writes the same field, so the two stay paired.
     */
    override val lastName: String
        get() = binding.lastNameField.text.toString()

    /**
     * The position indexes languageNames because setLanguageItems built the adapter from that list
     * in that order.
     */
    override val selectedLanguageIndex: Int
        get() = binding.languages.selectedItemPosition

    /**
     * When the picker was hidden, genders was never filled, so this falls back to MALE instead of
     * indexing an empty list.
     */
    override val gender: Gender
        get() = if (genders.isEmpty()) Gender.MALE else genders[binding.genderSpinner.selectedItemPosition]

    override val birthDate: Date?
        get() = try {
            // Uses the same locale-dependent date format that showSelectedDate writes with, so a
            // date shown by the picker parses back; empty or hand-edited text fails to parse and
            // yields null.
            DateFormat.getDateFormat(activity).parse(binding.birthDay.text.toString())
        } catch (e: Exception) {
            null
        }

    override val locale: Locale
        get() {
            val languageIndex = presenter.view.selectedLanguageIndex
            // Turns the spinner index into a display name, then matches it against each supported
            // locale's displayLanguage to get the Locale.
            val language = AddClientBasicInfoPresenter.languageNames[languageIndex]
            // We need to find the corresponding locale for the language name that was selected
            val supportedLocales = Language.locales.value
            return supportedLocales.firstOrNull { it.displayLanguage == language }!!
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before onViewCreated, which reads presenter, presenter.clubFeatures and
        // presenter.userDetails.
        Injector.obtain(this).inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The no-emoji filter runs first, then LengthFilter caps the name at 50 characters,
        // truncating longer pasted text.
        binding.firstNameField.filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(50))
        binding.lastNameField.filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(50))
        // The email field gets the EMAIL filter type and a 60-character cap.
        binding.emailField.filters = arrayOf(CustomInputFilter(InputFilterType.EMAIL), InputFilter.LengthFilter(60))

        // From here on, the presenter.view calls reach this fragment.
        presenter.view = this
        // Fills the languages spinner with languageNames; this must run before setLanguageSelection below, or
        // setSelection has no items to select.
        presenter.view.setLanguageItems(AddClientBasicInfoPresenter.languageNames)

        // When gender options are hidden, hideGenderPicker hides the gender spinner container, so
        // genders stays empty and the gender getter falls back.
        if (ClubFeatures.isGenderOptionsHidden()) {
            presenter.view.hideGenderPicker()
        } else {
            // setSpinnerItems must come before setGender, because setGender looks up the index in
            // genders, which setSpinnerItems fills.
            val genderList = GenderRepository(presenter.clubFeatures, presenter.userDetails).getGenders(true)
            presenter.view.setSpinnerItems(genderList)
            presenter.view.setGender(presenter.userDetails.getGender())
        }


        // Matches by language code (Locale.language), while the locale getter matches by display
        // name.
        val language = VelratoAppBase.getPrefs().getString("primary_club.language")
        // We need to find the corresponding Locale for the primary club language
        val supportedLocales = Language.locales.value
        val languageLocale = supportedLocales.firstOrNull { it.language == language }
        // When no supported locale has this code, indexOf(null) gives -1 and the spinner keeps its
        // default first item.
        AddClientBasicInfoPresenter.languageNames.indexOf(languageLocale?.displayLanguage).let {
            if (it != -1) {
                presenter.view.setLanguageSelection(it)
            }
        }

        // The field accepts dates only through the picker, so no keyboard is shown.
        binding.birthDay.showSoftInputOnFocus = false

        // Taps on a field that already has focus fire click, and the focus listener below covers
        // the tap that first gives it focus, so either way the picker opens.
        binding.birthDay.setOnClickListener {
            presenter.showBirthdayPicker()
        }

        binding.birthDay.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.showBirthdayPicker()
            }
        }
    }

    /**
     * Same code-to-index lookup as in onViewCreated; a code with no matching locale leaves the
     * current selection unchanged.
     */
    fun setLanguage(language: String) {
        // Selects the language whose locale matches the given language code
        val supportedLocales = Language.locales.value
        val languageLocale = supportedLocales.firstOrNull { it.language == language }
        AddClientBasicInfoPresenter.languageNames.indexOf(languageLocale?.displayLanguage).let {
            if (it != -1) {
                presenter.view.setLanguageSelection(it)
            }
        }
    }


    override fun setFirstName(firstName: String) {
        binding.firstNameField.setText(firstName)
    }

    override fun setLastName(lastName: String) {
        binding.lastNameField.setText(lastName)
    }


    override fun setEmail(email: String) {
        binding.emailField.setText(email)
    }



    override fun setPhoneNumber(phone: String) {
        binding.phoneNumber.setText(phone)
    }

    /**
     * Does what the picker's OK button does: it writes the date into the field and then moves
     * focus to the email field.
     */
    override fun setBirthday(birthDate: Date) {
        presenter.view.showSelectedDate(birthDate)
        presenter.view.focusEmailField()
    }

    override fun setGender(gender: Gender) {
        binding.genderSpinner.setSelection(genders.indexOf(gender))
    }

    override fun setLanguageSelection(index: Int) {
        binding.languages.setSelection(index)
    }

    override fun showFirstNameRequiredError() {
        binding.firstNameField.error = getString(R.string.validate_please_enter_value)
    }

    /**
     * The picker cannot go past maxDate; OK writes the date into the field and then moves focus to
     * the email field through focusEmailField.
     */
    override fun showDatePicker(date: Calendar, maxDate: Timestamp) {
        // The dialog is seeded with the given date, and with useMaxDate set, maxDate is enforced.
        val dialog = dialogFactory.createDatePickerDialog()
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                val datePickerDialog = dialog as DatePickerDialog

                val birthday = datePickerDialog.getSelectedDate()
                presenter.view.showSelectedDate(birthday.toDate())
                presenter.view.focusEmailField()
                datePickerDialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                // Cancel leaves the birthday field unchanged.
                dialog?.cancel()
            }
        }
        dialog.setSelectedDate(Timestamp.fromCalendar(date))
        dialog.maxDate = maxDate
        dialog.useMaxDate = true

        dialog.accentColor = accentColor.getColor()
        dialog.show()
    }

    override fun showLastNameRequiredError() {
        binding.lastNameField.error = getString(R.string.validate_please_enter_value)
    }

    override fun focusEmailField() {
        binding.emailField.requestFocus()
    }

    override fun showEmailInvalidError() {
        binding.emailField.error = getString(R.string.email_invalid)
    }

    override fun makeEmailOptional() {
        // Clearing isEmailRequired makes an empty email pass validate; only a non-empty email is
        // then checked.
        presenter.isEmailRequired = false
    }

    /**
     * genders is replaced before the adapter is set, so the gender getter and setGender use the
     * same order as the labels built from each nameResId.
     */
    override fun setSpinnerItems(genderList: ArrayList<Gender>) {
        genders = genderList
        val context = requireContext()
        val items = genderList.map { resources.getString(it.nameResId) }
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.genderSpinner.adapter = adapter
    }

    /**
     * The order of languageOptions fixes the indexes used by selectedLanguageIndex and
     * setLanguageSelection.
     */
    override fun setLanguageItems(languageOptions: List<String>) {
        val spinner = binding.languages
        val context = requireContext()
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, languageOptions)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    override fun hideGenderPicker() {
        // Only the container is hidden; genders is left empty, which the gender getter relies on.
        binding.genderSpinnerContainer.gone()
    }

    override fun showSelectedDate(date: Date) {
        // Writes with the same format the birthDate getter parses, so the two round-trip.
        binding.birthDay.setText(DateFormat.getDateFormat(activity).format(date.time))
    }

    override fun finish() {
        // Closes the host activity, not just this fragment.
        requireActivity().finish()
    }

    /**
     * Example: first name "Ann", empty last name, empty email and isEmailRequired false give one
     * last-name error and a VerificationError. The same input with isEmailRequired true also marks
     * the email field.
     */
    override fun verifyStep(): VerificationError? {
        val lastName = presenter.view.lastName
        val emptyLastName = lastName.isEmpty()

        val firstName = presenter.view.firstName
        val emptyFirstName = firstName.isEmpty()

        val email = presenter.view.email
        // While isEmailRequired is true an empty email counts as invalid; otherwise only a non-empty
        // email must pass EmailValidator.
        val emailIsInvalid = if (presenter.isEmailRequired) {
            (email.isEmpty() || !EmailValidator.isValid(email))
        } else if (email.isNotEmpty()) {
            !EmailValidator.isValid(email)
        } else {
            false
        }


        // All three checks are computed beforehand, so every failing field shows its error in one
        // pass instead of stopping at the first.
        if (emptyFirstName || emptyLastName || emailIsInvalid) {
            if (emptyFirstName) {
                // showFirstNameRequiredError puts the required-value error on firstNameField.
                presenter.view.showFirstNameRequiredError()
            }
            if (emptyLastName) {
                // showLastNameRequiredError puts the required-value error on lastNameField, the field the
                // lastName getter reads.
                presenter.view.showLastNameRequiredError()
            }
            if (emailIsInvalid) {
                // showEmailInvalidError puts the invalid-email error on emailField.
                presenter.view.showEmailInvalidError()
            }
            return VerificationError()
        }
        return null
    }

    override fun onSelected() {
        // no-op
    }

    /**
     * Field errors were already set inside verifyStep before it returned this error.
     */
    override fun onError(error: VerificationError) {
        // no-op
    }
}
