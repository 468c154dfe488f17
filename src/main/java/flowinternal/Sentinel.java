/*
 * A shared marker object that StateHolder stores in place of null.
 */
package flowinternal;

import symbols.EmptyValue;

public final class Sentinel {
    public static final EmptyValue NULL = new EmptyValue("NULL");
}
