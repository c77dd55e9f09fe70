// Stand-in for the gateway host's API: what the host loads, with its version and its log.
package c5277_interfaces.instances;

import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ELogType;

public abstract class Instance {
    private final LogHandler log_handler;
    protected String version;

    public Instance(LogHandler l_log,long l_time_delta) {
        log_handler=l_log;
    }

    protected void log(ELogType l_type,Exception l_ex) {
        log_handler.log(l_type,l_ex);
    }
}
