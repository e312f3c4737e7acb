/* Stand-in for the Umeng share SDK, which is not served: no share is ever in flight, so a result has nothing to finish. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shares go through Android's chooser here, which needs no result handed back.
    }
}
