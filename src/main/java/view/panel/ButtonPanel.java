/*
 * Builds a grid with one button for each row of the symbol table: a logical operator, a bracket or
 * an atom letter, with a Polish tooltip. A click becomes a ButtonPanelEvent whose tag is the
 * button's text. That event is passed to each ButtonPanelListener registered in the listenerList
 * that JPanel inherits. A listener must be added through addButtonPanelEventListener before it
 * receives any presses.
 */
package view.panel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *
 * Class is using for showing buttons with logical operators
 * 
 *
 */
public class ButtonPanel extends JPanel {

    // two dimentional array - buttons definition
    // #1 : symbol
    // #2 : tooltip
    private String[][] buttons = {
        {"v", "Alternatywa"},
        {"^", "Koniunkcja"},
        {"→", "Implikacja"},
        {"↔", "Równoważność"},
        {"~", "Negacja"},
        {"↓", "Negacja alternatywy"},
        {"|", "Negacja koniunkcji"},
        {"+", "Alternatywa wykluczająca"},
        {"(", "Nawias otwierający"},
        {")", "Nawias zamykający"},
        {"p", "p"},
        {"q", "q"},
        {"r", "r"},
        {"a", "a"},
        {"b", "b"},
        {"c", "c"}
    };

    public ButtonPanel() {
        initComponents();

        for (int i = 0; i < buttons.length; i++) {
            JButton bt = new JButton();
            bt.setText(buttons[i][0]);
            bt.setToolTipText(buttons[i][1]);
            // The buttons cannot take focus, so clicking one does not pull keyboard focus away
            // from the component that had it.
            bt.setFocusable(false);

            bt.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // The tag is read from the clicked button, so it equals that row's column-0
                    // symbol.
                    JButton button = (JButton) e.getSource();
                    fireButtonPanelEvent(new ButtonPanelEvent(e.getSource(), button.getText()));
                }
            });
            this.add(bt);

        }

    }

    public void addButtonPanelEventListener(ButtonPanelListener listener) {
        listenerList.add(ButtonPanelListener.class, listener);
    }

    public void removeButtonPanelListener(ButtonPanelListener listener) {
        listenerList.remove(ButtonPanelListener.class, listener);
    }

    void fireButtonPanelEvent(ButtonPanelEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        // Each listener occupies two elements - the first is the listener class
        // and the second is the listener instance
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == ButtonPanelListener.class) {
                ((ButtonPanelListener) listeners[i + 1]).buttonPressed(evt);
            }
        }
    }

    private void initComponents() {

        // With 5 rows and 0 columns, GridLayout derives the column count: 16 buttons give
        // ceil(16/5) = 4 columns.
        this.setLayout(new GridLayout(5, 0, 5, 2));

    }
}
