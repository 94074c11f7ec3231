/*
 * Receives each ButtonPanelEvent, whose tag holds the pressed button's symbol.
 */
package view.panel;

import java.util.EventListener;

public interface ButtonPanelListener extends EventListener {

    public void buttonPressed(ButtonPanelEvent evt);
}
