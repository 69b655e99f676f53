package app.iterators;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over the positions 0..size: keeps the current index and the size, and
 * leaves next and previous to the subclasses.
 */
public abstract class IndexedIterator implements ListIterator<Object> {
    private int index;
    private int size;

    /**
     * @param index The starting index.
     * @param size  The number of elements.
     */
    protected IndexedIterator(int index, int size) {
        this.index = index;
        this.size = size;
    }

    public final int index() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final int size() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    /** Throws when there is no next element. */
    protected final void prepareNext() {
        if (!hasNext()) throw new NoSuchElementException();
    }

    /** Throws when there is no previous element. */
    protected final void preparePrevious() {
        if (!hasPrevious()) throw new NoSuchElementException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
