/*
 * A resolution result that carries a CandidateFeatures group.
 */
package featuregroups;

import usecases.CandidateFeatures;

public class Resolved implements ResolutionResult {
    public final CandidateFeatures features;

    public Resolved(CandidateFeatures features) {
        this.features = features;
    }
}
