package com.zenlelor.library.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Minimal stand-in until the activity base of issue 4 lands: inflates getLayoutResId() and hands
 * it to initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(getLayoutResId(), null);
        setContentView(rootView);
        initViews(rootView, savedInstanceState);
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews(View view, Bundle savedInstanceState);
}
