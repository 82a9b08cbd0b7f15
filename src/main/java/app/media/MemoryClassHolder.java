/*
 * Holds a zero constant and hands out the libcore Memory class object.
 */
package app.media;

import libcore.io.Memory;

public final class MemoryClassHolder {
  public static final int NONE;
  
  static {
    NONE = 0;
    Class<Memory> memoryClass = Memory.class;
  }
  
  public static Class<?> getMemoryClass() {
    return Memory.class;
  }
}
