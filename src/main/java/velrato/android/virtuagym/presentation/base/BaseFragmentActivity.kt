package velrato.android.virtuagym.presentation.base

import velrato.android.common.presentation.base.BaseActivity

/**
 * The base of screens that only host fragments; they take nothing from the component but the
 * session (see the activity component's injectBaseFragmentActivity).
 */
open class BaseFragmentActivity : BaseActivity()
