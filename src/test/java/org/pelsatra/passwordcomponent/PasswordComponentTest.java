/*
 * Tests the server side of PasswordComponent without a browser: calls go through the component's
 * registered RPC implementation, as client messages would arrive, and the tests then read back the
 * value and acceptance flag.
 */
package org.pelsatra.passwordcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vaadin.server.ServerRpcManager;

import org.junit.Test;
import org.pelsatra.passwordcomponent.client.PasswordComponentServerRpc;

public class PasswordComponentTest {

    private final PasswordComponent component = new PasswordComponent();
    // The implementation that the component registers, as Vaadin reaches it when a call comes in
    private final PasswordComponentServerRpc rpc = ServerRpcManager.getRpcProxy(component,
            PasswordComponentServerRpc.class);

    @Test
    public void matchingValuesAreAccepted() {
        rpc.passwordValueUpdate("Abcdef1!");
        rpc.confirmValueUpdate("Abcdef1!");
        assertEquals("Abcdef1!", component.getPasswordValue());
        assertTrue(component.isPasswordOk());
    }

    @Test
    public void differentValuesAreRefused() {
        rpc.passwordValueUpdate("Abcdef1!");
        rpc.confirmValueUpdate("Abcdef1");
        assertFalse(component.isPasswordOk());
    }

    /**
     * A fresh component holds an empty value, and with both boxes empty it counts as accepted.
     */
    @Test
    public void bothEmptyIsAccepted() {
        assertEquals("", component.getPasswordValue());
        assertTrue(component.isPasswordOk());
    }

    @Test
    public void plainModeAcceptsWithoutConfirmUntilMaskedAgain() {
        rpc.passwordValueUpdate("Abcdef1!");
        // false selects plain mode, where no confirmation is needed; true masks again, and since
        // no confirm value was ever sent, the password is refused.
        rpc.updatePasswordMode(false);
        assertTrue(component.isPasswordOk());
        rpc.updatePasswordMode(true);
        assertFalse(component.isPasswordOk());
    }
}
