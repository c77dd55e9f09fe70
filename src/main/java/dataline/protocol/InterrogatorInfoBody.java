// Dataline GET_INTERROGATOR_INFO body: trip start date and hours:minutes, logging interval in seconds, first record date, record count.
package dataline.protocol;

import dataline.protocol.primitives.DLDate;
import dataline.protocol.primitives.DLInt2b;
import dataline.protocol.primitives.DLTime;
import java.nio.ByteBuffer;

/**
 * A fixed 12 bytes on the wire: a 3-byte date, a 2-byte time, a 2-byte interval, a 3-byte date and
 * a 2-byte record count.
 */
public class InterrogatorInfoBody implements DLBody {
    private final DLDate trip_start_date;
    private final DLTime trip_start_time;
    private final DLInt2b interval;
    private final DLDate first_record;
    private final DLInt2b records;

    /**
     * For this body to read back, the trip start time given here must have no seconds:
     * DLTime.put_data writes a seconds byte whenever it holds one, and the ByteBuffer constructor
     * does not read it.
     */
    public InterrogatorInfoBody(DLDate l_trip_start_date,DLTime l_trip_start_time,DLInt2b l_interval,DLDate l_first_record,DLInt2b l_records) {
        trip_start_date=l_trip_start_date;
        trip_start_time=l_trip_start_time;
        interval=l_interval;
        first_record=l_first_record;
        records=l_records;
    }

    public InterrogatorInfoBody(ByteBuffer l_buffer) {
        // The arguments are evaluated left to right, so each primitive takes its bytes in wire
        // order; false makes the time read two bytes and leaves its seconds null.
        this(new DLDate(l_buffer),new DLTime(l_buffer,false),new DLInt2b(l_buffer),new DLDate(l_buffer),new DLInt2b(l_buffer));
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        // Same order as the ByteBuffer constructor reads, so reordering here needs the same change
        // there.
        trip_start_date.put_data(l_buffer);
        trip_start_time.put_data(l_buffer);
        interval.put_data(l_buffer);
        first_record.put_data(l_buffer);
        records.put_data(l_buffer);
    }

    public DLDate get_trip_start_date() {
        return trip_start_date;
    }

    public DLTime get_trip_start_time() {
        return trip_start_time;
    }

    public DLInt2b get_interval() {
        return interval;
    }

    public DLDate get_first_record() {
        return first_record;
    }

    public DLInt2b get_records() {
        return records;
    }
}
