/*
 * Holds one animation segment: a start and end value, the frames it spans, and optional
 * interpolators, either one shared curve or separate x and y curves. Start and end frames are
 * turned into a progress range within the composition. That range is computed on first request and
 * then cached, and containsProgress tests a point against it. Typed getters unbox each value once
 * and cache it behind a sentinel field. Keyframes without a composition span the whole range from
 * 0 to 1.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.Composition;

public class Keyframe {

    private final Composition composition;
    @Nullable
    public final Object startValue;
    /**
     * Not final, but getEndValueFloat and getEndValueInt keep the first value they read, so later
     * assignments are not seen by them.
     */
    @Nullable
    public Object endValue;

    // Sentinel values mark a cached value that has not been read yet.
    private float cachedStartValueFloat = -3987645.8f;
    private float cachedEndValueFloat = -3987645.8f;
    private int cachedStartValueInt = 784923401;
    private int cachedEndValueInt = 784923401;

    public final float startFrame;
    /**
     * Null means the segment runs to the composition's end, giving an end progress of 1; once
     * endProgress is cached, changing this field has no effect.
     */
    @Nullable
    public Float endFrame;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks a progress not yet computed.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    @Nullable
    public final Interpolator interpolator;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;

    @Nullable
    public PointF startPathPoint = null;
    @Nullable
    public PointF endPathPoint = null;

    public Keyframe(Composition composition, @Nullable Object startValue, @Nullable Object endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(Composition composition, @Nullable Object startValue, @Nullable Object endValue,
                    @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame,
                    @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(Composition composition, @Nullable Object startValue, @Nullable Object endValue,
                       @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
                       @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe with one value at both ends and no interpolators, so isStatic is true; with
     * no composition it covers progress 0 to 1.
     */
    public Keyframe(@NonNull Object value) {
        composition = null;
        this.startValue = value;
        this.endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    private Keyframe(@Nullable Object startValue, @Nullable Object endValue) {
        composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Half-open range: with bounds 0.25 and 0.5, progress 0.25 is inside and 0.5 is not, so two
     * keyframes meeting at 0.5 never both contain it.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * Takes no composition, frames or interpolators from this keyframe, so the result is static
     * and spans 0 to 1.
     */
    public Keyframe create(@Nullable Object startValue, @Nullable Object endValue) {
        return new Keyframe(startValue, endValue);
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition start 10, duration 100 frames, startFrame 35 gives (35 - 10) /
            // 100 = 0.25. This is float division, so a duration of 0 yields Infinity or NaN rather
            // than an exception.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Adds the segment length as a fraction of the duration: start 0.25, startFrame
                // 35, endFrame 60, duration 100 gives 0.25 + 25 / 100 = 0.5. The sum is done in
                // double and then narrowed to float.
                float startProgress = getStartProgress();
                double endValueProgress = (double) (endFrame - startFrame) / composition.getDurationFrames();
                endProgress = (float) (startProgress + endValueProgress);
            }
        }
        return endProgress;
    }

    public float getStartValueFloat() {
        if (cachedStartValueFloat == -3987645.8f) {
            // Unboxing cast: throws ClassCastException if startValue is not a Float, and
            // NullPointerException if it is null.
            cachedStartValueFloat = (float) startValue;
        }
        return cachedStartValueFloat;
    }

    public float getEndValueFloat() {
        if (cachedEndValueFloat == -3987645.8f) {
            // Same rules as for the start value; the cached result survives later changes to
            // endValue.
            cachedEndValueFloat = (float) endValue;
        }
        return cachedEndValueFloat;
    }

    public int getStartValueInt() {
        if (cachedStartValueInt == 784923401) {
            cachedStartValueInt = (int) startValue;
        }
        return cachedStartValueInt;
    }

    public int getEndValueInt() {
        if (cachedEndValueInt == 784923401) {
            cachedEndValueInt = (int) endValue;
        }
        return cachedEndValueInt;
    }

    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
