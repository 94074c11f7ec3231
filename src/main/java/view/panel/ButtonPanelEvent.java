package view.panel;

import java.util.EventObject;

/**
 * Class wraping event from button panel
 */
public class ButtonPanelEvent extends EventObject {

    /**
     * Stays an empty string with the one-argument constructor, so getTag does not return null
     * there.
     */
    private String tag = ""; //tag  definiujący zdarzenie

    public ButtonPanelEvent(Object source) {
        super(source);
    }

    public ButtonPanelEvent(Object source, String tag) {
        super(source);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

}
