/*
 * Abstract base for entities read from JSON objects: subclasses fill their fields through readFrom
 * and supply a string identity, which alone decides equality and hashing.
 */
package app.json;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonEntity
{
    public final boolean cacheable;
    public final boolean persistent;
    public final boolean deleted;
    /**
     * The only mutable flag; neither constructor sets it, so it starts false.
     */
    public boolean dirty;

    public JsonEntity()
    {
        this.cacheable = true;
        this.persistent = false;
        this.deleted = false;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof JsonEntity))
        {
            return false;
        }
        // Instances of different subclasses are equal when their identities match.
        return Objects.equals(this.getIdentity(), ((JsonEntity)obj).getIdentity());
    }

    @Override
    public final int hashCode()
    {
        // getIdentity must return non-null here, or hashing throws NullPointerException.
        return this.getIdentity().hashCode();
    }

    public JsonEntity(final boolean cacheable, final boolean persistent)
    {
        this.cacheable = cacheable;
        this.persistent = persistent;
        this.deleted = false;
    }

    public abstract boolean readFrom(final JSONObject obj) throws JSONException;

    public abstract String getIdentity();
}
