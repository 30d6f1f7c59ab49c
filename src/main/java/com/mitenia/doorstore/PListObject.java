package com.mitenia.doorstore;

import java.io.Serializable;

/**
 * Represents a abstract object in a PList. Should be implementated by all
 * object-classes that can be found in a PList.
 *
 */
public class PListObject implements Cloneable, Serializable {
    /**
     * Base class of all plist values. The type stays null until a subclass constructor calls
     * setType, as every subclass here does.
     */
    private static final long serialVersionUID = -5258056855425643835L;

    // The type of this object.
    private PListObjectType type;

    /**
     * @return The type of this object.
     */
    public PListObjectType getType() {
        return type;
    }

    /**
     * @param type The type to set this object to.
     */
    public void setType(PListObjectType type) {
        this.type = type;
    }

}
