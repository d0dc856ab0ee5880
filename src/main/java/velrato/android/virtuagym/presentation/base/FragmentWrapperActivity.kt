package velrato.android.virtuagym.presentation.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A screen that shows one fragment ([createFragment]) in its content view (id `content` of
 * [layoutResId]), under a toolbar when the layout has one.
 */
abstract class FragmentWrapperActivity : FitnessBaseActivity() {

    open val layoutResId: Int = R.layout.activity_fragment_wrapper

    /** Set by [enableBackNavigation]: the toolbar shows the back arrow. */
    protected var backNavigationEnabled = false

    /** Set by [enableContentPadding]: the content keeps clear of the system bars. */
    protected var addContentPadding = false

    lateinit var toolbar: Toolbar

    protected abstract fun createFragment(): Fragment

    protected abstract fun injectDependencies()

    protected open fun enableBackNavigation() {}

    protected open fun enableContentPadding() {}

    protected open fun setupToolbar() {
        setSupportActionBar(toolbar)
        if (backNavigationEnabled) {
            displayBackArrow(toolbar)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        enableBackNavigation()
        enableContentPadding()
        setContentView(layoutResId)

        val toolbarView = findViewById<Toolbar>(R.id.toolbar)
        if (toolbarView != null) {
            toolbar = toolbarView
            setupToolbar()
        }

        val content = findViewById<View>(R.id.content)
        if (addContentPadding && content != null) {
            ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }

        // Made on every start, so a screen can keep the fragment it hands out.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, createFragment())
            .commit()
    }
}
