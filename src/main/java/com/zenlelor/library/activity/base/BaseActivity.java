package com.zenlelor.library.activity.base;

import androidx.appcompat.app.AppCompatActivity;

/** Minimal stand-in until the activity base of issue 4 lands: the base type of the screens. */
public class BaseActivity extends AppCompatActivity {
}
