package com.mitenia.doorstore;

/**
 * Represents a Real-object in a PList.
 *
 */
public class Real extends PListObject implements PListValue<Float> {

    private static final long serialVersionUID = -4204214862534504729L;

    protected Float real;

    /**
     * Constructor on this object. Responsible for setting the PListObjectType.
     */
    public Real() {
        setType(PListObjectType.REAL);
    }

    @Override
    public Float getValue() {
        return this.real;
    }

    @Override
    public void setValue(Float val) {
        this.real = val;
    }

    @Override
    public void setValue(java.lang.String val) {
        // Surrounding whitespace is trimmed, and the value is held only at float precision. Bad
        // text throws NumberFormatException, and null throws NullPointerException.
        this.real = new Float(Float.parseFloat(val.trim()));
    }

}
