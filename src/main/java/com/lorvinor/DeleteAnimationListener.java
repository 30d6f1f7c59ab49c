/*
 * Finishes a confirmed delete once the row's slide-out animation ends, using the fragment,
 * position and isBurn held by its DeleteConfirmListener. A running session is reset first; then
 * the item is deleted from the repository, saved locally, uploaded, and dropped from burnList and
 * the adapter.
 */
package com.lorvinor;

import android.os.Message;
import android.view.animation.Animation;

class DeleteAnimationListener implements Animation.AnimationListener {
    final DeleteConfirmListener confirmListener;

    DeleteAnimationListener(final DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (confirmListener.isBurn){
            confirmListener.fragment.resetBurnState();
        }
        // The id is read before burnList.remove, since removal shifts later entries and the
        // position would then point at a neighbour.
        String id = confirmListener.fragment.burnList.get(confirmListener.position).getId();
        confirmListener.fragment.burnManager.delBurnSigle(id);
        //保存到本地
        confirmListener.fragment.burnManager.commitLocal();
        //上传到服务器备份
        confirmListener.fragment.burnManager.commitHttp();
        //列表首尾各有一个header 和 footer
        confirmListener.fragment.burnList.remove(confirmListener.position);
        confirmListener.fragment.adapter.notifyItemRemoved(confirmListener.position);
        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = confirmListener.position;
        // The 400 ms delay lets the removal animation play before the handler decides whether to
        // show the empty layout.
        confirmListener.fragment.handler.sendMessageDelayed(msg, 400);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
