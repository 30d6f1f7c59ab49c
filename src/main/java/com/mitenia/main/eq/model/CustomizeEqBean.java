/*
 * Mutable holder that pairs an int value and a String id with a float Q, filled through the
 * constructors or the setters.
 */
package com.mitenia.main.eq.model;

/**
 * @description: 自定义 EQ 内部数据类型
 */
public class CustomizeEqBean {
    private int value;
    private String id;
    /**
     * Stays 0 unless the three-argument constructor or setQ sets it.
     */
    private float Q;

    public CustomizeEqBean() {
    }

    public String getId() {
        return id;
    }

    public float getQ() {
        return Q;
    }

    public int getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQ(float q) {
        Q = q;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Q is left out, so two beans that differ only in Q print the same text.
     */
    @Override
    public String toString() {
        return "CustomizeEqBean{" +
                "value=" + value +
                ", id='" + id + '\'' +
                '}';
    }

    public CustomizeEqBean(int value, String id) {
        this.value = value;
        this.id = id;
    }
    public CustomizeEqBean(int value, String id,float q) {
        this.value = value;
        this.id = id;
        this.Q=q;
    }

}
