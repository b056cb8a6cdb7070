/*
 * A zero-argument Kotlin function that opens DownloadsListActivity from the context it was built
 * with; DownloadActionView hands it to the downloader so the control can open the downloads list.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions;

import android.content.Context;
import android.content.Intent;

import com.bradatra.android.mamo.ui.downloads.DownloadsListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenDownloadsAction extends Lambda implements Function0 {
  final Context context;

  OpenDownloadsAction(Context context) {
    super(0);
    this.context = context;
  }

  public final void openDownloads() {
    this.context.startActivity(new Intent(this.context, DownloadsListActivity.class));
  }

  @Override
  public Object invoke() {
    openDownloads();
    return Unit.INSTANCE;
  }
}
