package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;

public class ProfileJsonTest {

    private static Profile profile(String services) {
        return new Gson().fromJson("{\"canenrolluser\":true,\"canrequesttopay\":true,"
                + "\"addresses\":[{\"externalId\":\"A1\",\"defaultAddress\":true,\"city\":{\"name\":\"Tunis\"}}],"
                + "\"params\":{\"ALL_SERVICES\":[" + services + "]}}", Profile.class);
    }

    @Test
    public void readsTheServersKeysForEnrolmentAndDefaultAddress() {
        Profile profile = profile("");

        assertTrue(profile.isCanEnrollUser());
        assertTrue(profile.isRequestToPayEnabled());
        AddressInfo address = (AddressInfo) profile.getAddresses().get(0);
        assertTrue(address.isDefaultAddress());
        assertEquals("A1", address.getExternalId());
    }

    @Test
    public void addressesAreTheSameWhenTheirExternalIdsAre() {
        AddressInfo first = new AddressInfo(), second = new AddressInfo();
        first.setExternalId("A1");
        first.setEmail("a@example.org");
        second.setExternalId("A1");
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());

        second.setExternalId("A2");
        assertNotEquals(first, second);
    }

    @Test
    public void theAllServicesMapIsBuiltOnceInOrderUntilRefreshed() {
        Profile first = profile("{\"iden\":\"cash_in\",\"label\":\"Cash In\"},{\"iden\":\"cash_out\",\"label\":\"Cash Out\"}");
        ServiceItem.refreshAllServices(first);
        LinkedHashMap all = ServiceItem.getKeyValueAllServices(first);
        assertEquals(Arrays.asList("cash_in", "cash_out"), Arrays.asList(all.keySet().toArray()));
        assertEquals("Cash Out", all.get("cash_out"));

        Profile second = profile("{\"iden\":\"pp_reload\",\"label\":\"Reload\"}");
        assertSame(all, ServiceItem.getKeyValueAllServices(second));
        ServiceItem.refreshAllServices(second);
        assertEquals("Reload", ServiceItem.getKeyValueAllServices(second).get("pp_reload"));
    }
}
