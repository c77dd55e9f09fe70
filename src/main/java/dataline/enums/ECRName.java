// Names of the driver's configuration records.
package dataline.enums;

public enum ECRName {
    CONTAINER_ID,DATACORDER_DATETIME,SETPOINT
}
