/*
 * Receives the PhotoFilter of a tapped row from FilterViewAdapter.
 */
package filter;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}
