package velrato.android.common.presentation.base

/**
 * The base of the presenters of whole screens.
 */
abstract class ScreenPresenter : Presenter()
