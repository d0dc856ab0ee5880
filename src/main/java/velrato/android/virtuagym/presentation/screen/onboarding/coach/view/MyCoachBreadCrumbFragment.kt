/*
 * Shows the coach-selection onboarding step inside a breadcrumb screen, with the presenter and
 * analytics injected in onCreate. onViewCreated inflates the layout, points the call-to-action at
 * the activity's primary button and hands itself to the presenter as its view. The other callbacks
 * then reach the fragment through presenter.view. onResume uses the binding and the presenter view
 * that onViewCreated sets, so it relies on that callback having run first.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.coach.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.onboarding.coach.presenter.MyCoachBreadCrumbPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentIntakeSelectCoachBinding
import javax.inject.Inject

class MyCoachBreadCrumbFragment : BreadCrumbFragment(), MyCoachBreadCrumbPresenter.View {

    @Inject lateinit var presenter: MyCoachBreadCrumbPresenter
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var binding: FragmentIntakeSelectCoachBinding

    override fun getAnalyticsScreen() = AnalyticsScreen.INTAKE_SELECT_COACH

    override fun onSetupContent() {
        // The presenter may not be injected yet at this point
        if (::presenter.isInitialized) {
            // Once onViewCreated has set presenter.view to this fragment, this call goes to the
            // same listener that getListener returns.
            presenter.view.getListener()?.onCancelClicked()
        }
    }

    override fun onTeardownContent() {
    }

    override fun onContentReady() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(getAnalyticsScreen())
        // Tracks a second screen through the presenter's own analytics interactor, but only while
        // the fragment held as presenter.view reports that it is resumed.
        if (presenter.view.isResumed()) { presenter.analyticsInteractor.trackScreen(AnalyticsScreen.FITNESS_ONBOARDING_COACH_SELECT) }
        binding.coachSelector.showOtherGenderVideo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.choose_your_coach)
        binding = FragmentIntakeSelectCoachBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val primaryButton = activity?.findViewById<View?>(R.id.primary_button)
        // Posting delays setTarget until the button's pending layout pass has run, and the safe
        // calls skip it when there is no activity or no button.
        primaryButton?.post { cta?.setTarget(primaryButton) }
        presenter.view = this
    }

    override fun getListener() = listener

    companion object
}
