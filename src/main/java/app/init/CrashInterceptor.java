/*
 * Hook that receives a crash's throwable and thread, with an enabled check.
 */
package app.init;

public interface CrashInterceptor {
    boolean isEnabled();
    boolean handleCrash(Throwable throwable, Thread thread);
}
