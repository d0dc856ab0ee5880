/*
 * Hosts the add-client flow as a two-step stepper: step 0 is the basic info view, and step 1 is a
 * fragment holding the advanced, bank and address forms. The activity hands these to
 * AddClientPresenter through its View getters. onCreate inflates, injects, wires the stepper and
 * only then sets presenter.view. Completing the stepper hands control to the presenter, which
 * calls back here for loading, saving, error and success. Back moves one step back until the first
 * step, where it finishes.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.stepstone.stepper.StepperLayout
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.extensions.applyToolbarStyle
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompleteActionRunnable
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.AddClientPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAdvancedPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.AddClientAdvancedInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityAddClientBinding
import javax.inject.Inject

class AddClientActivity : BaseActivity(), AddClientPresenter.View {

    /**
     * Built on first access without synchronization, which holds because it is only touched from
     * the main thread, starting with setContentView in onCreate.
     */
    val binding by lazy(mode = LazyThreadSafetyMode.NONE) { ActivityAddClientBinding.inflate(layoutInflater) }

    companion object

    @Inject lateinit var presenter: AddClientPresenter

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var dialogFactory: DialogFactory

    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    private var loadingDialog: LoadingDialog? = null

    /**
     * These getters need the adapter set in onCreate, and they need step 1 to be an
     * AddClientAdvancedInfoFragment, or the cast fails.
     */
    override fun getAdvancedInfoView(): ClientAdvancedPresenter.View =
        (binding.stepperLayout.adapter.findStep(1) as AddClientAdvancedInfoFragment).binding.advancedForm


    override fun getClientBasicInfoView(): ClientBasicInfoView =
        binding.stepperLayout.adapter.findStep(0) as ClientBasicInfoView

    override fun getBankInfoView(): ClientBankInfoPresenter.View =
        (binding.stepperLayout.adapter.findStep(1) as AddClientAdvancedInfoFragment).binding.bankForm

    override fun getClientAddressView(): ClientAddressPresenter.View =
        (binding.stepperLayout.adapter.findStep(1) as AddClientAdvancedInfoFragment).binding.addressForm

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        // Injection must come before keyboardHelper, presenter or the other lateinit fields are
        // used below, since reading them earlier throws.
        Injector.getActivityComponent(this).inject(this)

        keyboardHelper.attachToActivity(this)

        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        binding.toolbar.title = getString(R.string.coach_create_client)
        binding.toolbar.applyToolbarStyle()

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.stepperLayout.adapter = AddClientStepperAdapter(this, supportFragmentManager)
        // Only b and c do anything: b passes completion to the presenter and c re-tracks the
        // current screen.
        binding.stepperLayout.setListener(object : StepperLayout.StepperListener {
            override fun a() {
            }

            override fun b() {
                presenter.onStepperCompleted()
            }

            override fun c() {
                presenter.trackCurrentScreen()
            }

            override fun d() {
            }
        })

        // The presenter gets its view only after the adapter exists, because the View getters look
        // up steps through that adapter.
        presenter.view = this
        enableCompleteButton()

        // post queues the runnable to run after the current main-thread work, including the
        // stepper's pending layout.
        binding.stepperLayout.post(WorkoutCompleteActionRunnable(this, 3))
    }

    override fun retrieveContactDetails(): ContactRetriever.ContactDetails? {
        // This yields null when the intent carries no such extra.
        return intent.getSerializableExtra("extra_contact_details") as ContactRetriever.ContactDetails?
    }

    fun enableCompleteButton() {
        binding.stepperLayout.setCompleteButtonEnabled(true)
        binding.stepperLayout.setCompleteButtonColor(ContextCompat.getColor(this, R.color.accent))
    }

    /**
     * The complete button stays disabled and greyed until enableCompleteButton runs again, as
     * showAddClientError does.
     */
    override fun showSaving() {
        binding.stepperLayout.setCompleteButtonEnabled(false)
        binding.stepperLayout.setCompleteButtonColor(ContextCompat.getColor(this, R.color.button_background_disabled))
    }

    override fun currentPageIndex(): Int = binding.stepperLayout.currentStepPosition

    override fun onPause() {
        super.onPause()
        // Clearing on pause drops pending presenter work, so late results never reach a paused
        // screen.
        presenter.subscriptions.clear()
    }

    override fun hideKeyboard() {
        val focusedView = currentFocus
        if (focusedView != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onBackPressed() {
        // This goes through presenter.view, which is this activity. For example, on step 1 back
        // moves to step 0, and on step 0 the activity finishes without calling super.
        val page = presenter.view.currentPageIndex()
        when {
            page > 0 -> presenter.view.goToPage(page - 1)
            else -> presenter.view.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume as well as from the stepper listener's c.
        presenter.trackCurrentScreen()
    }

    override fun goToPage(page: Int) {
        binding.stepperLayout.currentStepPosition = page
    }

    override fun showAddClientError() {
        // The save failed: its loading dialog closes and the complete button is enabled again.
        loadingDialog?.dismiss()
        enableCompleteButton()
        dialogFactory.createErrorDialog(resources.getString(R.string.error_adding_client)).show()
    }

    override fun showLoading() {
        loadingDialog = dialogFactory.createLoadingDialog(resources.getString(R.string.loading)).apply { show() }
    }

    override fun showNoNetworkError() {
        dialogFactory.createErrorDialog(resources.getString(R.string.error_action_requires_network)).show()
    }

    override fun showClientAdded() {
        navigator.finishActivity()
        // Passing 0, 0 removes the transition animation for the finish just requested, before
        // navigating to the coach screen.
        navigator.getActivity().overridePendingTransition(0, 0)
        navigator.navigateToCoach(false, true)
    }
}
