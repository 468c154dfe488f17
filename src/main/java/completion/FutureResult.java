/*
 * An empty type passed to ResultResolver and held by CompleterImpl.
 */
package completion;

public class FutureResult {
}
