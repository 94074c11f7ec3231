/*
 * Connects the Java side to a Prolog engine through JPL. Each static method splices its arguments
 * into a goal string, runs it as a Query and turns the bindings into Java values, text or HTML.
 * initProlog must run first: it sets the Prolog working directory and consults three Prolog files
 * whose predicates the other methods call by name. makeTerm is reused by dnf, cnf and
 * createConseqTable to turn rendered text back into a Term. Apart from the logger, the class keeps
 * no Java state; anything that persists lives in the Prolog engine.
 */
package prolog;

import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import jpl.PrologException;
import jpl.Query;
import jpl.Term;
import jpl.Util;

import view.TermPrinting;

public class PrologClass {

	private static Logger logger = Logger.getLogger(PrologClass.class.getName());
	
	/**
	 * The working_directory goal runs first so that the relative file names in the later consult
	 * goals resolve under prolog/mlcs-src/prop. Each outcome is only logged, so a failed load does
	 * not stop the later ones.
	 */
	public static void initProlog(){
		showSystemProperties();

		String t1 = "working_directory(A,'prolog/mlcs-src/prop')";

		Query q1 = new Query( t1);
        logger.log(Level.INFO, t1 + " "+ (q1.hasSolution() ? "succeeded" : "failed") );		
 			
		String t2 = "consult('tt-t.pl')";
		Query q2 = new Query( t2);
        logger.log(Level.INFO, t2 + " "+ (q2.hasSolution() ? "succeeded" : "failed") );		
		
			
        String t3 = "consult('cnf-t.pl')";
        Query q3 = new Query( t3);
        logger.log(Level.INFO, t3 + " "+ (q3.hasSolution() ? "succeeded" : "failed") );		
		
        String t4 = "consult('resolv-t.pl')";
        Query q4 = new Query( t4);
        logger.log(Level.INFO, t4 + " "+ (q4.hasSolution() ? "succeeded" : "failed") );		
        
        
        
		
	}
	
	/**
	 * Prints the two paths where the JVM looks for classes and native libraries, which helps trace
	 * a JPL loading problem.
	 */
	public static void showSystemProperties(){
		Properties prop = System.getProperties();		
		System.out.println( "java.class.path = " + prop.getProperty("java.class.path") );
		System.out.println( "java.library.path = " + prop.getProperty("java.library.path") );
	}
	
	
	
	/**
	 * The formula is spliced in as Prolog text, and the Atoms binding is read as a list. Each
	 * element's name is returned in list order, so a binding of [p,q] gives {"p","q"}.
	 */
	public static String[] getAtoms( String formula){
        Query q = new Query( "get_atoms_jpl(" + formula + " , Atoms)");
        Hashtable solution = q.oneSolution();
        Term A= (Term)solution.get("Atoms");
        Term[] terms = A.toTermArray();
        
        String[] atoms = new String[terms.length];
        
        for ( int i=0; i<terms.length;i++)
        	atoms[i]=terms[i].name();
        return atoms;
	}
	
	/**
	 * listOfValues is inserted verbatim as the second argument, so it must already be Prolog text.
	 * The result is the name of the atom bound to TV.
	 */
	public static String  evaluateFormula(String formula, String listOfValues){
        Query q = new Query( "evaluate_jpl(" + formula + "," + listOfValues+ ", TV )");
        Hashtable solution = q.oneSolution();
        Term TV= (Term)solution.get("TV");
        return TV.name();
	}
	
	/**
	 * Returns whatever Term the cpp predicate binds to R for the given text, after logging its
	 * rendering.
	 */
	public static Term makeTerm( String input){
        Query q = new Query( "cpp(" + input + " , R)");
        Hashtable solution = q.oneSolution();
        Term R= (Term)solution.get("R");
        logger.info(TermPrinting.termAsString(R));
        return R;
	}
		
