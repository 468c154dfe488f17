/*
 * A session use case whose type is always PREVIEW.
 */
package camera;

import usecases.CameraUseCase;

public class PreviewUseCase extends SessionUseCase {
    public PreviewUseCase() {
        super(CameraUseCase.PREVIEW);
    }
}
