// Stand-in for the Baidu ad SDK's banner listener (an ad service), under the name the code calls.
package com.baidu.mobads;

import org.json.JSONObject;

public interface b_2 {
    /** The banner switched to another ad. */
    void a(a_2 adView);

    /** The banner is ready and showing. */
    void b(JSONObject info);

    /** The banner was clicked. */
    void c(JSONObject info);

    /** The banner's ad was shown. */
    void d();

    /** The banner was closed by the user. */
    void e(JSONObject info);

    void onAdFailed(String reason);
}
