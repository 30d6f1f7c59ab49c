/*
 * Supplies card items by index: getCount gives the total, and each getter takes an index.
 */
package app.lorvara.callback;

public interface CardDataSource {

    public int getCount();

    public String getTitle(int index);

    public String getViewUrl(int index);

    public int getHeaderColor(int index);

    public String getContent(int index);

    public int getType(int index);

}
