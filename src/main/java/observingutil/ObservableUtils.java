/*
 * Stores a resource handle into a holder, replacing any handle already there.
 */
package observingutil;

import handles.ResourceHandle;
import observers.ObserverHolder;

public final class ObservableUtils {
    public static void setHandle(ObserverHolder holder, ResourceHandle handle) {
        holder.handle = handle;
    }
}
