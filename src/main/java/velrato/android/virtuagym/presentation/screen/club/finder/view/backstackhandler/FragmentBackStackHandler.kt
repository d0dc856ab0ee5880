package velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler

import androidx.fragment.app.FragmentManager

/** The fragment back stack of a screen whose tabs learn of back presses through [FragmentBackStackHandlerBus]. */
class FragmentBackStackHandler(val fragmentManager: FragmentManager)
