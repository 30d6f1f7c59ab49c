package app.http;

/**
 * 一次请求或下载的参数, 由 HttpRequestTask 和 FileDownloadTask 读取
 */
public final class RequestParams {
    public String url;
    public String method;
    /** JSON 对象文本, 每个键值作为请求头 */
    public String header;
    public String body;
    public String fileName;
    public String extra;
    public int requestId;
    public int type;
}
