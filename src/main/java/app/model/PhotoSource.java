/*
 * Two constants, IMAGE and CAMERA, naming where a photo comes from.
 */
package app.model;

public enum PhotoSource {
    IMAGE, CAMERA
}
