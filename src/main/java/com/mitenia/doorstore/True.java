package com.mitenia.doorstore;

/**
 * Represents a TRUE-object in a PList.
 *
 */
public class True extends PListObject implements PListValue<Boolean> {

    private static final long serialVersionUID = -3560354198720649001L;

    /**
     * Constructor on this object. Responsible for setting the PListObjectType.
     */
    public True() {
        super();
        setType(PListObjectType.TRUE);
    }

    @Override
    public Boolean getValue() {
        // Always true, because the type itself carries the value. Both setters ignore their input.
        return new Boolean(true);
    }

    @Override
    public void setValue(Boolean val) {
    }

    @Override
    public void setValue(java.lang.String val) {
    }

}
