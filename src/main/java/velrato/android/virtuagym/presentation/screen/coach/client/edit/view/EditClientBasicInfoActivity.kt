/*
 * Wraps ClientBasicInfoFragment in a FragmentWrapperActivity to edit a client's general details.
 * The fragment itself becomes the view of EditClientBasicInfoPresenter. The base class drives
 * createFragment, injectDependencies and setupToolbar. After super.onCreate, this class attaches
 * the keyboard helper and links the fragment to the presenter. The save menu item calls
 * saveClientBasicInfo. Each resume rebuilds the menu and calls the presenter's onResume, and each
 * pause clears its subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FragmentWrapperActivity
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class EditClientBasicInfoActivity : FragmentWrapperActivity() {

    /**
     * Set only in createFragment. Reading it before that runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clientBasicInfoFragment: ClientBasicInfoFragment

    @Inject
    lateinit var presenter: EditClientBasicInfoPresenter

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    override fun createFragment(): Fragment {
        // The instance is kept in a field so onCreate can pass this exact fragment to the
        // presenter as its view.
        clientBasicInfoFragment = ClientBasicInfoFragment()
        return clientBasicInfoFragment
    }

    override fun injectDependencies() {
        Injector.get(this).inject(this)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        displayCancel(toolbar)
        supportActionBar?.title = getString(R.string.client_info_general_info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        keyboardHelper.attachToActivity(this)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // Both presenter and clientBasicInfoFragment are lateinit, so this line needs
        // super.onCreate to have already run injectDependencies and createFragment.
        presenter.view = clientBasicInfoFragment
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Unlike the other edit screens, the menu is inflated into the framework Menu rather than
        // directly onto a toolbar.
        menuInflater.inflate(R.menu.menu_edit_data, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                presenter.saveClientBasicInfo()
                return true
            }

            // Back navigation has no return, so it falls through to the trailing super call.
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
        presenter.onResume()
    }

    companion object
}
