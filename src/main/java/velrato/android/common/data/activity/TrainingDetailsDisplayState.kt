package velrato.android.common.data.activity

/** How the training details of a day are shown: as the day of the user's plan or as single activities. */
enum class TrainingDetailsDisplayState {
    PLAN,
    SINGLE
}
