// Stand-in for the gateway host's API: the kind of a log line.
package c5277_interfaces.enums;

public enum ELogType {
    ERR
}
