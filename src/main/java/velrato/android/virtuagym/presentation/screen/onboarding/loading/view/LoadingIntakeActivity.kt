/*
 * A loading screen after the intake. It injects itself, then lets the presenter watch the sync,
 * with this activity as both lifecycle owner and view. On the presenter's signal it asks
 * PostIntakeNavigator for the next screen and closes itself.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.loading.view

import android.os.Bundle
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.onboarding.loading.presenter.LoadingIntakePresenter
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.PostIntakeNavigator
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** Shown once the intake is done, while the user's data loads; then goes on to the next screen. */
class LoadingIntakeActivity : BaseActivity(), LoadingIntakePresenter.View {

    @Inject
    lateinit var presenter: LoadingIntakePresenter

    @Inject
    lateinit var postIntakeNavigator: PostIntakeNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading_intake)
        // Injection has to come before attach, because presenter is lateinit and is read on the
        // next line.
        Injector.get(this).inject(this)
        presenter.attach(this, this)
    }

    override fun onIntakeLoaded() {
        postIntakeNavigator.openNextScreen()
        // Finishing after the next screen starts keeps this loading screen off the back stack.
        finish()
    }
}
