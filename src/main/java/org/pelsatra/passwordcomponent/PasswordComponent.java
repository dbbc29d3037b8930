/*
 * Server-side Vaadin component that sends label texts and image URLs to the client through its
 * shared state, and gets back the typed password, the confirmation and the visibility mode through
 * a server RPC. These values change only when the client calls the RPC registered in the
 * constructor. getPasswordValue and isPasswordOk therefore show whatever the client last sent.
 */
package org.pelsatra.passwordcomponent;

import com.vaadin.ui.AbstractComponent;

import org.pelsatra.passwordcomponent.client.PasswordComponentServerRpc;
import org.pelsatra.passwordcomponent.client.PasswordComponentState;

public class PasswordComponent extends AbstractComponent {

    private String passwordValue = "";
    private String confirmValue = "";
    /**
     * True while the hidden-entry mode with a confirmation field is active; the client sets it
     * from the password option's checked state.
     */
    private boolean passwordMode = true;

    public PasswordComponent() {
        // Field initializers run before this body, so rpc is already assigned when it is
        // registered here.
        registerRpc(rpc);
    }

    @Override
    public PasswordComponentState getState() {
        return (PasswordComponentState) super.getState();
    }

    public void setPasswordText(String text) {
        getState().passwordText = text;
    }

    public void setConfirmText(String text) {
        getState().confirmText = text;
    }

    public void setVisibilityPlainText(String text) {
        getState().visibilityPlainText = text;
    }

    public void setVisibilityPasswordText(String text) {
        getState().visibilityPasswordText = text;
    }

    public String getPasswordValue() {
        return passwordValue;
    }

    private void setPasswordValue(String passwordValue) {
        this.passwordValue = passwordValue;
    }

    private String getConfirmValue() {
        return confirmValue;
    }

    private void setConfirmValue(String confirmValue) {
        this.confirmValue = confirmValue;
    }

    public void setGenerateImage(String image) {
        getState().generateImage = image;
    }

    public void setStrengthImages(String[] images) {
        getState().strengthImages = images;
    }

    private PasswordComponentServerRpc rpc = new PasswordComponentServerRpc() {

        @Override
        public void passwordValueUpdate(String newValue) {
            setPasswordValue(newValue);
        }

    @Override
    public void confirmValueUpdate(String newValue) {
        setConfirmValue(newValue);
    }

    @Override
    public void updatePasswordMode(boolean passwordMode) {
        setPasswordMode(passwordMode);
    }
};

/**
 * With the initial state (both values empty, password mode on) this returns true. In plain mode it
 * is always true. In password mode "abc" against "" gives false.
 */
public boolean isPasswordOk() {
    // Check if the password and confirm are the same when in password mode
    if (passwordMode && getPasswordValue().equals(getConfirmValue())) {
        return true;
    } else if (!passwordMode) {
        return true;
    }
    return false;
}

private void setPasswordMode(boolean passwordMode) {
    this.passwordMode = passwordMode;
}

}
