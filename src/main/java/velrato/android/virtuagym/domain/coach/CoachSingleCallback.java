/*
 * Adapts an RxJava Action1 so that the value it receives ends an rx SingleSubscriber. Kinds 0 to 2
 * end the subscriber with an error and any other kind ends it with a null success.
 */
package velrato.android.virtuagym.domain.coach;

import velrato.android.common.data.api.errorhandling.HttpError;

import rx.SingleSubscriber;
import rx.functions.Action1;

// Forwards a result to the subscriber; the kind picks how it is delivered.
public final class CoachSingleCallback implements Action1 {
    /**
     * 0 expects an HttpError, 1 and 2 accept any object, and any other value signals success.
     */
    public final int kind;
    public final SingleSubscriber subscriber;

    public CoachSingleCallback(int kind, SingleSubscriber subscriber) {
        this.kind = kind;
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object o) {
        switch (kind) {
            case 0:
                // An object that is not an HttpError makes this cast throw a ClassCastException
                // before onError runs.
                subscriber.onError((HttpError) o);
                break;
            case 1:
                subscriber.onError(toThrowable(o));
                break;
            case 2:
                subscriber.onError(toThrowable(o));
                break;
            default:
                // The incoming value is ignored; the subscriber always receives null.
                subscriber.onSuccess(null);
                break;
        }
    }

    /**
     * Throwables pass through unchanged; anything else is wrapped in an IllegalStateException
     * whose message is its String.valueOf form, so the string "timeout" gives the message
     * "timeout" and null gives "null".
     */
    private static Throwable toThrowable(Object o) {
        return o instanceof Throwable ? (Throwable) o : new IllegalStateException(String.valueOf(o));
    }
}
