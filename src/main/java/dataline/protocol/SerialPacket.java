// Dataline frame: two address bytes, operation, function, body length n, then n bytes of body.
package dataline.protocol;

import c5277_interfaces.Packet;
import dataline.enums.EFunction;
import dataline.enums.EOperation;
import dataline.protocol.primitives.DLDateTime;
import dataline.protocol.primitives.DLFloat2b;
import dataline.protocol.primitives.DLString;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A packet is used one of two ways: built from fields and then turned into bytes by build_data()
 * before it is sent, or parsed from a received Packet, whose result and data it keeps.
 */
public class SerialPacket extends Packet {
    private final int destination;
    private final int source;
    private final EOperation operation;
    private final EFunction function;
    private final DLBody body;

    public SerialPacket(int l_destination,int l_source,EOperation l_operation,EFunction l_function,DLBody l_body) {
        // The base packet gets no result and no data; build_data() fills data before this packet
        // is sent.
        super(null,null);
        destination=l_destination;
        source=l_source;
        operation=l_operation;
        function=l_function;
        body=l_body;
    }

    public SerialPacket(Packet l_packet) {
        super(l_packet.get_result(),l_packet.get_data());
        ByteBuffer buffer=ByteBuffer.wrap(data);
        // Header bytes are read from position 0: the two address bytes are masked to 0..255, while
        // the operation and function bytes index their enums by ordinal, so the enum constants'
        // order is the wire code, and a byte outside it throws ArrayIndexOutOfBoundsException.
        destination=buffer.get()&0xFF;
        source=buffer.get()&0xFF;
        operation=EOperation.values()[buffer.get()];
        function=EFunction.values()[buffer.get()];
        int length=buffer.get()&0xFF;
        // The body view starts at byte 5 and spans the header's length; wrap throws
        // IndexOutOfBoundsException when data is too short, e.g. a length byte of 12 with only 15
        // bytes of data.
        ByteBuffer body_buffer=ByteBuffer.wrap(data,5,length);
        // A zero length gives a null body whatever the function; any other length picks the body
        // type by function.
        if(0==length)
            body=null;
        else
            switch(function)
            {
                case GET_CONTAINER_INFO:
                    body=new ContainerInfoBody(body_buffer);
                    break;
                case GET_INTERROGATOR_INFO:
                    body=new InterrogatorInfoBody(body_buffer);
                    break;
                case SETPOINT:
                    body=new DLFloat2b(body_buffer);
                    break;
                case DATETIME:
                    body=new DLDateTime(body_buffer);
                    break;
                case TEMPERATURES_ARRAY:
                    body=new TemperaturesArrayBody(body_buffer);
                    break;
                // CONTAINER_ID lands here and is read as a DLString.
                default:
                    body=new DLString(body_buffer);
                    break;
            }
    }

    public void build_data() {
        // Five header bytes plus at most 255 body bytes, the most one length byte can count; a
        // longer body makes put_data throw BufferOverflowException.
        ByteBuffer buffer=ByteBuffer.allocate(5+255);
        // The length byte starts as 0 and is patched once the body's size is known.
        buffer.put((byte)destination).put((byte)source).put((byte)operation.ordinal()).put((byte)function.ordinal()).put((byte)0);
        if(null!=body)
            body.put_data(buffer);
        // The absolute put leaves the position at the end of the body; e.g. a TEMPERATURES_ARRAY
        // body ends at 17, so the length byte is 12.
        buffer.put(4,(byte)(buffer.position()-5));
        // Only the written bytes are copied, so data is exactly 5 plus the body length long.
        data=Arrays.copyOf(buffer.array(),buffer.position());
    }

    public int get_destination() {
        return destination;
    }

    public int get_source() {
        return source;
    }

    public EOperation get_operation() {
        return operation;
    }

    public EFunction get_function() {
        return function;
    }

    public DLBody get_body() {
        return body;
    }
}
