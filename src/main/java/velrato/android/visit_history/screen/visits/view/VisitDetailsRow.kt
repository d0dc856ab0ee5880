/*
 * Composable that formats both timestamps with the caller's DateFormatter and styles the texts
 * from theme colors and typography; the caller's modifier is extended with full width, not
 * replaced.
 */
package velrato.android.visit_history.screen.visits.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import velrato.android.common.domain.api.visits.model.ClubMemberVisitsItem
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * One visit: check-in and check-out time, then the status message when there is one.
 */
@Composable
fun VisitDetailsRow(
    modifier: Modifier = Modifier,
    clubMemberVisit: ClubMemberVisitsItem,
    dateFormatter: DateFormatter
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The line is the two formatted times joined by a spaced hyphen; what each time looks like
        // is up to formatTime.
        Text(
            text = "${dateFormatter.formatTime(clubMemberVisit.checkInTimestamp)} - " +
                dateFormatter.formatTime(clubMemberVisit.checkOutTimestamp),
            color = colorResource(R.color.fg_text_primary),
            style = VirtuagymTypography.body2.copy(fontWeight = FontWeight.SemiBold)
        )
        // An empty message adds no second Text, so the row is one line tall.
        if (clubMemberVisit.statusMessage.isNotEmpty()) {
            Text(
                text = clubMemberVisit.statusMessage,
                color = colorResource(R.color.fg_text_secondary),
                style = VirtuagymTypography.caption
            )
        }
    }
}
