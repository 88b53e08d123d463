// Stand-in for the Baidu ad SDK's internal lookup by name (com.baidu.mobads.sdk.internal.c), which no
// registry here serves: a() is the shared lookup, a(name) its entry for the name, and an entry's a()
// the object found, which is none (null) in this stand-in.
package com.baidu.mobads.sdk.internal;

public final class c {
    private static final c INSTANCE = new c();

    private c() {}

    public static c a() {
        return INSTANCE;
    }

    public Entry a(String name) {
        return new Entry();
    }

    public static final class Entry {
        public Object a() {
            return null;
        }
    }
}
