/*
 * Holds the planes of a camera frame and a flag set by close; getPlanes returns the stored array
 * itself, and close releases no buffers.
 */
package camera;

import java.nio.ByteBuffer;

/**
 * A YUV_420_888 or JPEG image from the camera, its planes in Y, U, V order.
 */
public class CameraImage {
    private final Plane[] planes;
    public boolean closed;

    public CameraImage(Plane... planes) {
        this.planes = planes;
    }

    public Plane[] getPlanes() {
        return planes;
    }

    public void close() {
        closed = true;
    }

    public static final class Plane {
        private final ByteBuffer buffer;
        public final int rowStride;
        /**
         * Bytes between adjacent samples in a row; ImageConverter reads offset y * rowStride + x *
         * pixelStride.
         */
        public final int pixelStride;

        public Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}
