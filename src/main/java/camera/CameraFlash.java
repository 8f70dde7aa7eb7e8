/*
 * Chooses a camera flash mode from the modes the device reports and writes it into the camera
 * parameters. applyFlashMode asks firstContained for the first supported mode among its
 * preferences and changes the parameters only when that mode differs from the current one.
 */
package camera;

import android.hardware.Camera;

import java.util.Objects;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public abstract class CameraFlash {

  public static final int DEFAULT_VALUE = 0;
  private static final Pattern SEMICOLON_PATTERN = Pattern.compile(";");

  /**
   * Checks the options in the order given and returns the first one the list contains. The result
   * is null when the list is null or holds none of them.
   */
  public static String firstContained(List<String> input, String... options) {
    Arrays.toString(options);
    Objects.toString(input);

    if (input != null) {
      for (String needle : options) {
        if (input.contains(needle)) {
          return needle;
        }
      }
    }
    return null;
  }

  public static void applyFlashMode(Camera.Parameters parameters, boolean flashOn) {
    List<String> availableModes = parameters.getSupportedFlashModes();
    // When turning on, torch is preferred and plain "on" is the fallback. When turning off, only
    // the "off" mode is considered.
    String torchOnMode = flashOn ? firstContained(availableModes, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON)
        : firstContained(availableModes, Camera.Parameters.FLASH_MODE_OFF);

    // If the device supports none of the wanted modes (a null mode list included), the parameters
    // are left untouched.
    if (torchOnMode != null) {
      String currentFlashMode = parameters.getFlashMode();
      if (!torchOnMode.equals(currentFlashMode)) {
        parameters.setFlashMode(torchOnMode);
      }
    }
  }
}
