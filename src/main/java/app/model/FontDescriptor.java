/*
 * Holds the name, family and style strings that describe a font as final fields.
 */
package app.model;

public class FontDescriptor {
  public final String name;
  public final String family;
  public final String style;

  public FontDescriptor(String name, String family, String style, float characterSize) {
    this.name = name;
    this.family = family;
    this.style = style;
  }
}
