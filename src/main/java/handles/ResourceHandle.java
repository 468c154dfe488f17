/*
 * An empty type passed to observers by subscribe and kept by ObserverHolder.
 */
package handles;

public class ResourceHandle {
}
