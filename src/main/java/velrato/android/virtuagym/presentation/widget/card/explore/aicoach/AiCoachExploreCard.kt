package velrato.android.virtuagym.presentation.widget.card.explore.aicoach

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The AI coach card of the explore tab: it invites the user to have a workout made; the screen
 * showing the card opens the AI workout chat when it is clicked.
 */
class AiCoachExploreCard : ContentBaseWidget {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setupViews() {
        setTitle(R.string.ai_coach_card_title)
        setContentView(TextView(context).apply { setText(R.string.ai_coach_card_text) })
    }

    /** The card shows a fixed invitation; there is nothing to load. */
    override fun onUpdate() = Unit

    override fun isContentEnabled(): Boolean = true
}
