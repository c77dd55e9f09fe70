// Dataline frame byte 2: what a frame asks for, or OK for a confirmed write.
package dataline.enums;

public enum EOperation {
    READ,WRITE,OK
}
