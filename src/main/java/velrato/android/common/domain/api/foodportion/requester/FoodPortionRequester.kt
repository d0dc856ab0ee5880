package velrato.android.common.domain.api.foodportion.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.model.foodportion.FoodPortionMapper
import javax.inject.Inject

/** Requester of food portions; the portions come to the app inside their food definitions. */
class FoodPortionRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var foodPortionMapper: FoodPortionMapper
}
