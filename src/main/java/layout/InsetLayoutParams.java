package layout;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * insets holds the child's decoration, which lies outside its margins.
 */
public class InsetLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect insets = new Rect();

    public InsetLayoutParams(int width, int height) {
        super(width, height);
    }
}
