/*
 * Holds one server reply: code, desc, warranty end date, sequence code, a payload object and an
 * optional JSONArray. Each is set and read through plain accessors, and nothing here parses or
 * validates them.
 */
package http;

import org.json.JSONArray;

/**
 * http请求返回的数据
 * <p/>
 * 所有关于http请求的数据对象请放到【data】对象中
 *
 * @classname HttpResJson.java
 */
public class HttpResJson {
    /**
     * 返回码
     * @see #setCode(String)
     * @see #getCode()
     */
    private String code;
    /**
     * 描叙，如：出错原因
     * @see #setDesc(String)
     * @see #getDesc()
     */
    private String desc;
    /**
     * 保修到期时间
     * @see #setGuaranteeEndDate(String)
     * @see #getGuaranteeEndDate()
     */
    private String guaranteeEndDate;
    /**
     * @see #setSeqcode(String)
     * @see #getSeqcode()
     */
    private String seqCode;
    /**
     * 服务器返回数据的主要部分都封装在这个对象的属性当中
     * @see #setData(Object)
     * @see #getData()
     */
    private Object data = new Object();
    /**
     * It has no default, so getListStr returns null until setListStr is called.
     */
    private JSONArray listStr;


    public String getCode() {
        return this.code;
    }

    /**
     * Returns a placeholder Object, not null, until setData replaces it; setData(null) makes it
     * null.
     */
    public Object getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * The reply's message is its desc.
     */
    public String getMessage() {
        // It reads the same field as getDesc, so setDesc changes both results.
        return this.desc;
    }

    public String getGuaranteeEndDate() {
        return this.guaranteeEndDate;
    }

    public JSONArray getListStr() {
        return this.listStr;
    }

    public String getSeqcode() {
        return this.seqCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGuaranteeEndDate(String guaranteeEndDate) {
        this.guaranteeEndDate = guaranteeEndDate;
    }

    public void setListStr(JSONArray listStr) {
        this.listStr = listStr;
    }

    public void setSeqcode(String seqcode) {
        this.seqCode = seqcode;
    }

    /**
     * String fields are wrapped in single quotes. data prints through its own toString, so the
     * placeholder shows as java.lang.Object@ followed by a hash, and an unset listStr shows as
     * null.
     */
    @Override
    public String toString() {
        return "HttpResJson{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", guaranteeEndDate='" + guaranteeEndDate + '\'' +
                ", seqcode='" + seqCode + '\'' +
                ", data=" + data +
                ", listStr=" + listStr +
                '}';
    }
}
