/*
 * Interface without methods; implementers gain no obligations or behavior from it.
 */
package net.melnovio;

public interface SpeedListener {
}
