// Stand-in for a dynamic-layout node of the ad SDK's express renderer
// (com.bytedance.sdk.component.adexpress.dynamic.qp.am), which no registry here serves: vt() is the
// node's brick, whose type is unset (null) in this stand-in.
package com.bytedance.sdk.component.adexpress.dynamic.qp;

public class am {
    private final Brick brick = new Brick();

    public Brick vt() {
        return brick;
    }

    public static class Brick {
        private String type;

        public String getType() {
            return type;
        }
    }
}
