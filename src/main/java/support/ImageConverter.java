/*
 * Converts a YUV camera image to JPEG bytes: each pixel in the crop is rebuilt as ARGB from the Y
 * plane and the half-size U and V planes, the bitmap is compressed, and an Exif segment holding
 * the orientation is spliced in after the first two bytes.
 */
package support;

import android.graphics.Bitmap;
import android.graphics.Rect;

import camera.CameraImage;
import encoding.EncodeException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class ImageConverter {
    /**
     * Encodes the crop of a YUV_420_888 image, unrotated, with an Exif segment after the start
     * marker that records the rotation as its orientation.
     */
    public static byte[] yuvToJpeg(CameraImage image, Rect crop, int quality, int rotationDegrees) throws EncodeException {
        CameraImage.Plane[] planes = image.getPlanes();
        int[] pixels = new int[crop.width() * crop.height()];
        int index = 0;
        for (int y = crop.top; y < crop.bottom; y++) {
            for (int x = crop.left; x < crop.right; x++) {
                int luma = sample(planes[0], x, y);
                // Chroma is sampled at half resolution, so each U and V sample serves a 2 by 2
                // block of luma.
                int u = sample(planes[1], x / 2, y / 2) - 128;
                int v = sample(planes[2], x / 2, y / 2) - 128;
                pixels[index++] = 0xff000000 | clamp(luma + 1.402f * v) << 16 | clamp(luma - 0.344f * u - 0.714f * v) << 8 | clamp(luma + 1.772f * u);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, crop.width(), crop.height(), Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
            throw new EncodeException("Bitmap.compress failed");
        }
        byte[] jpeg = out.toByteArray();
        // The index wraps negative rotations: -90 gives -1 % 4 = -1, then (-1 + 4) % 4 = 3, the
        // same slot as 270; the division truncates, so 45 picks slot 0.
        int orientation = new int[] {1, 6, 3, 8}[(rotationDegrees / 90 % 4 + 4) % 4];
        // APP1: "Exif", a big-endian TIFF header, and one IFD entry with tag 0x112 as a SHORT
        byte[] app1 = {-1, -31, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0};
        out.reset();
        out.write(jpeg, 0, 2);
        out.write(app1, 0, app1.length);
        out.write(jpeg, 2, jpeg.length - 2);
        return out.toByteArray();
    }

    private static int sample(CameraImage.Plane plane, int x, int y) {
        ByteBuffer buffer = plane.getBuffer();
        // An absolute get leaves the buffer's position unchanged.
        return buffer.get(y * plane.rowStride + x * plane.pixelStride) & 0xff;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
