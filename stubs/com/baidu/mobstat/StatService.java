// Stand-in for Baidu Mobile Statistics (mtj-sdk) com.baidu.mobstat.StatService: keeps the authorized flag; collects and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

/**
 * The served com.baidu.mobstat:mtj-sdk:4.0.7.6 cannot be loaded by the JVM host: its classes are
 * Java 7 bytecode with no StackMapTable frames, and StatService.start fails verification.
 */
public class StatService {
    private static boolean authorized;

    public static void setAuthorizedState(Context context, boolean authorized) {
        StatService.authorized = authorized;
    }

    /** Statistics are only to be collected once authorized; this stand-in sends nothing either way. */
    public static void start(Context context) {
    }
}
