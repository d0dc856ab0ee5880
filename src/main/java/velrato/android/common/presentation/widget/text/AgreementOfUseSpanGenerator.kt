package velrato.android.common.presentation.widget.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The sentence under the login buttons that links the app's terms of service and privacy policy
 * and, when the brand names club documents (non-empty club URLs), the club's terms and privacy
 * statement. Each link runs its callback; the style decides how links stand out from the text.
 */
object AgreementOfUseSpanGenerator {

    enum class Style {
        /** Underlined links in the text's own (light) colour, for text on the brand colour. */
        PRIMARY_LIGHT,

        /** Bold links without underline. */
        BOLD
    }

    fun generate(
        context: Context,
        onTermsOfServiceClicked: () -> Unit,
        onPrivacyPolicyClicked: () -> Unit,
        onClubPrivacyStatementClicked: () -> Unit,
        onClubTermsClicked: () -> Unit,
        style: Style
    ): CharSequence {
        val text = SpannableStringBuilder()
        appendSentence(context, text, R.string.agreement_of_use, style,
            R.string.agreement_of_use_terms_of_service to onTermsOfServiceClicked,
            R.string.agreement_of_use_privacy_policy to onPrivacyPolicyClicked)

        val hasClubDocuments = context.getString(R.string.club_terms_and_conditions_url).isNotEmpty() ||
            context.getString(R.string.club_privacy_statement_url).isNotEmpty()
        if (hasClubDocuments) {
            text.append(' ')
            appendSentence(context, text, R.string.agreement_of_use_club, style,
                R.string.agreement_of_use_club_terms to onClubTermsClicked,
                R.string.agreement_of_use_club_privacy to onClubPrivacyStatementClicked)
        }
        return text
    }

    fun createSpan(
        context: Context,
        onTermsOfServiceClicked: () -> Unit,
        onPrivacyPolicyClicked: () -> Unit,
        onClubPrivacyStatementClicked: () -> Unit,
        onClubTermsClicked: () -> Unit,
        style: Style
    ): CharSequence = generate(context, onTermsOfServiceClicked, onPrivacyPolicyClicked, onClubPrivacyStatementClicked, onClubTermsClicked, style)

    /** Appends the sentence with its two link words filled in, each spanned with its callback. */
    private fun appendSentence(
        context: Context,
        text: SpannableStringBuilder,
        sentenceResId: Int,
        style: Style,
        first: Pair<Int, () -> Unit>,
        second: Pair<Int, () -> Unit>
    ) {
        val firstWord = context.getString(first.first)
        val secondWord = context.getString(second.first)
        val start = text.length
        text.append(context.getString(sentenceResId, firstWord, secondWord))
        val sentence = text.substring(start)
        val firstStart = start + sentence.indexOf(firstWord)
        val secondStart = start + sentence.indexOf(secondWord)
        text.setSpan(LinkSpan(style, first.second), firstStart, firstStart + firstWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(LinkSpan(style, second.second), secondStart, secondStart + secondWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private class LinkSpan(private val style: Style, private val onClick: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(paint: TextPaint) {
            when (style) {
                Style.PRIMARY_LIGHT -> paint.isUnderlineText = true
                Style.BOLD -> {
                    paint.isUnderlineText = false
                    paint.isFakeBoldText = true
                }
            }
        }
    }
}
