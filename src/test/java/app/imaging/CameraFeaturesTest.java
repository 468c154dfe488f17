/*
 * Checks three feature behaviours of TypedDelegate. First, which use case a feature check reports
 * as required when the bound use cases lack it. Second, how a list of candidate feature checks is
 * merged into a camera's supported features, or rejected as Unresolved. Third, how a pending value
 * is flushed against the current one. The four FeatureCheck fields are shared by the tests, and
 * the camera's supported sets are built from these exact instances.
 */
package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import camera.PendingCapture;
import camera.PreviewUseCase;
import camera.ResolutionContext;
import camera.SessionUseCase;
import camerainfo.CameraDetails;
import featuregroups.Resolved;
import featuregroups.Unresolved;
import features.FeatureCheck;
import usecases.CameraUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraFeaturesTest {
    /**
     * Each field is a separate instance. A fresh FeatureCheck of an already-supported type is
     * still treated as unsupported by resolveFeatureGroup, so tests must reuse these objects to
     * mean "supported".
     */
    private final FeatureCheck format = new FeatureCheck(FeatureCheck.Type.IMAGE_FORMAT);
    private final FeatureCheck range = new FeatureCheck(FeatureCheck.Type.DYNAMIC_RANGE);
    private final FeatureCheck fps = new FeatureCheck(FeatureCheck.Type.FPS_RANGE);
    private final FeatureCheck stabilization = new FeatureCheck(FeatureCheck.Type.VIDEO_STABILIZATION);

    @Test
    public void conflictNamesTheMissingUseCase() {
        // A PendingCapture meets the image-format check, so no conflict is returned. A lone
        // preview does not meet it, and the conflict names IMAGE_CAPTURE. For fps, a video-capture
        // session is enough, while an empty list reports both acceptable use cases joined by "or".
        assertNull(TypedDelegate.resolveFeatureConflict(format, List.of(new PendingCapture())));
        assertEquals("IMAGE_CAPTURE", TypedDelegate.resolveFeatureConflict(format, List.of(new PreviewUseCase())).requiredUseCases);
        assertNull(TypedDelegate.resolveFeatureConflict(fps, List.of(new SessionUseCase(CameraUseCase.VIDEO_CAPTURE))));
        assertEquals("PREVIEW or VIDEO_CAPTURE", TypedDelegate.resolveFeatureConflict(fps, List.of()).requiredUseCases);
    }

    @Test
    public void featureGroupKeepsEarlierCandidates() {
        // The camera supports all four checks and lists one allowed combination, {range, fps}.
        CameraDetails camera = new CameraDetails(Set.of(format, range, fps, stabilization), List.of(Set.of(range, fps)));
        TypedDelegate delegate = new TypedDelegate(0, camera);
        ArrayList<FeatureCheck> candidates = new ArrayList<>(List.of(range, fps, stabilization));
        // With format already required and candidates range, fps and stabilization, the result
        // keeps format first, then range and stabilization in candidate order, and leaves fps out.
        Resolved resolved = (Resolved) delegate.resolveFeatureGroup(new ResolutionContext(Set.of(format), List.of()), candidates, 0, List.of());
        assertEquals(List.of(format, range, stabilization), new ArrayList<>(resolved.features.features));
        FeatureCheck unsupported = new FeatureCheck(FeatureCheck.Type.FPS_RANGE);
        // A required check that is not in the camera's supported set makes the whole group
        // Unresolved, whatever the candidates.
        assertSame(Unresolved.INSTANCE, delegate.resolveFeatureGroup(new ResolutionContext(Set.of(unsupported), List.of()), candidates, 0, List.of()));
        FeatureCheck secondFormat = new FeatureCheck(FeatureCheck.Type.IMAGE_FORMAT);
        camera = new CameraDetails(Set.of(format, secondFormat), List.of());
        // Two IMAGE_FORMAT checks, both supported and with no candidates, still come back
        // Unresolved, so two checks of one type cannot be resolved together.
        assertSame(Unresolved.INSTANCE, new TypedDelegate(0, camera).resolveFeatureGroup(new ResolutionContext(Set.of(format, secondFormat), List.of()), new ArrayList<>(), 0, List.of()));
    }

    @Test
    public void flushRefreshesOnlyAChangedPendingValue() {
        // The current value is 1. The first flush has nothing pending. A pending 1 equals the
        // current value, so nothing is applied and only the pending slot is cleared. A pending 2
        // differs, so applied is set, to 1, and the slot is cleared again.
        PendingCapture capture = new PendingCapture();
        capture.currentValue = 1;
        TypedDelegate delegate = new TypedDelegate(0, capture);
        delegate.flushPending();
        capture.pending.set(1);
        delegate.flushPending();
        assertNull(capture.applied);
        assertNull(capture.pending.get());
        capture.pending.set(2);
        delegate.flushPending();
        assertEquals(Integer.valueOf(1), capture.applied);
        assertNull(capture.pending.get());
    }
}
