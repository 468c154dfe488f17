/*
 * Pairs a downstream observer with the handle set later through ObservableUtils.setHandle.
 */
package observers;

import handles.ResourceHandle;
import observing.ResultObserver;

public class ObserverHolder {
    public final ResultObserver downstream;
    public ResourceHandle handle;

    public ObserverHolder(ResultObserver downstream) {
        this.downstream = downstream;
    }
}
