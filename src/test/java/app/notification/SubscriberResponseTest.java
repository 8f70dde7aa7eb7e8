package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Collections;

public class SubscriberResponseTest {

    @Test
    public void aSubscriberReadAndSentBackKeepsItsActiveFlagUnderActive() {
        Gson gson = new Gson();
        SubscriberResponse read = gson.fromJson("{\"channelIden\":\"2\",\"externalLocationId\":\"A1\",\"active\":true}",
                SubscriberResponse.class);
        assertTrue(read.isActive());

        SubscriberResponse copy = new SubscriberResponse(read);
        copy.setActive(false);
        assertTrue(read.isActive());
        EditNotificationCfgRequest request = new EditNotificationCfgRequest();
        request.setCurrentSubscribers(Collections.singletonList(copy));
        JsonObject sent = gson.toJsonTree(request).getAsJsonObject()
                .getAsJsonArray("currentSubscribers").get(0).getAsJsonObject();
        assertFalse(sent.get("active").getAsBoolean());
        assertEquals("A1", sent.get("externalLocationId").getAsString());
    }
}
