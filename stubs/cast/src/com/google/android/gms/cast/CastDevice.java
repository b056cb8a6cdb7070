// Stand-in for Google Cast's com.google.android.gms.cast.CastDevice (play-services-cast is served by no registry).
package com.google.android.gms.cast;

/** A Cast receiver device. The stand-in's CastContext makes the one device a test can connect. */
public class CastDevice {

  private final String deviceId;
  private final String friendlyName;

  /** Stand-in only: the real class is made by the framework's device discovery. */
  public CastDevice(String deviceId, String friendlyName) {
    this.deviceId = deviceId;
    this.friendlyName = friendlyName;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getFriendlyName() {
    return friendlyName;
  }

  @Override
  public String toString() {
    return "\"" + friendlyName + "\" (" + deviceId + ")";
  }
}
