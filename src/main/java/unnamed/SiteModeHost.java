/*
 * Two callbacks the switch's host implements, one to redraw and one to take a new state.
 */
package unnamed;

/**
 * A screen with the site mode switch (SiteModeClickListener): refresh shows the stored site_mode
 * again, applyState takes 1 for a switch that is turned on and 0 for one turned off.
 */
public interface SiteModeHost {
    void refresh();

    void applyState(int state);
}
