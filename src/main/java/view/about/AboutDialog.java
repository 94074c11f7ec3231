/*
 * Builds the About dialog from fixed HTML that lists what the program does, shown in the shared
 * read-only layout of DocUtil.setHtmlContent.
 */
package view.about;

import java.awt.Frame;

import javax.swing.JDialog;

import view.DocUtil;

public class AboutDialog extends JDialog {

    public AboutDialog(Frame parent, boolean modal) {
        super(parent, modal);
        DocUtil.setHtmlContent(this, "O programie", "<html><body><h2>Rachunek zdań</h2>"
                + "<p>Program do rachunku zdań: postacie normalne KPN i DPN, tautologie i kontrtautologie, "
                + "tablice prawdy, wartość i drzewo formuły oraz sprawdzanie poprawności wnioskowania "
                + "metodą rezolucji.</p></body></html>");
    }
}
