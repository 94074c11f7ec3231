/*
 * Appends styled text to the end of a Swing Document. The static initializer fills four shared
 * attribute sets once, each bold and 14 points, in black, red, green and blue. Each colour method
 * forwards to insertColorText with its set.
 */
package prolog;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class SwingUtil {

	static Logger logger = Logger.getLogger(SwingUtil.class.getName());
	
    /**
     * These sets are public and shared. Changing one alters every later insert that uses it.
     */
    public static SimpleAttributeSet BOLD_BLACK = new SimpleAttributeSet();
    public static SimpleAttributeSet BOLD_RED = new SimpleAttributeSet();

    public static SimpleAttributeSet BOLD_GREEN = new SimpleAttributeSet();
    public static SimpleAttributeSet BOLD_BLUE = new SimpleAttributeSet();

    static{
        StyleConstants.setForeground(BOLD_BLACK, Color.BLACK);
        StyleConstants.setBold(BOLD_BLACK, true);
        StyleConstants.setFontSize(BOLD_BLACK, 14);

        StyleConstants.setForeground(BOLD_RED, Color.RED);
        StyleConstants.setBold(BOLD_RED, true);
        StyleConstants.setFontSize(BOLD_RED, 14);
	    
        StyleConstants.setForeground(BOLD_GREEN, Color.GREEN);
        StyleConstants.setBold(BOLD_GREEN, true);
        StyleConstants.setFontSize(BOLD_GREEN, 14);
	    
        StyleConstants.setForeground(BOLD_BLUE, Color.BLUE);
        StyleConstants.setBold(BOLD_BLUE, true);
        StyleConstants.setFontSize(BOLD_BLUE, 14);
	    
	    logger.info("Initialized");		
	}	
	
	
    public static void insertBlackText(String text, Document doc) {
        insertColorText(text, BOLD_BLACK, doc);
    }
    
    
    public static void insertRedText(String text, Document doc){
        insertColorText(text, BOLD_RED, doc);
    }

    public static void insertGreenText(String text, Document doc){
        insertColorText(text, BOLD_GREEN, doc);
    }

    public static void insertBlueText(String text, Document doc){
        insertColorText(text, BOLD_BLUE, doc);
    }

    /**
     * Inserting at doc.getLength() appends after the existing content. On a BadLocationException
     * the text is dropped and the error is only logged.
     */
    public static void insertColorText( String text, AttributeSet attribute, Document doc){
        try {
            doc.insertString(doc.getLength(), text, attribute);
        } catch (BadLocationException ex) {
        	logger.log(Level.SEVERE, null, ex);
        }
    }

}
