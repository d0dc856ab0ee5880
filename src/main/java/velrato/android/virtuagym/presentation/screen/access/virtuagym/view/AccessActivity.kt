package velrato.android.virtuagym.presentation.screen.access.virtuagym.view

import android.os.Bundle
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The app's entry for a logged-out user: the e-mail form (AccessFragment) checks what was typed,
 * and this screen logs in or signs up with it through the access presenter and view.
 */
class AccessActivity : BaseActivity(), AccessFragment.Listener {

    @Inject
    lateinit var accessPresenter: AccessPresenter

    @Inject
    lateinit var accessView: AccessView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_access)
        // The presenter and view are filled before the view is attached, which reads both.
        Injector.get(this).injectAccess(this)
        accessPresenter.lifecycle = lifecycle
        accessView.attachPresenter(accessPresenter, createAccessSettings())

        // After a restart the fragment manager brings the form back; it only needs this listener.
        val fragment = supportFragmentManager.findFragmentById(R.id.access_fragment_holder) as? AccessFragment
            ?: AccessFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.access_fragment_holder, it).commitNow()
            }
        fragment.listener = this
    }

    /** Login is always offered on this screen; Smart Lock only when an earlier screen switched it on. */
    private fun createAccessSettings(): AccessPresenter.Settings {
        AccessPresenter.Settings.loginEnabled = true
        return AccessPresenter.Settings(
            AccessPresenter.Settings.loginEnabled,
            AccessPresenter.Settings.smartLockEnabled,
            AccessPresenter.Settings.smartLockAutoSignInEnabled
        )
    }

    override fun onResume() {
        super.onResume()
        accessPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Drops the running login, so no reply reaches a screen in the background.
        accessPresenter.onPause()
    }

    override fun onStateChanged(newState: AccessFragment.AnimationState) {
        // The form animates itself; this screen shows nothing else that follows its state.
    }

    override fun onDismissed() {
        finish()
    }

    override fun onLogin(username: String, password: String) {
        accessPresenter.login(username, password)
    }

    override fun onSignUp(username: String, password: String) {
        accessPresenter.signUp(username, password)
    }
}
