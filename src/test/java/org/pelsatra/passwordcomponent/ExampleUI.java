/*
 * Builds the test page: one PasswordComponent given its label texts, radio captions and image
 * paths, and a Check button that writes the component's value and acceptance flag into a Label,
 * which is what the browser tests read back.
 */
package org.pelsatra.passwordcomponent;

import javax.servlet.annotation.WebServlet;

import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.annotations.Widgetset;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServlet;
import com.vaadin.ui.Button;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

/**
 * The example that `mvn jetty:run` serves at http://localhost:8080/, and that the browser tests
 * open.
 */
@Widgetset("org.pelsatra.passwordcomponent.PasswordComponentWidgetset")
public class ExampleUI extends UI {

    /**
     * Maps every path to this UI; productionMode false runs Vaadin in debug mode.
     */
    @WebServlet("/*")
    @VaadinServletConfiguration(ui = ExampleUI.class, productionMode = false)
    public static class Servlet extends VaadinServlet {
    }

    @Override
    protected void init(VaadinRequest request) {
        PasswordComponent password = new PasswordComponent();
        password.setPasswordText("Choose a password");
        password.setConfirmText("Confirm the password");
        password.setVisibilityPasswordText("Hide");
        password.setVisibilityPlainText("Show");
        password.setGenerateImage("VAADIN/img/generate.png");
        // Four images, so the strength index runs from 0 to 3; the browser tests expect
        // strengthN.png for strength N.
        password.setStrengthImages(new String[] { "VAADIN/img/strength0.png", "VAADIN/img/strength1.png",
                "VAADIN/img/strength2.png", "VAADIN/img/strength3.png" });

        Label result = new Label();
        // The label gets the value, a space and true or false, for example "Abcdef1! true", and
        // the browser tests compare against exactly this text.
        Button check = new Button("Check",
                event -> result.setValue(password.getPasswordValue() + " " + password.isPasswordOk()));
        setContent(new VerticalLayout(password, check, result));
    }
}
