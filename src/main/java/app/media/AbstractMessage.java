/*
 * Abstract base for generated messages, typed by its own concrete message type and its builder
 * type, and supplying default values through DefaultValueProvider.
 */
package app.media;

public abstract class AbstractMessage<
                MessageType extends AbstractMessage<MessageType, BuilderType>,
                BuilderType>
        extends GeneratedMessage<MessageType, BuilderType>
        implements DefaultValueProvider {

    public MessageDescriptor descriptor;

    // Always throws a NullPointerException.
    public AbstractMessage() {
        int initial = MessageDescriptor.initialState;
        throw null;
    }
}
