/*
 * Loads the stored profile on creation and ignores the result; no content view is set.
 */
package com.garsazo.amamobileapp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class NfcHomeActivity extends BaseActivity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferencesUtil.getProfile(this);

    }

}
