// Dataline text: a length byte, then ASCII.
package dataline.protocol.primitives;

import dataline.protocol.DLBody;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class DLString implements DLBody {
    private final String value;

    public DLString(String l_value) {
        value=l_value;
    }

    public DLString(ByteBuffer l_buffer) {
        // The length byte is masked to 0..255; a length beyond the buffer's remaining bytes throws
        // BufferUnderflowException.
        byte[] bytes=new byte[l_buffer.get()&0xFF];
        l_buffer.get(bytes);
        value=new String(bytes,StandardCharsets.US_ASCII);
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        // Characters outside ASCII are encoded as '?'; the length byte keeps only the low 8 bits
        // of the byte count, so 256 bytes are counted as 0.
        byte[] bytes=value.getBytes(StandardCharsets.US_ASCII);
        l_buffer.put((byte)bytes.length).put(bytes);
    }

    public String get_value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
