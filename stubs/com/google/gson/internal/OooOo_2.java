// Stand-in for the object-constructor interface of the Gson copy shaded into an SDK
// (com.google.gson.internal.OooOo_2, as the code names it), which no registry here serves: it
// makes a new instance of the type it stands for.
package com.google.gson.internal;

public interface OooOo_2 {
    Object OooO0oO();
}
