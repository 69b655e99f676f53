package app.iterators;

import java.util.NoSuchElementException;

/**
 * Iterator over the elements of an array.
 */
public final class ArrayElementIterator extends IndexedIterator {
    private final Object[] array;

    /**
     * Constructs an `ArrayElementIterator` instance.
     *
     * @param array       The input array.
     * @param index       The starting index.
     * @param bufferSize  The number of elements.
     */
    public ArrayElementIterator(Object[] array, int index, int bufferSize) {
        super(index, bufferSize);
        this.array = array;
    }

    @Override
    public Object next() {
        // The index is read before it advances, so next returns array[i] and leaves the index at i
        // + 1.
        if (!hasNext()) throw new NoSuchElementException();
        int current = index();
        setIndex(current + 1);
        return array[current];
    }

    @Override
    public Object previous() {
        // Steps back first, then reads, so next followed by previous returns the same element.
        if (!hasPrevious()) throw new NoSuchElementException();
        setIndex(index() - 1);
        return array[index()];
    }
}
