package app.iterators;

/**
 * Iterator over a single element.
 */
public final class SingleElementIterator extends IndexedIterator {

    private final Object element;

    /**
     * Constructs a `SingleElementIterator` instance.
     *
     * @param element The single element.
     * @param index   The starting index.
     */
    public SingleElementIterator(Object element, int index) {
        // Size 1 bounds the index to a single step in either direction.
        super(index, 1);
        this.element = element;
    }

    @Override
    public Object next() {
        // The bound check comes first; past it, the same element is returned.
        prepareNext();
        setIndex(index() + 1);
        return element;
    }

    @Override
    public Object previous() {
        preparePrevious();
        setIndex(index() - 1);
        return element;
    }
}
