// Dataline decimal: signed 16 bits of the value times 100.
package dataline.protocol.primitives;

import dataline.protocol.DLBody;
import java.nio.ByteBuffer;

public class DLFloat2b implements DLBody {
    private final float value;

    public DLFloat2b(float l_value) {
        value=l_value;
    }

    public DLFloat2b(ByteBuffer l_buffer) {
        // Dividing by 100f turns a short of -1850 into -18.5; some hundredths, such as -18.1, have
        // no exact float.
        value=l_buffer.getShort()/100f;
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        // Rounds to the nearest hundredth before the range check, so values from -327.68 to 327.67
        // fit; e.g. -20.5 becomes -2050.
        int hundredths=Math.round(value*100);
        if(hundredths!=(short)hundredths)
            throw new IllegalArgumentException("Out of the 2-byte range: "+value);
        l_buffer.putShort((short)hundredths);
    }

    public float get_value() {
        return value;
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }
}
