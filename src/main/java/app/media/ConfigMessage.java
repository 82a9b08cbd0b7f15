/*
 * Final generated message holding one shared default instance, built and registered by class when
 * the class loads; dispatch answers operation codes with that instance, new messages, a builder or
 * message info.
 */
package app.media;

import types.Defaults;

public final class ConfigMessage
        extends GeneratedMessage<ConfigMessage, ConfigMessageBuilder>
        implements DefaultValueProvider {

    private static final ConfigMessage defaultInstance;

    private boolean enabled, verbose;
    private boolean cacheEnabled, retryEnabled;
    private int timeoutMillis, maxRetries;
    private boolean closed;
    private int bits;

    static {
        // Built before registration so the registry receives a ready instance; getDefaultInstance
        // and code 6 both return this same object.
        defaultInstance = new ConfigMessage();
        registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    // Handles the message operations selected by the operation code.
    @Override
    public final Object dispatch(int arg, Object a1, Object a2) {
        // Codes are shifted down by one: code 1 gives the byte 1, code 3 the message info, code 6
        // the default instance; code 2 and unknown codes give null.
        switch (arg - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance,
                        "",
                        new Object[]{"", "", "", "", "", "", Defaults.VERIFIER,
                                "", Defaults.VERIFIER, ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(2);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
