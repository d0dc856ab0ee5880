/*
 * Binds challenge items to grid cards in a RecyclerView, creating ChallengeViewHolder instances
 * and optionally sizing each card as a fraction of the parent's width. Each bind first stops the
 * holder's running countdown, then loads the thumbnail. It then shows either the joined user's
 * progress or a live countdown from ChallengeTimeFormatter in the right-hand text. Clicks pass the
 * currently bound challenge to onItemClick.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.formatTrimmed
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderChallengeGridItemBinding

public class ChallengeItemDelegateAdapter(
    private val widthRatio: Float?,
    private val onItemClick: (Challenge) -> Unit
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lazy binding is inflated on its first access, which happens right away in the width
        // step or the return.
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderChallengeGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        // The width ratio is applied to the parent's measured width at creation time, e.g. 1000 px
        // times 0.8 gives an 800 px card; with a null ratio the inflated layout width is kept.
        widthRatio?.let {
            val width = (parent.measuredWidth * it).toInt()
            binding.root.layoutParams.width = width
        }

        return ChallengeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ChallengeViewHolder
        val challenge = item as ChallengeItem
        // Holders are recycled, so a countdown started for the item previously shown in this
        // holder is stopped before the new challenge is bound.
        viewHolder.challengeTimeFormatter.stopCountdown()
        viewHolder.challenge = challenge.challenge
        with(viewHolder.imageLoader) {
            val builder = load(viewHolder.challenge.picture, ImageQualityPath.CHALLENGE_THUMB_600_600)
            builder.centerCrop()
            builder.into(viewHolder.itemBinding.backgroundPicture)
        }
        with(viewHolder.itemBinding) {
            if (viewHolder.challenge.isPro) proIcon.visible() else proIcon.gone()
            // The check mark needs both the challenge's own joined flag and the item's
            // hasUserJoinedChallenge flag.
            if (viewHolder.challenge.isJoined && challenge.hasUserJoinedChallenge) {
                joinedCheckMark.visible()
            } else {
                joinedCheckMark.gone()
            }

            if (viewHolder.challenge.isJoined) {
                divider.visible()
                textRight.visible()
                // Joined challenges show progress in the form "value / goal unit", or "value unit"
                // when there is no goal, with both numbers trimmed to at most one decimal.
                val value = formatTrimmed(viewHolder.challenge.progress, 1)
                val units = if (viewHolder.challenge.hasGoal()) {
                    " / ${formatTrimmed(viewHolder.challenge.goal, 1)}"
                } else {
                    ""
                }
                textRight.text = "$value$units ${viewHolder.challenge.unit}"
            } else {
                // Unjoined challenges get a countdown whose callbacks rewrite the divider and
                // right text, and the finished and ended callbacks hide both and stop the
                // countdown.
                viewHolder.challengeTimeFormatter.startRemainingTimeCountdown(
                    challenge = viewHolder.challenge,
                    isDisabled = false,
                    onUpcomingDays = { daysInt ->
                        val days = viewHolder.challengeTimeFormatter.formatDayLabel(daysInt)
                        divider.visible()
                        textRight.visible()
                        textRight.text = viewHolder.itemView.resources.getString(R.string.starts_on_x, days)
                    },
                    onRunningDays = {
                        divider.visible()
                        textRight.visible()
                        textRight.text = viewHolder.itemView.resources.getQuantityString(R.plurals.x_days_left, it, it)
                    },
                    onFinished = {
                        divider.gone()
                        textRight.gone()
                        viewHolder.challengeTimeFormatter.stopCountdown()
                    },
                    onCountdownEnded = {
                        divider.gone()
                        textRight.gone()
                        viewHolder.challengeTimeFormatter.stopCountdown()
                    },
                    onTick = {
                        divider.visible()
                        textRight.visible()
                        textRight.text = it
                    }
                )
            }
            challengeName.text = viewHolder.challenge.name
            // The participant count is tinted with the branded primary color.
            val primaryColor = viewHolder.primaryColor.getColor()
            textLeft.setTextColor(primaryColor)
            textLeft.text = viewHolder.challenge.participantCount.toString()

            // The listener is replaced on every bind and reads viewHolder.challenge when clicked,
            // so it reports whatever challenge is bound at that moment.
            root.onClick {
                onItemClick(viewHolder.challenge)
            }
        }
    }
}
