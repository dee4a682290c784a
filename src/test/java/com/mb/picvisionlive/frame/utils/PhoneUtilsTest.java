/*
 * Checks the PhoneUtils predicates case by case with valid strings, invalid strings, an empty
 * string and null. Each assertion pins one input to the result the phone, password and feedback
 * screens expect.
 */
package com.mb.picvisionlive.frame.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mb.picvisionlive.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks the phone, password and feedback screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PhoneUtilsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void onlyElevenDigitMainlandMobileNumbersPass() {
        assertTrue(PhoneUtils.isPhoneNumber("13800000001"));
        assertTrue(PhoneUtils.isPhoneNumber("19912345678"));
        // Eleven digits and a leading 1 are not enough: a second digit of 2 is rejected.
        assertFalse(PhoneUtils.isPhoneNumber("12800000001"));
        assertFalse(PhoneUtils.isPhoneNumber("1380000000"));
        assertFalse(PhoneUtils.isPhoneNumber("138000000012"));
        assertFalse(PhoneUtils.isPhoneNumber("1380000000a"));
        // Empty and null inputs must return false rather than throw.
        assertFalse(PhoneUtils.isPhoneNumber(""));
        assertFalse(PhoneUtils.isPhoneNumber(null));
    }

    @Test
    public void passwordCharactersAndFeedbackContactAreChecked() {
        // With true, only ASCII letters and digits pass; with false, the Chinese character is
        // accepted too.
        assertTrue(PhoneUtils.isAllowedInput("aZ9", true));
        assertFalse(PhoneUtils.isAllowedInput("#", true));
        assertFalse(PhoneUtils.isAllowedInput("林", true));
        assertTrue(PhoneUtils.isAllowedInput("林", false));
        // An eight-digit number is accepted. A seven-digit one starting with 0 and a four-digit
        // one are rejected.
        assertFalse(PhoneUtils.isInvalidContact("12345678"));
        assertTrue(PhoneUtils.isInvalidContact("0123456"));
        assertTrue(PhoneUtils.isInvalidContact("1234"));
    }
}