	/**
	 * Of the five bindings, only A1E and A2 are read. The returned Term is not A2 itself: A2 is
	 * rendered with dnfAsString and re-read through makeTerm.
	 */
	public static Term dnf( String input){
        Query q = new Query( "dnf_jpl(" + input + ", AI, A1, A1E, A2)");
        Hashtable solution = q.oneSolution();
        Term A1E = (Term)solution.get("A1E");
        Term A2 = (Term)solution.get("A2");
        logger.info(TermPrinting.termAsString(A1E));
        logger.info(TermPrinting.dnfAsString(A2));
        return makeTerm(TermPrinting.dnfAsString(A2));
	}

	
	/**
	 * Slots 0 to 2 hold the rendered A2E, A3E and A4E, slot 3 holds the clause form of R, and slot
	 * 4 is null on success. If a PrologException is raised, slot 4 gets a fixed message, the
	 * exception text goes to the log, and earlier slots keep whatever was set before the throw.
	 */
	public static String[] cnf_jpl( String formula){
		String result[] = new String[5];
		
		String prologFormula = view.logic.Properties.javaToProlog(formula);
		try{	
			Query q = new Query( "cnf_ext(" + prologFormula + " ,A2E, A3E, A4E, R)");
			Hashtable solution = q.oneSolution();
	        Term A2E = (Term) solution.get("A2E");
	        result[0] = TermPrinting.termAsString(A2E);
	        Term A3E = (Term) solution.get("A3E");
	        result[1] = TermPrinting.termAsString(A3E);
	        Term A4E = (Term) solution.get("A4E");
	        result[2] = TermPrinting.termAsString(A4E);
	        Term R = (Term) solution.get("R");
	        String s = TermPrinting.cnfAsString(R); 
	        // An empty or null rendering becomes the atom t, so a successful query never leaves
	        // slot 3 empty.
	        if ( s != null && s.length()!=0 )
	        	result[3] = s;
	        else
	        	result[3] = "t";
	        result[4] = null;
		}catch (PrologException ex){
			result[4] = "Za malo zasobow do wykonania tej operacji";
			logger.log( Level.SEVERE, ex.getMessage());
		}
		return result;
	}

	/**
	 * Same slot layout as cnf_jpl, but it calls dnf_ext and renders R with dnfAsString.
	 */
	public static String[] dnf_jpl( String formula){
		
		String result[] = new String[5];
		String prologFormula = view.logic.Properties.javaToProlog(formula);
		try{	
			Query q = new Query( "dnf_ext(" + prologFormula + " ,A2E, A3E, A4E, R)");
			Hashtable solution = q.oneSolution();
	        Term A2E = (Term) solution.get("A2E");
	        result[0] = TermPrinting.termAsString(A2E);
	        Term A3E = (Term) solution.get("A3E");
	        result[1] = TermPrinting.termAsString(A3E);
	        Term A4E = (Term) solution.get("A4E");
	        result[2] = TermPrinting.termAsString(A4E);
	        Term R = (Term) solution.get("R");
	        String s = TermPrinting.dnfAsString(R); 
	        if ( s != null && s.length()!=0 )
	        	result[3] = s;
	        else
	        	result[3] = "t";
	        result[4] = null;
		}catch (PrologException ex){
			result[4] = "Za malo zasobow do wykonania tej operacji";
			logger.log( Level.SEVERE, ex.getMessage());
		}
		return result;
	}
	
	

	
	/**
	 * Same flow as dnf, but it uses the cnf_jpl goal and cnfAsString.
	 */
	public static Term cnf( String input){
        Query q = new Query( "cnf_jpl(" + input + ", AI, A1, A1E, A2)");
        Hashtable solution = q.oneSolution();
        Term A1E = (Term)solution.get("A1E");
        Term A2 = (Term)solution.get("A2");
        logger.info(TermPrinting.termAsString(A1E));
        logger.info(TermPrinting.cnfAsString(A2));
        return makeTerm(TermPrinting.cnfAsString(A2));
	}
	
	/**
	 * Runs the same goal as cnf but returns the raw A2 binding, without the render-and-reparse
	 * step.
	 */
	public static Term clause( String input){
        Query q = new Query( "cnf_jpl(" + input + ", AI, A1, A1E, A2)");
		Hashtable solution = q.oneSolution();
		Term A1E = (Term)solution.get("A1E");
		Term A2 = (Term)solution.get("A2");
		logger.info(TermPrinting.termAsString(A1E));
		logger.info(TermPrinting.cnfAsString(A2));
		return A2;
	}
	
	
	
	public static Term resolve( String input){
        Query q = new Query( "resolve(" + input + ", R)");
        Hashtable solution = q.oneSolution();
        Term R = (Term)solution.get("R");
        logger.info("input=" + input + " result=" + R.toString());
        return R;
	}
	
	
	
	
	public static Term rev_sort_list( String input){
        Query q = new Query( "rev_sort_list(" + input + ", R)");
        Hashtable solution = q.oneSolution();
        Term R = (Term)solution.get("R");
        logger.info("input=" + input + " result=" + R.toString());
        return R;
	}
	
	
		
