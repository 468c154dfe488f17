/*
 * An empty key compared by identity, since equals and hashCode are not overridden.
 */
package profiles;

public final class ProfileKey {
}
