// Stand-in for the short-drama SDK's drama item (com.bytedance.sdk.djx.model.DJXDrama), which no
// registry here serves: one drama of the catalogue that the stand-in reads from assets/djx_dramas.json.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    /** Text shown as the cover; the stand-in serves no images. */
    public String coverText;
    public String desc;
    /** Number of episodes. */
    public int total;
    /** Episodes 1..freeSet play without an unlock. */
    public int freeSet;
    /** Episode (from 1) last watched; the history service sets it, the catalogue starts at 1. */
    public int index = 1;
}
