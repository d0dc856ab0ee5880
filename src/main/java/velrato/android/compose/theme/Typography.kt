package velrato.android.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles: headings h1..h5, subtitles, body text, caption and overline, all in the
 * default sans serif family. Colours are left unspecified so each Text picks its own.
 */
val VirtuagymTypography = Typography(
    defaultFontFamily = FontFamily.SansSerif,
    h1 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 32.sp, lineHeight = 40.sp),
    h2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 26.sp, lineHeight = 32.sp),
    h3 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 22.sp, lineHeight = 28.sp),
    h4 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 20.sp, lineHeight = 26.sp),
    h5 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 18.sp, lineHeight = 24.sp),
    subtitle1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp),
    subtitle2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp),
    body1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp),
    body2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp),
    caption = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 16.sp),
    overline = TextStyle(fontWeight = FontWeight.Normal, fontSize = 10.sp, lineHeight = 14.sp),
)

/**
 * The newer screens use slightly larger subtitles; every other style is the app's typography.
 */
val VirtuagymTypographyNew = VirtuagymTypography.copy(
    subtitle1 = VirtuagymTypography.subtitle1.copy(fontSize = 17.sp),
    subtitle2 = VirtuagymTypography.subtitle2.copy(fontSize = 15.sp),
)

// The names the code imports for the app's typography.
@get:JvmName("getLowerCaseVirtuagymTypography")
val virtuagymTypography = VirtuagymTypography
val typography = VirtuagymTypography
val appTypography = VirtuagymTypography
