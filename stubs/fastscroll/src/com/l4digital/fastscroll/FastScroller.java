// Stands in for com.l4digital.fastscroll:fastscroll (FastScroller), which no registry serves: only the
// section indexer an adapter implements to label the scroll bubble.
package com.l4digital.fastscroll;

public final class FastScroller {

    private FastScroller() {
    }

    public interface SectionIndexer {
        String getSectionText(int position);
    }
}
