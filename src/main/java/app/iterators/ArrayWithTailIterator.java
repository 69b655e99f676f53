package app.iterators;

import kotlin.ranges.RangesKt;

/**
 * Iterator over the elements of a trie followed by the elements of an array.
 */
public final class ArrayWithTailIterator extends IndexedIterator {
    private final Object[] array;
    private final TrieIterator tailIterator;

    /**
     * Constructs an `ArrayWithTailIterator` instance.
     *
     * @param root        The root of the trie.
     * @param array       The input array.
     * @param index       The starting index.
     * @param bufferSize  The number of elements.
     * @param bitCount    Passed on to the trie iterator.
     */
    public ArrayWithTailIterator(Object[] root, Object[] array, int index, int bufferSize, int bitCount) {
        super(index, bufferSize);
        this.array = array;
        // The trie iterator covers the aligned size. The start index is clamped to it, so a start
        // past the trie leaves the trie iterator exhausted.
        int totalSize = VectorUtils.alignedSize(bufferSize);
        int adjustedIndex = RangesKt.coerceAtMost(index, totalSize);
        tailIterator = new TrieIterator(root, adjustedIndex, totalSize, bitCount);
    }

    @Override
    public Object next() {
        prepareNext();
        // Trie elements come first. After that, the array slot is the overall index minus the trie
        // offset.
        if (tailIterator.hasNext()) {
            setIndex(index() + 1);
            return tailIterator.next();
        } else {
            int current = index();
            setIndex(current + 1);
            return array[current - tailIterator.offset()];
        }
    }

    @Override
    public Object previous() {
        preparePrevious();
        // Strictly greater: at index equal to the offset, the previous element is the last one in
        // the trie.
        if (index() > tailIterator.offset()) {
            setIndex(index() - 1);
            return array[index() - tailIterator.offset()];
        } else {
            setIndex(index() - 1);
            return tailIterator.previous();
        }
    }
}
