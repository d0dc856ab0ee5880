/*
 * Runs an onboarding intake as a sequence of BreadCrumbFragment pages in a ViewPager2 with swiping
 * turned off, so pages change only through code. Subclasses supply the page classes through
 * getFragmentClasses, and onCreate copies them into pageClasses, which the adapter and the
 * progress bar both use for their counts. The activity serves as both the presenter's View and the
 * listener of each fragment. Button clicks reach the current fragment through presenter.view, and
 * the fragment's onCancelClicked callback either moves to the next page or, on the last page,
 * starts the loading screen and logs how long the intake took.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.matchStatusBarHeight
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.show
import velrato.android.common.extensions.tint
import velrato.android.common.extensions.tintDisabled
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.extensions.getCurrentFragment
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.OnboardingPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityOnboardingBinding
import javax.inject.Inject

@SuppressLint("Registered")
open class OnboardingActivity : BaseActivity(), OnboardingPresenter.View, BreadCrumbFragment.Listener {
    @Inject
    lateinit var presenter: OnboardingPresenter

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * The binding is created on first access, which is the setContentView call in onCreate.
     * LazyThreadSafetyMode.NONE skips locking, so it must only be touched from the main thread.
     */
    val binding: ActivityOnboardingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOnboardingBinding.inflate(layoutInflater)
    }

    lateinit var adapter: PagerAdapter
    /**
     * Filled once in onCreate before the adapter is attached. The adapter's count and
     * createFragment both index into it, so it must not change while the pager is showing pages.
     */
    val pageClasses: ArrayList<Class<out BreadCrumbFragment>> = arrayListOf()

    /**
     * The default empty list gives zero pages. In that case isLastPage is already true at item 0,
     * because 0 + 1 >= 0.
     */
    open fun getFragmentClasses(): List<Class<out BreadCrumbFragment>> = emptyList()
    open fun injectDependencies() { Injector.get(this).inject(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Injection must happen before the presenter is used by the click lambdas or by attach at
        // the end of onCreate.
        injectDependencies()

        pageClasses.apply {
            getFragmentClasses().forEach { add(it) }
        }

        adapter = PagerAdapter()

        binding.viewPager.apply {
            adapter = this@OnboardingActivity.adapter
            // Disables swiping, so only goToNextPage and goToPreviousPage move between pages.
            isUserInputEnabled = false

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.progress.setProgress(position)
                }
            })
        }

        binding.apply {
            progress.apply {
                setAmountOfSteps(pageClasses.size)
            }

            primaryButton.setOnClick {
                // The !! throws if no fragment is current yet. When isBackNavigationEnabled is
                // false, the button is only tinted disabled and onSetupContent is not called.
                with(presenter.view.getCurrentFragment()!!) {
                    if (isBackNavigationEnabled()) {
                        presenter.view.tintPrimaryButton()
                        onSetupContent()
                    } else {
                        presenter.view.tintPrimaryButtonDisabled()
                    }
                }
            }

            // The safe call makes this a no-op when no fragment is current.
            secondaryButton.setOnClick { presenter.view.getCurrentFragment()?.onContentReady() }

            backButton.setOnClick { presenter.onBackPressed() }

            emptySpacing.matchStatusBarHeight()
        }

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        presenter.attach(this)
    }

    override fun onPause() {
        super.onPause()

        // Falls back to an empty screen name when there is no current fragment or it reports no
        // screen.
        val screenName = presenter.view.getAnalyticsScreen()?.screenName ?: ""
        val eventParameter = AnalyticsParameterBuilder()
            .add(AnalyticsParameterEvent.SCREEN_NAME, screenName)
        presenter.analyticsInteractor.logEventWithParameters(AnalyticsEvent.ACTION_INTAKE_PAUSE, eventParameter)
    }

    /**
     * Fragments are built reflectively with newInstance, so every page class needs a no-argument
     * constructor. The listener is set on each new instance so that its callbacks reach this
     * activity.
     */
    inner class PagerAdapter : FragmentStateAdapter(this@OnboardingActivity) {
        override fun getItemCount(): Int = pageClasses.size

        override fun createFragment(position: Int): Fragment {
            return pageClasses[position].newInstance().also {
                it.listener = this@OnboardingActivity
            }
        }
    }

    // region Interface methods BreadCrumbFragment Listener
    override fun onSaveClicked() {
        // Re-evaluates the primary button tint from the current fragment after a save, using the
        // same rule as the primary button click.
        presenter.view.getCurrentFragment()!!.let {
            if (it.isBackNavigationEnabled()) presenter.view.tintPrimaryButton()
            else presenter.view.tintPrimaryButtonDisabled()
        }
    }

    override fun onCancelClicked() {
        presenter.let { presenter ->
            when {
                presenter.view.isLastPage() -> {
                    presenter.navigator.let { navigator ->
                        // Start the intake loading screen as a fresh task
                        val intent = Intent(navigator.getActivity(), LoadingIntakeActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK empties the existing task, so leaving
                        // the loading screen does not return to onboarding.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        navigator.startActivity(intent)
                    }
                    presenter.view.finish()

                    // Elapsed time is the current timestamp minus presenter.startTimestamp, in
                    // whatever unit the two share. For example, 1500 − 1200 logs "300".
                    val duration = ActivityDefinitionUtils.getCurrentTimestamp(Timestamp) - presenter.startTimestamp
                    val completedProperties = AnalyticsParameterBuilder()
                        .add(AnalyticsParameterEvent.DURATION, duration.toString())

                    presenter.analyticsInteractor.logEventWithParameters(AnalyticsEvent.ACTION_INTAKE_COMPLETE, completedProperties)
                }
                else -> {
                    // A page before the new one now exists, so the back button is shown.
                    presenter.view.goToNextPage()
                    presenter.view.showBackButton()
                }
            }
        }
    }
    // endregion

    // region Interface methods OnboardingPresenter View
    override fun getCurrentPage(): Int = binding.viewPager.currentItem
    /**
     * With 4 pages, item 3 gives 3 + 1 >= 4, which is true, while item 2 gives 3 >= 4, which is
     * false.
     */
    override fun isLastPage(): Boolean = binding.viewPager.currentItem + 1 >= pageClasses.size
    /**
     * The cast is nullable, so an empty pager yields null instead of throwing.
     */
    override fun getCurrentFragment(): BreadCrumbFragment? = binding.viewPager.getCurrentFragment(supportFragmentManager) as BreadCrumbFragment?
    override fun getPageCount(): Int = pageClasses.size
    override fun getAnalyticsScreen(): AnalyticsScreen? = getCurrentFragment()?.getAnalyticsScreen()

    override fun goToNextPage() {
        try {
            // An IndexOutOfBoundsException from setCurrentItem is logged rather than crashing the
            // activity.
            binding.viewPager.setCurrentItem(getCurrentPage() + 1, true)
        } catch (exception: IndexOutOfBoundsException) {
            Logger.logException(exception)
        }
    }

    override fun goToPreviousPage() {
        try {
            // Mirrors goToNextPage: stepping back before item 0 is logged instead of rethrown.
            binding.viewPager.setCurrentItem(getCurrentPage() - 1, true)
        } catch (exception: IndexOutOfBoundsException) {
            Logger.logException(exception)
        }
    }

    override fun showBackButton() {
        binding.backButton.show()
    }

    override fun hideBackButton() {
        binding.backButton.hide()
    }

    override fun tintPrimaryButton() {
        binding.primaryButton.tint(accentColor.getColor())
    }

    override fun tintPrimaryButtonDisabled() {
        binding.primaryButton.tintDisabled()
    }

    override fun hideProgress() {
        binding.progress.hide()
    }

    override fun showSkipDialog() {
        dialogFactory.createPromptDialog(getString(R.string.onboarding_not_finished), R.string.skip, R.string.skip_onboarding).apply {
            listener = object : OkCancelDialog.Listener {
                // The OK steps run in this order: dismiss the dialog, log the exit, tear down the
                // current fragment, close this screen, then open home.
                override fun onOkClicked(dialog: Dialog?) {
                    dialog?.dismiss()
                    presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_INTAKE_EXIT)
                    presenter.view.getCurrentFragment()?.onTeardownContent()
                    presenter.view.closeScreen()
                    presenter.navigator.openHome()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            }
        }.show()
    }

    override fun closeScreen() {
        // Calls the BaseActivity implementation directly, so any finish override in a subclass is
        // bypassed.
        super.finish()
    }
    // endregion

    override fun onBackPressed() {
        // Back presses go only to the presenter. super.onBackPressed is never called, so the
        // activity closes only if the presenter makes it close.
        presenter.onBackPressed()
    }
}
