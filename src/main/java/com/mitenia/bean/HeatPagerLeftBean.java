/*
 * Pairs an int id with a name, both set by the only constructor; with no no-argument constructor,
 * every instance must be given both values.
 */
package com.mitenia.bean;

public class HeatPagerLeftBean {

    private int id;
    private String name;

    public HeatPagerLeftBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "HeatPagerRecycleLeftBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
