// Stand-in for the gateway host's API: a request or an answer on an interface.
package c5277_interfaces;

import c5277_interfaces.enums.EProcResult;

public class Packet {
    protected EProcResult result;
    protected byte[] data;

    public Packet(EProcResult l_result,byte[] l_data) {
        result=l_result;
        data=l_data;
    }

    public EProcResult get_result() {
        return result;
    }

    public byte[] get_data() {
        return data;
    }
}
