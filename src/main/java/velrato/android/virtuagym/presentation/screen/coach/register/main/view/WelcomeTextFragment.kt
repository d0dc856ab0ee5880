/*
 * Shows one onboarding welcome page. The host sets title and subtitle on the instance, and the
 * fragment puts them into its two text views. It also saves both, so a recreated fragment shows
 * the same text.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.virtuagym.pro.gymnasium.R

/** One welcome page of the coach onboarding: its title and subtitle. */
class WelcomeTextFragment : Fragment() {

    var title: String = ""
    var subtitle: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // After recreation the fields start as empty strings again, so the saved values are read
        // back before binding. A missing key keeps the current value.
        savedInstanceState?.let {
            title = it.getString(KEY_TITLE, title)
            subtitle = it.getString(KEY_SUBTITLE, subtitle)
        }
        val root = inflater.inflate(R.layout.fragment_welcome_text, container, false)
        root.requireViewById<TextView>(R.id.welcome_title).text = title
        root.requireViewById<TextView>(R.id.welcome_subtitle).text = subtitle
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_SUBTITLE, subtitle)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
    }
}
