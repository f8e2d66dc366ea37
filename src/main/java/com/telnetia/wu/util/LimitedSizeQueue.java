package com.telnetia.wu.util;

import com.badlogic.gdx.utils.Queue;

/** Queue with maximum size. */
public class LimitedSizeQueue<T> extends Queue<T> {

    protected int sizeLimit;

    public LimitedSizeQueue() {
        this(10);
    }

    /**
     * @param sizeLimit maximum size of the queue
     */
    public LimitedSizeQueue(int sizeLimit) {
        super(sizeLimit);
        this.sizeLimit = sizeLimit;
    }

    /**
     * Adds an object to the end of the queue. Remove first item if queue is full.
     */
    public void put(T object) {
        // Eviction checks the element count against the limit.
        if (size >= sizeLimit) {
            removeFirst();
        }
        addLast(object);
    }

    /**
     * Deprecated so callers use put; calling addLast directly skips the size limit.
     */
    @Deprecated
    @Override
    public void addLast(T object) {
        super.addLast(object);
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }


}
