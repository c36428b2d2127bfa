/*
 * Wraps the support library's LongSparseArray so that each overridden read, write and index method
 * runs inside a synchronized block on one private monitor, letting several threads share a
 * long-keyed map. Each call takes the lock only for itself, so a sequence of calls, such as
 * finding an index and then reading it, is not atomic as a whole.
 */
package tv.athena.live.channel.utils;

import android.support.v4.util.LongSparseArray;

public class ConcurrentLongSparseArray<E> extends LongSparseArray<E> {

    /**
     * A one-element array used only as the lock object; being final and created in the
     * constructor, every thread synchronizes on the same instance.
     */
    private final byte[] longSparseArrayMutex;

    public ConcurrentLongSparseArray() {
        longSparseArrayMutex = new byte[1];
    }

    @Override
    public E get(long key) {
        // Locked because a concurrent put or compaction can replace the backing key and value
        // arrays while the lookup searches them.
        synchronized (longSparseArrayMutex) {
            return super.get(key);
        }
    }

    @Override
    public E get(long key, E valueIfKeyNotFound) {
        synchronized (longSparseArrayMutex) {
            return super.get(key, valueIfKeyNotFound);
        }
    }

    @Override
    public void delete(long key) {
        synchronized (longSparseArrayMutex) {
            super.delete(key);
        }
    }

    @Override
    public void remove(long key) {
        synchronized (longSparseArrayMutex) {
            super.remove(key);
        }
    }

    @Override
    public void removeAt(int index) {
        synchronized (longSparseArrayMutex) {
            super.removeAt(index);
        }
    }

    @Override
    public void put(long key, E value) {
        synchronized (longSparseArrayMutex) {
            super.put(key, value);
        }
    }

    /**
     * Guarded because size() compacts the backing arrays after a delete.
     */
    @Override
    public int size() {
        synchronized (longSparseArrayMutex) {
            return super.size();
        }
    }

    @Override
    public long keyAt(int index) {
        synchronized (longSparseArrayMutex) {
            return super.keyAt(index);
        }
    }

    @Override
    public E valueAt(int index) {
        synchronized (longSparseArrayMutex) {
            return super.valueAt(index);
        }
    }

    @Override
    public void setValueAt(int index, E value) {
        synchronized (longSparseArrayMutex) {
            super.setValueAt(index, value);
        }
    }

    @Override
    public int indexOfKey(long key) {
        synchronized (longSparseArrayMutex) {
            return super.indexOfKey(key);
        }
    }

    @Override
    public int indexOfValue(E value) {
        synchronized (longSparseArrayMutex) {
            return super.indexOfValue(value);
        }
    }

    @Override
    public void clear() {
        synchronized (longSparseArrayMutex) {
            super.clear();
        }
    }

    @Override
    public void append(long key, E value) {
        synchronized (longSparseArrayMutex) {
            super.append(key, value);
        }
    }

    @Override
    public String toString() {
        synchronized (longSparseArrayMutex) {
            return super.toString();
        }
    }
}
