/*
 * Contract mapping an x,y point to a single long key.
 */
package graphics.morph;

public interface PointKeyProvider {
    public long keyOf(float x, float y);
}
