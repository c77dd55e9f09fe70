// Stand-in for the gateway host's API: a parameter type only.
package c5277_interfaces;

public class DeviceInfo {
}
