// Part of the ExoPlayer 2.7 stand-in (ExoPlayer is served by no registry): resolves the manifest's relative URLs, as ExoPlayer's UriUtil does.
package com.google.android.exoplayer2.source.dash.manifest;

import java.net.URI;

/** Resolves a reference against a base URI (RFC 3986); plain paths resolve as paths. */
final class UriResolver {

  private UriResolver() {}

  static String resolve(String baseUri, String referenceUri) {
    if (baseUri == null || baseUri.isEmpty()) {
      return referenceUri;
    }
    if (referenceUri == null || referenceUri.isEmpty()) {
      return baseUri;
    }
    try {
      return URI.create(baseUri).resolve(URI.create(referenceUri)).toString();
    } catch (IllegalArgumentException e) {
      // Only here does java.net.URI rejecting the reference (a space, for one) send it to this
      // looser join; ExoPlayer's UriUtil parses the strings itself and does not go down this path.
      if (referenceUri.contains("://") || referenceUri.startsWith("/")) {
        return referenceUri;
      }
      int slash = baseUri.lastIndexOf('/');
      return slash < 0 ? referenceUri : baseUri.substring(0, slash + 1) + referenceUri;
    }
  }
}
