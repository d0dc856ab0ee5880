package velrato.android.compose.calendar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import velrato.android.virtuagym.pro.gymnasium.R

// Right chevron icon tinted with the secondary text color.
internal val chevronRightIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_chevron_right_black),
        contentDescription = null,
        tint = colorResource(id = R.color.fg_text_secondary)
    )
}
