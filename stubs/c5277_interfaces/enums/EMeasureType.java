// Stand-in for the gateway host's API: the measure types; a key's high byte selects the channel.
package c5277_interfaces.enums;

public enum EMeasureType {
    ID(1),SERIAL_NUMBER(2),SOFTWARE_VERSION(3),DATETIME(4),PERIOD(5),DATE(6),RECORDS_QNT(7),TEMPERATURE(8),MODE(9);

    private final int id;

    EMeasureType(int l_id) {
        id=l_id;
    }

    public int get_id() {
        return id;
    }
}
