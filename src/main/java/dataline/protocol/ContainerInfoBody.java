// Dataline GET_CONTAINER_INFO body: container id, serial number, software revision.
package dataline.protocol;

import dataline.protocol.primitives.DLInt2b;
import dataline.protocol.primitives.DLInt4b;
import dataline.protocol.primitives.DLString;
import java.nio.ByteBuffer;

/**
 * The encoded size depends on the container id: one length byte plus its ASCII bytes, then 4 bytes
 * of serial number and 2 of revision, so an 11-character id takes 18 bytes.
 */
public class ContainerInfoBody implements DLBody {
    private final DLString container_id;
    private final DLInt4b sn;
    private final DLInt2b sw_rev;

    public ContainerInfoBody(DLString l_container_id,DLInt4b l_sn,DLInt2b l_sw_rev) {
        container_id=l_container_id;
        sn=l_sn;
        sw_rev=l_sw_rev;
    }

    public ContainerInfoBody(ByteBuffer l_buffer) {
        // Java evaluates these arguments left to right, so the three fields take their bytes from
        // the buffer in wire order; put_data writes them in the same order, so the two must change
        // together.
        this(new DLString(l_buffer),new DLInt4b(l_buffer),new DLInt2b(l_buffer));
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        container_id.put_data(l_buffer);
        sn.put_data(l_buffer);
        sw_rev.put_data(l_buffer);
    }

    public DLString get_container_id() {
        return container_id;
    }

    public DLInt4b get_sn() {
        return sn;
    }

    public DLInt2b get_sw_rev() {
        return sw_rev;
    }
}
