// Stand-in for the gateway host's API: the line that a driver exchanges packets on.
package c5277_interfaces.interfaces;

import c5277_interfaces.Packet;

public abstract class Interface {
    public abstract Packet communicate(Packet l_request,int l_timeout,boolean l_no_answer);

    public abstract void unlock();
}
