/*
 * Bundles a captured image with its format, size, crop, rotation, transform and capture result for
 * ProcessRequest; every field is final but stored by reference, so later changes to the given Rect
 * or Matrix show through the packet.
 */
package packets;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import camerainfo.CaptureResult;
import exif.ExifMetadata;

/**
 * An image with what was known of it when taken. data is a CameraImage or the JPEG bytes.
 */
public class ImagePacket {
    public final Object data;
    public final ExifMetadata exif;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final Matrix transform;
    public final CaptureResult captureResult;

    public ImagePacket(Object data, ExifMetadata exif, int format, Size size, Rect cropRect, int rotationDegrees, Matrix transform, CaptureResult captureResult) {
        this.data = data;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.transform = transform;
        this.captureResult = captureResult;
    }
}
