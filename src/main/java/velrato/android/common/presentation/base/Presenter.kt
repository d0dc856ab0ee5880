package velrato.android.common.presentation.base

/**
 * The base of the presenters of widgets and dialogs; each presenter keeps its own view and
 * subscriptions.
 */
abstract class Presenter
