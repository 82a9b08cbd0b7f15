/*
 * Read-only iterator over an UnmodifiableStringList, forwarding hasNext and next to the list's
 * backing iterator.
 */
package app.media;

import java.util.Iterator;

public final class StringListIterator implements Iterator<String> {
  public final Iterator<String> delegate;
  
  @Override
  public final boolean hasNext() {
    return this.delegate.hasNext();
  }
  
  @Override
  public final String next() {
    return this.delegate.next();
  }
  
  @Override
  public final void remove() {
    // Removal is refused so the list cannot be changed through its iterator.
    throw new UnsupportedOperationException();
  }
  
  public StringListIterator(UnmodifiableStringList list) {
    this.delegate = list.delegate.iterator();
  }
}
