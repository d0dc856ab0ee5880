package velrato.android.common.presentation.screen.breadcrumbfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.features.common.databinding.FragmentBreadCrumbBinding
import kotlin.LazyThreadSafetyMode

/**
 * BreadCrumbFragment defines a page in the app with a title, subtitle and a scrollable view where sub classes can set their own content.
 */
abstract class BreadCrumbFragment : Fragment() {
    interface Listener {
        fun onSaveClicked()
        fun onCancelClicked()
    }

    /** Indicates whether or not this fragment is currently resumed. */
    private var resumed: Boolean = false

    /**
     *  Listener for cancel and save button clicks.
     */
    @JvmField
    var listener: Listener? = null

    /**
     * The binding is created on first access and then kept for the fragment's lifetime, so
     * onCreateView returns the same view each time; access is assumed to happen on the main thread
     * only, hence no locking.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        FragmentBreadCrumbBinding.inflate(layoutInflater)
    }

    private val binding by bindingLazy

    /**
     * Returns the correct [AnalyticsScreen] to track for analytics purposes.
     */
    abstract fun getAnalyticsScreen(): AnalyticsScreen

    /**
     * Called when the fragment is paused. At this point the fragment is no longer resumed.
     */
    final override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Will be called when this fragment is ready to have its content set through a call to setContentView().
     */
    abstract fun onSetupContent()

    /**
     * Called when the content of this fragment is ready. Does nothing by default.
     */
    open fun onContentReady() {}

    /**
     * Called when the content of this fragment is going to be torn down.
     */
    abstract fun onTeardownContent()

    /**
     * Called when the fragment is resumed. At this point the fragment is active and visible.
     */
    override fun onResume() {
        super.onResume()
        // Set after super so isFragmentResumed reports true only once the base resume has
        // completed.
        resumed = true
        // The page is the current one now: its content is revealed.
        binding.scrollView.show()
    }

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scroll view stays hidden until the page is resumed as the current one.
        binding.scrollView.hide()
    }

    /**
     * Sets the title of the bread crumb.
     *
     * @param pageTitle The resource ID string used for the title.
     */
    fun setTitle(@StringRes pageTitle: Int) {
        // Title and subtitle stay hidden until set; each setter makes its view visible after
        // assigning the text.
        binding.pageTitle.text = resources.getString(pageTitle)
        binding.pageTitle.show()
    }

    /**
     * Sets the subtitle of the bread crumb.
     *
     * @param pageSubtitle The resource ID string used for the subtitle.
     */
    fun setSubtitle(@StringRes pageSubtitle: Int) {
        binding.pageSubtitle.text = resources.getString(pageSubtitle)
        binding.pageSubtitle.show()
    }

    /**
     * Sets the content view of this fragment. Calling this method multiple times will replace any existing view.
     *
     * @param view The content that will be displayed on the page.
     */
    fun setContentView(view: View) {
        // Removing first keeps at most one child in the content container, so repeated calls
        // replace rather than stack views.
        binding.content.removeAllViews()
        binding.content.addView(view)
    }

    /**
     * Indicates if this fragment currently is resumed.
     *
     * @return true if the fragment is currently resumed.
     */
    fun isFragmentResumed(): Boolean {
        return resumed
    }

    /**
     * Override if you want the back pressed button to be disabled at certain points in your screen
     */
    open fun isBackNavigationEnabled(): Boolean {
        return true
    }

    /**
     * Final so subclasses cannot supply their own root; content must go through setContentView
     * into the scroll view instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }
}
