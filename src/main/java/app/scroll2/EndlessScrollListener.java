/*
 * Scroll listener for an AbsListView that calls onLoadMore when the user scrolls down and at most
 * visibleThreshold items remain below the visible ones. After firing it stays in LOADING and
 * ignores further scrolling until reset is called. The subclass must call reset when its load ends
 * to allow the next load.
 */
package app.scroll2;

import android.widget.AbsListView;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private final int visibleThreshold;
    /**
     * Starts at 0, so a first callback at position 0 never counts as scrolling down.
     */
    private int lastFirstVisibleItem;
    private ScrollState state;

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
        state = ScrollState.IDLE;
    }

    public abstract void onLoadMore();

    /**
     * Resets the listener
     */
    public final void reset() {
        state = ScrollState.IDLE;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Calculate the number of items remaining in the list
        int remainingItemCount = totalItemCount - (visibleItemCount + firstVisibleItem);

        // Check if user is scrolling down
        boolean isScrollingDown = firstVisibleItem > lastFirstVisibleItem;

        // Example: 50 items, 10 visible from position 38, threshold 5. Remaining is 50 - (10 + 38)
        // = 2, so this fires if the state is IDLE and the first position grew since the last
        // callback.
        if (state == ScrollState.IDLE && isScrollingDown && remainingItemCount <= visibleThreshold) {
            state = ScrollState.LOADING;
            onLoadMore();
        }

        // Store the last first visible item position
        lastFirstVisibleItem = firstVisibleItem;
    }

    public enum ScrollState {
        IDLE,
        LOADING;

        private static final EnumEntries<ScrollState> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<ScrollState> getEntries() {
            return $ENTRIES;
        }
    }
}
