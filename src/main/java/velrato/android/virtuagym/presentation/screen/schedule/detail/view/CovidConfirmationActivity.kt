/*
 * Shows a confirmation text with a checkbox and a continue button, and on confirmation hands the
 * launching intent back to the caller with RESULT_OK. In onCreate the binding is inflated,
 * dependencies are injected, the toolbar and insets are set up and the click handlers are wired.
 * The button's enabled state is derived from the checkbox once, at the end of that setup. A button
 * click goes through presenter.view back into showCovidConfirmation, so it relies on
 * presenter.view being assigned at the end of onCreate.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.view

import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.CheckedChangeDispatcher
import android.app.Activity
import android.os.Bundle
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.extensions.disableButton
import velrato.android.common.extensions.enableButton
import velrato.android.common.extensions.setOnSafeClickListener
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCovidConfirmationBinding
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

class CovidConfirmationActivity : BaseActivity(), CovidConfirmationPresenter.View {
    companion object

    @Inject
    lateinit var presenter: CovidConfirmationPresenter

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE means the lazy
     * initialiser takes no lock.
     */
    val binding: ActivityCovidConfirmationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCovidConfirmationBinding.inflate(layoutInflater)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection must come before checkButtonState below, which reads the lateinit accentColor;
        // reading it before injection would throw UninitializedPropertyAccessException.
        Injector.getComponent(this).injectCovidConfirmation(this)

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.toolbar.title = resources.getString(R.string.covid_title)
        UIExtensionsUtils.applyToolbarInsets(binding.toolbar)
        UIExtensionsUtils.applyScrollInsets(binding.scrollView, binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        UIExtensionsUtils.setTextWithHtml(binding.confirmationText, resources.getString(R.string.covid_confirmation))
        binding.confirmationCheckbox.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 7))

        // Tapping anywhere on the container flips the checkbox, so the whole row works as the
        // toggle and not only the box itself.
        binding.confirmationContainer.setOnSafeClickListener { binding.confirmationCheckbox.isChecked = binding.confirmationCheckbox.isChecked.not() }
        binding.actionButton.setOnSafeClickListener { presenter.view.showCovidConfirmation() }
        UIExtensionsUtils.applyBrand(binding.actionButton)
        UIExtensionsUtils.setButtonStyle(binding.actionButton)
        // Sets the starting state of the button: unchecked disables it, and checked enables it
        // tinted with the injected accent colour.
        checkButtonState()

        presenter.view = this
    }

    private fun checkButtonState() {
        if (binding.confirmationCheckbox.isChecked) binding.actionButton.enableButton(accentColor.getColor()) else binding.actionButton.disableButton()
    }

    override fun showCovidConfirmation() {
        // Returns the launching intent unchanged with RESULT_OK; finish then plays the slide-out
        // animation set in the override above.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
