/*
 * Draws the coach basic-info form, gives the presenter its field text and shows field errors.
 * onCreateView inflates the binding. onViewCreated then injects dependencies, sets input filters
 * and focus, wires the next button, hands itself to the presenter and fills the gender spinner.
 * The binding is cleared in onDestroyView, so getters and error methods work only between those
 * two callbacks.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.view

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment

import app.ui.click.ClickDispatcher

import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.gender.GenderRepository
import velrato.android.common.extensions.requestFocusAndLaunchKeyboard
import velrato.android.common.extensions.setupForScreenshotPrevention
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.presenter.RegisterCoachBasicInfoPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentRegisterCoachBasicInfoBinding

import javax.inject.Inject

class RegisterCoachBasicInfoFragment : Fragment(), RegisterCoachBasicInfoPresenter.View {

    @Inject
    lateinit var presenter: RegisterCoachBasicInfoPresenter

    /**
     * Inflated in onCreateView and cleared in onDestroyView, so it is only valid while the view
     * exists. The main thread is the only caller.
     */
    private var _binding: FragmentRegisterCoachBasicInfoBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getPhone(): String {
        return binding.phone.text.toString()
    }

    override fun getBusinessName(): String {
        return binding.businessName.text.toString()
    }

    override fun showBusinessNameError() {
        // The minimum is formatted into the shared message, here 1 character for the business name
        // versus 2 for first and last names.
        binding.businessName.error = resources.getString(R.string.validate_minimum_required, MIN_BUSINESS_NAME_CHARS)
    }

    override fun showFirstNameError() {
        binding.firstName.error = resources.getString(R.string.validate_minimum_required, MIN_NAME_CHARS)
    }

    override fun getFirstName(): String {
        return binding.firstName.text.toString()
    }

    override fun showInvalidPhoneError() {
        binding.phone.error = resources.getString(R.string.valid_phone_for_clients_required)
    }

    override fun showLastNameError() {
        binding.lastName.error = resources.getString(R.string.validate_minimum_required, MIN_NAME_CHARS)
    }

    override fun getLastName(): String {
        return binding.lastName.text.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterCoachBasicInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before presenter is used below, since its lateinit fields would otherwise
        // throw.
        Injector.fragmentComponent(this).inject(this)

        binding.scrollView.setupForScreenshotPrevention()
        // Each field gets a character filter and a maximum length: 25 for first name, 35 for last
        // name and 50 for business name. Text typed or pasted past the limit is cut off.
        binding.firstName.filters = arrayOf(
            CustomInputFilter(InputFilterType.BUSINESS_CLIENT_NAME),
            InputFilter.LengthFilter(25),
        )
        binding.lastName.filters = arrayOf(
            CustomInputFilter(InputFilterType.BUSINESS_CLIENT_NAME),
            InputFilter.LengthFilter(35),
        )
        binding.businessName.filters = arrayOf(
            CustomInputFilter(InputFilterType.BUSINESS),
            InputFilter.LengthFilter(50),
        )

        binding.firstName.requestFocusAndLaunchKeyboard()
        binding.lastName.requestFocusAndLaunchKeyboard()
        binding.businessName.requestFocusAndLaunchKeyboard()
        binding.phone.requestFocusAndLaunchKeyboard()
        binding.nextButton.setOnClickListener(ClickDispatcher(this, 20))

        // The presenter can call back into this fragment only after this assignment.
        presenter.view = this
        // GenderRepository reads the presenter's injected clubFeatures and userDetails, so this
        // line must come after injection.
        populateGenderSpinner(GenderRepository(presenter.clubFeatures, presenter.userDetails).getGenders(false))
    }

    /**
     * Reads the Gender at the spinner's position, which lines up because the adapter's strings are
     * built from genderOptions in the same order. It throws if nothing is selected (position -1)
     * or if populateGenderSpinner has not run.
     */
    val selectedGender: Gender
        get() = genderOptions[binding.genderSpinner.selectedItemPosition]

    lateinit var genderOptions: List<Gender>

    /**
     * Stores the list, then shows one localized name per entry. requireContext throws if the
     * fragment is detached.
     */
    fun populateGenderSpinner(genderOptions: ArrayList<Gender>) {
        this.genderOptions = genderOptions
        val context = requireContext()
        val genderStrings = genderOptions.map {
            resources.getString(it.nameResId)
        }
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, genderStrings)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.genderSpinner.adapter = adapter
    }

    companion object {

        private const val MIN_NAME_CHARS = 2
        private const val MIN_BUSINESS_NAME_CHARS = 1
    }
}
