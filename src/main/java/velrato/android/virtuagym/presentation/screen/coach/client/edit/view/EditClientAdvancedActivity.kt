/*
 * Hosts the screen for editing a client's advanced details and exposes the layout's advanced form
 * to EditClientAdvancedPresenter through getAdvancedForm. Save goes to the presenter, and home
 * goes back. On each resume the menu is rebuilt and the presenter reloads the selected client's
 * advanced details. On each pause the presenter's subscriptions are cleared. The window is marked
 * secure, so its contents are kept out of screenshots and recordings.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.advanced.CoachClientAdvancedForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAdvancedPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityEditClientAdvancedBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class EditClientAdvancedActivity : BaseActivity(), EditClientAdvancedPresenter.View {

    @Inject
    lateinit var presenter: EditClientAdvancedPresenter

    /**
     * Lazily inflated without locking, first on the setContentView call in onCreate, so the form
     * getter below always sees the attached layout.
     */
    private val binding: ActivityEditClientAdvancedBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditClientAdvancedBinding.inflate(layoutInflater)
    }

    override fun getAdvancedForm(): CoachClientAdvancedForm = binding.advancedForm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection runs before presenter.view is set below, because reading the lateinit
        // presenter earlier would throw.
        Injector.get(this).inject(this)
        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        binding.toolbar.title = getString(R.string.advanced)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        presenter.view = this

        // This runs inside onCreate, before the window is first drawn, so even the first frame is
        // protected.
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
                presenter.onSaveButtonPressed()
                return true
            }

            // Without a return here, this branch falls through to super.onOptionsItemSelected
            // after onBackPressed.
            android.R.id.home -> onBackPressed()

            else -> return super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clearing here and reloading in onResume ties each load to one visible period of the
        // screen.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        presenter.loadSelectedClientAdvancedDetails()
    }

    companion object
}
