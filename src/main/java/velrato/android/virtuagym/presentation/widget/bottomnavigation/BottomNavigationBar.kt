/*
 * Bottom navigation bar that sets the item titles in the app's regular Sofia Pro font as soon as
 * it is constructed.
 */
package velrato.android.virtuagym.presentation.widget.bottomnavigation

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

import velrato.android.virtuagym.pro.gymnasium.R

class BottomNavigationBar constructor(
    context: Context?,
    attrs: AttributeSet?
) : AHBottomNavigation(context, attrs) {
    init {
        // Runs once per instance, so every tab title added later uses this typeface.
        setTitleTypeface(ResourcesCompat.getFont(
            this.context,
            R.font.sofia_pro_regular
        ))
    }
}
