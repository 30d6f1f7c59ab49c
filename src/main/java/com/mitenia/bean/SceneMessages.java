/*
 * Holds a scene's message summary: a count, an image url, two text fields named sename and
 * setitle, and a list of SceneMessage entries. Each entry has its own description, images, type
 * and click behaviour. The class has only getters and setters, and nothing here ties count to the
 * list's size, so whoever builds the object has to set both.
 */
package com.mitenia.bean;

import java.util.List;

/********************** 智能场景消息 ********************/
public class SceneMessages {
    //消息总数
    private int                   count;
    //图片url
    private String                seimg;
    private String                sename;
    private String                setitle;
    //消息列表
    private List<SceneMessage>    msgList;


    /**
     * Leaves every field at 0 or null, so getMsgList returns null until setMsgList is called.
     */
    public SceneMessages() {
    }


    /**
     * Returns the count exactly as set, which may differ from the size of getMsgList().
     */
    public int getCount() {
        return count;
    }

    public List<SceneMessage> getMsgList() {
        return msgList;
    }

    public String getSeimg() {
        return seimg;
    }

    public String getSename() {
        return sename;
    }

    public String getSetitle() {
        return setitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMsgList(List<SceneMessage> msgList) {
        this.msgList = msgList;
    }

    public void setSeimg(String seimg) {
        this.seimg = seimg;
    }

    public void setSename(String sename) {
        this.sename = sename;
    }

    public void setSetitle(String setitle) {
        this.setitle = setitle;
    }



    /**
     * Stores the given list reference itself, not a copy, so later changes to that list show
     * through getMsgList.
     */
    public SceneMessages(int count, String seimg, String sename, String setitle, List<SceneMessage> msgList) {
        this.count = count;
        this.seimg = seimg;
        this.sename = sename;
        this.setitle = setitle;
        this.msgList = msgList;
    }

    /**
     * Static nested, so it can be created without an enclosing SceneMessages instance.
     */
    public static class SceneMessage {
        private int    seid;
        // 消息提醒
        private String description;
        private String psn;
        // 图片url
        private String  showimg;
        private String  batteryurl;
        // 消息类型
        private int     type;
        // 是否可点击
        private int     isclick;
        //可点击时对应的点击时弹出的消息
        private String  clicknotice;

        public String getBatteryurl() {
            return batteryurl;
        }

        public String getClicknotice() {
            return clicknotice;
        }

        public String getDescription() {
            return description;
        }

        public int getIsclick() {
            return isclick;
        }

        public String getPsn() {
            return psn;
        }

        public int getSeid() {
            return seid;
        }

        public String getShowimg() {
            return showimg;
        }

        public int getType() {
            return type;
        }

        public void setBatteryurl(String batteryurl) {
            this.batteryurl = batteryurl;
        }

        /**
         * Stored independently of isclick; nothing here ties a notice to a message that is
         * clickable.
         */
        public void setClicknotice(String clicknotice) {
            this.clicknotice = clicknotice;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIsclick(int isclick) {
            this.isclick = isclick;
        }

        public void setPsn(String psn) {
            this.psn = psn;
        }

        public void setSeid(int seid) {
            this.seid = seid;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
