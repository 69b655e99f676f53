/*
 * Returns a value for one animation point. getValueAt packs its arguments into a single
 * KeyframeValues, created once and reused on every call, and hands it to getValue. By default
 * getValue ignores those inputs and returns the stored value; subclasses can override getValue to
 * compute from them.
 */
package animation.keyframe;

import animation.BaseKeyframeAnimation;

public class KeyframeValueProvider {

    private final KeyframeValues keyframe;
    protected Object value;
    private BaseKeyframeAnimation animation;

    public KeyframeValueProvider() {
        this.keyframe = new KeyframeValues();
        value = null;
    }

    public KeyframeValueProvider(Object value) {
        this.keyframe = new KeyframeValues();
        this.value = value;
    }

    public Object getValue(KeyframeValues keyframe) {
        return value;
    }

    public final Object getValueAt(float startX, float startY, Object startObject, Object endObject,
                                   float endX, float endY, float progress) {
        return getValue(keyframe.setValues(startX, startY, startObject, endObject, endX, endY, progress));
    }

    public final void setAnimation(BaseKeyframeAnimation animation) {
        this.animation = animation;
    }
}
