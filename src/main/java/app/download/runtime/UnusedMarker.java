/*
 * Declares an empty final class with no fields or methods.
 */
package app.download.runtime;

public final class UnusedMarker {}
