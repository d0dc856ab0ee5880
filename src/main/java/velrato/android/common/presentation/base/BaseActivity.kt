package velrato.android.common.presentation.base

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's screens (Part 4 widens it). */
open class BaseActivity : AppCompatActivity()
