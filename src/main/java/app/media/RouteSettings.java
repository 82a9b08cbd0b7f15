/*
 * Message type with one shared default instance, created and registered with GeneratedMessage when
 * the class loads; dynamicMethod serves that instance, fresh instances, builders and schema info
 * by operation code.
 */
package app.media;

public final class RouteSettings extends GeneratedMessage<RouteSettings, ConfigMessageBuilder> implements DefaultValueProvider {
    private static final RouteSettings DEFAULT_INSTANCE;
    private int kind = 0;
    private int flags;
    private long timestampMicros;
    private Object payload;

    static {
        RouteSettings RouteSettings = new RouteSettings();
        DEFAULT_INSTANCE = RouteSettings;
        GeneratedMessage.registerDefaultInstance(RouteSettings.class, RouteSettings);
    }

    @Override
    public final Object dynamicMethod(int op, Object arg1, Object arg2) {
        // Operation codes are shifted down by one: 1 breaks out to return byte 1, 3 builds schema
        // info from the default instance, 4 a new message, 5 a builder, 6 the default; any other
        // code, including 2, yields null.
        switch (op - 1) {
            case 0:
                break;
            case 2:
                Object[] objArr = {"", "", "", ""};
                RouteSettings RouteSettings = DEFAULT_INSTANCE;
                return new RawMessageInfo(RouteSettings, "", objArr);
            case 3:
                return new RouteSettings();
            case 4:
                return new ConfigMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return (byte) 1;
    }

    public static RouteSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
