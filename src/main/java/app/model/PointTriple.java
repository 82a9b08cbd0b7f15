/*
 * Groups three mutable PointF values under final fields.
 */
package app.model;

import android.graphics.PointF;

public class PointTriple {
  public final PointF firstPoint;
  public final PointF secondPoint;
  public final PointF thirdPoint;

  /**
   * Starts all three points at zero.
   */
  public PointTriple() {
    this.firstPoint = new PointF();
    this.secondPoint = new PointF();
    this.thirdPoint = new PointF();
  }

  /**
   * Stores the given points by reference, so later changes to them show through this triple.
   */
  public PointTriple(PointF firstPoint, PointF secondPoint, PointF thirdPoint) {
    this.firstPoint = firstPoint;
    this.secondPoint = secondPoint;
    this.thirdPoint = thirdPoint;
  }
}
