package velrato.android.compose.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * One row of a settings card. The title comes from [titleRes] when it is set, else from [title].
 */
class SettingsOption(
    @DrawableRes val iconRes: Int? = null,
    val iconColor: Color? = null,
    @StringRes val titleRes: Int? = null,
    val title: String = "",
    val titleStyle: TextStyle? = null,
    val fontWeight: FontWeight = FontWeight.Normal,
    val isEnabled: Boolean = true,
    val rotateIcon: Boolean = false,
    val onClick: (() -> Unit)? = null,
    val trailing: @Composable () -> Unit = {},
    val bottomPart: @Composable () -> Unit = {}
)
