package exif;

import android.graphics.RectF;

public final class EmptyRect {
    public static final RectF RECT = new RectF();
}
