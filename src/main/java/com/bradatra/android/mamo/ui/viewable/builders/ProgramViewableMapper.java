/*
 * Turns a Program into the ordered list of display items for its detail screen: a header, a simple
 * metadata row and, when there is something to show, a tabs item. buildModels reads watch progress
 * and duration through the video extension helpers and fills in defaults for missing values. It
 * then calls buildTabs, which hands tab building to ViewableInterfaceMapper, so a Program gets the
 * same About tab rule as any other viewable. The mapper keeps no state and is used through its
 * single INSTANCE.
 */
package com.bradatra.android.mamo.ui.viewable.builders;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Program;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.ui.viewable.models.ViewableHeader;
import com.bradatra.android.mamo.ui.viewable.models.ViewableItem;
import com.bradatra.android.mamo.ui.viewable.models.ViewableSimpleMetadata;
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ProgramViewableMapper implements ViewableMapper<Program> {

    public static final ProgramViewableMapper INSTANCE = new ProgramViewableMapper();

    private ProgramViewableMapper() {}

    @NotNull
    public List<ViewableItem> buildModels(@NotNull Program viewable, @NotNull Options options) {
        Intrinsics.checkParameterIsNotNull(viewable, "viewable");
        Intrinsics.checkParameterIsNotNull(options, "options");

        // The cast requires the Program to also be a VideoViewable; a Program that is not one
        // throws ClassCastException here, before any model is built.
        VideoViewable videoViewable = (VideoViewable) viewable;
        Integer watchOffset = ViewableExtensionsKt.watchOffsetOf(videoViewable);
        Integer durationSeconds = ViewableExtensionsKt.getDurationSeconds(videoViewable);

        // The header comes first and the metadata second. A missing watch offset becomes 0, while
        // a missing duration is passed as null rather than as text; a duration of 1800 seconds
        // becomes the string 1800.
        ViewableItem[] defaultModels = {
                new ViewableHeader(
                        viewable.getTitle(),
                        viewable.getHeaderImage(),
                        options.isUserLoggedIn(),
                        watchOffset != null
                                ? watchOffset.intValue()
                                : 0,
                        (ViewableInterface) viewable,
                        null, 32, null
                ),
                new ViewableSimpleMetadata(
                        viewable.getImage(),
                        viewable.getTitle(),
                        durationSeconds != null
                                ? String.valueOf(durationSeconds.intValue())
                                : null,
                        false, null, 16, null
                )
        };

        // mutableListOf gives a list that can grow, which the optional tabs item appended below
        // needs.
        List<ViewableItem> models = CollectionsKt.mutableListOf(defaultModels);
        ViewableTabs tabs = buildTabs(viewable, options);

        // Tabs are null when the program has no description, and then the list ends with just the
        // two default items.
        if (tabs != null) {
            models.add(tabs);
        }

        return models;
    }

    @Nullable
    public ViewableTabs buildTabs(@NotNull Program viewable, @NotNull Options options) {
        Intrinsics.checkParameterIsNotNull(viewable, "viewable");
        Intrinsics.checkParameterIsNotNull(options, "options");

        return ViewableInterfaceMapper.INSTANCE.buildTabs((ViewableInterface) viewable, options);
    }
}
