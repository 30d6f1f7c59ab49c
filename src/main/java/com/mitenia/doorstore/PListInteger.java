package com.mitenia.doorstore;

/**
 * Represents an Integer-Object in a PList.
 *
 */
public class PListInteger extends PListObject implements PListValue<java.lang.Integer> {

    private static final long serialVersionUID = -5952071046933925529L;

    protected java.lang.Integer intgr;

    /**
     * Constructor on this object. Responsible for setting the PListObjectType.
     */
    public PListInteger() {
        setType(PListObjectType.INTEGER);
    }

    @Override
    public java.lang.Integer getValue() {
        return this.intgr;
    }

    @Override
    public void setValue(java.lang.Integer val) {
        this.intgr = val;
    }

    @Override
    public void setValue(java.lang.String val) {
        // Surrounding whitespace is trimmed first. Null input throws NullPointerException.
        // Non-numeric or out-of-int-range text throws NumberFormatException.
        this.intgr = new java.lang.Integer(java.lang.Integer.parseInt(val.trim()));
    }

}
