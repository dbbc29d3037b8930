package org.pelsatra.passwordcomponent.client;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.RadioButton;

/**
 * Client widget of PasswordComponent. The connector adds the handlers and fills in the texts and
 * images from the state.
 */
public class PasswordComponentWidget extends FlowPanel {

    public Label choosePassword = new Label();
    public PasswordTextBox txt1 = new PasswordTextBox();
    public Image strength = new Image();
    public Image generate = new Image();
    public Label confirm = new Label();
    public PasswordTextBox txt2 = new PasswordTextBox();
    /**
     * Indexed by strength level, like the images in the state.
     */
    public String[] strengthImages;

    // One group name per widget, so that two components on a page do not share their radios.
    private final String group = DOM.createUniqueId();
    public RadioButton password = new RadioButton(group);
    public RadioButton plain = new RadioButton(group);

    public PasswordComponentWidget() {
        // Starts in masked mode with a confirm box, as the server expects.
        password.setValue(true);
        // The order of these adds is the DOM order the browser test relies on: first box, confirm
        // box, masked radio, plain radio, with the strength image before the generate image.
        add(choosePassword);
        add(txt1);
        add(strength);
        add(generate);
        add(confirm);
        add(txt2);
        add(password);
        add(plain);
    }
}
