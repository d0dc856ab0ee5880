/*
 * Hosts the screen for editing a client's bank details and exposes the layout's bank form to
 * EditClientBankPresenter through the bankForm property. The save item calls
 * saveClientBankDetails. Lifecycle is passed on directly: onResume rebuilds the menu and calls the
 * presenter's onResume, and onPause clears its subscriptions. Like the advanced screen, the window
 * is marked secure so the bank details are kept out of screenshots and recordings.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBankPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityEditClientBankBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class EditClientBankActivity : BaseActivity(), EditClientBankPresenter.View {

    @Inject
    lateinit var presenter: EditClientBankPresenter

    /**
     * Lazily inflated without locking. The first access is setContentView in onCreate, so bankForm
     * reads an attached layout.
     */
    private val binding: ActivityEditClientBankBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditClientBankBinding.inflate(layoutInflater)
    }

    override val bankForm: CoachClientBankForm
        get() = binding.bankForm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The lateinit presenter is only usable after this call, which is why the view assignment
        // comes later in onCreate.
        Injector.get(this).injectEditClientBankActivity(this)

        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        binding.toolbar.title = getString(R.string.client_info_bank_details)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        presenter.view = this

        // The flag is set during onCreate, before the first frame, so no unprotected frame of the
        // bank data is shown.
        secureWindow()
    }

    // Blocks screenshots and screen recording of this screen
    private fun secureWindow() {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_edit_data)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                presenter.saveClientBankDetails()
                return true
            }

            // Home does not return, so control reaches the trailing super.onOptionsItemSelected
            // after onBackPressed.
            android.R.id.home -> onBackPressed()

            else -> return super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        // The refresh is left to the presenter's own onResume, while the matching subscription
        // cleanup is in onPause above.
        presenter.onResume()
    }

    companion object
}
