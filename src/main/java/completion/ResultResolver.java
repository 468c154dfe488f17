/*
 * An interface with one method taking a FutureResult and returning an Object.
 */
package completion;

public interface ResultResolver {
    Object setResult(FutureResult futureResult);
}
