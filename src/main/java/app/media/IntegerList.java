/*
 * Names a ProtobufList of Integer elements as its own type, adding nothing.
 */
package app.media;

public interface IntegerList extends ProtobufList<Integer> {
}
