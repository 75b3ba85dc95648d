/*
 * Declares a broadcast receiver whose onReceive only reads the intent's extras into a local
 * Bundle, plus a saveDataToDB method with an empty body.
 */
package com.welderex.yo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SPPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
    }

    public void saveDataToDB(Context context, Bundle bundle) {
    }
}
