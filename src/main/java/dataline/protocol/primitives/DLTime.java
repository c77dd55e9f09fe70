// Dataline time: hours, minutes and, where the time has them, seconds, a byte each.
package dataline.protocol.primitives;

import dataline.protocol.DLBody;
import java.nio.ByteBuffer;

/**
 * A null seconds field marks a time without seconds, and that sets its wire size: two bytes or
 * three.
 */
public class DLTime implements DLBody {
    private final int hours;
    private final int minutes;
    private final Integer seconds;

    // From "hh:mm:ss" or "hh:mm".
    public DLTime(String l_time) {
        String[] parts=l_time.split(":");
        hours=Integer.parseInt(parts[0]);
        minutes=Integer.parseInt(parts[1]);
        // e.g. "10:30:45" gives 45 seconds and "08:15" leaves seconds null; only the third part is
        // used, so any further parts are ignored.
        seconds=parts.length>2?Integer.valueOf(parts[2]):null;
    }

    /**
     * The caller must say whether a seconds byte follows, since the bytes do not show it; bytes
     * are signed, so only values up to 127 read back unchanged.
     */
    public DLTime(ByteBuffer l_buffer,boolean l_with_seconds) {
        hours=l_buffer.get();
        minutes=l_buffer.get();
        seconds=l_with_seconds?Integer.valueOf(l_buffer.get()):null;
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        l_buffer.put((byte)hours).put((byte)minutes);
        if(null!=seconds)
            l_buffer.put(seconds.byteValue());
    }

    public int get_hours() {
        return hours;
    }

    public int get_minutes() {
        return minutes;
    }

    public Integer get_seconds() {
        return seconds;
    }

    @Override
    public String toString() {
        // The seconds part is left out when null, e.g. "08:15" against "10:30:45".
        return String.format("%02d:%02d",hours,minutes)+(null==seconds?"":String.format(":%02d",seconds));
    }
}
