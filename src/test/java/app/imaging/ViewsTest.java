/*
 * Checks TypedDelegate's view helpers. Decorated child bounds and parent edges come from padding,
 * insets and margins. Dismissing an in-app message view tells its listener once and detaches the
 * view. A PDF is opened over a file URI's descriptor. All three run under Robolectric with a
 * freshly set-up Activity for views and content access.
 */
package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shockwave.pdfium.PdfiumCore;

import fiam.FiamDisplay;
import fiam.FiamSession;
import fiamevents.DismissMode;
import layout.InsetLayoutParams;
import layout.LayoutHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own set-up Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void boundsIncludeInsetsAndMargins() {
        // Parent width 300 with padding 10 and 20 gives start 10 and end 300 - 20 = 280. The
        // child's left 40 minus inset 8 and margin 4 gives 28, and its right 140 plus inset 6 and
        // margin 2 gives 148.
        FrameLayout parent = new FrameLayout(activity);
        parent.setPadding(10, 0, 20, 0);
        parent.layout(0, 0, 300, 100);
        View child = new View(activity);
        parent.addView(child);
        InsetLayoutParams params = new InsetLayoutParams(100, 50);
        params.insets.set(8, 0, 6, 0);
        params.setMargins(4, 0, 2, 0);
        child.setLayoutParams(params);
        child.layout(40, 0, 140, 50);
        TypedDelegate delegate = new TypedDelegate(0, new LayoutHelper(parent));
        assertEquals(28, delegate.getDecoratedLeft(child));
        assertEquals(148, delegate.getDecoratedRight(child));
        assertEquals(280, delegate.getParentEnd());
        assertEquals(10, delegate.getParentStart());
        assertSame(child, delegate.getChildAt(0));
    }

    @Test
    public void dismissTellsOnceAndRemovesTheView() {
        View view = new View(activity);
        // The window-manager add is applied only after the main looper runs, hence the idle before
        // the attachment check.
        activity.getWindowManager().addView(view, new WindowManager.LayoutParams());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isAttachedToWindow());
        List<DismissMode> modes = new ArrayList<>();
        FiamSession session = new FiamSession();
        session.messageView = view;
        session.currentMessage = "message";
        session.dismissListener = modes::add;
        TypedDelegate delegate = new TypedDelegate(0, new FiamDisplay(session, activity));
        // The second dismiss finds the listener already cleared, so exactly one AUTO mode is
        // recorded. The view is removed from the window, and the current message and listener are
        // both nulled.
        delegate.dismissFiam();
        delegate.dismissFiam();
        assertEquals(List.of(DismissMode.AUTO), modes);
        assertFalse(view.isAttachedToWindow());
        assertNull(session.currentMessage);
        assertNull(session.dismissListener);
    }

    @Test
    public void pdfOpensOverTheFile() throws Exception {
        // The opened document's descriptor reports the file's own size. After the file is deleted,
        // opening the same URI throws FileNotFoundException.
        File file = File.createTempFile("document", ".pdf");
        Files.write(file.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        PdfiumCore core = new PdfiumCore();
        assertEquals(file.length(), new TypedDelegate(0, Uri.fromFile(file)).openPdfDocument(activity, core, null).fileDescriptor.getStatSize());
        file.delete();
        assertThrows(FileNotFoundException.class, () -> new TypedDelegate(0, Uri.fromFile(file)).openPdfDocument(activity, core, null));
    }
}
