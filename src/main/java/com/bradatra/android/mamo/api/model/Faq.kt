package com.bradatra.android.mamo.api.model

/**
 * The partner's FAQ page. url may be null.
 */
data class Faq(val url: String?)
