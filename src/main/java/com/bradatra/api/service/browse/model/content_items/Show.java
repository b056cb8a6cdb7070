/*
 * A show content item with episode summary text, an episode list and a selected episode. The
 * ContentResponse constructor fills only episodesHuman and leaves the other two null, and equality
 * ignores all three.
 */
package com.bradatra.api.service.browse.model.content_items;

import com.bradatra.api.service.browse.model.internal.response_models.ContentResponse;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(callSuper = true, exclude = {"episodesHuman", "episodes", "selectedEpisode"})
public class Show extends ContentItem {

    String episodesHuman;

    List<Episode> episodes;

    Episode selectedEpisode;

    public Show() {
    }

    public Show(ContentResponse contentResponse) {
        super(contentResponse);

        episodesHuman = contentResponse.getEpisodesHuman();
    }
}
