package velrato.android.common.presentation.base

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import java.io.Serializable
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The base of the app's screens: the system bar look each screen picks, and the toolbar's
 * navigation button (back arrow or cancel cross) that leaves the screen.
 */
open class BaseActivity : AppCompatActivity() {

    /** The data the screen was started with, for the screens that take one. */
    open val config: Serializable?
        get() = null

    /**
     * How the status bar and navigation bar are drawn. A null colour leaves the theme's colour; a
     * transparent bar lets the content draw behind it. Light bars get dark icons.
     */
    enum class SystemUiDisplayOptions(
        val statusBarColor: Int?,
        val lightStatusBar: Boolean,
        val navigationBarColor: Int?,
        val lightNavigationBar: Boolean
    ) {
        WHITE_STATUSBAR_REGULAR_NAV(Color.WHITE, true, null, false),
        WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV(Color.WHITE, true, Color.TRANSPARENT, true),
        TRANSPARENT_STATUSBAR_REGULAR_NAV(Color.TRANSPARENT, false, null, false),
        LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV(Color.TRANSPARENT, true, Color.TRANSPARENT, true),
        LIGHT_TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV(Color.TRANSPARENT, true, Color.TRANSPARENT, false),
        DARK_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV(Color.TRANSPARENT, false, Color.TRANSPARENT, true);

        val drawsBehindBars: Boolean
            get() = statusBarColor == Color.TRANSPARENT || navigationBarColor == Color.TRANSPARENT
    }

    @Suppress("DEPRECATION")
    /** The screen's binding, inflated with its layout inflater when first read. */
    fun <T : ViewBinding> viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }

    /** The height of the status bar, which screens drawn behind it keep their toolbar below. */
    val statusBarHeight: Int
        get() = getStatusBarHeight()

    fun setSystemUI(options: SystemUiDisplayOptions) {
        WindowCompat.setDecorFitsSystemWindows(window, !options.drawsBehindBars)
        options.statusBarColor?.let { window.statusBarColor = it }
        options.navigationBarColor?.let { window.navigationBarColor = it }
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = options.lightStatusBar
        controller.isAppearanceLightNavigationBars = options.lightNavigationBar
    }

    /**
     * Shows the back arrow in the toolbar (white over images and dark headers); tapping it goes
     * back like the system back button.
     */
    @JvmOverloads
    fun displayBackArrow(toolbar: Toolbar, whiteArrow: Boolean = false) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        if (whiteArrow) {
            toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp)
        }
        toolbar.setNavigationOnClickListener { goBack() }
    }

    /**
     * Shows a cancel cross in the toolbar instead of the back arrow; tapping it goes back.
     */
    fun displayCancel(toolbar: Toolbar) = displayCancel(toolbar, false)

    /** As [displayCancel], with a white cross when [light] (for dark toolbars). */
    fun displayCancel(toolbar: Toolbar, light: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val color = if (light) Color.WHITE else ContextCompat.getColor(this, R.color.toolbar_icon_dark)
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)?.mutate()?.apply {
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        toolbar.setNavigationOnClickListener { goBack() }
    }

    /** Whether the screen is gone or going, so late work must not touch its views. */
    fun isDestroyedOrFinishing(): Boolean = isDestroyed || isFinishing

    /** Goes back through onBackPressed, so the screens that override it handle the tap too. */
    @Suppress("DEPRECATION")
    private fun goBack() {
        onBackPressed()
    }
}
