package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.RequestHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The payment request screen's history lists the requests the user made (TRX-3: 35 USD asked of 771000002). */
public class RequestHistoryTest extends StandInServerTest {

    @Test
    public void requestHistoryShowsTheUsersRequests() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemFour), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        DynamicQrCodeGenerator request = Robolectric.buildActivity(DynamicQrCodeGenerator.class, intent).setup().get();
        request.binding.divider3.performClick();
        intent = shadowOf(request).getNextStartedActivity();
        assertEquals(RequestHistoryActivity.class.getName(), intent.getComponent().getClassName());
        RequestHistoryActivity history = Robolectric.buildActivity(RequestHistoryActivity.class, intent).setup().get();
        // The empty list's scroll listener asks for the first account's requests.
        Screens.settle(3_000);
        String texts = String.join(" ", Screens.show("request-history", history));
        assertTrue(texts, texts.contains("TRX-3") && texts.contains("+35.00") && texts.contains("Request to Pay"));
    }
}
