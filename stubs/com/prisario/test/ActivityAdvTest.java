/*
 * Shows as text the number of RequestBuilder's id groups, then each group name and id.
 */
package com.prisario.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.prisario.adv.request.AdmobIdGroup;
import com.prisario.adv.request.RequestBuilder;

import java.util.Map;

/**
 * Stand-in for the ad library's debug page: lists the configured ad groups (none here).
 */
public class ActivityAdvTest extends Activity {

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityAdvTest.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder sb = new StringBuilder("AdmobIdGroup: " + RequestBuilder.getIdGroups().size());
        for (Map.Entry<String, AdmobIdGroup> entry : RequestBuilder.getIdGroups().entrySet()) {
            sb.append('\n').append(entry.getKey()).append(": ").append(entry.getValue().getId());
        }
        TextView textView = new TextView(this);
        textView.setText(sb);
        setContentView(textView);
    }
}
