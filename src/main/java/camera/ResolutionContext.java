/*
 * Pairs the features a session requires with the use cases it runs, both stored as given.
 */
package camera;

import java.util.List;
import java.util.Set;

public class ResolutionContext {
    public final Set<?> requiredFeatures;
    public final List<SessionUseCase> useCases;

    public ResolutionContext(Set<?> requiredFeatures, List<SessionUseCase> useCases) {
        this.requiredFeatures = requiredFeatures;
        this.useCases = useCases;
    }
}
