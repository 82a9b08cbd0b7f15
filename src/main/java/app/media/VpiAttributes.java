/*
 * Provides a shared FieldProvider instance, a reusable empty iterator and iterable, and an ordered
 * array of seven vpi_ attribute resource ids.
 */
package app.media;

import app.collect.EmptyIterable;
import app.collect.EmptyIterator;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import java.util.Iterator;

public final class VpiAttributes implements FieldProvider {
  public static final FieldProvider INSTANCE = new VpiAttributes();
  
  public static final Iterator EMPTY_ITERATOR = new EmptyIterator();
  
  public static final Iterable EMPTY_ITERABLE = new EmptyIterable();
  
  public static final int[] VPI_ATTRS = {R.attr.vpi_orientation, R.attr.vpi_rtl, R.attr.vpi_slide_mode,
      R.attr.vpi_slider_checked_color, R.attr.vpi_slider_normal_color, R.attr.vpi_slider_radius, R.attr.vpi_style};
}
