/*
 * Plain enum with no fields; since values are matched by name, renaming a constant changes which
 * wire value it accepts.
 */
package com.bradatra.android.mamo.api.model;

/**
 * The kind of a collection, which picks the row that shows it. The wire value is the constant's
 * name; a collection without a kind reads as UNKNOWN (see ViewableCollection.getKind).
 */
public enum Kind {
    CATEGORY_FEATURED,
    CATEGORY_MOVIES_VOD,
    CATEGORY_POSTERS,
    CATEGORY_SIXTEEN_NINE,
    CATEGORY_LIVE_CHANNELS,
    CATEGORY_FAVOURITE_CHANNELS,
    CATEGORY_CONTINUE_WATCHING,
    CATEGORY_BOOKMARKS,
    CATEGORY_DOWNLOADS,
    CATEGORY_GENRE_BROWSE,
    CATEGORY_COLLECTION_LINKS,
    UNKNOWN
}
