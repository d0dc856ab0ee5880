package velrato.android.qr_code_check_in.presentation.screen.model

/** A failure in getting or using the Resamania check-in data of the member. */
class ResamaniaException(message: String) : Exception(message)
