/*
 * A camera session use case, identified by its CameraUseCase type.
 */
package camera;

import usecases.CameraUseCase;

public class SessionUseCase {
    public final CameraUseCase type;

    public SessionUseCase(CameraUseCase type) {
        this.type = type;
    }
}