	/**
	 * Each solution becomes one text row numbered from 0. The row holds arg 2 of every element of
	 * V, then the TV binding. A solution whose V gives a null array adds no row and does not
	 * advance the counter.
	 */
	public static String create_tt( String input){
		StringBuffer result = new StringBuffer();
		Query q = new Query( "create_tt_jpl(" + input + ",IFml,Atoms,V,TV)");
		Hashtable solution = null;
		int n=0;
		while ( q.hasMoreSolutions() ){
			solution = q.nextSolution();
			Term [] termsV = Util.listToTermArray((Term) solution.get("V"));
			if ( termsV != null ){
				result.append(n++ + "  ");
				for (int i=0; i<termsV.length; i++)
					result.append(termsV[ i].arg(2) + "  ");				
				result.append( "  -  " + solution.get("TV"));
				result.append("\n");
			}
			logger.log(Level.INFO, result.toString());
			logger.log(Level.INFO, Util.toString(solution));
		}
		return result.toString();
	}

	/**
	 * The header row comes from the first solution, using arg 1 of each V element. Every solution
	 * then adds a row numbered from 1 by the pre-increment, with 1 where arg 2 is the atom t and 0
	 * otherwise.
	 */
	public static String createTruthTable(String javaFormula){
		String formula = view.logic.Properties.javaToProlog(javaFormula);
		
		StringBuffer result = new StringBuffer();
		Query q = new Query( "create_tt_jpl(" + formula + ",IFml,Atoms,V,TV)");
		Hashtable solution = null;
		
		result.append("<html> <head>");
		result.append("<style>");
		result.append("body {background-color: #F0F8FF}\n");
		result.append("table {font-size:12px; border-collapse: collapse;}\n");
		result.append("table td{}\n");
		result.append("#nr { text-align:center; color:green; font-weight:bold;}\n");
		result.append("#tt { background-color: #F0F8FF; color:blue; font-weight:bold;}\n");
		result.append("#true {  text-align:center;}\n");
		result.append("#false { text-align:center;}\n");
		result.append("</style></head><body>");
		result.append("<p><b>Tablica prawdy dla formu\u0142y : " + javaFormula + "</b></p><hr>");
		result.append("<table>\n");
		int n=0;
		int nTrue = 0;
		int nFalse = 0;
		while ( q.hasMoreSolutions() ){
			solution = q.nextSolution();
			Term [] termsV = Util.listToTermArray((Term) solution.get("V"));
			// Columns line up only if every solution lists V in the same order, because the header
			// is written once.
			if ( n == 0){
				result.append("<tr id='tt'> "); 
				result.append("<td> </td>");
				
				for (int i=0; i<termsV.length; i++)
					result.append("<td>" + termsV[ i].arg(1) + "</td>");
				result.append("<td>Wynik</td>");
				
				result.append(" </tr>\n");
			}
			result.append("<tr> ");
			result.append("<td id='nr'>" + ++n + "</td>");
			
			for (int i=0; i<termsV.length; i++)
				result.append("<td>" + ( termsV[ i].arg(2).toString().equals("t") ? 1: 0 ) + "</td>");
			
			// Any TV other than the atom t is counted as false.
			String s = solution.get("TV").toString();
			if ( s.equals("t") ){
				result.append("<td id='true'><b>1</b></td>");
				nTrue++;
			}else{
				result.append("<td id='false'><b>0</b></td>");
				nFalse++;
			}
			result.append(" </tr>\n");
			logger.log(Level.INFO, Util.toString(solution));				
		}
		
		result.append("</table><br/>");
		// The four checks are independent. Rows of both kinds print the last two lines, only true
		// rows print the first and last, and only false rows print the middle two. With no
		// solutions, both counters stay 0 and only the first two lines print.
		if ( nFalse == 0 ) result.append("Formu\u0142a jest tautologi\u0105. <br/>");
		if ( nTrue == 0 ) result.append("Formu\u0142a jest kontrtautologi\u0105. <br/>");
		if ( nFalse > 0 ) result.append("Formu\u0142a jest nieprawdziwa. <br/>");
		if ( nTrue > 0 )  result.append("Formu\u0142a jest spe\u0142nialna. <br/>");
				
		result.append("</body></html>\n");
		logger.info("\n" + result.toString());
		return result.toString();
	}

	
	/**
	 * Treats the last formula as the conclusion and the others as premises. Each formula is
	 * converted, passed through makeTerm, and the results go to create_ltt as one Prolog list. LTV
	 * then holds one truth value per formula, in the same order. With fewer than two formulas
	 * there is no premise, so null is returned.
	 */
	public static String createConseqTable( String[] javaFormules){
		if ( javaFormules == null || javaFormules.length < 2 ) return null;
		
		String[] prologFormules = new String[javaFormules.length];
		for (int i = 0; i < prologFormules.length; i++)
			prologFormules[i] = view.logic.Properties.javaToProlog(javaFormules[i]);
		
		Term[] frms = new Term[prologFormules.length];
		for (int i = 0; i < frms.length; i++)
			frms[i] = makeTerm( prologFormules[i]);
		Term listFrms = Util.termArrayToList(frms);
		logger.info(listFrms.toString());
		
		StringBuffer sb = new StringBuffer();
		// listFrms.toString() turns the Term list back into Prolog text for the goal.
		Query q = new Query( "create_ltt("+ listFrms.toString() +",V, LTV)");
		Hashtable solution = null;
		
		sb.append("<html> <head>");
		sb.append("<style>");
		sb.append("body {background-color: #F0F8FF}\n");
		
		sb.append("table {font-size:12px; }\n");
		sb.append("table td{text-align:center;}\n");

		sb.append("#nr { text-align:center; color:green; font-weight:bold;}\n");
		sb.append("#tt { color:blue; font-weight:bold;}\n");
		sb.append("#true {  text-align:center;}\n");
		sb.append("#false { text-align:center;}\n");

		sb.append("#dd { text-align:center; background-color: rgb(204,255,204);font-weight:bold;}\n");
		sb.append("#dd1 { text-align:center; font-weight:bold; color:red;}\n");
		sb.append("#dd0 { text-align:center; background-color: rgb(204,255,204);font-weight:bold; color:red;}\n");
		sb.append("#at { text-align:center; background-color: rgb(255,205,204);}\n");

		sb.append("</style></head><body>");
		sb.append("<table>\n");
		
		int n=0;
		boolean resTrue = true;
		
		while ( q.hasMoreSolutions() ){
			solution = q.nextSolution();
			
			Term tV[] = Util.listToTermArray((Term) solution.get("V"));
			Term tLTV[] = Util.listToTermArray((Term) solution.get("LTV"));
			
			if ( n == 0){
				sb.append("<tr id='tt'> "); 
				sb.append("<td> </td>");
				
				for ( int i = 0; i < tV.length; i++)
					sb.append("<td>" + tV[ i].arg(1) + "</td>");	
				
				for ( int i = 0; i < javaFormules.length; i++)
					sb.append("<td>&nbsp;" + javaFormules[i] + "&nbsp;</td>");
				
				sb.append(" </tr>\n");
			}
			sb.append("<tr> ");
			sb.append("<td id='nr'>" + ++n + "</td>");
			
			for ( int i = 0; i < tV.length; i++)
				sb.append("<td id='at'>" + (tV[i].arg(2).toString().equals("t") ? 1 : 0) + "</td>");
			
			// allTrue checks every LTV value except the last. For example, LTV [t,t,f] has allTrue
			// true, and its conclusion value f makes resTrue false at the check below.
			boolean allTrue = true;
			for ( int i=0; i < tLTV.length-1; i++)
				if ( !tLTV[i].toString().equals("t")) {
					allTrue = false;
					break;
				}
			
			
			// Rows where all premises hold get the dd1 and dd0 styles, which set apart the rows
			// that decide validity.
			if ( allTrue ){
				for ( int i=0; i < tLTV.length-1; i++)
					sb.append("<td id='dd1'>" + (tLTV[i].toString().equals("t") ? 1 : 0) + "</td>");
			}else
			for ( int i=0; i < tLTV.length-1; i++)
				sb.append("<td>" + (tLTV[i].toString().equals("t") ? 1 : 0) + "</td>");
			
			if ( allTrue )
				sb.append("<td id='dd0'>" + (tLTV[tLTV.length-1].toString().equals("t") ? 1 : 0) + "</td>");
			else
				sb.append("<td id='dd'>" + (tLTV[tLTV.length-1].toString().equals("t") ? 1 : 0) + "</td>");
			
			// A single row with true premises and a false conclusion makes the inference invalid.
			// If no row does this, including when there are no rows, resTrue stays true.
			if ( allTrue && tLTV[tLTV.length-1].toString().equals("f") )
				resTrue = false;
			
			sb.append(" </tr>\n");
		}		
		sb.append("</table>");		
		if ( resTrue )
			sb.append( "<b>Wnioskowanie jest poprawne</b>");
		else
			sb.append( "<b>Wnioskowanie jest niepoprawne</b>");
		
		sb.append("</body></html>\n");
		return sb.toString();
	}	
	
}
