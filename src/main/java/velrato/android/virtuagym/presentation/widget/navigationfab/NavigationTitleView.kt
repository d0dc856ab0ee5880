/*
 * Inflates navigation_title_view into itself; the holder adds a new one at the top of the list
 * each time it shows items.
 */
package velrato.android.virtuagym.presentation.widget.navigationfab

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.virtuagym.pro.gymnasium.R

class NavigationTitleView(context: Context) : ConstraintLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.navigation_title_view, this, true)
    }
}
