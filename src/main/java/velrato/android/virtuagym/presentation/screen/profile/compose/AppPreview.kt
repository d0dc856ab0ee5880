package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.ui.tooling.preview.Preview

/** The preview of a profile composable as the app shows it: light background, phone size. */
@Preview(showBackground = true)
annotation class AppPreview
