/*
 * Gathers many unrelated callbacks and helpers behind one class. Each instance carries an integer
 * kind and an untyped target, and each method casts target to the type it needs, so a caller must
 * pair the right kind and target with the methods it will call. The imaging path turns a captured
 * camera image into a JPEG packet, either by encoding YUV data or by copying JPEG bytes, which are
 * trimmed when a metadata quirk object is present, and then closes the source image. Other methods
 * cover layout bounds, opening a PDF, forwarding observer events, a compare-and-set state machine,
 * merging profile sets, a recursive search for a supported feature group, provider wiring and
 * reading an ID3 tag ahead of media data.
 */
package app.imaging;

import layout.BoundsCallback;
import layout.InsetLayoutParams;
import layout.LayoutHelper;

import pdf.PdfSource;

import profiles.ProfileDescriptor;
import profiles.ProfileKey;
import profiles.ProfileProvider;
import profiles.ProfileTable;

import quirks.ProcessorStage;
import quirks.QuirkLookup;

import camera.CameraImage;
import camera.CaptureFailedException;
import camera.PendingCapture;
import camera.PreviewUseCase;
import camera.ResolutionContext;
import camera.SessionUseCase;

import errors.UnhandledCaseException;

import profiledefaults.ProfileSetDefaults;

import stateflow.StateHolder;

import features.FeatureCheck;

import symbols.EmptyValue;

import observing.ResultObserver;

import flowinternal.Sentinel;

import usecases.CameraUseCase;
import usecases.CandidateFeatures;

import handles.ResourceHandle;

import featuregroups.FeatureConflict;
import featuregroups.Resolved;
import featuregroups.ResolutionResult;
import featuregroups.Unresolved;

import processing.ProcessRequest;

import extractor.MarkerUtils;
import extractor.MediaInput;

import splitting.SplitIterator;
import splitting.TextSplitter;

import camerainfo.CameraDetails;

import observingutil.ObservableUtils;

import exif.ExifMetadata;

import fiamevents.DismissMode;

import futures.CompleterCallback;
import futures.CompleterImpl;

import cache.BoundedCache;

import cameraconfig.CameraConfigUtils;
import cameraconfig.UnsupportedFeatureException;

import states.ClosedState;
import states.IdleState;
import states.InitialState;
import states.State;
import states.ThresholdState;

import fiam.FiamDisplay;
import fiam.FiamSession;

import inject.CachedProvider;
import inject.ScopedProviders;

import observers.ObserverHolder;

import fiamutil.FiamLog;
import fiamutil.SegmentReader;

import factories.FactoryDelegate;

import encoding.EncodeException;

import packets.ImagePacket;
import packets.Runner;

import components.ComponentHolder;
import components.ProviderFactory;

import streams.ByteStreamReader;

import metadata.Id3Decoder;
import metadata.MetadataSettings;

import fiamviews.DismissDelegate;

import frames.Id3Tag;

import collectionutil.CapacityUtils;
import collectionutil.CollectionUtils;
import collectionutil.ListUtils;

import bytes.ByteReader;

import logging.CameraLog;

import providers.Providers;

import completion.FutureResult;
import completion.ResultResolver;

import support.FeatureResolver;
import support.ImageConverter;
import support.StateChecks;

import kotlinsupport.Checks;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only onFailure and onSuccess branch on kind. Every other instance method depends only on the
 * runtime type of target, and a mismatched target fails with ClassCastException when the method
 * runs.
 */
public final class TypedDelegate implements BoundsCallback, PdfSource, ProcessorStage, CompleterCallback, ResultResolver, SegmentReader, ResultObserver {
    public static volatile TypedDelegate instance;
    /**
     * Chosen at construction and never changed. It selects the target that the one-argument and
     * two-argument constructors create, and the branch taken in onFailure and onSuccess.
     */
    public final int kind;
    /**
     * Its type depends on how the instance is used. For example, it is a Uri for openPdfDocument,
     * a StateHolder for getState and updateState, and a ByteReader for readId3Tag.
     */
    public Object target;

    /**
     * Stores the given target as is, without checking its type against kind.
     */
    public TypedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void ignoreError(Throwable error) {
    }

