/*
 * Forwards child and padding queries to a ViewGroup at call time, so unlike width they follow
 * later changes to the parent.
 */
package layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * width is the parent's width when the helper is made.
 */
public class LayoutHelper {
    private final ViewGroup parent;
    public int width;

    public LayoutHelper(ViewGroup parent) {
        this.parent = parent;
        this.width = parent.getWidth();
    }

    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }

    public int getPaddingLeft() {
        return parent.getPaddingLeft();
    }

    public int getPaddingRight() {
        return parent.getPaddingRight();
    }
}
