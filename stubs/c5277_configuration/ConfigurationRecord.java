// Stand-in for the gateway host's API: one setting of a device, as the host shows and edits it.
package c5277_configuration;

public class ConfigurationRecord {
    protected final int index;
    protected final String name;
    protected String value;
    protected boolean readonly;
    protected boolean updated;

    public ConfigurationRecord(int l_index,String l_name,String l_value) {
        index=l_index;
        name=l_name;
        value=l_value;
    }

    public String get_value() {
        return value;
    }

    public boolean set_value(String l_value) {
        value=l_value;
        updated=true;
        return true;
    }

    public boolean is_readonly() {
        return readonly;
    }

    public boolean is_updated() {
        return updated;
    }

    public void set_updated(boolean l_updated) {
        updated=l_updated;
    }

    @Override
    public String toString() {
        return index+" "+name+" = "+value;
    }
}
