/*
 * Receives either a result or an error through its two methods.
 */
package futures;

public interface CompleterCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
