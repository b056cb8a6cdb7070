// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.NotificationOptions (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The media notification's actions (at most 5, of which at most 3 in the compact view) and target activity. */
public class NotificationOptions {

  public static final String ACTION_TOGGLE_PLAYBACK = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK";
  public static final String ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING";

  private final List<String> actions;
  private final int[] compatActionIndices;
  private final String targetActivityClassName;

  private NotificationOptions(List<String> actions, int[] compatActionIndices, String targetActivityClassName) {
    this.actions = actions;
    this.compatActionIndices = compatActionIndices;
    this.targetActivityClassName = targetActivityClassName;
  }

  public List<String> getActions() {
    return actions;
  }

  public int[] getCompatActionIndices() {
    return Arrays.copyOf(compatActionIndices, compatActionIndices.length);
  }

  public String getTargetActivityClassName() {
    return targetActivityClassName;
  }

  public static final class Builder {
    private List<String> actions = Arrays.asList(ACTION_TOGGLE_PLAYBACK, ACTION_STOP_CASTING);
    private int[] compatActionIndices = {0, 1};
    private String targetActivityClassName;

    public Builder setActions(List<String> actions, int[] compatActionIndices) {
      if (actions == null || compatActionIndices == null) {
        throw new IllegalArgumentException("actions and compatActionIndices must not be null");
      }
      if (actions.size() > 5) {
        throw new IllegalArgumentException("setActions: actions list can't have more than 5 items");
      }
      if (compatActionIndices.length > 3) {
        throw new IllegalArgumentException("setActions: compatActionIndices can't have more than 3 items");
      }
      for (int index : compatActionIndices) {
        if (index < 0 || index >= actions.size()) {
          throw new IllegalArgumentException("setActions: index " + index + " is out of range of actions");
        }
      }
      this.actions = new ArrayList<>(actions);
      this.compatActionIndices = Arrays.copyOf(compatActionIndices, compatActionIndices.length);
      return this;
    }

    public Builder setTargetActivityClassName(String targetActivityClassName) {
      this.targetActivityClassName = targetActivityClassName;
      return this;
    }

    public NotificationOptions build() {
      return new NotificationOptions(actions, compatActionIndices, targetActivityClassName);
    }
  }
}
