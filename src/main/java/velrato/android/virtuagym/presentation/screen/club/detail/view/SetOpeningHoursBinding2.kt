package velrato.android.virtuagym.presentation.screen.club.detail.view

import android.view.LayoutInflater
import velrato.virtuagym.client.android.databinding.WidgetClubDetailOpeningHoursItemBinding

/**
 * Same inflation as SetOpeningHoursBinding1: one row is created with parent layout params and left
 * unattached.
 */
class SetOpeningHoursBinding2(private val parent: ClubDetailOpeningHours) : () -> WidgetClubDetailOpeningHoursItemBinding {
        override fun invoke(): WidgetClubDetailOpeningHoursItemBinding {
            return WidgetClubDetailOpeningHoursItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }
