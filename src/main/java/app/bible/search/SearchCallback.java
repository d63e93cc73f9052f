/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package app.bible.search;

public interface SearchCallback {
}
