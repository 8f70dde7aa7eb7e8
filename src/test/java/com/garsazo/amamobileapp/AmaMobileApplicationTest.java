package com.garsazo.amamobileapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.billing.model.AccountBalance;
import app.model.WalletAccount;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AmaMobileApplicationTest {

    private static AccountBalance balance(String id) {
        AccountBalance balance = new AccountBalance(new Gson().fromJson("{\"id\":\"" + id + "\"}", WalletAccount.class));
        balance.setForceRefresh(false);
        return balance;
    }

    @After
    public void clear() {
        AmaMobileApplication.items = null;
    }

    @Test
    public void startsAsTheManifestsApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AmaMobileApplication);
    }

    @Test
    public void findByIdenReturnsTheFirstBalanceOfThatAccount() {
        AccountBalance first = balance("A1");
        AmaMobileApplication.items = new ArrayList<>(Arrays.asList(balance("B2"), first, balance("A1")));

        assertSame(first, AmaMobileApplication.findByIden("A1"));
        assertNull(AmaMobileApplication.findByIden("C3"));
        assertNull(AmaMobileApplication.findByIden(""));
        AmaMobileApplication.items = null;
        assertNull(AmaMobileApplication.findByIden("A1"));
    }

    @Test
    public void markReadFlagsTheLastBalanceOfThatAccountOrEveryBalance() {
        AccountBalance other = balance("B2"), first = balance("A1"), last = balance("A1");
        AmaMobileApplication.items = new ArrayList<>(Arrays.asList(other, first, last));

        AmaMobileApplication.markRead("A1");
        assertTrue(last.isForceRefresh());
        assertFalse(first.isForceRefresh());
        assertFalse(other.isForceRefresh());

        AmaMobileApplication.markRead(null);
        assertTrue(first.isForceRefresh());
        assertTrue(other.isForceRefresh());
    }
}
