/*
 * Holds a text string with its measured width and height.
 */
package app.model;

public class TextBounds {
  public final String text;
  public final float height;
  public final float width;

  /**
   * Width comes before height here, although the fields are declared in the other order.
   */
  public TextBounds(String text, float width, float height) {
    this.text = text;
    this.height = height;
    this.width = width;
  }
}
