/*
 * Renders the last card in the groups list, a square explore tile that opens the group overview.
 * The tile is the same size as a group card. On each bind it gets a search icon, a fixed title and
 * a dashed rounded border tinted with the injected accent colour. The data item is never read, so
 * every instance looks the same.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.setOnClick
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderActionExploreItemBinding
import javax.inject.Inject

class GroupCardMoreItemDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderActionExploreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        // Square card sized to a fixed fraction of the list width.
        val width = (parent.measuredWidth * 0.425f).toInt()

        binding.rootLayout.layoutParams.width = width
        binding.rootLayout.layoutParams.height = width

        return GroupCardMoreItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as GroupCardMoreItemViewHolder

        holder.binding.run {
            (card.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:1"

            cardIcon.setImageResource(R.drawable.ic_search_24dp)

            cardText.text = holder.itemView.resources.getString(R.string.group_card_item_more_title)

            // A new GradientDrawable is built on every bind. Resources are read in pixels, so the
            // dash, gap and corner radius follow the screen density.
            val strokePaint = GradientDrawable()
            holder.itemView.resources.run {
                // `setStroke` takes an int width, so `toInt` drops any fractional pixel.
                val borderWidth = getDimension(R.dimen.empty_state_stroke_width).toInt()
                strokePaint.setStroke(
                    borderWidth,
                    holder.accentColor.getColor(),
                    getDimension(R.dimen.empty_state_dash_width), // Length of a dash in pixels.
                    getDimension(R.dimen.empty_state_dash_gap) // Length of blank space in pixels.
                )
                strokePaint.cornerRadius = getDimension(R.dimen.items_corner_radius)
            }
            strokeView.background = strokePaint

            // The listener goes on the whole item view, so a tap anywhere on the tile opens the
            // overview.
            holder.itemView.setOnClick {
                holder.navigator.openGroupOverview()
            }
        }
    }

    inner class GroupCardMoreItemViewHolder(
        val binding: ViewHolderActionExploreItemBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        @Inject
        lateinit var accentColor: AccentColor
        @Inject
        lateinit var navigator: Navigator

        init {
            // Injection happens in init, so `accentColor` and `navigator` are ready before
            // `onBindViewHolder` uses them.
            Injector.getViewComponent(itemView).injectGroupCardMoreItem(this)
        }
    }
}
