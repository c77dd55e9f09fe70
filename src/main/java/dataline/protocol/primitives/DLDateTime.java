// Dataline date-time: a date, then a time with seconds.
package dataline.protocol.primitives;

import dataline.protocol.DLBody;
import java.nio.ByteBuffer;

public class DLDateTime implements DLBody {
    private final DLDate date;
    private final DLTime time;

    public DLDateTime(DLDate l_date,DLTime l_time) {
        date=l_date;
        time=l_time;
    }

    public DLDateTime(ByteBuffer l_buffer) {
        date=new DLDate(l_buffer);
        // true makes the time read a third byte for seconds; a DLTime built from "hh:mm" writes
        // only two, so it would not read back.
        time=new DLTime(l_buffer,true);
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        date.put_data(l_buffer);
        time.put_data(l_buffer);
    }

    public DLDate get_date() {
        return date;
    }

    public DLTime get_time() {
        return time;
    }

    @Override
    public String toString() {
        return date+" "+time;
    }
}
