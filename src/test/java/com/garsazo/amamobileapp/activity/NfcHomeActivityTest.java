package com.garsazo.amamobileapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import app.model.Profile;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NfcHomeActivityTest {

    @Test
    public void opensOnTheStoredProfile() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.instance = null;
        SharedPreferencesUtil.sharedHolder = null;
        SharedPreferencesUtil.setProfile(context, new Gson().fromJson("{\"firstName\":\"Ann\",\"params\":{\"AUTHORIZED_SERVICES\":[],\"PREFERED_SERVICES\":[],\"ALL_SERVICES\":[]}}", Profile.class));
        SharedPreferencesUtil.cachedProfile = null;

        NfcHomeActivity screen = Robolectric.buildActivity(NfcHomeActivity.class).setup().get();
        assertFalse(screen.isFinishing());
        assertEquals("Ann", SharedPreferencesUtil.cachedProfile.getFirstName());
    }
}
