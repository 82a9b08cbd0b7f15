/*
 * Wraps a ProtocolStringList as a read-only view: size, raw element access and the raw list all
 * pass through to the delegate, and iterators read through this wrapper. Since no mutators are
 * overridden, AbstractList's add, set and remove throw UnsupportedOperationException.
 */
package app.media;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements RandomAccess, ProtocolStringList {
  public final ProtocolStringList delegate;
  
  public UnmodifiableStringList(ProtocolStringList delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public final ProtocolStringList toImmutableList() {
    return this;
  }
  
  @Override
  public final Object getRawElement(int index) {
    return this.delegate.getRawElement(index);
  }
  
  @Override
  public final int size() {
    return this.delegate.size();
  }
  
  @Override
  public final Iterator<String> iterator() {
    return new StringListIterator(this);
  }
  
  @Override
  public final ListIterator<String> listIterator(int index) {
    return new StringListListIterator(this, index);
  }
  
  @Override
  public final List<?> asRawList() {
    return this.delegate.asRawList();
  }
  
  @Override
  public final Object get(int index) {
    // Assumes the delegate is a LazyStringList; any other delegate fails the cast with
    // ClassCastException.
    return ((LazyStringList)this.delegate).get(index);
  }
}
