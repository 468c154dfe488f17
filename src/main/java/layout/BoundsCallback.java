/*
 * Gives a layout its children and the decorated horizontal bounds it measures.
 */
package layout;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getDecoratedLeft(View view);

    int getDecoratedRight(View view);

    int getParentEnd();

    int getParentStart();
}
