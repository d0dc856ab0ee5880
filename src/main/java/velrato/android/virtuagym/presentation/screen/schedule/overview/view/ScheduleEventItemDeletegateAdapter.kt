/*
 * Binds one schedule event row: the click callback, activity picture, title, start time and
 * duration, instructor label and avatar, a status or participant line, and dimming once the event
 * has ended. Each optional view gets both its shown and hidden state on every bind, so a recycled
 * holder keeps nothing from its previous event.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setClickListener
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderScheduleEventItemBinding

@StabilityInferred(parameters = 0)
class ScheduleEventItemDeletegateAdapter(val listener: ScheduleEventItemViewHolder.EventItemListener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderScheduleEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleEventItemViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ScheduleEventItemViewHolder

        item as ScheduleEventItem
        // The listener is replaced on every bind so it reports the item now shown. The holder's
        // listener is nullable, and a null one makes the click do nothing.
        holder.binding.root.setClickListener {
            holder.listener?.eventClicked(item)
        }

        val event = item.event

        // A null or empty value, or the default image path, shows the bundled fallback drawable
        // without loading. Any other value is loaded at the 600x600 schedule quality, with the
        // same drawable as placeholder.
        if (event.activityDescription.isNullOrEmpty() || event.activityDescription == "/images/default-act-image.jpg") {
            holder.binding.eventImage.setImageResource(R.drawable.event_fallback_image)
        } else {
            holder.imageLoader
                .load(event.activityDescription, ImageQualityPath.SCHEDULE_STILL_600_600)
                .centerCrop()
                .placeholder(R.drawable.event_fallback_image)
                .into(holder.binding.eventImage)
        }

        holder.binding.eventTitle.text = event.activityTitle

        val context = holder.itemView.context
        // getTimeFormat follows the device's 12 or 24 hour setting. Start and duration are then
        // joined as "<start> • <duration>".
        val dateFormat = DateFormat.getTimeFormat(context)
        val startTime = dateFormat.format(event.eventStart.toDate())
        val duration = context.getString(R.string.duration_minute_short, event.getDuration().getInMinutes())

        holder.binding.eventDuration.text = "$startTime \u2022 $duration"

        // Two or more instructors show a generic label and exactly one shows that name. None gives
        // an empty string, which hides the view below.
        val instructorText = if (event.instructors.size > 1) {
            holder.itemView.resources.getString(R.string.multiple_instructors)
        } else if (event.instructors.size == 1) {
            "${event.instructors.first().name}"
        } else {
            ""
        }

        holder.binding.eventInstructor.run {
            text = instructorText
            if (instructorText.isNotEmpty()) show() else hide()
        }

        // The avatar overlay appears only when the event flags an instructor image and has at
        // least one instructor, and it uses the first one.
        if (event.hasInstructorImage && event.instructors.isNotEmpty()) {
            val overlay = holder.binding.instructorOverlay
            val instructor = event.instructors.first()
            val instructorImageUrl = instructor.picture

            val instructorImage = holder.binding.instructorImage
            if (instructorImageUrl.startsWith("https://")) {
                holder.imageLoader
                    .load(instructorImageUrl)
                    .placeholder(R.drawable.ic_gender_neutral)
                    .centerCrop()
                    .into(instructorImage)
            } else {
                holder.imageLoader.load(instructorImageUrl, ImageQualityPath.COACH_HOME_THUMB_220_220)
                    .placeholder(R.drawable.ic_gender_neutral)
                    .centerCrop()
                    .into(instructorImage)
            }

            overlay.show()
        } else {
            holder.binding.instructorOverlay.hide()
        }

        val maxAttendees = event.maxAttendees ?: 0
        val attendees = event.attendees
        // isFull needs a limit of at least 1 and attendees at or above it. For example, a limit of
        // 10 with 10 attendees is full, while a null or 0 limit is never full.
        val isFull = maxAttendees in 1..attendees

        val currentTime = ActivityDefinitionUtils.getCurrentTimestamp(Timestamp.Factory)
        val isCompleted = currentTime > event.eventEnd.toMillis()

        var participants = ""
        val colorId: Int
        // The first matching branch wins, so a joined event that is running shows in progress. The
        // time checks are strict, so at exactly eventStart or eventEnd the event is not in
        // progress.
        if (currentTime > event.eventStart.toMillis() && currentTime < event.eventEnd.toMillis()) {
            participants = holder.itemView.resources.getString(R.string.in_progress)
            colorId = R.color.info
        } else if (isCompleted) {
            participants = holder.itemView.resources.getString(R.string.completed)
            colorId = R.color.fg_text_secondary
        } else if (event.joined) {
            participants = holder.itemView.resources.getString(R.string.joined)
            colorId = R.color.positive
        } else if (!event.canJoinWaitingList) {
            participants = if (isFull) {
                holder.itemView.resources.getString(R.string.on_waiting_list)
            } else {
                holder.itemView.resources.getString(R.string.spot_available)
            }
            colorId = R.color.warning
        } else if (isFull) {
            participants = holder.itemView.resources.getString(R.string.full)
            colorId = R.color.error
        } else {
            colorId = R.color.fg_text_secondary

            // The count shows only when it is not hidden and a limit exists. For example, 7 of 12
            // becomes "7/12 " followed by the participants string, lowercased in the app
            // language's locale.
            if (!event.hideParticipantsAmount && maxAttendees > 0) {
                val participantsText = holder.itemView.resources.getString(R.string.participants)
                participants = "$attendees/$maxAttendees ${participantsText.lowercase(Language.locale())}"
            }
        }

        holder.binding.eventParticipants.run {
            text = participants
            setTextColor(ContextCompat.getColor(holder.itemView.context, colorId))
            // Empty text is possible only in the last branch, and it hides the label.
            if (participants.isNotEmpty()) show() else hide()
        }

        // Completed events are dimmed, all others are fully opaque
        val rootView = holder.binding.rootLayout
        // Both branches are needed because a recycled holder may still carry the 0.3 alpha of an
        // earlier completed event. Alpha is set on each direct child of rootLayout.
        if (isCompleted) {
            rootView.children.forEach { it.alpha = .3f }
        } else {
            rootView.children.forEach { it.alpha = 1f }
        }
    }
}
