package com.mitenia.doorstore;

/**
 * Represents a String-Object in a PList.
 *
 */
public class PListString extends PListObject implements PListValue<java.lang.String> {

    private static final long serialVersionUID = -8134261357175236382L;

    protected TextStreamBuffer str;

    /**
     * Constructor on this object. Responsible for setting the PListObjectType.
     */
    public PListString() {
        setType(PListObjectType.STRING);
        // The buffer is created here, so getValue can be called before any setValue.
        str = new TextStreamBuffer();
    }

    @Override
    public java.lang.String getValue() {
        return str.getBuilder().toString();
    }

    @Override
    public void setValue(java.lang.String val) {
        // The value is written through newBuilder() but read back through getBuilder().
        str.newBuilder()
                .append(val);
    }
}
