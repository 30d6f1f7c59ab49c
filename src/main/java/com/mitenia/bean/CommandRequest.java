/*
 * Packages a transport command number with an optional payload: a state, index, resource string,
 * parameter map or VersionResponse. Each constructor takes the command plus a subset of these.
 * Fields a constructor does not take keep their defaults of 0 or null, so a receiver has to know
 * which combination a given command carries.
 */
package com.mitenia.bean;

import java.util.Map;

/**
 * 基于命令传输的标准请求
 */
public class CommandRequest {
    // 传输命令类型
    private int             command;
    private int             state;
    private String          resouse;
    private Map             params;
    private int             index;
    /**
     * Carries version and language data for the commands that need it, and is set only by its own
     * constructor or its setter.
     */
    private VersionResponse versionAndLanagerBean;

    public CommandRequest(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    public int getIndex() {
        return index;
    }

    public Map getParams() {
        return params;
    }

    public String getResouse() {
        return resouse;
    }

    public int getState() {
        return state;
    }

    public VersionResponse getVersionAndLanagerBean() {
        return versionAndLanagerBean;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public void setResouse(String resouse) {
        this.resouse = resouse;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVersionAndLanagerBean(VersionResponse versionAndLanagerBean) {
        this.versionAndLanagerBean = versionAndLanagerBean;
    }

    public CommandRequest(int command, int state) {
        this.command = command;
        this.state = state;
    }


    public CommandRequest(int command, String resouse) {
        this.command = command;
        this.resouse = resouse;
    }

    public CommandRequest(int command, Map params) {
        this.command = command;
        this.params = params;
    }

    /**
     * Sets command, state and params together; index, resouse and the version bean stay 0 or null.
     */
    public CommandRequest(int command, int state, Map params) {
        this.command = command;
        this.state = state;
        this.params = params;
    }

    /**
     * The only constructor that fills index, here alongside state; otherwise index changes only
     * through setIndex.
     */
    public CommandRequest(int command, int state, int index) {
        this.command = command;
        this.state = state;
        this.index = index;
    }

    public CommandRequest(int command, VersionResponse versionAndLanagerBean) {
        this.command = command;
        this.versionAndLanagerBean = versionAndLanagerBean;
    }

    public CommandRequest(int command, int state, String resouse) {
        this.command = command;
        this.state = state;
        this.resouse = resouse;
    }
}
