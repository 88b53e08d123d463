/*
 * Holds a shared volatile instance slot and a Handler, both initially null.
 */
package app.download;

import android.os.Handler;

public final class MainHandler {

    public static volatile MainHandler instance;

    public Handler handler = null;

}
