package velrato.android.virtuagym.presentation.screen.diary.overview.model

/** A diary row of something to do; done ones are listed after the open ones of their day. */
interface DoableDiaryItem {
    fun isDone(): Boolean
}
