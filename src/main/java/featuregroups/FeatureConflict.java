/*
 * A resolution result naming a feature and, as text, the required use cases.
 */
package featuregroups;

import features.FeatureCheck;

public class FeatureConflict implements ResolutionResult {
    public final String requiredUseCases;
    public final FeatureCheck feature;

    public FeatureConflict(String requiredUseCases, FeatureCheck feature) {
        this.requiredUseCases = requiredUseCases;
        this.feature = feature;
    }
}
