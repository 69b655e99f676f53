/*
 * Holds a position in a trie node buffer. Slots below size are entries, stepped over two at a
 * time, and slots from size to the end of the buffer are child nodes, stepped over one at a time.
 * Subclasses load a buffer with reset or setState and then walk through it.
 */
package immutable.trie

import immutable.internal.assertCondition

/**
 * Base class for iterators over [TrieNode].
 */
internal abstract class TrieNodeBaseIterator : Iterator<Any?> {
    protected var buffer: Array<Any?> = TrieNode.EMPTY.buffer
        private set

    protected var index: Int = 0

    private var size: Int = 0

    fun currentElement(): Any? {
        assertCondition(hasNextInBuffer())
        return buffer[index]
    }

    fun currentNode(): TrieNode {
        assertCondition(hasNextNode())
        return buffer[index] as TrieNode
    }

    fun hasNextInBuffer(): Boolean = index < size

    /**
     * Counts only entries left in the current buffer, not child nodes.
     */
    override fun hasNext(): Boolean = hasNextInBuffer()

    fun hasNextNode(): Boolean {
        assertCondition(index >= size)
        return index < buffer.size
    }

    fun skipEntry() {
        assertCondition(hasNextInBuffer())
        index += 2
    }

    fun skipNode() {
        assertCondition(hasNextNode())
        index++
    }

    fun reset(buffer: Array<Any?>, size: Int) {
        setState(buffer, size, index = 0)
    }

    fun setState(buffer: Array<Any?>, size: Int, index: Int) {
        this.buffer = buffer
        this.size = size
        this.index = index
    }
}
