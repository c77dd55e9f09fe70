// Dataline date: day, month (1-based) and year less 2000, a byte each.
package dataline.protocol.primitives;

import dataline.protocol.DLBody;
import java.nio.ByteBuffer;

/**
 * The fields hold the wire values, with the year as an offset from 2000.
 */
public class DLDate implements DLBody {
    private final int day;
    private final int month;
    private final int year;

    // From "dd.mm.yyyy".
    public DLDate(String l_date) {
        // The dot is escaped because split takes a regex; e.g. "15.03.2024" gives day 15, month 3
        // and year 24.
        String[] parts=l_date.split("\\.");
        day=Integer.parseInt(parts[0]);
        month=Integer.parseInt(parts[1]);
        year=Integer.parseInt(parts[2])-2000;
    }

    public DLDate(ByteBuffer l_buffer) {
        // Bytes are signed, so a value only reads back unchanged below 128; a byte of 200 reads as
        // -56.
        day=l_buffer.get();
        month=l_buffer.get();
        year=l_buffer.get();
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        // The casts keep only the low 8 bits, so the year 2300 (offset 300) is written as 44.
        l_buffer.put((byte)day).put((byte)month).put((byte)year);
    }

    public int get_day() {
        return day;
    }

    public int get_month() {
        return month;
    }

    public int get_year() {
        return year;
    }

    @Override
    public String toString() {
        return String.format("%02d.%02d.%04d",day,month,2000+year);
    }
}
