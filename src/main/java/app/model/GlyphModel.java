/*
 * Describes one glyph: its shapes, its character, its advance width, and its style and font
 * family. Its hash comes only from character, family and style.
 */
package app.model;

import app.shape.Shape;
import app.util.HashCodes;

import java.util.List;

public class GlyphModel {
  public final List<Shape> shapes;
  public final char character;
  public final double width;
  public final String style;
  public final String fontFamily;

  public GlyphModel(
      List<Shape> shapes,
      char character,
      double size,
      double width,
      String style,
      String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.width = width;
    this.style = style;
    this.fontFamily = fontFamily;
  }

  @Override
  public int hashCode() {
    return GlyphModel.computeHash(character, fontFamily, style);
  }

  /**
   * Static, so callers can compute the same key a GlyphModel would produce without building one.
   * Two glyphs with the same character, family and style always hash alike. A null style throws
   * NullPointerException here.
   */
  public static int computeHash(char character, String fontFamily, String style) {
    int result = HashCodes.combine(fontFamily, character * 31, 31);
    return style.hashCode() + result;
  }
}
