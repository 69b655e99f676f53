/*
 * Mutable width and height pair, 1 by 1 when built without arguments.
 */
package animation.keyframe;

import androidx.annotation.NonNull;

public class Size2 {

    private float width;
    private float height;

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Size2() {
        this(1f, 1f);
    }

    /**
     * Exact float equality with no tolerance.
     */
    public boolean matchesSize(float width, float height) {
        return this.width == width && this.height == height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints as width x height, for example 2.0x3.0 for a 2 by 3 size.
        return getWidth() + "x" + getHeight();
    }
}
