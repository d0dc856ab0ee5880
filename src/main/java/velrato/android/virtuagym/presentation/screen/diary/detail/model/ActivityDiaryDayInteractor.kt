package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import rx.Single
import javax.inject.Inject

/**
 * The rows of the training details list for one day.
 */
class ActivityDiaryDayInteractor @Inject constructor() {

    @Inject
    lateinit var repository: ActivityDiaryDayItemRepository

    fun getItems(day: Timestamp): Single<MutableList<ListItem>> =
        repository.getItems(day).map { items -> items.toMutableList<ListItem>() }
}
