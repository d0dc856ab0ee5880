/*
 * Screen where a coach edits a client's medical details: injuries and chronic diseases picked from
 * multi-select spinners, two free-text descriptions, and an emergency contact name and phone.
 * onCreate fills each spinner with localized names in enum order, installs listeners, and only
 * then attaches itself to the presenter and calls initViews, so incoming values can be matched
 * against ready spinners. User edits travel one way, from listeners into presenter properties.
 * Values to display arrive through the View callbacks at the bottom. The save menu item hands off
 * to presenter.save.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import velrato.android.coaching.domain.model.medicalinfo.ChronicDisease
import velrato.android.coaching.domain.model.medicalinfo.Injury
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyRedTransparantToolbarListener
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter
import velrato.android.virtuagym.presentation.widget.spinner.MultiSelectSpinner
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityEditMedicalInfoBinding
import javax.inject.Inject

/**
 * Activity for editing medical information
 */
class EditMedicalInfoActivity : BaseActivity(), MedicalInfoPresenter.View {

    companion object

    /**
     * Assigned by the Injector in onCreate; being lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: MedicalInfoPresenter

    /**
     * Unsynchronized lazy is enough because the binding is only touched on the main thread; the
     * first access, in setContentView, performs the inflation.
     */
    private val binding: ActivityEditMedicalInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditMedicalInfoBinding.inflate(layoutInflater)
    }
    /**
     * Names are stored in Injury.values() order, so spinner position i always refers to enum
     * constant i when indices come back in onIndicesSelected.
     */
    private val injuryNames = arrayListOf<String>()
    /**
     * Names received through addInjury accumulate here, and the whole list is reapplied to the
     * spinner on each addition.
     */
    private val selectedInjuries = arrayListOf<String>()
    private val diseaseNames = arrayListOf<String>()
    private val selectedDiseases = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Injection has to run before the presenter is first used further down in this method.
        Injector.obtain(this).inject(this)
        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)

        binding.toolbar.setTitle(R.string.card_medical_title)
        binding.scrollView.applyRedTransparantToolbarListener(binding.toolbar)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        initInjurySpinner()
        initDiseaseSpinner()
        initTextWatchers()

        // The view is assigned before initViews so any callbacks triggered during initialisation
        // reach this activity.
        presenter.view = this
        presenter.initViews()
    }

    /**
     * Initialise the injury spinner
     */
    private fun initInjurySpinner() {
        // For example, picking positions 0 and 2 makes onIndicesSelected store the first and third
        // Injury constants.
        injuryNames.addAll(Injury.values().map { resources.getString(it.nameResId) })
        binding.injuriesSpinner.setItems(injuryNames)
        binding.injuriesSpinner.setListener(object : MultiSelectSpinner.OnMultipleItemsSelectedListener {
            override fun onItemsSelected(items: List<String>) {
                // The selection is handled by index in onIndicesSelected
            }

            override fun onNothingSelected() {
                // Clear the spinner selection when no injuries are selected
                if (presenter.selectedInjuries?.isEmpty() == true) {
                    presenter.view.clearInjurySelection()
                }
            }

            // Each call replaces the presenter's list with a new one; indices out of range match
            // nothing, and a repeated index still yields the constant only once.
            override fun onIndicesSelected(indices: List<Int>) {
                // Store the injuries at the selected positions in the list
                presenter.selectedInjuries = Injury.values()
                        .filterIndexed { index, _ -> indices.contains(index) }
                        .toCollection(arrayListOf())
            }
        })
        binding.injuriesSpinner.setEmptyText(resources.getString(R.string.no_injuries))
    }

    /**
     * Initialise the disease spinner
     */
    private fun initDiseaseSpinner() {
        // Same position-to-enum pairing as for injuries, here against ChronicDisease.values().
        diseaseNames.addAll(ChronicDisease.values().map { resources.getString(it.nameResId) })
        binding.chronicDiseaseSpinner.setItems(diseaseNames)
        binding.chronicDiseaseSpinner.setListener(object : MultiSelectSpinner.OnMultipleItemsSelectedListener {
            override fun onItemsSelected(items: List<String>) {
                // The selection is handled by index in onIndicesSelected
            }

            override fun onNothingSelected() {
                // Clear the spinner selection when no diseases are selected
                if (presenter.selectedDiseases?.isEmpty() == true) {
                    presenter.view.clearDiseaseSelection()
                }
            }

            override fun onIndicesSelected(indices: List<Int>) {
                // Store the diseases at the selected positions in the list
                presenter.selectedDiseases = ChronicDisease.values()
                        .filterIndexed { index, _ -> indices.contains(index) }
                        .toCollection(arrayListOf())
            }
        })
        binding.chronicDiseaseSpinner.setEmptyText(resources.getString(R.string.no_chronic_diseases))
    }

    /**
     * Initialise text change listeners for the text inputs
     */
    private fun initTextWatchers() {
        // Update the injuries description in the presenter
        binding.editInjuriesDescription.addTextChangedListener(object : TextWatcher {
            // afterTextChanged also fires for programmatic setText, so text pushed in by
            // setInjuriesDescription is copied straight back into the presenter.
            override fun afterTextChanged(s: Editable) {
                presenter.injuriesDescription = s.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Update the disease description in the presenter
        binding.editDiseaseDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.diseaseDescription = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Update the contact name in the presenter
        binding.editEmergencyContact.addTextChangedListener(object : TextWatcher {
            // Every keystroke overwrites presenter.contactName with the full current text, not a
            // delta.
            override fun afterTextChanged(editable: Editable) {
                presenter.contactName = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // Update the contact phone number in the presenter
        binding.editEmergencyPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.contactPhone = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Show the save button in the menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated into the toolbar itself rather than into the passed-in menu;
        // returning true keeps the menu shown.
        binding.toolbar.inflateMenu(R.menu.menu_edit_data)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.menu_save -> {
                presenter.save()
                return true
            }

            // After onBackPressed, this branch still falls through to the superclass handler
            // below.
            item.itemId == android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    public override fun onPause() {
        super.onPause()
        // The presenter's event bus is unregistered each time the screen leaves the foreground.
        presenter.eventBus.unregister()
    }

    override fun onResume() {
        super.onResume()
        // Refresh the options menu
        invalidateOptionsMenu()
        supportInvalidateOptionsMenu()

        // A screen view is recorded on every resume, not only on first creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CLIENT_MEDICAL_INFO)
    }

    override fun finish() {
        super.finish()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onDataReset() {
        // no-op
    }

    override fun clearInjurySelection() {
        // An empty list deselects all entries in the spinner.
        binding.injuriesSpinner.setSelection(arrayListOf())
    }

    override fun clearDiseaseSelection() {
        binding.chronicDiseaseSpinner.setSelection(arrayListOf())
    }

    /**
     * signalChange is not consulted here; setText always triggers the text watcher regardless.
     */
    override fun setInjuriesDescription(injuriesDescription: String?, signalChange: Boolean) {
        binding.editInjuriesDescription.setText(injuriesDescription)
    }

    override fun setDiseaseDescription(diseaseDescription: String?, signalChange: Boolean) {
        binding.editDiseaseDescription.setText(diseaseDescription)
    }

    /**
     * Appends and reapplies the whole list, so addInjury("A") then addInjury("B") leaves the
     * spinner showing both A and B selected.
     */
    override fun addInjury(string: String) {
        selectedInjuries.add(string)
        binding.injuriesSpinner.setSelection(selectedInjuries)
    }

    override fun clearSelectedInjuries() {
        // Only the local list is cleared; the spinner keeps its current selection until the next
        // addInjury replaces it.
        selectedInjuries.clear()
    }

    /**
     * Works like addInjury, accumulating names and reapplying the full list to the disease
     * spinner.
     */
    override fun addDisease(information: String) {
        selectedDiseases.add(information)
        binding.chronicDiseaseSpinner.setSelection(selectedDiseases)
    }

    override fun clearSelectedDiseases() {
        // Like clearSelectedInjuries, this leaves the spinner's visible selection unchanged.
        selectedDiseases.clear()
    }

    override fun setEmergencyContact(emergencyContact: String) {
        // The resulting text change also flows back into presenter.contactName through the
        // watcher.
        binding.editEmergencyContact.setText(emergencyContact)
    }

    override fun setEmergencyContactPhone(emergencyContactPhone: String) {
        // The resulting text change also flows back into presenter.contactPhone through the
        // watcher.
        binding.editEmergencyPhone.setText(emergencyContactPhone)
    }
}
