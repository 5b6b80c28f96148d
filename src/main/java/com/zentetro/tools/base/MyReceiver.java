package com.zentetro.tools.base;

import android.content.Context;
import android.content.Intent;

import com.zentetro.tools.NewMainActivity;

public class MyReceiver extends BaseClickBroadcast {



    @Override
    public void onReceive(Context context, Intent intent) {
        if (!((App) context.getApplicationContext()).isInForeground()) {
            // Create an intent for launching a MainActivity
            Intent mainIntent = new Intent(context, NewMainActivity.class);

            // Set flags to specify the launch mode of the MainActivity (e.g., open in a new task)
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Start the MainActivity
            context.startActivity(mainIntent);
        }

    }
}
