/*
 * Listener type that StateLayout stores and ClickHandler checks for before reacting to clicks.
 */
package ui.loadingstate;

public interface ReloadListener {
}
