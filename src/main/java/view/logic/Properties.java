package view.logic;

import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import view.DocUtil;

/**
 * Class with properties of calculator (defined operators and other stuff )
 * Class includes also parsing methods and formatting methods
 */
public class Properties {

    public static final String xor = "+";       //alternatywa wykluczająca XOR
    public static final String eqv = "↔";       //równoważność EQV
    public static final String imp = "→";       //implikacja IMP
    public static final String nor = "↓";       //funkcja Pierce'a
    public static final String nand = "|";      //funkcja Scheffera	
    public static final String and = "^";       //koniunkcja AND
    public static final String or = "v";        //alternatywa OR
    public static final String neg = "~";      //negaja NEG

    /**
     * The letter v is excluded because it is the OR symbol.
     */
    public static Pattern atomPattern = Pattern.compile("[a-z&&[^v]]");
    /**
     * Inside a character class, "+", "|" and a non-leading "^" are literal characters.
     */
    public static Pattern operatorPattern = Pattern.compile("[+↔→↓|^v~]");
    public static Pattern bracketPattern = Pattern.compile("[()]");

    // symbole logiczne implementacji języka java
    // i ich odpowiednik w prolog'u
    public static String[][] JavaPrologOpr = {
        //java, prolog

        {"+", "+"},
        {"↔", "<->"},
        {"→", "-->"},
        {"↓", "!"},
        {"|", "|"},
        {"v", "v"},
        {"^", "^"},
        {"~", "~"}
        };

    // operator symbol, alias
    public static OperatorsDef[] OPRALIAS = {
        new OperatorsDef(xor,"xor"),
        new OperatorsDef(eqv,"<->"),
        new OperatorsDef(eqv,"eqv"),
        new OperatorsDef(imp,"-->"),
        new OperatorsDef(imp,"imp"),
        new OperatorsDef(nor,"!"),
        new OperatorsDef(nor,"nor"),
        new OperatorsDef(nand,"nand"),
        new OperatorsDef(and,"and"),
        new OperatorsDef(or,"or"),
        new OperatorsDef(neg,"neg"),};
    

    /**
     * The method translates logical formula from java view to prolog view
     * @param javaFormula
     * @return string with formula in prolog view
     */
    public static String javaToProlog(String javaFormula) {
        String prologFormula = javaFormula;

        //here is java to prolog notation convertion
        for (int i = 0; i < JavaPrologOpr.length; i++) {
            // The symbol is used as a regex, so identical pairs must be skipped: "+" alone is an
            // invalid regex, and "|" or "^" would match empty positions.
            if (!JavaPrologOpr[i][0].equals(JavaPrologOpr[i][1])) {
                prologFormula = prologFormula.replaceAll(JavaPrologOpr[i][0], JavaPrologOpr[i][1]);
            }
        }
        // Every "v" is an operator, because atoms never use that letter; e.g. "avb" becomes "a v
        // b".
        prologFormula = prologFormula.replaceAll("v", " v ");
        prologFormula = prologFormula.replaceAll("~", " ~");


        return prologFormula;
    }

    // The method is oposite to the one before
    public static String prologToJava(String prologFormula) {
        String javaFormula = prologFormula;

        for (int i = 0; i < JavaPrologOpr.length; i++) {
            if (!JavaPrologOpr[i][0].equals(JavaPrologOpr[i][1])) {
                // Column 1 is the regex here; "<->" is converted before "-->", and it does not
                // contain that text. Spaces added by javaToProlog stay in the result.
                javaFormula = javaFormula.replaceAll(JavaPrologOpr[i][1], JavaPrologOpr[i][0]);
            }
        }

        return javaFormula;
    }

    /**
     * The method helps to check weather the argument is one of atoms
     * @param input  -> character tested for being atom
     * @return boolean
     */

    public static boolean isAtom(String input) {
        return atomPattern.matcher(input).matches();
    }


    /**
     * The method helps to check weather the argument is one of operators
     * @param input  -> character tested for being operator
     * @return boolean
     */
    public static boolean isOperator(String input) {
        return operatorPattern.matcher(input).matches();
    }

    /**
     * The method helps to check weather the argument is one of brackets
     * @param input  -> character tested for being bracket
     * @return boolean
     */
    public static boolean isBracket(String input) {
        return bracketPattern.matcher(input).matches();
    }


    /**
     * Method is looking for possible aliaes in document.
     * If find some, changes it to operator
     * For example : a imp b  -> a → b
     *
     * @param fb
     * @throws BadLocationException
     */
    public static void replaceAliases(DocumentFilter.FilterBypass fb) throws BadLocationException {

        //Several aliases enables to use different aliases convienient for different users ;)
        /* For example
         *  for problogician : imp -> implication
         *  for engineer     : -->  -> implication
         */
        for (int i = 0; i < OPRALIAS.length; i++) {

            int pos = -1;
            do {
                // Array order matters: "xor" and "nor" are replaced before "or", so their last two
                // letters are not turned into "v".
                String alias = OPRALIAS[i].getAlias();
                String opr = OPRALIAS[i].getOpr();
                // Text is re-read on every pass because each replacement changes the document
                // length and positions.
                int docLen = fb.getDocument().getLength();
                String docText = fb.getDocument().getText(0, docLen);

                // Only the first occurrence is replaced per pass; the loop ends when no occurrence
                // is left.
                pos = docText.indexOf(alias);
                if (pos >= 0) {
                    fb.replace(pos, alias.length(), opr, DocUtil.OPERATOR);
                }
            } while (pos >= 0);

        }
    }

    /**
     * Mthod replaces aliases aliases in formula
     * @param text   - formula as a java string
     * @return String
     */
    public static String replaceAliases(String text) {

       // A null input gives null.
       if( text == null) return null;       

        for (int i = 0; i < OPRALIAS.length; i++) {
            // Aliases are used as regexes; the current ones contain no characters with a special
            // meaning.
            text = text.replaceAll(OPRALIAS[i].getAlias(), OPRALIAS[i].getOpr());
        }

        return text;
    }

    /**
     * The method colorize logical formula char by char
     * @param fb  - filter Byass of stylised document
     * @param offset
     * @param length
     * @throws BadLocationException
     */
    public static void colorizeFormula(DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException {
        // Each character is rewritten with the same text but a style chosen by its class;
        // unrecognised characters get OTHER.
        String formula = fb.getDocument().getText(offset, length);

        //we're checking char by char for appropriate for that char colour offset
        for (int i = 0; i < length; i++) {
            String s = Character.toString(formula.charAt(i));

            if (isAtom(s)) {
                fb.replace(offset + i, 1, s, DocUtil.ATOM);
            } else if (isOperator(s)) {
                fb.replace(offset + i, 1, s, DocUtil.OPERATOR);
            } else if (isBracket(s)) {
                fb.replace(offset + i, 1, s, DocUtil.BRACKET);
            } else {
                fb.replace(offset + i, 1, s, DocUtil.OTHER);
            }
        }

    }


    /**
     * Marks the error at column pos (1-based) in the filtered document, as DocUtil.selectError
     * @param fb
     * @param pos
     */
    public static void selectError(DocumentFilter.FilterBypass fb,int pos) {
        DocUtil.selectError(fb.getDocument(), pos);
    }

    

    public static void main(String[] args) {
        // Shows alias replacement on a sample formula.
        String formul1 = "a imp b or c <-> d";

        System.out.println(" " + formul1 + " RESULT : " + replaceAliases(formul1));
    }
}
