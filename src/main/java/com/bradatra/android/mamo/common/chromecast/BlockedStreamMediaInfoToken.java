/*
 * Gives Gson the generic type used to decode receiver messages into BlockedStreamMediaInfo.
 */
package com.bradatra.android.mamo.common.chromecast;

import com.google.gson.reflect.TypeToken;
import com.bradatra.android.mamo.common.chromecast.model.BlockedStreamMediaInfo;

public final class BlockedStreamMediaInfoToken extends TypeToken<BlockedStreamMediaInfo> {
}
