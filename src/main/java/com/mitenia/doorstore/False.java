package com.mitenia.doorstore;

/**
 * Represents a FALSE-object in a PList.
 *
 */
public class False extends PListObject implements PListValue<Boolean> {

    private static final long serialVersionUID = -8533886020773567552L;

    /**
     * Constructor on this object. Responsible for setting the PListObjectType.
     */
    public False() {
        super();
        setType(PListObjectType.FALSE);
    }

    @Override
    public Boolean getValue() {
        // Always false, because the type itself carries the value. Both setters ignore their
        // input.
        return new Boolean(false);
    }

    @Override
    public void setValue(Boolean val) {
    }

    @Override
    public void setValue(java.lang.String val) {
    }

}
