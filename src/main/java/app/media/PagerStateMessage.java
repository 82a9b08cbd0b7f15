/*
 * Defines a message with mode, limit and a bit field, served through the same operation-number
 * dispatch as the other messages here. Its default instance is created once at class load,
 * registered with GeneratedMessage and returned for operation 6.
 */
package app.media;

import app.state.PagerStateSchema;

public final class PagerStateMessage extends GeneratedMessage<PagerStateMessage, PagerStateMessageBuilder> implements DefaultValueProvider {
  private static final PagerStateMessage DEFAULT_INSTANCE;
  
  private int mode;
  
  private int bitField;
  
  private int limit;
  
  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      default:
        return null;
      case 0:
        return Byte.valueOf((byte)1);
      case 2:
        // The layout array references PagerStateSchema.MODE_VALIDATOR in two separate slots.
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", PagerStateSchema.MODE_VALIDATOR, "", PagerStateSchema.MODE_VALIDATOR });
      case 3:
        return new PagerStateMessage();
      case 4:
        return new PagerStateMessageBuilder(3);
      case 5:
        break;
    } 
    return DEFAULT_INSTANCE;
  }
  
  public static PagerStateMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  static {
    PagerStateMessage pagerStateMessage = new PagerStateMessage();
    DEFAULT_INSTANCE = pagerStateMessage;
    GeneratedMessage.registerDefaultInstance(PagerStateMessage.class, pagerStateMessage);
  }
}
