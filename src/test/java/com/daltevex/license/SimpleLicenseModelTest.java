/*
 * Checks how a license model, built from an application model, a user name and a key, reports its
 * state and its expiry date. The helper state builds a fresh model for each call, so each
 * assertion stands alone. The first test gives each fault its own state and shows that an empty
 * user name is reported before the key itself is judged. The second test reads the expiry date
 * carried in the key's checksum.
 */
package com.daltevex.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.daltevex.application.ApplicationModel;
import com.daltevex.application.SimpleApplicationModel;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class SimpleLicenseModelTest {
    /**
     * One application model shared by every license model the tests build.
     */
    private static final ApplicationModel APP = new SimpleApplicationModel("SurveyVisualizer", "Exemplar Software", "2.3.0", SimpleLicenseModelTest.class, null);

    private static LicenseModel.State state(String user, String key) {
        return new SimpleLicenseModel(APP, user, key).getState();
    }

    @Test
    public void eachFaultHasItsState() {
        assertEquals(LicenseModel.State.EmptyKey, state("anna", null));
        // An empty string counts as no key at all, the same as null.
        assertEquals(LicenseModel.State.EmptyKey, state("anna", ""));
        assertEquals(LicenseModel.State.InvalidLength, state("anna", "ABCD-1234"));
        // The same key as the next line, and only the user name differs, so an empty user name
        // wins over a key that would fail its own check.
        assertEquals(LicenseModel.State.EmptyUsername, state("", "0123456789ABCDEF0123456789ABCDE0000"));
        assertEquals(LicenseModel.State.InvalidKey, state("anna", "0123456789ABCDEF0123456789ABCDE0000"));
        assertEquals("the key is trimmed and upper-cased before its length is checked",
                LicenseModel.State.InvalidKey, state("anna", " 0123456789abcdef0123456789abcde0000 "));
    }

    @Test
    public void theChecksumCarriesTheExpiryDate() {
        assertNull("no expiry flag", new SimpleLicenseModel(APP, "anna", "0123456789ABCDEF0123456789ABCDE0030").getExpiryDate());
        // 034G in base 32 is 100 << 5 | 16: the expiry flag and 100 days after 31 December 1999
        final Calendar expiry = Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich"));
        // The fields are read in one fixed time zone, so the asserted day does not depend on the
        // zone of the machine running the test.
        expiry.setTime(new SimpleLicenseModel(APP, "anna", "0123456789ABCDEF0123456789ABCDE034G").getExpiryDate());
        assertEquals(2000, expiry.get(Calendar.YEAR));
        assertEquals(Calendar.APRIL, expiry.get(Calendar.MONTH));
        // 31 days of January, 29 of the leap February and 31 of March make 91, so day 100 is the
        // ninth day of the fourth month.
        assertEquals(9, expiry.get(Calendar.DAY_OF_MONTH));
    }
}
