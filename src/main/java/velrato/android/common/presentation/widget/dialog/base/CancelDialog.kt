package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A dialog whose content the subclass makes, with one cancel button below it that cancels the
 * dialog. The content view is made first ([createView], from the layout [getLayoutResId] names),
 * then filled ([setupContent]).
 */
abstract class CancelDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutResId(): Int

    abstract fun createView(layout: RelativeLayout?): View

    abstract fun setupContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = RelativeLayout(context)
        content.addView(createView(content))
        val cancelButton = Button(context, null, android.R.attr.borderlessButtonStyle).apply {
            text = context.getString(R.string.cancel)
            setOnClickListener { cancel() }
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(content)
            addView(cancelButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.END
            })
        }
        setContentView(column)
        setupContent()
    }
}
