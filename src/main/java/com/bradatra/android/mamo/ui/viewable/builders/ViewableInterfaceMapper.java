/*
 * Chooses how to build models for any viewable by its concrete type, and supplies the fallback
 * models and the description-based About tab. buildModels tests Movie, Channel, Show, Program and
 * Episode in that order and hands off to the matching builder. An Episode is shown as its parent
 * show, with the episode's default playable first recorded in the shared Options. Anything else
 * gets a plain header and metadata row from buildDefaultModels, followed by whatever buildTabs
 * returns. ProgramViewableMapper also calls buildTabs, so changes to it affect programs too.
 */
package com.bradatra.android.mamo.ui.viewable.builders;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.Program;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.ui.viewable.models.AboutTabModel;
import com.bradatra.android.mamo.ui.viewable.models.ViewableHeader;
import com.bradatra.android.mamo.ui.viewable.models.ViewableItem;
import com.bradatra.android.mamo.ui.viewable.models.ViewableSimpleMetadata;
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ViewableInterfaceMapper implements ViewableMapper<ViewableInterface> {

    public static final ViewableInterfaceMapper INSTANCE = new ViewableInterfaceMapper();

    private ViewableInterfaceMapper() {}

    @NotNull
    public List<ViewableItem> buildModels(@NotNull ViewableInterface viewable,
            @NotNull Options options) {
        Intrinsics.checkParameterIsNotNull(viewable, "viewable");
        Intrinsics.checkParameterIsNotNull(options, "options");

        List<ViewableItem> viewableModels;

        // The first matching check wins, so a value that is an instance of more than one of these
        // types takes the earliest branch.
        if (viewable instanceof Movie) {
            viewableModels = MovieBuilder.INSTANCE.build((Movie) viewable, options);
        } else if (viewable instanceof Channel) {
            viewableModels = ChannelBuilder.INSTANCE.build((Channel) viewable, options);
        } else if (viewable instanceof Show) {
            viewableModels = ShowBuilder.INSTANCE.build((Show) viewable, options);
        } else if (viewable instanceof Program) {
            viewableModels = ProgramViewableMapper.INSTANCE.buildModels((Program) viewable, options);
        } else if (viewable instanceof Episode) {
            // The show and its default playable must both be non-null; the checks throw at once
            // instead of passing a null on to ShowBuilder.
            Episode eh = (Episode) viewable;
            Show s = eh.getShow();
            Intrinsics.checkExpressionValueIsNotNull(s, "viewable.show");
            Playable dp = eh.getDefaultPlayable();
            Intrinsics.checkExpressionValueIsNotNull(dp, "viewable.defaultPlayable");
            // This writes into the caller's Options object, so the chosen playable id stays set
            // after buildModels returns and changes that object's equals and hashCode.
            options.setPlayableId(dp.getId());
            viewableModels = ShowBuilder.INSTANCE.build(s, options);
        } else {
            viewableModels = buildDefaultModels(viewable, options);
        }
        return viewableModels;
    }

    /**
     * Fallback for types without their own builder: a header with an empty image and a watch
     * offset of 0, a metadata row with an empty third field, then the optional tabs item.
     */
    @NotNull
    private List<ViewableItem> buildDefaultModels(@NotNull ViewableInterface viewable,
            @NotNull Options options) {
        ViewableItem[] defaultModels = {
                new ViewableHeader(
                        viewable.getTitle(),
                        "",
                        options.isUserLoggedIn(),
                        0,
                        viewable,
                        null, 32, null
                ),
                new ViewableSimpleMetadata(
                        viewable.getImage(),
                        viewable.getTitle(),
                        "",
                        false, null, 16, null
                )
        };
        List<ViewableItem> models = CollectionsKt.mutableListOf(defaultModels);
        ViewableTabs tabs = buildTabs(viewable, options);
        if (tabs != null) {
            models.add(tabs);
        }
        return models;
    }

    @Nullable
    public ViewableTabs buildTabs(@NotNull ViewableInterface viewableInterface,
            @NotNull Options options) {
        Intrinsics.checkParameterIsNotNull(viewableInterface, "viewableInterface");
        Intrinsics.checkParameterIsNotNull(options, "options");

        // Only an About tab can be added here, so the result holds zero or one tab.
        List tabs = (List) new ArrayList();

        // With a single argument, hasAnyNonNull is true exactly when the description is non-null,
        // so an empty description still adds the tab.
        if (ViewableUtilsKt
                .hasAnyNonNull(viewableInterface.getDescription())) {
            // Mask 254 sets every bit from 2 to 128, so all arguments except the description take
            // their defaults: null lists and strings, and not preselected.
            tabs.add(new AboutTabModel(viewableInterface
                    .getDescription(), null, null, null, null, null, null, false, 254, null));
        }

        // createTabs turns an empty list into null, which callers use to leave out the tabs item.
        return ViewableUtilsKt.createTabs(tabs);
    }
}
