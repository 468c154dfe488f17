/*
 * Marker interface implemented by Resolved, Unresolved and FeatureConflict.
 */
package featuregroups;

public interface ResolutionResult {
}
