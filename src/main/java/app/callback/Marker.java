/*
 * Declares an empty interface with no methods, so implementers gain no behavior from it.
 */
package app.callback;

public interface Marker {
}
