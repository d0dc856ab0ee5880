/*
 * Fetches every page of a paginated API and emits all parsed objects together as one RxJava Single
 * result. Subscribing starts a request for page 1, and each response goes through ParseResult,
 * which keeps the raw response alongside the parsed list. OnSuccessNextPage then appends the page
 * to a list held by the instance and either emits that list or requests the next page. An error on
 * any page goes to the subscriber through OnErrorPassThrough, and no further pages are requested.
 */
package velrato.android.common.data.api.pagination;

import android.util.Pair;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.errorhandling.HttpError;
import velrato.android.common.data.api.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Class that fetches all objects using pagination
 */
@Deprecated
public abstract class GetAllByPaginationV0<ObjectType> implements Single.OnSubscribe<List<ObjectType>> {

    /**
     * Objects from every page, in page order; the subscriber receives this same list once the last
     * page is reached.
     */
    private List<ObjectType> mObjects = new ArrayList<>();
    /**
     * Page size sent with each request and also the value that end-of-data detection compares
     * against.
     */
    private int mMaxResults;

    public GetAllByPaginationV0(int maxResultsPerPage) {
        super();
        mMaxResults = maxResultsPerPage;
    }

    /**
     * Subclasses issue the request for the given 1-based page and page size.
     */
    public abstract Single<ApiResponse> executePaginatedApiRequest(@IntRange(from = 1) int currentPage, @IntRange(from = 1) int maxResultsPerPage);

    public abstract Single<List<ObjectType>> parseResult(ApiResponse response);

    @Override
    public void call(SingleSubscriber<? super List<ObjectType>> singleSubscriber) {
        // Pagination always begins at page 1, so page numbers passed to executePaginatedApiRequest
        // are 1, 2, 3 and so on.
        getNextPage(1, singleSubscriber);
    }

    private void getNextPage(int currentPage, SingleSubscriber<? super List<ObjectType>> singleSubscriber) {
        // The success handler is told the page after this one, so it can continue without knowing
        // the current page.
        final Action1<Pair<ApiResponse, List<ObjectType>>> onSuccessNextPage = new OnSuccessNextPage(currentPage + 1, singleSubscriber);

        final Action1<HttpError> onErrorPassThrough = new OnErrorPassThrough(singleSubscriber);

        // Parsing runs inside the chain, so the success handler receives the raw response and its
        // parsed objects together.
        executePaginatedApiRequest(currentPage, mMaxResults)
                .flatMap(new ParseResult())
                .subscribe(onSuccessNextPage, (Action1) onErrorPassThrough);
    }

    /**
     * Pairs each response with its parsed objects so the end check can read result_count from the
     * raw body.
     */
    public class ParseResult implements Func1<ApiResponse, Single<Pair<ApiResponse, List<ObjectType>>>> {

        @Override
        public Single<Pair<ApiResponse, List<ObjectType>>> call(final ApiResponse response) {
            return parseResult(response).map(new Func1<List<ObjectType>, Pair<ApiResponse, List<ObjectType>>>() {
                @Override
                public Pair<ApiResponse, List<ObjectType>> call(List<ObjectType> objectTypes) {
                    return new Pair<>(response, objectTypes);
                }
            });
        }
    }

    public class OnSuccessNextPage implements Action1<Pair<ApiResponse, List<ObjectType>>> {

        public final int nextPage;
        public final SingleSubscriber<? super List<ObjectType>> subscriber;

        public OnSuccessNextPage(int pageToContinueWhenNotFinished, SingleSubscriber<? super List<ObjectType>> subscriber) {
            this.nextPage = pageToContinueWhenNotFinished;
            this.subscriber = subscriber;
        }

        @Override
        public final void call(Pair<ApiResponse, List<ObjectType>> result) {
            // Objects are appended before the end check, so the objects from the final page are
            // included in what is emitted.
            mObjects.addAll(result.second);

            boolean reachedLastPage;
            try {
                JSONObject json = new JSONObject(result.first.responseBody);
                int resultCount = json.getInt("result_count");
                // With a page size of 20, a result_count of 20 requests the next page and 7 ends
                // the run; if the last page holds exactly 20, one more request is made, and its
                // count of 0 ends the run.
                reachedLastPage = (resultCount != mMaxResults);
            } catch (JSONException e) {
                // no usable result count, fall back to the number of parsed objects
                reachedLastPage = (result.second.size() != mMaxResults);
            }

            if (reachedLastPage) {
                // reached last page -> return the result
                subscriber.onSuccess(mObjects);
            } else {
                // not reached last page yet -> continue
                getNextPage(nextPage, subscriber);
            }
        }
    }

    /**
     * Forwards a page's error to the subscriber, which ends the whole run.
     */
    public class OnErrorPassThrough implements Action1<HttpError> {

        public final SingleSubscriber<? super List<ObjectType>> subscriber;

        public OnErrorPassThrough(SingleSubscriber<? super List<ObjectType>> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public final void call(HttpError error) {
            subscriber.onError(error);
        }
    }
}