    /**
     * Returns a conflict naming the use cases that the feature needs when none of them is in the
     * list, and returns null when the need is met. For example, an IMAGE_FORMAT check against a
     * list holding only a preview use case yields a conflict naming IMAGE_CAPTURE.
     */
    public static FeatureConflict resolveFeatureConflict(FeatureCheck featureCheck, List list) {
        boolean hasPendingCapture = false;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof PendingCapture) {
                hasPendingCapture = true;
                break;
            }
        }
        boolean hasPreviewOrVideo = false;
        // This loop casts every element it reaches to SessionUseCase, so the list must hold only
        // that type.
        Iterator<SessionUseCase> it2 = list.iterator();
        while (it2.hasNext()) {
            SessionUseCase next = it2.next();
            if (next instanceof PreviewUseCase || CameraConfigUtils.isVideoUseCase(next)) {
                hasPreviewOrVideo = true;
                break;
            }
        }
        String requiredUseCases;
        switch (featureCheck.getType()) {
            case IMAGE_FORMAT:
                requiredUseCases = CameraUseCase.IMAGE_CAPTURE.toString();
                if (hasPendingCapture) {
                    requiredUseCases = null;
                }
                break;
            case DYNAMIC_RANGE:
            case FPS_RANGE:
            case VIDEO_STABILIZATION:
                requiredUseCases = CameraUseCase.PREVIEW + " or " + CameraUseCase.VIDEO_CAPTURE;
                if (hasPreviewOrVideo) {
                    requiredUseCases = null;
                }
                break;
            default:
                // Any other feature type is not handled and ends with an exception instead of a
                // null result.
                throw new UnhandledCaseException(9);
        }
        if (requiredUseCases != null) {
            return new FeatureConflict(requiredUseCases, featureCheck);
        }
        return null;
    }

    /**
     * Counts whole segments of segmentLength among total items. For a positive length the result
     * is total divided by segmentLength, rounded down. For example, total 5 and length 2 gives
     * segments 2 with one item left over in filled.
     */
    public static int countSegments(int total, int segmentLength) {
        int segments = 0;
        int filled = 0;
        for (int index = 0; index < total; index++) {
            filled++;
            if (filled == segmentLength) {
                segments++;
                filled = 0;
            } else if (filled > segmentLength) {
                segments++;
                filled = 1;
            }
        }
        // filled is reset whenever it reaches a positive segmentLength, so this extra count
        // applies only when segmentLength is zero or less. In that case the total is counted plus
        // one.
        return filled + 1 > segmentLength ? segments + 1 : segments;
    }

    /**
     * The encoder crops to cropRect. The new packet therefore describes a crop that starts at the
     * origin, with its own format JPEG and Exif parsed from the encoded bytes. For example, a crop
     * of (100,50)-(740,530) becomes a 640x480 image with rect (0,0,640,480), and the transform is
     * shifted by (-100,-50).
     */
    public static ImagePacket convertYuvToJpeg(ProcessRequest processRequest) throws CaptureFailedException {
        byte[] jpegBytes;
        ImagePacket imagePacket = processRequest.packet;
        CameraImage cameraImage = (CameraImage) imagePacket.data;
        Rect rect = imagePacket.cropRect;
        // Encoding uses only the crop rectangle, the quality and the rotation, and an encoder
        // failure is reported as a capture failure.
        try {
            jpegBytes = ImageConverter.yuvToJpeg(cameraImage, rect, processRequest.jpegQuality, imagePacket.rotationDegrees);
        } catch (EncodeException e) {
            throw new CaptureFailedException("Failed to encode the image to JPEG.", e);
        }
        try {
            // Exif is read back from the freshly encoded bytes, so it describes the new JPEG
            // rather than the source packet.
            ExifMetadata exifMetadata = new ExifMetadata(new ByteStreamReader(new ByteArrayInputStream(jpegBytes)));
            Size size = new Size(rect.width(), rect.height());
            Rect rect2 = new Rect(0, 0, rect.width(), rect.height());
            Matrix matrix = imagePacket.transform;
            // Working on a copy leaves the incoming packet's transform unchanged.
            Matrix matrix2 = new Matrix(matrix);
            // move the transform so that the crop origin becomes the new origin
            matrix2.postTranslate(-rect.left, -rect.top);
            return new ImagePacket(jpegBytes, exifMetadata, ImageFormat.JPEG, size, rect2, imagePacket.rotationDegrees, matrix2, imagePacket.captureResult);
        } catch (IOException e2) {
            throw new CaptureFailedException("Failed to extract Exif from YUV-generated JPEG", e2);
        }
    }

    /**
     * Forwards straight to the LayoutHelper held in target.
     */
    @Override
    public View getChildAt(int index) {
        return ((LayoutHelper) this.target).getChildAt(index);
    }

    /**
     * Moves the left edge outward by the inset and the margin. For example, left 40, inset 8 and
     * margin 4 give 28. The getClass call on target fails with NullPointerException when no helper
     * is set.
     */
    @Override
    public int getDecoratedLeft(View view) {
        InsetLayoutParams layoutParams = (InsetLayoutParams) view.getLayoutParams();
        ((LayoutHelper) this.target).getClass();
        return view.getLeft() - layoutParams.insets.left - layoutParams.leftMargin;
    }

    /**
     * Mirror of getDecoratedLeft. For example, right 200, inset 8 and margin 4 give 212.
     */
    @Override
    public int getDecoratedRight(View view) {
        InsetLayoutParams layoutParams = (InsetLayoutParams) view.getLayoutParams();
        ((LayoutHelper) this.target).getClass();
        return view.getRight() + layoutParams.insets.right + layoutParams.rightMargin;
    }

    /**
     * The usable end is the helper's width minus its right padding. For example, width 1080 and
     * padding 24 give 1056.
     */
    @Override
    public int getParentEnd() {
        LayoutHelper layoutHelper = (LayoutHelper) this.target;
        return layoutHelper.width - layoutHelper.getPaddingRight();
    }

    @Override
    public int getParentStart() {
        return ((LayoutHelper) this.target).getPaddingLeft();
    }

    /**
     * target must be a Uri. It is opened read-only through the content resolver, and a missing
     * file raises FileNotFoundException before the core is called.
     */
    @Override
    public PdfDocument openPdfDocument(Context context, PdfiumCore pdfiumCore, String password) throws FileNotFoundException {
        return pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor((Uri) this.target, "r"), password);
    }

    /**
     * Stores the handle on the ObserverHolder in target rather than on this object.
     */
    @Override
    public void subscribe(ResourceHandle handle) {
        ObservableUtils.setHandle((ObserverHolder) this.target, handle);
    }

    @Override
    public void cancel() {
        ((ResultObserver) ((ObserverHolder) this.target).downstream).cancel();
    }

    /**
     * Allows exactly one result. The state check fails on a second call because completer is
     * already set.
     */
    @Override
    public Object setResult(FutureResult futureResult) {
        CompleterImpl completerImpl = (CompleterImpl) this.target;
        StateChecks.checkState("The result can only set once!", completerImpl.completer == null);
        completerImpl.completer = futureResult;
        // The returned string only labels the chain with the completer's own text.
        return "FutureChain[" + completerImpl + "]";
    }

    /**
     * The holder stores Object values, so the cast assumes that every stored value is a State.
     */
    public State getState() {
        return (State) ((StateHolder) this.target).getValue();
    }

    /**
     * Applies the transition rules atomically. From an initial or idle state any new state is
     * taken. From a threshold state only a state with a higher level replaces it. A closed state
     * is kept. Any other current state throws.
     */
    public void updateState(State state) {
        Checks.checkNotNull("newState", state);
        StateHolder stateHolder;
        Object current;
        Object next;
        // Each pass rereads the holder. If another thread changes the value first, compareAndSet
        // fails and the decision is made again against the new value.
        do {
            stateHolder = (StateHolder) this.target;
            current = stateHolder.getValue();
            State currentState = (State) current;
            next = currentState;
            if (next instanceof InitialState || Checks.areEqual(next, IdleState.INSTANCE)) {
                next = state;
            } else if (next instanceof ThresholdState) {
                // Equal or lower levels leave next as the current state. For example, going from
                // level 2 to level 2 writes back the same value.
                if (state.level > currentState.level) {
                    next = state;
                }
            } else if (!(next instanceof ClosedState)) {
                throw new UnhandledCaseException(9);
            }
            // Null values are replaced by Sentinel.NULL before the compare-and-set, for the
            // current value and the next one alike.
            EmptyValue empty = Sentinel.NULL;
            if (current == null) {
                current = empty;
            }
            if (next == null) {
                next = empty;
            }
        } while (!stateHolder.compareAndSet(current, next));
    }

    /**
     * Takes and clears the pending value under its lock. A refresh happens only when a value was
     * pending and it differs from the current one.
     */
    public void flushPending() {
        PendingCapture pendingCapture = (PendingCapture) this.target;
        synchronized (pendingCapture.pending) {
            Integer num = pendingCapture.pending.getAndSet(null);
            if (num != null) {
                if (num.intValue() != pendingCapture.getCurrentValue()) {
                    pendingCapture.refresh();
                }
            }
        }
    }

    /**
     * Passes this delegate to the iterator along with the splitter and the text.
     */
    public Iterator iterateMatches(TextSplitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence);
    }

    /**
     * A resolved descriptor yields a single-key set. Otherwise the result is the union of the
     * profile sets of every key listed for the id that has an entry. An id with neither yields the
     * empty default.
     */
    public ProfileSet getEncoderProfiles(int id) {
        ProfileTable table = ((ProfileProvider) this.target).getTable();
        ProfileDescriptor profileDescriptor = table.descriptorsById.get(id);
        ProfileSet profileSet;
        if (profileDescriptor != null && profileDescriptor.resolved) {
            profileSet = ProfileSetDefaults.EMPTY.plus(profileDescriptor.key);
        } else {
            profileSet = ProfileSetDefaults.EMPTY;
            if (table.keysById.containsKey(id)) {
                for (ProfileKey profileKey : table.keysById.get(id)) {
                    if (table.entriesByKey.containsKey(profileKey)) {
                        ProfileSet other = table.entriesByKey.get(profileKey).snapshot.profiles;
                        // add the smaller set's items into the larger set
                        if (profileSet.entries.size() >= other.entries.size()) {
                            // Swapping makes the loop walk the smaller set. For example, with
                            // sizes 3 and 1, the single item is added into the three-item set.
                            ProfileSet swap = other;
                            other = profileSet;
                            profileSet = swap;
                        }
                        Iterator iterator = profileSet.iterator();
                        while (iterator.hasNext()) {
                            other = other.plus(iterator.next());
                        }
                        profileSet = other;
                    }
                }
            }
        }
        return profileSet;
    }

    /**
     * Only kind 6 acts on failure, by closing the CameraImage held in target. All other kinds
     * ignore the error.
     */
    @Override
    public void onFailure(Throwable error) {
        switch (this.kind) {
            case 6:
                ((CameraImage) this.target).close();
                break;
        }
    }

    /**
     * Kind 6 ignores success, and kind 8 runs its Runner without the result. Every other kind
     * forwards the result to the holder's downstream observer.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 6:
                return;
            case 8:
                ((Runner) this.target).run();
                return;
            default:
                ((ResultObserver) ((ObserverHolder) this.target).downstream).onSuccess(result);
                return;
        }
    }

    /**
     * Errors are forwarded to the downstream observer whatever the kind.
     */
    @Override
    public void onError(Throwable error) {
        ((ResultObserver) ((ObserverHolder) this.target).downstream).onError(error);
    }

    /**
     * YUV_420_888 takes the YUV path, and JPEG or JPEG_R keep the existing bytes. The source image is
     * closed on success and on failure, and any error is rethrown after closing.
     */
    public Object processImageProxy(Object request) throws Exception {
        ProcessRequest processRequest = (ProcessRequest) request;
        ImagePacket imagePacket = processRequest.packet;
        ImagePacket result;
        try {
            int format = imagePacket.format;
            if (format != ImageFormat.YUV_420_888) {
                if (format == ImageFormat.JPEG || format == ImageFormat.JPEG_R) {
                    result = buildJpegImage(processRequest, format);
                } else {
                    throw new IllegalArgumentException("Unexpected format: " + format);
                }
            } else {
                result = convertYuvToJpeg(processRequest);
            }
        } catch (Throwable error) {
            ((CameraImage) imagePacket.data).close();
            throw error;
        }
        ((CameraImage) imagePacket.data).close();
        // The result holds byte arrays taken out of the image rather than the image itself, so it
        // stays usable after the close above.
        return result;
    }

    /**
     * Notifies the listener with AUTO only when both a message and a listener are set. Afterwards
     * the views are removed and both fields are cleared, so a repeated call removes views again
     * but notifies no one.
     */
    @Override
    public void dismissFiam() {
        FiamSession fiamSession = ((FiamDisplay) this.target).session;
        if (fiamSession.currentMessage != null && fiamSession.dismissListener != null) {
            ((DismissDelegate) fiamSession.dismissListener).dismiss(DismissMode.AUTO);
        }
        Activity activity = ((FiamDisplay) this.target).activity;
        FiamLog.debug("Dismissing fiam");
        fiamSession.removeDisplayedViews(activity);
        fiamSession.currentMessage = null;
        fiamSession.dismissListener = null;
    }

    /**
     * Leaves target null. The boolean exists only to tell this constructor apart from the one that
     * creates a target.
     */
    public TypedDelegate(int kind, boolean withoutTarget) {
        this.kind = kind;
    }

    /**
     * Creates a fresh target container for the kinds listed. Any other kind, including one meant
     * for a given target, gets an empty HashSet.
     */
    public TypedDelegate(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 1:
                this.target = new SparseIntArray();
                return;
            case 5:
                this.target = new BoundedCache(16);
                return;
            case 9:
                this.target = new CopyOnWriteArrayList();
                return;
            case 13:
                this.target = new ByteReader(10);
                return;
            case 20:
                this.target = new AtomicInteger(0);
                return;
            case 21:
                this.target = new StateHolder(IdleState.INSTANCE);
                return;
            case 26:
                this.target = new ConcurrentHashMap(16);
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    /**
     * Kind 27 stores the quirk lookup result, which may be null. Any other kind wraps a nested
     * kind-27 delegate, and buildJpegImage reads the quirk through that nested target.
     */
    public TypedDelegate(QuirkLookup quirkLookup, int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 27:
                this.target = quirkLookup.get(IncorrectJpegMetadataQuirk.class);
                return;
            default:
                this.target = new TypedDelegate(quirkLookup, 27);
                return;
        }
    }

    /**
     * Runs an include-or-exclude search over the candidates in order and returns the first group
     * that is supported. Earlier candidates are preferred. For candidates A and B, the groups
     * tried are {A,B}, then {A}, then {B}, then none. With n candidates there are up to 2^n
     * checks.
     */
    public ResolutionResult resolveFeatureGroup(ResolutionContext resolutionContext, ArrayList candidates, int index, List selected) {
        if (index >= candidates.size()) {
            Set set = (Set) resolutionContext.requiredFeatures;
            Checks.checkNotNull("<this>", set);
            Checks.checkNotNull("elements", selected);
            // The linked set keeps the required features first, then the selected ones in order,
            // and drops duplicates.
            int capacity = CapacityUtils.mapCapacity(set.size() + selected.size());
            LinkedHashSet linkedHashSet = new LinkedHashSet(capacity);
            linkedHashSet.addAll(set);
            CollectionUtils.addAllTo(selected, linkedHashSet);
            CameraLog.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + linkedHashSet + ", useCases = " + ((List) resolutionContext.useCases));
            CandidateFeatures candidateFeatures = new CandidateFeatures(linkedHashSet);
            CameraDetails cameraDetails = (CameraDetails) this.target;
            boolean allSupported = true;
            Iterator it = linkedHashSet.iterator();
            while (it.hasNext()) {
                FeatureCheck featureCheck = (FeatureCheck) it.next();
                if (!featureCheck.isSupported(resolutionContext, cameraDetails)) {
                    CameraLog.debug("CameraInfoInternal", featureCheck + " is not supported.");
                    allSupported = false;
                    break;
                }
            }
            // Full resolution is attempted only when every single feature passes its own support
            // check. A resolver failure then counts as unresolved instead of propagating.
            if (allSupported) {
                try {
                    FeatureResolver.resolve(cameraDetails, resolutionContext, candidateFeatures);
                } catch (IllegalArgumentException e) {
                    CameraLog.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                    return Unresolved.INSTANCE;
                } catch (UnsupportedFeatureException e2) {
                    CameraLog.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e2);
                    return Unresolved.INSTANCE;
                }
                return new Resolved(new CandidateFeatures(linkedHashSet));
            }
            return Unresolved.INSTANCE;
        }
        // try with the next candidate first, then without it
        ResolutionResult resolutionResult = resolveFeatureGroup(resolutionContext, candidates, index + 1, ListUtils.plus(selected, candidates.get(index)));
        return resolutionResult instanceof Resolved ? resolutionResult : resolveFeatureGroup(resolutionContext, candidates, index + 1, selected);
    }

    /**
     * Fails with an exception when no component holder is set. The three base providers are built
     * first because all four variants share them.
     */
    public Providers buildResultProvider() {
        ComponentHolder componentHolder = (ComponentHolder) this.target;
        if (componentHolder != null) {
            Providers providers = new Providers();
            providers.primary = ScopedProviders.of(new ProviderFactory(componentHolder, 0));
            CachedProvider secondary = ScopedProviders.of(new ProviderFactory(componentHolder, 2));
            providers.secondary = secondary;
            ProviderFactory providerFactory = new ProviderFactory(componentHolder, 1);
            providers.factory = providerFactory;
            providers.variantTwo = ScopedProviders.of(new FactoryDelegate(providers.primary, secondary, providerFactory, 2));
            providers.variantThree = ScopedProviders.of(new FactoryDelegate(providers.primary, providers.secondary, providers.factory, 3));
            providers.variantZero = ScopedProviders.of(new FactoryDelegate(providers.primary, providers.secondary, providers.factory, 0));
            providers.variantOne = ScopedProviders.of(new FactoryDelegate(providers.primary, providers.secondary, providers.factory, 1));
            return providers;
        }
        throw new IllegalStateException(ComponentHolder.class.getCanonicalName() + " must be set");
    }

    /**
     * Scans ahead for ID3 headers. The first tag is decoded and later ones are skipped. The scan
     * stops at end of input, or when it skips more than maxSkippedBytes. It also stops when a
     * frame header appears. It then resets the peek and advances it past all the tag bytes found.
     * Without any tag, it returns null.
     */
    public Id3Tag readId3Tag(MediaInput mediaInput, MetadataSettings metadataSettings, int maxSkippedBytes) throws IOException {
        Id3Tag id3Tag = null;
        int tagBytes = 0;
        while (true) {
            int skipped = 0;
            while (true) {
                // a 10-byte window slides over the peeked data one byte at a time
                int windowStart = skipped % 10;
                int windowEnd = windowStart + 10;
                ByteReader byteReader = (ByteReader) this.target;
                // When the window wraps back to the start, the nine newest bytes move to the front
                // and the new byte lands at index 9. For example, after 10 skips, bytes 10 to 18
                // move to 0 to 8.
                if (windowStart == 0 && skipped != 0) {
                    byte[] data = byteReader.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int readLength;
                // The first pass reads a full 10-byte header. Each later pass reads one new byte
                // at the window's end. For example, with skipped at 3 the window is 3 to 13 and
                // the new byte goes to index 12.
                if (skipped == 0) {
                    readLength = 10;
                } else {
                    readLength = 1;
                }
                try {
                    mediaInput.peekFully(byteReader.data, windowEnd - readLength, readLength, false);
                } catch (EOFException e) {
                    // Reaching end of input is a normal stop. The peek is reset and advanced past
                    // the tags already found.
                    mediaInput.peekOffset = 0;
                    mediaInput.advancePeek(tagBytes, false);
                    return id3Tag;
                }
                byteReader.setPosition(windowStart);
                byteReader.setLimit(windowEnd);
                if (byteReader.bytesLeft() < 3) {
                    throw new IndexOutOfBoundsException("position=" + byteReader.position + ", limit=" + byteReader.limit);
                }
                int marker = byteReader.readUnsignedInt24();
                // The position goes back to the header start so that later reads start at offset 0
                // of the header.
                int headerStart = byteReader.position -= 3;
                // 4801587 is the "ID3" tag marker
                if (marker == 4801587) {
                    // Skipping 6 bytes from the header start lands on the four size bytes.
                    byteReader.skipBytes(6);
                    int tagSize = byteReader.readSynchSafeInt();
                    // The size field excludes the 10-byte header. For example, a size of 1000
                    // gives 1010 bytes in all.
                    int totalSize = tagSize + 10;
                    if (id3Tag == null) {
                        byte[] tagData = new byte[totalSize];
                        System.arraycopy(byteReader.data, headerStart, tagData, 0, 10);
                        mediaInput.peekFully(tagData, 10, tagSize, false);
                        id3Tag = new Id3Decoder(metadataSettings).decode(totalSize, tagData);
                    } else {
                        // Only the first tag is decoded, and the bytes of later tags are passed
                        // over.
                        mediaInput.advancePeek(tagSize, false);
                    }
                    // Breaking here restarts the scan with skipped at 0, right after this tag.
                    tagBytes += totalSize;
                    break;
                }
                // Any result other than -1 ends the scan at the current position without skipping.
                if (MarkerUtils.getFrameSize(byteReader.readInt()) == -1) {
                    if (skipped == 0) {
                        // A sliding window can reach index 19, so the buffer is grown to 20 bytes
                        // before the first skip.
                        byteReader.ensureCapacity(20);
                    }
                    if (++skipped <= maxSkippedBytes) {
                        continue;
                    }
                }
                mediaInput.peekOffset = 0;
                mediaInput.advancePeek(tagBytes, false);
                return id3Tag;
            }
        }
    }

    /**
     * Copies the JPEG bytes out of the image's first plane. The incoming Exif is reused, and it
     * must be present or requireNonNull throws. With no quirk the whole buffer is kept.
     */
    public ImagePacket buildJpegImage(ProcessRequest processRequest, int format) {
        byte[] jpegBytes;
        ImagePacket imagePacket = processRequest.packet;
        CameraImage cameraImage = (CameraImage) imagePacket.data;
        IncorrectJpegMetadataQuirk incorrectJpegMetadataQuirk = (IncorrectJpegMetadataQuirk) ((TypedDelegate) this.target).target;
        int jpegStart = 0;
        if (incorrectJpegMetadataQuirk != null) {
            ByteBuffer buffer = cameraImage.getPlanes()[0].getBuffer();
            int capacity = buffer.capacity();
            jpegBytes = new byte[capacity];
            buffer.rewind();
            buffer.get(jpegBytes);
            // The segment walk starts at offset 2, which skips the first two bytes.
            int searchStart = 2;
            int markerOffset = 2;
            while (true) {
                // A segment is accepted only when four bytes remain from its start and its first
                // byte is -1. Otherwise the scan switches to searching for a start marker.
                if (markerOffset + 4 <= capacity && jpegBytes[markerOffset] == -1) {
                    if (jpegBytes[markerOffset + 1] != -38) {
                        // skip this segment: two marker bytes plus its big-endian length
                        markerOffset += ((jpegBytes[markerOffset + 2] & 0xff) << 8 | jpegBytes[markerOffset + 3] & 0xff) + 2;
                        continue;
                    }
                } else {
                    // look for the next start-of-image marker
                    while (true) {
                        int next = searchStart + 1;
                        if (next >= capacity) {
                            jpegStart = -1;
                            break;
                        }
                        if (jpegBytes[searchStart] == -1 && jpegBytes[next] == -40) {
                            jpegStart = searchStart;
                            break;
                        }
                        searchStart = next;
                    }
                    // When no start marker is found, the full copy is kept untrimmed.
                    if (jpegStart == -1) {
                        break;
                    }
                }
                // Reaching a segment whose second byte is -38 leaves jpegStart at 0. In both cases
                // the bytes are cut at the buffer limit, not its capacity.
                jpegBytes = Arrays.copyOfRange(jpegBytes, jpegStart, buffer.limit());
                break;
            }
        } else {
            ByteBuffer buffer2 = cameraImage.getPlanes()[0].getBuffer();
            jpegBytes = new byte[buffer2.capacity()];
            buffer2.rewind();
            buffer2.get(jpegBytes);
        }
        // Size, crop, rotation and transform pass through unchanged, unlike the YUV path, which
        // resets the crop to the origin.
        return new ImagePacket(jpegBytes, Objects.requireNonNull(imagePacket.exif), format, imagePacket.size, imagePacket.cropRect, imagePacket.rotationDegrees, imagePacket.transform, imagePacket.captureResult);
    }
}
