/*
 * Evaluates a formula for atom values the user picks. The constructor converts the formula to
 * Prolog notation once, asks PrologClass for its atoms, and makes one check box per atom, labelled
 * with that atom. Pressing Oblicz reads the boxes back in the same order and builds a Prolog
 * assignment list from them. PrologClass.evaluateFormula then computes the truth value, which is
 * shown as 1 or 0.
 */
package view.valuate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import prolog.PrologClass;

import view.logic.Properties;

/**
 * A check box per atom (checked is 1) and the formula's value for the chosen atom values.
 */
public class ValueDialog extends JDialog {

    private final String prologFormula;
    /**
     * Kept in the order of PrologClass.getAtoms; each box's label is the atom name written into
     * the assignment list.
     */
    private final JCheckBox[] atomBoxes;
    private final JLabel resultLabel = new JLabel("Wartość formuły : ");

    public ValueDialog(Frame parent, boolean modal, String javaFormula) {
        super(parent, modal);
        setTitle("Wartość formuły " + javaFormula);
        prologFormula = Properties.javaToProlog(javaFormula);
        String[] atoms = PrologClass.getAtoms(prologFormula);

        JPanel atomPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        atomBoxes = new JCheckBox[atoms.length];
        for (int i = 0; i < atoms.length; i++) {
            atomBoxes[i] = new JCheckBox(atoms[i]);
            atomPanel.add(atomBoxes[i]);
        }
        JButton valueButton = new JButton("Oblicz");
        valueButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                valueButtonActionPerformed(evt);
            }
        });
        JPanel resultPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        resultPanel.add(valueButton);
        resultPanel.add(resultLabel);

        add(atomPanel, BorderLayout.CENTER);
        add(resultPanel, BorderLayout.PAGE_END);
        pack();
        setLocationRelativeTo(parent);
    }

    private void valueButtonActionPerformed(ActionEvent evt) {
        // The atom values as the Prolog list [a=t,b=f]
        StringBuffer values = new StringBuffer("[");
        for (int i = 0; i < atomBoxes.length; i++) {
            if (i > 0)
                values.append(",");
            // For atoms a and b with only a checked, the loop builds [a=t,b=f].
            values.append(atomBoxes[i].getText() + "=" + (atomBoxes[i].isSelected() ? "t" : "f"));
        }
        values.append("]");
        String tv = PrologClass.evaluateFormula(prologFormula, values.toString());
        // Only the answer "t" shows as 1; any other answer shows as 0.
        resultLabel.setText("Wartość formuły : " + (tv.equals("t") ? 1 : 0));
        // Repacks so the window grows to fit the changed label.
        pack();
    }
}
