/*
 * Observer interface for a handle, a success, an error and cancellation.
 */
package observing;

import handles.ResourceHandle;

public interface ResultObserver {
    void subscribe(ResourceHandle handle);

    void onSuccess(Object result);

    void onError(Throwable error);

    void cancel();
}
