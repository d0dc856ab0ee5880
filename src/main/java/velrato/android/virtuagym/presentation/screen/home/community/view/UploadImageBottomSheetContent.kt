package velrato.android.virtuagym.presentation.screen.home.community.view

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

/**
 * The sheet that offers where a picture comes from (camera or gallery): one row per option, tinted
 * with [color]. A tap hides the sheet, then hands the chosen option to [onOptionSelected], which
 * starts the camera through [interactor] or the gallery from [activity].
 */
@Composable
fun UploadImageBottomSheetContent(
    interactor: FitnessImageInteractor,
    options: List<SelectImageOptions>,
    sheetState: ModalBottomSheetState,
    onOptionSelected: (SelectImageOptions) -> Unit,
    activity: Activity,
    color: Color,
) {
    val coroutineScope = rememberCoroutineScope()
    Column(modifier = Modifier.navigationBarsPadding().fillMaxWidth()) {
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.keyline1)))
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        coroutineScope.launch {
                            sheetState.hide()
                            onOptionSelected(option)
                        }
                    }
                    .padding(dimensionResource(R.dimen.keyline1)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = option.optionImageResId),
                    contentDescription = null,
                    tint = color,
                    modifier = Modifier.size(24.dp),
                )
                Text(
                    text = stringResource(id = option.optionNameResId),
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.keyline1)),
                    color = colorResource(id = R.color.fg_text_primary),
                    style = VirtuagymTypography.body1,
                )
            }
        }
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.keyline1)))
    }
}
