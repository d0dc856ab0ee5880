package velrato.android.virtuagym

/**
 * What this build of the app is: its flavour name, the club it is made for (0 when it serves every
 * club) and the Google services it does without.
 */
object BuildFlavourConfig {
    const val flavour = "gymnasium"
    const val clubId = 0L
    const val isSmartLockDisabled = false
    const val disableGooglePlayServices = false
}
