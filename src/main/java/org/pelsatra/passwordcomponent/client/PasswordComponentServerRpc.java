/*
 * Calls the connector makes to report the password and confirmation text and the password-mode
 * flag.
 */
package org.pelsatra.passwordcomponent.client;

import com.vaadin.shared.communication.ServerRpc;

public interface PasswordComponentServerRpc extends ServerRpc {

    public void passwordValueUpdate(String newValue);
    public void confirmValueUpdate(String newValue);
    public void updatePasswordMode(boolean passwordMode);
}
