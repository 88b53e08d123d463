/*
 * Re-exports ValueSetBuilder.EMPTY_VALUES as DEFAULT, and declares EventReader as a ValueSet
 * subtype that adds no methods.
 */
package bridge;

import com.bykv.vk.openvk.api.proto.ValueSet;

import valueset.ValueSetBuilder;

/**
 * The event adapters' values: empty by default, read through an EventReader.
 */
public class EventValues {

    public static final ValueSet DEFAULT = ValueSetBuilder.EMPTY_VALUES;

    public interface EventReader extends ValueSet {
    }
}
