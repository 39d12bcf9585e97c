package core.lib.util;

import java.util.LinkedList;

/**
 * A first in, first out queue of objects, safe to share between threads.
 * 
 */
public class ObjectQueue {

    private LinkedList items = new LinkedList();

    public synchronized void push(Object item) {
        items.addLast(item);
    }

    /**
     * Removes the oldest object.
     * 
     * @exception CodecException
     *                Thrown if the queue is empty.
     */
    public synchronized Object pop() throws CodecException {
        // An empty queue throws here, while poll returns null instead.
        if (items.isEmpty()) {
            throw new CodecException("queue is empty");
        }
        return items.removeFirst();
    }

    /**
     * Removes the oldest object, or returns null if the queue is empty.
     */
    public synchronized Object poll() throws CodecException {
        // A pushed null also comes back as null, so it cannot be told apart from an empty queue.
        return items.poll();
    }

    public synchronized int size() {
        return items.size();
    }
}
