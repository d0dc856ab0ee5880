/*
 * Adapts a Kotlin Function1 to RxJava 1's Func1 so it can be used as an operator argument,
 * forwarding each call to one of three static unwrapping steps on FoodInstanceRequester.
 */
package velrato.android.common.domain.api.foodinstance.requester;

import kotlin.jvm.functions.Function1;

import rx.functions.Func1;

public final class FoodInstancePaginationFunc implements Func1 {
    // Selects which of the requester's mapping steps this function performs
    public final int mode;
    public final Function1 function;

    public FoodInstancePaginationFunc(Function1 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object call(Object input) {
        // Mode 0 runs unwrapResponse and mode 1 runs unwrapPage; any other value, including
        // negatives, falls to unwrapFoodInstances.
        switch (this.mode) {
            case 0:
                return FoodInstanceRequester.GetAllFoodInstancesByPagination.unwrapResponse(input, this.function);
            case 1:
                return FoodInstanceRequester.GetAllFoodInstancesByPagination.unwrapPage(input, this.function);
            default:
                return FoodInstanceRequester.unwrapFoodInstances(input, this.function);
        }
    }
}
