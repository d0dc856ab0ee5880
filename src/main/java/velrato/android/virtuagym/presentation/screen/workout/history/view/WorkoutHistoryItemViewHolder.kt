/*
 * Renders one workout history row: its title, a relative date range, a cover image, exercise
 * progress and an optional remove button. The constructor injects dependencies through the view
 * component for itemView and builds a grayscale filter once. bind then fills every view from a
 * WorkoutHistoryItem, comparing the item's days with today to pick the date wording and whether
 * the row looks finished. Taps on the row and on the remove button go through
 * WorkoutHistoryItemClickListener, which calls back into this holder's navigator and
 * deleteListener.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.color.ColorFilterFactory
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutHistoryItemBinding
import java.util.Locale
import javax.inject.Inject

class WorkoutHistoryItemViewHolder(val binding: ViewHolderWorkoutHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    internal lateinit var colorFilterFactory: ColorFilterFactory
    @Inject
    lateinit var navigator: Navigator

    /**
     * A desaturating, slightly brightening filter for the image of rows whose last day is over; it
     * is built once per holder and reused across binds.
     */
    val grayscaleFilter: ColorMatrixColorFilter
    var deleteListener: OnItemDeleteClickListener? = null

    interface OnItemDeleteClickListener {
        fun onDeleteClick(item: WorkoutHistoryItem)
    }

    init {
        // Injection has to run before any lateinit field below is read, or the read throws.
        Injector.viewComponent(itemView).inject(this)
        // Reading the factory fails early when it was not injected
        colorFilterFactory
        // Adds 10 to each of red, green and blue after the linear part and leaves alpha unchanged,
        // which lifts the gray image slightly.
        val brightnessMatrix = ColorMatrix(floatArrayOf(
                1f, 0f, 0f, 0f, 10f,
                0f, 1f, 0f, 0f, 10f,
                0f, 0f, 1f, 0f, 10f,
                0f, 0f, 0f, 1f, 0f))
        val grayScaleMatrix = ColorMatrix()
        grayScaleMatrix.setSaturation(0f)
        // postConcat applies the brightness offset after saturation is removed, so the gray result
        // is brightened.
        grayScaleMatrix.postConcat(brightnessMatrix)
        grayscaleFilter = ColorMatrixColorFilter(grayScaleMatrix)
    }

    fun bind(item: WorkoutHistoryItem, deleteListener: OnItemDeleteClickListener?) {
        this.deleteListener = deleteListener

        // Set the name of this workout
        binding.title.setText(item.name)

        val firstDay = item.firstDay
        val lastDay = item.lastDay

        val from = formatRelativeDate(firstDay)
        val until = formatRelativeDate(lastDay)

        val now = Timestamp.Factory.now().endOfDay()
        // True only when the first day starts after the end of today; if today is the 10th and the
        // workout starts on the 12th, the future wording is chosen.
        val beforeOrAfterStartDay = now.isBefore(firstDay.withTime(0, 0, 0))

        // Expiry is tested first: a workout that ended on the 9th when today is the 10th gets the
        // expired wording, and one spanning today gets the plain wording.
        val formatResId = if (Timestamp.Factory.now().withTime(0, 0, 0).isAfter(lastDay.endOfDay())) {
            R.string.current_workout_start_end_expired
        } else if (beforeOrAfterStartDay) {
            R.string.current_workout_start_end_future
        } else {
            R.string.current_workout_start_end
        }
        val format = itemView.resources.getString(formatResId)

        // The chosen string takes the relative start and end, in that order, as its two format
        // arguments.
        val startEnd = format.format(from, until)
        binding.duration.setText(startEnd)

        val firstImage = item.firstImage
        // TextUtils.isEmpty also counts null as empty, so a missing image falls back to the
        // bundled drawable.
        if (!TextUtils.isEmpty(firstImage)) {
            val imageQuality = ImageQualityPath.IMAGE_1280_720
            val imageRequestBuilder = imageLoader.load(firstImage, imageQuality)
            imageRequestBuilder.centerCrop()
            imageRequestBuilder.into(binding.image)
        } else {
            binding.image.setImageDrawable(resourceRetriever.getDrawable(R.drawable.workout_fallback_image))
        }

        val startOfToday = Timestamp.Factory.now().withTime(0, 0, 0)
        // This is the same test that chose the expired wording: the last day ended before today
        // began.
        val completed = startOfToday.isAfter(lastDay.endOfDay())

        if (completed) {
            binding.image.colorFilter = grayscaleFilter
        } else {
            // Cleared explicitly so that a recycled holder which showed a finished workout does
            // not keep the gray filter.
            binding.image.colorFilter = null
        }

        itemView.alpha = if (completed) 0.8f else 1.0f

        val uniqueExercisesAmount = item.uniqueExercisesAmount.toDouble()
        // This is the rounded share of unique exercises done: 3 of 4 gives 3 / 4.0 * 100 = 75, and
        // 2 of 3 gives 66.67, which rounds to 67.
        val donePercentage = Math.round(item.doneExercisesAmount / uniqueExercisesAmount * 100f).toInt()

        val doneExercises = item.doneExercisesAmount
        val exercisesDoneText = resourceRetriever.getString(R.string.current_workout_exercises_done).format(doneExercises)

        val checkmark = binding.checkmark
        val percentageText = binding.donePercentage
        val exercisesDone = binding.doneExercises
        val progress = binding.progress
        val completedText = binding.completedText

        // At 100 percent or more, the checkmark and completed text replace the progress bar, the
        // percentage and the count.
        if (donePercentage < 100) {
            progress.progress = donePercentage
            exercisesDone.text = exercisesDoneText
            val percentageString = resourceRetriever.getString(R.string.percentage).format(donePercentage)
            percentageText.text = percentageString

            progress.show()
            exercisesDone.show()
            percentageText.show()
            checkmark.hide()
            completedText.hide()
        } else {
            completedText.text = "${resourceRetriever.getString(R.string.completed)} - $exercisesDoneText"

            progress.hide()
            exercisesDone.hide()
            percentageText.hide()
            checkmark.show()
            completedText.show()
        }

        // Without a delete listener, the remove button is hidden and gets no click listener.
        val isDeletable = this.deleteListener != null
        val removeButton = binding.removeButton
        if (isDeletable) {
            removeButton.setOnClickListener(WorkoutHistoryItemClickListener(this, item))
        } else {
            removeButton.hide()
        }
        // The argument order (item, holder) selects the listener's open mode, unlike the delete
        // mode above.
        itemView.setOnClickListener(WorkoutHistoryItemClickListener(item, this))
    }

    companion object {
        /**
         * The date and the present are both truncated to midnight and resolved in whole days, so
         * the text counts days and not hours; the result is lowercased in the default locale to
         * fit inside the duration sentence.
         */
        fun formatRelativeDate(timestamp: Timestamp): String {
            val dateMillis = timestamp.withTime(0, 0, 0).toMillis()
            val now = Timestamp.Factory.now().withTime(0, 0, 0).toMillis()
            val date = DateUtils.getRelativeTimeSpanString(dateMillis, now, DateUtils.DAY_IN_MILLIS).toString()
            val locale = Locale.getDefault()
            return date.lowercase(locale)
        }
    }
}
