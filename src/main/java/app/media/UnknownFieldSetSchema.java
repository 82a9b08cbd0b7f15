/*
 * Schema for the unknown-field set stored on each GeneratedMessage: it reads and replaces that
 * set, merges two sets by appending the source's tag and value arrays to the destination's, and
 * reports a serialized size, caching zero when none has been computed.
 */
package app.media;

import java.util.Arrays;
import java.util.Objects;

public final class UnknownFieldSetSchema extends FieldSetSchema {

    @Override
    public final Object getFieldSet(Object message) {
        return ((GeneratedMessage<?, ?>) message).unknownFields;
    }

    @Override
    public final void setFieldSet(Object message, Object unknownFields) {
        ((GeneratedMessage<?, ?>) message).unknownFields = (FieldSet) unknownFields;
    }


    @Override
    public final void makeImmutable(Object message) {
        FieldSet unknownFields = ((GeneratedMessage<?, ?>) message).unknownFields;
    }

    @Override
    public final void writeTo(Object unknownFields, Writer writer) {}

    @Override
    public final Object merge(Object destFields, Object srcFields) {
        FieldSet srcFieldSet = (FieldSet) srcFields;
        // Merging in the shared default instance returns the destination unchanged, with no copy
        // made.
        if (srcFieldSet.equals(FieldSet.DEFAULT_INSTANCE)) {
            return destFields;
        }
        FieldSet destFieldSet = (FieldSet) destFields;
        Objects.requireNonNull(destFieldSet);
        Objects.requireNonNull(srcFieldSet);
        int destCount = destFieldSet.tags.length;
        int srcCount = srcFieldSet.tags.length;
        // Arrays are concatenated in order, destination first: tags [1,2] plus [5] give [1,2,5],
        // and values line up at the same indices; both input sets are only read.
        int[] tags = Arrays.copyOf(destFieldSet.tags, destCount + srcCount);
        System.arraycopy(srcFieldSet.tags, 0, tags, destCount, srcCount);
        Object[] newLargeFields = Arrays.copyOf(destFieldSet.values, destCount + srcCount);
        System.arraycopy(srcFieldSet.values, 0, newLargeFields, destCount, srcCount);

        return new FieldSet(tags, newLargeFields);
    }

    @Override
    public final int getSerializedSize(Object unknownFields) {
        FieldSet unknownFieldSet = (FieldSet) unknownFields;
        int size = unknownFieldSet.serializedSize;
        // -1 marks a size not yet computed; it is replaced by 0 and stored so later calls return
        // the cached value.
        if (size == -1) {
            size = 0;
            unknownFieldSet.serializedSize = size;
        }
        return size;
    }

    @Override
    public final int getSerializedSizeAsMessageSet(Object unknownFields) {
        FieldSet unknownFieldSet = (FieldSet) unknownFields;
        int size = unknownFieldSet.serializedSize;
        if (size == -1) {
            size = 0;
            unknownFieldSet.serializedSize = size;
        }
        return size;
    }
}
