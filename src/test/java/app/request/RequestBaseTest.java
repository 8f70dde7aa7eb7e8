package app.request;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

public class RequestBaseTest {

    @Test
    public void theLoginNameGoesOutAsTheDeviceId() {
        BaseRequestObj request = new BaseRequestObj();
        request.setLoginName("device-7");

        assertEquals("{\"deviceId\":\"device-7\"}", new Gson().toJson(request));
    }

    @Test
    public void anOrganizationRequestSendsPagingDefaultsAndOneDeviceId() {
        OrganizationRequestObj request = new OrganizationRequestObj();
        request.setDeviceId("device-7");

        JsonObject json = new Gson().toJsonTree(request).getAsJsonObject();
        assertEquals("device-7", json.get("deviceId").getAsString());
        assertEquals(-1, json.get("firstElement").getAsInt());
        assertEquals(-1, json.get("pageSize").getAsInt());
        assertEquals(true, json.get("ascending").getAsBoolean());
    }
}
