package velrato.android.common.presentation.color

import javax.inject.Inject

/** Where the screens get their colour filters from; the workout history's rows hold one. */
class ColorFilterFactory @Inject constructor()
