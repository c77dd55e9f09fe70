// Dataline whole number: unsigned 16 bits.
package dataline.protocol.primitives;

import dataline.protocol.DLBody;
import java.nio.ByteBuffer;

public class DLInt2b implements DLBody {
    private final int value;

    public DLInt2b(int l_value) {
        value=l_value;
    }

    public DLInt2b(ByteBuffer l_buffer) {
        // Masking with 0xFFFF gives 0..65535, so bytes FF FF read as 65535 rather than -1.
        value=l_buffer.getShort()&0xFFFF;
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        // The cast keeps only the low 16 bits, so 65536 is written as 0.
        l_buffer.putShort((short)value);
    }

    public int get_value() {
        return value;
    }
}
