/*
 * Hosts the screen for editing a client's address and hands the layout's address form to
 * EditClientAddressPresenter through getAddressForm. The save item in the toolbar calls the
 * presenter. Each resume rebuilds the menu and reloads the selected client's address, and each
 * pause clears the presenter's subscriptions, so loading follows the foreground lifecycle.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAddressPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityEditClientAddressBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class EditClientAddressActivity : BaseActivity(), EditClientAddressPresenter.View {

    @Inject
    lateinit var presenter: EditClientAddressPresenter

    /**
     * Inflated on first access without locking. setContentView in onCreate makes that first
     * access, so getAddressForm returns a form that is already attached to the window.
     */
    private val binding: ActivityEditClientAddressBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditClientAddressBinding.inflate(layoutInflater)
    }

    override fun getAddressForm(): CoachClientAddressForm = binding.addressForm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The presenter is a lateinit field until this call, so injection has to come before
        // presenter.view is assigned below.
        Injector.get(this).injectEditClientAddressActivity(this)

        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        binding.toolbar.title = getString(R.string.client_info_address)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        presenter.view = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_edit_data)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                presenter.onSaveButtonPressed()
                return true
            }

            // This branch does not return, so after onBackPressed it falls through to
            // super.onOptionsItemSelected at the end.
            android.R.id.home -> onBackPressed()

            else -> return super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the reload in onResume, so each foreground period starts its own
        // subscriptions.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        presenter.loadSelectedClientAddressDetails()
    }

    companion object
}
