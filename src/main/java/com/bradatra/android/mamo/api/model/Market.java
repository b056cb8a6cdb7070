package com.bradatra.android.mamo.api.model;

/**
 * The viewer's market. No query asks for its fields.
 */
public class Market {
}
