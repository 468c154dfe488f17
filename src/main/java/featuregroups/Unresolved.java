/*
 * A stateless resolution result shared through the INSTANCE constant.
 */
package featuregroups;

public final class Unresolved implements ResolutionResult {
    public static final Unresolved INSTANCE = new Unresolved();
}
