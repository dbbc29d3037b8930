/*
 * Client-side connector that ties the widget's events to the server RPC and ties state changes to
 * the widget. The text fields report their values on blur, and the visibility options report the
 * mode on click. The generate button fills in a password, switches to plain mode and sends
 * everything. Strength is recomputed on each key-up and whenever strengthImages arrives, and the
 * score indexes that array to pick the shown image.
 */
package org.pelsatra.passwordcomponent.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.Widget;
import com.vaadin.client.communication.RpcProxy;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.ui.AbstractComponentConnector;
import com.vaadin.shared.ui.Connect;

import org.pelsatra.passwordcomponent.PasswordComponent;

@Connect(PasswordComponent.class)
public class PasswordComponentConnector extends AbstractComponentConnector {

    /**
     * Last score from Password.strength, in the range 0 to 3.
     */
    public int currentStrength = 0;

    PasswordComponentServerRpc rpc = RpcProxy.create(PasswordComponentServerRpc.class, this);

    public PasswordComponentConnector() {
        getWidget().txt1.addBlurHandler(new BlurHandler() {

            @Override
            public void onBlur(BlurEvent event) {
                // The server copy is updated only when focus leaves the field, not on every
                // keystroke.
                rpc.passwordValueUpdate(getWidget().txt1.getValue());
            }
        });
        getWidget().txt2.addBlurHandler(new BlurHandler() {

            @Override
            public void onBlur(BlurEvent event) {
                rpc.confirmValueUpdate(getWidget().txt2.getValue());
            }
        });
        getWidget().password.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                // Plain mode clears txt2, so resending it here also resets the server's confirm
                // value on return to password mode.
                rpc.updatePasswordMode(getWidget().password.getValue());
                rpc.confirmValueUpdate(getWidget().txt2.getValue());
            }
        });
        getWidget().plain.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                // Sends the password option's state rather than plain's, so the server flag always
                // means "password mode".
                rpc.updatePasswordMode(getWidget().password.getValue());
            }
        });
        
        getWidget().generate.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                // setValue without event firing triggers no key-up, blur or value-change handlers.
                // Visibility, strength and both RPC calls are therefore made explicitly below.
                getWidget().txt1.setValue(Password.generate());
                getWidget().plain.setValue(true);
                visibilityChange();
                evaluateStrength();
                rpc.passwordValueUpdate(getWidget().txt1.getValue());
                rpc.updatePasswordMode(getWidget().password.getValue());
            }
        });
        getWidget().plain.addValueChangeHandler(visibilityHandler);
        getWidget().password.addValueChangeHandler(visibilityHandler);

        getWidget().txt1.addKeyUpHandler(new KeyUpHandler() {
            @Override
            public void onKeyUp(KeyUpEvent event) {
                evaluateStrength();
            }
        });
        // State change handlers

        addStateChangeHandler("passwordText", new StateChangeEvent.StateChangeHandler() {
            @Override
            public void onStateChanged(StateChangeEvent stateChangeEvent) {
                getWidget().choosePassword.setText(getState().passwordText);
            }

        });
        addStateChangeHandler("confirmText", new StateChangeEvent.StateChangeHandler() {
            @Override
            public void onStateChanged(StateChangeEvent stateChangeEvent) {
                getWidget().confirm.setText(getState().confirmText);
            }

        });
        addStateChangeHandler("visibilityPlainText", new StateChangeEvent.StateChangeHandler() {
            @Override
            public void onStateChanged(StateChangeEvent stateChangeEvent) {
                getWidget().plain.setText(getState().visibilityPlainText);
            }

        });
        addStateChangeHandler("visibilityPasswordText", new StateChangeEvent.StateChangeHandler() {
            @Override
            public void onStateChanged(StateChangeEvent stateChangeEvent) {
                getWidget().password.setText(getState().visibilityPasswordText);
            }

        });
        
        addStateChangeHandler("generateImage", new StateChangeEvent.StateChangeHandler() {
            @Override
            public void onStateChanged(StateChangeEvent stateChangeEvent) {
                getWidget().generate.setUrl(getState().generateImage);
            }

        });
        
        addStateChangeHandler("strengthImages", new StateChangeEvent.StateChangeHandler() {
            @Override
            public void onStateChanged(StateChangeEvent stateChangeEvent) {
                // Re-evaluating right after the images arrive shows the correct strength image
                // without waiting for a key press.
                getWidget().strengthImages = getState().strengthImages;
                evaluateStrength();
            }
        });
    }

    @Override
    protected Widget createWidget() {
        return GWT.create(PasswordComponentWidget.class);

    }

    @Override
    public PasswordComponentWidget getWidget() {
        return (PasswordComponentWidget) super.getWidget();
    }

    @Override
    public PasswordComponentState getState() {
        return (PasswordComponentState) super.getState();
    }

    @Override
    public void onStateChanged(StateChangeEvent stateChangeEvent) {
        super.onStateChanged(stateChangeEvent);
    }

    /**
     * Shared by both options, so checking either one re-applies visibility.
     */
    final ValueChangeHandler<Boolean> visibilityHandler = new ValueChangeHandler<Boolean>() {
        @Override
        public void onValueChange(ValueChangeEvent<Boolean> event) {
            visibilityChange();
        }
    };

    public void visibilityChange() {
        if (getWidget().plain.getValue()) {
            // Switching the input's type property shows or masks the text without replacing the
            // element.
            getWidget().txt1.getElement().setPropertyString("type", "text");
            getWidget().confirm.setVisible(false);
            getWidget().txt2.setVisible(false);
            // Clears the hidden confirmation so an old value does not linger.
            getWidget().txt2.setValue("");
        } else {
            getWidget().txt1.getElement().setPropertyString("type", "password");
            getWidget().confirm.setVisible(true);
            getWidget().txt2.setVisible(true);
        }
    }
    
    public void evaluateStrength() {
        currentStrength = Password.strength(getWidget().txt1.getValue());
        // The score indexes the array directly, so strengthImages needs at least four entries.
        getWidget().strength.setUrl(getWidget().strengthImages[currentStrength]);
    }

}
