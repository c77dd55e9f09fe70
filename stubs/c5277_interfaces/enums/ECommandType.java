// Stand-in for the gateway host's API: the commands that exec() may be given.
package c5277_interfaces.enums;

public enum ECommandType {
}
