/*
 * Renders JPL terms for propositional formulas as infix text, either into a String or as coloured
 * runs in a Swing Document through SwingUtil. termAsString and colorTerm walk a term recursively
 * and look up each functor's priority, adding parentheses only where the parent's priority
 * requires them. dnfAsString and cnfAsString instead flatten a list of lists into a two-level
 * formula.
 */
package prolog;

import java.util.Hashtable;

import javax.swing.text.Document;

import jpl.Term;
import jpl.Util;

public class UtilStr {

	
	// operator priorities; a higher value binds more loosely
	static private Hashtable<String,Integer> operators;
	
	static{
		// Every non-atom functor given to the renderers must be a key here, because its priority
		// is unboxed directly.
		operators = new Hashtable<String, Integer>();
		operators.put("+", 650);
		operators.put("<->", 650);
		operators.put("-->", 640);
		operators.put("v", 630);
		operators.put("!", 630);
		operators.put("|", 1100);
		operators.put("^", 620);
		operators.put("~", 610);
		operators.put("#", 610);
		operators.put("<>", 610);
		operators.put("@", 610);
	}
	
	/**
	 * The starting priority of 10000 is above every entry, so the outermost operator is never
	 * parenthesised.
	 */
	static public String termAsString(Term term) {
		StringBuffer result = new StringBuffer();
		termAsString(term, 10000, result);
		return result.toString();
	}

	
	
	/**
	 * prevPrior is the loosest priority the parent accepts without brackets. For example, ^(a,b)
	 * as the right child of v has prevPrior 630, which is not below 620, so it prints as " a ^ b".
	 */
	private static void termAsString(Term term, int prevPrior, StringBuffer result){
					
		if (term.isAtom()) {
			result.append( " " + term.name());
		}else {
			Term[] t = term.args();
			int currPrior=operators.get(term.name()).intValue();
			// A unary operator passes its own priority down. Under ~ (610), a child v(a,b) at 630
			// therefore prints as " ~ ( a v b ) ".
			if (t.length == 1) {
				result.append( " " + term.name());
				termAsString(t[0], currPrior, result);
			} else if (t.length == 2) {

				// Higher values bind more loosely. Under ^ (620), a v (630) child prints as "( a v
				// b ) ^ c", while a ^ under v is left bare. The operators group to the right, so a
				// left operand of equal priority is parenthesised and a right one is not.
				if (prevPrior < currPrior) {
					result.append( " ( ");
					termAsString(t[0], currPrior - 1, result);
					result.append( " " + term.name());
					termAsString(t[1], currPrior, result);
					result.append( " ) ");
				} else {
					termAsString(t[0], currPrior - 1, result);
					result.append( " " + term.name());
					termAsString(t[1], currPrior, result);
				}
			}
		}
	}
	
	
	
	
	/**
	 * Uses the same layout and priorities as termAsString, but writes straight into doc: atoms in
	 * black, operators in green, brackets in blue.
	 */
	static public void colorTerm(Term term, Document doc) {	
		colorTerm(term, 10000, doc);
	}
	
	
	private static void colorTerm(Term term, int prevPrior,Document doc){
		
		if (term.isAtom()) {
			SwingUtil.insertBlackText(" " + term.name(), doc);
		}else {
			Term[] t = term.args();
			int currPrior=operators.get(term.name()).intValue();
			if (t.length == 1) {
				SwingUtil.insertGreenText(" " + term.name(), doc);
				colorTerm(t[0], currPrior, doc);
			} else if (t.length == 2) {

				if (prevPrior < currPrior) {
					SwingUtil.insertBlueText(" ( ", doc);
					colorTerm(t[0], currPrior - 1, doc);
					SwingUtil.insertGreenText(" " + term.name(), doc);					
					colorTerm(t[1], currPrior, doc);
					SwingUtil.insertBlueText(" ) ", doc);					
				} else {
					colorTerm(t[0], currPrior - 1, doc);
					SwingUtil.insertGreenText(" " + term.name(), doc);										
					colorTerm(t[1], currPrior, doc);
				}
			}
		}
	}
		
		
	/**
	 * Reads term as a list of conjunctions, each a list of literals, and prints neg(x) as ~x. For
	 * example, [[p,neg(q)],[r]] gives "(p ^ ~q) v (r)". A null term gives "".
	 */
	static public String dnfAsString(Term term) {
		
		if ( term == null)
			return "";
		
		StringBuffer result = new StringBuffer();
		Term[] alt = Util.listToTermArray( term);
		
		for (int i=0; i<alt.length; i++){
			Term[] con = Util.listToTermArray( alt[i]);

			String opr = " v ";
			if (i==0) opr = "";
			result.append( opr + "(");
			for (int j=0; j<con.length; j++){
				opr = " ^ ";
				if ( j == 0) opr = "";
				if ( con[j].name().equals("neg"))
					result.append( opr + "~" + con[j].args()[0].name()); 
				else
					result.append( opr + con[j].name()); 
			}
			result.append( ")");	 
		}
		return result.toString();
	}

	/**
	 * Mirrors dnfAsString with the operators swapped, so [[p,q],[neg(r)]] gives "(p v q) ^ (~r)".
	 */
	static public String cnfAsString(Term term) {
		
		if ( term == null)
			return "";
		
		StringBuffer result = new StringBuffer();
		Term[] alt = Util.listToTermArray( term);
		
		for (int i=0; i<alt.length; i++){
			Term[] con = Util.listToTermArray( alt[i]);

			String opr = " ^ ";
			if (i==0) opr = "";
			result.append( opr + "(");
			for (int j=0; j<con.length; j++){
				opr = " v ";
				if ( j == 0) opr = "";
				if ( con[j].name().equals("neg"))
					result.append( opr + "~" + con[j].args()[0].name()); 
				else
					result.append( opr + con[j].name()); 
			}
			result.append( ")");	 
		}
		return result.toString();
	}

}
