// Dataline whole number: unsigned 32 bits.
package dataline.protocol.primitives;

import dataline.protocol.DLBody;
import java.nio.ByteBuffer;

public class DLInt4b implements DLBody {
    private final long value;

    public DLInt4b(long l_value) {
        value=l_value;
    }

    public DLInt4b(ByteBuffer l_buffer) {
        // The long mask keeps 0..4294967295, so a serial of 3000000123, above Integer.MAX_VALUE,
        // reads back positive.
        value=l_buffer.getInt()&0xFFFFFFFFL;
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        // Only the low 32 bits are written.
        l_buffer.putInt((int)value);
    }

    public long get_value() {
        return value;
    }
}
