// Stand-in for the Baidu ad SDK's splash listener (an ad service), under the name the code calls.
package com.baidu.mobads;

public interface i_2 {
    /** The ad is dismissed. */
    void a();

    /** The ad is loaded. */
    void b();

    /** The ad is presented. */
    void c();

    void onAdFailed(String reason);

    void onAdClick();
}
