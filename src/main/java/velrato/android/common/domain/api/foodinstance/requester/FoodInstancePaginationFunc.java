package velrato.android.common.domain.api.foodinstance.requester;

import kotlin.jvm.functions.Function1;

import rx.functions.Func1;

/**
 * One Func1 class serving three unwrapping steps, chosen by mode, each delegating to
 * FoodInstanceRequester with the wrapped Kotlin function.
 */
public final class FoodInstancePaginationFunc implements Func1 {
    // Selects which of the requester's mapping steps this function performs
    public final int mode;
    public final Function1 function;

    public FoodInstancePaginationFunc(Function1 function1, int mode) {
        this.mode = mode;
        this.function = function1;
    }

    /**
     * Any mode other than 0 or 1 falls through to unwrapFoodInstances, so an unknown value does
     * not fail.
     */
    @Override
    public final Object call(Object p) {
        switch (this.mode) {
            case 0:
                Function1 function1 = this.function;
                return FoodInstanceRequester.GetAllFoodInstancesByPagination.unwrapResponse(p, function1);
            case 1:
                Function1 function12 = this.function;
                return FoodInstanceRequester.GetAllFoodInstancesByPagination.unwrapPage(p, function12);
            default:
                Function1 function13 = this.function;
                return FoodInstanceRequester.unwrapFoodInstances(p, function13);
        }
    }
}
