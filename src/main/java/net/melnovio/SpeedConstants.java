/*
 * Empty final class with no members, fields or behavior.
 */
package net.melnovio;

public final class SpeedConstants {
}
