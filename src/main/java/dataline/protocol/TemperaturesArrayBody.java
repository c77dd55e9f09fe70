// Dataline TEMPERATURES_ARRAY body: return, supply, usda1, usda2, usda3 and cargo temperatures.
package dataline.protocol;

import dataline.protocol.primitives.DLFloat2b;
import java.nio.ByteBuffer;

/**
 * A fixed 12 bytes on the wire: six 2-byte DLFloat2b values, indexed 0 to 5 in the order the
 * getters use.
 */
public class TemperaturesArrayBody implements DLBody {
    private final DLFloat2b[] temperatures=new DLFloat2b[6];

    public TemperaturesArrayBody(DLFloat2b... l_temperatures) {
        // Exactly six references are copied: fewer than six arguments throw
        // IndexOutOfBoundsException, and any beyond the sixth are dropped.
        System.arraycopy(l_temperatures,0,temperatures,0,temperatures.length);
    }

    public TemperaturesArrayBody(ByteBuffer l_buffer) {
        for(int i=0;i<temperatures.length;i++)
            temperatures[i]=new DLFloat2b(l_buffer);
    }

    @Override
    public void put_data(ByteBuffer l_buffer) {
        // Each of the six entries must be non-null here, or this throws NullPointerException.
        for(DLFloat2b temperature:temperatures)
            temperature.put_data(l_buffer);
    }

    public DLFloat2b get_return() {
        return temperatures[0];
    }

    public DLFloat2b get_supply() {
        return temperatures[1];
    }

    public DLFloat2b get_usda1() {
        return temperatures[2];
    }

    public DLFloat2b get_usda2() {
        return temperatures[3];
    }

    public DLFloat2b get_usda3() {
        return temperatures[4];
    }

    public DLFloat2b get_cargo() {
        return temperatures[5];
    }
}
