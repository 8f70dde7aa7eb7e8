package wallet.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import app.bill.model.BillPaymentRequest;

public class PaymentRequestTest {

    @Test
    public void aPaymentBuiltFromABillPaymentKeepsItsDeviceIdAndAmount() {
        BillPaymentRequest bill = new BillPaymentRequest();
        bill.setLoginName("device-7");
        bill.setAmount(12.5);

        PaymentRequest payment = new PaymentRequest(bill);

        JsonObject json = new Gson().toJsonTree(payment).getAsJsonObject();
        assertEquals("device-7", json.get("deviceId").getAsString());
        assertEquals("12.5", json.get("amount").getAsString());
        assertEquals("bill_payment", json.get("intent").getAsString());
        assertEquals("device-7", new PaymentRequest(payment).getDeviceId());
    }

    @Test
    public void aCustomerFlagMatchesWhenAnyOfItsBitsIsSet() {
        RemittanceCustomer.CustomerFieldFlags flags = new RemittanceCustomer.CustomerFieldFlags(
                RemittanceCustomer.CustomerFieldFlags.FIRSTNAME_FLAG | RemittanceCustomer.CustomerFieldFlags.PHONE_FLAG);

        assertTrue(flags.hasFlag(RemittanceCustomer.CustomerFieldFlags.PHONE_FLAG));
        assertTrue(flags.hasFlag(RemittanceCustomer.CustomerFieldFlags.FIRSTNAME_FLAG | RemittanceCustomer.CustomerFieldFlags.SURNAME_FLAG));
        assertFalse(flags.hasFlag(RemittanceCustomer.CustomerFieldFlags.EMAIL_FLAG));
        assertFalse(flags.hasFlag(RemittanceCustomer.CustomerFieldFlags.NONE_FLAG));
    }
}
