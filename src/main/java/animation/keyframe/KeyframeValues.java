/*
 * Mutable holder for the inputs of one value lookup: start and end positions, start and end
 * objects, and progress. Fields stay 0 or null until setValues overwrites all seven at once.
 * setValues returns the same instance, so callers can pass it straight on.
 */
package animation.keyframe;

public class KeyframeValues {

    private float startX, startY;
    private Object startObject, endObject;
    private float endX, endY;
    private float progress;

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public Object getStartObject() {
        return startObject;
    }

    public Object getEndObject() {
        return endObject;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    public float getProgress() {
        return progress;
    }

    public KeyframeValues setValues(float startX, float startY, Object startObject, Object endObject, float endX, float endY, float progress) {
        this.startX = startX;
        this.startY = startY;
        this.startObject = startObject;
        this.endObject = endObject;
        this.endX = endX;
        this.endY = endY;
        this.progress = progress;
        return this;
    }
}
