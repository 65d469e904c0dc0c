/*
 * Checks that invokeWebMethod turns a call to an unknown web method into text starting with "Error
 * occured".
 */
package com.obnetra.bollywoodwallpaper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class webserviceTest extends AppTest {

    @Test
    public void aFaultComesBackAsErrorText() {
        assertTrue(webservice.invokeWebMethod("{}", "wsNoSuchMethod", "json").startsWith("Error occured"));
    }
}
