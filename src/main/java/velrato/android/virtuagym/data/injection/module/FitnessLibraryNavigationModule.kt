package velrato.android.virtuagym.data.injection.module

import dagger.Module

/**
 * Hands the app's navigator to the feature libraries' screens. The generated activity and fragment
 * components give those screens the navigator they build and only check that this module is
 * present, so it holds no state and is made with no arguments.
 */
@Module
class FitnessLibraryNavigationModule
