/*
 * Message holding four int fields, with one default instance built and registered when the class
 * loads; dynamicMethod dispatches on an operation code to return it, a new message, a builder or
 * schema info.
 */
package app.media;

public final class SessionStatus extends GeneratedMessage<SessionStatus, SessionStatusBuilder> implements DefaultValueProvider {
    private static final SessionStatus DEFAULT_INSTANCE;
    private int height;
    private int width;
    private int flags;
    private int level;

    static {
        SessionStatus SessionStatus = new SessionStatus();
        DEFAULT_INSTANCE = SessionStatus;
        GeneratedMessage.registerDefaultInstance(SessionStatus.class, SessionStatus);
    }

    @Override
    public final Object dynamicMethod(int op, Object arg1, Object arg2) {
        // Codes map as op minus one: 1 breaks out to return byte 1, 3 builds info whose field
        // array includes the enum verifier, 4 a new message, 5 a builder, 6 the default; others
        // yield null.
        switch (op - 1) {
            case 0:
                break;
            case 2:
                Object[] objArr = {"", "", "", app.protocol.FieldVerifiers.ENUM_VERIFIER, ""};
                SessionStatus SessionStatus = DEFAULT_INSTANCE;
                return new RawMessageInfo(SessionStatus, "", objArr);
            case 3:
                return new SessionStatus();
            case 4:
                return new SessionStatusBuilder(4);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return (byte) 1;
    }

    public static SessionStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
