/*
 * Renders a diary steps card: a step-count title, a done icon, the icon of an external origin,
 * and, when a positive goal is set, a goal subtitle and a progress bar tinted with the injected
 * primary colour. Injection targets the adapter itself, in onCreateViewHolder, using the freshly
 * inflated root view. The inner ViewHolder reads primaryColor and listener from the enclosing
 * adapter, so binding depends on at least one holder having been created. The keyline flag is
 * passed to applyKeyline inherited from DiaryDayViewHolder.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClickWithFeedback
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.domain.model.activity.ExternalOriginResources
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryStepsItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderDiaryStepsBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class DiaryDayStepsDelegateAdapter(
    val listener: DiaryAdapter.Listener
) : ViewTypeDelegateAdapter {

    /**
     * Set by the injection in onCreateViewHolder and shared by every ViewHolder of this adapter.
     */
    @Inject lateinit var primaryColor: PrimaryColor

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderDiaryStepsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        // Runs on each holder creation, so primaryColor is reassigned every time.
        Injector.viewComponent(binding.root).inject(this)
        return ViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).onBind(item = item as DiaryStepsItem)
    }

    /**
     * Declared inner so holders can read primaryColor and listener from the enclosing adapter.
     */
    inner class ViewHolder(
        val binding: ViewHolderDiaryStepsBinding
    ) : DiaryDayViewHolder(binding.root) {

        lateinit var item: DiaryStepsItem

        fun onBind(item: DiaryStepsItem) {
            this.item = item

            // Visibility is set in both branches because a recycled card keeps its earlier state.
            if (this.item.isDone) {
                binding.doneIcon.show()
            } else {
                binding.doneIcon.hide()
            }

            applyKeyline(binding.card, this.item.showKeyline)
            binding.title.text = itemView.resources.getString(R.string.steps, this@ViewHolder.item.steps)

            // Without an external origin the resource id 0 is passed, which leaves the ImageView
            // without a drawable.
            binding.icon.setImageResource(this.item.externalOrigin?.let { origin ->
                ExternalOriginResources.getImageResource(origin)
            } ?: 0)

            val progressView = binding.progressBar
            val goalTextView = binding.subtitle
            val goal = this.item.goal
            // A goal of zero or less hides both goal views, which also keeps the division below
            // from running with a zero goal.
            if (goal > 0) {
                goalTextView.show()
                goalTextView.text = itemView.resources.getString(
                    R.string.goal_value,
                    this.item.goal.toString()
                )
                // Rounded percentage clamped to 8..100: 4,500 of 10,000 steps gives 45, 200 of
                // 10,000 gives 2 and is raised to 8, and 12,000 of 10,000 gives 120 and is capped
                // at 100.
                val progress = (this.item.steps.toFloat() / this.item.goal * 100).roundToInt()
                    .coerceIn(8, 100)

                progressView.show()
                // Passing false sets the progress without animating it.
                progressView.setProgress(progress, false)
                progressView.progressTintList = ColorStateList.valueOf(primaryColor.getColor())
                // The track uses bg_screen_secondary while the fill uses the primary colour.
                progressView.progressBackgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(itemView.resources, R.color.bg_screen_secondary, null)
                )
            } else {
                goalTextView.hide()
                progressView.hide()
            }
            // The handler reads this.item when tapped, so it reports the item bound most recently.
            binding.card.onClickWithFeedback {
                listener.onItemClicked(item = this.item)
            }
        }
    }
}
