/*
 * Holds one score entry: an identifier string, an icon int, a numeric score with its text form, a
 * type, suggestion text and two untyped lists read through getX and getY. Values come only from
 * the constructors or setters, with no validation or derived state, so each getter returns exactly
 * what was last stored.
 */
package com.mitenia.bean;

import java.util.List;

public class ScoreBean {
    private String num;
    private int icon;
    private int score;
    private String scoreNum;
    private int type;
    /**
     * The fixed default text survives the no-argument and type-only constructors, while both
     * multi-argument constructors overwrite it with whatever is passed, including null.
     */
    private String suggest = "单位";
    /**
     * Raw List types leave element types unchecked, so producers and readers of the x and y lists
     * must agree on them; setX and setY store the caller's reference rather than a copy.
     */
    private List xList;
    private List yList;

    public ScoreBean() {
    }

    public int getIcon() {
        return icon;
    }

    public String getNum() {
        return num;
    }

    public int getScore() {
        return score;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public String getSuggest() {
        return suggest;
    }

    public int getType() {
        return type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List getX() {
        return xList;
    }

    public void setX(List x) {
        this.xList = x;
    }

    public List getY() {
        return yList;
    }

    public void setY(List y) {
        this.yList = y;
    }

    public ScoreBean(int type) {
        this.type = type;
    }

    /**
     * type stays 0 here.
     */
    public ScoreBean(String num, int icon, int score, String suggest, String scoreNum) {
        super();
        this.num = num;
        this.icon = icon;
        this.score = score;
        this.suggest = suggest;
        this.scoreNum = scoreNum;
    }

    /**
     * xList and yList stay null here, as in every constructor.
     */
    public ScoreBean(String num, int type, String scoreNum, String suggest, int score, int icon) {
        super();
        this.num = num;
        this.type = type;
        this.scoreNum = scoreNum;
        this.suggest = suggest;
        this.score = score;
        this.icon = icon;
    }
}
