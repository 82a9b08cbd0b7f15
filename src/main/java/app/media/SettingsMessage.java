/*
 * Defines a settings message with a PagerSettings field and two repeated fields, one of
 * PagerConfig and one of PagerOptionsMessage entries. Operation 3 of the dispatch describes the
 * layout and names both element classes. The default instance is created and registered at class
 * load and returned for operation 6.
 */
package app.media;

public final class SettingsMessage extends GeneratedMessage<SettingsMessage, SettingsMessageBuilder> implements DefaultValueProvider {
  private static final SettingsMessage DEFAULT_INSTANCE;
  private int bitField;
  private PagerSettings settings;
  private ProtobufList<PagerConfig> entries = (ProtobufList) ProtoLists.EMPTY_LIST;
  /**
   * Starts as the same shared empty list object as entries, so both repeated fields begin empty.
   */
  private ProtobufList<PagerOptionsMessage> overrides = (ProtobufList) entries;
  
  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      default:
        return null;
      case 0:
        return Byte.valueOf((byte)1);
      case 2:
        Object[] objects = new Object[6];
        objects[0] = "";
        objects[1] = "";
        objects[2] = PagerConfig.class;
        objects[3] = "";
        objects[4] = PagerOptionsMessage.class;
        objects[5] = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new SettingsMessage();
      case 4:
        return new SettingsMessageBuilder(2);
      case 5:
        break;
    } 
    return DEFAULT_INSTANCE;
  }
  
  public static SettingsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  static {
    SettingsMessage settingsMessage = new SettingsMessage();
    DEFAULT_INSTANCE = settingsMessage;
    GeneratedMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
  }
}
