package view.logic;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.text.Document;

import jpl.Term;
import jpl.Util;

import prolog.PrologClass;

import view.DocUtil;
import view.TermPrinting;

/**
 * Class: OprUtil
 * Available methods :
 * Contrtautology     -> checks whether logical formula is contradiction
 * Cons               -> check if implication of logical formula is correct (resolution)
 *
 */
public class OprUtil {

    private static Logger logger = Logger.getLogger(OprUtil.class
            .getName());

    /**
     * Method checks, whether formula (javaFormula) is contradiction
     *
     * @param doc         - text document for display results
     * @param prologFormula - formula as prolog term
     * @param javaFormula   - formula as java string
     */
    public static void Contrtautology(Document doc, String prologFormula, String javaFormula) {

        // Index 4 holds an error message and is null on success; index 2 is the DNF and index 3
        // the result after false components are removed.
        String prlRes[] = PrologClass.dnf_jpl(prologFormula);

        if (prlRes[4] == null) {
            DocUtil.writeInfo(doc, "Sprawdzanie czy formuła jest kontrtautologią. ");

            DocUtil.writeInfo(doc, "\n1. Formuła : ");
            DocUtil.writeFormula(doc, javaFormula);
            DocUtil.writeInfo(doc, "\n2. Formuła w Dysjunkcyjnej Postaci Normalnej (DPN) : ");
            DocUtil.writeFormula(doc, prlRes[2]);
            DocUtil.writeInfo(doc, "\n3. Eliminacja składników fałszywych \n");
            // Only the exact result "t" counts as a contradiction; a null index 3 falls to the
            // other branch.
            if (prlRes[3] != null && prlRes[3].equals("t")) {
                DocUtil.insertGreenText("\nFormuła jest kontrtautologią", doc);
            } else {
                DocUtil.writeFormula(doc, prlRes[3]);
                DocUtil.insertBlackText("\nFormuła nie jest kontrtautologią", doc);
            }
        } else {
            DocUtil.insertRedText(prlRes[4], doc);
        }

    }




    /**
     *
     * @param doc         - text document for display results
     * @param model      -list of formlas as java string
     * @param con        - conslusion  as java string
     */
    public static void Cons(Document doc, DefaultListModel model, String con) {
        //reading formulas from model -> List
        String frms[] = new String[model.size()];
        for (int i = 0; i < frms.length; i++) {
            frms[i] = (String) model.get(i);
        }

        //converting java string to Term -> parsed clause
        Term[] clauses = new Term[frms.length];
        for (int i = 0; i < clauses.length; i++) {
            // Each premise is converted to Prolog notation before parsing; the result is a Prolog
            // list of clauses, which is unpacked below.
            clauses[i] = PrologClass.clause(Properties.javaToProlog(frms[i]));
        }

        //negation konsekwentu
        String strNegCon = "~(" + con + ")";
        // The brackets make the negation cover the whole conclusion, e.g. "a v b" becomes "~(a v
        // b)" rather than "~a v b".
        Term negCon = PrologClass.clause(Properties.javaToProlog(strNegCon));

        // Konwersja wszystkich formul
        // do klauzul
        //klauzule do listy

        ArrayList<Term> listTerm = new ArrayList<Term>();
        // Premise clauses come first, and the clauses of the negated conclusion are appended after
        // them.
        for (int i = 0; i < clauses.length; i++) {
            Term[] cls = Util.listToTermArray(clauses[i]);

            for (int j = 0; j < cls.length; j++) {
                listTerm.add(cls[j]);
            }
        }

        //negacja konsekwentu
        // do listy
        Term[] nc = Util.listToTermArray(negCon);

        for (int i = 0; i < nc.length; i++) {
            listTerm.add(nc[i]);
        }

        //zamiana listy na jednoliniową listę prologa
        Term[] arrTerm = listTerm.toArray(new Term[0]);
        Term jnList = Util.termArrayToList(arrTerm);
        logger.info(jnList.toString());
        // wywołanie funkcji sortującej

        Term sortedList = PrologClass.rev_sort_list(jnList.toString());
        Term[] sortedArrTerm = Util.listToTermArray(sortedList);

        logger.info(sortedList.toString());

        //Wywołanie Rezolucji
        Term resolv = PrologClass.resolve(sortedList.toString());
        Term[] resSteps = Util.listToTermArray(resolv);
        logger.info(resolv.toString());

        //Sprawdzamy czy wnioskowanie jest poprawne


        boolean resTrue = false;
        // With no resolution steps, resTrue stays false and the reasoning is reported as
        // incorrect.
        if (resSteps.length > 0) {

            //Biorę ostatni krok rezolucji
            Term[] lastStep = Util.listToTermArray(resSteps[resSteps.length - 1]);


            //sprawdzam ostatni krok
            //szukam pustego zbioru w rezolwencie
            int ll = lastStep[2].listLength();
            // Each step is a list whose element 2 is the resolvent; an empty list is the empty
            // clause, which proves the conclusion.
            if (ll == 0) {
                resTrue = true;
            }
        }

        //Wszystkie kroki rezolucji zapisuję do tablicy Stringów
        String[] strResCls = new String[resSteps.length];

        for (int i = 0; i < resSteps.length; i++) {

            Term[] step = Util.listToTermArray(resSteps[i]);
            // Shows the resolvent padded to 10 characters, then step elements 1 and 0.
            strResCls[i] = String.format("%1$-10s %2$s %3$s",
                    TermPrinting.clauseAsString(step[2]),
                    step[1].toString(),
                    step[0].toString());
        }

        //Wypisanie wyników

        DocUtil.writeInfo(doc, "Sprawdzenie poprawności wnioskowania metodą rezolucji.\n\n");
        DocUtil.writeInfo(doc, "Przesłanki i ich postać klauzulowa: \n");
        for (int i = 0; i < frms.length; i++) {
            DocUtil.writeInfo(doc, String.format("%1$-12s - %2$s\n", frms[i], TermPrinting.clauseSetAsString(clauses[i])));
        }

        DocUtil.writeInfo(doc, "\nNegacja wniosku i postać klauzulowa: \n");
        DocUtil.writeInfo(doc, String.format("%1$-12s - %2$s\n", strNegCon, TermPrinting.clauseSetAsString(negCon)));

        DocUtil.writeInfo(doc, "\nRezolucja: \n");
        // The sorted list is printed back to front and numbered from 1.
        for (int i = 0; i < sortedArrTerm.length; i++) {
            DocUtil.writeInfo(doc, "" + (i + 1) + ". " + TermPrinting.clauseAsString(sortedArrTerm[sortedArrTerm.length - i - 1]) + "\n");
        }
        DocUtil.writeInfo(doc, "  ------------------\n");
        for (int i = 0; i < strResCls.length; i++) {
            // Step numbers continue after the input clauses, e.g. with 4 input clauses the first
            // step is numbered 5.
            DocUtil.writeInfo(doc, "" + (sortedArrTerm.length + i + 1) + ". " + strResCls[i] + "\n");
        }

        if (resTrue) {
            DocUtil.writeInfo(doc, "\nWnioskowanie jest poprawne.");
        } else {
            DocUtil.writeInfo(doc, "\nWnioskowanie jest niepoprawne.");
        }
    }
}
