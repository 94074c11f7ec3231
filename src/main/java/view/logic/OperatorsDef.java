package view.logic;

/**
 *
 * Class is model for operator's definition. It consist of 2 string
 * - alias    -> alias for operator
 * - operator -> operator - calculation symbol
 */
public class OperatorsDef {

    private String opr;        // operator symbol
    private String alias;     // synonym

    /**
     * Several instances may share one operator symbol under different aliases; the alias is the
     * text searched for.
     */
    public OperatorsDef(String opr, String alias) {
        this.opr = opr;
        this.alias = alias;
    }

    public OperatorsDef() {
    }

    public String getOpr() {
        return opr;
    }

    public void setOpr(String opr) {
        this.opr = opr;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }



}
