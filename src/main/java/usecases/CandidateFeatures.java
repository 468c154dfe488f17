/*
 * A group of features that FeatureResolver checks together.
 */
package usecases;

import java.util.Set;

public class CandidateFeatures {
    public final Set<?> features;

    public CandidateFeatures(Set<?> features) {
        this.features = features;
    }
}
