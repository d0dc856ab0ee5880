package velrato.android.virtuagym.presentation.screen.club.detail.view

import android.view.LayoutInflater
import velrato.virtuagym.client.android.databinding.WidgetClubDetailOpeningHoursItemBinding

/**
 * Same inflation as OpeningHoursDayRowInflater: one row is created with parent layout params and left
 * unattached.
 */
class OpeningHoursNotesRowInflater(private val parent: ClubDetailOpeningHours) : () -> WidgetClubDetailOpeningHoursItemBinding {
        override fun invoke(): WidgetClubDetailOpeningHoursItemBinding {
            return WidgetClubDetailOpeningHoursItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }
