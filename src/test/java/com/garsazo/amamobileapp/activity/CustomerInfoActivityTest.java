package com.garsazo.amamobileapp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.binding.SummaryBinding;
import app.model.Profile;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import payment2.Payment;

@RunWith(RobolectricTestRunner.class)
public class CustomerInfoActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storeTheProfile() {
        SharedPreferencesUtil.instance = null;
        SharedPreferencesUtil.sharedHolder = null;
        SharedPreferencesUtil.setProfile(context, new Gson().fromJson("{\"params\":{\"AUTHORIZED_SERVICES\":[],\"PREFERED_SERVICES\":[],\"ALL_SERVICES\":[],"
                + "\"WALLET_HOLDERS\":[{\"iden\":\"WH-1\",\"description\":\"Ann's wallet\"}],"
                + "\"BILLERS\":[{\"billerRef\":\"B-1\",\"label\":\"Power company\"}],"
                + "\"MNO\":[{\"reference\":\"M-1\",\"description\":\"Mobile one\"}]}}", Profile.class));
    }

    // Opens the screen the way the verification answer does, with the answer under CUSTOMER_INFO.
    private SummaryBinding show(String answer) {
        Intent intent = new Intent(context, CustomerInfoActivity.class)
                .putExtra("CUSTOMER_INFO", new Gson().fromJson(answer, Payment.class));
        return Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup().get().binding;
    }

    @Test
    public void showsTheVerifiedCustomersValuesAndHidesTheEmptyRows() {
        SummaryBinding shown = show("{\"tomember\":\"M-1\",\"dstaccounts\":[{\"iden\":\"771000002\",\"verificationData\":"
                + "{\"firstName\":\"Sara\",\"surname\":\"Saleh\",\"address\":\"1 Main street\",\"phone\":\"771000002\",\"city\":\"Aden\"}}]}");

        assertEquals("Mobile one", shown.label9.getText().toString());
        assertEquals("771000002", shown.label16.getText().toString());
        assertEquals("Sara", shown.label6.getText().toString());
        assertEquals("Saleh", shown.label15.getText().toString());
        assertEquals("1 Main street", shown.label1.getText().toString());
        assertEquals("771000002", shown.label12.getText().toString());
        assertEquals("Aden", shown.label3.getText().toString());
        assertEquals(View.GONE, shown.row3.getVisibility());
        assertEquals(View.GONE, shown.row8.getVisibility());
    }

    @Test
    public void theRecipientIsAWalletHolderThenABillerThenTheRawIdentifier() {
        assertEquals("Ann's wallet", show("{\"tomember\":\"WH-1\"}").label9.getText().toString());
        assertEquals("Power company", show("{\"tomember\":\"B-1\"}").label9.getText().toString());
        assertEquals("771000009", show("{\"tomember\":\"771000009\"}").label9.getText().toString());
        assertEquals(View.GONE, show("{}").row7.getVisibility());
    }
}
