/*
 * Defines a message type with a mode, an options sub-message and two int fields. All of its
 * behaviour is reached through one dispatch method keyed by an operation number. Its single
 * default instance is built and registered with GeneratedMessage when the class loads, and the
 * dispatch returns that instance for operation 6.
 */
package app.media;

import app.pager.PagerOptionsSchema;

public final class PagerOptionsMessage extends GeneratedMessage<PagerOptionsMessage, PagerOptionsMessageBuilder> implements DefaultValueProvider {
  private static final PagerOptionsMessage DEFAULT_INSTANCE;
  
  private int mode;
  
  private int bitField;
  
  private OptionsData options;
  
  private int flags;
  
  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Cases are offset by one: operation 1 yields the byte 1, 3 the field layout, 4 a new instance
    // and 5 a builder, while 2 and unknown numbers yield null.
    switch (method - 1) {
      default:
        return null;
      case 0:
        return Byte.valueOf((byte)1);
      case 2:
        Object[] objects = new Object[5];
        objects[0] = "";
        objects[1] = "";
        objects[2] = PagerOptionsSchema.OPTIONS;
        objects[3] = "";
        objects[4] = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new PagerOptionsMessage();
      case 4:
        return new PagerOptionsMessageBuilder(1);
      case 5:
        break;
    } 
    return DEFAULT_INSTANCE;
  }
  
  public static PagerOptionsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  static {
    PagerOptionsMessage pagerOptionsMessage = new PagerOptionsMessage();
    DEFAULT_INSTANCE = pagerOptionsMessage;
    GeneratedMessage.registerDefaultInstance(PagerOptionsMessage.class, pagerOptionsMessage);
  }
}
