/*
 * Inflates one opening-hours row with ClubDetailOpeningHours as the parent for layout params but
 * leaves it unattached, so setOpeningHours adds it itself through addView.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view

import android.view.LayoutInflater
import velrato.virtuagym.client.android.databinding.WidgetClubDetailOpeningHoursItemBinding

class OpeningHoursDayRowInflater(private val parent: ClubDetailOpeningHours) : () -> WidgetClubDetailOpeningHoursItemBinding {
        override fun invoke(): WidgetClubDetailOpeningHoursItemBinding {
            return WidgetClubDetailOpeningHoursItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }
