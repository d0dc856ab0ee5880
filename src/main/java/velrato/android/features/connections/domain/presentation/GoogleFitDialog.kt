/*
 * Builds a Google Fit confirmation dialog whose body shows a disclosure text with the policy name
 * turned into a link. The constructor does all the setup. It sets the title and view and gives OK
 * and Cancel one listener type with different action codes. It then formats the disclosure, parses
 * it as HTML and places a clickable span over the policy name. Tapping the span opens the policy
 * URL with a view intent, and the OK path calls onConfirm through the listener.
 */
package velrato.android.features.connections.domain.presentation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.connections.databinding.DialogGoogleFitBinding
import velrato.android.virtuagym.pro.gymnasium.R

import kotlin.math.max

class GoogleFitDialog(
    activity: Activity,
    val onConfirm: () -> Unit,
    alertDialog: ResourceRetriever,
    primaryColor: PrimaryColor) : AlertDialog(activity) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Inflated on first access, which happens in init through setView, so the text view exists
     * before the disclosure text is assigned to it.
     */
    private val binding: DialogGoogleFitBinding by lazy {
        DialogGoogleFitBinding.inflate(layoutInflater)
    }

    init {
        setTitle(activity.getString(R.string.google_fit_name))
        setView(binding.root)

        setButton(BUTTON_POSITIVE, activity.getString(R.string.dialog_button_ok), GoogleFitDialogButtonListener(this, DEFAULT_CODE))
        // DEFAULT_CODE selects the confirm path in the listener, and any other code, here 1,
        // cancels the dialog.
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), GoogleFitDialogButtonListener(this, DEFAULT_CODE + 1))

        // Link the policy name in the disclosure text to the policy url
        val companyName = alertDialog.getString(R.string.google_fit_policy)
        val disclosure = alertDialog.getFormattedString(R.string.google_fit_disclosure_info, companyName)
        val htmlTree = Html.fromHtml(disclosure, Html.FROM_HTML_MODE_COMPACT)

        val spanClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = Uri.parse(activity.getString(R.string.google_fit_policy_url))
                val policyIntent = Intent(Intent.ACTION_VIEW,  url)
                activity.startActivity(policyIntent)
            }

            override fun updateDrawState(tp: TextPaint) {
                super.updateDrawState(tp)
                tp.isUnderlineText = true
                tp.color = primaryColor.getColor()
            }
        }

        // Wrapping the parsed text makes it possible to attach a span. indexOf searches the
        // rendered plain string, so HTML tags in the disclosure do not shift the span offsets.
        val ss = SpannableString(htmlTree)
        val str = ss.toString()
        val strTosearch = companyName
        val index = str.indexOf(strTosearch)
        ss.setSpan(spanClick, max(0, index), index + companyName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textView.text = ss
        // Making the link clickable:
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
