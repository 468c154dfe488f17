/*
 * Holds a mutable FutureResult in its public completer field.
 */
package futures;

import completion.FutureResult;

public class CompleterImpl {
    public FutureResult completer;
}
