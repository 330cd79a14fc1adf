/*
 * Holds the selected MagicFilterType in one process-wide instance. The value starts at NONE and
 * changes only through setFilterType.
 */
package filterstate;

import magicfilter.MagicFilterType;

/**
 * The video effect chosen on the effect screen.
 */
public class FilterState {
    private static final FilterState instance = new FilterState();
    /**
     * Whatever value is set, including null, is returned unchanged by getFilterType.
     */
    private MagicFilterType filterType = MagicFilterType.NONE;

    public static FilterState getInstance() {
        return instance;
    }

    public MagicFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(MagicFilterType filterType) {
        this.filterType = filterType;
    }
}
