package velrato.android.virtuagym.domain.extensions

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Angle
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit

/** View helpers of the coach cards, called as statics. */
object ExtensionsUtils {

    /** Adds one line of text to the end of [holder]. */
    @JvmStatic
    fun addTextView(holder: ViewGroup, text: String) {
        val textView = TextView(holder.context)
        textView.text = text
        holder.addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Adds one line of text after a check mark to the end of [holder]. */
    @JvmStatic
    fun addImageItem(holder: ViewGroup, text: String) {
        val textView = TextView(holder.context)
        textView.text = text
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_mark, 0, 0, 0)
        holder.addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Bursts confetti in [colors] over [confetti], from its horizontal centre at [y] pixels down. */
    @JvmStatic
    fun showConfetti(confetti: ComposeView, y: Float, colors: IntArray) {
        val party = Party(
            angle = Angle.TOP,
            spread = 360,
            position = Position.Absolute(confetti.width / 2f, y),
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
            colors = colors.toList()
        )
        confetti.setContent { KonfettiView(modifier = Modifier.fillMaxSize(), parties = listOf(party)) }
    }
}
