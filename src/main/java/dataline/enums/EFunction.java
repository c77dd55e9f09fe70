// Dataline frame byte 3: the value a frame reads or writes; it selects the body's type.
package dataline.enums;

public enum EFunction {
    GET_CONTAINER_INFO,GET_INTERROGATOR_INFO,SETPOINT,DATETIME,TEMPERATURES_ARRAY,CONTAINER_ID
}
