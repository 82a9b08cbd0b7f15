/*
 * Wraps a list iterator over an UnmodifiableStringList's delegate, passing reads and moves
 * straight through. The three mutating calls throw UnsupportedOperationException.
 */
package app.media;

import java.util.ListIterator;

public final class StringListListIterator implements ListIterator<String> {
    public final ListIterator<String> iterator;

    /**
     * index goes straight to listIterator, so it must lie between 0 and the list's size inclusive.
     * Outside that range the delegate throws IndexOutOfBoundsException.
     */
    public StringListListIterator(UnmodifiableStringList list, int index) {
      iterator = list.delegate.listIterator(index);
    }

    @Override
    public final boolean hasNext() {
      return iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
      return iterator.hasPrevious();
    }

    @Override
    public final int nextIndex() {
      return iterator.nextIndex();
    }

    @Override
    public final int previousIndex() {
      return iterator.previousIndex();
    }

    @Override
    public final String next() {
      return iterator.next();
    }

    @Override
    public final String previous() {
      return iterator.previous();
    }

    /**
     * Blocking add, set and remove keeps the wrapped list unchanged through this iterator.
     */
    @Override
    public final void add(String element) {
      throw new UnsupportedOperationException();
    }

    @Override
    public final void set(String element) {
      throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
      throw new UnsupportedOperationException();
    }
}
