// What can be a dataline frame's body: it writes itself big-endian; each type reads itself back from a ByteBuffer.
package dataline.protocol;

import java.nio.ByteBuffer;

public interface DLBody {
    void put_data(ByteBuffer l_buffer);
}
