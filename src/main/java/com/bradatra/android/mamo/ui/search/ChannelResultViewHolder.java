/*
 * Binds a channel search result. The title and click handling come from ResultViewHolder, and this
 * holder adds a logo picked to match the current light or dark theme.
 */
package com.bradatra.android.mamo.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

public final class ChannelResultViewHolder extends ResultViewHolder {

   private final ImageView logoView;

   public ChannelResultViewHolder(View itemView, Function1<? super ViewableInterface, Unit> onItemClick) {
      super(itemView, onItemClick);
      Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      View logo = itemView.findViewById(ViewIds.logoIv);
      Intrinsics.checkExpressionValueIsNotNull(logo, "itemView.logoIv");
      this.logoView = (ImageView)logo;
   }

   @Override
   public void bind(ViewableInterface viewable) {
      Intrinsics.checkParameterIsNotNull(viewable, "viewable");
      super.bind(viewable);
      Context context = this.logoView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "logoIv.context");
      // The cast is unchecked, so only Channel items may be bound to this holder; any other
      // ViewableInterface throws ClassCastException here.
      Channel channel = (Channel)viewable;
      ImageView imageView = this.logoView;
      String logoUrl;
      // The dark-theme logo is used with a dark theme and the light one otherwise, so the logo
      // follows the theme that is active at each bind.
      if(ThemeHelper.isDarkTheme(context)){
         logoUrl = channel.getLogoDark();
      }else{
         logoUrl = channel.getLogoLight();
      }

      ViewUtilsKt.loadImage(imageView, logoUrl, false);
   }
}
