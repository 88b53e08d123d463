// Stand-in for a content model of the drama SDK (com.bytedance.sdk.dp.proguard.az.h), which no
// registry here serves: the values that the project reads from it, unset (null) in this stand-in.
package com.bytedance.sdk.dp.proguard.az;

public class h {
    private final Config config = new Config();
    private Object j;
    private Object m;
    private Object av;

    public Config aj() {
        return config;
    }

    public Object J() {
        return j;
    }

    public Object M() {
        return m;
    }

    public Object av() {
        return av;
    }

    public static class Config {
        private Object i;

        public Object i() {
            return i;
        }
    }
}
