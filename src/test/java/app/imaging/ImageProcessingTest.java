/*
 * Runs camera images through TypedDelegate.processImageProxy and checks the JPEG packet it
 * returns. A three-plane YUV image comes back as a cropped JPEG with an adjusted transform and an
 * EXIF orientation. JPEG input is passed through unchanged, or trimmed when the incorrect-metadata
 * quirk is present. Any other format is rejected. The process helper asserts in a finally block
 * that the source image was closed, so every path, including the throwing one, also checks that
 * the image is released. A last test covers the callback delegates that close an image on failure
 * or run a task on success.
 */
package app.imaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Size;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import camera.CameraImage;
import camerainfo.CaptureResult;
import exif.ExifMetadata;
import packets.ImagePacket;
import processing.ProcessRequest;
import quirks.QuirkLookup;
import streams.ByteStreamReader;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessingTest {
    /**
     * Fills the plane with index * 7 truncated to a byte, so the pixels are not uniform; for
     * example, index 40 gives 280, stored as 24. The pixel stride is 1.
     */
    private static CameraImage.Plane plane(int size, int rowStride) {
        byte[] bytes = new byte[size];
        for (int index = 0; index < size; index++) {
            bytes[index] = (byte) (index * 7);
        }
        return new CameraImage.Plane(ByteBuffer.wrap(bytes), rowStride, 1);
    }

    /**
     * The EXIF source is parsed only when bytes are given, and YUV input passes null. Every packet
     * claims a 64x48 size, crop (8,4)-(40,36), rotation 90 and an identity transform, so the
     * expected values in the tests follow from these numbers.
     */
    private static ImagePacket process(List<Object> quirks, CameraImage image, int format, byte[] exifSource) throws Exception {
        ExifMetadata exif = exifSource == null ? null : new ExifMetadata(new ByteStreamReader(new ByteArrayInputStream(exifSource)));
        ImagePacket packet = new ImagePacket(image, exif, format, new Size(64, 48), new Rect(8, 4, 40, 36), 90, new Matrix(), new CaptureResult());
        try {
            return (ImagePacket) new TypedDelegate(new QuirkLookup(quirks), 0).processImageProxy(new ProcessRequest(packet, 90));
        } finally {
            assertTrue(image.closed);
        }
    }

    /**
     * The same bytes serve as the single plane, with row stride 0, and as the EXIF source, and the
     * returned data is cast back to a byte array.
     */
    private static byte[] jpeg(List<Object> quirks, byte... bytes) throws Exception {
        CameraImage image = new CameraImage(new CameraImage.Plane(ByteBuffer.wrap(bytes), 0, 1));
        ImagePacket result = process(quirks, image, ImageFormat.JPEG, bytes);
        assertEquals(ImageFormat.JPEG, result.format);
        return (byte[]) result.data;
    }

    @Test
    public void yuvBecomesCroppedJpeg() throws Exception {
        // The Y plane is 64x48 with stride 64, and the two chroma planes are half size in each
        // direction, 32x24 with stride 32.
        CameraImage image = new CameraImage(plane(64 * 48, 64), plane(32 * 24, 32), plane(32 * 24, 32));
        ImagePacket result = process(List.of(), image, ImageFormat.YUV_420_888, null);
        assertEquals(ImageFormat.JPEG, result.format);
        // The crop is 40 - 8 = 32 wide and 36 - 4 = 32 high. The output rect is rebased to the
        // origin, and the transform gains a translation of (-8, -4) so that original coordinates
        // map onto the cropped image.
        assertEquals(new Size(32, 32), result.size);
        assertEquals(new Rect(0, 0, 32, 32), result.cropRect);
        assertEquals(90, result.rotationDegrees);
        float[] values = new float[9];
        result.transform.getValues(values);
        assertEquals(-8f, values[Matrix.MTRANS_X], 0);
        assertEquals(-4f, values[Matrix.MTRANS_Y], 0);
        byte[] bytes = (byte[]) result.data;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(32, bitmap.getWidth());
        assertEquals(32, bitmap.getHeight());
        // The requested 90-degree rotation is recorded as the EXIF ROTATE_90 orientation tag.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, result.exif.exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
    }

    @Test
    public void jpegIsKeptOrCutAtItsStart() throws Exception {
        // Without the quirk, the twelve bytes come back unchanged. With the quirk, the well-formed
        // segments sequence is kept whole. The junk array keeps its first two bytes and then the
        // tail from index 7, dropping the five bytes between.
        byte[] junk = {-1, -40, 0, 17, 34, -1, -40, -1, -38, 0, 0, 0};
        assertArrayEquals(junk, jpeg(List.of(), junk));
        List<Object> quirk = List.of(new IncorrectJpegMetadataQuirk());
        byte[] segments = {-1, -40, -1, -32, 0, 4, 0, 0, -1, -38, 0, 0, 0, 0};
        assertArrayEquals(segments, jpeg(quirk, segments));
        assertArrayEquals(new byte[] {-1, -40, -1, -38, 0, 0, 0}, jpeg(quirk, junk));
    }

    @Test
    public void unexpectedFormatThrowsAndCloses() {
        CameraImage image = new CameraImage(plane(4, 4));
        // NV21 is neither JPEG nor YUV_420_888, so processing throws IllegalArgumentException, and
        // the finally block in process still verifies the image was closed.
        assertThrows(IllegalArgumentException.class, () -> process(List.of(), image, ImageFormat.NV21, null));
    }

    @Test
    public void callbacksCloseOnFailureOrRun() {
        CameraImage image = new CameraImage();
        // The delegate built with 6 leaves the image open on success and closes it only on
        // failure. The one built with 8 runs its Runner when success is reported.
        TypedDelegate closer = new TypedDelegate(6, image);
        closer.onSuccess(null);
        assertFalse(image.closed);
        closer.onFailure(new Exception());
        assertTrue(image.closed);
        boolean[] ran = {false};
        new TypedDelegate(8, (packets.Runner) () -> ran[0] = true).onSuccess(null);
        assertTrue(ran[0]);
    }
}
