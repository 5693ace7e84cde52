// Stand-in for the Baidu ad SDK's settings (an ad service): the switches are kept, nothing else reads them.
package com.baidu.mobads;

public class g_2 {

    private static boolean https;
    private static boolean debug;

    public static void b(boolean on) {
        debug = on;
    }

    public static void c(boolean on) {
        https = on;
    }
}
