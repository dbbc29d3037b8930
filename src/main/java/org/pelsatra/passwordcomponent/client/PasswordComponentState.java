package org.pelsatra.passwordcomponent.client;

import com.vaadin.shared.AbstractComponentState;

/**
 * State shared from server to client: the texts and images that PasswordComponent sets.
 */
public class PasswordComponentState extends AbstractComponentState {

    public String passwordText;
    public String confirmText;
    public String visibilityPlainText;
    public String visibilityPasswordText;
    public String generateImage;
    /**
     * One image per strength level; the example passes four, for levels 0 to 3.
     */
    public String[] strengthImages;
}
