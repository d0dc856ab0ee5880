/*
 * Builds the body of an informational bottom sheet as one full-width column with its children
 * centred horizontally. Top to bottom, it shows a small rounded grey handle bar, an optional
 * header slot, the text loaded from stringResId, and an optional footer slot. The column adds
 * padding above the navigation bar and keeps a transparent background, so whatever sheet hosts it
 * supplies the visible colour.
 */
package velrato.android.compose.bottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import velrato.android.compose.extensions.withContentDescription
import velrato.android.compose.theme.typography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Both slots default to null, so a caller that passes only the string id gets just the handle bar
 * and the centred text. The slots run inside the column, so anything they emit stacks vertically
 * in the order shown.
 */
@Composable
internal fun InformationBottomSheet(
    @StringRes stringResId: Int,
    headerContent: (@Composable () -> Unit)? = null,
    footerContent: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .background(Color.Transparent),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle shown at the top of the sheet
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.keyline1))
                .background(
                    color = colorResource(R.color.day_light_grey),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_button_corner_radius))
                )
                .align(alignment = Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(R.dimen.input_spacing),
                    height = dimensionResource(R.dimen.label_spacing)
                )
        )
        // A null header emits nothing, so the text sits directly under the handle bar.
        headerContent?.invoke()
        // The text uses the secondary text colour with keyline1 padding on every side, applied
        // after the tag modifier.
        Text(
            text = stringResource(id = stringResId),
            modifier = Modifier
                .withContentDescription("bottom_sheet_description_text")
                .padding(dimensionResource(R.dimen.keyline1)),
            color = colorResource(R.color.fg_text_secondary),
            textAlign = TextAlign.Center,
            style = typography.body2
        )
        // A null footer leaves the text as the last child of the column.
        footerContent?.invoke()
    }
}
