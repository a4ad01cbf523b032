/*
 * Turns a finished loader task into a message for TaskExecutor.resultHandler, which runs the
 * callbacks. done picks 771 (loaded) for a non-null result that is not a failed BaseBean. It picks
 * 772 (failed) for null, an unsuccessful BaseBean or a thrown exception, and a thrown exception is
 * also stored on the request. For example, a BaseBean with isSuccess false gives 772 and so
 * onError.
 */
package com.mivirel.app.loader;

import android.os.Message;
import android.util.Log;

import com.mivirel.app.bean.BaseBean;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

class ResultFuture extends TaskExecutor.TaskFuture {

    final TaskExecutor executor;

    ResultFuture(final TaskExecutor outer,
                 final TaskExecutor exec,
                 final Callable call) {
        outer.super(call);
        this.executor = exec;
    }

    @Override
    protected void done() {
        super.done();

        final Message msg = Message.obtain();
        msg.obj = this.request;

        try {
            Object result = get();
            if (result != null) {
                if (result instanceof BaseBean) {
                    if (((BaseBean) result).isSuccess()) {
                        msg.what = 771;
                    } else {
                        msg.what = 772;
                    }
                } else {
                    msg.what = 771;
                }

            } else {
                msg.what = 772;
            }
        } catch (CancellationException e) {
            // Cancellation leaves what at 0, so ResultHandler drops the pending set but calls no
            // callback.
            Log.w("HQdebug", "cancle     ", e);

        } catch (Exception e) {


            request.setException(e);

            // mode 259 with flag 513: switch the flag to 512 and dispatch again
            if(request.getRequestMode() == 259
                    &&  request.getFlag() == 513){
                // One retry: 513 becomes 512 and the request is dispatched again; the message
                // carries no request, so the pending set stays for the retry's answer.
                msg.obj = null;
                request.setFlag(512);
                RequestManager.getInstance().dispatch(request);
                return;
            }

            msg.what = 772;
            request.setException(e);
            Log.w("HQdebug", e);// 是处理错误的情况

        } finally {
            // This also runs after the retry's return; with obj null the handler ignores the
            // message.
            TaskExecutor.resultHandler.sendMessage(msg);
        }

    }
}
