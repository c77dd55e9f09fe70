// Stand-in for the gateway host's API: the result of a driver's job or of an exchange.
package c5277_interfaces.enums;

public enum EProcResult {
    OK,PARTIAL,INVALID_DATA,FAULT,UNSUPPORTED,SENSELESS
}
