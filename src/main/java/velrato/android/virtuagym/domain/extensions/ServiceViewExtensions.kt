package velrato.android.virtuagym.domain.extensions

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Adds one service of a club to the list as a row with its name. */
fun ViewGroup.addServiceView(serviceName: String) {
    val row = TextView(context)
    TextViewCompat.setTextAppearance(row, android.R.style.TextAppearance_Material_Body1)
    val padding = (8 * resources.displayMetrics.density).toInt()
    row.setPadding(0, padding, 0, padding)
    row.text = serviceName
    addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}
