/*
 * Sync-mode callbacks; syncModeSuccess declares Exception, so any caller must catch or rethrow
 * checked exceptions.
 */
package app.lorvara.callback;

import java.io.IOException;

public interface SyncModeListener {

    /**
     * Description:同步模式成功
     * @throws IOException
     * @throws Exception
     */
    public void syncModeSuccess() throws IOException, Exception;

    /**
     * Description:同步模式关闭
     */
    public void syncModeClose();
}
