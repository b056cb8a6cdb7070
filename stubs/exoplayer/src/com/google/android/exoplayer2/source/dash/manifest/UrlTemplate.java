// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.manifest.UrlTemplate (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.Locale;

/** A SegmentTemplate URL with $RepresentationID$, $Number$, $Bandwidth$ and $Time$. */
public final class UrlTemplate {

  private final String template;

  public static UrlTemplate compile(String template) {
    return new UrlTemplate(template);
  }

  private UrlTemplate(String template) {
    this.template = template;
  }

  public String buildUri(String representationId, long segmentNumber, int bandwidth, long time) {
    StringBuilder builder = new StringBuilder();
    int index = 0;
    while (index < template.length()) {
      int start = template.indexOf('$', index);
      if (start < 0) {
        builder.append(template, index, template.length());
        break;
      }
      builder.append(template, index, start);
      int end = template.indexOf('$', start + 1);
      if (end < 0) {
        builder.append(template, start, template.length());
        break;
      }
      String identifier = template.substring(start + 1, end);
      if (identifier.isEmpty()) {
        builder.append('$');
      } else {
        String format = "%01d";
        int formatStart = identifier.indexOf('%');
        if (formatStart >= 0) {
          format = identifier.substring(formatStart);
          identifier = identifier.substring(0, formatStart);
          if (!format.endsWith("d") && !format.endsWith("x")) {
            format += "d";
          }
        }
        switch (identifier) {
          case "RepresentationID":
            builder.append(representationId);
            break;
          case "Number":
            builder.append(String.format(Locale.US, format, segmentNumber));
            break;
          case "Bandwidth":
            builder.append(String.format(Locale.US, format, bandwidth));
            break;
          case "Time":
            builder.append(String.format(Locale.US, format, time));
            break;
          default:
            // An unknown identifier is copied into the URL unchanged in this stub, whereas
            // ExoPlayer's UrlTemplate rejects it with an IllegalArgumentException while compiling
            // the template.
            builder.append(template, start, end + 1);
            break;
        }
      }
      index = end + 1;
    }
    return builder.toString();
  }
}
