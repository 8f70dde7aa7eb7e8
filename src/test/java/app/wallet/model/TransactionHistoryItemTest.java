package app.wallet.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class TransactionHistoryItemTest {

    @Test
    public void readsTheLowerCaseKeysTheServerSends() {
        TransactionHistoryItem item = new Gson().fromJson("{\"amount\":12.5,\"billingamount\":40.0,"
                + "\"accountnumber\":\"0099\",\"deviceId\":\"device-7\","
                + "\"srcorganization\":{\"code\":\"W01\",\"name\":\"Water\"}}", TransactionHistoryItem.class);

        assertEquals(12.5, item.getAmount(), 0);
        assertEquals(40.0, item.getBillingAmount(), 0);
        assertEquals("0099", item.getAccountNumber());
        assertEquals("device-7", item.getDeviceId());
        assertEquals("W01", item.getSrcOrganization().getCode());
        assertEquals("Water", item.getSrcOrganization().getName());
    }
}
